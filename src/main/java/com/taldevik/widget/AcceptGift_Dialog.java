/*
 * Shows a fixed notice about the accepted gift in the shared dialog_custom layout, on a
 * transparent window background so only the layout's own shape shows. Its only button forwards to
 * the listener set through setOnAcceptGift and does not dismiss the dialog itself, so the receiver
 * decides what happens next. onStart then sizes the window.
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
 * Tells the user the gift was accepted; its button reports through OnAcceptGift.onAccept.
 */
public class AcceptGift_Dialog extends DialogFragment {

    private OnAcceptGift onAcceptGift;

    public interface OnAcceptGift {
        void onAccept();
    }

    public void setOnAcceptGift(OnAcceptGift onAcceptGift) {
        this.onAcceptGift = onAcceptGift;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_custom, container);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_dialog_message);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_dialog_ok);
        tv_message.setText("礼物已收下，已放入我的礼物");
        tv_ok.setText("查看我的礼物");
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnAcceptGift must have been called before the button is tapped.
                onAcceptGift.onAccept();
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
            // The width is three quarters of the screen width, cut to an int, so a 1080-pixel-wide
            // display gives 810; the height follows the content.
            int width = (int) (dm.widthPixels * 0.75);
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
