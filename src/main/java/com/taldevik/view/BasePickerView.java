/*
 * Base class for pickers that slide a content panel in from the bottom of the activity's content
 * area. The constructor calls initViews, initAnimations and initData in that order, and subclasses
 * may override these hooks. initViews inflates a full-screen overlay whose content container is
 * pinned to the bottom at full width. dismiss plays the out animation; when the animation ends, it
 * detaches the overlay and notifies the dismiss listener.
 */
package com.taldevik.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.taldevik.giftfly.R;
import com.taldevik.utils.OnDismissListener;
import com.taldevik.utils.PickerViewAnimateUtil;

/**
 * 选择器基类
 * 需要自定义动画时重写createInAnimation()和createOutAnimation()
 * 
 */

public class BasePickerView {


	protected ViewGroup contentContainer;
	private OnDismissListener dismissListener;
	private boolean isShowing;
	
	//添加的视图
	private ViewGroup pickerView;
	private ViewGroup parentView;
	private Animation inAnimation;
	private Animation outAnimation;

	private final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
			LayoutParams.WRAP_CONTENT, Gravity.BOTTOM );	
	private int gravity = Gravity.BOTTOM;
	private Context context;

	public BasePickerView(Context context) {
		this.context = context;
		initViews();
		initAnimations();
		initData();
	}
	
	public View findViewById2(int id){
		return contentContainer.findViewById(id);
	}

	protected void initViews() {
		final LayoutInflater layoutInflater = LayoutInflater.from(context);
		// The context must be an Activity, because the overlay goes under its window's
		// android.R.id.content view. Any other Context fails this cast.
		parentView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
		// Inflating with the parent but with attachToRoot set to false gives the overlay
		// parent-aware layout params without adding it yet.
		pickerView = (ViewGroup) layoutInflater.inflate(R.layout.layout_basepickerview, parentView,false);
		pickerView.setLayoutParams(new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		contentContainer = (ViewGroup) pickerView.findViewById(R.id.content_container);
		contentContainer.setLayoutParams(layoutParams);
	}

	protected void initAnimations() {
		inAnimation = createInAnimation();
		outAnimation = createOutAnimation();
		
	}

	protected void initData() {

	}

	public void dismiss() {
		if (!isShowing) {
			outAnimation.setAnimationListener(new AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {

				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {

				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					
					// The removal is posted to the parent rather than done inside onAnimationEnd,
					// so the view tree is changed only after the animation callback has returned.
					parentView.post(new Runnable() {
						
						@Override
						public void run() {
							parentView.removeView(pickerView);
							isShowing = false;
							if(dismissListener!=null){
								dismissListener.onDismiss(BasePickerView.this);
							}
						}
					});
				}
			});
			
			contentContainer.startAnimation(outAnimation);
		
			isShowing = true;
		}
	}
	
	private final OnTouchListener touchListener = new OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				dismiss();
			}
			return false;
		}
	};

	public Animation createInAnimation() {
		// The animation resource is chosen by gravity, which stays BOTTOM. Passing true selects
		// the entering animation and false the leaving one.
		int res = PickerViewAnimateUtil.getAnimationRes(gravity, true);
		return AnimationUtils.loadAnimation(context, res);
	}

	public Animation createOutAnimation() {
		int res = PickerViewAnimateUtil.getAnimationRes(gravity, false);
		return AnimationUtils.loadAnimation(context, res);
	}
}
