/*
 * Shows one gift's detail screen and starts the purchase, send-to-friend and crowdfunding actions
 * for it. onCreateView binds the views and then runs getdata(), which fetches the gift by
 * commodityid on a background task. That fills the image carousel, name, price and description,
 * then fetches the detail images that are stacked below. Picking a size, colour and quantity
 * happens in a GiftDetailDialog that targets this fragment with request code 10, and
 * onActivityResult stores the choice in sb. Each button checks login first. If sb is still null it
 * opens that dialog; otherwise it runs the chained network calls or opens the next activity.
 */
package com.taldevik.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.bumptech.glide.Glide;
import com.taldevik.activity.GiftDetailPage;
import com.taldevik.activity.LoginActivity;
import com.taldevik.activity.ParticipationCouliActivity;
import com.taldevik.activity.SendFriendActivity;
import com.taldevik.activity.ShoppingCar;
import com.taldevik.base.ApiData;
import com.taldevik.base.ApiUrl;
import com.taldevik.bean.CommodityInf;
import com.taldevik.bean.FundingUniqueBean;
import com.taldevik.bean.GiftDetailsBigImgBean;
import com.taldevik.bean.SendfriendBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.MethodUtil;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.view.CustomDialog;
import com.taldevik.view.CustomJazzyViewPager;
import com.taldevik.view.GiftDetailDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Name: 详情
 */

public class Fragment_GiftDetails extends Fragment implements View.OnClickListener {
    private Context context;
    private TextView title_name;
    private LinearLayout menulayout;
    private Activity avtivity;
    private TextView tv_specification;
    /**
     * Gift name from the detail response. It goes into the share text and into the selection
     * dialog's arguments, and stays null until getdata() has parsed the response.
     */
    private String title;
    private CustomJazzyViewPager mcustomJazzyViewPager;
    private Button bottomLBtn, bottomRBtn;
    private TextView tv_giftprice, tv_giftname;
    private TextView tv_details;
    private TextView tv_couli;
    /**
     * Gift id read from the fragment arguments. It is used as the query id for both detail
     * requests and is passed to the selection dialog.
     */
    private String commodityid;
    private View layout_giftdetail;
    /**
     * Both are filled by getdata(). They are forwarded to the crowdfunding screen, and salePrice
     * is also passed to the selection dialog.
     */
    private String salePrice, giftname;
    private GiftDetailDialog dialogFragment = new GiftDetailDialog();
    private SharedPreferencesUtil squtils;
    /**
     * Size, colour and quantity returned by the selection dialog. While it is null, the cart, send
     * and crowdfunding buttons reopen the dialog instead of acting.
     */
    private SendfriendBean sb;
    private GiftDetailPage giftDetailPage1;
    /**
     * Member id read from preferences in initview(). It defaults to an empty string and is sent
     * with the cart, crowdfunding and send-to-friend requests.
     */
    private String memberid;
    private LinearLayout Ly_imgs;
    /**
     * Carousel entries built from the picGiftImg array. The pager adapter reads its count and URLs
     * from this list.
     */
    private ArrayList<CommodityInf> commodityInfs = new ArrayList<>();
    /**
     * Non-null while a confirmation dialog from DialogCouli is open. DialogCouli uses it as a
     * guard against opening a second one.
     */
    private CustomDialog.Builder builder = null;

    /**
     * The activity must be stored before initview(), which casts it to GiftDetailPage. initview()
     * must also run before setOnListener(), because it looks up the views that get the listeners.
     * getArguments() is expected to carry "commodityid" before getdata() starts.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        avtivity = getActivity();
        layout_giftdetail = inflater.inflate(R.layout.fragment__gift_details, container, false);
        initview();
        commodityid = getArguments().getString("commodityid");
        giftDetailPage1 = (GiftDetailPage) avtivity;
        setOnListener();
        getdata();
        return layout_giftdetail;
    }

    /**
     * Returns true when MethodUtil.isFlagEnabled accepts the stored preferences. Otherwise it
     * opens LoginActivity and returns false, so the caller skips its action.
     */
    private boolean checkLogined() {
        boolean isLogin = true;
        if (MethodUtil.isFlagEnabled(squtils)) {
            isLogin = true;
        } else {
            Intent intent = new Intent();
            intent.setClass(avtivity, LoginActivity.class);
            startActivity(intent);
            isLogin = false;
        }
        return isLogin;
    }

    /**
     * Builds a OnekeyShare panel whose links all point to ApiUrl.registerUrl, with text that
     * includes the gift title. A per-platform callback then adjusts the parameters just before
     * each share.
     */
    private void showShare() {
        ShareSDK.initSDK(getActivity());
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle("来自礼物飞APP");
        // titleUrl是标题的网络链接
        oks.setTitleUrl(ApiUrl.registerUrl);
        // text是分享文本
        oks.setText("你喜欢“" + title + "”吗，来就有机会领取哦");
        oks.setUrl(ApiUrl.registerUrl);
        oks.setComment("礼物很特别，很喜欢的说");
        // site是分享此内容的网站名称
        oks.setSite(getString(com.zhy.autolayout.R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(ApiUrl.registerUrl);

        // The picture URL is set on the activity by getdata(). If sharing happens before that
        // response arrives, this may be null.
        oks.setImageUrl(giftDetailPage1.getPicUrl());

        // Only the four platform names checked here are changed. QZone gets its own title and
        // title link, SinaWeibo gets a fixed text with the link appended, and the two Wechat
        // targets get the picture only when its URL is non-empty. All other platforms keep the
        // defaults set above.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams params) {
                if ("QZone".equals(platform.getName())) {
                    params.setTitle("来自：礼物飞");
                    params.setTitleUrl(ApiUrl.registerUrl);
                }
                if ("SinaWeibo".equals(platform.getName())) {
                    params.setUrl(ApiUrl.registerUrl);
                    params.setText("小礼物改变大世界" + ApiUrl.registerUrl);
                }

                if ("Wechat".equals(platform.getName())) {
                    if (giftDetailPage1.getPicUrl() != null && !giftDetailPage1.getPicUrl().equals("")) {
                        params.setImageUrl(giftDetailPage1.getPicUrl());
                    }
                }
                if ("WechatMoments".equals(platform.getName())) {
                    if (giftDetailPage1.getPicUrl() != null && !giftDetailPage1.getPicUrl().equals("")) {
                        params.setImageUrl(giftDetailPage1.getPicUrl());
                    }
                }
            }
        });
        // 启动分享GUI
        oks.show(getActivity());
    }


    /**
     * The share listener is attached on every resume. setOnClickListener replaces any earlier
     * listener, so repeated resumes still leave one handler on the view.
     */
    @Override
    public void onResume() {
        ShareSDK.initSDK(getActivity());
        TextView tv_share = (TextView) layout_giftdetail.findViewById(R.id.tv_share);
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });
        super.onResume();
    }


    /**
     * While builder is non-null, further calls do nothing, so only one confirmation shows at a
     * time. Both buttons dismiss the dialog and clear builder. The positive button also starts cls
     * with the given bundle as extras.
     */
    public void DialogCouli(String title, String message, String negativeButtonText, String positiveButtonText, final Class<?> cls, final Bundle bundle) {
        if (builder == null) {
            builder = new CustomDialog.Builder(getActivity());
            builder.setMessage(message);
            builder.setTitle(title);
            builder.setPositiveButton(positiveButtonText,
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.putExtras(bundle);
                            intent.setClass(getActivity(), cls);
                            getActivity().startActivity(intent);
                            dialog.dismiss();
                            builder = null;
                        }
                    });

            builder.setNegativeButton(negativeButtonText,
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            builder = null;
                        }
                    });
            builder.create().show();
        }

    }


    /**
     * Second step of adding to the cart, called from getGetDetaildata() with the resolved detail
     * id and the chosen quantity. Every outcome dismisses the loading indicator that the first
     * step showed.
     */
    public void UpdateCar(String memberId, String giftDetailId, String num) {
        ApiClient.INSTANCE.UpdateCar(memberId, giftDetailId, num, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {


            }

            @Override
            public void onFailure(String t) {
                GiftApp.getInstance().dismissLoading();
                ToastUtils.showToast(avtivity, "加入购物车失败");
            }

            @Override
            public void onSuccess(String t) {
                // Only SUCCESS opens the cart screen; any status dismisses the loading indicator.
                String status = JsonExplain.getString(t, "STATUS");
                if (status.equals("SUCCESS")) {
                    ToastUtils.showToast(avtivity, "加入购物车成功");
                    GiftApp.getInstance().dismissLoading();

                    Intent intent = new Intent();
                    intent.setClass(avtivity, ShoppingCar.class);
                    startActivity(intent);
                } else {
                    GiftApp.getInstance().dismissLoading();
                    ToastUtils.showToast(avtivity, "加入购物车失败");
                }

            }
        });
    }

    /**
     * Asks the server whether this member already has crowdfunding in progress. A SUCCESS response
     * with a non-empty underways list only shows a toast. An empty list packs sb, salePrice and
     * giftname into a bundle and asks for confirmation before opening ParticipationCouliActivity.
     */
    public void checkFundingUnique() {
        ApiClient.INSTANCE.checkFundingUnique(memberid, "", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {


            }

            @Override
            public void onFailure(String t) {
                ToastUtils.showToast(avtivity, "操作失败");
            }

            @Override
            public void onSuccess(String t) {
                // The body is parsed into the bean before the status is checked, so the bean is
                // built even for a failed status.
                FundingUniqueBean fundingUniqueBean = JsonExplain.fromJson(t, FundingUniqueBean.class);
                String status = JsonExplain.getString(t, "STATUS");
                if (status.equals("SUCCESS")) {
                    // When the success response has no underways list at all, nothing is shown and
                    // no dialog opens.
                    if (fundingUniqueBean.getUnderways() != null) {

                        if (fundingUniqueBean.getUnderways().size() >= 1) {
                            ToastUtils.showToast(avtivity, "已有筹礼进行中");
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("SB", sb);
                            bundle.putString("salePrice", salePrice);
                            bundle.putString("giftname", giftname);
                            DialogCouli("提示", "添加该商品参与筹礼", "取消", "确定", ParticipationCouliActivity.class, bundle);

                        }
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "操作失败");
                }

            }
        });
    }

    /**
     * First step of adding to the cart. It expects sb to be non-null, which onClick ensures. It
     * sends the chosen id, size and colour to resolve a gift detail id, then passes that id and
     * sb's quantity to UpdateCar().
     */
    public void getGetDetaildata() {
        ApiClient.INSTANCE.GetGiftDetail(sb.getId(), sb.getSize(), sb.getColor(), new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
                // This loading indicator is dismissed here if this lookup fails, or otherwise in
                // UpdateCar() once that request ends.
                GiftApp.getInstance().showLoading("加入购物车中...", avtivity);
            }

            @Override
            public void onFailure(String t) {
                GiftApp.getInstance().dismissLoading();
                ToastUtils.showToast(avtivity, "加入购物车失败");
            }

            @Override
            public void onSuccess(String t) {
                String status = JsonExplain.getString(t, "STATUS");
                if (status.equals("SUCCESS")) {
                    // The detail id is nested: it is read from the "jsonMap" string inside the
                    // response, not from the top level.
                    String jsonMap = JsonExplain.getString(t, "jsonMap");
                    String giftDetailId = JsonExplain.getString(jsonMap, "giftDetailId");
                    UpdateCar(memberid, giftDetailId, sb.getNum());
                } else {
                    GiftApp.getInstance().dismissLoading();
                    ToastUtils.showToast(avtivity, "加入购物车失败");
                }
            }
        });
    }


    /**
     * Loads the gift in two chained background requests. The first result fills the carousel and
     * text fields, and only after it parses does the second request for the long detail images
     * start. Both onPostExecute methods run on the main thread, so they can touch views directly.
     */
    public void getdata() {
        new AsyncTask<String, Void, String>() {

            @Override
            protected String doInBackground(String... params) {
                // params[0] is the commodityid passed to execute() below.
                String urlstring = ApiUrl.enterDetailUrl + "?id=" + params[0];
                return ApiData.httpGet(urlstring);
            }

            @Override
            protected void onPostExecute(String result) {
                // A null result, treated as a failed request, leaves the screen unfilled and skips
                // the second request.
                if (result != null) {

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject jsonObject2 = jsonObject.getJSONObject("giftInfor");
                        // The main picture URL is stored on the hosting activity. showShare() and
                        // showSearchDialog() read it back from there.
                        giftDetailPage1.setPicUrl(jsonObject2.getString("pic"));
                        title = jsonObject2.getString("giftName");
                        JSONArray picGiftImgArray = (JSONArray) jsonObject.get("picGiftImg");
                        // Each entry's id is its index as a string: "0", "1" and so on. The list
                        // is appended to and never cleared here, so each further getdata() call
                        // would add the same images again.
                        for (Integer i = 0; i < picGiftImgArray.length(); i++) {
                            CommodityInf commodityInf = new CommodityInf();
                            commodityInf.setId(i.toString());
                            commodityInf.setImageUrl(picGiftImgArray.getString(i));
                            commodityInfs.add(commodityInf);
                        }
                        // A new adapter is set after the list is filled, so getCount() sees all
                        // the entries.
                        mcustomJazzyViewPager.setAdapter(new PagerAdapter() {

                            // instantiateItem returns the ImageView itself as the page key, so a
                            // plain identity comparison matches a page to its view.
                            @Override
                            public boolean isViewFromObject(View arg0, Object arg1) {
                                return arg0 == arg1;
                            }

                            @Override
                            public int getCount() {
                                return commodityInfs.size();

                            }

                            @Override
                            public void destroyItem(ViewGroup container,
                                                    int position, Object object) {
                                container.removeView((View) object);
                            }

                            @Override
                            public Object instantiateItem(ViewGroup container,
                                                          int position) {
                                ImageView view = new ImageView(avtivity);
                                view.setLayoutParams(new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT));
                                view.setScaleType(ImageView.ScaleType.FIT_XY);
                                GiftApp.getInstance().loadImage(commodityInfs.get(position).getImageUrl(), view);

                                container.addView(view);
                                // Hands each created page view and its position to the custom
                                // pager.
                                mcustomJazzyViewPager.setObjectForPosition(view,
                                        position);
                                return view;
                            }

                        });


                        giftname = jsonObject2.getString("giftName");
                        tv_giftname.setText(jsonObject2.getString("giftName"));
                        salePrice = jsonObject2.getString("salePrice");
                        tv_details.setText(jsonObject2.getString("description"));
                        // salePrice is parsed as a number and formatted by GiftApp before the ¥
                        // sign is prefixed. The raw string is what gets forwarded to the other
                        // screens.
                        Double salePrice1 = Double.parseDouble(salePrice);
                        String money = GiftApp.getInstance().formatMoney(salePrice1);
                        tv_giftprice.setText("¥" + money);


                        // The second request reads commodityid from the field rather than from
                        // params, and is started without arguments.
                        new AsyncTask<String, Void, String>() {
                            @Override
                            protected String doInBackground(String... params) {

                                String urlstring = ApiUrl.loadBigImgUrl + "?id=" + commodityid;
                                return ApiData.httpGet(urlstring);
                            }

                            @Override
                            protected void onPostExecute(String result) {
                                if (result != null) {
                                    GiftDetailsBigImgBean giftDetailsBigImgBean = JsonExplain.fromJson(result, GiftDetailsBigImgBean.class);
                                    List<GiftDetailsBigImgBean.ListBean> list = giftDetailsBigImgBean.getList();
                                    if (list == null) {
                                        return;
                                    }
                                    // If the fragment is no longer attached when the response
                                    // arrives, no views are built.
                                    if (getActivity() == null) {
                                        return;
                                    }

                                    // A single entry is treated as a page URL and shown in a
                                    // WebView sized to its content. Two or more entries are each
                                    // loaded as an image and stacked in Ly_imgs.
                                    if (list.size() == 1) {
                                        WebView webView = new WebView(avtivity);
                                        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT));
                                        // Lets an https page load http resources. The setter only
                                        // exists from API 21.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                                        }
                                        webView.loadUrl(list.get(0).getUrl());
                                        webView.getSettings();
                                        WebSettings ws = webView.getSettings();

                                        ws.setUseWideViewPort(true); //将图片调整到适合webview的大小
                                        ws.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
                                        ws.setDisplayZoomControls(false); // 隐藏缩放按钮

                                        Ly_imgs.addView(webView);
                                    } else {
                                        // An empty list falls into this branch and adds nothing.
                                        for (int i = 0; i < list.size(); i++) {

                                            ImageView imageView = new ImageView(avtivity);
                                            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                            imageView.setAdjustViewBounds(true);
                                            GiftApp.getInstance().loadImage(list.get(i).getUrl(), imageView);
                                            Ly_imgs.addView(imageView);
                                        }
                                    }
                                }
                            }

                        }.execute();


                    } catch (JSONException e) {
                        // Any missing key or wrong type stops the remaining steps. For example, if
                        // "description" is absent, the price is never set and the detail-image
                        // request never starts, although the carousel is already filled.
                        e.printStackTrace();

                    }

                }
            }

        }.execute(commodityid);
    }

    /**
     * Reads the member id and looks up every view the fragment uses. It must run after
     * layout_giftdetail is inflated and after the avtivity field is set.
     */
    public void initview() {
        // Drops Glide's in-memory image cache before this screen loads its own images.
        Glide.get((Context) getActivity()).clearMemory();
        squtils = SharedPreferencesUtil.getInstance(getActivity());
        // A missing MEMBERID is stored as an empty string, not null, so later requests send "" in
        // that case.
        memberid = squtils.getString("MEMBERID", "");
        GiftDetailPage avtivity = (GiftDetailPage) getActivity();

        giftDetailPage1 = (GiftDetailPage) this.avtivity;
        menulayout = (LinearLayout) layout_giftdetail.findViewById(R.id.menulayout);
        Ly_imgs = (LinearLayout) layout_giftdetail.findViewById(R.id.Ly_imgs);
        tv_giftname = (TextView) layout_giftdetail.findViewById(R.id.tv_productdetail_name);
        tv_details = (TextView) layout_giftdetail.findViewById(R.id.tv_details);


        bottomLBtn = (Button) layout_giftdetail.findViewById(R.id.bottomLBtn);
        bottomRBtn = (Button) layout_giftdetail.findViewById(R.id.bottomRBtn);
        tv_giftprice = (TextView) layout_giftdetail.findViewById(R.id.tv_productdetail_price);
        tv_specification = (TextView) layout_giftdetail.findViewById(R.id.tv_specification);
        tv_couli = (TextView) layout_giftdetail.findViewById(R.id.tv_couli);

        title_name = (TextView) layout_giftdetail.findViewById(R.id.title_name);
        menulayout.setVisibility(View.VISIBLE);
        title_name.setText("详情");
        mcustomJazzyViewPager = (CustomJazzyViewPager) layout_giftdetail.findViewById(R.id.giftdetail_jvp);


    }

    /**
     * Request code 10 matches the target set in showSearchDialog(). A null SB extra resets the
     * label to the colour/size prompt. Otherwise it shows, for example, "已选择：L    红   数量：2", and
     * the next button press acts on that choice.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            sb = (SendfriendBean) data.getSerializableExtra("SB");
            if (sb == null) {
                tv_specification.setText(R.string.color_size);
            } else {
                tv_specification.setText("已选择：" + sb.getSize() + "    " + sb.getColor() + "   数量：" + sb.getNum());
            }
        }
    }

    /**
     * Every button except the back layout requires login first. If sb is null, the dialog opens
     * with a Type naming the action the user pressed; once a choice exists, the same button runs
     * its action. The specification label always reopens the dialog so the choice can be changed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menulayout:
                getActivity().finish();
                break;

            case R.id.tv_couli:
                if (checkLogined()) {
                    if (sb != null) {
                        checkFundingUnique();
                    } else {
                        showSearchDialog("couli");
                    }
                }
                break;

            case R.id.tv_specification:
                if (checkLogined()) {
                    showSearchDialog("specification");
                }
                break;
            case R.id.bottomLBtn:
                if (checkLogined()) {
                    if (sb == null) {
                        showSearchDialog("Cart");
                    } else {
                        getGetDetaildata();
                    }
                }
                break;
            case R.id.bottomRBtn:
                if (checkLogined()) {
                    if (sb == null) {
                        showSearchDialog("sendFriend");
                    } else {
                        // The friend screen receives the choice under the lowercase key "sb",
                        // unlike the "SB" key used for the crowdfunding screen.
                        Intent intent = new Intent();
                        intent.setClass(avtivity, SendFriendActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("sb", sb);
                        bundle.putString("memberid", memberid);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * All five views share this fragment as their listener, and onClick tells them apart by view
     * id.
     */
    public void setOnListener() {

        tv_specification.setOnClickListener(this);
        bottomLBtn.setOnClickListener(this);
        bottomRBtn.setOnClickListener(this);
        tv_couli.setOnClickListener(this);
        menulayout.setOnClickListener(this);
    }

    /**
     * Each call replaces dialogFragment with a fresh dialog. Its arguments are the gift id, price,
     * picture, title and the action Type, and any of these may still be null if getdata() has not
     * finished. The result comes back through onActivityResult with request code 10.
     */
    protected void showSearchDialog(String Type) {
        // The field is initialised to a dialog and is only ever reassigned to a new one, so this
        // check passes on every call as written.
        if (dialogFragment != null) {
            dialogFragment = new GiftDetailDialog();
            Bundle bundle = new Bundle();
            bundle.putString("id", commodityid);
            bundle.putString("salePrice", salePrice);
            bundle.putString("pic", giftDetailPage1.getPicUrl());
            bundle.putString("title", title);
            bundle.putString("Type", Type);
            dialogFragment.setArguments(bundle);
            dialogFragment.setTargetFragment(this, 10);
            dialogFragment.show(getFragmentManager(), "dialog");
        }
    }
}
