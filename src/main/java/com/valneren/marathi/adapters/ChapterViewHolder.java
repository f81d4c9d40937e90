/*
 * Holds a chapter row's title text and its read and favourite buttons.
 */
package com.valneren.marathi.adapters;

import android.widget.TextView;

import com.gc.materialdesign.views.ButtonRectangle;

class ChapterViewHolder {

	TextView chapterText;
	ButtonRectangle readButton;
	ButtonRectangle favouriteButton;
}
