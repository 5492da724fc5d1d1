/*
 * Presents chapters as groups and their sections (Jie) as children in an expandable list, each row
 * showing a name, a done/total count and a progress bar. setChapters replaces the copied list and
 * triggers a redraw; getGroupView and getChildView then read straight from that list, recycling
 * rows through holders stored as view tags. Tapping a row's count opens ExamSysActivity for the
 * whole chapter or for one section, after setting the shared AppConfig.practiceSource.
 */
package com.solvino.cpa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.solvino.cpa.AppConfig;
import com.solvino.cpa.R;
import com.solvino.cpa.domain.Chapter;
import com.solvino.cpa.domain.Jie;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.module.ti.Exam.ExamSysActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TiChapterAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Owned by the adapter; only setChapters changes it, and every count and row reads from it.
     */
    private List<Chapter> chapters = new ArrayList<>();
    private LayoutInflater inflater;

    public TiChapterAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the caller's elements, so later edits to that list do not reach the adapter.
     */
    public void setChapters(List<Chapter> chapters) {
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
        // Needs a non-null getJie_info for every chapter; an empty list gives a group with no
        // children.
        return chapters.get(groupPosition).getJie_info().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return chapters.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null for every position; getChildView reads the Jie straight from chapters
        // instead of going through this.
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
        // Ids are plain positions, so they change whenever setChapters replaces the list; hence
        // they are reported as unstable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder ;
        if (convertView != null) {
            groupHolder = (GroupHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.group_item_ti_chapter, null);
            groupHolder = new GroupHolder(convertView);
            convertView.setTag(groupHolder);
        }
        // Resets the recycled top view before deciding: it is hidden only for the first group and
        // visible for every other one, including the last.
        groupHolder.top.setVisibility(View.VISIBLE);
        if(groupPosition==0){
            groupHolder.top.setVisibility(View.GONE);
        } else if(groupPosition==chapters.size()-1){
            groupHolder.top.setVisibility(View.VISIBLE);
        }

        // The bottom view follows the chapter's own isElvopen flag rather than the isExpanded
        // argument; when the flag is false it is invisible but keeps its space.
        groupHolder.vBottom.setVisibility(View.INVISIBLE);
        if(chapters.get(groupPosition).isElvopen()){
            groupHolder.vBottom.setVisibility(View.VISIBLE);
        }
        final Chapter chapter = chapters.get(groupPosition);

        if(chapter.isElvopen()){
            groupHolder.ibAdd.setImageResource(R.drawable.tiku_icon_z_open);
        }else{
            groupHolder.ibAdd.setImageResource(R.drawable.tiku_icon_z_close);
        }

        groupHolder.name.setText(chapter.getChapter_name());
        // A new listener is set on every bind so the click uses this row's chapter, not the one
        // the recycled view showed before.
        groupHolder.ivGroupToDoTest.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Only chapter clicks log this Umeng event; section clicks do not.
                MobclickAgent.onEvent(context,"click21");
                // practiceSource is a static field, so it keeps the value from the most recent
                // click until something sets it again.
                AppConfig.practiceSource  = "章节练习（章）";
                Intent intent = new Intent(context, ExamSysActivity.class);
                // A chapter launch passes its chapter_id with an empty jie_id; section launches
                // reverse this, and both send from as chapter.
                intent.putExtra("chapter_id",chapter.getChapter_id());
                intent.putExtra("jie_id","");
                intent.putExtra("from","chapter");
                intent.putExtra("title",chapter.getChapter_name());
                context.startActivity(intent);
            }
        });
        // A zero all_sum falls back to getSum. For example, all_sum 0, sum 40 and done_sum 10 show
        // 10/40 and a bar at 10 of 40.
        int all_sum = chapter.getAll_sum();
        if(all_sum == 0){
            all_sum = chapter.getSum();
        }
        int done_sum = chapter.getDone_sum();
        groupHolder.ivGroupToDoTest.setText(done_sum+"/"+all_sum);
        groupHolder.progressBar.setMax(all_sum);
        groupHolder.progressBar.setProgress(done_sum);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder ;
        if (convertView != null) {
            childHolder = (ChildHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.child_item_ti_chapter,null);
            childHolder = new ChildHolder(convertView);
            convertView.setTag(childHolder);
        }
        // Every section row draws its bottom view except the last in its chapter; with three
        // sections, position 2 is set invisible.
        childHolder.vBottom.setVisibility(View.VISIBLE);
        if(childPosition == chapters.get(groupPosition).getJie_info().size()-1){
            childHolder.vBottom.setVisibility(View.INVISIBLE);
        }
        // The cast requires getJie_info to hold Jie objects; anything else throws
        // ClassCastException here.
        final Jie jie = (Jie) chapters.get(groupPosition).getJie_info().get(childPosition);
        childHolder.name.setText(jie.getJie_name());
        childHolder.ivChildToDoTest.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                AppConfig.practiceSource = "章节练习（节）";
                Intent intent = new Intent(context, ExamSysActivity.class);
                intent.putExtra("chapter_id","");
                intent.putExtra("jie_id",jie.getJie_id());
                intent.putExtra("from","chapter");
                intent.putExtra("title",jie.getJie_name());
                context.startActivity(intent);
            }
        });
        // Same fallback as the group row: a zero all_sum is replaced by getSum before the text and
        // the bar are set.
        int all_sum = jie.getAll_sum();
        if(all_sum == 0){
            all_sum = jie.getSum();
        }
        int done_sum = jie.getDone_sum();
        childHolder.ivChildToDoTest.setText(done_sum+"/"+all_sum);
        childHolder.progressBar.setMax(all_sum);
        childHolder.progressBar.setProgress(done_sum);
        return convertView;
    }

    /**
     * 节
     */
    static class ChildHolder {
        @Bind(R.id.v_top)
        View vTop;
        @Bind(R.id.iv_add)
        ImageView ivAdd;
        @Bind(R.id.v_bottom)
        View vBottom;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.progress_bar)
        ProgressBar progressBar;
        @Bind(R.id.iv_child_to_do_test)
        TextView ivChildToDoTest;

        ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 章
     */
    static class GroupHolder {
        @Bind(R.id.top)
        View top;
        @Bind(R.id.ib_add)
        ImageView ibAdd;
        @Bind(R.id.v_bottom)
        View vBottom;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.progress_bar)
        ProgressBar progressBar;
        @Bind(R.id.iv_group_to_do_test)
        TextView ivGroupToDoTest;

        GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Returns the current user's objectId, or the literal tourist when no user is logged in.
     */
    public String getUserObjectId() {
        return  User.getCurrentUser()!=null ? User.getCurrentUser().getObjectId() : "tourist";
    }
}
