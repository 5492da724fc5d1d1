/*
 * Presents video chapters as groups and their videos as children in an expandable list.
 * setChapters replaces the copied list and triggers a redraw; getGroupView and getChildView read
 * from it, recycle rows through holders kept as view tags, and size the text by the static
 * AppConfig.fontSizeLevel. Each child row also shows play, lock and jelly state from its Video,
 * and starts a local database query whose result fills the watched-position label on the main
 * thread.
 */
package com.solvino.cpa.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import com.solvino.cpa.AppConfig;
import com.solvino.cpa.R;
import com.solvino.cpa.data.source.local.DBTiController;
import com.solvino.cpa.domain.HaveseeVideo;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.domain.Video;
import com.solvino.cpa.domain.VideoChapter;
import com.solvino.cpa.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoChapterAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Owned by the adapter and replaced only through setChapters.
     */
    private List<VideoChapter> chapters = new ArrayList<>();
    private LayoutInflater inflater;
    private final DBTiController dbController;
    private User user;

    public VideoChapterAdapter(Context context, User user) {
        this.context = context;
        this.user = user;
        inflater = LayoutInflater.from(context);
        dbController = DBTiController.getInstance(context);
    }

    /**
     * Copies the caller's elements, so later edits to that list do not reach the adapter; a null
     * argument throws from addAll.
     */
    public void setChapters(List<VideoChapter> chapters) {
        this.chapters.clear();
        this.chapters.addAll(chapters);
        notifyDataSetChanged();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getGroupCount() {
        return chapters.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Needs a non-null getVideo_info for each chapter; an empty list gives a group without
        // children.
        return chapters.get(groupPosition).getVideo_info().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return chapters.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null for every position; getChildView reads the Video straight from chapters.
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions that shift when setChapters replaces the list, so they are reported as
        // unstable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder ;
        // A recycled row already holds its GroupHolder as its tag, set when the row was first
        // inflated below.
        if (convertView != null) {
            groupHolder = (GroupHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.group_item_fragment_video,null);
            groupHolder = new GroupHolder(convertView);
            convertView.setTag(groupHolder);
        }
        // getDimension returns pixels, so sizes are set with COMPLEX_UNIT_PX to avoid scaling
        // twice. fontSizeLevel 0 uses sp_13, 1 uses sp_13 + sp_4, and 2 uses sp_13 + 2 × sp_4. For
        // example, if these resolve to 26px and 8px, a count of 2 gives 42px. Any other count
        // leaves the recycled view at its previous size.
        float fontStep = context.getResources().getDimension(R.dimen.sp_4);
        float baseFont = context.getResources().getDimension(R.dimen.sp_13);
        if (AppConfig.fontSizeLevel == 0){
            groupHolder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,baseFont);
        } else if (AppConfig.fontSizeLevel == 1){
            groupHolder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,fontStep + baseFont);
        }else if (AppConfig.fontSizeLevel == 2){
            groupHolder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 2* fontStep + baseFont);
        }
        // The arrow follows the isExpanded argument the list passes in, so it changes as soon as
        // the group opens or closes.
        if(isExpanded){
            groupHolder.ivIsopen.setImageResource(R.drawable.video_icon_zhankai);
        }else{
            groupHolder.ivIsopen.setImageResource(R.drawable.live_icon_now_r);
        }

        // The title is set on every call because the recycled view may still show another
        // chapter's name.
        groupHolder.tvTitle.setText(chapters.get(groupPosition).getChapter_name());
        return convertView;


    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder ;
        // Recycled rows keep their ChildHolder as their tag, so each field keeps whatever the
        // previous video set unless it is reset below.
        if (convertView != null) {
            childHolder = (ChildHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.child_item_fragment_video,null);
            childHolder = new ChildHolder(convertView);
            convertView.setTag(childHolder);
        }
        // The cast requires getVideo_info to hold Video objects; anything else throws
        // ClassCastException.
        final Video video = (Video) chapters.get(groupPosition).getVideo_info().get(childPosition);

        // The total length text comes straight from getTotaltimes, with no formatting here.
        childHolder.tvTimeLong.setText(video.getTotaltimes());
        // Cleared at once so a recycled row does not show the previous video's watched time while
        // the query below is pending.
        childHolder.tvAlreadyWatch.setText("");
        // The dimensions and fontSizeLevel are read on every bind, so a changed level takes effect
        // the next time the row is drawn.
        float fontStep = context.getResources().getDimension(R.dimen.sp_4);
        float baseFont = context.getResources().getDimension(R.dimen.sp_13);
        // Same fontSizeLevel scale as the group title, applied to all four text views.
        if (AppConfig.fontSizeLevel == 0){
            childHolder.tvSection.setTextSize(TypedValue.COMPLEX_UNIT_PX,baseFont);
            childHolder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,baseFont);
            childHolder.tvAlreadyWatch.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseFont);
            childHolder.tvTimeLong.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseFont);
        } else if (AppConfig.fontSizeLevel == 1){
            childHolder.tvSection.setTextSize(TypedValue.COMPLEX_UNIT_PX,fontStep + baseFont);
            childHolder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,fontStep + baseFont);
            childHolder.tvAlreadyWatch.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontStep + baseFont);
            childHolder.tvTimeLong.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontStep + baseFont);
        }else if (AppConfig.fontSizeLevel == 2){
            childHolder.tvSection.setTextSize(TypedValue.COMPLEX_UNIT_PX, 2* fontStep + baseFont);
            childHolder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 2* fontStep + baseFont);
            childHolder.tvAlreadyWatch.setTextSize(TypedValue.COMPLEX_UNIT_PX, 2* fontStep + baseFont);
            childHolder.tvTimeLong.setTextSize(TypedValue.COMPLEX_UNIT_PX, 2* fontStep + baseFont);
        }
        // A type of -1 turns the row into a heading: only tvSection shows the name and the whole
        // llDownLayout is hidden. Any other type shows the name in tvTitle inside llDownLayout.
        if(video.getType() == -1){
            childHolder.tvSection.setText(video.getVideo_name());
            childHolder.llDownLayout.setVisibility(View.GONE);
            childHolder.tvSection.setVisibility(View.VISIBLE);
        } else{
            childHolder.llDownLayout.setVisibility(View.VISIBLE);
            childHolder.tvSection.setVisibility(View.GONE);
            childHolder.tvTitle.setText(video.getVideo_name());
        }
        childHolder.tvAlreadyWatch.setText("");
        // The playing video gets the play icon and highlighted title. In every branch the row
        // background depends only on AppConfig.isNightMode: dark when true, white otherwise.
        if(video.isShowing()){
            childHolder.ivState.setVisibility(View.VISIBLE);
            childHolder.ivState.setImageResource(R.drawable.video_icon_jie_play);
            childHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.color_cba162));
            if(AppConfig.isNightMode){
                childHolder.llWhole.setBackgroundResource(R.color.color_24241f);
                childHolder.llDownLayout.setBackgroundResource(R.color.color_24241f);
            }else{
                childHolder.llWhole.setBackgroundResource(R.color.white);
                childHolder.llDownLayout.setBackgroundResource(R.color.white);
            }
        }else{
            // Title color for rows that are not playing depends only on night mode, grey when it
            // is on and black when it is off, which replaces any highlight a recycled playing row
            // left.
            if(AppConfig.isNightMode) {
                childHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.color_888888));
            }else{
                childHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.color_000000));
            }
            // When isLockvideo is true the state icon is made invisible but keeps its space; when
            // it is false the lock drawable is shown.
            if(video.isLockvideo()){
                childHolder.ivState.setVisibility(View.INVISIBLE);
                if(AppConfig.isNightMode){
                    childHolder.llWhole.setBackgroundResource(R.color.color_24241f);
                    childHolder.llDownLayout.setBackgroundResource(R.color.color_24241f);
                }else{
                    childHolder.llWhole.setBackgroundResource(R.color.white);
                    childHolder.llDownLayout.setBackgroundResource(R.color.white);
                }
            }else{
                childHolder.ivState.setVisibility(View.VISIBLE);
                childHolder.ivState.setImageResource(R.drawable.video_icon_lock);
                if(AppConfig.isNightMode){
                    childHolder.llWhole.setBackgroundResource(R.color.color_24241f);
                    childHolder.llDownLayout.setBackgroundResource(R.color.color_24241f);
                }else{
                    childHolder.llWhole.setBackgroundResource(R.color.white);
                    childHolder.llDownLayout.setBackgroundResource(R.color.white);
                }
            }
        }
        // Exactly one of the two jelly icons is visible, chosen by isHaveaddjelly; setting both
        // each time undoes the recycled row's state.
        if(video.isHaveaddjelly()){
            childHolder.tv_add_jelly.setVisibility(View.VISIBLE);
            childHolder.tv_noadd_jelly.setVisibility(View.GONE);
        }else {
            childHolder.tv_add_jelly.setVisibility(View.GONE);
            childHolder.tv_noadd_jelly.setVisibility(View.VISIBLE);
        }
        // A final copy so the anonymous subscriber can still reach the holder after getChildView
        // has returned.
        final ChildHolder holder = childHolder;
        // No subscribeOn is applied, so the database lookup runs synchronously on the thread that
        // calls getChildView; observeOn only moves delivery of the result onto the main thread's
        // queue.
        Observable.create(new Observable.OnSubscribe<HaveseeVideo>() {
            @Override
            public void call(Subscriber<? super HaveseeVideo> subscriber) {
                try{
                    // Looks up the watched record for this video and the current user id; on any
                    // exception nothing is emitted and the label keeps the empty text set above.
                    subscriber.onNext(DBTiController.getInstance(context).getHaveseeVideo(video.getObjectId(),CommonUtil.getCurrentUserId()));
                }catch (Exception e){
                    e.toString();
                }
            }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<HaveseeVideo>() {
            @Override
            public void call(HaveseeVideo haveseeVideo) {
                // A missing record or a null seetimes shows 0 seconds; otherwise currentposition
                // is divided by 1000, so 95000 shows as 95 seconds.
                if(haveseeVideo!= null && haveseeVideo.getSeetimes() != null){
                    holder.tvAlreadyWatch.setText("观看至:"+haveseeVideo.getCurrentposition()/1000+"秒");
                }else{
                    holder.tvAlreadyWatch.setText("观看至:0秒");
                }
            }
        });
        return convertView;
    }

    private Video currentVideo;
    public void setCurrentVideo(Video currentVideo) {
        this.currentVideo = currentVideo;
    }

    static class ChildHolder {
        @Bind(R.id.tv_section)
        TextView tvSection;
        @Bind(R.id.iv_state)
        ImageView ivState;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_already_watch)
        TextView tvAlreadyWatch;
        @Bind(R.id.tv_time_long)
        TextView tvTimeLong;
        @Bind(R.id.ll_down_layout)
        LinearLayout llDownLayout;
        @Bind(R.id.ll_whole)
        LinearLayout llWhole;
        @Bind(R.id.tv_add_jelly)
        ImageView tv_add_jelly;
        @Bind(R.id.tv_noadd_jelly)
        ImageView tv_noadd_jelly;
        ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class GroupHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.iv_isopen)
        ImageView ivIsopen;

        /**
         * Same binding, for the group row's title and arrow fields.
         */
        GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    // 放大 TextView 的字体
    public static void enlargeTextSize(TextView tv,float sizeDelta){
        // Adds sizeDelta pixels to the current size rather than multiplying it. For example, 30px
        // with 4 becomes 34px. Each call grows the text again.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,tv.getTextSize() + sizeDelta);

    }
}
