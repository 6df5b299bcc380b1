/*
 * Settings screen with five text entries: share the app, open the gameplay guide, clear the cache,
 * open the about page and log out. initActivityBody finds the views, hides the header's right
 * button and makes this activity the click listener of all five, and onClick dispatches by view
 * id. Cache clearing and logout each go through a confirmation dialog built by UIFactory. A
 * confirmed logout wipes the stored user and login state, signs out of the chat service, returns
 * RESULT_OK and finishes.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.taldevik.base.ApiUrl;
import com.taldevik.utils.Utils;
import com.taldevik.hxchat.DemoHelper;
import com.taldevik.ui.UIFactory;
import com.taldevik.utils.Constant;
import com.taldevik.utils.DataCleanManager;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.hyphenate.EMCallBack;
import com.zhy.autolayout.R;

public class Settings extends SuperActivity implements View.OnClickListener {

    private TextView tv_About;
    private TextView tv_exit;
    private TextView tv_WipeCache;
    private TextView tv_AppRecommend;
    private TextView tv_PlayingMethod;
    private SharedPreferencesUtil spUtil;
    private Button rightBtn;

    @Override
    public int setActivityContentLayoutId() {

        // Fully qualified because this file imports com.zhy.autolayout.R. The app's own layouts
        // and ids are reached through com.taldevik.giftfly.R.
        return com.taldevik.giftfly.R.layout.activity_settings;
    }

    @Override
    public void initActivityBody() {
        initview();
        setOnListener();


    }

    @Override
    public String setTitle() {

        return "设置";
    }

    /**
     * 初始化布局
     */
    public void initview() {
        rightBtn = (Button) findViewById(com.taldevik.giftfly.R.id.btn_right);
        rightBtn.setVisibility(View.GONE);
        // spUtil is used only by the logout confirmation to clear stored login data.
        spUtil = SharedPreferencesUtil.getInstance(this);
        tv_About = (TextView) findViewById(com.taldevik.giftfly.R.id.tv_About);
        tv_exit = (TextView) findViewById(com.taldevik.giftfly.R.id.tv_exit);
        tv_WipeCache = (TextView) findViewById(com.taldevik.giftfly.R.id.tv_WipeCache);
        tv_AppRecommend = (TextView) findViewById(com.taldevik.giftfly.R.id.tv_AppRecommend);
        tv_PlayingMethod = (TextView) findViewById(com.taldevik.giftfly.R.id.tv_PlayingMethod);

    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Each case is one of the five views registered in setOnListener; a click from any other
        // view falls through without action.
        switch (v.getId()) {

            case com.taldevik.giftfly.R.id.tv_AppRecommend:
                showShare();
                break;
            case com.taldevik.giftfly.R.id.tv_PlayingMethod:
                Utils.startActivity(this,
                        GamePlayActivity.class);
                break;
            case com.taldevik.giftfly.R.id.tv_WipeCache:
                // The cache is cleared only on confirm; cancelling closes the dialog with nothing
                // changed.
                UIFactory.createDialogWithButtons("清除缓存", "取消", "确定", this, new UIFactory.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        DataCleanManager.clearAllCache(Settings.this);
                        ToastUtils.showToast(Settings.this, "清除缓存成功");

                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
                break;
            case com.taldevik.giftfly.R.id.tv_About:
                Utils.startActivity(this, LWFacitivity.class);
                break;
            case com.taldevik.giftfly.R.id.tv_exit:

                UIFactory.createDialogWithButtons("退出登录", "取消", "确定", this, new UIFactory.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        // Stored user, login state and saved password are cleared before the chat
                        // logout, and that logout's callbacks are empty, so the screen finishes
                        // without waiting on its outcome.
                        spUtil.clearUser();
                        spUtil.putInt(Constant.LOGIN_STATE, 0);
                        spUtil.putString("pwd", null);
                        logout();
                        // RESULT_OK is set only on this path, so the caller can tell a logout from
                        // other ways of leaving the screen.
                        setResult(RESULT_OK);
                        finish();

                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
                break;

        }
    }

    // 环信退出登录
    private void logout() {
        // Passes false as the first argument and reacts to neither success, progress nor error.
        DemoHelper.getInstance().logout(false, new EMCallBack() {

            @Override
            public void onSuccess() {

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * Must run after initview, since the views are null until it finds them.
     */
    public void setOnListener() {
        tv_About.setOnClickListener(this);
        tv_WipeCache.setOnClickListener(this);
        tv_exit.setOnClickListener(this);
        tv_PlayingMethod.setOnClickListener(this);
        tv_AppRecommend.setOnClickListener(this);

    }

    /**
     * Builds a one-key share with the register link as title link, share url and site url and the
     * logo as image, then adjusts it per platform before showing the share menu.
     */
    private void showShare() {
        ShareSDK.initSDK(this);
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle("来自礼物飞APP");
        // titleUrl是标题的网络链接
        oks.setTitleUrl(ApiUrl.registerUrl);
        // text是分享文本
        oks.setText("分享一个有意思的APP给你，选礼送礼再也不用愁了");
        // url是分享的链接
        oks.setUrl(ApiUrl.registerUrl);
        // comment是对这条分享的评论
        oks.setComment("礼物很特别，很喜欢的说");
// site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
// siteUrl是分享此内容的网站地址
        oks.setSiteUrl(ApiUrl.registerUrl);
        //imageurl网络图片的地址
        oks.setImageUrl(ApiUrl.logoUrl);


        // Runs for the platform the user picks: QZone gets its own title and link, SinaWeibo gets
        // the link appended to its text, and both WeChat targets get the logo image set again.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Names are compared exactly, so any other platform keeps the defaults set above.
                if ("QZone".equals(platform.getName())) {
                    paramsToShare.setTitle("来自：礼物飞");
                    paramsToShare.setTitleUrl(ApiUrl.registerUrl);
                }
                if ("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setUrl(ApiUrl.registerUrl);
                    paramsToShare.setText("小礼物改变大世界" + ApiUrl.registerUrl);
                }
                if ("Wechat".equals(platform.getName())) {
                    //微信网络图片
                    paramsToShare.setImageUrl(ApiUrl.logoUrl);
                }
                if ("WechatMoments".equals(platform.getName())) {
                    //微信朋友圈网络图片
                    paramsToShare.setImageUrl(ApiUrl.logoUrl);
                }
            }
        });
// 启动分享GUI
        oks.show(this);
    }

}
