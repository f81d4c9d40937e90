/*
 * Binds the verse arrays to list rows. Index 0 is the heading, drawn with an empty number, and
 * later indexes show the verse number and text. Binding the last row starts a DatabaseUpdateTask
 * on CHAPT_VIEW to record the chapter. Row views are reused through VerseViewHolder tags.
 */
package com.valneren.marathi.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valneren.marathi.R;
import com.valneren.marathi.tasks.DatabaseUpdateTask;

public class VersesAdapter extends ArrayAdapter {
    Context context;
    String[] verseTexts;
    int[] verseNumbers;
    String bookName, chapterKey;
    private static LayoutInflater inflater = null;
    int verseCount = 0, chapterNumber;

    public VersesAdapter(Context context, int textViewResourceId, int[] verseNumbers, String[] verseTexts,
                         String bookName, int chapterNumber, String chapterKey) {
        // No objects go to ArrayAdapter; getCount and getView read the arrays instead.
        super(context, textViewResourceId);
        this.context = context;
        this.verseTexts = verseTexts;
        this.bookName = bookName;
        this.verseNumbers = verseNumbers;
        this.chapterKey = chapterKey;
        this.chapterNumber = chapterNumber;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // verseCount is refreshed here and read in getView to spot the last row; for example, 5
        // verses give length 6, and the update fires at position 5.
        verseCount = verseTexts.length;
        return verseCount;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * The last-row update runs each time that row is bound, for instance again after scrolling
     * back to it.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Showing the last verse marks the chapter as read
        if (verseCount == position + 1) {

            // chapterKey is used as the book name here, and the flag is 0.
            new DatabaseUpdateTask(context, "CHAPT_VIEW", chapterKey, chapterNumber, 0,"UPDATEREADCHAPTERS").execute();
        }
        VerseViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.versesadapter, parent, false);
            holder = new VerseViewHolder();
            holder.verseTextView = (TextView) convertView.findViewById(R.id.textchapters);
            holder.numberTextView = (TextView) convertView.findViewById(R.id.chapter);
            // The font is loaded from assets only when a new row view is inflated; reused views
            // keep the one set here.
            Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
            holder.verseTextView.setTypeface(typeFace);
            holder.numberTextView.setTypeface(typeFace);
            convertView.setTag(holder);
        } else
            holder = (VerseViewHolder) convertView.getTag();

        holder.verseTextView.setText(verseTexts[position]);
        if (position == 0)
            holder.numberTextView.setText("");
        else
            holder.numberTextView.setText(verseNumbers[position] + "");
        return convertView;

    }
}
