/*
 * Drives the app from Home through books, chapters and verses against the sample database. It
 * checks both what the screens show and the flags written to CHAPT_VIEW and BIBLE_WORDS. Each test
 * runs on a fresh app, so flags set with execute are in place before the screens are built. idle
 * is called wherever a background write must finish before a flag is read. In the flag columns, 0
 * means read or favourite and 1 means not.
 */
package com.valneren.marathi;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valneren.marathi.database.BibleQueries;
import com.valneren.marathi.database.BibleUpdater;
import com.valneren.marathi.database.QueryResult;
import com.valneren.marathi.database.SettingsReader;
import com.valneren.marathi.database.SettingsWriter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reading path from Home: books, chapters, verses and the chapter menu.
 */
public class ReadingTest extends AppTestBase {
    /**
     * The first Old Testament book of the sample, which has three chapters.
     */
    static final String GENESIS = "उत्पत्ति";

    /**
     * Returns the flag as text, "0" once read, or null if the chapter has no row.
     */
    private String readFlag(int chapter) {
        return value("select READ_FLG from CHAPT_VIEW where SAINT_NM = ? and CHPTER_NUM = ?",
                GENESIS, String.valueOf(chapter));
    }

    private String favFlag(int chapter) {
        return value("select FAV_FLG from CHAPT_VIEW where SAINT_NM = ? and CHPTER_NUM = ?",
                GENESIS, String.valueOf(chapter));
    }

    /**
     * Binds a fresh row rather than using the one on screen. Its buttons still work, and a later
     * check on the same object sees what their handlers changed.
     */
    private View row(int position) {
        ListView listView = list(R.id.bookslist);
        return listView.getAdapter().getView(position, null, listView);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void testamentButtonListsThatTestamentsBooks() {
        // The sample's New Testament holds two books, and the button also retitles the activity.
        click(activity.findViewById(R.id.newtestament));
        assertEquals("नवा करार", activity.getTitle().toString());
        ListAdapter books = list(R.id.bookslist).getAdapter();
        assertEquals(2, books.getCount());
        assertEquals("मत्तय", books.getItem(0));
        assertEquals("योहान", books.getItem(1));
    }

    @Test
    public void bookListsOneRowAChapterLabelledFromTheDatabase() {
        // Chapter 2 is made read and favourite before the book opens, while chapter 1 keeps the
        // sample's unset flags.
        execute("update CHAPT_VIEW set READ_FLG = 0, FAV_FLG = 0 where SAINT_NM = ? and CHPTER_NUM = 2", GENESIS);
        openBook(R.id.oldtestament, 0);
        assertEquals(GENESIS, activity.getTitle().toString());
        assertEquals(3, list(R.id.bookslist).getAdapter().getCount());
        View unread = row(0);
        // The label is built from tabs and a double space around the number, so the text must
        // match exactly.
        assertEquals("\tअध्याय  \t1", text(unread, R.id.chapter));
        // Labels name the action each button offers, so an unread chapter shows "Read".
        assertEquals("Read", text(unread, R.id.read));
        assertEquals("Favourite", text(unread, R.id.favourite));
        assertEquals(Color.BLACK, ((TextView) unread.findViewById(R.id.chapter)).getCurrentTextColor());
        View readFavourite = row(1);
        assertEquals("Unread", text(readFavourite, R.id.read));
        assertEquals("Unfavourite", text(readFavourite, R.id.favourite));
        // A favourite chapter is green even though it is also read.
        assertEquals(activity.getResources().getColor(R.color.green),
                ((TextView) readFavourite.findViewById(R.id.chapter)).getCurrentTextColor());
    }

    @Test
    public void readButtonTogglesTheChaptersReadState() {
        openBook(R.id.oldtestament, 0);
        View row = row(0);
        Button read = (Button) row.findViewById(R.id.read);
        // The click writes the flag and relabels the button; the idle inside click lets any queued
        // write finish before the flag is read.
        click(read);
        assertEquals("Unread", read.getText().toString());
        assertEquals("0", readFlag(1));
        // The grey colour means read but not favourite.
        assertEquals(Color.parseColor("#757575"), ((TextView) row.findViewById(R.id.chapter)).getCurrentTextColor());
        click(read);
        assertEquals("Read", read.getText().toString());
        assertEquals("1", readFlag(1));
    }

    @Test
    public void favouriteButtonTogglesTheChaptersFavouriteState() {
        openBook(R.id.oldtestament, 0);
        // Chapter 3, the last, starts neither read nor favourite.
        View row = row(2);
        TextView chapter = (TextView) row.findViewById(R.id.chapter);
        Button favourite = (Button) row.findViewById(R.id.favourite);
        click(favourite);
        assertEquals("Unfavourite", favourite.getText().toString());
        // Favouriting turns the chapter's title green while it is still unread.
        assertEquals(activity.getResources().getColor(R.color.green), chapter.getCurrentTextColor());
        assertEquals("0", favFlag(3));
        click(favourite);
        assertEquals("Favourite", favourite.getText().toString());
        assertEquals(Color.BLACK, chapter.getCurrentTextColor());
        assertEquals("1", favFlag(3));
    }

    @Test
    public void chapterRowOpensItsVersesAndTheLastVerseMarksItRead() {
        openBook(R.id.oldtestament, 0);
        // Row 1 opens chapter 2, and the same list id now holds its verses.
        clickRow(R.id.bookslist, 1);
        assertEquals(GENESIS + " : 2", activity.getTitle().toString());
        ListAdapter verses = list(R.id.bookslist).getAdapter();
        assertEquals(3, verses.getCount());
        assertEquals("The rivers ran through the green valley.", text(row(0), R.id.textchapters));
        // The number column shows the verse number, starting at 1 in the first row.
        assertEquals("1", text(row(0), R.id.chapter));
        assertEquals("Rest came on the seventh day.", text(row(2), R.id.textchapters));
        // The flag check follows the binding of the last verse by row(2) above; this idle lets the
        // queued write land first.
        idle();
        assertEquals("0", readFlag(2));
        // Chapter 1 was never opened, so it stays unread.
        assertEquals("1", readFlag(1));
    }

    @Test
    public void chapterMenuMovesBetweenChapters() {
        openBook(R.id.oldtestament, 0);
        clickRow(R.id.bookslist, 0);
        // Chapter 1 is first, so its menu has no Previous Chapter, and the last chapter's menu has
        // no Next Chapter.
        assertEquals(Arrays.asList("Next Chapter", "Favourite Chapter", "Add Note"), menuTitles());
        clickMenu("Next Chapter");
        assertEquals(GENESIS + " : 2", activity.getTitle().toString());
        assertEquals("The rivers ran through the green valley.", text(row(0), R.id.textchapters));
        // The menu is rebuilt for each chapter, so a middle chapter offers both directions.
        assertEquals(Arrays.asList("Previous Chapter", "Next Chapter", "Favourite Chapter", "Add Note"), menuTitles());
        clickMenu("Next Chapter");
        assertEquals(GENESIS + " : 3", activity.getTitle().toString());
        assertEquals(Arrays.asList("Previous Chapter", "Favourite Chapter", "Add Note"), menuTitles());
        clickMenu("Previous Chapter");
        assertEquals(GENESIS + " : 2", activity.getTitle().toString());
    }

    @Test
    public void favouriteChapterMenuMarksTheChapterFavourite() {
        openBook(R.id.oldtestament, 0);
        clickRow(R.id.bookslist, 1);
        clickMenu("Favourite Chapter");
        // The toast names the book and chapter after a colon, and only chapter 2 becomes
        // favourite.
        assertEquals(GENESIS + " : 2 Added to Favourite Chapters", ShadowToast.getTextOfLatestToast());
        assertEquals("0", favFlag(2));
        assertEquals("1", favFlag(1));
    }

    @Test
    public void addNoteShowsTheSavedNoteAndOkSavesANewOne() {
        openBook(R.id.oldtestament, 0);
        clickRow(R.id.bookslist, 0);
        clickMenu("Add Note");
        MaterialDialog dialog = latestDialog();
        // No note has been saved yet, so the dialog's text view starts empty.
        assertEquals("", ((TextView) dialog.getCustomView()).getText().toString());
        ((TextView) dialog.getCustomView()).setText("A first note");
        // The positive button saves the note and closes the dialog.
        click(dialog.getActionButton(DialogAction.POSITIVE));
        assertFalse(dialog.isShowing());
        assertEquals("A first note",
                new BibleQueries(activity).getChapterNotes("CHAPT_VIEW", GENESIS, 1).displayLines.get(0));
        clickMenu("Add Note");
        // Opening the dialog again reads the saved note back into it.
        assertEquals("A first note", ((TextView) latestDialog().getCustomView()).getText().toString());
    }

    @Test
    public void tappingAVerseInAChapterSharesItOrMakesItFavourite() {
        openBook(R.id.oldtestament, 0);
        clickRow(R.id.bookslist, 0);
        // Row 1 of chapter 1 is verse 2, and the dialog title is built from its book, chapter and
        // verse.
        clickRow(R.id.bookslist, 1);
        MaterialDialog menu = latestDialog();
        assertEquals(GENESIS + " 1 : 2", menu.getTitleView().getText().toString());
        // Item 0 is Share. The activity started is the chooser, which carries the send intent as
        // EXTRA_INTENT.
        chooseItem(menu, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(GENESIS + " 1 : 2 - Light came over the hills at morning.\nhttps://share.example/app",
                send.getStringExtra(Intent.EXTRA_TEXT));

        // Tapping the row again opens a new dialog, which latestDialog then returns; item 1
        // favourites the verse.
        clickRow(R.id.bookslist, 1);
        chooseItem(latestDialog(), 1);
        assertEquals("0", value("select FAV_FLG from BIBLE_WORDS where SAINT_NM = ? and CHPTER_NUM = 1 and VERSUS = 2", GENESIS));
        // Verse 1 of the same chapter keeps 1, so only the tapped verse changes.
        assertEquals("1", value("select FAV_FLG from BIBLE_WORDS where SAINT_NM = ? and CHPTER_NUM = 1 and VERSUS = 1", GENESIS));
    }

    @Test
    public void settingsReadBackWhatWasWritten() {
        // Only setting 3 is written here; the other two reads pin the values found without any
        // write.
        new SettingsWriter(activity).setSetting(3, 45);
        assertEquals(45, new SettingsReader(activity).getSetting(3));
        assertEquals(7, new SettingsReader(activity).getSetting(2));
        assertEquals(0, new SettingsReader(activity).getSetting(11));
    }

    @Test
    public void recentReadsListReadChaptersNewestFirst() {
        // Two chapters are marked read with stamps some weeks apart. Chapter 3 carries the latest
        // stamp but is unread, so it must not appear.
        execute("update CHAPT_VIEW set READ_FLG = 0, READ_DT = '2026-03-05 10:00:00' where SAINT_NM = ? and CHPTER_NUM = 1", GENESIS);
        execute("update CHAPT_VIEW set READ_FLG = 0, READ_DT = '2026-04-07 09:00:00' where SAINT_NM = 'योहान' and CHPTER_NUM = 2");
        execute("update CHAPT_VIEW set READ_FLG = 1, READ_DT = '2026-05-01 09:00:00' where SAINT_NM = ? and CHPTER_NUM = 3", GENESIS);
        // A note's date comes from FAV_DT, and the list shows it day first.
        execute("update CHAPT_VIEW set notes = 'March', FAV_DT = '2026-03-28 10:00:00' where SAINT_NM = ? and CHPTER_NUM = 2", GENESIS);
        execute("update CHAPT_VIEW set notes = 'April', FAV_DT = '2026-04-02 10:00:00' where SAINT_NM = 'योहान' and CHPTER_NUM = 1");
        // One query object serves both lists, and notes too go newest first by their real date.
        BibleQueries queries = new BibleQueries(activity);
        assertEquals(Arrays.asList("योहान : 1\n02/04/2026 : April", GENESIS + " : 2\n28/03/2026 : March"),
                queries.getNotedChapters("CHAPT_VIEW").displayLines);
        QueryResult reads = queries.getRecentReads();
        // Recent reads come back in ids, each as the book, " :", the chapter, then the date day
        // first.
        assertArrayEquals(new String[]{"योहान :2 - Read on 07/04/2026", GENESIS + " :1 - Read on 05/03/2026"}, reads.ids);

        // A device set to Marathi still stamps a date that the date queries read.
        Locale locale = Locale.getDefault();
        // The locale is set only around the write, and finally restores the old one so later tests
        // are not affected.
        Locale.setDefault(new Locale("mr", "IN"));
        try {
            // Marking chapter 3 read stamps the current time, which makes it the newest read.
            new BibleUpdater(activity).setRead("CHAPT_VIEW", GENESIS, 3, 0);
        } finally {
            Locale.setDefault(locale);
        }
        // A stamp written under a Marathi default locale must still read back in the same
        // day-first form as today's date formatted with Locale.US.
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
        assertEquals(GENESIS + " :3 - Read on " + today, new BibleQueries(activity).getRecentReads().ids[0]);
    }
}
