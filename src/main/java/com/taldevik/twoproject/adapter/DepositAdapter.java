package com.taldevik.twoproject.adapter;

import android.content.Context;

import com.taldevik.twoproject.bean.DepositActivityBean;

import java.util.List;

/**
 * The deposit amounts to choose from on the deposit screen: the same rows as the payment screen's
 * price options (name, amount, check mark from the selected flag, badge on the last option).
 */
public class DepositAdapter extends PaymentPriceAdapter {

    public DepositAdapter(Context context, List<DepositActivityBean.LISTBean> list) {
        super(context, list);
    }
}
