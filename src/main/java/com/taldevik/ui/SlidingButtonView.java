/*
 * Turns a horizontal scroll view into a swipeable row whose child TextView with id tv_delete is
 * revealed by swiping left. onMeasure finds that view once, and onLayout records its width as the
 * scroll range. onScrollChanged shifts the view so it moves with the row. On lift or cancel,
 * settleScroll snaps the row fully open or shut and reports an opened menu to the listener, which
 * also hears every down and move event. A listener must be set before any touch, since it is
 * called without a null check.
 */
package com.taldevik.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.taldevik.giftfly.R;

/**
 * 水平滑动的View
 */
public class SlidingButtonView extends HorizontalScrollView {
    /**
     * Width of the delete view in pixels, which is the farthest the row scrolls; it is refreshed
     * on each changed layout.
     */
    private int scrollWidth;
    private Boolean isMenuOpen = false;
    private IonSlidingButtonListener listener;
    private Boolean deleteViewFound = false;
    private TextView deleteView;

    public SlidingButtonView(Context context) {
        this(context, null);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Snaps to whichever end is nearer: with scrollWidth 200, a release at scrollX 100 opens the
     * row and one at 99 closes it.
     */
    public void settleScroll() {
        if (getScrollX() >= (scrollWidth / 2)) {
            this.smoothScrollTo(scrollWidth, 0);
            isMenuOpen = true;
            listener.onMenuOpened(this);
        } else {
            this.smoothScrollTo(0, 0);
            isMenuOpen = false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // Resets to closed whenever the bounds change, so the stored width and the scroll
            // position agree.
            this.scrollTo(0, 0);
            scrollWidth = deleteView.getWidth();
            Log.i("asd", "mScrollWidth:" + scrollWidth);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The lookup runs once; later measure passes reuse the cached view.
        if (!deleteViewFound) {
            deleteView = (TextView) this.findViewById(R.id.tv_delete);
            deleteViewFound = true;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        /*
         * 根据滚动距离来滑动menu item，从而达到和itemview一起滑动的功能
         */
        deleteView.setTranslationX(l - scrollWidth);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                listener.onSlidingTouch(this);
                break;

            case MotionEvent.ACTION_CANCEL:
            // Returning true here skips the scroll view's own fling handling, so only settleScroll
            // moves the row after release.
            case MotionEvent.ACTION_UP:
                settleScroll();
                return true;
        }

        return super.onTouchEvent(ev);
    }

    /**
     * 接口，用于捕获侧滑动作
     */
    public interface IonSlidingButtonListener {
        void onMenuOpened(View view);

        void onSlidingTouch(SlidingButtonView view);
    }

    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        this.listener = listener;
    }

}
