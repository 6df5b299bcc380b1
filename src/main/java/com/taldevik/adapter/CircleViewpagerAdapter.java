/*
 * A ViewPager adapter whose page objects are the supplied View instances, added to and removed
 * from the container as the pager asks. Calling notifyDataSetChanged makes the next getCount()
 * calls to getItemPosition report every page as gone, so the pager rebuilds each existing page
 * instead of keeping stale views.
 */
package com.taldevik.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CircleViewpagerAdapter extends PagerAdapter {
    /**
     * The list holds the page views themselves, and each view serves as its own page key; getCount
     * treats a null list as zero pages.
     */
    private List<View> viewList;

    /**
     * Counts how many more getItemPosition calls should answer POSITION_NONE after the last
     * notifyDataSetChanged; zero means defer to the default answer.
     */
    private int mChildCount=0;

    public CircleViewpagerAdapter(List<View> viewlist) {
        this.viewList = viewlist;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public int getCount() { //获得size
        return viewList != null ? viewList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object arg1) {
        // Identity comparison works because instantiateItem returns the very view it added.
        return view == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Example: with 3 pages, notify sets the counter to 3, so the next three queries return
        // POSITION_NONE and force each page to be recreated; later queries fall through to the
        // default.
        if(mChildCount > 0) {
            mChildCount --;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public void notifyDataSetChanged() {
        // Set before the super call, because the pager queries getItemPosition while handling the
        // notification and must already see the counter.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }
}
