/*
 * Reads one integer setting from CNTRL_TBLE, picking the column by a number from 1 to 10 in the
 * same order SettingsWriter uses.
 */
package com.valneren.marathi.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.database.helper.DatabaseOpenHelper;

public class SettingsReader extends DatabaseOpenHelper {
    public SettingsReader(Context context) {
        super(context, "marathiBible.db", null, 1);
    }

    /**
     * setting selects the column: 1 is NTFCTN_FLG, 2 HOUR, 3 MINT, and so on through 10 SWCSE_FLD1
     * in the order of the columns array. Any other number leaves value at 0.
     */
    public int getSetting(int setting) {
        int value = 0;
        SQLiteDatabase db = getReadableDatabase();
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        String[] columns = new String[]{"NTFCTN_FLG", "HOUR", "MINT", "UPD_FLG", "SHWCSE_CHPT",
                "SHWCSE_VERSES", "SHWCSE_FAV", "SHWCSE_NEWS", "SHWCSE_EXPLR", "SWCSE_FLD1"};

        queryBuilder.setTables("CNTRL_TBLE");

        // There is no selection, so every row of CNTRL_TBLE is read.
        Cursor cursor = queryBuilder.query(db, columns, null, null, null, null, null);
        cursor.moveToFirst();
        // Each row overwrites value. With several rows the last one read wins, and with no rows
        // the result stays 0.
        while (!cursor.isAfterLast()) {
            switch (setting) {
                case 1:
                    value = cursor.getInt(cursor.getColumnIndex("NTFCTN_FLG"));
                    break;
                case 2:
                    value = cursor.getInt(cursor.getColumnIndex("HOUR"));
                    break;
                case 3:
                    value = cursor.getInt(cursor.getColumnIndex("MINT"));
                    break;
                case 4:
                    value = cursor.getInt(cursor.getColumnIndex("UPD_FLG"));
                    break;
                case 5:
                    value = cursor.getInt(cursor.getColumnIndex("SHWCSE_CHPT"));
                    break;
                case 6:
                    value = cursor.getInt(cursor.getColumnIndex("SHWCSE_VERSES"));
                    break;
                case 7:
                    value = cursor.getInt(cursor.getColumnIndex("SHWCSE_FAV"));
                    break;
                case 8:
                    value = cursor.getInt(cursor.getColumnIndex("SHWCSE_NEWS"));
                    break;
                case 9:
                    value = cursor.getInt(cursor.getColumnIndex("SHWCSE_EXPLR"));
                    break;
                case 10:
                    value = cursor.getInt(cursor.getColumnIndex("SWCSE_FLD1"));
                    break;
            }
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        return value;
    }
}
