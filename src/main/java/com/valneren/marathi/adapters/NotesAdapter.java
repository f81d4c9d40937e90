/*
 * Shows each note from an ArrayList as one notesadapter row in the Roboto font. The row count and
 * text are read from items on every call, so changes to that list show once the list redraws. Rows
 * are recycled through a NoteViewHolder kept in each view's tag.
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

import java.util.ArrayList;

public class NotesAdapter extends ArrayAdapter {
		
	Context context;
	ArrayList items;
	
	public NotesAdapter(Context context, ArrayList items) {
		super(context,0);
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView,ViewGroup parent) {
		
		NoteViewHolder holder = null;
		
        if(convertView == null)
        {	
            holder = new NoteViewHolder();
            // Inflating against parent without attaching lets the layout's width and height
            // parameters apply while the list does the attaching.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.notesadapter, parent, false);
            
            holder.textView = (TextView) convertView.findViewById(R.id.textView);
            
            // Loaded only for fresh rows; recycled rows keep this typeface.
            Typeface font = Typeface.createFromAsset(context.getAssets(),"Roboto-Regular.ttf");
			
			holder.textView.setTypeface(font);
			
            // store the holder with the view
            convertView.setTag(holder);
        }
        else
        {
            holder = (NoteViewHolder) convertView.getTag();
        }
        
        // Elements must be CharSequence for this cast to succeed.
        holder.textView.setText((CharSequence)items.get(position));
        
        return convertView;
	}
}
