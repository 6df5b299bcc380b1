/*
 * Fills a ranking list in which row order is the rank: the first three positions show a rank
 * image, and later ones show the rank as a number. Each row also shows a round avatar, a name and
 * a count under a fans label. Rows for members other than the viewer also get a follow button
 * whose image follows the row's flag. Rows are recycled through the ViewHolder kept in the view
 * tag. Button taps go, with the position, to the AttentionOncallBack set through
 * setAttentionOncallBack, which must be set before any tap.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.bean.TalentRankingListBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

public class TalentRankingListAdapter extends BaseAdapter {

    private Context context;
    private List<TalentRankingListBean.BaseListBean> list;
    /**
     * Id of the viewing member, compared as text with each row's memberid to hide the viewer's own
     * follow button.
     */
    private String memberId;

    private AttentionOncallBack attentionCallBack;


    public TalentRankingListAdapter(Context context, List<TalentRankingListBean.BaseListBean> list, String memberId) {
        this.context = context;
        this.list = list;
        this.memberId = memberId;

    }

    public void setAttentionOncallBack(AttentionOncallBack attentionOncallBack) {
        this.attentionCallBack = attentionOncallBack;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder = null;
        if (view == null) {

            view = LayoutInflater.from(context).inflate(R.layout.item_talentrankinglist, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Rank comes only from the position, so the list must already be in rank order. Both image
        // and text visibility are set in each branch because a reused row may come from the other
        // kind.
        if (position == 0) {

            viewHolder.imgRanking.setImageResource(R.mipmap.icon_one);
            viewHolder.imgRanking.setVisibility(View.VISIBLE);
            viewHolder.tvRanking.setVisibility(View.GONE);
        } else if (position == 1) {
            viewHolder.imgRanking.setImageResource(R.mipmap.icon_two);
            viewHolder.imgRanking.setVisibility(View.VISIBLE);
            viewHolder.tvRanking.setVisibility(View.GONE);
        } else if (position == 2) {
            viewHolder.imgRanking.setImageResource(R.mipmap.icon_three);
            viewHolder.imgRanking.setVisibility(View.VISIBLE);
            viewHolder.tvRanking.setVisibility(View.GONE);
        } else {

            // Positions start at 0, so position 3 shows rank 4.
            viewHolder.tvRanking.setText(String.valueOf(position + 1));
            viewHolder.imgRanking.setVisibility(View.GONE);
            viewHolder.tvRanking.setVisibility(View.VISIBLE);
        }

        GiftApp.getOrCreateInstance().loadImageWithMode(context, list.get(position).getPic(), viewHolder.imgAvatar, GiftApp.MODE_CIRCLE);
        viewHolder.tvName.setText(list.get(position).getMbrname());

        // The count under the fans label comes from getQuantity.
        viewHolder.tvFansquantity.setText("粉丝：" + list.get(position).getQuantity());

        // The viewer's own row, matched by comparing ids as strings, hides the button and gets no
        // new listener.
        if (!memberId.equals(String.valueOf(list.get(position).getMemberid()))) {
            viewHolder.btnAttention.setVisibility(View.VISIBLE);
            // Only the exact text "YES" shows the followed image; every other value shows the
            // follow image.
            if (list.get(position).getFlag().equals("YES")) {

                viewHolder.btnAttention.setBackgroundResource(R.mipmap.already_concerned);

            } else {

                viewHolder.btnAttention.setBackgroundResource(R.mipmap.add_concerned);
            }

            // The listener is set again on each bind of a visible button, so a reused button
            // reports the current position.
            viewHolder.btnAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    attentionCallBack.isAttention(position);
                }
            });

        } else {
            // A hidden button may keep an earlier row's listener, but it cannot be tapped while
            // GONE.
            viewHolder.btnAttention.setVisibility(View.GONE);
        }


        return view;
    }


    static class ViewHolder {
        ImageView imgRanking;
        TextView tvRanking;
        RelativeLayout layRanking;
        ImageView imgAvatar;
        TextView tvName;
        TextView tvFansquantity;
        ImageView btnAttention;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    /**
     * Receives the position of the row whose follow button was tapped.
     */
    public interface AttentionOncallBack {
        void isAttention(int position);
    }
}
