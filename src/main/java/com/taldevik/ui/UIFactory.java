package com.taldevik.ui;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevik.giftfly.R;

public class UIFactory {

    public static GeneralDialog createDialog(String message, Context context, DialogCallback callback) {
        // Both labels are non-null, so the dialog shows both buttons.
        return createDialogWithButtons(message, "取消", "确定", context, callback);
    }

    public static GeneralDialog createDialogWithButtons(String message, String cancelText, String confirmText, Context context, DialogCallback callback) {
        GeneralDialog dialog = new GeneralDialog(context, R.style.dialog, callback, "提示", createMessageView(context, message), cancelText, confirmText);
        return dialog;
    }

    private static View createMessageView(Context context, String message) {
        TextView tv = new TextView(context);
        tv.setText(message);
        // 17 is Gravity.CENTER.
        tv.setGravity(17);
        tv.setTextSize(18.0F);
        tv.setTextColor(context.getResources().getColor(R.color.palegray));
        RelativeLayout rl = new RelativeLayout(context);
        // -1 is MATCH_PARENT, so the centred text spans the dialog's width, and rule 13 centres it
        // vertically.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        params.addRule(13);
        rl.addView(tv, params);
        return rl;
    }

    public interface DialogCallback {
        void onConfirm();

        void onCancel();
    }
}
