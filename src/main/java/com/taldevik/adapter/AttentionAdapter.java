/*
 * Feeds a RecyclerView with recommendation cards built from a list of RecommendBean.BaseListBean,
 * each showing a picture, title, round avatar, name and praise, comment and gift counts, with an
 * optional footer row after the last item. The footer exists only while hasFooter is true:
 * addFooter and deleteFooter flip it and notify the view, getItemCount counts it, and
 * getItemViewType and isFooter place it at index list.size(). When the adapter is attached to a
 * GridLayoutManager, a span lookup stretches the footer across the full row. Taps on the picture
 * or avatar open detail screens, chosen by comparing the item's member id with memberid.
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

public class AttentionAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    private Context context;
    private static final String TAG = "RecommendAdapter";
    private int TYPE_ITEM = 0;
    private int TYPE_FOOTER=1;
    /**
     * While true, one extra row at index list.size() is counted and bound as the footer; addFooter
     * and deleteFooter change it together with the matching notify call.
     */
    protected boolean hasFooter = false;
    private GridLayoutManager gridManager;
    /**
     * Created on the first grid attach and reused on later attaches.
     */
    private GridSpanSizeLookup mGridSpanSizeLookup;
    private List<RecommendBean.BaseListBean> list;//列表数据
    /**
     * Member id of the viewer; it is compared with each item's member id to pick the own-profile
     * or other-profile screen, and it is passed on to TalentDetails.
     */
    private String memberid;

    public AttentionAdapter(List<RecommendBean.BaseListBean> list, String memberid, Context context){
        this.list = list;
        this.memberid = memberid;
        this.context = context;
    }

    /**
     * Only swaps the list reference; the rows on screen follow once the RecyclerView is told the
     * data changed.
     */
    public void setList(List list) {
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // Index list.size() is one past the last item, so with 5 items position 5 is the footer;
        // that position is reached only when getItemCount has added the footer.
        return position == list.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        int n = 0;
        if (hasFooter()) {
            n += 1;//添加尾布局
        }
        // For example, 5 items give 6 rows with a footer and 5 without one.
        return n + list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share the same ViewHolder class; only the inflated layout differs.
        return (viewType  == TYPE_ITEM ?
                new ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_recommend, parent, false)) :
                new ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_footer, parent, false)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        // Footer rows bind nothing and keep their inflated layout.
        if (getItemViewType(position) == TYPE_ITEM){
            ImageView img_TalentPic = holder1.getView(R.id.img_TalentPic);
            GiftApp.getOrCreateInstance().loadImage(list.get(position).getVideopic(), img_TalentPic);

            TextView tv_TalentTitle = holder1.getView(R.id.tv_talentTitle);
            tv_TalentTitle.setText(list.get(position).getTitle());

            ImageView img_TalentAvater = holder1.getView(R.id.img_TalentAvatar);
            GiftApp.getOrCreateInstance().loadImageWithMode(context, list.get(position).getPic(), img_TalentAvater, GiftApp.MODE_CIRCLE);

            TextView tv_Name = holder1.getView(R.id.tv_name);
            tv_Name.setText(list.get(position).getMbrName());

            TextView tv_PraiseNumber = holder1.getView(R.id.tv_praiseNumber);
            tv_PraiseNumber.setText(list.get(position).getPraisenum());

            TextView tv_Commentnumber = holder1.getView(R.id.tv_commentNumber);
            tv_Commentnumber.setText(list.get(position).getCommenircletnum());

            TextView tv_GiftNumber = holder1.getView(R.id.tv_giftNumber);
            tv_GiftNumber.setText(list.get(position).getGiftnum());

            // The listener captures this bind's position and is replaced each time the recycled
            // view is bound again.
            img_TalentPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both branches pass the same extras apart from isMy, which is My when the
                    // item belongs to the viewer and notMe otherwise.
                    if(list.get(position).getMemberid().equals(memberid)){
                        context.startActivity( new Intent(context,TalentDetails.class)
                                .putExtra("isMy","My")
                                .putExtra("memberid",memberid)
                                .putExtra("othersMemberid",String.valueOf(list.get(position).getMemberid()))
                                .putExtra("ywId",list.get(position).getYwid()));
                    }else{
                        context.startActivity( new Intent(context,TalentDetails.class)
                                .putExtra("isMy","notMe")
                                .putExtra("memberid",memberid)
                                .putExtra("othersMemberid",String.valueOf(list.get(position).getMemberid()))
                                .putExtra("ywId",list.get(position).getYwid()));
                    }
                }
            });
            img_TalentAvater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The viewer's own avatar opens MyUserDeatilsActivity; anyone else's opens
                    // CircleUserDetailsActivity, which also receives a Mobile extra.
                    if(list.get(position).getMemberid().equals(memberid)){
                        Intent intent = new Intent();
                        intent.setClass(context, MyUserDeatilsActivity.class);
                        intent.putExtra("UserMemberId", String.valueOf(list.get(position).getMemberid()));
                        context.startActivity(intent);
                    }else{
                        Intent intent = new Intent();
                        intent.setClass(context, CircleUserDetailsActivity.class);
                        intent.putExtra("UserMemberId", String.valueOf(list.get(position).getMemberid()));
                        intent.putExtra("Mobile", String.valueOf("13000000000"));
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Child views are cached by resource id, so findViewById runs once per id in each holder.
         */
        private SparseArray<View> views;

        public ViewHolder(View view) {
            super(view);
            views = new SparseArray<>();
        }

        /**
         * The cast is unchecked, so a wrong target type fails only where the caller assigns the
         * result; a missing id caches null, which the next call treats as a miss and searches
         * again.
         */
        public <T extends View> T getView(int id) {
            T t = (T) views.get(id);
            if (t == null) {
                t = (T) itemView.findViewById(id);
                views.put(id, t);
            }
            return t;
        }
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only a GridLayoutManager gets the span lookup; other layout managers are left as they
        // are.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            gridManager = ((GridLayoutManager) manager);
            if(mGridSpanSizeLookup==null){
                mGridSpanSizeLookup=new GridSpanSizeLookup();
            }
            gridManager.setSpanSizeLookup(mGridSpanSizeLookup);
        }
    }
    class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            // With a span count of 2 the footer takes 2 spans, a full row, and every item takes 1.
            return isFooter(position) ? gridManager.getSpanCount() : 1;
        }
    }
    public void addFooter() {
        hasFooter = true;
        // list.size() is the index the new footer occupies.
        notifyItemInserted(list.size());
    }
    public List getList() {
        return list;
    }

    //删除底部布局
    public void deleteFooter() {
        // Notifies only when a footer was showing, so a second call does nothing.
        if (hasFooter()) {
            hasFooter = false;
            notifyItemRemoved(list.size());
            // Marks the rows from the old footer index onward as changed, counting with
            // getItemCount after the footer is gone.
            notifyItemRangeChanged(list.size(), getItemCount());
        }
    }

    public boolean hasFooter() {
        return hasFooter;
    }
    public boolean isFooter(int position) {
        // Both conditions are needed, because getItemViewType tests only the index.
        return hasFooter() && position == list.size();
    }
}
