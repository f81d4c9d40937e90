/*
 * Shows four introduction fragments as swipeable pages, in a ViewPager built in code rather than
 * from a layout.
 */
package com.valneren.marathi.intro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages the four intro fragments; MainActivity starts it on the first launch.
 */
public class IntroActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Fragment[] pages = {new IntroFragment(), new Intro2Fragment(),
                new Intro3Fragment(), new Intro4Fragment()};
        ViewPager viewPager = new ViewPager(this);
        // FragmentPagerAdapter attaches its pages under the pager's id and throws when there is
        // none, so a pager built in code needs one.
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The same instance is returned for a position each time. The adapter asks for it
                // only when its fragment manager holds no page for that position yet.
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        setContentView(viewPager);
    }
}
