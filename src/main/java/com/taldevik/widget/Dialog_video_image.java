/*
 * Shows a bottom sheet with two options and a cancel row. After calling dismiss(), the first
 * option reports 101 and the second 102 through the OnGetSelector given to setSelector. Cancel
 * only dismisses. setSelector must be called before the user taps an option, because the click
 * handlers call the selector without a null check. onStart pins the window to the bottom edge at
 * full width.
 */
package com.taldevik.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.taldevik.giftfly.R;

/**
 * Bottom dialog choosing between a picture (Selector(101)) and recording a video (Selector(102)).
 */
public class Dialog_video_image extends DialogFragment {

    private OnGetSelector selector;

    public void setSelector(OnGetSelector selector) {
        this.selector = selector;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // As in the other dialogs, the title is removed before the view is attached, and the
        // window background is made transparent so only the layout's own drawing shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_options, container);
        TextView tv_image = (TextView) view.findViewById(R.id.tv_option1);
        TextView tv_video = (TextView) view.findViewById(R.id.tv_option2);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_option_cancel);
        tv_image.setText("选择图片");
        tv_video.setText("录制视频");
        tv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                selector.Selector(101);
            }
        });
        tv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                selector.Selector(102);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // This is applied after super.onStart() has shown the dialog. getDialog() is null when
            // the fragment is used without a dialog, and then nothing is resized.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
