/*
 * Reads Bible text and the user's reading state from marathiBible.db and packs each result into
 * QueryResult arrays or lists for display. Each query method sets the shared columns field where
 * it needs one, runs one query through the shared SQLiteQueryBuilder or rawQuery, sizes array
 * outputs from the cursor's row count or starts fresh lists, copies rows while stepping
 * result.count, then closes the cursor and the database. Most methods use the db opened in the
 * constructor and the result object held in the field. getNotedChapters and getRecentReads replace
 * result with a new QueryResult and open their own database handle. Date columns are formatted
 * with strftime, which reads the yyyy-MM-dd HH:mm:ss text that BibleUpdater stores.
 */
package com.valneren.marathi.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Color;
import android.graphics.Typeface;

import com.valneren.marathi.R;
import com.database.helper.DatabaseOpenHelper;

import java.util.ArrayList;

public class BibleQueries extends DatabaseOpenHelper {
    /**
     * Opened once in the constructor, and closed at the end of every query method that uses it.
     */
    SQLiteDatabase db = null;
    /**
     * Shared output object: methods write rows at result.count, so the indexes they fill begin
     * wherever that counter stands when the call starts.
     */
    QueryResult result = new QueryResult();
    Context context;
    SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
    String[] columns;
    /**
     * Holds 0 or 1 from the testament switch. A name that matches neither case leaves the previous
     * value, which is 0 on the first call.
     */
    int testFlag;
    public BibleQueries(Context context) {
        super(context, "marathiBible.db", null, 1);
        this.context = context;
        db = getReadableDatabase();
    }

    /**
     * Returns the SAINT_NM and _ID values of one testament's rows at matching indexes. The two
     * Marathi case labels map to TEST_FLG 0 and 1.
     */
    public QueryResult getSaintsByTestament(String tableName, String testamentName) {
        switch (testamentName) {
            case "जुना करार":
                testFlag = 0;
                break;
            case "नवा करार":
                testFlag = 1;
                break;
        }

        // Only SAINTS sets the column list. For any other table name, columns keeps what the last
        // call left, which is null on a first call.
        switch (tableName) {
            case "SAINTS":
                columns = new String[]{"SAINT_NM", "TEST_FLG", "_ID"};
                break;
        }

        queryBuilder.setTables(tableName);
        // The selection is built by concatenation with no bound arguments; for example, testFlag 1
        // gives TEST_FLG =1.
        Cursor cursor = queryBuilder.query(db, columns, columns[1] + " =" + testFlag, null, null, null, null);
        result.saintNames = new String[cursor.getCount()];
        result.ids = new String[cursor.getCount()];
        // On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and the arrays keep length 0; the other loops below behave the same way.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            result.saintNames[result.count] = cursor.getString(cursor.getColumnIndex(columns[0]));
            result.ids[result.count] = cursor.getString(cursor.getColumnIndex(columns[2]));
            result.count++;
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Builds one row of display state per chapter of saintName. Each index holds a read label in
     * saintNames, a typeface, a text colour in readFlags and a favourite label in verseTexts.
     */
    public QueryResult getChapterStatus(String tableName, String saintName, int noOfChapters) {
        columns = new String[]{"SAINT_NM", "READ_FLG", "FAV_FLG", "CHPTER_NUM"};
        queryBuilder.setTables(tableName);
        String TXT_READ = "Read";
        String TXT_UNFAV_CHAP = "Unfavourite";
        String TXT_UNREAD = "Unread";
        String TXT_FAV_CHAP = "Favourite";
        String selection = "SAINT_NM = ?";
        String[] selectionArgs = {saintName};

        // saintName is bound as a selection argument, so quotes in the name need no escaping.
        Cursor cursor = queryBuilder.query(db, columns, selection, selectionArgs, null, null, null);
        result.chapters = new int[cursor.getCount()];
        result.saintNames = new String[cursor.getCount()];
        result.verseTexts = new String[cursor.getCount()];
        result.typefaces = new Typeface[cursor.getCount()];
        result.readFlags = new int[cursor.getCount()];
        result.favFlags = new int[cursor.getCount()];

        // Both fonts are loaded from the app's assets once per call and shared by every row.
        Typeface roboto_regular = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        Typeface roboto_italic = Typeface.createFromAsset(context.getAssets(), "Roboto-Italic.ttf");

        final String strGreydk = "#757575";
        int iGreydk = Color.parseColor(strGreydk);
        final String strBlack = "#000000";
        int iBlack = Color.parseColor(strBlack);
        // Each colour resolves to an ARGB int: grey and black come from hex strings, green from
        // the app's colour resources.
        int iGreen = context.getResources().getColor(R.color.green);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // readFlags first receives the raw READ_FLG value, which is tested below and then
            // overwritten with a colour.
            result.chapters[result.count] = cursor.getInt(cursor.getColumnIndex(columns[3]));
            result.readFlags[result.count] = cursor.getInt(cursor.getColumnIndex(columns[1]));
            result.favFlags[result.count] = cursor.getInt(cursor.getColumnIndex(columns[2]));

//Mark read; readFlags then holds the text colour for the row
            if (result.readFlags[result.count] == 0) {
                result.saintNames[result.count] = TXT_UNREAD;
                result.typefaces[result.count] = roboto_italic;
                // READ_FLG 0 yields Unread, italic and dark grey. Any other value yields Read,
                // regular and black.
                result.readFlags[result.count] = iGreydk;
            } else {
                result.saintNames[result.count] = TXT_READ;
                result.typefaces[result.count] = roboto_regular;
                result.readFlags[result.count] = iBlack;
            }
//Mark favourite
            if (result.favFlags[result.count] == 0) {
                result.verseTexts[result.count] = TXT_UNFAV_CHAP;
                // FAV_FLG 0 also replaces the colour with green, whatever the read state. For
                // example, READ_FLG 1 and FAV_FLG 0 end with Read, the regular typeface and green.
                result.readFlags[result.count] = iGreen;
            } else {
                result.verseTexts[result.count] = TXT_FAV_CHAP;
            }

            result.count++;
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Lists the favourite chapters, FAV_FLG 0. labels, displayLines and chapterList stay parallel, so
     * index i in each comes from row i.
     */
    public QueryResult getFavouriteChapters(String tableName) {
        columns = new String[]{"CHPTER_NUM", "SAINT_NM"};//$NON-NLS-1$
        queryBuilder.setTables(tableName);
        String selection = "FAV_FLG = 0";
        Cursor cursor = queryBuilder.query(db, columns, selection, null, null, null, null);
        result.chapterList = new ArrayList<>();
        result.displayLines = new ArrayList<>();
        result.labels = new ArrayList<>();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // labels holds the saint name alone, and chapterList holds the chapter as an int.
            result.labels.add(cursor.getString(cursor.getColumnIndex(columns[1])));
            // A display line is the saint name, the fixed Marathi word with its spacing, then the
            // chapter. For example, name N and chapter 3 give N followed by " :  अध्याय   " and 3.
            result.displayLines.add(cursor.getString(cursor.getColumnIndex(columns[1])) + " :  अध्याय   " + cursor.getString(cursor.getColumnIndex(columns[0])));
            result.chapterList.add(cursor.getInt(cursor.getColumnIndex(columns[0])));
            result.count++;
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Lists the favourite verses, FAV_FLG 0. The five lists are filled in row order and stay
     * index-aligned.
     */
    public QueryResult getFavouriteVerses(String tableName) {
        columns = new String[]{"VERSUS_TXT", "CHPTER_NUM", "SAINT_NM", "VERSUS", "FAV_FLG"};//$NON-NLS-1$
        queryBuilder.setTables(tableName);
        String selection;
        selection = columns[4] + " = 0";
        Cursor cursor = queryBuilder.query(db, columns, selection, null, null, null, null);
        result.displayLines = new ArrayList<>();
        result.labels = new ArrayList<>();
        result.chapterList = new ArrayList<>();
        result.saintNameList = new ArrayList<>();
        result.verseList = new ArrayList<>();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // labels holds the verse text alone, while the saint, chapter and verse number each go
            // into their own list.
            result.saintNameList.add(cursor.getString(cursor.getColumnIndex(columns[2])));
            result.chapterList.add(cursor.getInt(cursor.getColumnIndex(columns[1])));
            result.verseList.add(cursor.getInt(cursor.getColumnIndex(columns[3])));
            result.labels.add(cursor.getString(cursor.getColumnIndex(columns[0])));
            // Inserting at index result.count appends only while count equals the list size, which
            // holds when count starts at 0. For example, name N, chapter 3, verse 16 and text T
            // give "N 3 : 16 - T".
            result.displayLines.add(result.count, cursor.getString(cursor.getColumnIndex(columns[2])) + " " +
                    cursor.getInt(cursor.getColumnIndex(columns[1])) + " : " + cursor.getInt(cursor.getColumnIndex(columns[3])) + " - " + cursor.getString(cursor.getColumnIndex(columns[0])));
            result.count++;
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Returns the verse texts and verse numbers of one chapter of saintName from BIBLE_WORDS, at
     * matching indexes.
     */
    public QueryResult getChapterVerses(String tableName, String saintName, int chapterNum) {
        columns = new String[]{"VERSUS_TXT", "VERSUS"};
        // saintName is bound, but chapterNum is concatenated as an int. The length(trim(...)) test
        // drops rows whose text is empty or only spaces. A NULL text also fails, because NULL <> 0
        // is not true.
        final String versesQuery = "select VERSUS_TXT,VERSUS from BIBLE_WORDS where SAINT_NM = ? And " +
                " CHPTER_NUM" + " = " + chapterNum + " and " +
                " length(trim(versus_txt))<>0 ";
        String[] selectionArgs = {saintName};
        Cursor cursor = db.rawQuery(versesQuery, selectionArgs);

        result.verseTexts = new String[cursor.getCount()];
        result.verseNumbers = new int[cursor.getCount()];

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            result.verseTexts[result.count] = cursor.getString(cursor.getColumnIndex(columns[0]));
            result.verseNumbers[result.count] = cursor.getInt(cursor.getColumnIndex(columns[1]));
            result.count++;
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        return result;

    }

    /**
     * Finds verses whose text contains keyword anywhere and returns text, saint, chapter and verse
     * number at matching indexes.
     */
    public QueryResult searchVerses(String tableName, String keyword) {
        columns = new String[]{"VERSUS_TXT", "CHPTER_NUM", "SAINT_NM", "VERSUS"};
        queryBuilder.setTables(tableName);
        String selection;
        selection = columns[0] + " LIKE ?";
        // The keyword is wrapped in % and bound; for example, ab becomes %ab%. A % or _ inside
        // keyword still acts as a LIKE wildcard, and SQLite's LIKE folds case only for ASCII
        // letters.
        String[] selectionArgs = {"%" + keyword + "%"};
        Cursor cursor = queryBuilder.query(db, columns, selection, selectionArgs, null, null, null);

        result.verseTexts = new String[cursor.getCount()];
        result.saintNames = new String[cursor.getCount()];
        result.chapters = new int[cursor.getCount()];
        result.verseNumbers = new int[cursor.getCount()];

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            result.verseTexts[result.count] = cursor.getString(cursor.getColumnIndex(columns[0]));
            result.saintNames[result.count] = cursor.getString(cursor.getColumnIndex(columns[2]));
            result.chapters[result.count] = cursor.getInt(cursor.getColumnIndex(columns[1]));
            result.verseNumbers[result.count] = cursor.getInt(cursor.getColumnIndex(columns[3]));
            result.count++;
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Collects the notes text of one chapter into displayLines, one entry per matching row.
     */
    public QueryResult getChapterNotes(String tableName, String saintName, int chapterNum) {
        columns = new String[]{"notes", "SAINT_NM", "CHPTER_NUM"};//$NON-NLS-1$
        queryBuilder.setTables(tableName);
        // For saint N and chapter 5, the selection reads SAINT_NM = ? AND CHPTER_NUM = 5, with N
        // bound to the placeholder.
        String selection = columns[1] + " = ? AND " + columns[2] + " = " + chapterNum;
        String[] selectionArgs = {saintName};
        // This overload takes a trailing limit argument; null means every matching row is
        // returned.
        Cursor cursor = queryBuilder.query(db, columns, selection, selectionArgs, null, null, null, null);
        result.displayLines = new ArrayList<>();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            result.displayLines.add(result.count, cursor.getString(cursor.getColumnIndex(columns[0])));
            result.count++;
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Lists chapters that carry notes, newest first, with a display line plus the saint and
     * chapter kept in parallel lists.
     */
    public QueryResult getNotedChapters(String tableName) {
        // A new QueryResult sets count to 0. The local db below shadows the field and is the
        // handle closed at the end.
        result = new QueryResult();
        SQLiteDatabase db = getReadableDatabase();
        columns = new String[]{"notes", "SAINT_NM", "CHPTER_NUM", "FAV_DT"};//$NON-NLS-1$
        queryBuilder.setTables(tableName);
        // Rows come from chapt_view and need a non-null date and non-blank notes. strftime turns
        // the stored yyyy-MM-dd HH:mm:ss text into dd/mm/YYYY under the alias FAV_DT. ORDER BY
        // names chapt_view.FAV_DT, the stored text, which sorts by time because its fields run
        // from year down to second.
        String noteSql = "select  strftime('%d/%m/%Y', FAV_DT)  FAV_DT,trim(notes,'') notes, saint_nm,chpter_num  from chapt_view" +
                " where notes is not null and  FAV_DT is not null  and length(trim(notes)) >0" +
                " order by chapt_view.FAV_DT desc";
        Cursor cursor = db.rawQuery(noteSql, null);
        result.displayLines = new ArrayList<>();
        result.saintNameList = new ArrayList<>();
        result.chapterList = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Each line is the saint, " : ", the chapter, a newline, then the formatted date, " :
            // " and the notes. columns[3] here finds the FAV_DT alias that holds the dd/mm/YYYY
            // text.
            result.displayLines.add(cursor.getString(cursor.getColumnIndex(columns[1])) + " : " +
                    cursor.getInt(cursor.getColumnIndex(columns[2])) + "\n" +
                    cursor.getString(cursor.getColumnIndex(columns[3])) + " : " +
                    cursor.getString(cursor.getColumnIndex(columns[0])));
            result.saintNameList.add(cursor.getString(cursor.getColumnIndex(columns[1])));
            result.chapterList.add(cursor.getInt(cursor.getColumnIndex(columns[2])));
            result.count++;
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Lists chapters that have a read date and READ_FLG 0, newest read first.
     */
    public QueryResult getRecentReads() {
        result = new QueryResult();
        SQLiteDatabase db = getReadableDatabase();
        // The label is built in SQL and returned under the alias _id. For example, saint N and
        // chapter 4 give "N :4 - Read on " followed by the dd/mm/YYYY date.
        String readSql = "select saint_nm || ' :' || chpter_num|| ' - Read on ' || " +
                "strftime('%d/%m/%Y', READ_DT) as _id, " +
                "saint_nm, chpter_num from chaPT_VIEW where READ_DT is not null and read_flg=0" +
                " order by READ_DT desc";

        Cursor cursor = db.rawQuery(readSql, null);
        result.ids = new String[cursor.getCount()];
        result.saintNames = new String[cursor.getCount()];
        result.chapters = new int[cursor.getCount()];

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            result.ids[result.count] = cursor.getString(cursor.getColumnIndex("_id"));
            result.saintNames[result.count] = cursor.getString(cursor.getColumnIndex("SAINT_NM"));
            result.chapters[result.count] = cursor.getInt(cursor.getColumnIndex("CHPTER_NUM"));
            result.count++;
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        return result;
    }
}
