/*
 * A ListView that asks a registered listener to load more rows when scrolling comes to rest with
 * the last position, the footer, on screen. init adds an inflated footer as a non-selectable row
 * whose inner layout starts hidden. Callers toggle it with showFooter and hideFooter and gate
 * loads with the loading and noData flags, which this class only reads and never changes itself.
 */
package com.taldevik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.taldevik.giftfly.R;

/**
 * ListView 上拉加载更多 实现方式：自定义ListView,监听滚动到最后一行
 */
public class LoadListview extends ListView implements AbsListView.OnScrollListener {

  private LoadListerer loadListener;
  /**
   * While true, stopping at the end does not call load again; the caller sets and clears it around
   * each load.
   */
  private boolean loading;
  /**
   * Once true, reaching the end never calls load.
   */
  private boolean noData = false;
  private View footerView;
  private LinearLayout footerLayout;

  public LoadListview(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  public LoadListview(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public LoadListview(Context context) {
    super(context);
    init(context);
  }

  private void init(Context context) {
    footerView = LayoutInflater.from(context)
        .inflate(R.layout.listview_footer, null);
    footerLayout = (LinearLayout) footerView.findViewById(R.id.lay_foot);
    // 底部视图不可选中
    addFooterView(footerView, null, false);
    // Only the inner layout is hidden, so the footer view stays in the list as a position counted
    // by getCount.
    footerLayout.setVisibility(GONE);
    // A ListView keeps one scroll listener, so a later outside call to setOnScrollListener
    // replaces this one and stops the end-of-list check.
    setOnScrollListener(this);
  }

  public boolean isLoading() {
    return loading;
  }

  public boolean isNoData() {
    return noData;
  }

  public void setLoading(boolean loading) {
    this.loading = loading;
  }

  public void setNoData(boolean noData) {
    this.noData = noData;
  }

  public void hideFooter() {
    footerLayout.setVisibility(GONE);
  }

  public void showFooter() {
    footerLayout.setVisibility(VISIBLE);
  }

  /**
   * 滚动时触发
   *
   * @param firstVisibleItem 第一个可见项的项号
   * @param visibleItemCount 目前可见项数
   * @param totalItemCount 被绑定的adapter中总项数
   */
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem,
      int visibleItemCount, int totalItemCount) {

  }

  /**
   * 滚动时触发 状态改变时被触发 SCROLL_STATE_IDLE(0),空闲,当前未滚动状态
   * SCROLL_STATE_TOUCH_SCROLL(1),已经开始了用手指拖动但是没有飞起状态 SCROLL_STATE_FLING(2),手指飞起之后依靠惯性滚动状态
   * 不同的状态onScrollStateChanged会在不同的状态被触发,每一状态多可以触发多次(例如：静止->拖动->静止->拖动...) 当用户向上抛的力量越大，惯性滚动越久。
   *
   * @param scrollState 状态值 (静止0，拖动1，惯性滑2)
   */
  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    // Checked only when scrolling stops, so a fling that ends at the bottom gives one check rather
    // than one per frame.
    if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
      //当滚动到最底部触发底部加载时间 lastVisiblePosition最后一条可见的条目的position(按屏幕上实际显示决定) 若数据加满屏幕则该值为count-1
      int lastVisiblePosition = view.getLastVisiblePosition();
      Log.i("laspos", lastVisiblePosition + "," + (getCount() - 1)
          + isNoData() + "," + isLoading());
      // getCount includes the footer: with 20 data rows getCount() - 1 is 20, the footer's
      // position, so load fires only once the footer row is visible.
      if (!isNoData() && !isLoading() && lastVisiblePosition == getCount()
          - 1) {
        // The listener should set loading to true before starting work, or the next idle stop at
        // the bottom calls load again.
        loadListener.load();   //接口底部加载时间
      }
    }

  }

  public void setInterface(LoadListerer loadListener) {
    this.loadListener = loadListener;
  }

  //设置监听器接口
  public interface LoadListerer {

    public void load();
  }
}
