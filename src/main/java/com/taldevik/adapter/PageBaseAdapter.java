/*
 * Pages a ViewPager over a prepared list of views. Each page is the view at its index: it is added
 * to the container when shown and removed when dropped. The views list must be set before the
 * pager asks for a count.
 */
package com.taldevik.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;

public class PageBaseAdapter extends PagerAdapter {
	
	protected LinkedList<View> views;

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
