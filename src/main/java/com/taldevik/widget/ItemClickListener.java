/*
 * Turns raw touches on a RecyclerView into item tap and long-press callbacks. Each touch passes
 * through onInterceptTouchEvent into a gesture detector. The detector finds the child view under
 * the touch point and reports it with its adapter position. The listener never claims the touch,
 * so the list keeps scrolling and its children still get their own events.
 */
package com.taldevik.widget;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class ItemClickListener extends RecyclerView.SimpleOnItemTouchListener {

    private GestureDetectorCompat gestureDetector;
    private OnItemClickListener clickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public ItemClickListener(final RecyclerView recyclerView, OnItemClickListener clickListener) {
        this.clickListener = clickListener;
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                // findChildViewUnder returns null for a touch between or outside items, and such
                // touches produce no callback.
                View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                if (child != null && ItemClickListener.this.clickListener != null) {
                    // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) while the
                    // adapter has pending changes, so receivers should check for it.
                    ItemClickListener.this.clickListener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
                }
                // The return value only tells the detector the tap was used; it does not consume
                // the touch for the RecyclerView.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {
                View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                if (child != null && ItemClickListener.this.clickListener != null) {
                    ItemClickListener.this.clickListener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false leaves the event to the RecyclerView and its children, so this listener
        // only observes.
        return false;
    }
}
