/*
 * Shows one gift's details. It reads a gift id, an over flag and a deId from the launching intent,
 * then requests the gift's info and image list. From that data it builds a swipeable image pager
 * with a matching row of indicator dots. The second request, getDatailsPic, is started only from
 * the UI-thread success path of GetData, after the pager exists. The web view then loads the
 * detailImg value from that second response. The action button opens OneYuanPay only while the
 * over flag is 0.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.base.ApiUrl;
import com.taldevik.bean.OneYuanGiftDetailsBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.UiUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OneYuanGiftDetails extends AppCompatActivity {

    /**
     * This field and the next nine stay null until ButterKnife.inject fills them in onCreate.
     */
    LinearLayout menulayout;
    TextView tvtitle;
    Button btnRight;
    ViewPager vpgOneyuandatails;
    LinearLayout layoutDot;
    TextView tvGiftname;
    TextView tvPrice;
    TextView tvGiftdes;
    Button btnOneyuan;
    WebView wvGiftdatails;
    /**
     * Selects which gift the requests ask for. A value of -1 means the intent carried no id, and
     * then no request is made.
     */
    private int giId;
    /**
     * A value of 0 means the draw is open. Any other value, including -1 when the extra is
     * missing, shows the ended state, and the button then does nothing.
     */
    private int isover;
    /**
     * Holds one inflated page per image URL and is rebuilt in GetData. ImgAdapter indexes this
     * list directly.
     */
    private List<View> views;
    /**
     * The dot that is currently highlighted. It stays null until the first page change.
     */
    private Button mPreSelectedBt;
    private int giId1;
    /**
     * Passed on unchanged to OneYuanPay when the button is pressed.
     */
    private int deId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oneyuangiftdetails);
        // This call must come after setContentView, because the injector looks views up in that
        // layout.
        ButterKnife.inject(this);
        tvtitle.setText("商品详情");
        btnRight.setVisibility(View.GONE);
        giId = getIntent().getIntExtra("giId", -1);
        isover = getIntent().getIntExtra("isover", -1);
        deId = getIntent().getIntExtra("deId", -1);

        // Example: with isover 0 the button is red and invites a try. With isover 1 or -1 it is
        // gray and reads as ended.
        if (isover == 0) {
            btnOneyuan.setBackgroundResource(R.color.red4);
            btnOneyuan.setText("去碰运气");
        } else {
            btnOneyuan.setBackgroundResource(R.color.gray_oneyuan);
            btnOneyuan.setText("已结束");
        }

        if (giId != -1)
            GetData();
        vpgOneyuandatails.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Before any page change, the highlighted dot is child 0, which GetData gave the
                // out background. Example: swiping from page 0 to page 2 sets child 0 to in and
                // child 2 to out, and child 2 is remembered as mPreSelectedBt.
                if (mPreSelectedBt != null) {
                    mPreSelectedBt.setBackgroundResource(R.drawable.in);
                } else {
                    layoutDot.getChildAt(0).setBackgroundResource(R.drawable.in);
                }

                Button currentBtn = (Button) layoutDot.getChildAt(position);
                currentBtn.setBackgroundResource(R.drawable.out);

                mPreSelectedBt = currentBtn;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Shared by both bound views. The menu area finishes the screen, and the button opens payment
     * only when isover is 0.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.menulayout:
                finish();
                break;
            case R.id.btn_oneyuan:
                if (isover == 0)
                    startActivity(new Intent(OneYuanGiftDetails.this, OneYuanPay.class).putExtra("deId", deId));
                break;
        }
    }

    /**
     * OkHttp runs these callbacks on a background thread, so both branches post to runOnUiThread
     * before they show a toast or touch views. If Gson returns a null bean, as it does for an
     * empty body, nothing is shown.
     */
    private void GetData() {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(ApiUrl.enterDetailUrl + "?id=" + giId)
                .get().build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                OneYuanGiftDetails.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(OneYuanGiftDetails.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                final OneYuanGiftDetailsBean bean = new Gson().fromJson(body, OneYuanGiftDetailsBean.class);
                if (bean != null) {
                    OneYuanGiftDetails.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final OneYuanGiftDetailsBean.GiftInforBean giftInfor = bean.getGiftInfor();
                            List<String> picGiftImg = bean.getPicGiftImg();

                            // The list is rebuilt on each successful response.
                            views = new ArrayList<>();
                            tvGiftname.setText(giftInfor.getGiftName());
                            tvPrice.setText("¥ " + giftInfor.getSalePrice() + "");
                            tvGiftdes.setText(giftInfor.getDescription());

                            LayoutInflater layoutInflater = LayoutInflater.from(OneYuanGiftDetails.this);
                            // For each URL this adds one page and one 10dp dot. Every dot after
                            // the first gets a 10dp left margin and the in background, while the
                            // first gets out to match page 0. Example: 3 URLs give 3 pages and
                            // dots out, in, in.
                            for (int i = 0; i < picGiftImg.size(); i++) {
                                View view = layoutInflater.inflate(R.layout.viewpager_img, null);
                                ImageView iv = (ImageView) view.findViewById(R.id.img);
                                GiftApp.getOrCreateInstance().loadImage(picGiftImg.get(i), iv);
                                views.add(view);
                                Button button = new Button(OneYuanGiftDetails.this);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UiUtils.dpToPx(10), UiUtils.dpToPx(10));
                                if (i != 0) {
                                    layoutParams.setMargins(UiUtils.dpToPx(10), 0, 0, 0);
                                    button.setLayoutParams(layoutParams);
                                    button.setBackgroundResource(R.drawable.in);
                                } else {
                                    button.setLayoutParams(layoutParams);
                                    button.setBackgroundResource(R.drawable.out);
                                }
                                layoutDot.addView(button);
                            }
                            // The adapter is attached only after views is filled, because getCount
                            // reads views.size().
                            vpgOneyuandatails.setAdapter(new ImgAdapter());
                            // The detail image request is chained here, so it runs only after the
                            // info request returns a non-null bean.
                            getDatailsPic();
                        }
                    });
                }
            }
        });
    }

    /**
     * Uses the same request pattern as GetData, but takes the detailImg string from the response
     * and loads it as a URL. JavaScript is enabled and the page is fitted to the view width. Pinch
     * zoom works without on-screen zoom buttons.
     */
    public void getDatailsPic() {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(ApiUrl.loadBigImgUrl + "?id=" + giId)
                .get().build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                OneYuanGiftDetails.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(OneYuanGiftDetails.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the body, so it is read once on the background thread and
                // captured as a final value for the UI runnable.
                final String body = response.body().string();
                OneYuanGiftDetails.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String s = JsonExplain.getString(body, "detailImg");
                        wvGiftdatails.getSettings().setJavaScriptEnabled(true);
                        WebView webView = wvGiftdatails;
                        webView.getSettings();
                        WebSettings settings = wvGiftdatails.getSettings();
                        settings.setUseWideViewPort(true);
                        settings.setBuiltInZoomControls(true);
                        settings.setSupportZoom(true);
                        settings.setLoadWithOverviewMode(true);
                        settings.setDisplayZoomControls(false);
                        wvGiftdatails.loadUrl(s);
                    }
                });
            }
        });
    }

    /**
     * Each page is a view built in advance. instantiateItem returns the view itself as the page
     * key, which is why isViewFromObject compares by identity. destroyItem only detaches the view,
     * so the view can be added again later.
     */
    public class ImgAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return views.size();

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);

        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView(views.get(position));// 删除页卡
        }
    }

    ;
}
