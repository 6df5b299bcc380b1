/*
 * Fills MyCommentRecordAdapter.TalentViewHolder: inject looks up each required view by id and
 * casts it into its matching holder field, and reset sets all seven fields back to null.
 */
package com.taldevik.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class MyCommentRecordAdapter$TalentViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyCommentRecordAdapter.TalentViewHolder target, Object source) {
    View view;
    // The third argument only labels the field for the finder. Its quoted names, such as
    // imgTalentAvatar, differ from the holder fields they fill, such as talentAvatar.
    view = finder.findRequiredView(source, R.id.v1, "field 'v1'");
    target.v1Text = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_TalentAvatar, "field 'imgTalentAvatar'");
    target.talentAvatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_talentName, "field 'tvTalentName'");
    target.talentName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_talentTime, "field 'tvTalentTime'");
    target.talentTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_TalentPic, "field 'imgTalentPic'");
    target.talentPic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_talentTitle, "field 'tvTalentTitle'");
    target.talentTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.lay_Talent, "field 'layTalent'");
    target.talentLayout = (LinearLayout) view;
  }

  public static void reset(MyCommentRecordAdapter.TalentViewHolder target) {
    target.v1Text = null;
    target.talentAvatar = null;
    target.talentName = null;
    target.talentTime = null;
    target.talentPic = null;
    target.talentTitle = null;
    target.talentLayout = null;
  }
}
