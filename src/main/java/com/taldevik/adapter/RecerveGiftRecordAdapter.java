/*
 * Shows received-gift records as list rows: a circular avatar, the sender's name, the record's
 * date and a line saying how many of which gift were sent. Each row's widgets are found once by
 * ButterKnife and kept in the view's tag for reuse.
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

import com.taldevik.bean.RecerveGiftRecordBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

public class RecerveGiftRecordAdapter extends BaseAdapter{
    private Context context;
    private List<RecerveGiftRecordBean.BaseListBean> list;

    public RecerveGiftRecordAdapter(Context context,List<RecerveGiftRecordBean.BaseListBean> list){
       this.context=context;
       this.list=list;
    }
    @Override
    public int getCount() {
        return list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null==convertView){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_recervegiftrecord,parent,false);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        GiftApp.getOrCreateInstance().loadImageWithMode(context,list.get(position).getPic(),holder.imgAvatar,GiftApp.MODE_CIRCLE);
        holder.tvNick.setText(list.get(position).getMbrname());
        // Shows only the first ten characters of the creation time, e.g. the date of a value that
        // begins yyyy-MM-dd; the string needs at least ten characters.
        holder.tvTime.setText(list.get(position).getCreatetime().substring(0,10));
        // The quantity is wrapped in a font tag whose color is the red4 resource's int value as
        // decimal text, and Html.fromHtml turns the markup into styled text.
        holder.tvNumber.setText(Html.fromHtml("送了"+"<font color="+context.getResources().getColor(R.color.red4)+">"+list.get(position).getQuantity()+"</font>"+"个"+list.get(position).getGiftname()));

        return convertView;
    }
  static class ViewHolder {
        ImageView imgAvatar;
        TextView tvNick;
        TextView tvNumber;
        TextView tvTime;
        View viewLine;
      ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
