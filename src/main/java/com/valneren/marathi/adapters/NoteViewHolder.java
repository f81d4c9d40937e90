/*
 * Keeps a note row's text view for reuse when the row is recycled.
 */
package com.valneren.marathi.adapters;

import android.widget.TextView;

class NoteViewHolder 
{    
    TextView textView;
}
