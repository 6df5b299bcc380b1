/*
 * Copies eight views of a bought-gift row into meBuyGiftAdapter.ViewHolder by id, through
 * ButterKnife's Finder, which the holder triggers with ButterKnife.inject; reset sets them back to
 * null. findRequiredView fails on an id that is missing from the inflated layout.
 */
package com.taldevik.adapter;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class meBuyGiftAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, meBuyGiftAdapter.ViewHolder holder, Object source)
  {
    // The message text names itemCb, while the field actually filled from R.id.item_cb is
    // checkBox.
    holder.checkBox = ((CheckBox)finder.findRequiredView(source, R.id.item_cb, "field 'itemCb'"));
    holder.imgGiftpic = ((ImageView)finder.findRequiredView(source, R.id.img_giftpic, "field 'imgGiftpic'"));
    holder.tvGiftdes = ((TextView)finder.findRequiredView(source, R.id.tv_giftdes, "field 'tvGiftdes'"));
    holder.tvSum = ((TextView)finder.findRequiredView(source, R.id.tv_sum, "field 'tvSum'"));
    holder.btnJian = ((Button)finder.findRequiredView(source, R.id.btn_jian, "field 'btnJian'"));
    holder.tvGiftsum = ((TextView)finder.findRequiredView(source, R.id.tv_giftsum, "field 'tvGiftsum'"));
    holder.btnJia = ((Button)finder.findRequiredView(source, R.id.btn_jia, "field 'btnJia'"));
    holder.imgRight = ((ImageView)finder.findRequiredView(source, R.id.img_right, "field 'imgRight'"));
  }

  /**
   * After reset the holder keeps no reference to the row's views.
   */
  public static void reset(meBuyGiftAdapter.ViewHolder holder)
  {
    holder.checkBox = null;
    holder.imgGiftpic = null;
    holder.tvGiftdes = null;
    holder.tvSum = null;
    holder.btnJian = null;
    holder.tvGiftsum = null;
    holder.btnJia = null;
    holder.imgRight = null;
  }
}
