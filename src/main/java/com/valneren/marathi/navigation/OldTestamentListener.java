/*
 * Button listener that passes the first testament label, matching the text HomeFragment puts on
 * that button, to saveTestament.
 */
package com.valneren.marathi.navigation;

import android.view.View;

class OldTestamentListener implements View.OnClickListener {

    final HomeFragment fragment;

    OldTestamentListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.saveTestament("जुना करार");
    }
}
