/*
 * Shows a one-button notice dialog whose title, message and button text are set in code; the
 * button only dismisses it. It extends the framework android.app.DialogFragment, not the support
 * one, so it is shown through the activity's framework FragmentManager. onStart widens the shown
 * window to three quarters of the screen width, for example 810 px on a 1080 px wide display, with
 * the height wrapping the content.
 */
package com.taldevik.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.taldevik.giftfly.R;

/**
 * Tells the user the one-yuan lottery was won.
 */
public class Dialog_winning extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title is dropped before the view enters the dialog, and the transparent background
        // leaves only the inflated layout drawn.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_custom, container);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_dialog_message);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_dialog_ok);
        tv_title.setText("恭喜中奖");
        tv_message.setText("恭喜您抽中了这份礼物！");
        tv_ok.setText("我知道了");
        tv_ok.setOnClickListener(new View.OnClickListener() {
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
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = (int) (dm.widthPixels * 0.75);
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
