/*
 * Runs one write to the Bible database off the UI thread. It hands the write to BibleUpdater, with
 * the method chosen by the action string. The six-argument constructor serves the chapter-level
 * actions, and the eight-argument one adds the verse id and text that verse favourites need.
 */
package com.valneren.marathi.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.valneren.marathi.database.BibleUpdater;

public class DatabaseUpdateTask extends AsyncTask<Void, Void, Void> {
    Context context;
    String table, bookName, action, verseText;
    int chapter, verseId, flag;

    /**
     * With this constructor verseId stays 0 and verseText stays null, so it suits only the chapter
     * actions.
     */
    public DatabaseUpdateTask(Context context, String table, String bookName, int chapter, int flag, String action) {
        this.context = context;
        this.table = table;
        this.bookName = bookName;
        this.chapter = chapter;
        this.flag = flag;
        this.action = action;
    }

    public DatabaseUpdateTask(Context context, String table, String bookName, int chapter, int verseId, String verseText, int flag, String action) {
        this.context = context;
        this.table = table;
        this.bookName = bookName;
        this.chapter = chapter;
        this.flag = flag;
        this.action = action;
        this.verseId = verseId;
        this.verseText = verseText;
    }

    protected Void updateDatabase(Void... params) {
        BibleUpdater bibleUpdater = new BibleUpdater(context);

        // The action must equal one of these strings exactly as spelled; any other value writes
        // nothing and the task still returns null.
        switch (action) {
            case "UPDATEREADCHAPTERS":
                bibleUpdater.setRead(table,bookName, chapter, flag);
                break;

            case "FAVOURTIEVERSES":
                bibleUpdater.setFavouriteForVerse(table, bookName, chapter,verseId, verseText, flag);
                break;
            case "UPDATEFAVCHAPTERS":
                bibleUpdater.setFavouriteForChapter(table, bookName, chapter, flag);
                break;
        }

        return null;
    }

    @Override
    protected Void doInBackground(Void... params) {

        return updateDatabase(params);
    }
}
