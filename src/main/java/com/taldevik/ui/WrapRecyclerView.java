/*
 * Keeps lists of header views and footer views. When any exist at setAdapter time, it wraps the
 * given adapter in a RecyclerWrapAdapter built from those list objects. Headers can be replaced
 * one at a time or appended. The footer is limited to a single view, hidden by a negative top
 * padding equal to its own measured height and shown again by resetting that padding.
 */
package com.taldevik.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.taldevik.giftfly.R;

import java.util.ArrayList;

public class WrapRecyclerView extends RecyclerView {

    private int mFooterViewHeight;//底部View的高度
    private ArrayList<View> mHeaderViews = new ArrayList<>();
    private ArrayList<View> mFootViews = new ArrayList<>();
    /**
     * Holds the adapter last given to or built by this view; it is a RecyclerWrapAdapter once a
     * header or footer existed at setAdapter.
     */
    private Adapter mAdapter;

    public WrapRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(Context context) {
        super(context);
    }

    private void initFooterView(View v) {
        // measure(0, 0) uses UNSPECIFIED specs and gives the natural height, for example 120 px; a
        // top padding of -120 then pulls the content out of sight.
        v.measure(0, 0);
        this.mFooterViewHeight = v.getMeasuredHeight();
        v.setPadding(0, -mFooterViewHeight, 0, 0);
    }

    public void addFootView(View v) {
        // Clearing first keeps at most one footer.
        mFootViews.clear();
        mFootViews.add(v);
        initFooterView(v);
        // The instanceof check keeps an adapter that is already a wrapper from being wrapped a
        // second time.
        if (mAdapter != null && !(mAdapter instanceof RecyclerWrapAdapter)) {
            this.mAdapter = new RecyclerWrapAdapter(mHeaderViews, mFootViews, mAdapter);
        }
    }

    //只允许加载一个headView,清除之前的headView
    public void addHeaderView(View v) {
        mHeaderViews.clear();
        mHeaderViews.add(v);
        if (mAdapter != null && !(mAdapter instanceof RecyclerWrapAdapter)) {
            this.mAdapter = new RecyclerWrapAdapter(mHeaderViews, mFootViews, mAdapter);
        }
    }

    /**
     * Unlike addHeaderView, this appends, so several headers can be kept.
     */
    public void addHeaderViews(View v) {
        mHeaderViews.add(v);
        if (mAdapter != null && !(mAdapter instanceof RecyclerWrapAdapter)) {
            this.mAdapter = new RecyclerWrapAdapter(mHeaderViews, mFootViews, mAdapter);
        }
    }

    public View getFootView() {
        if (mFootViews != null && mFootViews.size() > 0) {
            return mFootViews.get(0);
        }
        return null;
    }

    public View getHeadView() {
        if (mHeaderViews != null && mHeaderViews.size() > 0) {
            return mHeaderViews.get(0);
        }
        return null;
    }

    /**
     * Requires a footer, since getFootView returns null when none is set.
     */
    public void hideFooterView() {
        View view = getFootView();
        view.setPadding(0, -this.mFooterViewHeight, 0, 0);
    }

    public boolean removeFooter() {
        if (mFootViews != null && mFootViews.size() > 0) {
            mFootViews.remove(0);
            return true;
        }
        return false;
    }

    public boolean removeFooter(View v) {
        boolean result = false;
        // Matches by identity rather than equals, and removes only the first match.
        for (int i = 0; i < mFootViews.size(); i++) {
            if (mFootViews.get(i) == v) {
                mFootViews.remove(i);
                result = true;
                break;
            }
        }
        return result;
    }

    public boolean removeHeader(View v) {
        boolean result = false;
        for (int i = 0; i < mHeaderViews.size(); i++) {
            if (mHeaderViews.get(i) == v) {
                mHeaderViews.remove(i);
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // With no headers or footers, the adapter is set unwrapped.
        if (this.mHeaderViews.isEmpty() && this.mFootViews.isEmpty()) {
            super.setAdapter(adapter);
        } else {
            this.mAdapter = new RecyclerWrapAdapter(mHeaderViews, mFootViews, adapter);
            super.setAdapter(this.mAdapter);
            // adapter is reassigned so the line below stores the wrapper and not the original.
            adapter = this.mAdapter;
        }
        this.mAdapter = adapter;
    }

    /**
     * false leaves the footer unchanged; true replaces any footer with the inflated one and hides
     * it with GONE as well as the negative padding.
     */
    public void setHasFootView(boolean hasFootView) {
        if (hasFootView) {
            addFootView(LayoutInflater.from(getContext()).inflate(R.layout.recycleview_more_item, null));
            getFootView().setVisibility(View.GONE);
        }
    }

    /**
     * Zero top padding undoes hideFooterView; a footer left GONE by setHasFootView also needs its
     * visibility changed before it appears.
     */
    public void showFooterView() {
        View view = getFootView();
        view.setPadding(0, 0, 0, 0);
    }
}
