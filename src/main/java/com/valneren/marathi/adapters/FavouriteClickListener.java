/*
 * Toggles a chapter's favourite state when the favourite button in its row is pressed. The label
 * in adapter.favStates sets the direction: "Favourite" becomes "Unfavourite", turns the title
 * green and queues an update with flag 0. "Unfavourite" turns back into "Favourite", queues flag 1
 * and restores the title colour from the read state. It writes both the adapter's shared arrays
 * and the captured row's views, so the change holds when the row is filled again. Toasts and
 * updates use position+1, so position 4 is chapter 5.
 */
package com.valneren.marathi.adapters;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valneren.marathi.R;
import com.valneren.marathi.tasks.DatabaseUpdateTask;
import com.gc.materialdesign.views.ButtonRectangle;

class FavouriteClickListener implements View.OnClickListener {
	
	final ChaptersAdapter adapter;
    /**
     * The row captured when the listener was made; child views are found through it, not through
     * the clicked button.
     */
    final View view;
    final int position;
    final int index;
    
    FavouriteClickListener(ChaptersAdapter swipeListAdapter,View view,int position,int index) 
    { 
    	adapter = swipeListAdapter;     
    	this.view = view;
    	this.position = position;
    	this.index = index;
    }
    
	@Override
	public void onClick(View v) {
		
		TextView chapterTextView = (TextView) view.findViewById(R.id.chapter);
		ButtonRectangle favButton = (ButtonRectangle) view.findViewById(R.id.favourite);
		
		// A label matching neither string leaves everything unchanged.
		if(adapter.favStates[position].equals("Favourite") && position == index)
		{
			adapter.favStates[position] = "Unfavourite";
			favButton.setText("Unfavourite");
			
	    	Toast.makeText(adapter.context, adapter.bookName+" : "+(position+1)+" Added to Favourite Chapters", Toast.LENGTH_SHORT).show();
	    	new DatabaseUpdateTask(adapter.context,"CHAPT_VIEW",adapter.bookName,(position+1),0,"UPDATEFAVCHAPTERS").execute();
	    	
	    	adapter.textColors[position] = adapter.context.getResources().getColor(R.color.green);
			chapterTextView.setTextColor(adapter.textColors[position]);
		}
		else if(adapter.favStates[position].equals("Unfavourite") && position == index)
		{
			adapter.favStates[position] = "Favourite";
			favButton.setText("Favourite");
			
			Toast.makeText(adapter.context, adapter.bookName+" : "+(position+1)+" Removed from Favourite Chapters", Toast.LENGTH_SHORT).show();
	    	new DatabaseUpdateTask(adapter.context,"CHAPT_VIEW",adapter.bookName,(position+1),1,"UPDATEFAVCHAPTERS").execute();
	    	
			// Unread chapters go back to grey and read ones to black, the same colours
			// ReadClickListener uses for those states.
			if(adapter.readStates[position].equals("Unread"))
			{
				adapter.textColors[position] = Color.parseColor("#757575");
				chapterTextView.setTextColor(adapter.textColors[position]);
			}
			else
			{
				adapter.textColors[position] = Color.parseColor("#000000");
				chapterTextView.setTextColor(adapter.textColors[position]);
			}
			chapterTextView.setTextColor(adapter.textColors[position]);
		}

	}
}
