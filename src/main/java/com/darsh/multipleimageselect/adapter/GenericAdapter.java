package com.darsh.multipleimageselect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Base of the album and image grids: holds the items and the side of a square thumbnail, a third
 * of the screen's width.
 */
public abstract class GenericAdapter<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected ArrayList<T> items;
    protected int size;

    public GenericAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        // Three thumbnails fill the screen width; for example, 1080 px wide gives 360 px squares,
        // and integer division drops any remainder.
        size = context.getResources().getDisplayMetrics().widthPixels / 3;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }
}
