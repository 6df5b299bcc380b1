/*
 * Hosts three swipeable pages under a row of text tabs, along with the signed-in user's avatar. A
 * tab tap calls showFragment, which moves the pager. A page change, by tap or swipe, triggers
 * onPageSelected, which turns the new label white and the previous one gray. Both paths share
 * index, the current page position, which starts at 0 while onCreate colours the first label
 * white. The user and avatar picture come from SharedPreferencesUtil when the screen is created.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.activity.circle.MyUserDeatilsActivity;
import com.taldevik.adapter.ViewPagerNotatleAdapter;
import com.taldevik.bean.UserBean;
import com.taldevik.fragment.Fragmen_Attention;
import com.taldevik.fragment.Fragmen_Classify;
import com.taldevik.fragment.Fragment_Recommend2;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class TalentGift extends AppCompatActivity implements ViewPager.OnPageChangeListener{
    /**
     * Position of the highlighted page; its default of 0 matches the page the pager opens on.
     */
    private int index;
    /**
     * Read once in onCreate; an avatar tap uses its LOGIN id and mobile.
     */
    private UserBean userBean;
    private SharedPreferencesUtil sputil;
    /**
     * Labels in page order, so a page position is also the index of its label.
     */
    private List<TextView> textViews;
    LinearLayout layoutBack;
    ImageView imgAvatar;
    ViewPager vpTytalentGift;
    TextView tvRecommend;
    TextView tvAttention;
    TextView tvClassify;

    /**
     * Ignores a tap on the current page. setCurrentItem passes the change to onPageSelected, which
     * still finds the previous page in index to turn gray before it is updated.
     */
    private void showFragment(int curr) {
        if (index == curr) {
            return;
        }
        vpTytalentGift.setCurrentItem(curr);
        index = curr;
    }

    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.img_avatar:
                intent = new Intent();
                intent.setClass(this, MyUserDeatilsActivity.class);
                // String.valueOf sends the id as a string extra.
                intent.putExtra("UserMemberId", String.valueOf(userBean.getLOGIN().getId()));
                intent.putExtra("Mobile", userBean.getLOGIN().getMobile());
                startActivity(intent);
                break;
            case R.id.tv_Recommend:
                showFragment(0);
                break;
            case R.id.tv_Attention:
                showFragment(1);
                break;
            case R.id.tv_Classify:
                showFragment(2);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talentgift);
        ButterKnife.inject(this);
        // With three pages, a limit of 3 keeps all three fragments in memory.
        vpTytalentGift.setOffscreenPageLimit(3);
        sputil = SharedPreferencesUtil.getInstance(this);
        userBean = sputil.getUser();
        String userPic = sputil.getString("userPic");
        textViews = new ArrayList<>();
        textViews.add(tvRecommend);
        textViews.add(tvAttention);
        textViews.add(tvClassify);
        GiftApp.getOrCreateInstance().loadImageWithMode(this, userPic, imgAvatar,GiftApp.MODE_CIRCLE);
        List fragment = new ArrayList<>();
        fragment.add(new Fragment_Recommend2());
        fragment.add(new Fragmen_Attention());
        fragment.add(new Fragmen_Classify());
        // The first label is coloured here because onPageSelected is not called for the page the
        // pager starts on.
        tvRecommend.setTextColor(getResources().getColor(R.color.white));
        ViewPagerNotatleAdapter adapter = new ViewPagerNotatleAdapter(getSupportFragmentManager(), fragment);
        vpTytalentGift.addOnPageChangeListener(this);
        vpTytalentGift.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // Colours the new label white, then the previous one gray. Example: moving from page 0 to
        // page 2 turns Classify white and Recommend gray, and index becomes 2.
        textViews.get(position).setTextColor(getResources().getColor(R.color.white));
        textViews.get(index).setTextColor(getResources().getColor(R.color.gray_787878));
        index = position;
    }
}
