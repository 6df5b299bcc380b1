/*
 * Binds the views of the other-member profile screen onto a TalentOthersData instance, and sends
 * taps on the follow button and the three count rows to its onClick(View). inject finds each view
 * by id in the given source, casts it to the field's type and stores it. reset sets the same
 * eleven fields back to null, so the activity no longer holds the views.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;
import com.taldevik.widget.NoScrollGridView;

public class TalentOthersData$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TalentOthersData target, Object source) {
    View view;
    // findRequiredView fails with an exception quoting the description string when the id is
    // absent, so the layout must contain every id used here; each cast likewise fails if the view
    // has another type.
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.btn_attention, "field 'btnAttention' and method 'onClick'");
    target.btnAttention = (ImageView) view;
    // The debouncing listener drops clicks that arrive before its re-enable has run on the main
    // thread, so a double tap opens at most one screen or sends at most one request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_talentquantity, "field 'tvTalentquantity'");
    target.tvTalentquantity = (TextView) view;
    view = finder.findRequiredView(source, R.id.Rlayout_talent, "field 'RlayoutTalent' and method 'onClick'");
    target.RlayoutTalent = (RelativeLayout) view;
    // Same listener pattern as the follow button: all four clickable views share one onClick,
    // which tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_attentionquantity, "field 'tvAttentionquantity'");
    target.tvAttentionquantity = (TextView) view;
    view = finder.findRequiredView(source, R.id.Rlayout_attention, "field 'RlayoutAttention' and method 'onClick'");
    target.RlayoutAttention = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_fansquantity, "field 'tvFansquantity'");
    target.tvFansquantity = (TextView) view;
    view = finder.findRequiredView(source, R.id.Rlayout_fans, "field 'RlayoutFans' and method 'onClick'");
    target.RlayoutFans = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // The grid and the empty-text view get no listeners here; the activity wires the empty view
    // and item clicks itself.
    view = finder.findRequiredView(source, R.id.gv_talentrecord, "field 'gvTalentrecord'");
    target.gvTalentrecord = (NoScrollGridView) view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) view;
  }

  /**
   * Clears every reference that inject set; after this any use of these fields throws
   * NullPointerException until inject runs again.
   */
  public static void reset(TalentOthersData target) {
    target.imgAvatar = null;
    target.btnAttention = null;
    target.tvName = null;
    target.tvTalentquantity = null;
    target.RlayoutTalent = null;
    target.tvAttentionquantity = null;
    target.RlayoutAttention = null;
    target.tvFansquantity = null;
    target.RlayoutFans = null;
    target.gvTalentrecord = null;
    target.tvEmpty = null;
  }
}
