/*
 * Shows a confirm dialog with a fixed message and two buttons. Cancel only closes it. Confirm
 * closes it and then calls onActivityResult on the target fragment with the target request code,
 * result code 1 and no data. A target fragment must be set before showing, since the confirm path
 * reads it without a check. onStart sizes the shown window to three quarters of the screen width.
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
 * Asks to confirm deleting the chosen gift records; on confirm the target fragment gets
 * onActivityResult(requestCode, 1, null).
 */
public class Dialog_giftdelete extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title is dropped here, before DialogFragment puts this view into its dialog after
        // onCreateView returns. The transparent window background leaves only the inflated layout
        // drawn.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_confirm, container);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_dialog_message);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_dialog_ok);
        tv_message.setText("确定删除选中的礼物记录吗？");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                getTargetFragment().onActivityResult(getTargetRequestCode(), 1, null);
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
            // This runs after super.onStart() has shown the dialog, so the size takes effect. On a
            // 1080 px wide screen it gives 810 px, and the height wraps the content.
            int width = (int) (dm.widthPixels * 0.75);
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
