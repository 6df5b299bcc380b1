/*
 * Shows a number-entry dialog whose confirm button hands the typed text directly to the target
 * fragment. The caller must call setTargetFragment before showing, because confirm reads
 * getTargetFragment and getTargetRequestCode. The value travels as the string typed, not parsed,
 * so the receiver converts it. onStart sizes the window to three quarters of the screen width.
 */
package com.taldevik.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import android.widget.EditText;
import android.widget.TextView;

import com.taldevik.giftfly.R;
import com.taldevik.utils.ToastUtils;

/**
 * Asks for a custom gift count; on confirm (not empty) the target fragment gets the typed digits
 * under "num" through onActivityResult(requestCode, RESULT_OK, data).
 */
public class ElseDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_number_input, container);
        final EditText edit_num = (EditText) view.findViewById(R.id.edit_dialog_num);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_dialog_ok);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected: a toast shows and the dialog stays open for
                // another try.
                String num = edit_num.getText().toString();
                if (num.length() == 0) {
                    ToastUtils.showToast(getActivity(), "请输入数量");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("num", num);
                // The dialog is dismissed before the result is delivered, so the receiving
                // fragment handles it with the dialog already closing.
                dismiss();
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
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
            // Width comes from the activity's default display, not from the dialog's own window.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Example: a 1080 px wide screen gives an 810 px dialog; the cast drops any fraction.
            int width = (int) (dm.widthPixels * 0.75);
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
