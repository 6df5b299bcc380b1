/*
 * Builds a bottom sheet from dialog_options with up to two caller-labelled actions plus cancel.
 * The labels come through newInstance and the arguments bundle. Tapping the first option closes
 * the sheet and calls copy, the second closes it and calls delete, and cancel only closes. The
 * sheet is anchored to the bottom and spans the screen width.
 */
package com.taldevik.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.taldevik.giftfly.R;

/**
 * Bottom menu with up to two actions: the first label calls onCallBack.copy(), the second (hidden
 * when empty) onCallBack.delete().
 */
public class Dialog_TalentComment extends DialogFragment {

    private onCallBack callBack;

    public interface onCallBack {
        void copy();

        void delete();
    }

    /**
     * Pass null or an empty second label to get a single-action menu.
     */
    public static Dialog_TalentComment newInstance(String first, String second) {
        Bundle args = new Bundle();
        args.putString("first", first);
        args.putString("second", second);
        Dialog_TalentComment dialog = new Dialog_TalentComment();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnCallBack(onCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_options, container);
        TextView tv_first = (TextView) view.findViewById(R.id.tv_option1);
        TextView tv_second = (TextView) view.findViewById(R.id.tv_option2);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_option_cancel);
        String second = getArguments().getString("second");
        tv_first.setText(getArguments().getString("first"));
        // TextUtils.isEmpty is true for both null and "". In that case the view_option_line
        // divider is hidden along with the second option, so no stray line remains.
        if (TextUtils.isEmpty(second)) {
            tv_second.setVisibility(View.GONE);
            view.findViewById(R.id.view_option_line).setVisibility(View.GONE);
        } else {
            tv_second.setText(second);
        }
        tv_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each action dismisses first and then calls the listener, so the callback runs
                // while the sheet is already closing. The listener from setOnCallBack must be set
                // before any tap.
                dismiss();
                callBack.copy();
            }
        });
        tv_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callBack.delete();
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
            // Bottom gravity, full width and wrapped height together make the dialog sit as a
            // sheet along the bottom edge.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
