/*
 * Supplies one row per verse of a single chapter, pairing verseTexts[i] with verseNumbers[i] in
 * the versesadapter layout. getCount reports the verse array's length and caches it in count.
 * getView compares that count with position to spot the final row, and when it draws that row it
 * starts a read-chapter database update for bookName and chapterNumber. Rows are recycled through
 * a VerseViewHolder stored on each view, so view lookups and font loading happen only when a fresh
 * row is inflated.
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
import com.valneren.marathi.tasks.DatabaseUpdateTask;

public class ChapterVersesAdapter extends ArrayAdapter {
	
	Context context;
	String bookName;
	/**
	 * Parallel to verseNumbers, with index i of both arrays describing the same row; getCount uses
	 * this array's length, so verseNumbers needs at least as many entries.
	 */
	String verseTexts[];
	/**
	 * Set by getCount and read by getView; it stays 0 until getCount has run, so the last-row
	 * check depends on the count being requested first.
	 */
	int count = 0;
	int verseNumbers[];
	int chapterNumber;
	/**
	 * Static, so each new adapter overwrites the inflater shared by every instance of this class.
	 */
	private static LayoutInflater inflater = null;
	
	public ChapterVersesAdapter(Context context,int textViewResourceId, String versesArray[], String bookName, int chapterNumber, int verseNumbersArray[]) {
		// Nothing is handed to the superclass's own list; the row count comes only from the
		// overridden getCount.
		super(context,textViewResourceId);
		this.context = context;
		this.verseTexts = versesArray;
		this.bookName = bookName;
		this.verseNumbers = verseNumbersArray;
		this.chapterNumber = chapterNumber;
		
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
		// showing the last verse updates the chapter's read state
		if(count==(position+1))
	 	new DatabaseUpdateTask(context,"CHAPT_VIEW",bookName,chapterNumber,0,"UPDATEREADCHAPTERS").execute();
		VerseViewHolder holder = null;
		
        if(convertView == null)
        {	
            convertView = inflater.inflate(R.layout.versesadapter, parent, false);
            holder = new VerseViewHolder();
            
            holder.verseText = (TextView) convertView.findViewById(R.id.textchapters);
            holder.numberText = (TextView) convertView.findViewById(R.id.chapter);
            
            // A Typeface is created from assets only for freshly inflated rows; recycled rows keep
            // the one set here.
            Typeface font = Typeface.createFromAsset(context.getAssets(),"Roboto-Regular.ttf");
            
            holder.numberText.setTypeface(font);
            holder.verseText.setTypeface(font);
            
            // store the holder with the view
            convertView.setTag(holder);
        }
        else
        {
            holder = (VerseViewHolder) convertView.getTag();
        }
		
		// Concatenating with an empty string turns the int into text; passing the bare int to
		// setText would be read as a string resource id.
		holder.numberText.setText(""+verseNumbers[position]);
        holder.verseText.setText(verseTexts[position]);
        
        return convertView;
	}
}
