/*
 * Stand-in for the swipe layout library's adapter: a row is built once with generateView and
 * filled with fillValues each time it is shown. The row's swipe layout is a plain layout here.
 */
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class BaseSwipeAdapter extends BaseAdapter {

    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = generateView(position, parent);
        }
        // Unlike the library, no swipe open or closed state is bound to the row.
        fillValues(position, convertView);
        return convertView;
    }
}
