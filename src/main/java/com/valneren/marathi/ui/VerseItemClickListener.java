/*
 * Opens a dialog when a verse row is clicked, titled with the book, chapter and verse number. It
 * hands the choice to ShareDialogListener with the same row position.
 */
package com.valneren.marathi.ui;

import android.view.View;
import android.widget.AdapterView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valneren.marathi.R;
import com.valneren.marathi.database.QueryResult;

class VerseItemClickListener implements AdapterView.OnItemClickListener{
    final ChapterVersesController controller;
    final String bookName;
    final int chapterNumber;
    /**
     * The same QueryResult the adapter shows, so positions line up with verseNumbers and
     * verseTexts.
     */
    final QueryResult verses;

    VerseItemClickListener(ChapterVersesController controller, String bookName, int chapterNumber,
                           QueryResult verses) {
        this.controller = controller;
        this.bookName = bookName;
        this.chapterNumber = chapterNumber;
        this.verses = verses;
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Row 0 is the chapter heading, whose verse number is -1, so clicks on it open nothing.
        if (position != 0) {
            new MaterialDialog.Builder(controller.context)
                    .title(bookName + " " + chapterNumber + " : " + verses.verseNumbers[position])
                    .items(R.array.sharefavourite)
                    .negativeText("cancel")
                    .negativeColor(controller.context.getResources().getColor(R.color.green))
                    .itemsCallback(new ShareDialogListener(this, position)).show();
        }
    }
}
