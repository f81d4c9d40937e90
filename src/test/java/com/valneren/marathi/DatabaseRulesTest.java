/*
 * Works on the app's sample database through AppTestBase, setting flags with raw SQL and reading
 * them back after each query or update.
 */
package com.valneren.marathi;

import android.graphics.Color;

import com.valneren.marathi.database.BibleQueries;
import com.valneren.marathi.database.BibleUpdater;
import com.valneren.marathi.database.QueryResult;
import com.valneren.marathi.tasks.DatabaseUpdateTask;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

/**
 * The rules the app rests on: what the flags mean on a chapter row, and what each update touches.
 */
public class DatabaseRulesTest extends AppTestBase {
    static final String GENESIS = "उत्पत्ति";
    /**
     * This is the text of verse 2 of chapter 1 of GENESIS in the sample. It is reused on another
     * book's row so that matching by text and matching by position can be told apart.
     */
    static final String LIGHT = "Light came over the hills at morning.";

    private String verseFlag(String book, int chapter, int verse) {
        return value("select FAV_FLG from BIBLE_WORDS where SAINT_NM = ? and CHPTER_NUM = ? and VERSUS = ?",
                book, String.valueOf(chapter), String.valueOf(verse));
    }

    @Test
    public void chapterStatusTurnsFlagsIntoLabelsColoursAndFonts() {
        // A flag of 0 means read or favourite, and each label names the action its button offers,
        // so a read chapter shows "Unread". The colour is green for a favourite, grey for read
        // only, and black for neither.
        execute("update CHAPT_VIEW set READ_FLG = 0, FAV_FLG = 0 where SAINT_NM = ? and CHPTER_NUM = 1", GENESIS);
        execute("update CHAPT_VIEW set READ_FLG = 0 where SAINT_NM = ? and CHPTER_NUM = 2", GENESIS);
        QueryResult status = new BibleQueries(activity).getChapterStatus("CHAPT_VIEW", GENESIS, 1);
        assertArrayEquals(new String[]{"Unread", "Unread", "Read"}, status.saintNames);
        assertArrayEquals(new String[]{"Unfavourite", "Favourite", "Favourite"}, status.verseTexts);
        assertArrayEquals(new int[]{activity.getResources().getColor(R.color.green),
                Color.parseColor("#757575"), Color.BLACK}, status.readFlags);
        // The two read chapters share a typeface, and the unread one differs.
        assertSame(status.typefaces[0], status.typefaces[1]);
        assertNotSame(status.typefaces[1], status.typefaces[2]);
    }

    @Test
    public void eachUpdateActionTouchesOnlyItsOwnRows() {
        // The columns run book, chapter, verse, text and flag; a flag of 1 leaves the new verse
        // not favourite.
        execute("insert into BIBLE_WORDS values ('मत्तय', 1, 4, ?, 1)", LIGHT);
        new DatabaseUpdateTask(activity, "BIBLE_WORDS", GENESIS, 1, 2, LIGHT, 0, "FAVOURTIEVERSES").execute();
        new DatabaseUpdateTask(activity, "CHAPT_VIEW", GENESIS, 2, 0, "UPDATEREADCHAPTERS").execute();
        new DatabaseUpdateTask(activity, "CHAPT_VIEW", GENESIS, 3, 0, "UNKNOWN").execute();
        // The three tasks only queue until this idle runs them.
        idle();
        assertEquals("0", verseFlag(GENESIS, 1, 2));
        // The task keys by book, chapter and verse, so the other verse with the same text keeps 1.
        assertEquals("1", verseFlag("मत्तय", 1, 4));
        // Chapter 2 is now read, and the unknown action leaves chapter 3 as it was.
        assertEquals("0|1", value("select group_concat(READ_FLG, '|') from CHAPT_VIEW where SAINT_NM = ? and CHPTER_NUM in (2, 3)", GENESIS));
        assertEquals("1", value("select FAV_FLG from CHAPT_VIEW where SAINT_NM = ? and CHPTER_NUM = 3", GENESIS));

        new BibleUpdater(activity).setFavourite("BIBLE_WORDS", LIGHT, 0);
        // setFavourite keys by verse text, so the same words in another book change too.
        assertEquals("0", verseFlag("मत्तय", 1, 4));
    }

    @Test
    public void blankVersesAreLeftOutOfAChapter() {
        execute("insert into BIBLE_WORDS values (?, 1, 5, '   ', 1)", GENESIS);
        // The sample's four verses stay, and the whitespace-only fifth is left out.
        assertEquals(4, new BibleQueries(activity).getChapterVerses("BIBLE_WORDS", GENESIS, 1).verseTexts.length);
    }
}
