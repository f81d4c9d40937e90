/*
 * Builds the start page with two testament buttons and opens the books page for whichever one is
 * pressed. Each button's listener calls saveTestament with the same label the button shows. That
 * label is stored as "Testament" in the "MyPref" preferences, which BooksFragment reads, and it
 * also becomes the child page's title. On a configuration change the fragment rebuilds its own
 * layout, so the portrait screen-size check runs again.
 */
package com.valneren.marathi.navigation;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.valneren.marathi.R;
import com.valneren.marathi.database.BibleQueries;

import it.neokree.materialnavigationdrawer.MaterialNavigationDrawer;

public class HomeFragment extends Fragment {

    /**
     * Writes the preference before opening the child page, because BooksFragment reads it in its
     * own onCreateView. The hosting activity must be a MaterialNavigationDrawer or the cast fails.
     */
    final void saveTestament(String testament) {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(
                "MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("Testament", testament);
        editor.apply();
        MaterialNavigationDrawer materialNavigationDrawer = (MaterialNavigationDrawer) getActivity();
        materialNavigationDrawer.openChildPage(new BooksFragment(), testament);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The old content is dropped and a fresh layout is inflated into the fragment's root view,
        // since the layout and the image visibility depend on orientation and screen height.
        ViewGroup viewGroup = (ViewGroup) getView();
        viewGroup.removeAllViewsInLayout();
        View view = onCreateView(getActivity().getLayoutInflater(), viewGroup, null);
        viewGroup.addView(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.biblefirstpage, container, false);
        Typeface typeFace = Typeface.createFromAsset(
                getActivity().getAssets(),
                "Roboto-Regular.ttf");
        int orientation = getActivity().getResources().getConfiguration().orientation;
        // Hide the image in portrait mode on short screens.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The display size is in pixels, so a portrait height of 320 hides the image while 640
            // keeps it.
            if (size.y <= 360) {
                ImageView imageView = (ImageView) rootView.findViewById(R.id.imageBible);
                imageView.setVisibility(View.GONE);
            }
        }

        BibleQueries bibleQueries = new BibleQueries(getActivity());
        bibleQueries.getRecentReads();
        Button oldTestament = (Button) rootView.findViewById(R.id.oldtestament);
        Button newTestament = (Button) rootView.findViewById(R.id.newtestament);

        oldTestament.setTypeface(typeFace);
        newTestament.setTypeface(typeFace);

        // These labels are the exact strings the two listeners pass to saveTestament.
        oldTestament.setText("जुना करार");
        newTestament.setText("नवा करार");

        oldTestament.setOnClickListener(new OldTestamentListener(this));
        newTestament.setOnClickListener(new NewTestamentListener(this));

        return rootView;
    }
}
