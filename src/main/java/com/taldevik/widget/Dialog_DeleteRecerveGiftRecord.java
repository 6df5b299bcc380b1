/*
 * Asks for confirmation and then deletes the record on the server. Cancel only dismisses, while OK
 * sends the "Id" argument as the id parameter through ApiClient, and the callbacks decide the
 * outcome. A SUCCESS status reports to the OnCallBack listener and closes the dialog; a failed
 * call or any other status shows a toast and leaves the dialog open, so the user can retry or
 * cancel.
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
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.ToastUtils;

/**
 * Confirms deleting one birthday gift record (argument "Id"), deletes it on the server and calls
 * OnCallBack.CallBack() once the server reports SUCCESS.
 */
public class Dialog_DeleteRecerveGiftRecord extends DialogFragment {

    private OnCallBack onCallBack;

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_confirm, container);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_dialog_message);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_dialog_ok);
        tv_message.setText("确定删除这条收礼记录吗？");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id comes from arguments the caller must set, since this class has no
                // factory; a missing "Id" reads as 0.
                deleteRecord(getArguments().getInt("Id"));
            }
        });
        return view;
    }

    private void deleteRecord(int id) {
        // The record id travels as a string under the single parameter "id".
        ApiClient.INSTANCE.getData("id", String.valueOf(id), "http://www.server.example/app/service/celebrateBirthday/deleteCelebrateRecord.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String response) {
                ToastUtils.showToast(getActivity(), "删除失败");
            }

            @Override
            public void onSuccess(String response) {
                // Only the exact value "SUCCESS" counts. Calling equals on the literal yields
                // false rather than throwing if the parsed status is null.
                if ("SUCCESS".equals(JsonExplain.getString(response, "STATUS"))) {
                    // The listener is told first and the dialog dismissed after, so the caller
                    // hears of the deletion before the dialog goes away.
                    onCallBack.CallBack();
                    dismiss();
                } else {
                    ToastUtils.showToast(getActivity(), "删除失败");
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The width is three quarters of the screen width, for example 1080 becomes 810
            // pixels.
            int width = (int) (dm.widthPixels * 0.75);
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
