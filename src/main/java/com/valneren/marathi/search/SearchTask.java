/*
 * Runs a verse search off the main thread and shows its results. doInBackground queries the
 * BIBLE_WORDS table through BibleQueries. onPostExecute runs on the UI thread: it wraps the
 * parallel result arrays in a SearchResultsAdapter, hides the progress bar, and either fills the
 * list or reports that nothing matched. A task cancelled before it finishes does not reach
 * onPostExecute.
 */
package com.valneren.marathi.search;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.valneren.marathi.VerseDecorator;
import com.valneren.marathi.adapters.SearchResultsAdapter;
import com.valneren.marathi.database.BibleQueries;
import com.valneren.marathi.database.QueryResult;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

public class SearchTask extends AsyncTask<Void, Void, QueryResult> {

    Context context;
    ListView listView;
    String query;
    ProgressBarCircularIndeterminate progressBar;

    public SearchTask(Context context, ListView listView,
                      String query, ProgressBarCircularIndeterminate progressBar) {
        this.context = context;
        this.listView = listView;
        this.query = query;
        this.progressBar = progressBar;
    }

    protected QueryResult loadResults(Void... voids) {
        BibleQueries bibleQueries = new BibleQueries(context);
        return bibleQueries.searchVerses("BIBLE_WORDS", query);
    }

    protected void showResults(QueryResult queryResult) {
        SearchResultsAdapter searchResultsAdapter = new SearchResultsAdapter(
                context,
                1,
                queryResult.verseTexts,
                queryResult.saintNames,
                queryResult.chapters,
                queryResult.verseNumbers
        );
        progressBar.setVisibility(View.INVISIBLE);
        // The adapter's count decides the outcome: 12 matches show "12 Results Found" and fill the
        // list, while 0 leaves the list empty and shows a longer toast.
        if (searchResultsAdapter.getCount() != 0) {
            int count = searchResultsAdapter.getCount();
            Toast.makeText(context, count + " Results Found ", Toast.LENGTH_SHORT).show();
            listView.setAdapter(searchResultsAdapter);
            VerseDecorator verseDecorator = new VerseDecorator(context, listView);
            verseDecorator.decorateSearchResults(queryResult);
        } else {
            Toast.makeText(context, "No Results Found ", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected QueryResult doInBackground(Void... voids) {
        return loadResults(voids);
    }

    @Override
    protected void onPostExecute(QueryResult queryResult) {
        showResults(queryResult);
    }
}
