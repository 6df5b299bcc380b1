/*
 * Binds barter posts into list rows and routes taps on them to other screens. Each bind rewrites
 * the row's texts, visibility, time label and image grid from the post at that position. It also
 * replaces the click listeners so they capture the current position. A post whose member id equals
 * the memberId given at construction cannot be changed or reported, and a toast is shown instead;
 * type is passed on to the screens that are opened.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevik.activity.AboutToChangeActivity;
import com.taldevik.activity.BarteringUserdetails;
import com.taldevik.activity.ReportActivity;
import com.taldevik.bean.BarteringBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ToastUtils;
import com.taldevik.utils.Utils;
import com.taldevik.widget.NoScrollGridView;

import java.util.Date;
import java.util.List;

/**
 * Lists barter posts with poster, text, location, label, time and an image grid. Its buttons open
 * the change screen or the report screen for a post; the poster's picture opens the poster's page.
 */
public class PersonageAdapter extends BaseAdapter {
    /**
     * Compared as a string with each post's member id in the change and report handlers, so it
     * must be non-null for those taps to work.
     */
    private String memberId;
    private Context mContext;
    private BarteringImgAdapter imgAdapter;
    private List<BarteringBean.ListBean> listBeans;
    /**
     * Passed to the poster's page as a string extra and to the change screen as an int extra.
     */
    private int type;
    private LayoutInflater inflater;

    public PersonageAdapter(Context context, List<BarteringBean.ListBean> listBeans, int type, String memberId) {
        this.type = type;
        this.memberId=memberId;
        this.mContext = context;
        this.listBeans = listBeans;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return listBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return listBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHold holder;
        // First use of a row inflates the layout and caches its nine children in a holder set as
        // the tag.
        if (convertView == null) {
            holder = new ViewHold();
            convertView = inflater.inflate(R.layout.item_personge, null);
            holder.complainText = (TextView) convertView.findViewById(R.id.complain);
            holder.avatarImage = (ImageView) convertView.findViewById(R.id.iv_user);
            holder.usernameText = (TextView) convertView.findViewById(R.id.tv_username);
            holder.changeText = (TextView) convertView.findViewById(R.id.change);
            holder.describeText = (TextView) convertView.findViewById(R.id.tv_describe);
            holder.locationText = (TextView) convertView.findViewById(R.id.tv_location);
            holder.labelText = (TextView) convertView.findViewById(R.id.tv_label);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.imageGrid = (NoScrollGridView) convertView.findViewById(R.id.Gv_img);
            convertView.setTag(holder);
        }else{
            holder = ((ViewHold) convertView.getTag());
        }
        holder.usernameText.setText(listBeans.get(position).getMbrname());
        holder.describeText.setText(listBeans.get(position).getTitle());
        holder.locationText.setText(listBeans.get(position).getAddress());
        holder.labelText.setText(listBeans.get(position).getTypename());
        //加载头像
        GiftApp.getOrCreateInstance().loadCircleImage(this.mContext,listBeans.get(position).getMemberpic(),holder.avatarImage);

        // Today's date in Utils.dateFormat, compared as a string with the post's day formatted the
        // same way, to choose between a time-of-day label and a day label.
        String sysTime = Utils.dateFormat.format(new Date());
        // A null create time clears the label, so a recycled row shows no stale time.
        if(listBeans.get(position).getCreatetime()!=null) {
            Date postDate = Utils.parseDate(listBeans.get(position).getCreatetime());
            String postDay = Utils.dateFormat.format(postDate);
            Date postDateTime = Utils.parseDateTime(listBeans.get(position).getCreatetime());
            if (sysTime.equals(postDay)) {
                // For a post from today, substring(11, 16) takes the five characters at indexes 11
                // to 15 of the full date-time string. It throws if that string is shorter than 16.
                String time = Utils.dateTimeFormat.format(postDateTime).substring(11, 16);
                holder.timeText.setText(time);
            } else {
                // Posts from other days show the day string with every dash replaced by a slash.
                String time = postDay.replaceAll("-", "/");
                holder.timeText.setText(time);
            }
        } else {
            holder.timeText.setText("");
        }
        //设置列表
        imgAdapter = new BarteringImgAdapter(this.mContext, listBeans.get(position).getFiles(), holder.imageGrid);
        // A fresh grid adapter is built on each bind from the post's file list, with the grid
        // passed in too, then installed on this row's grid.
        holder.imageGrid.setAdapter(imgAdapter);
        // Location and label are hidden when null or empty. Each is set either way because the
        // view may be recycled.
        if (listBeans.get(position).getAddress()!=null&&!listBeans.get(position).getAddress().equals("")){
            holder.locationText.setVisibility(View.VISIBLE);
        }else{
            holder.locationText.setVisibility(View.GONE);
        }
        if (listBeans.get(position).getTypename()!=null&&!listBeans.get(position).getTypename().equals("")){
            holder.labelText.setVisibility(View.VISIBLE);
        }else{
            holder.labelText.setVisibility(View.GONE);
        }

        //用户信息
        holder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the poster's page with the adapter's type and the poster's member id, both
                // as string extras.
                Intent intent = new Intent();
                intent.setClass(mContext, BarteringUserdetails.class);
                intent.putExtra("Type", String.valueOf(type));
                intent.putExtra("memberId", String.valueOf(listBeans.get(position).getMemberid()));
                mContext.startActivity(intent);
            }
        });
        // Listeners are set anew on each bind so they use this row's current position. The change
        // tap opens the change screen with the type as an int, plus the poster's mobile, member id
        // and post id, unless the poster's id matches memberId.
        holder.changeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!memberId.equals(String.valueOf(listBeans.get(position).getMemberid()))) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, AboutToChangeActivity.class);
                    intent.putExtra("Type", type);
                    intent.putExtra("Mobile", listBeans.get(position).getMobile());
                    intent.putExtra("zmemberId",String.valueOf(listBeans.get(position).getMemberid()));
                    intent.putExtra("BId", listBeans.get(position).getId());
                    mContext.startActivity(intent);
                }else{
                    ToastUtils.showToast(mContext,"不允许对自己的换物进行此操作");
                }
            }
        });
        //投诉
        holder.complainText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Report uses the same self-check. It passes typeid 4, the reported member id, and
                // the post id as tableid, the two ids as strings.
                if (!memberId.equals(String.valueOf(listBeans.get(position).getMemberid()))) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ReportActivity.class);
                    intent.putExtra("typeid", 4);
                    intent.putExtra("Rmemberid", String.valueOf(listBeans.get(position).getMemberid()));
                    intent.putExtra("tableid", String.valueOf(listBeans.get(position).getId()));
                    mContext.startActivity(intent);
                }else{
                    ToastUtils.showToast(mContext,"不允许对自己的换物进行此操作");
                }
            }
        });

        return convertView;
    }

    /**
     * Cached child views of one post row, filled once when the row is inflated.
     */
    class ViewHold {
        ImageView avatarImage;
        TextView usernameText;
        TextView changeText;
        TextView complainText;
        TextView describeText;
        TextView locationText;
        TextView labelText;
        TextView timeText;
        NoScrollGridView imageGrid;
    }
}
