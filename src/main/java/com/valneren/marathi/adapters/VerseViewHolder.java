/*
 * Keeps a verse row's number and text views for reuse when recycled.
 */
package com.valneren.marathi.adapters;

import android.widget.TextView;

class VerseViewHolder 
{    
    TextView verseText;
    TextView numberText;
}
