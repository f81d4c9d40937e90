/*
 * Stand-in for the navigation drawer library that MainActivity extends: an AppCompatActivity with
 * a Toolbar as its action bar, a drawer that lists the sections added in init and a content frame
 * that shows one android.app.Fragment page at a time. The first section opens at the start.
 */
package it.neokree.materialnavigationdrawer;

import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public abstract class MaterialNavigationDrawer extends AppCompatActivity
        implements FragmentManager.OnBackStackChangedListener, AdapterView.OnItemClickListener {

    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private final List<String> titles = new ArrayList<>();
    private final List<Fragment> sections = new ArrayList<>();
    private String sectionTitle;
    private DrawerLayout drawer;
    private Toolbar toolbar;
    private FrameLayout content;

    /**
     * Adds the sections with addSection.
     */
    protected abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = new Toolbar(this);
        toolbar.setBackgroundColor(Color.rgb(0x3F, 0x51, 0xB5));
        toolbar.setTitleTextColor(Color.WHITE);
        content = new FrameLayout(this);
        content.setId(View.generateViewId());
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(toolbar, MATCH, ViewGroup.LayoutParams.WRAP_CONTENT);
        page.addView(content, MATCH, MATCH);
        ListView sectionList = new ListView(this);
        sectionList.setBackgroundColor(Color.WHITE);
        sectionList.setOnItemClickListener(this);
        drawer = new DrawerLayout(this);
        drawer.addView(page, MATCH, MATCH);
        drawer.addView(sectionList, new DrawerLayout.LayoutParams(
                (int) (280 * getResources().getDisplayMetrics().density), MATCH, Gravity.START));
        setContentView(drawer);
        setSupportActionBar(toolbar);
        DrawerArrowDrawable drawerIcon = new DrawerArrowDrawable(this);
        drawerIcon.setColor(Color.WHITE);
        toolbar.setNavigationIcon(drawerIcon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer.openDrawer(Gravity.START);
            }
        });
        getFragmentManager().addOnBackStackChangedListener(this);
        init(savedInstanceState);
        sectionList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        if (savedInstanceState == null) {
            onItemClick(sectionList, null, 0, 0);
        }
    }

    /**
     * The library's addSection takes a section object made with newSection; here a title and
     * fragment are passed directly.
     */
    public void addSection(String title, Fragment fragment) {
        titles.add(title);
        sections.add(fragment);
    }

    /**
     * Opens a section from the drawer, leaving the pages opened before it.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        sectionTitle = titles.get(position);
        replacePage(sections.get(position), sectionTitle);
        drawer.closeDrawers();
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Opens a page as a child of the current one: back returns to the current page and its title.
     */
    public void openChildPage(Fragment fragment, String title) {
        getFragmentManager().beginTransaction().replace(content.getId(), fragment)
                .setBreadCrumbTitle(title).addToBackStack(null).commit();
        setTitle(title);
    }

    /**
     * Shows a page in place of the current one.
     */
    public void replacePage(Fragment fragment, String title) {
        getFragmentManager().beginTransaction().replace(content.getId(), fragment).commit();
        setTitle(title);
    }

    @Override
    public void onBackStackChanged() {
        FragmentManager fragmentManager = getFragmentManager();
        int count = fragmentManager.getBackStackEntryCount();
        setTitle(count == 0 ? sectionTitle
                : fragmentManager.getBackStackEntryAt(count - 1).getBreadCrumbTitle());
    }
}
