/*
 * Fills a list of members. Each row shows a round avatar, a name, a fan count and a follow button
 * whose image reflects the row's flag. Rows are recycled through a ViewHolder kept in the view's
 * tag. Taps on the button go, with the row position, to the AttentionOncallBack set through
 * setAttentionOncallBack. That callback must be set before any tap, because the listener calls it
 * without a check.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.bean.TalentAttentionListBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

public class TalentAttentionAdapter extends BaseAdapter {


    private Context context;
    private List<TalentAttentionListBean.BaseListBean> list;
    /**
     * Id of the viewing member. The row whose memberid, converted to a string, equals it hides the
     * follow button.
     */
    private String memberId;
    private AttentionOncallBack attentionCallBack;


    public TalentAttentionAdapter(Context context, List<TalentAttentionListBean.BaseListBean> list, String memberId) {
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

        // A new row is inflated only when there is no view to reuse. Otherwise the holder stored
        // in its tag is taken back, which works because every row is built here with its tag set.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_talentattention, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        GiftApp.getOrCreateInstance().loadImageWithMode(context, list.get(position).getPic(), viewHolder.imgAvatar, GiftApp.MODE_CIRCLE);
        viewHolder.tvName.setText(list.get(position).getMbrname());
        viewHolder.tvFansquantity.setText("粉丝：" + list.get(position).getFansnum());

        // Both ids are compared as text, since the row's id goes through String.valueOf first.
        if (memberId.equals(String.valueOf(list.get(position).getMemberid()))) {
            viewHolder.btnAttention.setVisibility(View.GONE);
        } else {
            viewHolder.btnAttention.setVisibility(View.VISIBLE);
        }

        // Only the exact text "YES" selects the followed image, and any other flag shows the
        // follow image. Visibility and image are both set on every bind, because a reused row
        // keeps whatever the previous row set.
        if (list.get(position).getFlag().equals("YES")) {

            viewHolder.btnAttention.setBackgroundResource(R.mipmap.already_concerned);

        } else {

            viewHolder.btnAttention.setBackgroundResource(R.mipmap.add_concerned);
        }

        // The listener is replaced on each bind, so a reused button reports this row's position.
        viewHolder.btnAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attentionCallBack.isAttention(position);
            }
        });


        return view;
    }

    static class ViewHolder {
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
    public  interface AttentionOncallBack{
        void isAttention(int position);
    }
}
