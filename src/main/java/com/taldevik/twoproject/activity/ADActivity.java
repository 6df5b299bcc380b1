/*
 * Shows two tabs over a ViewPager, one fragment for placing ads and one for ads already placed,
 * and fills both from one server call. onCreate binds views, reads the member id from shared
 * preferences and builds the pager; getADData fetches and parses, and setFragmentData splits the
 * result between the fragments. The fetch reruns on result code 400 and on a new intent, such as
 * the one AdPay sends after a successful payment.
 */
package com.taldevik.twoproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.activity.SuperActivity;
import com.taldevik.adapter.VP_Tatle_Adapter;
import com.taldevik.giftfly.R;
import com.taldevik.twoproject.bean.Fragment_AlreadyADBean;
import com.taldevik.twoproject.fragment.Fragment_AD_Putting;
import com.taldevik.twoproject.fragment.Fragment_AlreadyAD;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class ADActivity extends SuperActivity{
    TabLayout tabLayout;
    ViewPager viewpager;
    private SharedPreferencesUtil spUtil;
    private String memberid;
    private Fragment_AD_Putting fragment_ad_putting;
    private Fragment_AlreadyAD fragment_alreadyAD;
    private Fragment_AlreadyADBean alreadyADBean;
    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_ad;
    }

    @Override
    public String setTitle() {
        return "广告推广";
    }

    @Override
    public void initActivityBody() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before viewpager and tabLayout are used below; until then both
        // fields are null.
        ButterKnife.inject(this);
        spUtil = SharedPreferencesUtil.getInstance(this);
        memberid = spUtil.getString("MEMBERID");
        // Titles pair with fragments by index: the first title goes with fragment_ad_putting, the
        // second with fragment_alreadyAD.
        String tabString[] = {"投放广告","已投广告"};
        List<Fragment> data = new ArrayList<>();
        fragment_ad_putting = new Fragment_AD_Putting();
        fragment_alreadyAD = new Fragment_AlreadyAD();
        data.add(fragment_ad_putting);
        data.add(fragment_alreadyAD);
        VP_Tatle_Adapter vp_tatle_adapter = new VP_Tatle_Adapter(getSupportFragmentManager(),data,tabString);
        viewpager.setAdapter(vp_tatle_adapter);
        tabLayout.setupWithViewPager(viewpager);

        // the tabs' lists exist once the pager is laid out
        viewpager.post(new Runnable() {
            @Override
            public void run() {
                getADData();
            }
        });
    }
    /**
     * Sends memberid as the single parameter; on success the JSON body becomes a
     * Fragment_AlreadyADBean and is handed to both fragments.
     */
    public void getADData(){
        ApiClient.INSTANCE.getData("memberid", memberid, "http://www.service.example/APP/service/adinfo/findGiftAdInfo.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    // Any exception from parsing or from the fragments' setData is caught here and
                    // reported with a short toast instead of the data.
                    alreadyADBean = gson.fromJson(result, Fragment_AlreadyADBean.class);
                    setFragmentData(alreadyADBean);
                }catch (Exception e){
                    Toast.makeText(ADActivity.this,"未获取到数据",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }
    /**
     * The whole bean goes to the already-placed fragment, while only its NOAD list goes to the
     * placement fragment.
     */
    private void setFragmentData(Fragment_AlreadyADBean alreadyADBean){
        alreadyADBean.getISAD();
        List<Fragment_AlreadyADBean.NOADBean> noad = alreadyADBean.getNOAD();

        fragment_alreadyAD.setData(alreadyADBean);
        fragment_ad_putting.setData(noad);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked: any child returning 400 triggers a reload, whatever
        // requestCode it was started with.
        switch (resultCode){
            case 400:
                getADData();
                break;
            default:
                break;
        }
    }

    /**
     * An intent that reaches this existing instance refetches the ad data so both tabs show the
     * latest state.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getADData();
    }
}
