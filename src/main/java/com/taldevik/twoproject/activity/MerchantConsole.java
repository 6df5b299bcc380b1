/*
 * Shows the merchant management hub: a round avatar plus a set of entries, each of which can open
 * a management screen when tapped. The injector sends every entry's click to onViewClicked, which
 * picks the screen from the view's id.
 */
package com.taldevik.twoproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.taldevik.activity.SuperActivity;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

/**
 * 商家管理后台中心
 */
public class MerchantConsole extends SuperActivity {

    ImageView imgAvatar;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_merchantconsole;
    }

    @Override
    public String setTitle() {
        return "商家管理后台中心";
    }

    @Override
    public void initActivityBody() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the avatar load below, because imgAvatar stays null until the injector
        // fills it.
        ButterKnife.inject(this);

        //获取头像
        GiftApp.getInstance().loadResImageWithMode(this, R.drawable.touxiang, imgAvatar, GiftApp.MODE_CIRCLE);
    }

    /**
     * Switches on the id of the tapped view. The order entry breaks without starting anything, and
     * ids with no case, such as the backstage explanation entry, fall through silently.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Rlayout_creditManage://信用管理
                startActivity(new Intent(this, CreditActivity.class));
                break;
            case R.id.layout_commodity://商品管理
                startActivity(new Intent(this, CommodityGovern.class));
                break;
            case R.id.layout_order://订单管理
                break;
            case R.id.layout_capital://资金管理
                startActivity(new Intent(this, FundManage.class));
                break;
            case R.id.Rlayout_AD://广告管理
                startActivity(new Intent(this, ADActivity.class));
                break;
            case R.id.Rlayout_pay://平台缴费
                startActivity(new Intent(this, PlatformPaymentActivity.class));
                break;
        }
    }
}
