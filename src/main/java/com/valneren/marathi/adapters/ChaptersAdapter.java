/*
 * Builds the swipeable chapter list for one book from parallel per-chapter arrays of colours,
 * typefaces, read labels and favourite labels, all indexed by position. generateView inflates a
 * row and tags it with a ChapterViewHolder. fillValues reads that holder back, writes a fixed
 * label followed by position+1, and attaches fresh read and favourite listeners. Those listeners
 * change the same arrays in place, so a row that is filled again later shows the toggled state.
 */
package com.valneren.marathi.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valneren.marathi.R;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.gc.materialdesign.views.ButtonRectangle;

public class ChaptersAdapter extends BaseSwipeAdapter {
	
	Context context;
	
	/**
	 * getCount uses readStates.length, so this array and typefaces and favStates need at least
	 * that many entries.
	 */
	int textColors[];
	String readStates[];
	String favStates[];
	Typeface typefaces[];
	String bookName;
	/**
	 * Holds only the latest holder; fillValues reloads it from the view's tag each time.
	 */
	ChapterViewHolder holder;
	
	public ChaptersAdapter(Context context, int textColors[],String readStates[], Typeface typefaces[], String favStates[], String bookName) {
    	this.context = context;
    	this.textColors = textColors;
    	this.readStates = readStates;
    	this.typefaces = typefaces;
    	this.favStates = favStates;
    	this.bookName = bookName;
    }
	
	@Override
	public int getSwipeLayoutResourceId(int position) {
		// The id of the swipe layout inside each row that the swipe library drives.
		return R.id.swipe;
	}

	@Override
	public View generateView(int position, ViewGroup parent) {
		
		// Inflated with a null parent, so the layout's root parameters are not resolved against
		// the list.
		View v = LayoutInflater.from(context).inflate(R.layout.chaptersadapter, null);
		
        holder = new ChapterViewHolder();
        
        holder.chapterText = (TextView) v.findViewById(R.id.chapter);
        holder.readButton = (ButtonRectangle) v.findViewById(R.id.read);
        holder.favouriteButton = (ButtonRectangle) v.findViewById(R.id.favourite);
        
        // store the holder with the view
        v.setTag(holder);
        
        return v;
	}

	@Override
	public void fillValues(int position, View v) {
		
		holder = (ChapterViewHolder) v.getTag();

		// set the index (or data) for the views
		holder.chapterText.setTextColor(textColors[position]);
		holder.chapterText.setTypeface(typefaces[position]);
        holder.chapterText.setText("\tअध्याय  \t"+(position+1));
        holder.readButton.setText(readStates[position]);
        holder.favouriteButton.setText(favStates[position]);
        
    	// Each listener gets position twice, as position and index, so their position == index
    	// checks pass; each refill replaces the previous listeners.
    	holder.favouriteButton.setOnClickListener(new FavouriteClickListener(this,v,position,position));
    	holder.readButton.setOnClickListener(new ReadClickListener(this,v,position,position));   
	}

	@Override
	public int getCount() {
		return readStates.length;
	}

	@Override
	public Object getItem(int position) {
		// No item object backs a row; its data sits in the arrays at its position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
