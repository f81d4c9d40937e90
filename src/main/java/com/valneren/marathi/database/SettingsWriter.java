/*
 * Stores one integer setting in CNTRL_TBLE. It is the counterpart of SettingsReader, with the same
 * numbering from 1 to 10.
 */
package com.valneren.marathi.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.database.helper.DatabaseOpenHelper;

public class SettingsWriter extends DatabaseOpenHelper {
    Context context;
    public SettingsWriter(Context context) {
        super(context, "marathiBible.db", null, 1);
        this.context = context;
    }

    /**
     * setting picks the column; for example, 2 writes value to HOUR and 3 to MINT. A number
     * outside 1 to 10 matches no case, so nothing is written, though the database is still opened
     * and closed.
     */
    public void setSetting(int setting, int value) {
        SQLiteDatabase db = getReadableDatabase();
        // A null where clause makes each update apply to every row of CNTRL_TBLE. All rows then
        // hold the same value, which is what SettingsReader's last-row read returns.
        String whereClause = null;
        String[] whereArgs = null;

        // Each case puts a single column into its ContentValues, so the other settings in the row
        // stay unchanged.
        switch (setting) {
            case 1:
                ContentValues values1 = new ContentValues();
                values1.put("NTFCTN_FLG", value);
                db.update("CNTRL_TBLE", values1, whereClause, whereArgs);
                break;
            case 2:
                ContentValues values2 = new ContentValues();
                values2.put("HOUR", value);
                db.update("CNTRL_TBLE", values2, whereClause, whereArgs);
                break;
            case 3:
                ContentValues values3 = new ContentValues();
                values3.put("MINT", value);
                db.update("CNTRL_TBLE", values3, whereClause, whereArgs);
                break;
            case 4:
                ContentValues values4 = new ContentValues();
                values4.put("UPD_FLG", value);
                db.update("CNTRL_TBLE", values4, whereClause, whereArgs);
                break;
            case 5:
                ContentValues values5 = new ContentValues();
                values5.put("SHWCSE_CHPT", value);
                db.update("CNTRL_TBLE", values5, whereClause, whereArgs);
                break;
            case 6:
                ContentValues values6 = new ContentValues();
                values6.put("SHWCSE_VERSES", value);
                db.update("CNTRL_TBLE", values6, whereClause, whereArgs);
                break;
            case 7:
                ContentValues values7 = new ContentValues();
                values7.put("SHWCSE_FAV", value);
                db.update("CNTRL_TBLE", values7, whereClause, whereArgs);
                break;
            case 8:
                ContentValues values8 = new ContentValues();
                values8.put("SHWCSE_NEWS", value);
                db.update("CNTRL_TBLE", values8, whereClause, whereArgs);
                break;
            case 9:
                ContentValues values9 = new ContentValues();
                values9.put("SHWCSE_EXPLR", value);
                db.update("CNTRL_TBLE", values9, whereClause, whereArgs);
                break;
            case 10:
                ContentValues values10 = new ContentValues();
                values10.put("SWCSE_FLD1", value);
                db.update("CNTRL_TBLE", values10, whereClause, whereArgs);
                break;
        }
        db.close();
    }
}
