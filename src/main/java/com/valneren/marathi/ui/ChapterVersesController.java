/*
 * Fills a ListView with one chapter's verses, fetched by a new BibleDatabaseHelper. The adapter
 * and the click listener share the same QueryResult, so a clicked row position indexes the verse
 * arrays directly.
 */
package com.valneren.marathi.ui;

import android.content.Context;
import android.widget.ListView;

import com.valneren.marathi.database.QueryResult;

public class ChapterVersesController {
    Context context;
    ListView listView;

    public ChapterVersesController(Context context, ListView listView) {
        this.context = context;
        this.listView = listView;
    }

    public void showChapter(String bookName, int chapterNumber) {
        BibleDatabaseHelper databaseHelper = new BibleDatabaseHelper(context);
        QueryResult versesToShow = databaseHelper.getVerses("BIBLE_WORDS", bookName, chapterNumber);
        // The book name is passed twice, the second time as the chapter key the adapter uses to
        // mark the chapter read.
        VersesAdapter versesAdapter = new VersesAdapter(context, 1,
                versesToShow.verseNumbers, versesToShow.verseTexts, bookName, chapterNumber, bookName);
        listView.setAdapter(versesAdapter);
        listView.setDivider(null);
        listView.setOnItemClickListener(new VerseItemClickListener(this, bookName, chapterNumber, versesToShow));
    }
}
