/*
 * Stand-in for the database helper library that the database classes extend: an SQLiteOpenHelper
 * that, when the database is first created, runs the statements of the SQL asset of the same name
 * (marathiBible.db is built from assets/marathiBible.sql).
 */
package com.database.helper;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.Scanner;

public class DatabaseOpenHelper extends SQLiteOpenHelper {
    private final Context context;
    private final String name;

    public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                              int version) {
        super(context, name, factory, version);
        this.context = context;
        this.name = name;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String asset = name.replaceFirst("\\.db$", ".sql");
        try (Scanner statements = new Scanner(context.getAssets().open(asset), "UTF-8")) {
            statements.useDelimiter(";\\s*\n");
            while (statements.hasNext()) {
                db.execSQL(statements.next());
            }
        } catch (IOException e) {
            throw new SQLException("Cannot read " + asset, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
