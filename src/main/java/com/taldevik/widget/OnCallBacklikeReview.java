package com.taldevik.widget;

/**
 * Reports a like (action 1) or a comment (action 0) on the circle post at a position.
 */
public interface OnCallBacklikeReview {
    void LikeReview(int action, int position, int index);
}
