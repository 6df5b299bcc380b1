/*
 * Shows expired coupons in a list with an empty-state message; the data arrives from outside
 * through setAdapterData.
 */
package com.taldevik.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.adapter.ExpiredCouponAdapter;
import com.taldevik.bean.MyCouponBean;
import com.taldevik.giftfly.R;
import com.taldevik.view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class Fragment_ExpiredCoupon extends Fragment {
    /**
     * Package-private so that Fragment_ExpiredCoupon$$ViewInjector can assign them during
     * ButterKnife.inject.
     */
    EmptyRecyclerView lvCoupon;
    TextView tvEmpty;
    private ExpiredCouponAdapter expiredCouponAdapter;
    /**
     * The same list object is handed to the adapter in onCreateView and refilled in place by
     * setAdapterData.
     */
    private List<MyCouponBean.PastdueBean> list = new ArrayList<>();
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon, container, false);
        ButterKnife.inject(this, view);
        tvEmpty.setText("没有已过期的优惠券数据");
        lvCoupon.setEmptyView(tvEmpty);
        lvCoupon.setLayoutManager(new LinearLayoutManager(getActivity()));
        expiredCouponAdapter = new ExpiredCouponAdapter(list);
        lvCoupon.setAdapter(expiredCouponAdapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected views so they are not held after the layout is destroyed.
        ButterKnife.reset(this);
    }


    /**
     * Data set before the view exists waits in list and reaches the adapter built in onCreateView;
     * once the adapter exists, it is notified right away.
     */
    public void setAdapterData(List<MyCouponBean.PastdueBean> list) {
        this.list.clear();
        this.list.addAll(list);
        if (expiredCouponAdapter != null) {
            expiredCouponAdapter.notifyDataSetChanged();
        }
    }
}
