/*
 * Binds TalentGiftUserinfo's profile views. inject fills eight fields from required views and
 * sends debounced clicks on six entry views to the activity's onClick(View), which tells them
 * apart by view id. The entry views are not stored in fields: one local view variable is
 * reassigned for each lookup and its listener. reset nulls only the eight fields and leaves the
 * listeners on the views.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;
import com.taldevik.widget.NoScrollGridView;

public class TalentGiftUserinfo$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TalentGiftUserinfo target, Object source) {
    target.imgAvatar = (ImageView) finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvTalentquantity = (TextView) finder.findRequiredView(source, R.id.tv_talentquantity, "field 'tvTalentquantity'");
    target.tvAttentionquantity = (TextView) finder.findRequiredView(source, R.id.tv_attentionquantity, "field 'tvAttentionquantity'");
    target.tvFansquantity = (TextView) finder.findRequiredView(source, R.id.tv_fansquantity, "field 'tvFansquantity'");
    target.tvRanking = (TextView) finder.findRequiredView(source, R.id.tv_ranking, "field 'tvRanking'");
    target.gvTalentrecord = (NoScrollGridView) finder.findRequiredView(source, R.id.gv_talentrecord, "field 'gvTalentrecord'");
    target.tvEmpty = (TextView) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    // The lookup text names only the method, because this view is bound for its click and not kept
    // in a field.
    View view = finder.findRequiredView(source, R.id.Rlayout_talent, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        // Passing v lets onClick switch on v.getId() to choose which screen to open.
        target.onClick(v);
      }
    });
    // Reassigning view does not affect the earlier listener, which is already attached to its own
    // view.
    view = finder.findRequiredView(source, R.id.Rlayout_attention, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.Rlayout_fans, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    // onClick's switch cases must use these same ids, or the tap reaches onClick and matches
    // nothing.
    view = finder.findRequiredView(source, R.id.layout_publish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.Rlayout_ranking, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.Rlayout_talentcomment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }
  /**
   * The eight assignments mirror the eight field lookups in inject; a newly bound field needs a
   * line in both.
   */
  public static void reset(TalentGiftUserinfo target) {
    target.imgAvatar = null;
    target.tvName = null;
    target.tvTalentquantity = null;
    target.tvAttentionquantity = null;
    target.tvFansquantity = null;
    target.tvRanking = null;
    target.gvTalentrecord = null;
    target.tvEmpty = null;
  }
}
