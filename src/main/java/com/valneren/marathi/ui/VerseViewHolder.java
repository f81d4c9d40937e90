/*
 * Keeps a verse row's two text views, stored as the row's tag.
 */
package com.valneren.marathi.ui;

import android.widget.TextView;

class VerseViewHolder {
   TextView verseTextView,numberTextView;

}
