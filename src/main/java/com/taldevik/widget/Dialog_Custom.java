/*
 * Builds a one-button notice from three strings passed through newInstance and kept in the
 * fragment's arguments, which onCreateView reads back. The button only forwards to the OnCallBack
 * given to setOnCallBack, and closing the dialog is left to that listener. onStart narrows the
 * window to three quarters of the screen width.
 */
package com.taldevik.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.taldevik.giftfly.R;

/**
 * Notice dialog with a title, a message and one button; the button calls back through OnCallBack
 * (the caller dismisses).
 */
public class Dialog_Custom extends DialogFragment {

    private OnCallBack onCallBack;

    /**
     * Use this factory rather than the constructor, because onCreateView reads "title", "message"
     * and "button" from the arguments it sets.
     */
    public static Dialog_Custom newInstance(String title, String message, String button) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("button", button);
        Dialog_Custom dialog = new Dialog_Custom();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background leaves only the dialog_custom layout's own drawing
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_custom, container);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_dialog_message);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_dialog_ok);
        tv_title.setText(getArguments().getString("title"));
        tv_message.setText(getArguments().getString("message"));
        tv_ok.setText(getArguments().getString("button"));
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before the button is tapped.
                onCallBack.CallBack();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // A 720-pixel-wide screen gives 540 pixels; the height wraps the content.
            int width = (int) (dm.widthPixels * 0.75);
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
