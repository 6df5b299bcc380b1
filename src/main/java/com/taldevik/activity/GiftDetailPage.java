/*
 * Hosts a gift detail screen: the commodity id from the launching Intent's "id" extra is passed as
 * the "commodityid" argument to a new Fragment_GiftDetails, which is added into the page's
 * container view. The activity also offers helpers that hosted code can call to outline, show or
 * hide buttons, dim or restore a pager, and block or allow touches on a scroll view. A Handler
 * keeps the CommodityInf delivered in a message. When the activity receives a new Intent,
 * onNewIntent stores it first and then runs the same setup again.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.taldevik.bean.CommodityInf;
import com.taldevik.bean.GiftDetail;
import com.taldevik.fragment.Fragment_GiftDetails;
import com.taldevik.giftfly.R;
import com.taldevik.view.CustomJazzyViewPager;
import com.taldevik.view.PageScrollView;

public class GiftDetailPage extends AppCompatActivity implements View.OnClickListener {

    private FragmentTransaction FT;
    private FragmentManager FM;
    private Fragment_GiftDetails fragment_giftDetails;
    private String commodityid;
    private CommodityInf commodityInfgd = new CommodityInf();
    private GiftDetail giftDetail = new GiftDetail();
    private String picUrl;
    /**
     * Shop type starts as "1" until setShopTaye replaces it.
     */
    private String shopTaye = "1";

    /**
     * ARGB color used as the button outline; the top byte 0xff makes it fully opaque.
     */
    public int specialReminder = 0xffdf5050;

    public String getCommodityid() {
        return commodityid;
    }

    public void setCommodityid(String commodityid) {
        this.commodityid = commodityid;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Replaces the button's whole background with an unfilled rectangle drawn with a 5-pixel
     * stroke in specialReminder, so any earlier background is dropped.
     */
    public void btnSetbackgroundDrawable(Button view) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setStroke(5, specialReminder);
        view.setBackground(drawable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        initview();
        setOnListener();
    }

    /**
     * Only stores a new transaction with the four animations in FT; nothing is added or committed
     * here, so the caller must add its own operations to FT and commit it.
     */
    private void addFragment(int enter, int exit, int popEnter, int popExit) {
        FM = getSupportFragmentManager();
        FT = FM.beginTransaction();
        FT.setCustomAnimations(enter, exit, popEnter, popExit);
    }

    public void addSouthFragment() {
        addFragment(R.anim.fragment_slide_in_from_bottom,
                R.anim.fragment_slide_out_to_bottom,
                R.anim.fragment_slide_in_from_bottom,
                R.anim.fragment_slide_out_to_bottom);
    }

    public void initview() {
        // Without an "id" extra this gives null, which is passed on unchanged in the fragment's
        // arguments.
        commodityid = getIntent().getStringExtra("id");
        fragment_giftDetails = new Fragment_GiftDetails();
        Bundle bd = new Bundle();
        bd.putString("commodityid", commodityid);
        fragment_giftDetails.setArguments(bd);
        // commit() schedules the add, so the fragment is not yet attached when initview returns.
        getSupportFragmentManager().beginTransaction().add(R.id.giftdetail_fragment_container, fragment_giftDetails).show(fragment_giftDetails).commit();
    }

    public void setOnListener() {

    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must run before initview, because initview reads getIntent(); otherwise it
        // would still see the first Intent.
        setIntent(intent);
        initview();
        setOnListener();
        // Reads the same "id" extra that initview has just stored, so commodityid keeps that
        // value.
        commodityid = intent.getStringExtra("id");
        System.out.println(commodityid + "giftdetailsai!");
    }

    public void setBtnvisibleShow(Button btn) {
        btn.setVisibility(View.VISIBLE);
    }

    public void setBtnvisibleGone(Button btn) {
        btn.setVisibility(View.GONE);
    }

    public void setViewPageTranslucence(CustomJazzyViewPager viewPage) {
        // An alpha of 0.4 draws the pager at 40% opacity; setViewPageNormal sets it back to 1.
        viewPage.setAlpha(new Float(0.4));

    }

    public void setViewPageNormal(CustomJazzyViewPager viewPage) {
        viewPage.setAlpha(new Float(1));
    }

    public void setScrollenable(PageScrollView view) {
        // Returning true consumes every touch, so the scroll view's own touch handling never
        // receives the events and the user cannot scroll it.
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    public void setScrollNoable(PageScrollView view) {
        // Returning false lets each event go on to the view's own touch handling, so normal
        // scrolling works again.
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    public String getShopTaye() {
        return shopTaye;
    }

    public void setShopTaye(String shopTaye) {
        this.shopTaye = shopTaye;
    }

    /**
     * Created without a Looper, so it binds to the looper of the thread that builds the activity.
     */
    public Handler handlergd = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg != null) {
                Bundle data = msg.getData();
                // Sets a quantity of "1" on the object held before the message arrives, if that
                // object has none.
                if (commodityInfgd.getBuyQuantity() == null) {
                    commodityInfgd.setBuyQuantity(1 + "");
                }

                // Swaps in the CommodityInf stored under "chosencommodityinf"; a bundle without
                // that key gives null.
                commodityInfgd = (CommodityInf) data.get("chosencommodityinf");


            }

        }
    };
}
