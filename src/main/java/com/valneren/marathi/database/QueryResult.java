/*
 * Plain holder filled by the BibleQueries methods; each method sets only the fields it needs, and
 * count gives the number of rows written.
 */
package com.valneren.marathi.database;

import android.graphics.Typeface;

import java.util.ArrayList;

public class QueryResult {
    public int count = 0;
    public String[] ids;
    public String[] saintNames;
    public String[] verseTexts;
    public int[] chapters;
    public int[] verseNumbers;
    public Typeface[] typefaces;
    public int[] readFlags;
    public int[] favFlags;
    public ArrayList labels;
    public ArrayList displayLines;
    public ArrayList saintNameList;
    public ArrayList chapterList;
    public ArrayList verseList;
}
