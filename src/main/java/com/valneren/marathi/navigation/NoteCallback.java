/*
 * Saves a chapter note when the note dialog's positive button is pressed. It reads the text from
 * the dialog's custom view, which is the EditText the menu listener filled. It stores that text in
 * CHAPT_VIEW for the book and chapter held by the listener's VersesFragment.
 */
package com.valneren.marathi.navigation;

import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valneren.marathi.database.BibleUpdater;

class NoteCallback extends MaterialDialog.ButtonCallback {

    final VersesMenuListener listener;

    NoteCallback(VersesMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        EditText editText = (EditText) dialog.getCustomView();
        BibleUpdater bibleUpdater = new BibleUpdater(listener.versesFragment.getActivity());
        bibleUpdater.saveNotes(
                "CHAPT_VIEW",
                listener.versesFragment.bookName,
                listener.versesFragment.chapter,
                editText.getText().toString());
    }

}
