/*
 * Shows the fragment's interstitial on any toolbar menu click, but only once it has loaded;
 * returning false leaves the click unhandled for other handling.
 */
package com.valneren.marathi.ui;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    final DailyReadingFragment fragment;

    ToolbarMenuListener(DailyReadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (fragment.interstitialAd.isLoaded())
            fragment.interstitialAd.show();
        return false;
    }
}
