/*
 * Keeps the number and verse views of a versesadapter row for reuse.
 */
package com.valneren.marathi.adapters;

import android.widget.TextView;

class VersesViewHolder 
{    
    TextView verseText;
    TextView numberText;
}
