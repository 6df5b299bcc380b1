/*
 * Fills gift-record rows in a list. getView inflates item_commonality only when there is no row to
 * reuse, caches its avatar, name, time, gift-name and count views in a ViewHold kept as the view
 * tag, then refills them from the BaseListBean at that position. The time text depends on the
 * record's creation time: a record from today shows only the clock part, an older one shows its
 * date with slashes. The adapter reads the list it was given by reference, so changes to that list
 * show on the next redraw.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevik.bean.GiftrecordBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.Utils;

import java.util.Date;
import java.util.List;

public class GiftrecordAdapter extends BaseAdapter {
    private List<GiftrecordBean.BaseListBean> dataList;
    private Context context;

    public GiftrecordAdapter(Context context, List<GiftrecordBean.BaseListBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no row to reuse, so the views are looked up once and
        // stored in the tag. Reused rows skip findViewById and take the holder from the tag.
        ViewHold hold = null;
        if (convertView == null) {
            hold = new ViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_commonality, null);
            hold.avatar = (ImageView) convertView.findViewById(R.id.iv_user);
            hold.username = (TextView) convertView.findViewById(R.id.tv_username);
            hold.time = (TextView) convertView.findViewById(R.id.tv_time);
            hold.content = (TextView) convertView.findViewById(R.id.tv_content);
            hold.giftNum = (TextView) convertView.findViewById(R.id.tv_giftnum);
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }
        GiftApp.getInstance().loadCircleImage(context, dataList.get(position).getPic(), hold.avatar);//加载头像
        hold.username.setText(dataList.get(position).getMbrname());
        hold.content.setText("\"" + dataList.get(position).getGiftname() + "\"");
        hold.giftNum.setText(dataList.get(position).getQuantity() + "个");
        // A record without a creation time gets an empty time text, so a recycled row does not
        // keep the previous record's time.
        if (dataList.get(position).getCreatetime() != null) {
            String currentDate = Utils.dateFormat.format(new Date());
            Date date = Utils.parseDate(dataList.get(position).getCreatetime());
            String targetDate = Utils.dateFormat.format(date);
            Date dataTime = Utils.parseDateTime(dataList.get(position).getCreatetime());
            // Both dates pass through the same dateFormat, so equal strings mean the record was
            // created on the current day.
            if (currentDate.equals(targetDate)) {
                // Keeps the characters at indexes 11 through 15 of the formatted date-time, which
                // is the clock part when the format puts the date first.
                String time = Utils.dateTimeFormat.format(dataTime).substring(11, 16); //今天显示时间：12:22
                hold.time.setText(time);
            } else {
                String time = targetDate.replaceAll("-", "/");  //其他日期显示:2017/11/11
                hold.time.setText(time);
            }
        } else {
            hold.time.setText("");
        }
        return convertView;
    }

    class ViewHold {
        private ImageView avatar;
        private TextView username;//送出人
        private TextView time;//送出时间
        private TextView content;//送的礼品
        private TextView giftNum;//多少件礼品
    }
}
