/*
 * Assigns CreditActivity's six views, the avatar, name, credit text, credit image, tab layout and
 * view pager, from the views found by resource id. Unlike the other injectors here, it binds no
 * click handlers. reset sets every one of those fields back to null.
 */
package com.taldevik.twoproject.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class CreditActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CreditActivity target, Object source) {
    target.imgAvatar = (ImageView) finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvCredit = (TextView) finder.findRequiredView(source, R.id.tv_credit, "field 'tvCredit'");
    target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.viewpager = (ViewPager) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.imgCredit = (ImageView) finder.findRequiredView(source, R.id.img_credit, "field 'imgCredit'");
  }

  public static void reset(CreditActivity target) {
    target.imgAvatar = null;
    target.tvName = null;
    target.tvCredit = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.imgCredit = null;
  }
}
