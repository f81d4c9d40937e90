/*
 * Handles the choice made in a verse's dialog. Share sends the verse reference, its text and a
 * link line as plain text through a chooser. Every other item shows a toast and starts a
 * DatabaseUpdateTask that writes the verse as a favourite. position comes from the list, and
 * because the heading sits at index 0, it is also the index into the verse arrays.
 */
package com.valneren.marathi.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valneren.marathi.tasks.DatabaseUpdateTask;

class ShareDialogListener implements MaterialDialog.ListCallback{
    final VerseItemClickListener listener;
    final int position;

    ShareDialogListener(VerseItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // The item text must equal Share exactly; any other item, whatever its label, takes the
        // favourite branch.
        if (text.equals("Share")) {
            String verseText = listener.bookName + " " + listener.chapterNumber +
                    " : " + listener.verses.verseNumbers[position] + " - " + listener.verses.verseTexts[position]+"\n"+"https://share.example/app";
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, verseText);
            // createChooser asks the user to pick the target app on each share.
            listener.controller.context.startActivity(Intent.createChooser(sendIntent, "Share With it"));


        } else {
            Toast.makeText(listener.controller.context,
                    listener.bookName + " " + listener.chapterNumber +
                            " : " + listener.verses.verseNumbers[position] + " Added to Favourite Verses", Toast.LENGTH_SHORT).show();
            // The verse number goes into the verseId slot, and the flag is 0.
            new DatabaseUpdateTask(listener.controller.context, "BIBLE_WORDS",
                    listener.bookName, listener.chapterNumber,
                    listener.verses.verseNumbers[position],
                    listener.verses.verseTexts[position], 0, "FAVOURTIEVERSES").execute();
        }
    }
}
