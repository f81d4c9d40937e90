/*
 * Loads the favourite verses into the same swipe-with-undo list used for favourite chapters, and
 * clears the favourite on each verse whose dismissal is not undone. Unlike the chapters, the flag
 * is written at once, on the main thread, through BibleUpdater.
 */
package com.valneren.marathi.navigation;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.OnDismissCallback;
import com.valneren.marathi.adapters.VersesUndoAdapter;
import com.valneren.marathi.database.BibleQueries;
import com.valneren.marathi.database.BibleUpdater;
import com.valneren.marathi.database.QueryResult;

/**
 * Lists the favourite verses; a row swiped away and not undone is no longer a favourite.
 */
public class FavouriteVersesFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final QueryResult result = new BibleQueries(getActivity()).getFavouriteVerses("BIBLE_WORDS");
        final VersesUndoAdapter adapter = new VersesUndoAdapter(getActivity(), result.displayLines);
        return FavouriteChaptersFragment.swipeUndoList(getActivity(), adapter, new OnDismissCallback() {
            @Override
            public void onDismiss(ViewGroup listView, int[] reverseSortedPositions) {
                // labels holds the verse texts, parallel to the shown displayLines.
                for (int position : reverseSortedPositions) {
                    // setFavourite matches rows by verse text, so another verse with the same
                    // words loses its favourite too. Removing the highest position first keeps the
                    // positions still to come in place.
                    new BibleUpdater(getActivity()).setFavourite("BIBLE_WORDS",
                            (String) result.labels.remove(position), 1);
                    result.displayLines.remove(position);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
