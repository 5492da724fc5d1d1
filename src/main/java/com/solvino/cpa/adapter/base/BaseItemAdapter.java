/*
 * Base ListView adapter whose rows live in a list replaced as a whole through setData; it exposes
 * the shared inflater to subclass getView code, and row ids are simply positions.
 */
package com.solvino.cpa.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list of items; subclasses write getView.
 */
public abstract class BaseItemAdapter<T> extends BaseAdapter {

    protected LayoutInflater inflater;
    protected List<T> items = new ArrayList<>();

    public BaseItemAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<T> data) {
        // Null becomes an empty list so getCount stays valid; a given list is kept by reference,
        // not copied, and the refresh is signalled at once.
        items = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public T getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
