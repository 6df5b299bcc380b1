/*
 * Fills a ListView with bird egg records, one row per response entry, each showing a signed count,
 * a message and an optional time. Each record's type code picks the sign, colour and wording, and
 * for type 1 the record's flag and count split the case further. Rows are recycled through a
 * holder kept as the view's tag, so the bottom line and time text are reset on every bind before
 * the type-specific text is written.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevik.bean.BirdeggRecordBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.Utils;
import com.taldevik.view.DashedLineView;

import java.util.Date;
import java.util.List;

public class MybirdeggAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Records to show, held by reference; getCount reads its size on every call.
     */
    private List<BirdeggRecordBean.ResponseListBean> responseList;

    public MybirdeggAdapter(Context mContext, List<BirdeggRecordBean.ResponseListBean> responseList) {
        this.mContext = mContext;
        this.responseList = responseList;
    }

    @Override
    public int getCount() {
        return responseList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // First use of a row: inflate it and look up its children once, then keep them in a holder
        // on the tag so later binds skip the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_mylove, null);
            holder.numText = (TextView) convertView.findViewById(R.id.tv_num);
            holder.topDashedLine = (DashedLineView) convertView.findViewById(R.id.view_0);
            holder.bottomDashedLine = (DashedLineView) convertView.findViewById(R.id.view_2);
            holder.messageText = (TextView) convertView.findViewById(R.id.tv_message);
            holder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.relative);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = ((ViewHolder) convertView.getTag());
        }
        // The last row hides its bottom dashed line, for example position 4 of 5 records. Other
        // rows must set it visible again, because a recycled view may come from the last position.
        if (responseList.size() - 1 == position) {
            holder.bottomDashedLine.setVisibility(View.GONE);
        } else {
            holder.bottomDashedLine.setVisibility(View.VISIBLE);
        }
        // Cleared first because only records with a non-null steal time set it, and a recycled row
        // would otherwise keep the previous time.
        holder.timeText.setText("");
        // Type codes other than 0 to 3 match no case and set no count or message here.
        switch (responseList.get(position).getType()) {
            // Type 0: eggs taken by another member, shown as a negative orange count with the
            // taker's name.
            case 0:
                holder.numText.setText("-" + responseList.get(position).getAppTEggrecord().getStealnum());
                holder.numText.setTextColor(mContext.getResources().getColor(R.color.orang));
                holder.messageText.setText(responseList.get(position).getAppTEggrecord().getStealname() +
                        "偷掉" + responseList.get(position).getAppTEggrecord().getStealnum() + "个鸟蛋");
                // A present time string is parsed to a Date and reformatted with the shared
                // Utils.dateFormat. The same step repeats in each branch below.
                if (responseList.get(position).getAppTEggrecord().getStealtime() != null) {
                    Date stealTime = Utils.parseDate(responseList.get(position).getAppTEggrecord().getStealtime());
                    String lastTime = Utils.dateFormat.format(stealTime);
                    holder.timeText.setText(lastTime);
                }
                break;
            // Type 1 with the flag set: a positive green count naming the other member, so
            // stealnum 3 shows +3.
            case 1:
                if (responseList.get(position).getAppTEggrecord().isFlag()) {
                    holder.numText.setText("+" + responseList.get(position).getAppTEggrecord().getStealnum());
                    holder.numText.setTextColor(mContext.getResources().getColor(R.color.green));
                    holder.messageText.setText("偷" +
                            responseList.get(position).getAppTEggrecord().getMemname()
                            + responseList.get(position).getAppTEggrecord().getStealnum() + "个鸟蛋");
                    if (responseList.get(position).getAppTEggrecord().getStealtime() != null) {
                        Date stealTime = Utils.parseDate(responseList.get(position).getAppTEggrecord().getStealtime());
                        String lastTime = Utils.dateFormat.format(stealTime);
                        holder.timeText.setText(lastTime);
                    }
                } else {
                    // Flag not set: the colour stays green and the count picks the text. Zero
                    // shows a plain 0 with a no-deduction message; any other count is shown
                    // negative as a system deduction, so 2 gives -2.
                    holder.numText.setTextColor(mContext.getResources().getColor(R.color.green));
                    if (responseList.get(position).getAppTEggrecord().getStealnum() == 0) {
                        holder.numText.setText(String.valueOf(responseList.get(position).getAppTEggrecord().getStealnum()));
                        holder.messageText.setText("偷" +
                                responseList.get(position).getAppTEggrecord().getMemname()
                                + "鸟蛋失败,系统未扣除鸟蛋");
                    } else {
                        holder.numText.setText("-" + responseList.get(position).getAppTEggrecord().getStealnum());
                        holder.messageText.setText("系统扣除"
                                + responseList.get(position).getAppTEggrecord().getStealnum()
                                + "个鸟蛋");
                    }
                    if (responseList.get(position).getAppTEggrecord().getStealtime() != null) {
                        Date stealTime = Utils.parseDate(responseList.get(position).getAppTEggrecord().getStealtime());
                        String lastTime = Utils.dateFormat.format(stealTime);
                        holder.timeText.setText(lastTime);
                    }
                }
                break;
            // Type 2: eggs sent to a friend, a negative orange count.
            case 2:
                holder.numText.setText("-" + responseList.get(position).getAppTEggrecord().getStealnum());
                holder.numText.setTextColor(mContext.getResources().getColor(R.color.orang));
                holder.messageText.setText("送出好友" + responseList.get(position).getAppTEggrecord().getStealname() + responseList.get(position).getAppTEggrecord().getStealnum() + "个鸟蛋");
                if (responseList.get(position).getAppTEggrecord().getStealtime() != null) {
                    Date stealTime = Utils.parseDate(responseList.get(position).getAppTEggrecord().getStealtime());
                    String lastTime = Utils.dateFormat.format(stealTime);
                    holder.timeText.setText(lastTime);
                }
                break;
            // Type 3: eggs received from a friend, a positive green count. The friend's name comes
            // from the same stealname field the other types use.
            case 3:
                holder.numText.setText("+" + responseList.get(position).getAppTEggrecord().getStealnum());
                holder.numText.setTextColor(mContext.getResources().getColor(R.color.green));
                holder.messageText.setText("收到好友" + responseList.get(position).getAppTEggrecord().getStealname() + responseList.get(position).getAppTEggrecord().getStealnum() + "个鸟蛋");
                if (responseList.get(position).getAppTEggrecord().getStealtime() != null) {
                    Date stealTime = Utils.parseDate(responseList.get(position).getAppTEggrecord().getStealtime());
                    String lastTime = Utils.dateFormat.format(stealTime);
                    holder.timeText.setText(lastTime);
                }
                break;
        }
        return convertView;
    }

    /**
     * Child views of one row, found once when the row is inflated and reused on every later bind
     * of that view.
     */
    class ViewHolder {
        TextView numText,messageText,timeText;
        DashedLineView topDashedLine,bottomDashedLine;
        RelativeLayout relativeLayout;
    }
}
