/*
 * Lists the chapters of the book chosen on the books page. It reads the "Book" preference written
 * by BookClickListener, loads chapter rows for that book from CHAPT_VIEW, and feeds the result's
 * parallel arrays to ChaptersAdapter. The same result goes to ChapterClickListener so a tapped
 * position can be turned into a chapter number.
 */
package com.valneren.marathi.navigation;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valneren.marathi.R;
import com.valneren.marathi.adapters.ChaptersAdapter;
import com.valneren.marathi.database.BibleQueries;
import com.valneren.marathi.database.QueryResult;

public class ChaptersFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Reuses the books page layout, so the list is still found under the bookslist id.
        View rootView = inflater.inflate(R.layout.bookspage, container, false);
        ListView bookslist = (ListView) rootView.findViewById(R.id.bookslist);

        SharedPreferences sharedPreferences = getActivity().
                getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // The editor is created here but is only written to by the click listener when a row is
        // tapped.
        SharedPreferences.Editor editor = sharedPreferences.edit();

        String bookName = sharedPreferences.getString("Book", "sorry");
        BibleQueries bibleQueries = new BibleQueries(getActivity());
        QueryResult result = bibleQueries.getChapterStatus("CHAPT_VIEW", bookName, 1);

        ChaptersAdapter chaptersAdapter = new ChaptersAdapter(
                getActivity(),
                result.readFlags,
                result.saintNames,
                result.typefaces,
                result.verseTexts,
                bookName);
        bookslist.setAdapter(chaptersAdapter);
        bookslist.setOnItemClickListener(new ChapterClickListener(
                this,
                editor,
                result,
                bookName));
        return rootView;
    }

}
