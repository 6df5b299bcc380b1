/*
 * Lists friends' gift-funding campaigns, one row per bean, showing member, gift, remark, date
 * range, target and collected hearts, a percent label and progress bar, a sex icon and a status
 * label. getView inflates a row only when none is recycled, caches its views in a ViewHolder tag,
 * then rebinds every field from the list on each call. Tapping the avatar opens
 * CircleUserDetailsActivity for that row's member.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taldevik.activity.circle.CircleUserDetailsActivity;
import com.taldevik.bean.QueryFriendFundingBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.MathsUtil;
import com.taldevik.giftfly.R;
import com.taldevik.utils.Utils;

import java.util.Date;
import java.util.List;

public class FriendCouliAdapter extends BaseAdapter {

    private List<QueryFriendFundingBean.BaseListBean> baseList;
    private Context context;

    public FriendCouliAdapter(Context context, List<QueryFriendFundingBean.BaseListBean> baseList) {
        this.baseList = baseList;
        this.context = context;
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
            holder = new ViewHolder();
            // Inflated with a null parent, so the root's XML layout params are not applied; all
            // twelve lookups happen only here, and later calls read them back from the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_friendcouli,null);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_progress);
            holder.user = (TextView) convertView.findViewById(R.id.tv_user);
            holder.type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.userAvatar = (ImageView) convertView.findViewById(R.id.iv_user);
            holder.progressText = (TextView) convertView.findViewById(R.id.tv_progress);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.giftName = (TextView) convertView.findViewById(R.id.tv_Giftname);
            holder.content = (TextView) convertView.findViewById(R.id.tv_Content);
            holder.targetHeart = (TextView) convertView.findViewById(R.id.tv_targetHeart);
            holder.yetHeart = (TextView) convertView.findViewById(R.id.tv_yetHeart);
            holder.sex = (ImageView) convertView.findViewById(R.id.iv_sex);
            holder.giftPic = (ImageView) convertView.findViewById(R.id.iv_giftPic);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // The date range is set only when both begin and end times are present, otherwise it is cleared.
        if(baseList.get(position).getBegintime()!=null && baseList.get(position).getEndtime()!=null){
            // Both strings go through Utils.parseDate and back out through Utils.dateFormat; the
            // text up to the first dash is then dropped and remaining dashes become dots, so a
            // formatted A-B-C becomes B.C and the row reads B.C-E.F for begin and end.
            Date begintime = Utils.parseDate(baseList.get(position).getBegintime());
            Date endtime = Utils.parseDate(baseList.get(position).getEndtime());
            String be = Utils.dateFormat.format(begintime);
            String en = Utils.dateFormat.format(endtime);
            be = be.substring(be.indexOf("-")+1,be.length());
            en = en.substring(en.indexOf("-")+1,en.length());
            be = be.replace("-",".");
            en = en.replace("-",".");
            holder.time.setText(be + "-"+en);
        }else{
            holder.time.setText("");
        }
        holder.user.setText(baseList.get(position).getMbrname());
        holder.giftName.setText(baseList.get(position).getGiname());
        GiftApp.getInstance().loadImage(baseList.get(position).getGiftpic(),holder.giftPic);
        holder.content.setText(baseList.get(position).getRemark());
        holder.targetHeart.setText("目标:"+baseList.get(position).getTargetheart());
        // Prefixing an empty string turns the count into text, whereas an int passed straight to
        // setText is read as a string resource id.
        holder.yetHeart.setText(""+baseList.get(position).getYetheart());
        //进度
        double targetheart = baseList.get(position).getTargetheart();
        double yetheart = baseList.get(position).getYetheart();
        // Progress is computed only when some hearts have been given, otherwise it shows 0. For example, 30 given of 120
        // targeted gives 0.25, then 25.0, shown as "25%" with bar progress 25.
        if(yetheart!=0){
            // divide is given a scale of 2, and the result is scaled by 100 before formatNumber
            // builds the label and round to zero places gives the bar its int progress.
            Double d = MathsUtil.divide(yetheart,targetheart,2);
            //进度
            Double percent = MathsUtil.multiply(d, 100.0);
            String string = GiftApp.getInstance().formatNumber(percent);
            holder.progressText.setText(string+"%");
            int progress = MathsUtil.round(percent, 0);
            holder.progressBar.setProgress(progress);
        }else{
            holder.progressText.setText("0%");
            holder.progressBar.setProgress(0);
        }
        // Only 0 and 1 set an icon; for any other value nothing is set, so a recycled row keeps
        // the icon of the row it showed before.
        if(baseList.get(position).getSex() == 0){
            holder.sex.setImageResource(R.mipmap.icon_boy);
        }else if(baseList.get(position).getSex() == 1){
            holder.sex.setImageResource(R.mipmap.icon_girl);
        }
        // Types 0 to 3 map to funding, success, failure and given up; any other value leaves the
        // label a recycled row already had.
        if (baseList.get(position).getType()==0){
            holder.type.setText("筹礼中");
        }else if (baseList.get(position).getType()==1){
            holder.type.setText("成功");
        }else if (baseList.get(position).getType()==2){
            holder.type.setText("失败");
        }else if (baseList.get(position).getType()==3){
            holder.type.setText("放弃");
        }
        // A new listener is set on each bind, capturing this call's final position, so a recycled
        // avatar opens the member it now shows; the member id goes in as a string extra under
        // UserMemberId.
        holder.userAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, CircleUserDetailsActivity.class);
                intent.putExtra("UserMemberId", String.valueOf(baseList.get(position).getMemberid()));
                context.startActivity(intent);
            }
        });
        GiftApp.getInstance().loadImage(context,baseList.get(position).getPic(),holder.userAvatar);
        return convertView;


    }
    /**
     * Filled only when a row is inflated in getView and kept as that row's tag; the outer adapter
     * reads its private fields directly.
     */
    public class ViewHolder{
        private ProgressBar progressBar;
        private ImageView sex;
        private TextView time;
        private TextView user;
        private ImageView userAvatar;
        private TextView progressText;
        private TextView type;
        private TextView giftName;
        private ImageView giftPic;
        private TextView content;
        private TextView targetHeart;
        private TextView yetHeart;
    }
}
