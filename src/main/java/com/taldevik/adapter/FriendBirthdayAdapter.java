/*
 * Shows friend birthday entries, one row per bean in the list given to the constructor, with
 * avatar, name, remark, a shortened time and a gift count. getView reuses rows through a
 * ViewHolder kept as the row's tag and reads every value from the list on each call, so rows show
 * what the shared list holds when they are redrawn.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.bean.FriendBirthdayBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

public class FriendBirthdayAdapter extends BaseAdapter{

    private Context context;
    private List<FriendBirthdayBean.BaseListBean> baseList;

    public FriendBirthdayAdapter(Context context, List<FriendBirthdayBean.BaseListBean> baseList){
        this.context = context;
        this.baseList = baseList;
    }

    public List<FriendBirthdayBean.BaseListBean> getBaseList(){
        return baseList;
    }

    @Override
    public int getCount() {
        return baseList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            // Inflating against parent without attaching lets the row take its layout params from
            // the list; the holder is built once per new row and stored as its tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_friendbirthday,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        GiftApp.getOrCreateInstance().loadImageWithMode(context,baseList.get(position).getPic(),holder.imgAvatar,GiftApp.MODE_CIRCLE);
        holder.tvNick.setText(baseList.get(position).getMbrname());
        holder.tvReason.setText(baseList.get(position).getRemark());

        //时间
        String time = baseList.get(position).getCreatetime();
        // Keeps characters 5 to 9, so a value laid out as yyyy-MM-dd HH:mm shows as MM-dd; any
        // non-empty value needs at least ten characters for this substring.
        if(time!=null && !time.equals("")) {
            time = time.substring(5,10);
        }
        holder.tvTime.setText(time);

        //多少人送礼布局
        String yr = "已有<font color='"+context.getResources().getColor(R.color.red4)+"'>"+baseList.get(position).getSum()+"人</font>送礼";
        holder.tvNumber.setText(Html.fromHtml(yr));

        return convertView;
    }
    static
    class ViewHolder {
        ImageView imgAvatar;
        TextView tvNick;
        TextView tvTime;
        TextView tvReason;
        TextView tvNumber;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
