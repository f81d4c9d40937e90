/*
 * Reads chapters and verses from the bundled marathiBible.db with raw SQL and fills the shared
 * QueryResult field. The readable database opens when the instance is built and closes at the end
 * of every query method, and result.count only grows, so one instance serves one query. The
 * callers shown build a new helper for each query. The random pickers fill ids, chapters,
 * saintNames and readFlags, while getVerses fills verseTexts and verseNumbers, with a heading at
 * index 0.
 */
package com.valneren.marathi.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.valneren.marathi.database.QueryResult;
import com.database.helper.DatabaseOpenHelper;

public class BibleDatabaseHelper extends DatabaseOpenHelper {
    String[] columns;
    QueryResult result = new QueryResult();
    /**
     * Field initializers run after the super constructor, so the database is already open before
     * any method runs.
     */
    SQLiteDatabase database = getReadableDatabase();
    SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
    Context context;


    public BibleDatabaseHelper(Context context) {
        super(context, "marathiBible.db", null, 1);
        this.context = context;
    }

    public QueryResult getRandomUnreadChapter() {
        columns = new String[]{"_ID", "CHPTER_NUM", "SAINT_NM", "READ_FLG"};
        queryBuilder.setTables("CHAPT_VIEW");
        // Picks one random row of CHAPT_VIEW whose READ_FLG is 1.
        String query = "select " + columns[0] + "," + columns[1] + "," + columns[2] +
                "," + columns[3] + " from " + "CHAPT_VIEW" + " where " + columns[3] + " = 1 " +
                "ORDER BY RANDOM() LIMIT 1";

        Cursor cursor = database.rawQuery(query, null);

        // The arrays take the cursor's row count, which is 0 or 1 here because of LIMIT 1; a
        // zero-length ids array is how DailyReadingTask learns that no row matched.
        result.ids = new String[cursor.getCount()];
        result.chapters = new int[cursor.getCount()];
        result.saintNames = new String[cursor.getCount()];
        result.readFlags = new int[cursor.getCount()];
        // The for header only positions the cursor; moveToNext at the end of the body advances it,
        // and result.count serves as the write index.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); ) {
            result.ids[result.count] = cursor.getString(cursor.getColumnIndex(columns[0]));
            result.chapters[result.count] = cursor.getInt(cursor.getColumnIndex(columns[1]));
            result.saintNames[result.count] = cursor.getString(cursor.getColumnIndex(columns[2]));
            result.readFlags[result.count] = cursor.getInt(cursor.getColumnIndex(columns[3]));
            ++result.count;
            cursor.moveToNext();
        }
        cursor.close();
        database.close();
        return result;
    }

    public QueryResult getRandomChapter(String category) {
        columns = new String[]{"_ID", "CHPTER_NUM", "SAINT_NM", "READ_FLG"};
        // Same query as getRandomUnreadChapter without the READ_FLG filter, so any row of the view
        // may come back; category is not used in the SQL.
        String query = "select " + columns[0] + "," + columns[1] + "," + columns[2] +
                "," + columns[3] + " from " + "CHAPT_VIEW" + "  ORDER BY RANDOM() LIMIT 1";

        Cursor cursor = database.rawQuery(query, null);

        result.ids = new String[cursor.getCount()];
        result.chapters = new int[cursor.getCount()];
        result.saintNames = new String[cursor.getCount()];
        result.readFlags = new int[cursor.getCount()];
        for (cursor.moveToFirst(); !cursor.isAfterLast(); ) {
            result.ids[result.count] = cursor.getString(cursor.getColumnIndex(columns[0]));
            result.chapters[result.count] = cursor.getInt(cursor.getColumnIndex(columns[1]));
            result.saintNames[result.count] = cursor.getString(cursor.getColumnIndex(columns[2]));
            result.readFlags[result.count] = cursor.getInt(cursor.getColumnIndex(columns[3]));
            ++result.count;
            cursor.moveToNext();
        }
        cursor.close();
        database.close();
        return result;
    }

    public QueryResult getVerses(String table, String bookName, int chapterNumber) {
        columns = new String[]{"VERSUS_TXT", "VERSUS"};
        queryBuilder.setTables(table);
        String[] selectionArgs = {bookName};
        // The book name is bound through the ? placeholder, while the int chapter number is joined
        // into the text; rows whose trimmed verse text is empty are left out.
        String query = "select " + columns[0] + "," + columns[1] + " from "
                + "BIBLE_WORDS" +
                " where " + "SAINT_NM" + " = ? And  " +
                "CHPTER_NUM" + " = " + chapterNumber + " and  length(trim(" +
                "versus_txt" + "))<>0 ";


        Cursor cursor = database.rawQuery(query, selectionArgs);

        // Row 0 holds the chapter heading, verses follow from row 1
        result.verseTexts = new String[cursor.getCount() + 1];
        result.verseNumbers = new int[cursor.getCount() + 1];
        result.verseTexts[0] = bookName + " : " + chapterNumber;
        result.verseNumbers[0] = -1;
        for (cursor.moveToFirst(); !cursor.isAfterLast(); ) {
            // Each row lands one slot past count: with 3 rows the arrays have length 4, and the
            // rows go to indexes 1, 2 and 3.
            result.verseTexts[result.count + 1] = cursor.getString(cursor.getColumnIndex(columns[0]));
            result.verseNumbers[result.count + 1] = cursor.getInt(cursor.getColumnIndex(columns[1]));
            ++result.count;
            cursor.moveToNext();
        }
        cursor.close();
        database.close();
        return result;
    }




}
