/*
 * Reuses the two-button dialog_confirm layout with fixed texts for a lost draw. The dismiss button
 * just closes it, and the retry button opens OneYuanPay for the same draw by passing on the "deId"
 * argument before closing. It extends the platform DialogFragment, so it is shown through the
 * platform fragment manager.
 */
package com.taldevik.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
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

import com.taldevik.activity.OneYuanPay;
import com.taldevik.giftfly.R;

/**
 * Tells the user the one-yuan lottery was not won and offers another try at the same draw
 * (argument "deId", passed on to OneYuanPay).
 */
public class Dialog_Notwinning extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_confirm, container);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_dialog_message);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        // The layout's OK slot serves as the retry button here.
        TextView tv_again = (TextView) view.findViewById(R.id.tv_dialog_ok);
        // The title, the message and both button labels are all set here, replacing whatever the
        // layout holds.
        tv_title.setText("未中奖");
        tv_message.setText("很遗憾，这次没有中奖，再试一次吧！");
        tv_cancel.setText("我知道了");
        tv_again.setText("再试一次");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller must have put an int "deId" into the arguments; without it getInt
                // gives 0 and OneYuanPay receives that.
                startActivity(new Intent(getActivity(), OneYuanPay.class).putExtra("deId", getArguments().getInt("deId")));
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
            // The window width is 75% of the display width, truncated, for example 1440 becomes
            // 1080; the height wraps the content.
            int width = (int) (dm.widthPixels * 0.75);
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
