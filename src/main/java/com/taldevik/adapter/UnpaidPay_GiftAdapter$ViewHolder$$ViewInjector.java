/*
 * Fills the six gift-row fields of UnpaidPay_GiftAdapter.ViewHolder from a row view by id, through
 * ButterKnife's Finder, which the holder reaches by calling ButterKnife.inject; reset clears them
 * again. findRequiredView fails on an id missing from the layout, naming the quoted field in its
 * message.
 */
package com.taldevik.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class UnpaidPay_GiftAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, UnpaidPay_GiftAdapter.ViewHolder holder, Object source)
  {
    holder.imgGiftpic = ((ImageView)finder.findRequiredView(source, R.id.img_giftpic, "field 'imgGiftpic'"));
    holder.tvGiftName = ((TextView)finder.findRequiredView(source, R.id.tv_giftName, "field 'tvGiftName'"));
    holder.tvGiftColor = ((TextView)finder.findRequiredView(source, R.id.tv_giftColor, "field 'tvGiftColor'"));
    holder.tvGiftsize = ((TextView)finder.findRequiredView(source, R.id.tv_giftsize, "field 'tvGiftsize'"));
    holder.tvGiftPrice = ((TextView)finder.findRequiredView(source, R.id.tv_giftPrice, "field 'tvGiftPrice'"));
    holder.tvGiftquantity = ((TextView)finder.findRequiredView(source, R.id.tv_giftquantity, "field 'tvGiftquantity'"));
  }

  /**
   * Setting every field to null drops the holder's references to the row's views.
   */
  public static void reset(UnpaidPay_GiftAdapter.ViewHolder holder)
  {
    holder.imgGiftpic = null;
    holder.tvGiftName = null;
    holder.tvGiftColor = null;
    holder.tvGiftsize = null;
    holder.tvGiftPrice = null;
    holder.tvGiftquantity = null;
  }
}
