/*
 * Feeds a RecyclerView with a shop grid. Position 0 holds one header view supplied by the caller,
 * each entry of datas gets one product cell, and the last position holds a load-more footer.
 * Adapter positions are offset by one from the list, so product i sits at position i+1 and the
 * count is datas.size() + 2. When attached to a GridLayoutManager, the adapter installs a span
 * lookup that stretches the header and footer across the full row. Callers append pages through
 * updateList, and its hasMore flag decides whether the footer shows a loading message or an
 * end-of-list notice.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taldevik.activity.GiftDetailPage;
import com.taldevik.bean.CommodityInf;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页商城适配器
 */

public class HomeGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes: getItemViewType returns these and onCreateViewHolder compares against them,
     * so the three values (0, -1, 1) must stay distinct.
     */
    private int normalType = 0;// 第一种ViewType，正常的item  
    private int head = -1;// 第2种ViewType，不用传
    private int footType = 1;// 第3种ViewType，上拉加载更多  
    /**
     * Tells the footer whether more pages are coming; it is set by the constructor and updateList,
     * and set back to true 500 ms after the end notice is shown.
     */
    private boolean hasMore = true;
    /**
     * Becomes true once the delayed end-of-list update has run; it is read only through
     * isFadeTips.
     */
    private boolean fadeTips = false;
    private Context context;
    private List<CommodityInf> datas;
    /**
     * Bound to the main looper so the delayed footer update runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private GridLayoutManager gridManager;
    private GridSpanSizeLookup mGridSpanSizeLookup;
    /**
     * Used as the header's item view; the same instance is handed to every HeadHolder that gets
     * created.
     */
    private View HeadView;

    public HomeGiftAdapter(List<CommodityInf> datas, Context context, boolean hasMore, View headView) {
        HeadView = headView;
        this.datas = datas;
        this.context = context;
        this.hasMore = hasMore;
    }

    @Override
    public int getItemCount() {
        // The header and footer each add one: with 3 products this gives 5 positions (0 header, 1
        // to 3 products, 4 footer).
        return datas.size() + (addFooter() ? 1 : 0) + (addHeader() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes before the header check, so with an empty list (count 2) position
        // 1 is the footer and position 0 stays the header.
        if (position == getItemCount() - 1) {
            return footType;
        } else {
            if (isHeader(position)) {
                return head;
            }
            return normalType;
        }
    }

    public boolean addHeader() {
        return true;
    }

    public boolean addFooter() {
        return true;
    }

    public boolean isHeader(int position) {
        return position == 0;
    }

    public boolean isFooter(int position) {
        return position == getItemCount() - 1;
    }

    //RecyclerView 中在增加 header 和 footer 后,position的大小不等于数据的大小  
    public int getRealLastPosition() {
        // Gives the adapter position of the last product: with the header at 0, datas.get(size-1)
        // sits at position datas.size(), e.g. 3 for a list of 3.
        return datas.size();
    }

    public boolean isFadeTips() {
        return fadeTips;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup only matters for grids; other layout managers leave positions as they
        // lay them out.
        if (manager instanceof GridLayoutManager) {
            gridManager = ((GridLayoutManager) manager);
            // The lookup is created once and reused if the adapter is attached again.
            if (mGridSpanSizeLookup == null) {
                mGridSpanSizeLookup = new GridSpanSizeLookup();
            }
            gridManager.setSpanSizeLookup(mGridSpanSizeLookup);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The header view arrives ready-made, so only products and the footer are bound here.
        if (!isHeader(position)) {

            if (holder instanceof NormalHolder) {//判断当前holder是什么类型  加载内容
                ((NormalHolder) holder).tv_giftname.setText(datas.get(position - 1).getName());
                // Products are read at position-1 to skip the header: position 1 shows
                // datas.get(0).
                String price = GiftApp.getInstance().formatMoney(datas.get(position - 1).getPrice().doubleValue());
                GiftApp.getInstance().loadImage(datas.get(position - 1).getImageUrl(), ((NormalHolder) holder).iv_comm);
                ((NormalHolder) holder).tv_price.setText("¥" + price);
                ((NormalHolder) holder).iv_comm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is computed from the captured position when the tap happens,
                        // so the list must still hold that entry then.
                        String id = datas.get(position - 1).getId();
                        Intent intent = new Intent(context, GiftDetailPage.class);
                        intent.putExtra("id", id);
                        context.startActivity(intent);
                    }
                });
            } else {
                ((FootHolder) holder).tips.setVisibility(View.VISIBLE);
                // When datas is empty, the tip is made visible but neither branch sets its text or
                // the progress bar.
                if (hasMore) {
                    fadeTips = false;
                    if (datas.size() > 0) {
                        ((FootHolder) holder).progressBar.setVisibility(View.VISIBLE);
                        ((FootHolder) holder).tips.setText("正在加载更多...");
                    }
                } else {
                    if (datas.size() > 0) {
                        ((FootHolder) holder).tips.setText("亲~没有更多数据了");
                        ((FootHolder) holder).progressBar.setVisibility(View.GONE);
                        // After 500 ms the progress bar is hidden again, fadeTips is raised and
                        // hasMore is restored to true, so the next bind of the footer shows the
                        // loading text unless updateList passes false again.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((FootHolder) holder).progressBar.setVisibility(View.GONE);
                                fadeTips = true;
                                hasMore = true;
                            }
                        }, 500);
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header code is checked before the footer; any other view type falls through to a
        // FootHolder.
        if (viewType == normalType) {
            // Passing a null parent means the item layout's root layout_* attributes are not
            // applied against the RecyclerView.
            return new NormalHolder(LayoutInflater.from(context).inflate(R.layout.item_homegift, null));
        } else if (viewType == head) {
            return new HeadHolder(HeadView);
        } else {
            return new FootHolder(LayoutInflater.from(context).inflate(R.layout.item_footer, null));
        }
    }

    // 自定义的ViewHolder，持有每个Item的的所有界面元素  
    class NormalHolder extends RecyclerView.ViewHolder {
        private TextView tv_giftname;
        private ImageView iv_comm;
        private TextView tv_price;

        /**
         * Looks up the three views once per holder so that each bind only sets data.
         */
        public NormalHolder(View view) {
            super(view);
            tv_giftname = (TextView) view.findViewById(R.id.tv_giftname);
            iv_comm = (ImageView) view.findViewById(R.id.iv_comm);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
        }
    }

    class HeadHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public HeadHolder(View itemView) {
            super(itemView);
        }

    }

    class FootHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;
        private TextView tips;

        /**
         * Both views come from item_footer and are toggled from onBindViewHolder.
         */
        public FootHolder(View itemView) {
            super(itemView);
            tips = (TextView) itemView.findViewById(com.zhy.autolayout.R.id.title);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
        }
    }

    class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            // The header and footer take getSpanCount() spans (e.g. both columns of a 2-column
            // grid), and products take 1. gridManager is set in onAttachedToRecyclerView before
            // this lookup is installed.
            return isFooter(position) || isHeader(position) ? gridManager.getSpanCount() : 1;
        }
    }

    /**
     * Appends rather than replaces. A null list leaves the data unchanged but still updates
     * hasMore and redraws every row.
     */
    public void updateList(List<CommodityInf> list, boolean hasMore) {
        if (null != list) {
            datas.addAll(list);
        }
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new empty list without notifying the view; the list given to the constructor is
     * left as it was, and later updateList calls append to the new list.
     */
    public void resetDatas() {
        datas = new ArrayList<>();
    }
}
