/*
 * Shows one image page per ad entry in a pager. instantiateItem inflates the ad layout, loads the
 * entry's image URL into its image view through the app's loader, adds the page to the container
 * and returns that same view as the page key. destroyItem removes the object it is given, and
 * isViewFromObject compares by identity, so the returned key and the page view must be the same
 * instance.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taldevik.carousel.ADInfo;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.ArrayList;

public class ADViewPagerAdapter extends PagerAdapter {

	private Context context;

	private ArrayList<ADInfo> ad_list;

	public ADViewPagerAdapter(ArrayList<ADInfo> ad_list, Context context) {
		this.context = context;
		this.ad_list = ad_list;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return ad_list.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final ADInfo info = ad_list.get(position);
		// Inflating with a null root keeps the page detached until addView below, but any layout
		// params declared on the layout's root are dropped.
		final View view = LayoutInflater.from(context).inflate(R.layout.adimg,
				null);

		final ImageView imageView = (ImageView) view
				.findViewById(com.zhy.autolayout.R.id.image);
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		Log.i("imgurl", info.getImageUrl());
		GiftApp.getInstance().loadImage(info.getImageUrl(), imageView);

		// The page must be added to the container here, because the pager only gets the returned
		// key and never attaches the view itself.
		container.addView(view);

		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == ((View) object);
	}

}
