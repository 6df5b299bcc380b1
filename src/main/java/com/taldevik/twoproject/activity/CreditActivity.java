/*
 * Shows the saved user's credit value, a default round avatar, a picture chosen by credit range,
 * and two tabs of explanation fragments created with 1 and 2.
 */
package com.taldevik.twoproject.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.activity.SuperActivity;
import com.taldevik.adapter.VP_Tatle_Adapter;
import com.taldevik.bean.UserBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.twoproject.fragment.Fragment_CreditExplain;
import com.taldevik.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class CreditActivity extends SuperActivity {

    ImageView imgAvatar;
    TextView tvName;
    TextView tvCredit;
    TabLayout tabLayout;
    ViewPager viewpager;
    ImageView imgCredit;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_creditactivity;
    }

    @Override
    public String setTitle() {
        return "信用管理";
    }

    @Override
    public void initActivityBody() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);

        // The user comes from SharedPreferences and the credit is read once, so a change shows
        // only when the screen is created again.
        UserBean user = SharedPreferencesUtil.getInstance(this).getUser();
        //设置信用值
        int credit = user.getLOGIN().getCredit();
        tvCredit.setText("信用:" + credit);
        GiftApp.getInstance().loadResImageWithMode(this, R.drawable.touxiang, imgAvatar, GiftApp.MODE_CIRCLE);

        // Each range is 150 wide and includes its lower bound: 150 to 299 shows values1, up to 750
        // to 899 for values5. Example: 460 falls in 450 to 599 and shows values3. Below 150, or at
        // 900 and above, no background is set.
        if (credit >= 150 && credit < 300) {
            imgCredit.setBackgroundResource(R.drawable.values1);
        } else if (credit >= 300 && credit < 450) {
            imgCredit.setBackgroundResource(R.drawable.values2);
        } else if (credit >= 450 && credit < 600) {
            imgCredit.setBackgroundResource(R.drawable.values3);
        } else if (credit >= 600 && credit < 750) {
            imgCredit.setBackgroundResource(R.drawable.values4);
        } else if (credit >= 750 && credit < 900) {
            imgCredit.setBackgroundResource(R.drawable.values5);
        }

        // Titles and fragments are matched by index, so the first tab holds the fragment created
        // with 1.
        String[] mTitles = new String[]{"如何获取信用值", "信用值的好处"};

        List<Fragment> fragments = new ArrayList<>();
        new Fragment_CreditExplain();
        fragments.add(Fragment_CreditExplain.newInstance(1));
        new Fragment_CreditExplain();
        fragments.add(Fragment_CreditExplain.newInstance(2));

        VP_Tatle_Adapter adapter = new VP_Tatle_Adapter(getSupportFragmentManager(), fragments, mTitles);
        viewpager.setAdapter(adapter);
        // setupWithViewPager takes the tab labels from the adapter, so it has to run after
        // setAdapter.
        tabLayout.setupWithViewPager(viewpager);

    }
}
