/*
 * Loads the favourite chapters into a list whose rows can be swiped away with undo, and clears the
 * favourite flag for each row whose dismissal is not undone. swipeUndoList wraps any row adapter
 * this way and is shared with the favourite verses list. The dismiss callback keeps the result's
 * parallel lists in step with the rows on screen.
 */
package com.valneren.marathi.navigation;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.OnDismissCallback;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.undo.SimpleSwipeUndoAdapter;
import com.valneren.marathi.adapters.ChaptersUndoAdapter;
import com.valneren.marathi.database.BibleQueries;
import com.valneren.marathi.database.QueryResult;
import com.valneren.marathi.tasks.DatabaseUpdateTask;

/**
 * Lists the favourite chapters; a row swiped away and not undone is no longer a favourite.
 */
public class FavouriteChaptersFragment extends Fragment {

    /**
     * A list whose rows can be swiped away with undo; onDismiss gets the rows that stayed away.
     */
    static DynamicListView swipeUndoList(Context context, BaseAdapter adapter, OnDismissCallback onDismiss) {
        DynamicListView listView = new DynamicListView(context);
        // The undo wrapper sits between the list and the row adapter, and is told which list it
        // serves before it becomes that list's adapter.
        SimpleSwipeUndoAdapter swipeUndoAdapter = new SimpleSwipeUndoAdapter(adapter, context, onDismiss);
        swipeUndoAdapter.setAbsListView(listView);
        listView.setAdapter(swipeUndoAdapter);
        listView.enableSimpleSwipeUndo();
        return listView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The query runs on the main thread while the view is built; dismissals then edit the
        // result's lists in place.
        final QueryResult result = new BibleQueries(getActivity()).getFavouriteChapters("CHAPT_VIEW");
        final ChaptersUndoAdapter adapter = new ChaptersUndoAdapter(getActivity(), result.displayLines);
        return swipeUndoList(getActivity(), adapter, new OnDismissCallback() {
            @Override
            public void onDismiss(ViewGroup listView, int[] reverseSortedPositions) {
                // labels, chapterList and displayLines stay parallel, so each loses the same row.
                for (int position : reverseSortedPositions) {
                    // Positions arrive highest first, so removing one never shifts a position
                    // still to come. position is an int, so remove takes by index and returns the
                    // element, even on the Integer list. A flag of 1 clears the favourite, since 0
                    // marks it.
                    new DatabaseUpdateTask(getActivity(), "CHAPT_VIEW",
                            (String) result.labels.remove(position),
                            (Integer) result.chapterList.remove(position), 1, "UPDATEFAVCHAPTERS").execute();
                    result.displayLines.remove(position);
                }
                // The database write runs in the background, but the rows are already gone from
                // the lists, so the list redraws at once.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
