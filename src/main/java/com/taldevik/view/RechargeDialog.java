/*
 * Shows a title-less, bottom-anchored payment picker built from dialog_recharge. The caller
 * registers a listener with setOnLoginInforCompleted before showing. onCreateView wires the three
 * rows to onClick, which turns the tapped row into a pay-method code, reports it, and dismisses in
 * every case.
 */
package com.taldevik.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.taldevik.giftfly.R;

/**
 * Bottom dialog where the user picks how to pay a recharge: 0 WeChat, 1 Alipay. The pick goes
 * to the OnLoginInforCompleted listener and the dialog closes.
 */
public class RechargeDialog extends DialogFragment implements View.OnClickListener {

    private OnLoginInforCompleted onLoginInforCompleted;

    public interface OnLoginInforCompleted {
        /**
         * @param position 0 WeChat, 1 Alipay
         */
        void inputLoginInforCompleted(int position);
    }

    public void setOnLoginInforCompleted(OnLoginInforCompleted onLoginInforCompleted) {
        this.onLoginInforCompleted = onLoginInforCompleted;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog's content is set, which is
        // why it comes ahead of inflating and returning the view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.dialog_recharge, container, false);
        view.findViewById(R.id.tv_recharge_wechat).setOnClickListener(this);
        view.findViewById(R.id.tv_recharge_alipay).setOnClickListener(this);
        view.findViewById(R.id.tv_recharge_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full width at the bottom of the screen.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        // The cancel row matches no case, so it reports nothing and only reaches dismiss. For
        // example, tapping Alipay sends 1 and then closes.
        switch (v.getId()) {
            case R.id.tv_recharge_wechat:
                onLoginInforCompleted.inputLoginInforCompleted(0);
                break;
            case R.id.tv_recharge_alipay:
                onLoginInforCompleted.inputLoginInforCompleted(1);
                break;
        }
        dismiss();
    }
}
