/*
 * Shows one chapter a day, plus an interstitial ad. When the view is created, it compares today's
 * stamp with the one stored under Readingday in the Network preferences. On a new day it starts
 * DailyReadingTask, which picks, shows and saves a chapter and then stores the stamp. On the same
 * day it shows the book and chapter saved in the DailyReading preferences. The ad loads in
 * onCreate, reloads through DailyReadingAdListener when closed, and is shown by
 * ToolbarMenuListener.
 */
package com.valneren.marathi.ui;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valneren.marathi.R;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

import it.neokree.materialnavigationdrawer.MaterialNavigationDrawer;

public class DailyReadingFragment extends Fragment {
    DailyReadingTask loadTask;
    InterstitialAd interstitialAd;
    AdRequest adRequest;
    boolean isTaskRunning = false;

  /*
   * Loads the interstitial with a new ad request
   * */
    final void loadAd() {
        adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getString(R.string.interstitalAdId));
        interstitialAd.setAdListener(new DailyReadingAdListener(this));
        // The first request goes out here, before the menu exists, so an ad can already be loaded
        // by the first toolbar click.
        loadAd();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menudailyreading, menu);
        super.onCreateOptionsMenu(menu, inflater);
        // The cast requires the host activity to be a MaterialNavigationDrawer.
        Toolbar toolbar = ((MaterialNavigationDrawer) getActivity()).getToolbar();
        assert toolbar != null;
        toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dailyReadingView = inflater.inflate(R.layout.dailyreadingpage, container, false);
        ProgressBarCircularIndeterminate progressBar = (ProgressBarCircularIndeterminate) dailyReadingView.findViewById(R.id.progressBar2);
        ListView listView = (ListView) dailyReadingView.findViewById(R.id.bookslistpage);
        Calendar calendar = Calendar.getInstance();
        // The year and the day of the year together, so each date has its own value.
        int todayDay = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);

        // The default -1 never equals a day, so the first run always picks a chapter.
        int dayOfLastBook = getActivity().getSharedPreferences("Network", Context.MODE_PRIVATE).getInt("Readingday", -1);

        if (todayDay != dayOfLastBook) {
            isTaskRunning = true;
            loadTask = new DailyReadingTask(getActivity(), listView, progressBar);
            loadTask.execute();
        } else {
            // Missing entries fall back to an empty book name and chapter 1.
            SharedPreferences preferences = getActivity().getSharedPreferences("DailyReading", Context.MODE_PRIVATE);
            ChapterVersesController chapterVersesController = new ChapterVersesController(getActivity(), listView);
            chapterVersesController.showChapter(preferences.getString("Book", ""),
                    preferences.getInt("Chapter", 1));
        }

        return dailyReadingView;
    }

    @Override
    public void onStop() {
        // cancel(true) may interrupt the background query, and a cancelled task runs onCancelled
        // instead of onPostExecute, so it does not bind this view's list after the fragment stops.
        if (isTaskRunning)
            loadTask.cancel(true);
        super.onStop();
    }
}
