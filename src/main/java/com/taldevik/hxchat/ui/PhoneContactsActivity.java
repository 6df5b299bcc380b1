/*
 * Checks which phone contacts passed in through the intent are registered on the server, and lists
 * them. onCreate indexes the contacts by number in map and joins the numbers into one comma list.
 * It posts that list, and on a SUCCESS reply it merges the returned avatar, nickname and flag into
 * the matching beans. It then orders them into member_no_friend for the adapter. Invite is called
 * back by the adapter with a row position, and it opens a share sheet whose SMS entry texts that
 * row's number and marks the row as invited.
 */
package com.taldevik.hxchat.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.google.gson.Gson;
import com.taldevik.adapter.PhoneContactsAdapter;
import com.taldevik.base.ApiUrl;
import com.taldevik.bean.PhoneContactsActivityBean;
import com.taldevik.bean.phoneContactsBean;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.zhy.autolayout.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhoneContactsActivity extends EaseBaseActivity implements PhoneContactsAdapter.InviteCall {

    private static final String TAG = "PhoneContactsActivity";
    /**
     * Package-private so the injector in this package can assign it during ButterKnife.inject in
     * onCreate.
     */
    ListView lvPhonecontacts;
    TextView tvEmpty;
    @Override
    public void back(View view) {
        finish();
    }
    /**
     * Keyed by phoneID, so a repeated number keeps only its last bean, while the comma list still
     * sends it twice.
     */
    private Map<String, phoneContactsBean> map;
    /**
     * Built only inside the server callback. Invite positions index into this list, which is the
     * same list the adapter shows.
     */
    private List<phoneContactsBean> member_no_friend;

    private PhoneContactsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.taldevik.giftfly.R.layout.activity_phonecontactsactivity);
        ButterKnife.inject(this);
        map = new HashMap<>();
        List<phoneContactsBean> phonemap = (List<phoneContactsBean>) getIntent().getSerializableExtra("phonemap");

        // Each number is followed by a comma, so numbers A and B give "A,B," with a trailing
        // comma.
        final StringBuffer buffer = new StringBuffer();
        for (phoneContactsBean phoneContactsBean : phonemap) {
            buffer.append(phoneContactsBean.phoneID + ",");

            map.put(phoneContactsBean.phoneID, phoneContactsBean);
            Log.d("phone","姓名："+phoneContactsBean.phoneName+"__手机号:"+phoneContactsBean.phoneID);

        }
        // This runs after the loop, which does nothing on an empty list. In that case only the
        // empty text shows and no request is sent.
        if (phonemap.size()==0){
            tvEmpty.setVisibility(View.VISIBLE);
            return;
        }


        // The numbers go under the parameter "mobile". onStart and onFailure do nothing, so a
        // failed call leaves the list with no adapter and tvEmpty hidden.
        ApiClient.INSTANCE.getData("mobile", buffer.toString(), "http://www.server.example/HRTApp/web/contractMobile.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String by) {

            }

            @Override
            public void onSuccess(String by) {
                // Any other STATUS is ignored, and nothing is shown.
                if (JsonExplain.getString(by,"STATUS").equals("SUCCESS")){
                    //传到服务器拿2个标志位。有和没有。
                    List<PhoneContactsActivityBean.MobileVOBean> mobileVO = new Gson().fromJson(by, PhoneContactsActivityBean.class).getMobileVO();

                    // An empty mobileVO also leaves the list without an adapter.
                    if (!mobileVO.isEmpty()){
                        member_no_friend = new ArrayList<>();
                        List<phoneContactsBean> friendlist = new ArrayList<>();
                        List<phoneContactsBean> nouser = new ArrayList<>();


                        for (PhoneContactsActivityBean.MobileVOBean phonecontacts : mobileVO) {
                            // The bean from the intent is updated in place, so map and the final
                            // list hold the same objects.
                            phoneContactsBean phoneContactsBean = map.get(phonecontacts.getMobile());
                            // Avatar and name are overwritten only when the server sends non-empty
                            // values; otherwise the local values stay.
                            if (!TextUtils.isEmpty(phonecontacts.getPic())) {
                                phoneContactsBean.avater = phonecontacts.getPic();
                            }
                            if (!TextUtils.isEmpty(phonecontacts.getName())) {
                                phoneContactsBean.usernick = phonecontacts.getName();
                            }
                            // Flag "0" goes to nouser, and flag "1" with isfriend set goes to
                            // friendlist. Every other case, including "1" without isfriend and any
                            // unknown flag, goes straight into member_no_friend.
                            phoneContactsBean.isregister = phonecontacts.getFlag();
                            if (phoneContactsBean.isregister.equals("0")){//没有注册
                                nouser.add(phoneContactsBean);
                                continue;
                            }else if (phoneContactsBean.isregister.equals("1")&&phoneContactsBean.isfriend){//1注册+2联系人
                                friendlist.add(phoneContactsBean);
                                continue;
                            }else {//1注册+2非联系人
                                member_no_friend.add(phoneContactsBean);
                            }
                        }
                        // Appending afterwards fixes the order as registered non-friends, then
                        // friends, then unregistered. For example, entries (1, friend), (0), (1,
                        // not friend) become [not friend, friend, unregistered].
                        member_no_friend.addAll(friendlist);
                        member_no_friend.addAll(nouser);


                        // Passing this activity as InviteCall routes a row's invite action back to
                        // Invite with that row's position.
                        adapter = new PhoneContactsAdapter(PhoneContactsActivity.this,member_no_friend);
                        adapter.setInviteCall(PhoneContactsActivity.this);

                        //设置adapter
                        lvPhonecontacts.setAdapter(adapter);
                    }
                }
            }
        });
    }

    @Override
    public void Invite(final int position) {


        //初始化ShareSDK
        ShareSDK.initSDK(this);
        ShareSDK.initSDK(this);
        // One share sheet is built per call. It carries the title, text, links and logo shared by
        // every platform.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle("来自礼物飞APP");
        // titleUrl跳转链接
        oks.setTitleUrl(ApiUrl.registerUrl);
        // text是分享文本
        oks.setText("分享一个有意思的APP给你，选礼送礼再也不用愁了");
        // url链接
        oks.setUrl(ApiUrl.registerUrl);
        // comment是对这条分享的评论
        oks.setComment("礼物很特别，很喜欢的说");
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(ApiUrl.registerUrl);
        // imageUrl是图片的网络路径
        oks.setImageUrl(ApiUrl.logoUrl);

        // 修改不同平台分享的内容
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

                // Per-platform overrides are matched by platform name and are applied only when
                // the user picks that platform.
                if("QZone".equals(platform.getName())){
                    paramsToShare.setTitle("来自："+"礼物飞");
                    paramsToShare.setTitleUrl(ApiUrl.registerUrl);
                }

                if("SinaWeibo".equals(platform.getName())){
                    paramsToShare.setUrl(ApiUrl.registerUrl);
                    paramsToShare.setText("小礼物改变大世界"+ApiUrl.registerUrl);
                }
                if("Wechat".equals(platform.getName())){
                    paramsToShare.setImageUrl(ApiUrl.logoUrl);
                }
                if("WechatMoments".equals(platform.getName())){
                    paramsToShare.setImageUrl(ApiUrl.logoUrl);
                }
            }

        });
        // This drawable is the icon of the extra SMS entry added below.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), com.taldevik.giftfly.R.drawable.messages);
        oks.setCustomerLogo(bitmap, "短信分享", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The smsto: URI opens an SMS composer addressed to that row's number.
                Uri smsToUri = Uri.parse("smsto:"+member_no_friend.get(position).phoneID);
                Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                intent.putExtra("sms_body", "我用一毛钱买了个礼物，你也快来抢啊！点击以下链接前往！"+ApiUrl.registerUrl);
                startActivityForResult(intent, 100);
                // The row is marked right after the composer is launched, whether or not the
                // message is sent. The notify call redraws the row.
                member_no_friend.get(position).isINVITEsign="yes";
                adapter.notifyDataSetChanged();



            }
        });
        // 启动分享GUI
        oks.show(this);
    }
}
