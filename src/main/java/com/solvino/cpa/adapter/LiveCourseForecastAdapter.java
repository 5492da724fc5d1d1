/*
 * Lists a live-course schedule in a PinnedSectionListView. An item of type 1 becomes a month
 * header that stays pinned at the top while scrolling, and any other type becomes a session row
 * showing its LiveSubject's title, teacher, date and time period. The view type is read straight
 * from the item, so ListView recycling keeps header and session rows in separate pools.
 */
package com.solvino.cpa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvino.cpa.R;
import com.solvino.cpa.adapter.base.BaseItemAdapter;
import com.solvino.cpa.domain.LiveCourseForecast;
import com.solvino.cpa.domain.LiveSubject;
import com.solvino.cpa.view.PinnedSectionListView;

/**
 * Schedule rows: type 1 a pinned month header, type 0 a session.
 */
public class LiveCourseForecastAdapter extends BaseItemAdapter<LiveCourseForecast>
        implements PinnedSectionListView.PinnedSectionListAdapter {

    public LiveCourseForecastAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Types must stay within 0 and 1 to fit getViewTypeCount, since ListView indexes its
        // recycler pools by this value.
        return getItemAt(position).getType();
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveCourseForecast forecast = getItemAt(position);
        // The header layout's root is the TextView itself; its text is the item's name with 月
        // appended.
        if (forecast.getType() == 1) {
            if (convertView == null) convertView = inflater.inflate(R.layout.item_live_forecast_month, parent, false);
            ((TextView) convertView).setText(forecast.getName() + "月");
            return convertView;
        }
        // Any type other than 1 reaches this branch, so such an item must carry a LiveSubject.
        if (convertView == null) convertView = inflater.inflate(R.layout.item_banner_live_course, parent, false);
        LiveSubject subject = forecast.getLiveSubject();
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(subject.getName());
        ((TextView) convertView.findViewById(R.id.tv_teacher)).setText("讲师：" + subject.getTeacher());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(subject.getDate() + " " + subject.getTime_period());
        return convertView;
    }
}
