/*
 * Handles the chapter menu on the verses page, dispatching on each item's title text. Moving to
 * another chapter writes the new number to the "Chapter" preference and replaces the page with a
 * new VersesFragment, which reads that number back in onCreate. Favouriting runs a
 * DatabaseUpdateTask in the background. Adding a note loads the stored note into a dialog whose
 * positive button is handled by NoteCallback.
 */
package com.valneren.marathi.navigation;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valneren.marathi.R;
import com.valneren.marathi.database.BibleQueries;
import com.valneren.marathi.database.QueryResult;
import com.valneren.marathi.tasks.DatabaseUpdateTask;

import it.neokree.materialnavigationdrawer.MaterialNavigationDrawer;

class VersesMenuListener implements Toolbar.OnMenuItemClickListener {

    final VersesFragment versesFragment;

    VersesMenuListener(VersesFragment versesFragment) {
        this.versesFragment = versesFragment;
    }

    /**
     * The preference is written before the page is replaced, so if the replacement throws, the
     * stored chapter has already changed even though the old page stays.
     */
    private void openChapter(int targetChapter) {
        SharedPreferences.Editor editor = versesFragment.preferences.edit();
        editor.putInt("Chapter", targetChapter);
        editor.apply();
        try {
            MaterialNavigationDrawer materialNavigationDrawer = (MaterialNavigationDrawer) versesFragment.getActivity();
            materialNavigationDrawer.replacePage(new VersesFragment(),
                    (versesFragment.bookName + " : " + targetChapter));
        } catch (Exception ignored) {

        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Titles must match these strings exactly; an item with any other title does nothing.
        switch ((String) menuItem.getTitle()) {
            case "Next Chapter": {
                // From chapter 4, targetChapter becomes 5 and the new page is titled "Book : 5".
                versesFragment.targetChapter = versesFragment.chapter + 1;
                openChapter(versesFragment.targetChapter);
                break;
            }
            case "Previous Chapter": {
                versesFragment.targetChapter = versesFragment.chapter - 1;
                openChapter(versesFragment.targetChapter);
                break;
            }
            case "Favourite Chapter": {
                Context context = versesFragment.getActivity();
                // The toast is shown before the background update starts, so it appears whatever
                // the outcome of that update.
                String message = versesFragment.bookName +
                        " : " + versesFragment.chapter + " Added to Favourite Chapters";
                int duration = Toast.LENGTH_SHORT;
                Toast toast = Toast.makeText(context, message, duration);
                toast.show();
                DatabaseUpdateTask databaseUpdateTask = new DatabaseUpdateTask(
                        versesFragment.getActivity(),
                        "CHAPT_VIEW",
                        versesFragment.bookName,
                        versesFragment.chapter,
                        0,
                        "UPDATEFAVCHAPTERS"
                );
                databaseUpdateTask.execute();
                break;
            }
            case "Add Note": {
                BibleQueries bibleQueries = new BibleQueries(versesFragment.getActivity());
                // The dialog is prefilled from the first entry of displayLines, so this query must
                // return at least one line.
                QueryResult result = bibleQueries.getChapterNotes(
                        "CHAPT_VIEW",
                        versesFragment.bookName,
                        versesFragment.chapter);
                MaterialDialog.Builder builder = new MaterialDialog.Builder(
                        versesFragment.getActivity())
                        .title(versesFragment.bookName + " : " + versesFragment.chapter)
                        .customView(R.layout.custom_view, true);
                builder.positiveText("Ok");
                builder.callback(new NoteCallback(this));
                MaterialDialog materialDialog = builder.build();
                EditText editText = (EditText) materialDialog.getCustomView();
                editText.setText((CharSequence) result.displayLines.get(0));
                // Moves the cursor to the end of the existing note so that typing appends to it.
                editText.setSelection(editText.getText().length());
                materialDialog.show();
            }
        }
        // Returning false reports every click as not consumed, whichever item was chosen.
        return false;
    }
}
