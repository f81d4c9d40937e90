/*
 * Handles a tap on a chapter row. It records the tapped chapter number and the book's chapter
 * count in preferences, then opens a verses page whose title joins the book name and the row
 * position.
 */
package com.valneren.marathi.navigation;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.valneren.marathi.database.QueryResult;

import it.neokree.materialnavigationdrawer.MaterialNavigationDrawer;

class ChapterClickListener implements AdapterView.OnItemClickListener {

    final ChaptersFragment chaptersFragment;
    final SharedPreferences.Editor editor;
    final QueryResult result;
    final String bookName;

    ChapterClickListener(ChaptersFragment chaptersFragment, SharedPreferences.Editor editor,
                         QueryResult result, String bookName) {
        this.chaptersFragment = chaptersFragment;
        this.editor = editor;
        this.result = result;
        this.bookName = bookName;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        editor.putInt("Chapter", result.chapters[position]);
        // The count lets VersesFragment tell whether the opened chapter is the last one when it
        // picks its menu.
        editor.putInt("ChapterCount", result.chapters.length);
        editor.apply();
        MaterialNavigationDrawer materialNavigationDrawer = (MaterialNavigationDrawer) chaptersFragment.getActivity();
        // The title number is the position plus one, so the first row gives "Name : 1".
        materialNavigationDrawer.openChildPage(new VersesFragment(), bookName + " : " + (position + 1));
    }
}
