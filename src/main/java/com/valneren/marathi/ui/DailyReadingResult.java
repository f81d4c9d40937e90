/*
 * Carries the id, book name and chapter number chosen for today.
 */
package com.valneren.marathi.ui;

public class DailyReadingResult {
    String id;
    String bookName;
    int chapterNumber;
}
