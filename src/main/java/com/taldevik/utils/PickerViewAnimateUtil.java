package com.taldevik.utils;

import com.taldevik.giftfly.R;

/**
 * The animations a picker slides in and out with.
 */
public class PickerViewAnimateUtil {

    /**
     * @param gravity       where the picker sits; the pickers here all sit at the bottom
     *                      (Gravity.BOTTOM), so they slide up from and down to the bottom edge
     * @param isInAnimation true for showing, false for hiding
     */
    public static int getAnimationRes(int gravity, boolean isInAnimation) {
        return isInAnimation ? R.anim.fragment_slide_in_from_bottom
                : R.anim.fragment_slide_out_to_bottom;
    }
}
