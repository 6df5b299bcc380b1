package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;

/**
 * Stand-in for the EaseUI kit's EaseChatRow (the kit is not served): the view of one message in
 * a chat list. A subclass inflates its own layout into the row (onInflateView), finds its views
 * (onFindViewById) and fills them (onSetUpView); onUpdateView runs when a sent message's status
 * changes, onBubbleClick when the row is tapped. Below the subclass's content the row keeps a
 * small send-status strip: progressBar while sending, statusView (an error mark) when it failed.
 */
public abstract class EaseChatRow extends LinearLayout {

    protected LayoutInflater inflater;
    protected Context context;
    protected BaseAdapter adapter;
    protected EMMessage message;
    protected int position;

    protected ProgressBar progressBar;
    protected ImageView statusView;

    protected EMCallBack messageSendCallback;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        onInflateView();

        LinearLayout statusBar = new LinearLayout(context);
        statusBar.setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.RIGHT : Gravity.LEFT);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        statusBar.addView(progressBar, new LayoutParams(size, size));
        statusView = new ImageView(context);
        statusView.setImageResource(android.R.drawable.stat_notify_error);
        statusView.setVisibility(View.GONE);
        statusBar.addView(statusView, new LayoutParams(size, size));
        addView(statusBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        onFindViewById();
    }

    /**
     * Binds the row to a message (rows are reused by the list) and sets the tap handler.
     */
    public void setUpView(EMMessage message, int position) {
        this.message = message;
        this.position = position;
        onSetUpView();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBubbleClick();
            }
        });
    }

    /**
     * Follows the sending of this row's message: when it succeeds or fails, onUpdateView runs on
     * the UI thread.
     */
    protected void setMessageSendCallback() {
        if (messageSendCallback == null) {
            messageSendCallback = new EMCallBack() {

                @Override
                public void onSuccess() {
                    updateView();
                }

                @Override
                public void onProgress(int progress, String status) {
                }

                @Override
                public void onError(int code, String error) {
                    updateView();
                }
            };
        }
        message.setMessageStatusCallback(messageSendCallback);
    }

    protected void updateView() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onUpdateView();
            }
        });
    }

    /** Inflates the row's layout into this row. */
    protected abstract void onInflateView();

    /** Finds the views of the inflated layout. */
    protected abstract void onFindViewById();

    /** The sent message's status changed. */
    protected abstract void onUpdateView();

    /** Fills the views from the message. */
    protected abstract void onSetUpView();

    /** The row was tapped. */
    protected abstract void onBubbleClick();
}
