/*
 * Binds the five views of MyFriendAdapter.ViewHolder from an item view, and clears them again.
 * inject looks up each id through the finder, which reports the quoted field name when a required
 * view is missing. reset sets every field back to null so the holder keeps no view references.
 */
package com.taldevik.hxchat.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class MyFriendAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder paramFinder, MyFriendAdapter.ViewHolder paramViewHolder, Object paramObject)
  {
    paramViewHolder.avatar = ((ImageView)paramFinder.findRequiredView(paramObject, R.id.img_avatar, "field 'imgAvatar'"));
    paramViewHolder.name = ((TextView)paramFinder.findRequiredView(paramObject, R.id.tv_Name, "field 'tv_Name'"));
    paramViewHolder.eggIcon = ((ImageView)paramFinder.findRequiredView(paramObject, R.id.img_ndt, "field 'imgNdt'"));
    paramViewHolder.eggCount = ((TextView)paramFinder.findRequiredView(paramObject, R.id.tv_nds, "field 'tvNds'"));
    paramViewHolder.layout = ((LinearLayout)paramFinder.findRequiredView(paramObject, R.id.layout_nd, "field 'layoutNd'"));
  }
  
  public static void reset(MyFriendAdapter.ViewHolder paramViewHolder)
  {
    paramViewHolder.avatar = null;
    paramViewHolder.name = null;
    paramViewHolder.eggIcon = null;
    paramViewHolder.eggCount = null;
    paramViewHolder.layout = null;
  }
}
