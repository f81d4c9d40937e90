/*
 * Hosts the verse search screen. It sets up an empty list with fast scrolling, a hidden progress
 * bar and a search field with black text, then hands all three to SearchQueryListener, which
 * starts a SearchTask on submit. The searchTask and searching fields are shared with that listener
 * so that a newer search can cancel one that is still running.
 */
package com.valneren.marathi.search;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.valneren.marathi.R;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

public class SearchFragment extends Fragment {

    SearchTask searchTask;
    /**
     * Set to true by the listener when a search starts.
     */
    boolean searching = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.search, container, false);
        ListView listView = (ListView) rootView.findViewById(R.id.listView);
        ProgressBarCircularIndeterminate progressBar = (ProgressBarCircularIndeterminate)
                rootView.findViewById(R.id.progressBar2);
        listView.setFastScrollEnabled(true);
        listView.setFastScrollAlwaysVisible(true);

        SearchView searchView = (SearchView) rootView.findViewById(R.id.searchView);
        // The bar stays hidden until a query is submitted.
        progressBar.setVisibility(View.INVISIBLE);
        searchView.setQueryHint("Example : type Love");
        // The query text view is internal to SearchView, so it is looked up by its resource name.
        int textViewId = searchView.getContext().getResources().
                getIdentifier("android:id/search_src_text", null, null);
        // The found text view gets black text so the typed query stands out in the search field.
        TextView textView = (TextView) searchView.findViewById(textViewId);
        textView.setTextColor(Color.BLACK);

        SearchView.OnQueryTextListener textListener = new SearchQueryListener(this, progressBar, listView);
        searchView.setOnQueryTextListener(textListener);
        return rootView;
    }
}
