package loop.boss.com.loopswitch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Small working replacement for the AutoLoopSwitch library's AutoLoopSwitchBaseView (not
 * served): a banner pager that moves to the next page every getDurtion() ms and wraps from the
 * last page to the first. Messages to mHandler: 1 shows the next page, 2 stops switching,
 * 3 (re)starts it. Each page shown is reported through onSwitch; with no pages getFailtView()
 * (if any) is shown instead.
 */
public abstract class AutoLoopSwitchBaseView extends RelativeLayout {

    protected static final int MSG_NEXT = 1;
    protected static final int MSG_STOP = 2;
    protected static final int MSG_START = 3;

    protected ViewPager mViewPager;
    protected AutoLoopSwitchBaseAdapter mAdapter;
    private View failtView;

    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_NEXT:
                    int count = mAdapter == null ? 0 : mAdapter.getCount();
                    if (count > 1) {
                        mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
                    }
                    sendEmptyMessageDelayed(MSG_NEXT, getDurtion());
                    break;
                case MSG_STOP:
                    removeMessages(MSG_NEXT);
                    break;
                case MSG_START:
                    removeMessages(MSG_NEXT);
                    sendEmptyMessageDelayed(MSG_NEXT, getDurtion());
                    break;
            }
        }
    };

    public AutoLoopSwitchBaseView(Context context) {
        super(context);
        init(context);
    }

    public AutoLoopSwitchBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AutoLoopSwitchBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public AutoLoopSwitchBaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onSwitch(position, mAdapter.getItem(position));
            }
        });
    }

    /** The page at position is now shown; obj is the adapter's item for it. */
    protected abstract void onSwitch(int position, Object obj);

    /** A view shown when the adapter has no pages, or null. */
    protected abstract View getFailtView();

    /** Milliseconds between two switches. */
    protected abstract long getDurtion();

    public void setAdapter(AutoLoopSwitchBaseAdapter adapter) {
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        if (failtView != null) {
            removeView(failtView);
            failtView = null;
        }
        if (adapter.getCount() == 0) {
            failtView = getFailtView();
            if (failtView != null) {
                addView(failtView);
            }
        } else {
            onSwitch(0, adapter.getItem(0));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeMessages(MSG_NEXT);
        super.onDetachedFromWindow();
    }
}
