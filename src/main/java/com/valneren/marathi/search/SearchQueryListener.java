/*
 * Reacts to the search field. Typing only returns true. Submitting shows the progress bar, clears
 * the old results, cancels an earlier SearchTask if one was started, and runs a new task for the
 * query.
 */
package com.valneren.marathi.search;

import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

class SearchQueryListener implements SearchView.OnQueryTextListener {

    final SearchFragment fragment;
    final ProgressBarCircularIndeterminate progressBar;
    final ListView listView;

    SearchQueryListener(SearchFragment fragment, ProgressBarCircularIndeterminate progressBar,
                        ListView listView) {
        this.fragment = fragment;
        this.progressBar = progressBar;
        this.listView = listView;
    }

    public void onQueryText(String newText) {

    }

    @Override
    public boolean onQueryTextChange(String newText) {
        onQueryText(newText);
        return true;
    }

    /**
     * Returning true marks the submission as handled, so SearchView takes no default action of its
     * own.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        progressBar.setVisibility(View.VISIBLE);
        // Clearing the adapter first keeps stale results from showing while the new search runs.
        listView.setAdapter(null);
        if (fragment.searching) {
            fragment.searchTask.cancel(true);
        }
        fragment.searching = true;
        fragment.searchTask = new SearchTask(fragment.getActivity(), listView, query, progressBar);
        fragment.searchTask.execute();
        onQueryText(query);
        return true;
    }
}
