/*
 * Backs a RecyclerView of recommended talent videos with two holder types: ItemViewHolder finds
 * the item widgets once in its constructor, and FootHolder holds the footer's text and progress
 * bar. The public isFooter flag, toggled by addFooter and deleteFooter, adds one trailing position
 * that getItemViewType marks as footer and GridSpanSizeLookup stretches over all grid columns.
 * onBindViewHolder fills only item holders and wires cover and avatar taps to details screens,
 * skipping rows with no member id.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taldevik.activity.TalentDetails;
import com.taldevik.activity.circle.CircleUserDetailsActivity;
import com.taldevik.activity.circle.MyUserDeatilsActivity;
import com.taldevik.bean.RecommendBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

public class RecommendAdapter2 extends RecyclerView.Adapter {
    private static final String TAG = "RecommendAdapter";

    private int TYPE_ITEM = 0;  //普通Item View

    private int TYPE_FOOTER = 1;  //底部FootView

    private GridLayoutManager gridManager;
    private GridSpanSizeLookup mGridSpanSizeLookup;

    /**
     * Public, so callers can read or set it directly, but only addFooter and deleteFooter also
     * send change notifications.
     */
    public boolean isFooter = false;

    private Context context;
    private List<RecommendBean.BaseListBean> list;
    private String memberid;

    /**
     * memberid is the current user's id, compared with each row's member id to pick the screen a
     * tap opens.
     */
    public RecommendAdapter2( List<RecommendBean.BaseListBean> list,String memberid,Context context){
        this.list = list;
        this.memberid=memberid;
        this.context=context;
    }


    //itemview
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView img_talentPic;
        ImageView img_TalentAvatar;
        TextView tv_talentTitle;
        TextView tv_name;
        TextView tv_praiseNumber;
        TextView tv_commentNumber;
        TextView tv_giftNumber;
        /**
         * Finds each widget once when the holder is made, so binding only sets values; the ids
         * come from item_recommend.
         */
        public ItemViewHolder(View view) {
            super(view);
            img_talentPic=(ImageView) view.findViewById(R.id.img_TalentPic);
            img_TalentAvatar=(ImageView) view.findViewById(R.id.img_TalentAvatar);
            tv_name=(TextView) view.findViewById(R.id.tv_name);
            tv_talentTitle= (TextView) view.findViewById(R.id.tv_talentTitle);
            tv_praiseNumber=(TextView) view.findViewById(R.id.tv_praiseNumber);
            tv_commentNumber=(TextView) view.findViewById(R.id.tv_commentNumber);
            tv_giftNumber=(TextView) view.findViewById(R.id.tv_giftNumber);
        }
    }




    //footerview
    class FootHolder extends RecyclerView.ViewHolder {
        private TextView tips;

        private ProgressBar progressBar;

        public FootHolder(View itemView) {
            super(itemView);

            // tips is looked up with the autolayout library's R.id.title, so it is non-null only
            // if item_footer uses that id.
            tips = (TextView) itemView.findViewById(com.zhy.autolayout.R.id.title);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress);

        }
    }



    /**
     * The footer takes position list.size(), just past the last item, which is the position
     * announced as inserted.
     */
    public void addFooter() {
        isFooter = true;
        notifyItemInserted(list.size());
    }


    /**
     * Acts only while the footer is shown, announcing its removal at list.size() and then a range
     * change from there whose count is the new item count.
     */
    public void deleteFooter() {
        if (isFooter) {
            isFooter = false;
            notifyItemRemoved(list.size());
            notifyItemRangeChanged(list.size(), getItemCount());
        }
    }


    @Override
    public int getItemCount() {

        // e.g. 8 items give 9 positions while the footer is shown, position 8 being the footer.
        if (isFooter) {
            return list.size()+1;
        } else {
            return list.size();
        }

    }


    @Override
    public int getItemViewType(int position) {
        // Position list.size() is typed footer whether or not the flag is set; it is only bound
        // when getItemCount counts it.
        if (position ==list.size() ) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }


    /**
     * Returns the live list, not a copy.
     */
    public List getList() {
        return list;
    }


    /**
     * True only for position list.size() while the flag is set, e.g. position 8 of 8 items; the
     * span lookup relies on it.
     */
    public boolean isFooter(int position) {
        if (isFooter && position == list.size()) {
            return true;
        }
            return false;
        }

    /**
     * Installs the span lookup only for grid layouts, creating it once and reusing it; the lookup
     * reads gridManager for the column count.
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
       // Any type other than TYPE_ITEM gets a FootHolder.
       if (viewType==TYPE_ITEM){
          return  new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend, parent, false));

       }else {
           return new FootHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer, parent, false));
       }
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on holder class, so FootHolder rows are left as inflated.
        if (holder instanceof ItemViewHolder){

            /*视频图片*/
            GiftApp.getOrCreateInstance().loadImage(list.get(position).getVideopic(),((ItemViewHolder) holder).img_talentPic);
            /*视频名称*/
            ((ItemViewHolder) holder).tv_talentTitle.setText(list.get(position).getTitle());

            /*头像*/
            GiftApp.getOrCreateInstance().loadImageWithMode(context,list.get(position).getPic(),((ItemViewHolder) holder).img_TalentAvatar,GiftApp.MODE_CIRCLE);

            /*昵称*/
            ((ItemViewHolder) holder).tv_name.setText(list.get(position).getMbrName());

            /*点赞*/
            ((ItemViewHolder) holder).tv_praiseNumber.setText(list.get(position).getPraisenum());
            /*评论*/
            ((ItemViewHolder) holder).tv_commentNumber.setText(list.get(position).getCommenircletnum());
            /*礼物*/
            ((ItemViewHolder) holder).tv_giftNumber.setText(list.get(position).getGiftnum());

            ((ItemViewHolder) holder).img_talentPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TalentDetails.class);
                    // Without a member id the tap opens nothing; otherwise isMy tells the details
                    // screen whether the video is the current user's, e.g. a row id equal to
                    // memberid gives "My".
                    if (list.get(position).getMemberid()!=null){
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
                }
            });

            ((ItemViewHolder) holder).img_TalentAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Rows without a member id open nothing. Own avatars open MyUserDeatilsActivity,
                    // others CircleUserDetailsActivity.
                    if (list.get(position).getMemberid() == null) {
                        return;
                    }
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



    class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            // Gives the footer all columns and each item one; gridManager is assigned before the
            // lookup is installed, so it is set whenever the grid asks.
            return isFooter(position) ? gridManager.getSpanCount() : 1;
        }
    }


}
