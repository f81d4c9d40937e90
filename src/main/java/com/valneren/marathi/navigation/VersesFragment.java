/*
 * Shows the verses of one chapter along with the chapter menu. onCreate loads the book, chapter
 * and chapter count from the "MyPref" preferences written by the click listeners, and the menu and
 * the list are both built from these fields afterwards. VersesMenuListener and NoteCallback read
 * the fields and the preferences directly to move between chapters, mark favourites and save
 * notes.
 */
package com.valneren.marathi.navigation;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valneren.marathi.R;
import com.valneren.marathi.VerseDecorator;
import com.valneren.marathi.adapters.ChapterVersesAdapter;
import com.valneren.marathi.database.BibleQueries;
import com.valneren.marathi.database.QueryResult;

import it.neokree.materialnavigationdrawer.MaterialNavigationDrawer;

public class VersesFragment extends Fragment {

    /**
     * Kept so the menu listener can write the next chapter number through the same preferences.
     */
    SharedPreferences preferences;
    /**
     * targetChapter is written only by the menu listener, just before it opens the adjacent
     * chapter.
     */
    int chapter, targetChapter, chapterCount;
    String bookName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the system would not invoke onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
        preferences = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        bookName = preferences.getString("Book", "sorry");
        chapter = preferences.getInt("Chapter", 1);
        chapterCount = preferences.getInt("ChapterCount", 1);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The first and last chapters get menus without the previous or next entry.
        if (chapter == 1) {
            inflater.inflate(R.menu.menuchapterone, menu);
        } else if (chapterCount == chapter) {
            // Because chapter 1 is checked first, a book with a single chapter gets the
            // chapter-one menu even though that chapter is also the last.
            inflater.inflate(R.menu.menuchapterfull, menu);
        } else {
            inflater.inflate(R.menu.menuverses, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
        Toolbar toolbar = ((MaterialNavigationDrawer) getActivity()).getToolbar();
        assert toolbar != null;
        // The listener is set on the drawer's toolbar each time the menu is created, so it refers
        // to the fragment that built the current menu.
        toolbar.setOnMenuItemClickListener(new VersesMenuListener(this));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.bookspage, container, false);
        ListView bookslist = (ListView) rootView.findViewById(R.id.bookslist);
        BibleQueries bibleQueries = new BibleQueries(getActivity());
        QueryResult result = bibleQueries.getChapterVerses("BIBLE_WORDS", bookName, chapter);
        ChapterVersesAdapter chapterVersesAdapter = new ChapterVersesAdapter(
                getActivity(),
                1,
                result.verseTexts,
                bookName,
                chapter,
                result.verseNumbers);
        bookslist.setAdapter(chapterVersesAdapter);
        bookslist.setDivider(null);
        VerseDecorator verseDecorator = new VerseDecorator(getActivity(), bookslist);
        verseDecorator.decorateChapter(bookName, chapter, result);
        return rootView;
    }

}
