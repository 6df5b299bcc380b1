/*
 * Looks up the five widgets of a RecerveGiftRecordAdapter row by id through ButterKnife's Finder
 * and stores them in the holder; reset sets them back to null.
 */
package com.taldevik.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class RecerveGiftRecordAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, RecerveGiftRecordAdapter.ViewHolder holder, Object source)
  {
    holder.imgAvatar = ((ImageView)finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'"));
    holder.tvNick = ((TextView)finder.findRequiredView(source, R.id.tv_nick, "field 'tvNick'"));
    holder.tvNumber = ((TextView)finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'"));
    holder.tvTime = ((TextView)finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"));
    // viewLine stays a plain View, so no cast is needed, but the lookup still fails if the id is
    // missing.
    holder.viewLine = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  public static void reset(RecerveGiftRecordAdapter.ViewHolder holder)
  {
    holder.imgAvatar = null;
    holder.tvNick = null;
    holder.tvNumber = null;
    holder.tvTime = null;
    holder.viewLine = null;
  }
}
