/*
 * Renders the profile tab: a header with avatar and name, plus a grid of entries that each open
 * another screen. onCreateView inflates the layout, and initview looks up every view and registers
 * this fragment as their single click listener. Each onResume reloads login state, the saved user
 * and the avatar URL from SharedPreferencesUtil, then ifLogion redraws the header from them.
 * onClick routes each entry either to its screen or to a login dialog. A return from the
 * user-details screen, started with request code 16, redraws the header again in onActivityResult.
 */
package com.taldevik.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevik.activity.AddressMgActivity;
import com.taldevik.activity.LoginActivity;
import com.taldevik.activity.Mpurse;
import com.taldevik.activity.MyCoupon;
import com.taldevik.activity.MyGift;
import com.taldevik.activity.MyloveActivity;
import com.taldevik.activity.MyordersActivity;
import com.taldevik.activity.PersonInformation;
import com.taldevik.activity.ServiceCenter;
import com.taldevik.activity.Settings;
import com.taldevik.activity.ShoppingCar;
import com.taldevik.activity.UserdetailsActivity;
import com.taldevik.activity.birdegg.MybirdeggActivity;
import com.taldevik.bean.UserBean;
import com.taldevik.utils.Utils;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.twoproject.activity.MerchantAgreement;
import com.taldevik.twoproject.activity.MerchantConsole;
import com.taldevik.utils.Constant;
import com.taldevik.utils.MethodUtil;
import com.taldevik.utils.SharedPreferencesUtil;

/**
 * 我
 */
public class Fragment_Me extends Fragment implements View.OnClickListener {

    private View view_me;
    private LinearLayout LL_gift_package, LL_money , LL_mylove ,LL_Mybirdegg;
    private RelativeLayout RL_shopping_car, RL_address, RL_my_order, RL_service_center,RL_Coupon    , RL_setting , RL_mc_center , RL_mcmg_center ;
    private TextView tv_edit, tv_head_name;
    /**
     * Login state read from Constant.LOGIN_STATE in onResume; ifLogion handles only 0 (logged out)
     * and 1 (logged in), so any other value leaves the header as it was.
     */
    private int islogion;
    private ImageView iv_uImg;
    private UserBean user;
    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Avatar URL from the "userPic" preference; when null the bundled people image is shown
     * instead.
     */
    private String pic;

    /**
     * Draws the header from islogion, user and pic, so onResume must have filled those fields
     * first.
     */
    public void ifLogion() {
        if (islogion == 0) {//未登录状态
            GiftApp.getInstance().loadResImage(R.mipmap.people, iv_uImg);
            tv_head_name.setText("未登录");
        } else if (islogion == 1) {
            tv_head_name.setText(user.getLOGIN().getMbrname());
            if (pic != null) {
                GiftApp.getInstance().loadCircleImage(getActivity(), pic, iv_uImg);
            } else {
                GiftApp.getInstance().loadResImage(R.mipmap.people, iv_uImg);
                if (user.getLOGIN().getMbrname() == null) {
                    tv_head_name.setText("礼物飞用户");
                }
            }
        }
    }

    /**
     * Must run after view_me is inflated; it caches every clickable view in a field so that
     * setOnListener and onClick can use them.
     */
    public void initview() {
        iv_uImg = (ImageView) view_me.findViewById(R.id.iv_uImg);
        LL_gift_package = (LinearLayout) view_me.findViewById(R.id.LL_gift_package);
        LL_money = (LinearLayout) view_me.findViewById(R.id.LL_money);
        LL_mylove = (LinearLayout) view_me.findViewById(R.id.LL_mylove);
        LL_Mybirdegg = (LinearLayout) view_me.findViewById(R.id.LL_Mybirdegg);
        tv_head_name = (TextView) view_me.findViewById(R.id.tv_head_name);
        tv_edit = (TextView) view_me.findViewById(R.id.tv_edit);
        RL_shopping_car = (RelativeLayout) view_me.findViewById(R.id.RL_shopping_car);
        RL_address = (RelativeLayout) view_me.findViewById(R.id.RL_address);
        RL_my_order = (RelativeLayout) view_me.findViewById(R.id.RL_my_order);
        RL_service_center = (RelativeLayout) view_me.findViewById(R.id.RL_service_center);
        RL_setting = (RelativeLayout) view_me.findViewById(R.id.RL_setting);
        RL_mc_center = (RelativeLayout) view_me.findViewById(R.id.RL_mc_center);
        RL_mcmg_center = (RelativeLayout) view_me.findViewById(R.id.RL_mcmg_center);
        RL_Coupon = (RelativeLayout) view_me.findViewById(R.id.RL_Coupon);

        // Runs last because setOnListener dereferences every field assigned above.
        setOnListener();
    }

    /**
     * Request code 16 is the one onClick uses for UserdetailsActivity, and only result code 1 is
     * handled; it redraws the header from the cached user, not from a fresh preference read.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 16:
                switch (resultCode){
                    case 1:
                        if (user!=null){
                            GiftApp.getInstance().loadCircleImage(getActivity(),
                                    user.getLOGIN().getPic(), iv_uImg);
                            tv_head_name.setText(user.getLOGIN().getMbrname());
                        }else {
                            GiftApp.getInstance().loadResImage(R.mipmap.people, iv_uImg);
                            tv_head_name.setText("礼物飞用户");
                        }
                        break;
                }
        }
    }

    @Override
    public void onClick(View view) {
        // Every entry except the avatar and tv_edit checks MethodUtil.isFlagEnabled on the
        // preferences and shows the login dialog when it is false. sharedPreferencesUtil is
        // assigned only in onResume, so these branches depend on the fragment having resumed at
        // least once.
        switch (view.getId()) {
            case R.id.iv_uImg://头像
                // The avatar uses the cached islogion value rather than isFlagEnabled. Logged out,
                // it opens the login screen; otherwise it starts the details screen for a result
                // so that onActivityResult can refresh the header.
                if (islogion == 0) {
                    Utils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    startActivityForResult(new Intent(getActivity()
                            , UserdetailsActivity.class) , 16);
                }
                break;
            case R.id.RL_address://收货地址
                if (MethodUtil.isFlagEnabled(sharedPreferencesUtil)) {
                    Utils.startActivity(getActivity(), AddressMgActivity.class);
                } else {
                    com.taldevik.utils.Utils.showLoginDialog((Context) getActivity());
                }
                break;
            // The edit link opens PersonInformation without any login check.
            case R.id.tv_edit:
                Utils.startActivity(getActivity(), PersonInformation.class);
                break;
            case R.id.LL_gift_package://我的礼包
                if (MethodUtil.isFlagEnabled(sharedPreferencesUtil)) {
                    Utils.startActivity(getActivity(), MyGift.class);
                } else {
                    com.taldevik.utils.Utils.showLoginDialog((Context) getActivity());
                }
                break;
            case R.id.LL_money://我的钱包
                if (MethodUtil.isFlagEnabled(sharedPreferencesUtil)) {
                    Utils.startActivity(getActivity(), Mpurse.class);
                } else {
                    com.taldevik.utils.Utils.showLoginDialog((Context) getActivity());
                }
                break;
            case R.id.LL_mylove://我的礼你

                if (MethodUtil.isFlagEnabled(sharedPreferencesUtil)) {
                    Utils.startActivity(getActivity(), MyloveActivity.class);
                } else {
                    com.taldevik.utils.Utils.showLoginDialog((Context) getActivity());
                }
                break;
            case R.id.LL_Mybirdegg://我的鸟蛋
                if (MethodUtil.isFlagEnabled(sharedPreferencesUtil)) {
                    Utils.startActivity(getActivity(), MybirdeggActivity.class);
                } else {
                    com.taldevik.utils.Utils.showLoginDialog((Context) getActivity());
                }
                break;
            case R.id.RL_shopping_car:
                if (MethodUtil.isFlagEnabled(sharedPreferencesUtil)) {
                    Utils.startActivity(getActivity(), ShoppingCar.class);
                } else {
                    com.taldevik.utils.Utils.showLoginDialog((Context) getActivity());
                }
                break;
            case R.id.RL_my_order:
                if (MethodUtil.isFlagEnabled(sharedPreferencesUtil)) {
                    Utils.startActivity(getActivity(), MyordersActivity.class);
                } else {
                    com.taldevik.utils.Utils.showLoginDialog((Context) getActivity());
                }
                break;
            case R.id.RL_mc_center:
                if (MethodUtil.isFlagEnabled(sharedPreferencesUtil)) {
                        Utils.startActivity(getActivity(), MerchantAgreement.class);
                } else {
                    com.taldevik.utils.Utils.showLoginDialog((Context) getActivity());
                }
                break;
            case R.id.RL_mcmg_center:
                if (MethodUtil.isFlagEnabled(sharedPreferencesUtil)) {
                    Utils.startActivity(getActivity(), MerchantConsole.class);
                } else {
                    com.taldevik.utils.Utils.showLoginDialog((Context) getActivity());
                }
                break;
            case R.id.RL_Coupon:
                if (MethodUtil.isFlagEnabled(sharedPreferencesUtil)) {
                    Utils.startActivity(getActivity(), MyCoupon.class);
                } else {
                    com.taldevik.utils.Utils.showLoginDialog((Context) getActivity());
                }
                break;
            case R.id.RL_service_center:
                if (MethodUtil.isFlagEnabled(sharedPreferencesUtil)) {
                    Utils.startActivity(getActivity(), ServiceCenter.class);
                } else {
                    com.taldevik.utils.Utils.showLoginDialog((Context) getActivity());
                }
                break;
            case R.id.RL_setting:
                if (MethodUtil.isFlagEnabled(sharedPreferencesUtil)) {
                    Utils.startActivity(getActivity(), Settings.class);
                } else {
                    com.taldevik.utils.Utils.showLoginDialog((Context) getActivity());
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view_me = inflater.inflate(R.layout.fragment_me, container, false);
        initview();
        return view_me;
    }


    @Override
    public void onResume() {
        // Preferences are re-read on every resume, so the header follows logins and logouts made
        // on other screens.
        sharedPreferencesUtil = SharedPreferencesUtil.getInstance(getActivity());
        //判断用户登录状态
        islogion = sharedPreferencesUtil.getInt(Constant.LOGIN_STATE);

        user = sharedPreferencesUtil.getUser();
        pic = sharedPreferencesUtil.getString("userPic");

        //按登录状态显示头像和昵称
        ifLogion();
        super.onResume();
    }

    /**
     * 设置监听事件
     */
    public void setOnListener() {

        // One listener, this fragment, serves all views; onClick tells them apart by view id, so a
        // view added here also needs a case there.
        iv_uImg.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
        LL_gift_package.setOnClickListener(this);
        RL_address.setOnClickListener(this);
        LL_money.setOnClickListener(this);
        LL_mylove.setOnClickListener(this);
        LL_Mybirdegg.setOnClickListener(this);
        RL_my_order.setOnClickListener(this);
        RL_shopping_car.setOnClickListener(this);
        RL_setting.setOnClickListener(this);
        RL_service_center.setOnClickListener(this);
        RL_mc_center.setOnClickListener(this);
        RL_mcmg_center.setOnClickListener(this);
        RL_Coupon.setOnClickListener(this);
    }
}
