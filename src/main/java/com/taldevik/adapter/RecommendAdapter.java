/*
 * Backs a RecyclerView of recommended talent videos with an optional footer row after the last
 * item. Item rows show cover, title, circular avatar, name, time and praise, comment and gift
 * counts; tapping the cover opens TalentDetails and tapping the avatar opens one of two profile
 * screens, each depending on whether the row's member id equals memberid. addFooter and
 * deleteFooter toggle hasFooter and notify the change, and on a GridLayoutManager
 * GridSpanSizeLookup stretches the footer across all columns.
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
import com.taldevik.activity.circle.CircleUserDetailsActivity;
import com.taldevik.activity.circle.MyUserDeatilsActivity;
import com.taldevik.bean.RecommendBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private static final String TAG = "RecommendAdapter";

    private int TYPE_ITEM = 0;  //普通Item View

    private int TYPE_FOOTER = 1;  //底部FootView

    private GridLayoutManager gridManager;
    private GridSpanSizeLookup mGridSpanSizeLookup;

    /**
     * When true, position list.size() is an extra footer row; addFooter and deleteFooter toggle
     * it.
     */
    protected boolean hasFooter = false;

    private Context context;
    private List<RecommendBean.BaseListBean> list;
    private String memberid;



    public RecommendAdapter( List<RecommendBean.BaseListBean> list,String memberid,Context context){
        this.list = list;
        this.memberid=memberid;
        this.context=context;
    }


    public class ViewHolder extends RecyclerView.ViewHolder{


        private SparseArray<View> views;

        public ViewHolder(View itemView) {
            super(itemView);
            views=new SparseArray<View>();
        }


        /**
         * The cast to T is unchecked, so the caller's variable type must match the widget; an id
         * that finds nothing caches null and is searched again next time.
         */
        public <T extends View> T getView(int id){
            View view = views.get(id);
            if (null == view){
                view=itemView.findViewById(id);
                views.put(id,view);
            }

            return (T) view;
        }

    }


    /**
     * The footer sits at position list.size(), just past the last item, so that is the position
     * announced as inserted.
     */
    public void addFooter() {
        hasFooter = true;
        notifyItemInserted(list.size());
    }


    /**
     * Does nothing without a footer; otherwise announces its removal at list.size(), then a range
     * change from that position whose count is the new item count.
     */
    public void deleteFooter() {
        if (hasFooter()) {
            hasFooter = false;
            notifyItemRemoved(list.size());
            notifyItemRangeChanged(list.size(), getItemCount());
        }
    }


    @Override
    public int getItemCount() {
        return list.size() + (hasFooter() ? 1 : 0);
    }


    @Override
    public int getItemViewType(int position) {
        // Position list.size() is typed footer even without a footer, but it is only bound when
        // getItemCount includes it.
        if (position ==list.size() ) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }


    public List getList() {
        return list;
    }


    public boolean hasFooter() {
        return hasFooter;
    }

    /**
     * Unlike getItemViewType this also checks hasFooter, so without a footer every position spans
     * one column.
     */
    public boolean isFooter(int position) {
        if (hasFooter() && position == list.size()) {
            return true;
        }

        return false;
    }

    /**
     * Installs the span lookup only for grid layouts; the lookup is made once and reused, and it
     * reads gridManager for the span count.
     */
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

      return  viewType == TYPE_ITEM
                ?   new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend, parent, false))
                :   new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder=(ViewHolder)holder;
        // Footer rows are left as inflated; only item rows get data and click handlers.
        if (getItemViewType(position)==TYPE_ITEM){
            /*视频图片*/
            final ImageView talentPic=viewHolder.getView(R.id.img_TalentPic);
            GiftApp.getOrCreateInstance().loadImage(list.get(position).getVideopic(),talentPic);
            /*视频名称*/
            TextView name =viewHolder.getView(R.id.tv_talentTitle);
            name.setText(list.get(position).getTitle());
            /*头像*/
            final ImageView talentAvatar=viewHolder.getView(R.id.img_TalentAvatar);
            GiftApp.getOrCreateInstance().loadImageWithMode(context,list.get(position).getPic(),talentAvatar,GiftApp.MODE_CIRCLE);
            /*昵称*/
            TextView nickName=viewHolder.getView(R.id.tv_name);
            nickName.setText(list.get(position).getMbrName());
            /*时间*/
            TextView time = viewHolder.getView(R.id.tv_time);
            // Shows characters 11 to 15 of the creation time, e.g. "14:30" from a value laid out
            // as yyyy-MM-dd HH:mm:ss; the string needs at least 16 characters.
            String timeStr = list.get(position).getCreatetime().substring(11, 16);
            time.setText(timeStr);

            /*点赞*/
            TextView praise=viewHolder.getView(R.id.tv_praiseNumber);
            praise.setText(list.get(position).getPraisenum());
            /*评论*/
            TextView comment=viewHolder.getView(R.id.tv_commentNumber);
            comment.setText(list.get(position).getCommenircletnum());
            /*礼物*/
            TextView gift=viewHolder.getView(R.id.tv_giftNumber);
            gift.setText(list.get(position).getGiftnum());

            // The handler captures this bind's position; isMy is "My" when the row's member id
            // equals memberid, and the details screen also gets both member ids and the row's
            // ywId.
            talentPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TalentDetails.class);
                    if (list.get(position).getMemberid().equals(memberid)){
                        intent.putExtra("isMy", "My");
                    }else {
                        intent.putExtra("isMy", "notMe");
                    }
                    intent.putExtra("memberid",memberid);
                    intent.putExtra("othersMemberid", list.get(position).getMemberid());
                    intent.putExtra("ywId",list.get(position).getYwid());

                    context.startActivity(intent);
                }
            });

            talentAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Own avatars open MyUserDeatilsActivity and others CircleUserDetailsActivity,
                    // both given the row's member id as UserMemberId.
                    if (list.get(position).getMemberid().equals(memberid)){
                        Intent intent = new Intent();
                        intent.setClass(context, MyUserDeatilsActivity.class);
                        intent.putExtra("UserMemberId",String.valueOf(list.get(position).getMemberid()));
                        context.startActivity(intent);
                    }else {
                        Intent intent = new Intent();
                        intent.setClass(context, CircleUserDetailsActivity.class);
                        intent.putExtra("UserMemberId",String.valueOf(list.get(position).getMemberid()));
                        context.startActivity(intent);
                    }

                }
            });
        }



    }

    /**
     * Swaps the backing list without notifying, so the caller has to notify the adapter for the
     * rows to update.
     */
    public void setList(List list){
        this.list=list;
    }


    @Override
    public void onClick(View v) {

    }



    /**
     * Gives the footer every column and each item one; gridManager is assigned before this lookup
     * is installed, so it is set whenever the layout asks.
     */
    class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            return isFooter(position) ? gridManager.getSpanCount() : 1;
        }
    }


}
