/*
 * Keeps the wheel's state as one pixel offset, scrollPosition, from which the current item is
 * derived and which onDraw turns into text positions. Dragging moves that offset directly, while
 * flings, taps and snapping hand it to a Scroller. computeScroll feeds each scroller step back
 * through setScrollPosition, which clamps the offset during scrolling and tells listeners of item
 * changes. When a scroll ends, justify snaps the offset onto the current item and, once it sits
 * there, calls onScrollingFinished for subclasses. With no adapter the wheel is empty and ignores
 * touches.
 */
package com.taldevik.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.taldevik.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of texts: the user drags or flings it, and the item that comes to rest in
 * the middle between the two lines is the current item. Listeners are told each time the
 * current item changes, also while the wheel turns.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private int currentItem;
    /** Pixels the wheel has turned: item i is in the middle when this is i * itemHeight. */
    private int scrollPosition;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Height of one item row in pixels (40 dp). Every offset in this class is counted in these
     * rows, for example 120 px on a density 3 screen.
     */
    private final int itemHeight;
    private final int textPadding;

    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private float downY;
    private float lastY;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Text size uses scaledDensity so it follows the user's font scale, while row height,
        // padding and line width use density.
        float density = getResources().getDisplayMetrics().density;
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(16 * scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(density);
        itemHeight = (int) (40 * density);
        textPadding = (int) (8 * density);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        scroller.forceFinished(true);
        // The current item stays, as far as the new items reach.
        currentItem = Math.max(0, Math.min(currentItem, getItemsCount() - 1));
        // The offset is reset to the exact row of the kept item. Listeners are not told here, even
        // if the clamp moved the current item.
        scrollPosition = currentItem * itemHeight;
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * How many items show at once (the current one in the middle).
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Turns the wheel at once to index, telling the listeners if the current item changes.
     */
    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        // Out-of-range indexes are clamped by setScrollPosition. Unlike a user turn, this does not
        // call onScrollingFinished.
        setScrollPosition(index * itemHeight);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void setScrollPosition(int position) {
        // Clamps the offset to 0..(count-1)*itemHeight and picks the nearest row by adding half an
        // item before dividing. With itemHeight 120 and five items the range is 0..480: 170 gives
        // (170+60)/120 = 1, 185 gives 2, and -30 becomes 0.
        int max = Math.max(0, (getItemsCount() - 1) * itemHeight);
        scrollPosition = Math.max(0, Math.min(position, max));
        int item = (scrollPosition + itemHeight / 2) / itemHeight;
        if (item != currentItem) {
            int old = currentItem;
            currentItem = item;
            // Listeners hear every change of the current item while the wheel moves. A change may
            // skip rows when the offset jumps far in one step.
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, item);
            }
        }
        invalidate();
    }

    /**
     * Called when the wheel has come to rest on its current item after the user turned it.
     */
    protected void onScrollingFinished() {
    }

    /** Brings the current item exactly to the middle. */
    private void justify() {
        int target = currentItem * itemHeight;
        if (target != scrollPosition) {
            // Animates over 200 ms. When the animation ends, computeScroll calls justify again,
            // and that second call finds the offset on target and reports the finish.
            scroller.startScroll(0, scrollPosition, 0, target - scrollPosition, 200);
            invalidate();
        } else {
            onScrollingFinished();
        }
    }

    @Override
    public void computeScroll() {
        // The framework calls this while drawing. Each step goes through setScrollPosition, so
        // clamping and listener calls match dragging, and invalidate keeps steps coming until the
        // scroller is done.
        if (scroller.computeScrollOffset()) {
            setScrollPosition(scroller.getCurrY());
            if (scroller.isFinished()) {
                justify();
            } else {
                invalidate();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for a disabled or empty wheel also means the rest of the gesture is not
        // delivered here.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downY = event.getY();
                lastY = downY;
                dragging = false;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement within the touch slop still counts as a tap on release.
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    int dy = (int) (event.getY() - lastY);
                    if (dy != 0) {
                        setScrollPosition(scrollPosition - dy);
                        // Only the whole pixels applied are added to lastY, so the fraction
                        // dropped by the int cast carries into the next move.
                        lastY += dy;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // A tap on an item above or below the middle turns the wheel to it.
                    int distance = (int) (event.getY() - getHeight() / 2f);
                    // With itemHeight 120, a tap 130 px below the middle rounds to 1 row. The
                    // target is not clamped here, but setScrollPosition clamps each step in
                    // computeScroll.
                    int items = Math.round((float) distance / itemHeight);
                    scroller.startScroll(0, scrollPosition, 0,
                            (currentItem + items) * itemHeight - scrollPosition, 300);
                    invalidate();
                } else {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // Velocity is negated because dragging down (positive y velocity) lowers
                        // the offset. The fling is bounded to the valid offsets, and justify snaps
                        // to a row when it ends.
                        scroller.fling(0, scrollPosition, 0, -velocity, 0, 0, 0,
                                Math.max(0, (getItemsCount() - 1) * itemHeight));
                        invalidate();
                    } else {
                        justify();
                    }
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                justify();
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        // Width fits the widest item text plus textPadding on both sides. Height is exactly
        // visibleItems rows, for example 5 × 120 = 600 px plus padding.
        for (int i = 0; i < getItemsCount(); i++) {
            width = Math.max(width, (int) textPaint.measureText(viewAdapter.getItemText(i).toString()));
        }
        width += 2 * textPadding + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        float centerX = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
        float textWidth = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * textPadding;
        // ascent is negative and descent positive, so this shift puts the middle of the glyphs,
        // not the baseline, on each row's centre y.
        float baselineShift = -(textPaint.ascent() + textPaint.descent()) / 2f;

        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);

        int middle = scrollPosition / itemHeight;
        // With five visible items half is 3, so rows middle-3 to middle+4 are drawn, covering rows
        // cut off at the edges while the wheel rests between rows. Indexes outside the adapter are
        // skipped.
        int half = visibleItems / 2 + 1;
        for (int i = middle - half; i <= middle + half + 1; i++) {
            if (i < 0 || i >= count) {
                continue;
            }
            // Row i lies at the centre exactly when scrollPosition equals i * itemHeight, and the
            // other rows sit whole rows away from it.
            float y = centerY + i * itemHeight - scrollPosition;
            textPaint.setColor(i == currentItem ? 0xFF333333 : 0xFF999999);
            CharSequence text = TextUtils.ellipsize(viewAdapter.getItemText(i), textPaint,
                    Math.max(textWidth, 0), TextUtils.TruncateAt.END);
            canvas.drawText(text.toString(), centerX, y + baselineShift, textPaint);
        }
    }
}
