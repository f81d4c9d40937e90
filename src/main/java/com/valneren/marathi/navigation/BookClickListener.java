/*
 * Handles a tap on a book name in the books list. It stores the tapped name under the "Book" key
 * of the editor it was given, then opens a chapters page titled with that name; the chapters page
 * reads that key when it builds its view, so the write has to come first.
 */
package com.valneren.marathi.navigation;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.valneren.marathi.database.QueryResult;

import it.neokree.materialnavigationdrawer.MaterialNavigationDrawer;

class BookClickListener implements AdapterView.OnItemClickListener {

    final SharedPreferences.Editor editor;
    final BooksFragment booksFragment;
    final QueryResult result;

    BookClickListener(BooksFragment booksFragment,
                      SharedPreferences.Editor editor, QueryResult result) {
        this.booksFragment = booksFragment;
        this.editor = editor;
        this.result = result;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes saintNames, the same array the books adapter displays, so row 0
        // maps to the first name.
        editor.putString("Book", result.saintNames[position]);
        editor.apply();
        MaterialNavigationDrawer materialNavigationDrawer = (MaterialNavigationDrawer) booksFragment.getActivity();
        materialNavigationDrawer.openChildPage(new ChaptersFragment(), result.saintNames[position]);
    }
}
