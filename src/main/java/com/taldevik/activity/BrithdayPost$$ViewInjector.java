/*
 * Binds BrithdayPost's header, picture, video and text views by id into its fields and attaches
 * debounced click handlers. The right-hand header area calls the no-argument onClick(). The two
 * bottom buttons share onViewClicked(View), which tells them apart by the tapped view's id. reset
 * nulls the bound fields but leaves the listeners attached to their views.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class BrithdayPost$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final BrithdayPost target, Object source) {
    target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.imgAvatar = (ImageView) finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.tvNick = (TextView) finder.findRequiredView(source, R.id.tv_nick, "field 'tvNick'");
    target.tvBirthbayTime = (TextView) finder.findRequiredView(source, R.id.tv_birthbayTime, "field 'tvBirthbayTime'");
    target.imgPic = (ImageView) finder.findRequiredView(source, R.id.img_pic, "field 'imgPic'");
    target.tvDes = (TextView) finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvType = (TextView) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.imgIconPic = (ImageView) finder.findRequiredView(source, R.id.img_iconPic, "field 'imgIconPic'");
    View view;
    // lay_rigth is stored as a field and also given a listener, so one lookup serves both; the
    // cast fails if the layout holds a different view type under that id.
    view = finder.findRequiredView(source, R.id.lay_rigth, "field 'layRigth' and method 'onClick'");
    target.layRigth = (LinearLayout) (view);
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Calls the no-argument onClick(), which opens the popup. It does not call the
          // View.OnClickListener overload, which handles the popup's own buttons.
          target.onClick();
        }
      });
    target.jcvideo = (JCVideoPlayerStandard) finder.findRequiredView(source, R.id.jcvideo, "field 'jcvideo'");
    target.tvtitle = (TextView) finder.findRequiredView(source, R.id.tvtitle, "field 'tvtitle'");
    target.menulayout = (LinearLayout) finder.findRequiredView(source, R.id.menulayout, "field 'menulayout'");
    // btn_ly and btn_sl are not kept as fields; each gets only a listener that passes the tapped
    // view, so onViewClicked can switch on its id.
    view = finder.findRequiredView(source, R.id.btn_ly, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.btn_sl, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(
            p0
          );
        }
      });
  }

  /**
   * Only the fields are cleared. The listeners attached in inject still reference target.
   */
  public static void reset(BrithdayPost target) {
    target.tvTime = null;
    target.imgAvatar = null;
    target.tvNick = null;
    target.tvBirthbayTime = null;
    target.imgPic = null;
    target.tvDes = null;
    target.tvType = null;
    target.imgIconPic = null;
    target.layRigth = null;
    target.jcvideo = null;
    target.tvtitle = null;
    target.menulayout = null;
  }
}
