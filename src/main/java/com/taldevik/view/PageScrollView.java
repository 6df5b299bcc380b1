/*
 * A ScrollView that reports its vertical offset to one optional listener during touches and keeps
 * reporting after the finger lifts until scrolling settles. Each touch event reports the current
 * offset and stores it in lastScrollY. On ACTION_UP a delayed message starts a handler loop that
 * compares the offset with lastScrollY and reposts itself until two readings match.
 */
package com.taldevik.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class PageScrollView extends ScrollView {

  private OnScrollListener scrollListener;
  private int lastScrollY;

  public PageScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public PageScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PageScrollView(Context context) {
    super(context);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if (scrollListener != null) {
      // Read before super handles the event, so the value reported is the offset before this
      // event's scroll.
      lastScrollY = getScrollY();
      scrollListener.onScrolled(lastScrollY);
    }
    switch (ev.getAction()) {
      //手指抬起后，延迟检查滚动位置，以跟踪惯性滚动直到停止。
      case MotionEvent.ACTION_UP:
        // The first check comes 5 ms after the finger lifts; later checks come every 3 ms while
        // the offset keeps changing.
        scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
        break;
    }
    return super.onTouchEvent(ev);
  }

  public void setOnScrollListener(OnScrollListener onscrolllistener) {
    scrollListener = onscrolllistener;
  }

  /**
   * Created on the thread that builds the view, normally the UI thread, so handleMessage runs
   * there.
   */
  private Handler scrollHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      //获取垂直滚动
      int scrollY = getScrollY();
      // Example: lastScrollY is 300 at lift and the checks read 340 then 340. The first check
      // reposts and reports 340; the second reports 340 and ends the loop.
      if (lastScrollY != scrollY) {
        lastScrollY = scrollY;
        scrollHandler
            .sendMessageDelayed(scrollHandler.obtainMessage(), 3);
      }
      if (scrollListener != null) {
        scrollListener.onScrolled(scrollY);
      }
    }
  };

    /*滚动监听接口，实现此接口，可以在组件中监听到子组件滚动的距离*/
  public static interface OnScrollListener {

    public void onScrolled(int i);
  }
}
