/*
 * Coupon screen with three tabs (unused, used, expired), each backed by its own fragment in a
 * ViewPager. onCreate wires the tabs to the pager, reads memberid from preferences and an optional
 * isPurchase extra, then calls getCouponData. A successful reply first starts the purchase check
 * if isPurchase is non-empty. It then parses the three coupon lists, writes their counts into the
 * tab titles, and hands each list to its fragment. upData re-runs the request, and with that the
 * purchase check.
 */
package com.taldevik.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.adapter.ViewPagerNotatleAdapter;
import com.taldevik.base.ApiUrl;
import com.taldevik.bean.MyCouponBean;
import com.taldevik.fragment.Fragment_ExpiredCoupon;
import com.taldevik.fragment.Fragment_UnusedCoupon;
import com.taldevik.fragment.Fragment_UsedCoupon;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCoupon extends SuperActivity{

    private static final String TAG = "MyCoupon";
    TabLayout tabLayout;
    ViewPager viewpager;

    private Fragment_UnusedCoupon fragment_unusedCoupon;
    private Fragment_UsedCoupon usedCoupon;
    private Fragment_ExpiredCoupon fragment_expiredCoupon;
    private String memberid;
    /**
     * Optional intent extra; when non-empty it enables the purchase check and is sent as its
     * "type" parameter.
     */
    private String isPurchase;

    public void getCouponData(){
        ApiClient.INSTANCE.getData("memberid", memberid,"http://api.example/HRTLWF.APP/service/coupon/findByMemberId.do",new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String strMsg) {

            }

            @Override
            public void onSuccess(String strResult) {
                // Any exception, such as size() on a list missing from the reply or a parse error,
                // is only logged, leaving the tabs and fragments as they were.
                try {
                    // The check is started before parsing, so it runs even if the coupon reply
                    // below fails to parse.
                    if(!TextUtils.isEmpty(isPurchase)){
                        isPurchase();
                    }
                    MyCouponBean mycoupon=new Gson().fromJson(strResult,MyCouponBean.class);

                    List<MyCouponBean.UnusedBean> unusedBean =mycoupon.getUnused();
                    List<MyCouponBean.BeusedBean> beusedBeen =mycoupon.getBeused();
                    List<MyCouponBean.PastdueBean> pastdueBeen =mycoupon.getPastdue();

                    // Tab indices follow the fragment order set in onCreate. Example: three unused
                    // coupons give the title 未使用(3).
                    tabLayout.getTabAt(0).setText("未使用(" + unusedBean.size() + ")");
                    tabLayout.getTabAt(1).setText("已使用(" + beusedBeen.size() + ")");
                    tabLayout.getTabAt(2).setText("已过期(" + pastdueBeen.size() + ")");

                    fragment_unusedCoupon.setAdapterData(unusedBean);
                    usedCoupon.setAdapterData(beusedBeen);
                    fragment_expiredCoupon.setAdapterData(pastdueBeen);
                }catch (Exception e){
                    Log.d(TAG, "我的优惠券异常："+e);
                }
            }
        });
    }
    @Override
    public void initActivityBody() {

    }

    public void isPurchase(){
        ApiClient.INSTANCE.getData("memberId", memberid,"type",isPurchase, ApiUrl.judgeResultUrl,new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String strMsg) {

            }

            @Override
            public void onSuccess(String strResult) {
                try {
                    // Only a FLAG of "no" shows the notice; any other value does nothing. The
                    // dialog cannot be cancelled by back or outside taps and closes only through
                    // its one button.
                    if (TextUtils.equals("no", JsonExplain.getString(strResult,"FLAG"))) {
                        Log.d(TAG, "不能购买了"+strResult);
                        new AlertDialog.Builder(MyCoupon.this).setTitle("提示")
                                .setMessage("亲爱的用户您好，为保证1毛钱换购活动的正常运行，" +
                                        "点击购买优惠券的用户，同一个支付账户只能支付5次，超过5次以上购买，系统自动默认购买爱心一个")
                                .setCancelable(false).setNegativeButton("知道了", null).show();
                    }
                }catch (Exception e){
                    Log.d(TAG, "判断优惠券是否购买成功异常"+e);
                }
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        SharedPreferencesUtil spUtils = SharedPreferencesUtil.getInstance(this);
        memberid = spUtils.getString("MEMBERID");

        final List<Fragment> fragments = new ArrayList<>();
        // A limit of 3 is more than enough to keep all three pages alive while switching tabs.
        viewpager.setOffscreenPageLimit(3);
        fragment_unusedCoupon = new Fragment_UnusedCoupon();
        usedCoupon = new Fragment_UsedCoupon();
        fragment_expiredCoupon = new Fragment_ExpiredCoupon();
        fragments.add(fragment_unusedCoupon);
        fragments.add(usedCoupon);
        fragments.add(fragment_expiredCoupon);
        ViewPagerNotatleAdapter adapter = new ViewPagerNotatleAdapter(
                getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(
                tabLayout));
        // setupWithViewPager rebuilds the tabs from the adapter, so the titles below have to be
        // set after this call or they would be replaced.
        tabLayout.setupWithViewPager(viewpager);

        tabLayout.getTabAt(0).setText("未使用");
        tabLayout.getTabAt(1).setText("已使用");
        tabLayout.getTabAt(2).setText("已过期");

        // Read before getCouponData because the success callback checks it.
        isPurchase = getIntent().getStringExtra("isPurchase");

        getCouponData();
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_mycoupon;
    }

    @Override
    public String setTitle() {
        return "我的优惠券";
    }

    /**
     * Public entry point for refreshing the lists; each call also repeats the purchase check while
     * isPurchase is set.
     */
    public void upData(){
        getCouponData();
    }
}
