/*
 * Attaches click handling to a list of verses, so that tapping a row opens a dialog to share that
 * verse as plain text or mark it favourite. Each decorate method captures one QueryResult and
 * reads its parallel arrays at the tapped position. It passes the book, chapter, verse number and
 * text to showMenu, which builds the dialog and acts on the chosen item.
 */
package com.valneren.marathi;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valneren.marathi.database.QueryResult;
import com.valneren.marathi.tasks.DatabaseUpdateTask;

/**
 * Makes each verse row of a list open the Share / Favourite menu titled "Book 3 : 7". Rows follow
 * the query result's arrays, the first verse at position 0.
 */
public class VerseDecorator {
    /**
     * Used to build the dialog, read the colour resource, start the share chooser and run the
     * update task.
     */
    final Context context;
    final ListView listView;

    public VerseDecorator(Context context, ListView listView) {
        this.context = context;
        this.listView = listView;
    }

    /**
     * For one chapter's verses, as getChapterVerses gives them.
     */
    public void decorateChapter(final String bookName, final int chapter, final QueryResult result) {
        // A ListView keeps only one item listener, so this replaces any earlier one. If the list
        // is given a new result, decorate it again, or taps will index the old arrays.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The verse number comes from the result rather than from position + 1, so the
                // title stays right even when the numbers do not run from 1 without gaps.
                showMenu(bookName, chapter, result.verseNumbers[position], result.verseTexts[position]);
            }
        });
    }

    /**
     * For search hits, each with its own book and chapter, as searchVerses gives them.
     */
    public void decorateSearchResults(final QueryResult result) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showMenu(result.saintNames[position], result.chapters[position],
                        result.verseNumbers[position], result.verseTexts[position]);
            }
        });
    }

    /**
     * "Share" sends the verse as text; the other item adds it to the favourite verses.
     */
    void showMenu(final String bookName, final int chapter, final int verse, final String verseText) {
        // For book "X", chapter 1 and verse 2 this gives "X 1 : 2". It titles the dialog and leads
        // both the shared text and the toast.
        final String reference = bookName + " " + chapter + " : " + verse;
        new MaterialDialog.Builder(context)
                .title(reference)
                .items(R.array.sharefavourite)
                .negativeText("cancel")
                .negativeColor(context.getResources().getColor(R.color.green))
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Only an item whose text is exactly "Share" shares; every other item in
                        // R.array.sharefavourite falls through to favouriting.
                        if (text.equals("Share")) {
                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            // The shared text is the reference, then " - ", then the verse, then a
                            // line holding the app's link.
                            sendIntent.putExtra(Intent.EXTRA_TEXT,
                                    reference + " - " + verseText + "\n" + "https://share.example/app");
                            context.startActivity(Intent.createChooser(sendIntent, "Share With it"));
                        } else {
                            Toast.makeText(context, reference + " Added to Favourite Verses",
                                    Toast.LENGTH_SHORT).show();
                            // A flag of 0 marks the verse favourite. The update runs in the
                            // background, so the toast appears before the row changes.
                            new DatabaseUpdateTask(context, "BIBLE_WORDS", bookName, chapter, verse,
                                    verseText, 0, "FAVOURTIEVERSES").execute();
                        }
                    }
                }).show();
    }
}
