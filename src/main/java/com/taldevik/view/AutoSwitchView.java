/*
 * Carousel view built on the loop-switch base view. It switches items every 3000 ms, supplies no
 * view for the failure case, and starts cycling as soon as an adapter is set.
 */
package com.taldevik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.taldevik.carousel.ADInfo;

import loop.boss.com.loopswitch.AutoLoopSwitchBaseAdapter;
import loop.boss.com.loopswitch.AutoLoopSwitchBaseView;

public class AutoSwitchView extends AutoLoopSwitchBaseView {


    public AutoSwitchView(Context context) {
        super(context);
    }

    public AutoSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AutoSwitchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected void onSwitch(int position, Object obj) {
        // Each item is cast to ADInfo, so an adapter that supplies any other type fails here with
        // a ClassCastException.
        final ADInfo info = (ADInfo) obj;
        if (info != null) {
        }
    }

    @Override
    protected View getFailtView() {
        return null;
    }

    @Override
    protected long getDurtion() {
        return 3000;
    }

    @Override
    public void setAdapter(AutoLoopSwitchBaseAdapter adapter) {
        // The base view stores the adapter first. Only then is a message sent to its handler to
        // begin cycling.
        super.setAdapter(adapter);
        // 开始自动轮播
        mHandler.sendEmptyMessage(3);
    }
}
