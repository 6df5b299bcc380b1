/*
 * Shows a deposit confirmation dialog with cancel and confirm buttons and reports the choice
 * through the DialogDismiss callback. A caller creates it with newInstance, registers a listener
 * with setDialogDismiss and then shows it. onCreateView wires the buttons and onStart sizes the
 * window.
 */
package com.taldevik.twoproject.dialog;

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
 * @function 存款确认Dialog
 */

public class Dialog_Deposit extends DialogFragment {

    private DialogDismiss dialogDismiss;

    /**
     * Attaches an empty argument Bundle so the fragment carries the same arguments when it is
     * recreated.
     */
    public static Dialog_Deposit newInstance() {
        Bundle args = new Bundle();
        Dialog_Deposit dialog = new Dialog_Deposit();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the title bar and makes the window background transparent, so only the inflated
        // layout's own background shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_deposit, container);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_yes = (TextView) view.findViewById(R.id.tv_yes);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel is reported before dismissing, while the confirm path dismisses first and
                // then calls Deposit. Both paths assume setDialogDismiss was already called, since
                // the listener is used without a null check.
                dialogDismiss.Cancel();
                Dialog_Deposit.this.dismiss();
            }
        });
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_Deposit.this.dismiss();
                dialogDismiss.Deposit();
            }
        });
        return view;
    }
    public interface DialogDismiss {
        //存款
        void Deposit();

        //取消
        void Cancel();
    }
    public void setDialogDismiss(DialogDismiss dialogDismiss){
        this.dialogDismiss = dialogDismiss;
    }
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Width is 75 percent of the screen, truncated to int; a display 1080 px wide gives
            // 810 px. Height wraps the content.
            int width = (int) (dm.widthPixels * 0.75);
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
