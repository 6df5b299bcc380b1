/*
 * Lets the user choose a province, city and district on three linked wheels and returns the names
 * to the caller. onCreate finds the views, attaches listeners, then loads data. The selection
 * fields and lookup maps are inherited from BaseActivity. A province change rebuilds the cities,
 * which rebuilds the districts. Confirm returns result code 1 with the three names, and the menu
 * area returns code 2.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.taldevik.giftfly.R;
import com.taldevik.widget.OnWheelChangedListener;
import com.taldevik.widget.WheelView;
import com.taldevik.widget.adapters.ArrayWheelAdapter;

public class LocationAvtivity extends BaseActivity implements View.OnClickListener, OnWheelChangedListener {

    private Button mBtnConfirm;

    private WheelView mViewProvince;

    private WheelView mViewCity;

    private WheelView mViewDistrict;

    LinearLayout menulayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_location);
        
        // Views must be found before listeners attach, and data loads last.
        setUpViews();
        setUpListener();
        setUpData();
        

    }

    private void setUpViews() {
        mViewProvince = (WheelView) findViewById(R.id.id_province);
        mViewCity = (WheelView) findViewById(R.id.id_city);
        menulayout=(LinearLayout)findViewById(R.id.menulayout);
        mViewDistrict = (WheelView) findViewById(R.id.id_district);
        mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
    }

    private void setUpListener() {
        // 添加change事件
        mViewProvince.addChangingListener(this);
        // 添加change事件
        mViewCity.addChangingListener(this);
        // 添加change事件
        mViewDistrict.addChangingListener(this);
        // 添加onclick事件
        mBtnConfirm.setOnClickListener(this);
        menulayout.setOnClickListener(this);
    }

    /**
     * 初始化省市区数据
     */

    private void setUpData() {

        // initProvinceDatas must fill mProvinceDatas and the maps before any adapter or update
        // reads them.
        initProvinceDatas();
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
        // 设置可见条目数量
        mViewProvince.setVisibleItems(10);
        mViewCity.setVisibleItems(10);
        mViewDistrict.setVisibleItems(10);
        // updateCities already ends by calling updateAreas, so the district wheel is refreshed
        // twice here.
        updateCities();
        updateAreas();


    }



    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Only the district wheel uses newValue directly; the province and city wheels re-read
        // their current item inside the update methods.
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateAreas();
        } else if (wheel == mViewDistrict) {
            // newValue indexes the district array of the current city; for example index 3 picks
            // the fourth district, and its zip code is then looked up by name.
            mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[newValue];
            mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
        }
    }

    @Override
    public void onClick(View v) {
        // One Intent serves both buttons; other ids fall through and leave this screen open.
        Intent intent=new Intent();
        switch (v.getId()) {
            case R.id.btn_confirm:

                intent.putExtra("provicename",mCurrentProviceName);
                intent.putExtra("cityname",mCurrentCityName);
                intent.putExtra("districtname",mCurrentDistrictName);
                // Code 1 tells the caller the three name extras are filled.
                setResult(1,intent);
                finish();


                break;
            case R.id.menulayout:
                // Code 2 means cancelled, with an empty "result" extra.
                intent.putExtra("result","");
                setResult(2,intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 根据当前的市，更新区WheelView的信息
     */
    private void updateAreas() {
        int pCurrent = mViewCity.getCurrentItem();
        int pCurrent2=mViewDistrict.getCurrentItem();
        // Depends on mCurrentProviceName being set first, which updateCities does before calling
        // this.
        mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
        String[] areas = mDistrictDatasMap.get(mCurrentCityName);

        // A city with no district entry gets a single empty choice, so the wheel is never given a
        // null array.
        if (areas == null) {
            areas = new String[]{""};
        }
        // The default district is the first entry, which matches the wheel being reset to item 0
        // below.
        mCurrentDistrictName=areas[0];
        mCurrentZipCode=mZipcodeDatasMap.get(mCurrentDistrictName);
        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
        mViewDistrict.setCurrentItem(0);

    }

    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities() {
        int pCurrent = mViewProvince.getCurrentItem();
        // For example, moving the province wheel to index 2 selects mProvinceDatas[2] and resets
        // the city wheel to its first city.
        mCurrentProviceName = mProvinceDatas[pCurrent];
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        if (cities == null) {
            cities = new String[]{""};
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        mViewCity.setCurrentItem(0);
        // The city wheel is reset to 0 first, so updateAreas reads the first city of the new
        // province.
        updateAreas();
    }

    /**
     * 弹出Toast，用于展示结果
     */
    private void showSelectedResult() {
        // Joins province, city, district and zip code with commas into one short toast.
        Toast.makeText(this, "当前选中:" + mCurrentProviceName + "," + mCurrentCityName + ","
                + mCurrentDistrictName +","+mCurrentZipCode, Toast.LENGTH_SHORT).show();
    }

}
