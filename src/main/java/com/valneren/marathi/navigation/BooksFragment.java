/*
 * Shows the books of the testament picked on the home page. It reads the "Testament" value from
 * the "MyPref" preferences and asks BibleQueries for the matching names in the SAINTS table. It
 * lists them with a plain ArrayAdapter and hands the same query result and a preference editor to
 * BookClickListener, so a tap can record the chosen book.
 */
package com.valneren.marathi.navigation;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valneren.marathi.R;
import com.valneren.marathi.database.BibleQueries;
import com.valneren.marathi.database.QueryResult;

public class BooksFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bookspage, container, false);
        ListView bookslist = (ListView) rootView.findViewById(R.id.bookslist);
        SharedPreferences sharedPreferences = getActivity().
                getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // "sorry" is only the fallback when no testament has been saved yet; it is passed to the
        // query unchanged.
        String testament = sharedPreferences.getString("Testament", "sorry");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        BibleQueries bibleQueries = new BibleQueries(getActivity());
        QueryResult result = bibleQueries.getSaintsByTestament("SAINTS", testament);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getActivity(),
                R.layout.bookspageadapter, result.saintNames);
        bookslist.setAdapter(adapter);
        bookslist.setOnItemClickListener(new BookClickListener(this, editor, result));
        return rootView;
    }
}
