package com.taldevik.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.taldevik.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel over a list of texts (used to pick a time span) that tells its listener the chosen
 * item once the wheel has come to rest.
 */
public class WheelViewCycle extends WheelView {

    private List<String> items = new ArrayList<>();
    private OnWheelViewListener onWheelViewListener;

    public WheelViewCycle(Context context) {
        super(context);
    }

    public WheelViewCycle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelViewCycle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * How many items show above and below the chosen one.
     */
    public void setOffset(int offset) {
        setVisibleItems(offset * 2 + 1);
    }

    public void setItems(List<String> list) {
        items = list;
        setViewAdapter(new WheelViewAdapter() {
            @Override
            public int getItemsCount() {
                return items.size();
            }

            @Override
            public CharSequence getItemText(int index) {
                return items.get(index);
            }
        });
    }

    public void setSeletion(int position) {
        setCurrentItem(position);
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    @Override
    protected void onScrollingFinished() {
        if (onWheelViewListener != null && !items.isEmpty()) {
            onWheelViewListener.onSelected(getCurrentItem(), items.get(getCurrentItem()));
        }
    }

    public interface OnWheelViewListener {
        /**
         * @param selectedIndex index of the item in the list given to setItems
         */
        void onSelected(int selectedIndex, String item);
    }
}
