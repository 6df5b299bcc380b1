/*
 * Shows one inflated indicator view per page of a ViewPager and keeps only the child at the
 * current page index marked selected. setViewPage must run after the pager has its adapter. It
 * reads the page count, adds that many children, selects the first and registers this layout as
 * the pager's page-change listener. From then on, onPageSelected toggles selection across the
 * children.
 */
package com.taldevik.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.taldevik.giftfly.R;

/**
 * 滑动指示器，随 ViewPager 的页面切换高亮对应的图标。
 */
public class IndicatorLayout extends LinearLayout implements
    ViewPager.OnPageChangeListener {

  /**
   * Page count read from the adapter in setViewPage; it is zero until then, so onPageSelected does
   * nothing before binding.
   */
  int count;
  Context context;

  public IndicatorLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
  }

  /**
   * 对页面滑动做出响应
   */
  @Override
  public void onPageSelected(int position) {
    //高亮显示当前页面的图标
    for (int i = 0; i < count; i++) {
      // Child index i stands for page i, which holds while the only children are the ones added in
      // setViewPage.
      if (i == position) {
        this.getChildAt(i).setSelected(true);
      } else {
        this.getChildAt(i).setSelected(false);
      }
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  /**
   * 绑定 IndicatorLayout 组件到 ViewPager
   */
  public void setViewPage(ViewPager vp) {
    PagerAdapter adapter = vp.getAdapter();
    count = adapter.getCount();
    //因为有几个页面,就放几个图标(小圆点)到 IndicatorLayout
    for (int i = 0; i < count; i++) {
      // Inflated with a null parent, so the root's layout attributes are dropped and addView gives
      // the view this LinearLayout's default params.
      this.addView(LayoutInflater.from(context)
          .inflate(R.layout.indicate_image, null));
    }
    //刚刚开始的时候第一个图标高亮显示.
    this.getChildAt(0).setSelected(true);
    //监听 ViewPager 的页面改变,以便切换图标
    vp.setOnPageChangeListener(this);
  }
}
