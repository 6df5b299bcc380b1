/*
 * A list footer that shows one of four states. The loading, end and network-error views are each
 * inflated from their own ViewStub the first time that state is applied, and hidden or reused
 * after that. applyState ignores a request for the current state, so a repeat call cannot change
 * visibility. setState is applyState with visible set to true. Only NetWorkError leaves any click
 * listener in place.
 */
package com.taldevik.widget;

import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevik.giftfly.R;

public class LoadingFooter extends RelativeLayout {
    public static enum State {
        Normal, TheEnd, Loading, NetWorkError
    }

    /**
     * Null until the first applyState, so the first call always goes through.
     */
    protected State state;

    private View loadingView;
    private View theEndView;
    private View networkErrorView;
    private ProgressBar loadingProgress;
    private TextView loadingText;

    protected LoadingFooter() {
        super(null);
    }

    public void applyState(State state, boolean visible) {
        // Returns before visible is applied, so applyState(Loading, false) while already Loading
        // keeps the loading view shown.
        if (this.state == state) {
            return;
        }

        this.state = state;

        switch (state) {
            case Loading:
                setOnClickListener(null);

                if (theEndView != null) {
                    theEndView.setVisibility(View.GONE);
                }

                if (networkErrorView != null) {
                    networkErrorView.setVisibility(View.GONE);
                }

                if (null == loadingView) {
                    // A ViewStub can inflate only once and is then replaced in the hierarchy. That
                    // is why the inflated view is kept and reused instead of looking the stub up
                    // again.
                    ViewStub viewStub = (ViewStub) findViewById(R.id.loading_viewstub);
                    loadingView = viewStub.inflate();

                    loadingProgress = (ProgressBar) loadingView.findViewById(R.id.loading_progress);
                    loadingText = (TextView) loadingView.findViewById(R.id.loading_text);
                } else {
                    loadingView.setVisibility(View.VISIBLE);
                }

                // This overrides the VISIBLE set just above, so the caller's flag decides what is
                // finally shown.
                loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
                // The progress bar and text are reset on every entry into Loading, not only on
                // first inflation.
                loadingProgress.setVisibility(View.VISIBLE);
                loadingText.setText(R.string.list_footer_loading);
                break;

            // Normal hides any view already inflated and inflates nothing.
            case Normal:
                setOnClickListener(null);

                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }

                if (theEndView != null) {
                    theEndView.setVisibility(View.GONE);
                }

                if (networkErrorView != null) {
                    networkErrorView.setVisibility(View.GONE);
                }
                break;
            case TheEnd:
                setOnClickListener(null);

                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }

                if (networkErrorView != null) {
                    networkErrorView.setVisibility(View.GONE);
                }

                if (null == theEndView) {
                    ViewStub viewStub = (ViewStub) findViewById(R.id.end_viewstub);
                    theEndView = viewStub.inflate();
                } else {
                    theEndView.setVisibility(View.VISIBLE);
                }

                // Same pattern as Loading: the caller's flag wins over the VISIBLE set in the else
                // branch.
                theEndView.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;

            case NetWorkError:
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }

                if (theEndView != null) {
                    theEndView.setVisibility(View.GONE);
                }

                if (null == networkErrorView) {
                    ViewStub viewStub = (ViewStub) findViewById(R.id.network_error_viewstub);
                    networkErrorView = viewStub.inflate();
                } else {
                    networkErrorView.setVisibility(View.VISIBLE);
                }

                // Any click listener set elsewhere survives into this state, since this branch
                // does not clear it.
                networkErrorView.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;

        }
    }

    /**
     * Returns null before any state has been applied.
     */
    public State getState() {
        return state;
    }

    /**
     * Always asks for the state's view to be shown; applyState is the only way to hide it.
     */
    public void setState(State status) {
        applyState(status, true);
    }
}
