/*
 * Keeps a favourite-chapter row's text view so recycled rows skip lookups.
 */
package com.valneren.marathi.adapters;

import android.widget.TextView;

class FavChapterViewHolder 
{    
    TextView textView;
}
