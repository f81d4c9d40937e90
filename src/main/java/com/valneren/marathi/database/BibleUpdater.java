/*
 * Writes the user's state back to marathiBible.db: read flags with a read date, favourite flags by
 * verse text, by single verse or by whole chapter, and chapter notes with a date. Each method
 * opens the database, runs one update on the rows its where clause matches and closes the database
 * again. Calls share no state besides the context. Dates come from currentTimestamp in the
 * sortable text form that BibleQueries reformats with strftime.
 */
package com.valneren.marathi.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.database.helper.DatabaseOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BibleUpdater extends DatabaseOpenHelper {
    Context context;
    String tag = "Updatedatabase";

    public BibleUpdater(Context context) {
        super(context, "marathiBible.db", null, 1);
        this.context = context;
    }

    /**
     * The timestamp text is yyyy-MM-dd HH:mm:ss in ASCII digits, the form the strftime calls in
     * BibleQueries read.
     */
    private String currentTimestamp() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.US);
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Sets READ_FLG to read on every row matching saintName and chapterNum. It stamps Read_dt with
     * the current time whatever value read has, and that date is what getRecentReads orders by.
     */
    public void setRead(String tableName, String saintName, int chapterNum, int read) {
        SQLiteDatabase db = getReadableDatabase();
        String readColumn = "READ_FLG";
        String dateColumn = "Read_dt";
        String whereClause = "SAINT_NM = ? AND CHPTER_NUM = ?";
        String[] whereArgs = {saintName, String.valueOf(chapterNum)};
        String dateText = currentTimestamp();

        ContentValues values = new ContentValues();
        values.put(readColumn, read);
        values.put(dateColumn, dateText);

        db.update(tableName, values, whereClause, whereArgs);
        db.close();

    }

    /**
     * Matches on verse text alone, so every row in tableName with exactly that text gets the new
     * FAV_FLG, whatever saint or chapter it belongs to.
     */
    public void setFavourite(String tableName, String verseText, int favourite) {
        SQLiteDatabase db = getReadableDatabase();
        String columns[] = {"FAV_FLG"};
        String whereClause = "VERSUS_TXT = ?";
        String[] whereArgs = {verseText};

        ContentValues values = new ContentValues();
        values.put(columns[0], favourite);
        db.update(tableName, values, whereClause, whereArgs);
        db.close();
    }

    /**
     * Narrows the match to one saint and chapter as well as the text. chapterNum is passed as a
     * string argument.
     */
    public void setFavouriteForVerse(String tableName, String saintName, int chapterNum, int verseNumber, String verseText, int favourite) {
        SQLiteDatabase db = getReadableDatabase();
        String columns[] = {"FAV_FLG"};
        String whereClause = "SAINT_NM = ? AND CHPTER_NUM = ? AND  VERSUS_TXT = ?";
        String[] whereArgs = {saintName, String.valueOf(chapterNum), verseText};

        ContentValues values = new ContentValues();
        values.put(columns[0], favourite);
        db.update(tableName, values, whereClause, whereArgs);
        db.close();
    }

    /**
     * Sets FAV_FLG on all rows that match both the saint and the chapter.
     */
    public void setFavouriteForChapter(String tableName, String saintName, int chapterNum, int favourite) {
        SQLiteDatabase db = getReadableDatabase();
        String columns[] = {"FAV_FLG"};
        String whereClause = "SAINT_NM = ? AND CHPTER_NUM = ?";
        String[] whereArgs = {saintName, String.valueOf(chapterNum)};

        ContentValues values = new ContentValues();
        values.put(columns[0], favourite);
        db.update(tableName, values, whereClause, whereArgs);
        db.close();
    }

    /**
     * Saving notes also stamps Fav_dt, which getNotedChapters requires to be non-null.
     */
    public void saveNotes(String tableName, String saintName, int chapterNum, String notes) {
        SQLiteDatabase db = getReadableDatabase();
        String columns[] = {"SAINT_NM", "CHPTER_NUM", "notes"};
        String whereClause;
        String[] whereArgs;
        ContentValues values = new ContentValues();
        String dateColumn = "Fav_dt";
        String dateText = currentTimestamp();

        whereArgs = new String[]{saintName};
        // For saint N and chapter 5, the clause is SAINT_NM = ? AND CHPTER_NUM = 5, with only the
        // name bound.
        whereClause = columns[0] + " = ? AND " + columns[1] + " = " + chapterNum;
        values.put(columns[2], notes);
        values.put(dateColumn, dateText);

        db.update(tableName, values, whereClause, whereArgs);
        db.close();
    }
}
