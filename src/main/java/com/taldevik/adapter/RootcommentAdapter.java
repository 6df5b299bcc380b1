/*
 * Lists comments, showing the commenter name, a second member name, the reply text, an avatar
 * loaded with loadCircleImage, and a creation time. Views are found once per inflated row and
 * cached in a ViewHolder tag. The time is shown as a short clock string when the comment's date
 * matches today's, and otherwise as the date with slashes.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevik.bean.AllCircleCommentBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.Utils;

import java.util.Date;
import java.util.List;

public class RootcommentAdapter extends BaseAdapter {

    Context context;

    List<AllCircleCommentBean.BaseListBean.ListsBean> comments;

    LayoutInflater inflater;

    public RootcommentAdapter(Context context, List<AllCircleCommentBean.BaseListBean.ListsBean> comments){
        this.context=context;
        this.comments=comments;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent, so the layout parameters declared on the root of
            // item_childcomments are not applied and the list gives the row default ones.
            convertView = inflater.inflate(R.layout.item_childcomments, null);
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.iv_user);
            viewHolder.childContent = (TextView) convertView.findViewById(R.id.tv_childcontent);
            viewHolder.userName = (TextView) convertView.findViewById(R.id.tv_username);
            viewHolder.crimbrName = (TextView) convertView.findViewById(R.id.tv_crimbrName);
            viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.userName.setText(comments.get(position).getCommbrName());
        viewHolder.crimbrName.setText(comments.get(position).getCrimbrName());
        viewHolder.childContent.setText(comments.get(position).getSonMes());
        GiftApp.getInstance().loadCircleImage(context, comments.get(position).getComPic(), viewHolder.avatar);
        if (comments != null && comments.size() > 0) {
            // Today and the creation time both go through the same dateFormat, so their strings
            // are equal exactly when both fall on the same formatted date.
            String today = Utils.dateFormat.format(new Date());
            String tempCreateTime = Utils.dateFormat.format(Utils.parseDate(comments.get(position).getSonCreateTime()));
            String  date= comments.get(position).getSonCreateTime();
            Date time=Utils.parseDateTime(date);

            if (today.equals(tempCreateTime)) {
                // For a comment from today, the text is characters 11 to 15 of the dateTimeFormat
                // output for the parsed creation date-time.
                String shortTime = Utils.dateTimeFormat.format(time).substring(11, 16);
                viewHolder.time.setText(shortTime);
            }else{
                // For older comments, the formatted date is shown with every hyphen replaced by a
                // slash.
                String temp=tempCreateTime.replaceAll("-","/");
                viewHolder.time.setText(temp);

            }
        }
        return convertView;
    }

    class ViewHolder {
        ImageView avatar;
        TextView userName;
        TextView time;
        TextView crimbrName;
        TextView childContent;
    }
}
