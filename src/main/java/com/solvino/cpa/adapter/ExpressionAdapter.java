/*
 * Backs a grid of twelve emoticon characters held in a static array, one centred 24sp TextView per
 * cell. Positions index that array directly, so the count, items, ids and views all follow the
 * same order. A tap passes the cell's character and the tapped view's background to the listener
 * given at construction; the adapter itself never sets a background.
 */
package com.solvino.cpa.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Emoticon grid; a tap hands the emoticon to the listener.
 */
public class ExpressionAdapter extends BaseAdapter {

    public interface OnBrowClickListener {
        void onBrowClick(String name, Drawable drawable);
    }

    private static final String[] NAMES = {"😀", "😂", "😊", "😍", "😮", "😢", "😡", "👍", "👏", "🙏", "🌹", "❤"};
    private final Context context;
    private final OnBrowClickListener listener;

    public ExpressionAdapter(Context context, OnBrowClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return NAMES.length;
    }

    @Override
    public Object getItem(int position) {
        return NAMES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is, and gravity, size, text and click listener are all
        // set again below, so nothing from its earlier position survives.
        TextView view = convertView != null ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(24);
        view.setText(NAMES[position]);
        // A fresh listener replaces the recycled one on each bind, so the captured position always
        // matches the text shown.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBrowClick(NAMES[position], v.getBackground());
            }
        });
        return view;
    }
}
