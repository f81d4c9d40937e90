/*
 * Base for the app's Robolectric tests. Each test starts MainActivity fresh and decides when
 * AsyncTask work runs. The helpers click views, rows, drawer sections and toolbar items, and each
 * ends in idle so the app settles before assertions. Other helpers read and write the app's SQLite
 * file through a separate connection.
 */
package com.valneren.marathi;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainActivity on the sample database and drives it as a user would: background tasks
 * wait in an executor until idle() runs them with the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected PausedExecutorService tasks;
    protected MainActivity activity;
    protected Intent introIntent;

    @Before
    public void startApp() {
        tasks = new PausedExecutorService();
        // This must happen before the activity starts; otherwise tasks queued during setup would
        // run on the normal executor.
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        // Preferences start empty in each test, so the first-launch intro has been started and is
        // captured here.
        introIntent = shadowOf(activity).getNextStartedActivity();
    }

    /**
     * One pass is not enough. A task's result is posted to the main looper, and handling it may
     * queue another task, so the loop repeats until the executor is empty.
     */
    protected void idle() {
        do {
            tasks.runAll();
            ShadowLooper.idleMainLooper();
        } while (tasks.hasQueuedTasks());
    }

    protected ListView list(int id) {
        return (ListView) activity.findViewById(id);
    }

    /** The text of that view in the row the list's adapter binds at that position. */
    protected String rowText(ListView listView, int position, int textId) {
        // This is a fresh row from the adapter, not the one on screen, since no convertView is
        // given for reuse.
        View row = listView.getAdapter().getView(position, null, listView);
        return ((TextView) row.findViewById(textId)).getText().toString();
    }

    protected void clickRow(int listId, int position) {
        ListView listView = list(listId);
        // The view passed is null and the id equals the position, so a listener must not rely on
        // either being a real row.
        listView.performItemClick(null, position, position);
        idle();
    }

    protected void click(View view) {
        view.performClick();
        idle();
    }

    /** Opens Home's testament button, then the book at that position. */
    protected void openBook(int testamentButton, int book) {
        click(activity.findViewById(testamentButton));
        clickRow(R.id.bookslist, book);
    }

    /** Opens the drawer's section at that position. */
    protected void openSection(int position) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // This depends on the drawer library's layout: the content view's first child holds the
        // section list as its second child.
        ListView sections = (ListView) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
        sections.performItemClick(null, position, position);
        idle();
    }

    protected List<String> menuTitles() {
        Menu menu = activity.getToolbar().getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(menu.getItem(i).getTitle().toString());
        }
        return titles;
    }

    protected void clickMenu(String title) {
        MenuBuilder menu = (MenuBuilder) activity.getToolbar().getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getTitle().toString().equals(title)) {
                // Every item whose title matches exactly is performed; when none matches, only
                // idle runs.
                menu.performItemAction(item, 0);
            }
        }
        idle();
    }

    protected MaterialDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return (MaterialDialog) dialog;
    }

    protected void chooseItem(MaterialDialog dialog, int position) {
        // The first idle lets the dialog's list be built before its row is clicked.
        idle();
        shadowOf(dialog.getListView()).performItemClick(position);
        idle();
    }

    protected SQLiteDatabase database() {
        // Each call opens a new connection to the app's database file, and value and execute close
        // it when done.
        return SQLiteDatabase.openDatabase(activity.getDatabasePath("marathiBible.db").getPath(),
                null, SQLiteDatabase.OPEN_READWRITE);
    }

    protected String value(String sql, String... args) {
        try (SQLiteDatabase db = database(); Cursor cursor = db.rawQuery(sql, args)) {
            // Returns the first column of the first row as text, so flags read back as "0" or "1",
            // or null when no row matches.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    protected void execute(String sql, Object... args) {
        try (SQLiteDatabase db = database()) {
            db.execSQL(sql, args);
        }
    }
}
