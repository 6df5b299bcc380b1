/*
 * Lists successful gift-grab entries, showing each gift's name, remark, picture and a shortened
 * begin-to-end time range. Rows are inflated once and reused through a tag-held holder; the time
 * text is built by parsing the entry's two time strings with Utils, formatting them with
 * Utils.dateFormat and reshaping the result.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevik.bean.MycouliBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.Utils;

import java.util.Date;
import java.util.List;

/**
 * 描述：我的抢礼--成功Adapter
 */
public class CouliSuccessAdapter extends BaseAdapter {
    Context context;
    /**
     * Must be non-null, since getCount calls size() on it directly.
     */
    List<MycouliBean.SucceedsBean> items;
    LayoutInflater inflater;

    public CouliSuccessAdapter(Context context, List<MycouliBean.SucceedsBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Only a fresh row looks up its child views; a recycled row brings them back from its tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_mycouli, null);

            viewHolder.giftName = (TextView) view.findViewById(R.id.tv_giftname);
            viewHolder.picture = (ImageView) view.findViewById(R.id.iv_coulisuccess);
            viewHolder.time = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.remark = (TextView) view.findViewById(R.id.tv_remark);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.giftName.setText(items.get(i).getGiftName());
        viewHolder.remark.setText(items.get(i).getRemark());

        // Both times are parsed and then re-formatted, so each text reaches the reshaping steps
        // below in the single layout given by Utils.dateFormat.
        Date beginTime = Utils.parseDate(items.get(i).getBeginTime());
        Date endTime = Utils.parseDate(items.get(i).getEndTime());
        String begin = Utils.dateFormat.format(beginTime);
        String end = Utils.dateFormat.format(endTime);

        // Drops everything up to and including the first hyphen; if there is none, indexOf gives
        // -1, the start becomes 0 and the whole text is kept.
        String BeginTime = begin.substring(begin.indexOf("-") + 1, begin.length());
        String EndTime = end.substring(end.indexOf("-") + 1, end.length());
        // Remaining hyphens become dots, so a formatted text A-B-C ends up as B.C.
        String replaceBegin = BeginTime.replace("-", ".");
        String replaceEnd = EndTime.replace("-", ".");

        // The hyphen here only separates the two reshaped times.
        viewHolder.time.setText(replaceBegin + "-" + replaceEnd);
        // The picture is loaded through the app-wide GiftApp instance in its normal mode.
        GiftApp.getInstance().loadImageWithMode(context,items.get(i).getGiftPic(),viewHolder.picture,GiftApp.MODE_NORMAL);

        return view;
    }

    class ViewHolder {
        TextView giftName;
        ImageView picture;
        TextView time;
        TextView remark;
    }
}
