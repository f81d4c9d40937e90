/*
 * Picks the day's chapter on a background thread and shows it on the UI thread. doInBackground
 * asks BibleDatabaseHelper for a random row with READ_FLG 1 and falls back to any random row.
 * onPostExecute hides the progress bar, saves the pick and shows it through
 * ChapterVersesController. It then records today's stamp, which DailyReadingFragment compares on
 * its next view.
 */
package com.valneren.marathi.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.valneren.marathi.database.QueryResult;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import java.util.Calendar;

public class DailyReadingTask extends AsyncTask<Void, Void, DailyReadingResult> {
    Context context;
    ListView listView;
    ProgressBarCircularIndeterminate progressBar;

    public DailyReadingTask(Context context, ListView listView, ProgressBarCircularIndeterminate progressBar) {
        this.context = context;
        this.listView = listView;
        this.progressBar = progressBar;
    }

    protected DailyReadingResult loadDailyReading(Void... params) {
        DailyReadingResult result = new DailyReadingResult();
        // Each query gets its own helper because every helper method closes the database it
        // opened.
        QueryResult chapterRequired = new BibleDatabaseHelper(context).getRandomUnreadChapter();
        if (chapterRequired.ids.length > 0) {
            result.bookName = chapterRequired.saintNames[0];
            result.id = chapterRequired.ids[0];
            result.chapterNumber = chapterRequired.chapters[0];
        } else {
            QueryResult queryResult = new BibleDatabaseHelper(context).getRandomChapter("SAINTS");
            result.bookName = queryResult.saintNames[0];
            result.id = queryResult.ids[0];
            result.chapterNumber = queryResult.chapters[0];
        }
        return result;
    }

    protected void showResult(DailyReadingResult result) {
        progressBar.setVisibility(View.INVISIBLE);

        // The day stamp is written only on this path, so after the failure branch the fragment
        // tries again on its next view.
        if (result.id.length() > 0) {
            SharedPreferences.Editor editor = context.getSharedPreferences(
                    "DailyReading", Context.MODE_PRIVATE).edit();
            // The pick is saved here because a later view on the same day reads Book and Chapter
            // instead of querying.
            editor.putString("Book", result.bookName);
            editor.putInt("Chapter", result.chapterNumber);
            editor.apply();

            ChapterVersesController chapterVersesController = new ChapterVersesController(context, listView);
            chapterVersesController.showChapter(result.bookName, result.chapterNumber);

            Calendar calendar = Calendar.getInstance();
            // Must match the fragment's formula; for example, day 45 of year Y gives Y*1000+45.
            int day = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
            SharedPreferences.Editor editor1 = context.getSharedPreferences("Network",
                    Context.MODE_PRIVATE).edit();
            editor1.putInt("Readingday", day);
            editor1.apply();

        } else
            Toast.makeText(context, "Unable to fetch data", Toast.LENGTH_LONG).show();
    }

    @Override
    protected DailyReadingResult doInBackground(Void... params) {
        return loadDailyReading(params);
    }

    @Override
    protected void onPostExecute(DailyReadingResult result) {

        showResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressBar.setVisibility(View.VISIBLE);
    }
}
