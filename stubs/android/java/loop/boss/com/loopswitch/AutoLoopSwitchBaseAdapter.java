package loop.boss.com.loopswitch;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small working replacement for the AutoLoopSwitch library's AutoLoopSwitchBaseAdapter (not
 * served): the pages of an AutoLoopSwitchBaseView. Subclasses give the data count, the item and
 * the view of each position; with no data the one page is getEmptyView().
 */
public abstract class AutoLoopSwitchBaseAdapter extends PagerAdapter {

    public abstract int getDataCount();

    public abstract Object getItem(int position);

    public abstract View getView(int position);

    public abstract View getEmptyView();

    /** Refreshes a page's view; this replacement makes each page anew and does not call it. */
    public abstract void updateView(View view, int position);

    @Override
    public int getCount() {
        return getDataCount() == 0 && getEmptyView() != null ? 1 : getDataCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getDataCount() == 0 ? getEmptyView() : getView(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
