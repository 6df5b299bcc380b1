/*
 * Supplies pages to the AutoLoopSwitchBaseAdapter carousel from a list of ADInfo: each page is a
 * new full-size ImageView that stretches the ad's image and logs its link URL when tapped. A null
 * list counts as empty, getItem returns null outside the range, and no empty view or in-place
 * update is provided.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taldevik.carousel.ADInfo;
import com.taldevik.giftfly.GiftApp;

import java.util.List;

import loop.boss.com.loopswitch.AutoLoopSwitchBaseAdapter;

public class AutoSwitchAdapter extends AutoLoopSwitchBaseAdapter{

	private List<ADInfo> mDatas;
	private Context mContext;

	/**
	 * Leaves mDatas null, so getDataCount reports 0.
	 */
	public AutoSwitchAdapter() {
		super();
	}

	public AutoSwitchAdapter(Context context,
                             List<ADInfo> datas) {
		this.mContext = context;
		this.mDatas = datas;
	}

	@Override
	public int getDataCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		// With 3 ads, positions 0 to 2 return an ad, and 3 or -1 return null.
		return (position < 0 || position >= getDataCount()) ? null : mDatas
				.get(position);
	}

	@Override
	public View getEmptyView() {
		return null;
	}

	@Override
	public View getView(int position) {
		ImageView imageView=new ImageView(mContext);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		final ADInfo info= (ADInfo) getItem(position);
		// FIT_XY stretches the image to fill the page without keeping its aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		GiftApp.getInstance().loadImage(info.getImageUrl(),imageView);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("item",info.getLinkUrl());
			}
		});
		return imageView;
	}

	@Override
	public void updateView(View view, int position) {
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);

    }
}
