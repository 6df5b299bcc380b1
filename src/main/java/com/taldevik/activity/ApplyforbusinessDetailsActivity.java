/*
 * Lists the entries in a school's startup-fund contest, using the "schoolcode" extra and the
 * stored member id, and lets the user vote for an entry or share a contest invite.
 * findBySchoolCode replaces listBeen and attaches a new BusinessAdapter. The adapter's like button
 * calls updateSupport, which on success marks that item as voted and raises its count locally in
 * listBeen. On a back press the support counts are summed and returned to the caller as
 * "supportnum" with RESULT_OK.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.taldevik.base.ApiUrl;
import com.taldevik.bean.ApplybusinessDeatilsBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.zhy.autolayout.R;

import java.util.ArrayList;
import java.util.List;

public class ApplyforbusinessDetailsActivity extends SuperActivity {

    private Button btn_right;
    private String schoolcode;
    private String memberid;
    private ListView lv_businessdetails;
    /**
     * Starts empty, so getCount and the back-key sum work before any load. The adapter reads this
     * field directly, so changing an item here and calling notifyDataSetChanged redraws the list.
     */
    private List<ApplybusinessDeatilsBean.ListBean> listBeen = new ArrayList<>();
    private SharedPreferencesUtil preferencesUtil;
    /**
     * Recomputed from scratch on every back press, so it always matches the counts currently in
     * listBeen.
     */
    private int supportnum;
    private TextView tv_message;

    @Override
    public int setActivityContentLayoutId() {
        return com.taldevik.giftfly.R.layout.activity_businessdetails;
    }

    @Override
    public String setTitle() {
        return "申请创业金";
    }

    @Override
    public void initActivityBody() {
        initView();
    }

    public void initView(){
        preferencesUtil=SharedPreferencesUtil.getInstance(this);
        memberid = preferencesUtil.getString("MEMBERID");
        btn_right = (Button)findViewById(com.taldevik.giftfly.R.id.btn_right);
        btn_right.setVisibility(View.GONE);
        schoolcode = getIntent().getStringExtra("schoolcode");
        tv_message = (TextView) findViewById(com.taldevik.giftfly.R.id.tv_message);
        lv_businessdetails = (ListView)findViewById(com.taldevik.giftfly.R.id.lv_businessdetails);
        // Without a schoolcode no request is made, the list stays empty and only the empty view
        // shows.
        if (schoolcode != null){
            findBySchoolCode();
        }
        // The ListView shows tv_message whenever it has no adapter or the adapter reports zero
        // items.
        lv_businessdetails.setEmptyView(tv_message);

    }
    /**
     * 点击back键触发
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == event.KEYCODE_BACK){
            supportnum = 0;
            // Example: support counts 3, 0 and 5 give supportnum 8 in the result intent.
            for (int i = 0;i < listBeen.size();i++){
                supportnum =supportnum +listBeen.get(i).getSupportcount();
            }

            Intent intent = new Intent();

            intent.putExtra("supportnum",supportnum);
            setResult(RESULT_OK,intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    public void findBySchoolCode(){
        ApiClient.INSTANCE.getData("schoolcode", schoolcode, "memberid", memberid,
                "http://www.giftapp.example/app/service/poineer/findBySchoolCode.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String failure) {

            }

            @Override
            public void onSuccess(String data) {
                // This handler does not check STATUS; a response with a null list is ignored and
                // the previous list stays on screen.
                ApplybusinessDeatilsBean applybusinessDeatilsBean = JsonExplain.fromJson(data, ApplybusinessDeatilsBean.class);
                if (applybusinessDeatilsBean.getList()!=null){
                listBeen = applybusinessDeatilsBean.getList();
                BusinessAdapter businessAdapter = new BusinessAdapter();
                lv_businessdetails.setAdapter(businessAdapter);
                }
            }
        });
    }
    class BusinessAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return listBeen.size();
        }

        @Override
        public Object getItem(int position) {
            return listBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHold hold;
            // Row views are inflated once and their children cached in the tag, so recycled rows
            // skip the findViewById lookups.
            if (convertView == null){
                hold = new ViewHold();
                convertView = LayoutInflater.from(ApplyforbusinessDetailsActivity.this).inflate(com.taldevik.giftfly.R.layout.item_businessdetails,null);
                hold.btnLike = (Button) convertView.findViewById(com.taldevik.giftfly.R.id.btn_like);
                hold.btnShare = (Button)convertView.findViewById(com.taldevik.giftfly.R.id.btn_share);
                hold.ivUser = (ImageView)convertView.findViewById(com.taldevik.giftfly.R.id.iv_user);
                hold.tvName = (TextView)convertView.findViewById(com.taldevik.giftfly.R.id.tv_name);
                hold.tvLike = (TextView)convertView.findViewById(com.taldevik.giftfly.R.id.tv_like);
                convertView.setTag(hold);
            }else{
                hold = (ViewHold) convertView.getTag();
            }

            GiftApp.getInstance().loadImage(listBeen.get(position).getPic(),hold.ivUser);
            hold.tvName.setText(listBeen.get(position).getName());
            hold.tvLike.setText(listBeen.get(position).getSupportcount()+"");
            // Only the flag "yes" shows the filled icon school_like2; any other value shows the
            // plain school_like icon.
            if (listBeen.get(position).isFlag().equals("yes")){
                hold.btnLike.setBackground(getResources().getDrawable(com.taldevik.giftfly.R.mipmap.school_like2));
            }else{
                hold.btnLike.setBackground(getResources().getDrawable(com.taldevik.giftfly.R.mipmap.school_like));

            }
            // Only entries flagged "no" get a vote listener. Other rows set the listener to null
            // so a recycled row cannot keep an earlier row's listener. finalHold is captured so
            // the callback can update this row's button.
            if (listBeen.get(position).isFlag().equals("no")){
           final ViewHold finalHold = hold;
                hold.btnLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The entry's memberid is sent as supportid, and the current user's
                        // memberid is sent as the voter.
                        updateSupport(schoolcode,memberid,String.valueOf(listBeen.get(position).getMemberid()),position, finalHold);
                    }
                });
            }else{
                hold.btnLike.setOnClickListener(null);
            }
            hold.btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Share(position);
                }

            });
            return convertView;
        }

        class ViewHold{
            ImageView ivUser;
            TextView tvName;
            TextView tvLike;
            Button btnLike;
            Button btnShare;
        }
        /**
         * On a SUCCESS status this disables the button and swaps its icon, flags the item "yes"
         * and adds one to its count (for example 4 becomes 5); a failure or any other status
         * changes nothing.
         */
        public void updateSupport(String schoolcode,String memberid,String supportid,final int position,final ViewHold hold){
            ApiClient.INSTANCE.getData("schoolcode", schoolcode, "memberid", memberid, "supportid", supportid,
                    "http://www.giftapp.example/app/service/poineer/updateSupportcount.do", new ApiClient.HttpCallBack() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFailure(String failure) {

                }

                @Override
                public void onSuccess(String data) {
                    if (JsonExplain.getString(data,"STATUS").equals("SUCCESS")){
                        hold.btnLike.setBackground(getResources().getDrawable(com.taldevik.giftfly.R.mipmap.school_like2));
                        hold.btnLike.setClickable(false);
                        ToastUtils.showToast(ApplyforbusinessDetailsActivity.this,"支持成功");
                        listBeen.get(position).setFlag("yes");
                        listBeen.get(position).setSupportcount(listBeen.get(position).getSupportcount() + 1);
                        // Rebinding shows the new count, and because the item is now flagged
                        // "yes", its row gets no vote listener.
                        notifyDataSetChanged();
                    }
                }
            });
        }

    }
    /**
     * Builds a one-key share whose title, text, links and image all point to ApiUrl.registerUrl
     * and ApiUrl.logoUrl; the position argument is not read.
     */
    private void Share(final int position) {

        ShareSDK.initSDK(this);
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();

        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle("我参加了礼物飞App的百万校园创业竞赛，需要你为我助力，投票支持我！");
        // titleUrl是标题的网络链接
        oks.setTitleUrl(ApiUrl.registerUrl);
        // text是分享文本
        oks.setText("我参加了礼物飞App的百万校园创业竞赛，需要你为我助力，投票支持我！"+ApiUrl.registerUrl);
        oks.setUrl(ApiUrl.registerUrl);
        // comment是我对这条分享的评论
        oks.setComment("礼物飞");
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(ApiUrl.registerUrl);
        // imageUrl是图片的网络路径
        oks.setImageUrl(ApiUrl.logoUrl);

        // 按平台调整分享内容
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Adjusts the content by platform name: QZone gets a short title plus the link and
                // text, SinaWeibo the url and text, Wechat the logo image, and WechatMoments the
                // image and text. Other platforms keep the defaults set above.
                if ("QZone".equals(platform.getName())) {
                    paramsToShare.setTitle("来自："+"礼物飞");
                    paramsToShare.setTitleUrl(ApiUrl.registerUrl);
                    paramsToShare.setText("我参加了礼物飞App的百万校园创业竞赛，需要你为我助力，投票支持我！"+ApiUrl.registerUrl);

                }
                if ("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setUrl(ApiUrl.registerUrl);
                    paramsToShare.setText("我参加了礼物飞App的百万校园创业竞赛，需要你为我助力，投票支持我！"+ApiUrl.registerUrl);

                }
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setImageUrl(ApiUrl.logoUrl);
                }
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setImageUrl(ApiUrl.logoUrl);
                    paramsToShare.setText("我参加了礼物飞App的百万校园创业竞赛，需要你为我助力，投票支持我！"+ApiUrl.registerUrl);
                }
            }
        });

        // Opens the share platform picker; the content built above applies to whichever platform
        // the user chooses.
        oks.show(this);
    }
}
