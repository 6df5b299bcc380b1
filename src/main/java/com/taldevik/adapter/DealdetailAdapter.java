/*
 * Lists withdrawal records, showing each record's creation time, request number, message and
 * amount, with a fixed 提现 label. Rows are inflated once and reused through a tag-held holder; the
 * amount goes through GiftApp's formatMoney and is prefixed with ¥.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldevik.bean.QueryExchangeBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

/**
 *描述：获取提现记录
 */
public class DealdetailAdapter extends BaseAdapter{

    Context context;
    /**
     * Must be non-null, since getCount calls size() on it directly.
     */
    List<QueryExchangeBean.JsonMapBean.ResultListBean> items;
    LayoutInflater inflater;

    public DealdetailAdapter(Context context, List<QueryExchangeBean.JsonMapBean.ResultListBean> items){
       this.context=context;
        this.items=items;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        // Only a fresh row looks up its five text views; a recycled row brings them back from its
        // tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_dealdetail, null);
            viewHolder.createTime = (TextView) view.findViewById(R.id.tv_createTime);
            viewHolder.withdraw = (TextView) view.findViewById(R.id.tv_withdraw);
            viewHolder.money = (TextView) view.findViewById(R.id.tv_money);
            viewHolder.reqsn= (TextView) view.findViewById(R.id.tv_reqsn);
            viewHolder.msg = (TextView) view.findViewById(R.id.tv_msg);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.createTime.setText(items.get(i).getCreateTime());
        viewHolder.reqsn.setText(items.get(i).getReqsn());
        viewHolder.msg.setText(items.get(i).getMsg());
        // The summery value is the amount shown, formatted by the shared GiftApp instance before
        // the currency sign is added.
        double money = items.get(i).getSummery();
        String s = GiftApp.getOrCreateInstance().formatMoney(money);
        viewHolder.money.setText("¥"+s);
        // Every row gets the same label, since this list shows only withdrawals.
        viewHolder.withdraw.setText("提现");
        return view;
    }

    class ViewHolder {
        TextView createTime;
        TextView withdraw;
        TextView money;
        TextView reqsn;//申请单
        TextView msg;//备注
    }
}
