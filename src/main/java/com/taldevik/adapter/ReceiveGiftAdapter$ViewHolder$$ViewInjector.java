/*
 * Copies each widget of a ReceiveGiftAdapter row into its ViewHolder field by looking up the
 * matching id in the row through ButterKnife's Finder, and clears the fields again. inject must
 * run before the holder's fields are read, and reset sets all eight fields back to null so the
 * holder no longer points at the views.
 */
package com.taldevik.adapter;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class ReceiveGiftAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, ReceiveGiftAdapter.ViewHolder holder, Object source)
  {
    // findRequiredView fails with an error when the id is absent from the row; the quoted text
    // only names the field in that error.
    holder.checkBox = ((CheckBox)finder.findRequiredView(source, R.id.item_cb, "field 'itemCb'"));
    holder.giftName = ((TextView)finder.findRequiredView(source, R.id.tv_givername, "field 'tvGivername'"));
    holder.giftDesc = ((TextView)finder.findRequiredView(source, R.id.tv_giftdes, "field 'tvGiftdes'"));
    holder.giftSum = ((TextView)finder.findRequiredView(source, R.id.tv_giftsum, "field 'tvGiftsum'"));
    holder.giftPic = ((ImageView)finder.findRequiredView(source, R.id.img_giftpic, "field 'imgGiftpic'"));
    holder.minusButton = ((Button)finder.findRequiredView(source, R.id.btn_jian, "field 'btnJian'"));
    holder.plusButton = ((Button)finder.findRequiredView(source, R.id.btn_jia, "field 'btnJia'"));
    holder.rightImage = ((ImageView)finder.findRequiredView(source, R.id.img_right, "field 'imgRight'"));
  }

  public static void reset(ReceiveGiftAdapter.ViewHolder holder)
  {
    holder.checkBox = null;
    holder.giftName = null;
    holder.giftDesc = null;
    holder.giftSum = null;
    holder.giftPic = null;
    holder.minusButton = null;
    holder.plusButton = null;
    holder.rightImage = null;
  }
}
