/*
 * Shows records in a RecyclerView, with an optional footer row after the last item. The item count
 * is the list size plus one while hasFooter is true, and the position equal to list.size() is the
 * footer. When the adapter is attached to a GridLayoutManager, a span lookup makes the footer fill
 * the whole row while each item takes one cell. Tapping an item's picture opens TalentDetails with
 * extras that depend on whether the two member ids match. addFooter and deleteFooter flip the flag
 * and notify the change at list.size().
 */
package com.taldevik.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevik.activity.TalentDetails;
import com.taldevik.bean.TalentRecordBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

public class AcquioreemtAdapter extends RecyclerView.Adapter implements View.OnClickListener {


    private List<TalentRecordBean.BaseListBean> list;
    private Context context;
    private int TYPE_ITEM = 0;
    private int TYPE_FOOTER = 1;
    /**
     * Created the first time the adapter is attached to a grid, then reused on later attachments.
     */
    private GridSpanSizeLookup mGridSpanSizeLookup;
    protected boolean hasFooter = false;
    /**
     * Set only when the attached layout manager is a GridLayoutManager; the span lookup reads its
     * span count.
     */
    private GridLayoutManager gridManager;
    private static final String TAG = "RecommendAdapter";
    private String memberid;
    private String Usermemberid;

    public AcquioreemtAdapter(List<TalentRecordBean.BaseListBean> list, String memberid, String Usermemberid, Context context) {
        this.list = list;
        this.memberid = memberid;
        this.Usermemberid = Usermemberid;
        this.context = context;
    }

    /**
     * 添加尾部
     */
    public void addFooter() {
        // The footer follows the last item, so with 10 items it is inserted at position 10.
        hasFooter = true;
        notifyItemInserted(list.size());
    }

    /**
     * Replaces the list reference without notifying, so the caller must notify afterwards.
     */
    public void setList(List list) {
        this.list = list;
    }

    /**
     * 删除尾部
     */
    public void deleteFooter() {
        if (hasFooter()) {
            // The flag is cleared before notifying, so getItemCount already excludes the footer by
            // the time the RecyclerView asks.
            hasFooter = false;
            notifyItemRemoved(list.size());
            notifyItemRangeChanged(list.size(), getItemCount());
        }
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;
        itemCount += (hasFooter() ? 1 : 0);
        itemCount += list.size();
        return itemCount;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            gridManager = ((GridLayoutManager) manager);
            if (mGridSpanSizeLookup == null) {
                mGridSpanSizeLookup = new GridSpanSizeLookup();
            }
            gridManager.setSpanSizeLookup(mGridSpanSizeLookup);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position list.size() can be a footer, and that position is counted only while
        // hasFooter is true.
        if (position == list.size()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share one ViewHolder class, because that holder looks views up by id
        // only when they are asked for.
        if (viewType == TYPE_ITEM) {
            return new AcquioreemtAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_acqiopreemt, parent, false));
        } else {
            return new AcquioreemtAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_footer, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder holder1 = (ViewHolder) holder;
        // Footer rows have nothing to bind, so they are skipped here.
        if (getItemViewType(position) == TYPE_ITEM) {
            ImageView iv_TalentPic = holder1.getView(R.id.iv_TalentPic);
            GiftApp.getOrCreateInstance().loadImage(list.get(position).getVideopic(), iv_TalentPic);
            TextView tv_tvTalentTitle = holder1.getView(R.id.tv_talentTitle);
            tv_tvTalentTitle.setText(list.get(position).getTitle());
            iv_TalentPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both ids must be numeric strings, since parseInt throws on anything else.
                    // Comparing the parsed values makes "007" and "7" count as the same member.
                    if (Integer.parseInt(Usermemberid) == Integer.parseInt(memberid)) {
                        // The target screen gets the viewer and owner ids and the record's ywid
                        // for the tapped position, and "isMy" set to "My" here or to "notMe" in
                        // the other branch.
                        context.startActivity(new Intent(context, TalentDetails.class).putExtra("isMy", "My").putExtra("memberid", memberid).putExtra("othersMemberid", Usermemberid).putExtra("ywId", list.get(position).getYwid()));

                    } else {
                        context.startActivity(new Intent(context, TalentDetails.class).putExtra("isMy", "notMe").putExtra("memberid", memberid).putExtra("othersMemberid", Usermemberid).putExtra("ywId", list.get(position).getYwid()));

                    }

                }
            });
        }
    }


    public boolean hasFooter() {
        return hasFooter;
    }

    /**
     * 是否是FootView
     */
    public boolean isFooter(int position) {
        // Unlike getItemViewType, this also checks the flag, so position list.size() is not a
        // footer while no footer is shown.
        return hasFooter() && position == list.size();
    }

    @Override
    public void onClick(View view) {

    }


    /**
     * Caches child views by id in a SparseArray the first time each one is requested.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private SparseArray<View> views;

        public ViewHolder(View itemView) {
            super(itemView);
            views = new SparseArray<>();
        }

        /**
         * The cast is unchecked, so a caller that asks for the wrong view type gets a
         * ClassCastException at its own assignment.
         */
        public <T extends View> T getView(int id) {
            View view = views.get(id);
            if (null == view) {
                view = this.itemView.findViewById(id);
                views.put(id, view);
            }
            return (T) view;
        }
    }

    class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        @Override
        public int getSpanSize(int position) {
            if (isFooter(position)) {
                // The footer takes every column, so in a 2-column grid it spans 2 while each item
                // spans 1.
                return gridManager.getSpanCount();
            } else {
                return 1;
            }
        }

    }

    /**
     * Returns the adapter's own list, so changes made through it are seen by the adapter only
     * after a notify.
     */
    public List getList() {
        return this.list;
    }
}
