/*
 * Collects a bird-egg count in the dialog_number_input layout. Cancel closes without reporting. OK
 * checks the text, passes the count to the OnCallNum listener from setOnCallNum and then closes;
 * rejected input keeps the dialog open with a toast. onStart sizes the window to three quarters of
 * the screen width.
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
import android.widget.EditText;
import android.widget.TextView;

import com.taldevik.giftfly.R;
import com.taldevik.utils.ToastUtils;

/**
 * Asks how many bird eggs go with a friend request; the choice returns as OnCallNum.addNum(1, count)
 * (mark 1 = a gift was chosen).
 */
public class Dialog_SendEgg extends DialogFragment {

    private OnCallNum onCallNum;

    public void setOnCallNum(OnCallNum onCallNum) {
        this.onCallNum = onCallNum;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_number_input, container);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        // Final so the OK listener can read it.
        final EditText edit_num = (EditText) view.findViewById(R.id.edit_dialog_num);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_dialog_ok);
        tv_title.setText("赠送鸟蛋");
        edit_num.setHint("鸟蛋个数");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = edit_num.getText().toString();
                // Empty text is checked first, so parseInt never sees an empty string, and "0" is
                // rejected too. For example, "" or "0" shows the toast and returns, while "5" goes
                // on to report 5.
                if (num.length() == 0 || Integer.parseInt(num) == 0) {
                    ToastUtils.showToast(getActivity(), "请输入鸟蛋个数");
                    return;
                }
                // This dialog always passes 1 as the first argument, the marker that a gift was
                // chosen. The count is parsed again from the same text.
                onCallNum.addNum(1, Integer.parseInt(num));
                // Closes only after the listener has the count.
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
