/*
 * Base RecyclerView adapter over a list owned by the caller. Each row's layout comes from
 * getLayoutId for its view type, and subclasses fill the shared ViewHolder in convert. Click and
 * long-click handlers are attached once per created holder and read the holder's position at the
 * moment of the tap, so rows that moved since binding still report their current place. The list
 * is held by reference, so its owner must call a notify method after changing it.
 */
package com.solvino.cpa.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvino.cpa.adapter.base.ViewHolder;

import java.util.List;

/**
 * RecyclerView adapter over a list with one layout per view type. Clicks report the holder's
 * position in the RecyclerView's own adapter, which counts any header a wrapper adds.
 */
public abstract class MultiTypeRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    private OnItemClickListener onItemClickListener;

    public MultiTypeRecyclerAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    /**
     * Called for every new holder with the value of getItemViewType, which is 0 for all rows
     * unless a subclass overrides it.
     */
    protected abstract int getLayoutId(int viewType);

    protected abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        final ViewHolder holder = new ViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // While a holder is being removed, getAdapterPosition is NO_POSITION (-1), and
                    // the listener receives that value unchanged.
                    onItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener the long press is not consumed (false), so the default handling
                // still runs.
                return onItemClickListener != null
                        && onItemClickListener.onItemLongClick(v, holder, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing, so onBindViewHolder is never reached for
        // it.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
