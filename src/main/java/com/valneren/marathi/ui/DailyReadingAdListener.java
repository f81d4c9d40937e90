/*
 * Reloads the fragment's interstitial each time it closes, so another ad is ready next time.
 */
package com.valneren.marathi.ui;

import com.google.android.gms.ads.AdListener;

class DailyReadingAdListener extends AdListener {
    final DailyReadingFragment fragment;

    DailyReadingAdListener(DailyReadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
        fragment.loadAd();
    }
}
