/*
 * Lists search hits, one row per matching verse, from four parallel arrays indexed by position:
 * verse text, book name, chapter number and verse number. Each row uses the versesadapter layout.
 * The number column shows the result's 1-based rank, and the text column joins the reference and
 * the verse. Rows are recycled through a SearchResultViewHolder. getCount takes the size from the
 * verse text array, so the other three arrays must be at least as long.
 */
package com.valneren.marathi.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valneren.marathi.R;

public class SearchResultsAdapter extends ArrayAdapter {
	
	Context context;
	String bookNames[];
	String verseTexts[];
	int count = 0;
	int chapterNumbers[];
	int verseNumbers[];
	/**
	 * Static, so the most recently built adapter's inflater serves every instance.
	 */
	private static LayoutInflater inflater = null;
	
	public SearchResultsAdapter(Context context,int textViewResourceId, String versesArray[], String bookNamesArray[], int chapterNumbersArray[], int verseNumbersArray[]) {
		// textViewResourceId goes only to the superclass. getView always inflates versesadapter.
		super(context,textViewResourceId);
		this.context = context;
		this.verseTexts = versesArray;
		this.bookNames = bookNamesArray;
		this.chapterNumbers = chapterNumbersArray;
		this.verseNumbers = verseNumbersArray;
		
		inflater = (LayoutInflater) this.context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		count = verseTexts.length;
		return count;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		
		SearchResultViewHolder holder = null;
		
        if(convertView == null)
        {	
            holder = new SearchResultViewHolder();
            convertView = inflater.inflate(R.layout.versesadapter, parent, false);
            
            holder.verseText = (TextView) convertView.findViewById(R.id.textchapters);
            holder.numberText = (TextView) convertView.findViewById(R.id.chapter);
            
            Typeface font = Typeface.createFromAsset(context.getAssets(),"Roboto-Regular.ttf");
            
            holder.numberText.setTypeface(font);
            holder.verseText.setTypeface(font);
            
            // store the holder with the view
            convertView.setTag(holder);
        }
        else
        {
            holder = (SearchResultViewHolder) convertView.getTag();
        }

        	// This is the rank, not the verse number: the first result shows 1 whatever its
        	// reference.
        	int number = (position+1);

        holder.numberText.setText(number+" ");
        // Example: book "X", chapter 3, verse 16 and text "T" render as "X 3 : 16 - T".
        holder.verseText.setText(bookNames[position]+" "+chapterNumbers[position]+" : "+verseNumbers[position]+" - "+verseTexts[position]);
        
        return convertView;
	}
}
