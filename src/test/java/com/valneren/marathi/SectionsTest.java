/*
 * Checks the favourite chapters, favourite verses and notes pages, then the intro. Each section
 * test first creates its data through the book pages (stars, verse dialogs, chapter menus). It
 * then opens the section from the drawer and reads the page straight out of the content frame.
 * Swipe lists are dismissed row by row and the database flags compared, while the intro test runs
 * IntroActivity alone and relaunches the main activity.
 */
package com.valneren.marathi;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;
import com.valneren.marathi.intro.Intro2Fragment;
import com.valneren.marathi.intro.Intro3Fragment;
import com.valneren.marathi.intro.Intro4Fragment;
import com.valneren.marathi.intro.IntroActivity;
import com.valneren.marathi.intro.IntroFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Favourite Chapters, Favourite Verses and Notes sections, and the intro.
 */
public class SectionsTest extends AppTestBase {
    /**
     * Drawer positions, following the two used by the search and daily-reading tests.
     */
    static final int FAVOURITE_CHAPTERS = 3, FAVOURITE_VERSES = 4, NOTES = 5;

    /** The page the current section shows. */
    private View page() {
        // The toolbar's parent is the drawer's vertical layout, whose child 1 is the content
        // frame; child 0 of that frame is the root view of the fragment being shown.
        ViewGroup content = (ViewGroup) ((ViewGroup) activity.getToolbar().getParent()).getChildAt(1);
        return content.getChildAt(0);
    }

    private void dismissAndUndo(DynamicListView listView) {
        // Row 0 is dismissed and then restored with its undo button, after which row 1 is
        // dismissed twice. Each step advances the main looper by a second so timed dismiss work
        // runs first, and callers expect one row fewer with row 0 still first.
        listView.dismiss(0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(listView.getChildAt(0).findViewById(R.id.undo_row_undobutton));
        listView.dismiss(1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        listView.dismiss(1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        idle();
    }

    @Test
    public void favouriteChaptersAreListedAndASwipeTakesTheFavouriteOff() {
        openBook(R.id.oldtestament, 1);
        // The star of the first chapter row is tapped on a freshly built row view, while chapter 3
        // is made a favourite through its own page's menu, so both routes are covered.
        click(list(R.id.bookslist).getAdapter().getView(0, null, list(R.id.bookslist)).findViewById(R.id.favourite));
        clickRow(R.id.bookslist, 2);
        clickMenu("Favourite Chapter");
        openSection(FAVOURITE_CHAPTERS);
        DynamicListView listView = (DynamicListView) page();
        assertEquals(2, listView.getAdapter().getCount());
        // The spacing around अध्याय is part of the expected text.
        assertEquals("निर्गम :  अध्याय   1", rowText(listView, 0, R.id.text1));
        assertEquals("निर्गम :  अध्याय   3", rowText(listView, 1, R.id.text1));

        dismissAndUndo(listView);
        assertEquals(1, listView.getAdapter().getCount());
        assertEquals("निर्गम :  अध्याय   1", rowText(listView, 0, R.id.text1));
        // A FAV_FLG of 0 marks a favourite: the kept chapter still reads 0, and the swiped one is
        // back to 1.
        assertEquals("0", value("select FAV_FLG from CHAPT_VIEW where SAINT_NM = 'निर्गम' and CHPTER_NUM = 1"));
        assertEquals("1", value("select FAV_FLG from CHAPT_VIEW where SAINT_NM = 'निर्गम' and CHPTER_NUM = 3"));
    }

    @Test
    public void favouriteVersesAreListedAndASwipeTakesTheFavouriteOff() {
        openBook(R.id.newtestament, 0);
        clickRow(R.id.bookslist, 2);
        for (int verse : new int[]{1, 3}) {
            // Rows 1 and 3 of the chapter page are verses 2 and 4, as the list below shows.
            clickRow(R.id.bookslist, verse);
            chooseItem(latestDialog(), 1);
        }
        openSection(FAVOURITE_VERSES);
        DynamicListView listView = (DynamicListView) page();
        assertEquals(2, listView.getAdapter().getCount());
        assertEquals("मत्तय 3 : 2 - Salt keeps its taste in good hands.", rowText(listView, 0, R.id.textchapters));
        assertEquals("मत्तय 3 : 4 - Love your neighbour as yourself.", rowText(listView, 1, R.id.textchapters));

        dismissAndUndo(listView);
        assertEquals(1, listView.getAdapter().getCount());
        assertEquals("0", value("select FAV_FLG from BIBLE_WORDS where VERSUS_TXT like 'Salt%'"));
        assertEquals("1", value("select FAV_FLG from BIBLE_WORDS where VERSUS_TXT like 'Love your%'"));
    }

    @Test
    public void notesListTheChaptersWithANote() {
        openBook(R.id.newtestament, 1);
        clickRow(R.id.bookslist, 0);
        // The second note holds only spaces and goes on chapter 2, yet only the first chapter is
        // expected in the list.
        for (String note : new String[]{"Read again", "  "}) {
            clickMenu("Add Note");
            MaterialDialog dialog = latestDialog();
            ((TextView) dialog.getCustomView()).setText(note);
            click(dialog.getActionButton(DialogAction.POSITIVE));
            clickMenu("Next Chapter");
        }
        openSection(NOTES);
        android.widget.ListView notes = list(R.id.bookslist);
        assertEquals(1, notes.getAdapter().getCount());
        // The row shows the note's date in this pattern, so the expectation is built from today's
        // date.
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
        View row = notes.getAdapter().getView(0, null, notes);
        assertEquals("योहान : 1\n" + today + " : Read again",
                ((TextView) row.findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void theIntroPagesItsFourFragmentsOnTheFirstLaunchOnly() {
        assertEquals(IntroActivity.class.getName(), introIntent.getComponent().getClassName());
        IntroActivity intro = Robolectric.setupActivity(IntroActivity.class);
        ViewPager pager = (ViewPager) ((ViewGroup) intro.findViewById(android.R.id.content)).getChildAt(0);
        Class<?>[] pages = {IntroFragment.class, Intro2Fragment.class, Intro3Fragment.class, Intro4Fragment.class};
        assertEquals(4, pager.getAdapter().getCount());
        for (int i = 0; i < pages.length; i++) {
            // Each page is selected without scrolling, and running the looper lets the pager
            // attach its fragment. A page counts as shown once a fragment of the expected class
            // has a view.
            pager.setCurrentItem(i, false);
            ShadowLooper.idleMainLooper();
            boolean shown = false;
            for (Fragment fragment : intro.getSupportFragmentManager().getFragments()) {
                shown |= pages[i].isInstance(fragment) && fragment.getView() != null;
            }
            assertTrue(shown);
        }

        // A second launch of the main activity must start nothing, so the intro appears on the
        // first launch only.
        MainActivity second = Robolectric.setupActivity(MainActivity.class);
        assertNull(shadowOf(second).getNextStartedActivity());
    }
}
