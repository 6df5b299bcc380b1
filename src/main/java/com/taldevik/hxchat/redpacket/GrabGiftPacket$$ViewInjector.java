/*
 * Binds the gift-packet screen's nine view fields to views looked up by id. It wires two of them,
 * the add-video area and the post button, to the screen's shared onClick, which switches on the
 * view id. inject must run before the activity touches any of these fields, and reset sets all
 * nine back to null. findRequiredView throws an exception naming the field when an id is missing,
 * so every listed id must exist in the inflated layout.
 */
package com.taldevik.hxchat.redpacket;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;
import com.taldevik.view.IgnoreEmojiEditext;
import com.taldevik.view.RepetitionClickSpinner;

public class GrabGiftPacket$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final GrabGiftPacket target, Object source)
  {
    View view;
    target.btnRight = ((Button)finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'"));
    target.spGiftgenre = ((RepetitionClickSpinner)finder.findRequiredView(source, R.id.sp_giftgenre, "field 'spGiftgenre'"));
    target.videoPic = ((ImageView)finder.findRequiredView(source, R.id.video_pic, "field 'videoPic'"));
    // One lookup serves both the field and the click listener, so the description names both uses
    // for the error message.
    view = finder.findRequiredView(source, R.id.lay_addvideo, "field 'layAddvideo' and method 'onClick'");
    target.layAddvideo = ((LinearLayout)view);
    // The debouncing listener drops a repeated click that arrives while the previous one is still
    // being handled. A quick double tap therefore does not start two recordings or two posts.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    target.addwish = ((IgnoreEmojiEditext)finder.findRequiredView(source, R.id.addwish, "field 'addwish'"));
    target.tvGiftquantity = ((TextView)finder.findRequiredView(source, R.id.tv_giftquantity, "field 'tvGiftquantity'"));
    view = finder.findRequiredView(source, R.id.btn_postredpacket, "field 'btnPostredpacket' and method 'onClick'");
    target.btnPostredpacket = ((Button)view);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    target.tvGiftName = ((TextView)finder.findRequiredView(source, R.id.tv_giftName, "field 'tvGiftName'"));
    target.tvGrouppersonsum = ((TextView)finder.findRequiredView(source, R.id.tv_grouppersonsum, "field 'tvGrouppersonsum'"));
  }
  
  public static void reset(GrabGiftPacket target)
  {
    target.btnRight = null;
    target.spGiftgenre = null;
    target.videoPic = null;
    target.layAddvideo = null;
    target.addwish = null;
    target.tvGiftquantity = null;
    target.btnPostredpacket = null;
    target.tvGiftName = null;
    target.tvGrouppersonsum = null;
  }
}
