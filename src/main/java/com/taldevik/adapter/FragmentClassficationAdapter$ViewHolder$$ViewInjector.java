/*
 * Butter Knife binding for FragmentClassficationAdapter.ViewHolder: inject fills each of its six
 * view fields from source by resource id, and reset sets all six back to null.
 */
package com.taldevik.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;
import com.taldevik.ui.GridViewForListView;

// Generated code from Butter Knife. Do not modify!
public class FragmentClassficationAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description if the layout lacks that id, so
   * classfication_item must contain all six views.
   */
  public static void inject(ButterKnife.Finder finder, final FragmentClassficationAdapter.ViewHolder target, Object source) {
    target.imgItembg = (ImageView) finder.findRequiredView(source, R.id.img_itembg, "field 'imgItembg'");
    target.itemName = (TextView) finder.findRequiredView(source, R.id.item_name, "field 'itemName'");
    target.tvUnfoldtitle = (TextView) finder.findRequiredView(source, R.id.tv_unfoldtitle, "field 'tvUnfoldtitle'");
    target.itemGridview = (GridViewForListView) finder.findRequiredView(source, R.id.item_gridview, "field 'itemGridview'");
    target.layoutRoot2 = (LinearLayout) finder.findRequiredView(source, R.id.layout_root2, "field 'layoutRoot2'");
    target.tvShade = (TextView) finder.findRequiredView(source, R.id.tv_shade, "field 'tvShade'");
  }

  /**
   * Drops the view references so the holder no longer points at the row's views.
   */
  public static void reset(FragmentClassficationAdapter.ViewHolder target) {
    target.imgItembg = null;
    target.itemName = null;
    target.tvUnfoldtitle = null;
    target.itemGridview = null;
    target.layoutRoot2 = null;
    target.tvShade = null;
  }
}
