/*
 * Shows a member's used coupons as a read-only recycler list, with a text view shown when it has
 * no rows. Data arrives through setAdapterData into a list created with the fragment, and
 * onCreateView gives that same list to the adapter.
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

import com.taldevik.adapter.UsedCouponAdapter;
import com.taldevik.bean.MyCouponBean;
import com.taldevik.giftfly.R;
import com.taldevik.view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：已使用优惠券
 */
public class Fragment_UsedCoupon extends Fragment {
    EmptyRecyclerView lvCoupon;
    TextView tvEmpty;
    private UsedCouponAdapter usedCouponAdapter;
    /**
     * Kept as one object for the fragment's life and read by the adapter, so refills through
     * setAdapterData show up after the notify call.
     */
    private List<MyCouponBean.BeusedBean> list;

    public Fragment_UsedCoupon() {
        list = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_coupon, container, false);
        ButterKnife.inject(this, inflate);
        //当没有数据的时候 要显示的界面
        tvEmpty.setText("没有已使用的优惠券数据");
        lvCoupon.setLayoutManager(new LinearLayoutManager(getActivity()));
        lvCoupon.setEmptyView(tvEmpty);
        // The adapter gets the list itself, not a copy made here, so later changes to it reach the
        // adapter.
        usedCouponAdapter = new UsedCouponAdapter(list);
        lvCoupon.setAdapter(usedCouponAdapter);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears lvCoupon and tvEmpty. The adapter field stays set, so later setAdapterData calls
        // still notify it.
        ButterKnife.reset(this);
    }

    /**
     * Before onCreateView there is no adapter yet: the data waits in list, which the adapter built
     * there reads. A null argument throws at addAll.
     */
    public void setAdapterData(List<MyCouponBean.BeusedBean> beused) {
        list.clear();
        list.addAll(beused);
        if (usedCouponAdapter != null) {
            usedCouponAdapter.notifyDataSetChanged();
        }
    }
}
