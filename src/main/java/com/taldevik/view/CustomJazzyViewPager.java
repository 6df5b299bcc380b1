/*
 * ViewPager that cross-fades neighbouring pages while the user swipes. Pages must be registered
 * with setObjectForPosition, since onPageScrolled finds the current and next page by position and
 * only animates those it finds. Protected helpers for cube, outline and stack effects sit beside
 * the fade, and each one treats a null side as nothing to animate.
 */
package com.taldevik.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class CustomJazzyViewPager extends ViewPager {

    /**
     * Maps position to page view; a position never registered yields null and is skipped by the
     * animators, and registering a position again replaces its view.
     */
    private HashMap<Integer, View> mChildrenViews = new LinkedHashMap<Integer, View>();

    private View mLeft;
    private View mRight;
    /**
     * Scratch values overwritten on each frame by the animate methods.
     */
    private float mRot;
    private float mTrans;
    private float mScale;

    private static final String TAG = "MyJazzyViewPager";
    private static final boolean API_11 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

    /**
     * Scale the incoming page starts from in animateStack.
     */
    private static final float SCALE_MAX = 0.5f;

    public CustomJazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Treats offsets under 0.0001 as zero, so a page at rest ends fully opaque rather than very
     * slightly faded.
     */
    private boolean isSmall(float positionOffset) {
        return Math.abs(positionOffset) < 0.0001;
    }

    @SuppressLint("NewApi")
    private void manageLayer(View v, boolean enableHardware) {
        if (API_11) {
            final int layerType = enableHardware ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE;
            if (layerType != v.getLayerType())
                v.setLayerType(layerType, null);
        }
    }

    //Jazzy 里用来旋转效果的另外一种方法
    @SuppressLint("NewApi")
    protected void animateCube(View left, View right, float positionOffset, boolean verFlip) {
        if (left != null) {
            manageLayer(left, true);
            // The left page turns about its right edge and the right page about its left edge,
            // like two faces of a cube. Example at offset 0.5 without verFlip: left -45 degrees,
            // right 45.
            mRot = (verFlip ? 90.0f : -90.0f) * positionOffset;
            ViewHelper.setPivotX(left, left.getMeasuredWidth());
            ViewHelper.setPivotY(left, left.getMeasuredHeight() * 0.5f);
            ViewHelper.setRotationY(left, mRot);
        }

        if (right != null) {
            manageLayer(right, true);
            mRot = (verFlip ? -90.0f : 90.0f) * (1.0f - positionOffset);
            ViewHelper.setPivotX(right, 0);
            ViewHelper.setPivotY(right, right.getMeasuredHeight() * 0.5f);
            ViewHelper.setRotationY(right, mRot);
        }
    }

    //淡入淡出效果
    protected void animateFade(View left, View right, float positionOffset) {
        if (left != null) {
            // Example: offset 0.3 gives the left page alpha 0.7 and the right page 0.3.
            ViewHelper.setAlpha(left, 1.0f - positionOffset);
        }
        if (right != null) {
            ViewHelper.setAlpha(right, positionOffset);
        }
    }

    // 轮廓透明度效果
    @SuppressLint("NewApi")
    protected void animateOutline(View left, View right) {
        // Returns at once unless the left page is an OutlineContainer, because both sides are cast
        // to that type.
        if (!(left instanceof OutlineContainer)) {
            return;
        }
        if (left != null) {
            manageLayer(left, true);
            ((OutlineContainer) left).setOutlineAlpha(1.0f);
        }
        if (right != null) {
            manageLayer(right, true);
            ((OutlineContainer) right).setOutlineAlpha(1.0f);
        }
    }

    // 重叠放大的效果
    protected void animateStack(View left, View right, float positionOffset, int pagerMargin) {
        if (right != null) {
            // The right page grows from 0.5 to 1 as the offset goes from 0 to 1; offset 0.4 gives
            // 0.7. The translation pulls it back one page width plus margin so it sits under the
            // left page, which is brought to the front.
            mScale = ((1 - SCALE_MAX) * positionOffset) + SCALE_MAX;
            mTrans = -getWidth() - getPageMargin() + pagerMargin;
            ViewHelper.setScaleX(right, mScale);
            ViewHelper.setScaleY(right, mScale);
            ViewHelper.setTranslationX(right, mTrans);
        }
        if (left != null) {
            left.bringToFront();
        }
    }

    public View findViewFromObject(int position) {
        return mChildrenViews.get(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float offset = isSmall(positionOffset) ? 0 : positionOffset;
        mLeft = findViewFromObject(position);
        // The next page is position + 1; when that position was never registered, only the current
        // page fades.
        mRight = findViewFromObject(position + 1);

        animateFade(mLeft, mRight, offset);

        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }


    public void setObjectForPosition(View obj, int position) {
        mChildrenViews.put(position, obj);
    }


}
