/*
 * Shows a fixed-text confirm dialog using the shared dialog_confirm layout. Its title, message and
 * button labels are set in code. On start, the dialog's width is set to three quarters of the
 * screen and its height wraps the content. The two buttons lead to different places: refusing
 * dismisses the dialog here, while agreeing only calls the registered callback.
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
 * @function 食品类商品发布协议Dialog: agreeing calls ONcall.Function() (the caller dismisses once
 * the agreement is saved), refusing closes the dialog.
 */
public class Dialog_DepositSpecification extends DialogFragment {

    /**
     * This is called without a null check, so setoNcall must run before the user can tap agree.
     */
    private ONcall oNcall;

    public interface ONcall {
        void Function();
    }

    public void setoNcall(ONcall oNcall) {
        this.oNcall = oNcall;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window feature has to be requested before the dialog's content is set, which is why
        // it comes first in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background leaves only the inflated layout's own background
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_confirm, container);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_dialog_message);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        TextView tv_yes = (TextView) view.findViewById(R.id.tv_dialog_ok);
        tv_title.setText("食品类商品发布协议");
        tv_message.setText("发布食品类商品须持有有效的食品经营许可证，保证所售食品来源合法、在保质期内、"
                + "符合食品安全标准，并如实标注生产日期、保质期和储存条件。因食品质量问题造成的损失由商家承担。");
        tv_cancel.setText("不同意");
        tv_yes.setText("同意");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only refusing closes the dialog from inside this class.
                Dialog_DepositSpecification.this.dismiss();
            }
        });
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays on screen after this call unless the callback dismisses it.
                oNcall.Function();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, so the sizing is
        // skipped then.
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // For example, a 1080-pixel-wide screen gives a dialog 810 pixels wide.
            int width = (int) (dm.widthPixels * 0.75);
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
