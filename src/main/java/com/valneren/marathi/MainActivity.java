/*
 * Builds the app's navigation drawer from six sections. The first time the activity starts, it
 * also opens the intro screens over the drawer.
 */
package com.valneren.marathi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.valneren.marathi.intro.IntroActivity;
import com.valneren.marathi.navigation.FavouriteChaptersFragment;
import com.valneren.marathi.navigation.FavouriteVersesFragment;
import com.valneren.marathi.navigation.HomeFragment;
import com.valneren.marathi.navigation.NotesFragment;
import com.valneren.marathi.search.SearchFragment;
import com.valneren.marathi.ui.DailyReadingFragment;

import it.neokree.materialnavigationdrawer.MaterialNavigationDrawer;

/**
 * The launcher: the drawer's sections, opening on Home, and the intro on the first launch only.
 */
public class MainActivity extends MaterialNavigationDrawer {

    @Override
    protected void init(Bundle savedInstanceState) {
        // The drawer opens on the first section added, so Home must stay first; openSection in the
        // tests also picks sections by this order.
        addSection("Home", new HomeFragment());
        addSection("Daily Reading", new DailyReadingFragment());
        addSection("Search", new SearchFragment());
        addSection("Favourite Chapters", new FavouriteChaptersFragment());
        addSection("Favourite Verses", new FavouriteVersesFragment());
        addSection("Notes", new NotesFragment());

        // getPreferences gives a file private to this activity, so the flag is kept for this
        // activity alone and lasts across restarts.
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        if (!preferences.getBoolean("IntroShown", false)) {
            // The flag is written before the intro starts, so leaving the intro early still counts
            // as shown.
            preferences.edit().putBoolean("IntroShown", true).apply();
            startActivity(new Intent(this, IntroActivity.class));
        }
    }
}
