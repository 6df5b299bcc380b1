/*
 * Lists the member's comment records in two layouts chosen per record. A record of type 0 becomes
 * a talent row with avatar, name, time, cover picture and a colored title. Any other type becomes
 * a child-comment row with one colored "name 回复 name：message" line. getView picks the holder
 * through getItemViewType, inflates or reuses the row and fills only that holder. Taps on a talent
 * row open user or talent detail screens, chosen by comparing the record's talentMemberId with the
 * member id given to the constructor.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.activity.TalentDetails;
import com.taldevik.activity.circle.CircleUserDetailsActivity;
import com.taldevik.activity.circle.MyUserDeatilsActivity;
import com.taldevik.bean.Parse_MyCommentRecord;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

/**
 * 我的评论记录适配器
 * <p/>
 * 评论分为人才评论和子评论，两者使用不同的布局
 */
public class MyCommentRecordAdapter extends BaseAdapter {
    private Context context;
    private List<Parse_MyCommentRecord> records;
    private String memberId;
    /**
     * 0:我的人才
     * 1:子评论
     */
    private final int talentViewType = 0;
    private final int childViewType = 1;


    public MyCommentRecordAdapter(Context context, List<Parse_MyCommentRecord> records, String memberId) {
        this.context = context;
        this.records = records;
        this.memberId = memberId;
    }


    /**
     * Builds "commentname：mes" when no one is replied to, and "commentname 回复 criticisedname：mes"
     * otherwise, with each name colored orange. For A, B and "hi" the text is "A 回复 B：hi", and the
     * spans cover 0..1 and 5..6.
     */
    private SpannableString buildCommentText(String commentname, String criticisedname, String mes) {
        String fullText;
        if (TextUtils.isEmpty(criticisedname)) {
            fullText = commentname + "：" + mes;
        } else {
            fullText = commentname + " 回复 " + criticisedname + "：" + mes;
        }

        SpannableString spannableString = new SpannableString(fullText);

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at either edge
        // of the name.
        spannableString.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.orang)),
                0,
                commentname.length(),
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        if (!TextUtils.isEmpty(criticisedname)) {
            spannableString.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(context, R.color.orang)),
                    commentname.length() + 4,
                    commentname.length() + 4 + criticisedname.length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        return spannableString;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 0 is treated as a child comment.
        int type = records.get(position).type;
        return type == talentViewType ? talentViewType : childViewType;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        // Records are read by index inside getView; this returns null, and getItemId returns 0,
        // for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Both holders start null and only the one for this row's type is assigned, so exactly one
        // of the binding blocks below runs.
        TalentViewHolder talentViewHolder = null;
        ChildCommentViewHolder childCommentViewHolder = null;

        if (getItemViewType(position) == talentViewType) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_mytalentrecord_talent, parent, false);
                talentViewHolder = new TalentViewHolder(convertView);
                convertView.setTag(talentViewHolder);
            } else {
                // The tag cast holds because the ListView passes back only a row of the same view
                // type.
                talentViewHolder = (TalentViewHolder) convertView.getTag();
            }
        } else {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_mytalentrecord_childcomment, parent, false);
                childCommentViewHolder = new ChildCommentViewHolder(convertView);
                convertView.setTag(childCommentViewHolder);
            } else {
                childCommentViewHolder = (ChildCommentViewHolder) convertView.getTag();
            }
        }

        if (talentViewHolder != null) {
            GiftApp.getOrCreateInstance().loadImageWithMode(context,records.get(position).pic,talentViewHolder.talentAvatar,GiftApp.MODE_CIRCLE);

            talentViewHolder.talentName.setText(records.get(position).mbrname);
            talentViewHolder.talentTime.setText(records.get(position).createtime);
            // The poster's name is wrapped in an HTML font tag carrying the orange color value and
            // is followed by the title; Html.fromHtml turns this into styled text.
            String title = String.valueOf(
                    "<font color='" + ContextCompat.getColor(context, R.color.orang) + "'>"
                            + (records.get(position).mbrname) + "</font>：" + records.get(position).title

            );
            talentViewHolder.talentTitle.setText(Html.fromHtml(title));

            GiftApp.getOrCreateInstance().loadImage(records.get(position).videopic, talentViewHolder.talentPic);


            talentViewHolder.talentAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击后跳转到他人详情或者我的详情界面
                    if (records.get(position).talentMemberId.equals(memberId)) {
                        Intent intent = new Intent();
                        intent.setClass(context, MyUserDeatilsActivity.class);
                        intent.putExtra("UserMemberId", records.get(position).talentMemberId);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(context, CircleUserDetailsActivity.class);
                        intent.putExtra("UserMemberId", records.get(position).talentMemberId);
                        context.startActivity(intent);
                    }
                }
            });
            //整个人才点击,进入人才详情
            talentViewHolder.talentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TalentDetails.class);
                    //判断自己还是他人
                    //如果memberId == records.get(position).talentMemberId 则 为自己的人才
                    if (records.get(position).talentMemberId.equals(memberId)) {
                        intent.putExtra("isMy", "My");
                    } else
                        intent.putExtra("isMy", "notMe");
                    intent.putExtra("memberid", memberId);
                    intent.putExtra("othersMemberid", records.get(position).talentMemberId);
                    intent.putExtra("ywId", records.get(position).ywid);

                    context.startActivity(intent);
                }
            });
        }


        if (childCommentViewHolder != null) {
            childCommentViewHolder.sonMessage.setText(buildCommentText(records.get(position).commentname,records.get(position).criticisedname,records.get(position).mes));

        }

        return convertView;
    }


    /**
     * Holder for the child-comment layout; ButterKnife.inject fills sonMessage from the sonMes
     * view.
     */
    static class ChildCommentViewHolder {
        TextView sonMessage;

        ChildCommentViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    /**
     * Holder for the talent layout; ButterKnife.inject fills all seven view fields from their ids.
     */
    static class TalentViewHolder {
        TextView v1Text;
        ImageView talentAvatar;
        TextView talentName;
        TextView talentTime;
        ImageView talentPic;
        TextView talentTitle;
        LinearLayout talentLayout;


        TalentViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
