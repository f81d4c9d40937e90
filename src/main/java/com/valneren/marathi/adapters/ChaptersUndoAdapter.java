/*
 * Shows favourite chapters as strings from an ArrayList, one favchapter row each in the Roboto
 * font, and supplies the undo row for the ListViewAnimations swipe-to-dismiss feature. getUndoView
 * inflates undo_row and labels it, and getUndoClickView points the library at that row's undo
 * button. getView recycles rows through a FavChapterViewHolder. The count and rows are read live
 * from items, so they follow any change the caller makes to that list.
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
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.undo.UndoAdapter;

import java.util.ArrayList;

public class ChaptersUndoAdapter extends ArrayAdapter implements UndoAdapter {
	
	Context context;
	ArrayList items;
	int count = 0;
	private static LayoutInflater inflater = null;
		
	public ChaptersUndoAdapter(Context context, ArrayList items) {
		// Resource 0 and no data go to the superclass; rows come only from items through the
		// overridden getCount and getView.
		super(context,0);
		this.context = context;
		this.items = items;
		
		inflater = (LayoutInflater) this.context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public View getUndoView(int position, View view, ViewGroup parent) 
	{
		// The label is set only on a fresh inflation; a recycled undo view keeps the text it got
		// then.
		if(view==null)
		{
			view = LayoutInflater.from(context).inflate(R.layout.undo_row, parent,false);
			TextView text = (TextView) view.findViewById(R.id.undo_row_texttv);
			text.setText("Chapter Removed");
		}
        return view;
	}
	
	@Override
	public View getUndoClickView(View view) 
	{
		// Expects an undo_row view from getUndoView; on any other view findViewById returns null.
		return view.findViewById(R.id.undo_row_undobutton);
	}
	
	@Override
	public int getCount() {
		count = items.size();
		return count;
	}

	@Override
	public long getItemId(int itemid) {
		return itemid;
	}	

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) 
	{
		
		FavChapterViewHolder holder = null;
		
        if(convertView == null)
        {	
            holder = new FavChapterViewHolder();
            convertView = inflater.inflate(R.layout.favchapter, parent, false);
            
            holder.textView = (TextView) convertView.findViewById(R.id.text1);
           
            Typeface font = Typeface.createFromAsset(context.getAssets(),"Roboto-Regular.ttf");
            
            holder.textView.setTypeface(font);
            
            // store the holder with the view
            convertView.setTag(holder);
        }
        else
        {
            holder = (FavChapterViewHolder) convertView.getTag();
        }
        
        // Elements of items must be CharSequence, such as String, or this cast throws
        // ClassCastException.
        holder.textView.setText((CharSequence)items.get(position));
        
        return convertView;
	}
}
