/*
 * Builds a dialog that places a caller-supplied view in the centre of a fixed layout above a
 * cancel button and a confirm button, and passes button presses to a UIFactory.DialogCallback. The
 * constructor stores the callback and the button texts, then runs initViews. initViews inflates
 * the layout, sizes the window and wires both buttons. A null cancel text removes the cancel
 * button and its divider, while a null confirm text keeps the label set in the layout.
 */
package com.taldevik.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.taldevik.giftfly.R;
import com.taldevik.utils.MethodUtil;

public class GeneralDialog extends Dialog {
    /**
     * Must be an Activity, because setWindowSize casts it to read the screen size.
     */
    private Context context;
    private UIFactory.DialogCallback callback;
    private String title;
    private Button cancelButton;
    private Button confirmButton;
    private String cancelText;
    private String confirmText;
    private Window window = null;

    /**
     * resId is the theme handed to Dialog; the views are built at once, so every field initViews
     * reads is assigned before the call.
     */
    public GeneralDialog(Context context, int resId, UIFactory.DialogCallback callback, String title, View content, String cancelText, String confirmText) {
        super(context, resId);
        this.context = context;
        this.callback = callback;
        this.title = title;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.initViews(content);
    }

    private void initViews(View content) {
        // Must run before setContentView, or Android rejects the feature request.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_general);
        this.setWindowSize();
        RelativeLayout contentLayout = (RelativeLayout) this.findViewById(R.id.content_layout);
        // The supplied content keeps its own size and is centred.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentLayout.addView(content, params);
        this.confirmButton = (Button) this.findViewById(R.id.btn2);
        // Confirm calls onConfirm and then closes the dialog; with no callback set, the click does
        // nothing.
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View e) {
                if (callback != null) {
                    callback.onConfirm();
                    dismiss();
                }

            }
        });
        this.cancelButton = (Button) this.findViewById(R.id.btn1);
        if (cancelText != null) {
            // The cancel listener is attached only when a cancel text exists, since otherwise the
            // button is removed below.
            this.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View e) {
                    if (callback != null) {
                        callback.onCancel();
                        dismiss();
                    }

                    dismiss();
                }
            });
            this.cancelButton.setText(cancelText);
        } else {
            // A null cancelText hides both the cancel button and its divider line.
            View line1 = this.findViewById(com.zhy.autolayout.R.id.line1);
            this.cancelButton.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        }

        // Without a confirmText the button keeps the label defined in the layout.
        if (confirmText != null) {
            this.confirmButton.setText(confirmText);
        }

    }

    /**
     * Pins the window at offset zero, with the full screen width and one third of the screen
     * height; for example, a 1080x1920 screen gives a 1080x640 window.
     */
    public void setWindowSize() {
        this.window = this.getWindow();
        // The animation style is applied here, so it is in place before the dialog is first shown.
        this.window.setWindowAnimations(R.style.anim_dialog_style);
        WindowManager.LayoutParams lp = this.window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = MethodUtil.getScreenWidth((Activity) this.context);
        lp.height = MethodUtil.getScreenHeight((Activity) this.context) / 3;
        lp.alpha = 1.0F;
        this.window.setAttributes(lp);
    }
}
