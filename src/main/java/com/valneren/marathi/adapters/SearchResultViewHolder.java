/*
 * Keeps a search result row's number and text views for reuse.
 */
package com.valneren.marathi.adapters;

import android.widget.TextView;

class SearchResultViewHolder 
{    
    TextView verseText;
    TextView numberText;
}
