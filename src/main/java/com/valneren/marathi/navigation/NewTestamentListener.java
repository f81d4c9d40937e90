/*
 * Button listener that passes the second testament label, the same text HomeFragment puts on that
 * button, to saveTestament.
 */
package com.valneren.marathi.navigation;

import android.view.View;

class NewTestamentListener implements View.OnClickListener {

    final HomeFragment fragment;

    NewTestamentListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.saveTestament("नवा करार");
    }
}
