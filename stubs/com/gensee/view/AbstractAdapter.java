// Stand-in for the GenSee demo's list adapter base.
package com.gensee.view;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

public abstract class AbstractAdapter<T> extends BaseAdapter {
    protected Context context;

    public AbstractAdapter(Context context) {
        this.context = context;
    }

    protected abstract View createView();

    protected abstract AbstractViewHolder createViewHolder(View view);

    protected abstract class AbstractViewHolder {
        public abstract void init(int position);
    }
}
