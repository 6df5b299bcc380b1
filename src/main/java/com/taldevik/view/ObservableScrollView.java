/*
 * A ScrollView that forwards every scroll-position change to one optional listener through
 * onScrollChanged2, passing the new and previous horizontal and vertical offsets.
 */
package com.taldevik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动的ScrollView容器
 */
public class ObservableScrollView extends ScrollView {

  private OnScrollChangedListener scrollListener;

  public ObservableScrollView(Context context) {
    super(context);
  }

  public ObservableScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ObservableScrollView(Context context, AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    // With no listener set, scrolling behaves like a plain ScrollView.
    if (scrollListener != null) {
      scrollListener.onScrollChanged2(l, t, oldl, oldt);
    }
  }

  /**
   * A new listener replaces the previous one; passing null stops the callbacks.
   */
  public void setOnScrollListener(
      OnScrollChangedListener onscrollchangedlistener) {
    scrollListener = onscrollchangedlistener;
  }

  public static interface OnScrollChangedListener {

    void onScrollChanged2(int x, int y, int oldX, int oldY);
  }
}
