/*
 * Shows a member's unused coupons in a recycler list and lets the user mark one as used. The host
 * pushes data through setAdapterData into a list that exists from construction. onCreateView binds
 * the views and hands that same list to the adapter, with a text view shown while the list is
 * empty. The adapter reports taps on a row's use control back to tv_ToUseTheClick. That method
 * confirms the tap, posts a status change for the coupon, and then either opens a QR screen or
 * asks the MyCoupon host to reload.
 */
package com.taldevik.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.taldevik.activity.CouponQRcode;
import com.taldevik.activity.MyCoupon;
import com.taldevik.adapter.UnusedCouponAdapter;
import com.taldevik.bean.MyCouponBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：待使用优惠券
 */
public class Fragment_UnusedCoupon extends Fragment implements UnusedCouponAdapter.ToUseTheCall {

    private static final String TAG = "Fragment_UnusedCoupon";
    /**
     * Filled by the view injector during onCreateView and set back to null in onDestroyView, so
     * both view fields are only usable while the view exists.
     */
    EmptyRecyclerView lvCoupon;
    TextView tvEmpty;
    private UnusedCouponAdapter unusedCouponAdapter;
    /**
     * Shared with the adapter by reference; the row positions the adapter reports index into this
     * list.
     */
    private List<MyCouponBean.UnusedBean> list;
    private String memberid;

    /**
     * Creating the list here lets setAdapterData run before onCreateView has built the adapter.
     */
    public Fragment_UnusedCoupon() {
        list = new ArrayList<>();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is tested, not the request code. A result of 200 from any screen
        // this fragment started makes the MyCoupon host reload, so this fragment must sit in a
        // MyCoupon activity.
        if (resultCode == 200) {
            ((MyCoupon) getActivity()).upData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_coupon, container, false);
        ButterKnife.inject(this, inflate);
        memberid = SharedPreferencesUtil.getInstance(getActivity()).getString("MEMBERID");
        //当没有数据的时候 要显示的界面
        tvEmpty.setText("没有未使用的优惠券");
        lvCoupon.setEmptyView(tvEmpty);
        lvCoupon.setLayoutManager(new LinearLayoutManager(getActivity()));
        unusedCouponAdapter = new UnusedCouponAdapter(getActivity(), list);
        // Routes taps on a row's use control to tv_ToUseTheClick below.
        unusedCouponAdapter.setCall(this);
        lvCoupon.setAdapter(unusedCouponAdapter);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls lvCoupon and tvEmpty. The adapter field is left set, so setAdapterData still
        // notifies it after the view is gone.
        ButterKnife.reset(this);
    }

    /**
     * Before onCreateView there is no adapter yet: the data waits in list, which the adapter built
     * there reads. A null argument throws at addAll. The list object itself is never replaced, only
     * cleared and refilled.
     */
    public void setAdapterData(List<MyCouponBean.UnusedBean> beuse) {
        list.clear();
        list.addAll(beuse);
        if (unusedCouponAdapter != null) {
            unusedCouponAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Highlights the tapped control and asks for confirmation. On cancel the highlight is undone.
     * On confirm it stays, and the code of the coupon at position is sent with status value "2".
     */
    @Override
    public void tv_ToUseTheClick(final TextView view, final int position) {
        view.setSelected(true);
        new AlertDialog.Builder(getContext())
                .setMessage("确定即为已使用")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        ApiClient.INSTANCE.getData(
                                "statue", "2",
                                "couponcode", list.get(position).getCode(),
                                "http://www.shop.example/APP/service/coupon/updateStatue.do", new ApiClient.HttpCallBack() {

                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(String content) {
                                        //{"STATUS":"成功"}
                                        try {
                                            // The reply is expected to look like the sample above;
                                            // any other STATUS text is shown to the user as a
                                            // toast.
                                            String status = JsonExplain.getString(content, "STATUS");
                                            if (TextUtils.equals("成功", status)) {
                                                // Only the coupon whose name equals this exact
                                                // string opens the QR screen, carrying its datacode
                                                // and redeem code, with request code 200. Every
                                                // other confirmed coupon triggers an immediate
                                                // reload through the host.
                                                if (TextUtils.equals("KFC5元现金券", list.get(position).getName())) {
                                                    startActivityForResult(new Intent(getActivity(), CouponQRcode.class).putExtra("datacode", list.get(position).getDatacode())
                                                            .putExtra("qrcode", list.get(position).getRedeemcode()), 200);
                                                } else {
                                                    ((MyCoupon) getActivity()).upData();
                                                }
                                            } else {
                                                Toast.makeText(getActivity(), status, Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (Exception e) {
                                            // Any exception here, including a failed cast of the
                                            // host to MyCoupon, is only logged, so the user sees
                                            // nothing.
                                            Log.d(TAG, "使用优惠券: " + e);
                                        }

                                    }

                                    @Override
                                    public void onFailure(String error) {

                                    }
                                });
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        view.setSelected(false);
                    }
                }).show();
    }
}
