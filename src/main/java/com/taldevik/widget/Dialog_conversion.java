/*
 * A dialog fragment that confirms a conversion request. onCreate reads a ConversionBean from the
 * fragment arguments. onCreateView binds the views and shows the amount plus a fee percentage
 * worked out from the stored "entity" ratio. Confirm sends the bean's fields through
 * ApiClient.conversionMoney; cancel just dismisses. When the response STATUS is "SUCCESS", the
 * dialog closes, shows a toast and opens MyGift. View fields are bound by the injector in
 * onCreateView and cleared in onDestroyView.
 */
package com.taldevik.widget;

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
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.taldevik.activity.MyGift;
import com.taldevik.bean.ConversionBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;

public class Dialog_conversion extends DialogFragment {


    /**
     * These view fields are package-private so the injector in this package can assign and null
     * them.
     */
    TextView tvMoney;
    TextView tvHint;
    Button btnCancel;
    Button btnConfirm;
    /**
     * Set in onCreate and read in onCreateView and Concersion, so it is present before any view
     * exists.
     */
    private ConversionBean conversionBean;
    private SharedPreferencesUtil spUtil;

    /**
     * 兑换
     */
    private void Concersion() {
        // onStart and onFailure are empty, so a failed request leaves the dialog open and shows
        // nothing.
        ApiClient.INSTANCE.conversionMoney(conversionBean.packIds, conversionBean.quantitys, conversionBean.memberId,
                conversionBean.summery, new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String reason) {

                    }

                    @Override
                    public void onSuccess(String json) {
                        // Any STATUS other than "SUCCESS" is ignored, and the dialog stays open.
                        if ("SUCCESS".equals(JsonExplain.getString(json, "STATUS"))) {
                            Dialog_conversion.this.dismiss();
                            Toast.makeText(getActivity(), "兑换成功可在我的钱包查看", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(getActivity(), MyGift.class));
                        }
                    }
                });
    }


    /**
     * Reached only through the injector's listeners, so the view id is always one of the two
     * buttons.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                Concersion();
                break;
            case R.id.btn_cancel:
                this.dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments holding a ConversionBean under
        // "ConversionBean". Otherwise onCreateView dereferences null.
        conversionBean = (ConversionBean) getArguments().getSerializable("ConversionBean");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // no title, transparent background
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View root = inflater.inflate(R.layout.dialog_conversion, container);
        ButterKnife.inject(this, root);
        tvMoney.setText("¥" + conversionBean.summery);
        spUtil = SharedPreferencesUtil.getInstance(getActivity());
        // "entity" is a stored decimal fraction kept as text. A missing or non-numeric value makes
        // Double.valueOf throw. For example, "0.8" gives 100 - 80.0 = 20, shown as 20%. The int
        // cast truncates, so a result of 2.5 would show as 2%.
        double entity = Double.valueOf(spUtil.getString("entity"));
        int feePercent = (int) (100 - 100 * entity);
        tvHint.setText("将收取" + feePercent + "%的回收费");

        return root;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view fields, pairing with ButterKnife.inject in onCreateView.
        ButterKnife.reset(this);
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, and then the sizing
        // is skipped.
        if (dialog != null) {
            // set dialog width to 75% of screen, height wrap content
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Width is three quarters of the screen, for example 1080 px wide gives 810 px.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
