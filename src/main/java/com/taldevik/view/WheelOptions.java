package com.taldevik.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.taldevik.widget.WheelView;

/**
 * The three side-by-side wheels of an OptionsPickerView, put into the given container.
 */
public class WheelOptions<T> {

    private WheelView wv_option1;
    private WheelView wv_option2;
    private WheelView wv_option3;

    public WheelOptions(View view) {
        ViewGroup container = (ViewGroup) view;
        wv_option1 = addWheel(container);
        wv_option2 = addWheel(container);
        wv_option3 = addWheel(container);
    }

    private WheelView addWheel(ViewGroup container) {
        WheelView wheel = new WheelView(container.getContext());
        container.addView(wheel, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return wheel;
    }

    /**
     * The current item of each of the three wheels.
     */
    public int[] getCurrentItems() {
        return new int[]{wv_option1.getCurrentItem(), wv_option2.getCurrentItem(),
                wv_option3.getCurrentItem()};
    }
}
