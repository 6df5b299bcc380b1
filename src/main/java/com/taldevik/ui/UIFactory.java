/*
 * Builds GeneralDialog instances that show a single centred text message, either with fixed
 * default button labels or with caller-chosen ones. DialogCallback is the interface the dialog
 * calls when its buttons are pressed.
 */
package com.taldevik.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevik.giftfly.R;

public class UIFactory {

    public static GeneralDialog createDialog(String message, Context context, DialogCallback callback) {
        // Both default labels are non-null, so dialogs built here always show both buttons.
        return createDialogWithButtons(message, "取消", "确定", context, callback);
    }

    /**
     * A null cancelText hides the cancel button, and a null confirmText keeps the layout's label.
     */
    public static GeneralDialog createDialogWithButtons(String message, String cancelText, String confirmText, Context context, DialogCallback callback) {
        return new GeneralDialog(context, R.style.dialog, callback, "提示", createMessageView(context, message), cancelText, confirmText);
    }

    private static View createMessageView(Context context, String message) {
        TextView tv = new TextView(context);
        tv.setText(message);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(18.0F);
        tv.setTextColor(context.getResources().getColor(R.color.palegray));
        RelativeLayout rl = new RelativeLayout(context);
        // The centred text spans the dialog's width, and the rule centres it vertically.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        rl.addView(tv, params);
        return rl;
    }

    /**
     * In the shown code, onCancel is fired only by the cancel button, so it never runs when
     * cancelText is null.
     */
    public interface DialogCallback {
        void onConfirm();

        void onCancel();
    }
}
