/*
 * Drives the search and daily-reading pages through the helpers of AppTestBase. Each test opens a
 * drawer section by position, acts on the page's widgets and lets queued work finish with idle().
 * It then checks toasts, list rows, saved preferences and database flags. Several tests first
 * rewrite CHAPT_VIEW with execute(), so the daily pick is steered by the data rather than by
 * chance.
 */
package com.valneren.marathi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.SearchView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Search and Daily Reading sections of the drawer.
 */
public class SearchAndDailyReadingTest extends AppTestBase {
    /**
     * Drawer positions passed to openSection.
     */
    static final int DAILY_READING = 1, SEARCH = 2;

    /**
     * Passing true submits the query at once, as pressing search on the keyboard would.
     */
    private void submit(String query) {
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery(query, true);
    }

    private String sharedText() {
        // Robolectric removes the started intent from its queue, so each call reads the next
        // share. The share is expected to be a chooser that wraps the real intent in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void searchListsEveryMatchingVerse() {
        openSection(SEARCH);
        submit("Love");
        idle();
        assertEquals("4 Results Found ", ShadowToast.getTextOfLatestToast());
        assertEquals(4, list(R.id.listView).getAdapter().getCount());
        assertEquals("उत्पत्ति 1 : 3 - Love made the first garden grow.", rowText(list(R.id.listView), 0, R.id.textchapters));
        assertEquals("योहान 3 : 3 - Love gave the greatest gift.", rowText(list(R.id.listView), 3, R.id.textchapters));

        submit("nowhere to be found");
        idle();
        assertEquals("No Results Found ", ShadowToast.getTextOfLatestToast());
        // A query with no match leaves the list without an adapter, not with an empty one.
        assertNull(list(R.id.listView).getAdapter());
    }

    @Test
    public void aNewSearchCancelsTheRunningOne() {
        openSection(SEARCH);
        submit("Love");
        // The second query goes in before idle() lets the first one finish. The single toast and
        // the lone wedding row show that the first search never reported.
        submit("wedding");
        idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(1, list(R.id.listView).getAdapter().getCount());
        assertEquals("योहान 2 : 1 - Water turned to wine at a wedding.", rowText(list(R.id.listView), 0, R.id.textchapters));
    }

    @Test
    public void tappingASearchResultSharesItOrMakesItFavourite() {
        openSection(SEARCH);
        submit("Love");
        idle();
        clickRow(R.id.listView, 2);
        MaterialDialog menu = latestDialog();
        assertEquals("मत्तय 3 : 4", menu.getTitleView().getText().toString());
        chooseItem(menu, 0);
        assertEquals("मत्तय 3 : 4 - Love your neighbour as yourself.\nhttps://share.example/app", sharedText());

        clickRow(R.id.listView, 2);
        chooseItem(latestDialog(), 1);
        // A FAV_FLG of 0 marks a favourite: the verse just chosen reads 0, while the untouched
        // verse in row 3 reads 1.
        assertEquals("0", value("select FAV_FLG from BIBLE_WORDS where VERSUS_TXT like 'Love your%'"));
        assertEquals("1", value("select FAV_FLG from BIBLE_WORDS where VERSUS_TXT like 'Love gave%'"));
    }

    @Test
    public void dailyReadingPicksAnUnreadChapterAndKeepsItForTheDay() {
        // Here a READ_FLG of 0 means read. Every chapter but निर्गम 2 is set to 0, so that
        // chapter, left at its seeded value, is the only one the page may pick.
        execute("update CHAPT_VIEW set READ_FLG = 0 where not (SAINT_NM = 'निर्गम' and CHPTER_NUM = 2)");
        openSection(DAILY_READING);
        SharedPreferences saved = activity.getSharedPreferences("DailyReading", 0);
        assertEquals("निर्गम", saved.getString("Book", null));
        assertEquals(2, saved.getInt("Chapter", 0));
        // Readingday packs the date as year * 1000 + day of year, so day 45 of year Y is stored as
        // Y*1000+45. Since a day of year never reaches 1000, each day gets its own value.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) * 1000 + Calendar.getInstance().get(Calendar.DAY_OF_YEAR),
                activity.getSharedPreferences("Network", 0).getInt("Readingday", -1));
        assertEquals(5, list(R.id.bookslistpage).getAdapter().getCount());
        // Row 0 is the chapter heading and row n holds verse n, so five rows are the heading and
        // four verses.
        assertEquals("निर्गम : 2", rowText(list(R.id.bookslistpage), 0, R.id.textchapters));
        assertEquals("A voice called his name from the flame.", rowText(list(R.id.bookslistpage), 4, R.id.textchapters));
        idle();
        assertEquals("0", value("select READ_FLG from CHAPT_VIEW where SAINT_NM = 'निर्गम' and CHPTER_NUM = 2"));

        // Marking योहान unread adds candidates, yet leaving and reopening the section must still
        // show the chapter saved for today.
        execute("update CHAPT_VIEW set READ_FLG = 1 where SAINT_NM = 'योहान'");
        openSection(0);
        openSection(DAILY_READING);
        assertEquals("निर्गम : 2", rowText(list(R.id.bookslistpage), 0, R.id.textchapters));

        clickRow(R.id.bookslistpage, 3);
        MaterialDialog menu = latestDialog();
        assertEquals("निर्गम 2 : 3", menu.getTitleView().getText().toString());
        chooseItem(menu, 0);
        assertEquals("निर्गम 2 : 3 - A fire burned but did not fade.\nhttps://share.example/app", sharedText());
        clickRow(R.id.bookslistpage, 3);
        chooseItem(latestDialog(), 1);
        assertEquals("0", value("select FAV_FLG from BIBLE_WORDS where VERSUS_TXT like 'A fire%'"));

        clickMenu("Show Ad");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void dailyReadingFallsBackToAnyChapterWhenAllAreRead() {
        execute("update CHAPT_VIEW set READ_FLG = 0");
        openSection(DAILY_READING);
        String book = activity.getSharedPreferences("DailyReading", 0).getString("Book", null);
        int chapter = activity.getSharedPreferences("DailyReading", 0).getInt("Chapter", 0);
        // With no unread chapter left, the page still picks one and shows the chapter it saved.
        assertEquals(book + " : " + chapter, rowText(list(R.id.bookslistpage), 0, R.id.textchapters));
    }

    @Test
    public void anEmptyPickSavesNothingAndSaysSo() {
        // With every _ID overwritten, the page has nothing to pick. It toasts, Readingday keeps
        // the -1 default (so nothing was saved), and the list gets no adapter.
        execute("update CHAPT_VIEW set _ID = ''");
        openSection(DAILY_READING);
        assertEquals("Unable to fetch data", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, activity.getSharedPreferences("Network", 0).getInt("Readingday", -1));
        assertNull(list(R.id.bookslistpage).getAdapter());
    }
}
