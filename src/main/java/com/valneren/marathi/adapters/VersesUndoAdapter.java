/*
 * Shows a list of verse strings with the swipe-to-dismiss undo support of the ListViewAnimations
 * library. getView fills a versesadapter row with position+1 as its number and items.get(position)
 * as its text, recycling rows through a VersesViewHolder. getUndoView supplies the undo_row shown
 * after a swipe, labelled for verses, and getUndoClickView gives the library that row's undo
 * button. The count and rows are read live from items, so removing an element moves every later
 * row's number down by one.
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

public class VersesUndoAdapter extends ArrayAdapter implements UndoAdapter 
{
	Context context;
	ArrayList items;
	int count = 0;
	/**
	 * Static and reassigned by every constructor, so all instances share the latest inflater.
	 */
	private static LayoutInflater inflater = null;
	
	public VersesUndoAdapter(Context context, ArrayList items) {
		super(context,0);
		this.context = context;
		this.items = items;
		
		inflater = (LayoutInflater) this.context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
		
	@Override
	public View getUndoView(int position, View view, ViewGroup parent) 
	{
		// The label is written only on first inflation; a recycled undo view keeps it.
		if(view==null)
		{
			view = LayoutInflater.from(context).inflate(R.layout.undo_row, parent,false);
			TextView text = (TextView) view.findViewById(R.id.undo_row_texttv);
			text.setText("Verses Removed");
		}
        return view;
	}
	
	@Override
	public View getUndoClickView(View view) 
	{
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
	public View getView(int position, View v, ViewGroup parent) 
	{
		
		VersesViewHolder holder = null;
		
        if(v == null)
        {	
            holder = new VersesViewHolder();
            v = inflater.inflate(R.layout.versesadapter, parent, false);
            
            holder.verseText = (TextView) v.findViewById(R.id.textchapters);
            holder.numberText = (TextView) v.findViewById(R.id.chapter);
            
            Typeface font = Typeface.createFromAsset(context.getAssets(),"Roboto-Regular.ttf");
            
            holder.numberText.setTypeface(font);
            holder.verseText.setTypeface(font);
            
            // store the holder with the view
            v.setTag(holder);
        }
        else
        {
            holder = (VersesViewHolder) v.getTag();
        }

        // The shown number is the row's place in the list, not a stored verse number: position 0
        // displays "1 ".
        int number = (position+1);        
        
		holder.numberText.setText(number+" ");
        // The cast needs CharSequence elements in items.
        holder.verseText.setText((CharSequence)items.get(position));
        
        return v;
	}
}
