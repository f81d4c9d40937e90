/*
 * Shows each chapter that has a note as one line in a list, reusing the book list layout. Each
 * line holds the book and chapter, then the note's date and text.
 */
package com.valneren.marathi.navigation;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valneren.marathi.R;
import com.valneren.marathi.adapters.NotesAdapter;
import com.valneren.marathi.database.BibleQueries;

/**
 * Lists the chapters that have notes, newest note first.
 */
public class NotesFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bookspage, container, false);
        ListView bookslist = (ListView) rootView.findViewById(R.id.bookslist);
        BibleQueries bibleQueries = new BibleQueries(getActivity());
        // The query runs once, synchronously, while the view is built, so a note saved later
        // appears only when the view is built again.
        bookslist.setAdapter(new NotesAdapter(getActivity(),
                bibleQueries.getNotedChapters("CHAPT_VIEW").displayLines));
        return rootView;
    }
}
