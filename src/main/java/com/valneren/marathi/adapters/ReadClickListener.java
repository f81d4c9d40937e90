/*
 * Toggles a chapter between read and unread when the read button in its row is pressed. The label
 * in adapter.readStates sets the direction. "Read" becomes "Unread" with a grey italic title and
 * update flag 0, and "Unread" becomes "Read" with a black regular title and flag 1, each sent for
 * chapter position+1. The new colour is always stored in adapter.textColors. It is drawn now only
 * when the favourite label is not "Unfavourite", the label the favourite listener sets on
 * favourite chapters, so their green stays on screen.
 */
package com.valneren.marathi.adapters;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.valneren.marathi.R;
import com.valneren.marathi.tasks.DatabaseUpdateTask;
import com.gc.materialdesign.views.ButtonRectangle;

class ReadClickListener implements View.OnClickListener {
	
	final ChaptersAdapter adapter;
	final View view;
	final int position;
	final int index;
	
	ReadClickListener(ChaptersAdapter swipeListAdapter,View view,int position,int index) 
	{
		adapter = swipeListAdapter;
		this.view = view;
		this.position = position;
		this.index = index;
	}
	
	@Override
	public void onClick(View v) {
		
		TextView chapterTextView = (TextView) view.findViewById(R.id.chapter);
		ButtonRectangle readButton = (ButtonRectangle) view.findViewById(R.id.read);
		
		// position and index arrive equal from ChaptersAdapter, so only the label chooses the
		// branch.
		if(adapter.readStates[position].equals("Read") && position == index)
		{
			adapter.readStates[position] = "Unread";
			readButton.setText("Unread");
			
	    	new DatabaseUpdateTask(adapter.context,"CHAPT_VIEW",adapter.bookName,(position+1),0,"UPDATEREADCHAPTERS").execute();
	    	
	    	adapter.textColors[position] = Color.parseColor("#757575");
	    	
	    	// The italic font is loaded from assets again on every click.
	    	chapterTextView.setTypeface(Typeface.createFromAsset(adapter.context.getAssets(),"Roboto-Italic.ttf"));
	    	chapterTextView.setText("\tअध्याय  \t"+(position+1));
	    	
	    	if(!adapter.favStates[position].equals("Unfavourite"))
	    		chapterTextView.setTextColor(adapter.textColors[position]);
		}
		else if(adapter.readStates[position].equals("Unread") && position == index)
		{
			adapter.readStates[position] = "Read";
			readButton.setText("Read");
			
			new DatabaseUpdateTask(adapter.context,"CHAPT_VIEW",adapter.bookName,(position+1),1,"UPDATEREADCHAPTERS").execute();

			adapter.textColors[position] = Color.parseColor("#000000");
				
			if(!adapter.favStates[position].equals("Unfavourite"))
				chapterTextView.setTextColor(adapter.textColors[position]);
				
	    	chapterTextView.setTypeface(Typeface.createFromAsset(adapter.context.getAssets(),"Roboto-Regular.ttf"));
	    	chapterTextView.setText("\tअध्याय  \t"+(position+1));
		}
	}

}
