/*
 * Hosts two switchable list fragments, personal and company, above a filter bar whose choices are
 * sent to the tab in index. The fragments hand in their callbacks through setOnCallBackPersonage
 * and setOnCallBackCompany. The filters are the classify dialog, the address picker, the time
 * wheel, the all button and the results from the save and user screens. Each one calls the
 * personal callback when index is 0 and the company callback otherwise, passing three strings in
 * turn: type id, address and time. TanIndex hides the tab in currentTabIndex, adds the tab in
 * index the first time it is chosen, and shows it.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.taldevik.fragment.CompanyFragment;
import com.taldevik.fragment.PersonageFragment;
import com.taldevik.giftfly.R;
import com.taldevik.tasks.AddressPickTask;
import com.taldevik.utils.ToastUtils;
import com.taldevik.view.ArticleClassifyDialog;
import com.taldevik.widget.CycleDialog;
import com.taldevik.widget.OnCallBackCompany;
import com.taldevik.widget.OnCallBackPersonage;
import com.taldevik.widget.OnCallBackString;
import com.taldevik.widget.WheelViewCycle;

import java.util.Arrays;

public class BarteringActivity extends FragmentActivity implements View.OnClickListener,OnCallBackString {

    /**
     * Position 0 holds the personal fragment and position 1 the company fragment, matching the
     * values of index.
     */
    private Fragment[] fragments;
    private LinearLayout Ly_Personage, Ly_Company, menulayout, Ly_compile, Ly_classify, Ly_Area, Ly_All, Ly_Time;
    private TextView tv_Personage, tv_Company;
    private CompanyFragment companyFragment;
    private PersonageFragment personageFragment;
    /**
     * Tab chosen by the user, 0 or 1. It starts at 0, so the personal tab is first.
     */
    private int index;

    /**
     * Tab currently shown; TanIndex hides this one before showing index.
     */
    private int currentTabIndex;
    private PopupWindow mPopWindow;

    /**
     * Both constants are compared with the result code, not the request code, in onActivityResult.
     */
    private final int RESULT_OK_SAVE = 9090;
    private final int RESULT_OK_USER = 8080;

    /**
     * Each stays null until its fragment registers it. Every filter action calls one of the two
     * according to index.
     */
    private OnCallBackCompany onCallBackCompany;
    private OnCallBackPersonage onCallBackPersonage;
    /**
     * Wheel labels; onSelected maps them in this order to time codes 1, 2 and 3.
     */
    private static final String[] DayS = {"一天内","一周内","一月内"};
    /**
     * Time code sent with the time filter. Its default is 2, restored whenever the time dialog
     * closes.
     */
    private  int time=2;
    /**
     * Address parts from the last pick. Once Address is set, the next picker opens on these
     * instead of the fixed default.
     */
    private String Address,cityname,provicename,districtname;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bartering);
        initView();
        initEvent();
        // The popup is built once here and only shown later from the edit button.
        initPopupWindow();
    }

    /**
     * super is not called, so the fragment manager's state is left out of the bundle. On
     * recreation, initView therefore adds new fragments rather than finding restored copies.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Instance state is intentionally not saved
    }

    //设置伙伴文字颜色和大小
    public void setCompanyTextColorSize() {
        // The chosen tab's label is white at size 20 and the other grey at size 16;
        // setPersonaTextColorSize is the mirror of this.
        tv_Personage.setTextColor(getResources().getColor(R.color.gray_787878));
        tv_Personage.setTextSize(16);
        tv_Company.setTextColor(getResources().getColor(R.color.white));
        tv_Company.setTextSize(20);
    }

    //设置个人文字颜色和大小
    public void setPersonaTextColorSize() {
        tv_Personage.setTextColor(getResources().getColor(R.color.white));
        tv_Personage.setTextSize(20);
        tv_Company.setTextColor(getResources().getColor(R.color.gray_787878));
        tv_Company.setTextSize(16);
    }

    public void initEvent() {
        Ly_Company.setOnClickListener(this);
        Ly_Personage.setOnClickListener(this);
        Ly_compile.setOnClickListener(this);
        // menulayout acts as the back control; every filter bar item is routed to onClick by its
        // view id.
        menulayout.setOnClickListener(this);
        Ly_classify.setOnClickListener(this);
        Ly_Area.setOnClickListener(this);
        Ly_Time.setOnClickListener(this);
        Ly_All.setOnClickListener(this);

    }

    public void initPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.popu_bartering, null);
        mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(view);
        RelativeLayout rl_save = (RelativeLayout) view.findViewById(R.id.RL_save);
        RelativeLayout rl_me = (RelativeLayout) view.findViewById(R.id.RL_me);
        // The popup's two rows are also handled by this activity's onClick.
        rl_save.setOnClickListener(this);
        rl_me.setOnClickListener(this);
    }

    public void initView() {
        companyFragment = new CompanyFragment();
        personageFragment = new PersonageFragment();
        fragments = new Fragment[]{personageFragment, companyFragment};
        tv_Personage = (TextView) findViewById(R.id.tv_Personage);
        tv_Company = (TextView) findViewById(R.id.tv_Company);
        // Only the personal fragment is added at start. The company one is added the first time
        // its tab is chosen, in TanIndex.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_bartering, personageFragment).show(personageFragment).commit();

        Bundle bundle = new Bundle();
        bundle.putString("Address", "");
        bundle.putString("typeId", "");
        // index is still 0 here, so the blank Address and typeId arguments go to the personal
        // fragment.
        fragments[index].setArguments(bundle);

        Ly_compile = (LinearLayout) findViewById(R.id.Ly_compile);
        Ly_Area = (LinearLayout) findViewById(R.id.Ly_Area);
        Ly_All = (LinearLayout) findViewById(R.id.Ly_All);
        menulayout = (LinearLayout) findViewById(R.id.menulayout);
        Ly_Personage = (LinearLayout) findViewById(R.id.Ly_Personage);
        Ly_Company = (LinearLayout) findViewById(R.id.Ly_Company);
        Ly_classify = (LinearLayout) findViewById(R.id.Ly_classify);
        Ly_Time = (LinearLayout) findViewById(R.id.Ly_Time);

        // The personal label starts highlighted to match index 0.
        setPersonaTextColorSize();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.menulayout:
                finish();
                break;
            case R.id.Ly_compile:
                showPopupWindow();
                break;
            case R.id.Ly_Personage:
                setPersonaTextColorSize();
                index = 0;
                TanIndex();
                break;
            case R.id.Ly_Company:
                setCompanyTextColorSize();
                index = 1;
                TanIndex();
                break;
            case R.id.RL_save:
                intent = new Intent();
                intent.setClass(this, SaveBarteringActivity.class);
                intent.putExtra("Type", index);
                // The save screen gets the current tab in Type. Its reply is matched in
                // onActivityResult by result code, not by this request code.
                startActivityForResult(intent, 110);
                break;
            case R.id.RL_me:
                intent = new Intent();
                intent.setClass(this, BarteringUserActvity.class);
                intent.putExtra("Type", index);
                // The request code here equals RESULT_OK_USER, but onActivityResult switches on
                // the result code the user screen returns.
                startActivityForResult(intent, RESULT_OK_USER);
                break;
            case R.id.Ly_classify:
                // The dialog is given the tab in Type and reports the chosen class back through
                // CallBackStrin.
                ArticleClassifyDialog articleClassifyDialog = new ArticleClassifyDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("Type", index);
                articleClassifyDialog.setArguments(bundle);
                articleClassifyDialog.setCallBackListener(this);
                articleClassifyDialog.show(getFragmentManager(), "Bartering");
                break;
            case R.id.Ly_Area:
                onAddressPicker();
                break;
            case R.id.Ly_Time:
                final CycleDialog cycleDialog=new CycleDialog();
                 View view=LayoutInflater.from(this).inflate(R.layout.whellcycle_view,null);
                Button btn_ok=(Button)view.findViewById(R.id.btn_ok);
                Button  btn_cancel=(Button)view.findViewById(R.id.btn_cancel);
                final WheelViewCycle wheelviewCycle = (WheelViewCycle)view.findViewById(R.id.wheel_view_wv);
                wheelviewCycle.setOffset(1);
                wheelviewCycle.setItems(Arrays.asList(DayS));
                wheelviewCycle.setSeletion(1);
                // Picking only updates time; nothing is sent until OK is pressed.
                wheelviewCycle.setOnWheelViewListener(new WheelViewCycle.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        // The first label maps to 1, the second to 2 and the third to 3. An
                        // unmatched label keeps the previous time.
                        switch (item) {
                            case "一天内":
                                time=1;
                                break;
                            case "一周内":
                                time=2;
                                break;
                            case "一月内":
                                time=3;
                                break;
                        }
                    }
                });
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (index == 0) {
                            // Only the time is sent; type and address go blank.
                            onCallBackPersonage.onBackPersonage("", "",String.valueOf(time));
                        } else {
                            onCallBackCompany.onBackCompany("", "",String.valueOf(time));
                        }
                        cycleDialog.dismiss();
                        // Resetting after sending makes the next opening start from 2, whatever
                        // was picked last.
                        time=2;
                    }
                });
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cycleDialog.dismiss();
                        // Cancel sends nothing, but it still restores the default time.
                        time=2;
                    }
                });
                cycleDialog.setContentView(view);
                cycleDialog.show(getFragmentManager(),"BarteringActivity");
                break;
            case R.id.Ly_All:
                // Sends three blank values to the tab in index.
                if (index == 0) {
                    onCallBackPersonage.onBackPersonage("", "","");
                } else {
                    onCallBackCompany.onBackCompany("", "","");
                }
                break;
        }
    }

    private void showPopupWindow() {
        mPopWindow.setFocusable(true);
        // Setting a background drawable lets the focusable popup close on a touch outside it. It
        // opens 25 pixels below the edit button.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.showAsDropDown(Ly_compile, 0, 25);
    }

    //根据index切换
    public void TanIndex() {
        FragmentManager fm = getSupportFragmentManager();
        // Hide is queued first. If index equals currentTabIndex, the same fragment is hidden and
        // then shown in one transaction, so it stays visible.
        FragmentTransaction transaction = fm.beginTransaction().hide(fragments[currentTabIndex]);
        if (!fragments[index].isAdded()) {// 判断当前tab是否添加过，没有就添加
            transaction.add(R.id.fragment_bartering, fragments[index]);
            // Arguments are set only on a fragment's first add, each time with blank Address and
            // typeId.
            Bundle bundle = new Bundle();
            bundle.putString("Address", "");
            bundle.putString("typeId", "");
            fragments[index].setArguments(bundle);
        }
        transaction.show(fragments[index]).commit();
        // Recorded after commit so the next switch hides this tab.
        currentTabIndex = index;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Because this switches on resultCode, the request code used to start each screen plays no
        // part here.
        switch (resultCode) {
            case RESULT_OK_USER:
                // The tab the user centre changed; index keeps the tab shown here.
                if (data.getIntExtra("index", 0) == 0) {
                    onCallBackPersonage.onBackPersonage("", "","");
                } else if (onCallBackCompany != null) {
                    onCallBackCompany.onBackCompany("", "","");
                }
                break;
            case RESULT_OK_SAVE:
                // After a save, the tab shown here receives three blank values.
                if (index == 0) {
                    onCallBackPersonage.onBackPersonage("", "","");
                } else {
                    onCallBackCompany.onBackCompany("", "","");
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the popup on each resume, such as on return from a screen opened from it.
        mPopWindow.dismiss();
    }

    /**
     * Stores the callback used whenever index is 1; setOnCallBackPersonage stores the one used for
     * index 0.
     */
    public void setOnCallBackCompany(OnCallBackCompany onCallBackCompany) {
        this.onCallBackCompany = onCallBackCompany;
    }

    public void setOnCallBackPersonage(OnCallBackPersonage onCallBackPersonage) {
        this.onCallBackPersonage = onCallBackPersonage;
    }

    @Override
    public void CallBackStrin(Bundle bundle) {
        // The chosen class arrives under ArticeClass. A missing key gives 0, which is sent as the
        // type id "0".
        int typeId = bundle.getInt("ArticeClass",0);
        if(index==0){
            onCallBackPersonage.onBackPersonage(String.valueOf(typeId), "","");
        }else{
            onCallBackCompany.onBackCompany(String.valueOf(typeId), "","");
        }
    }

    public void onAddressPicker() {
        AddressPickTask task = new AddressPickTask(this);
        // Both the province and county columns stay visible in the picker.
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtils.showToast(BarteringActivity.this,"数据化初始化失败");
            }
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Without a county the city name becomes the address; with one, the county name
                // does instead of the city's.
                if (county == null) {
                    cityname = city.getAreaName();
                    provicename = province.getAreaName();
                    Address = cityname;
                } else {
                    cityname = city.getAreaName();
                    provicename= province.getAreaName();
                    districtname= county.getAreaName();
                    Address = districtname;
                }
                // Only the address is sent; type and time go blank.
                if (index == 0) {
                    onCallBackPersonage.onBackPersonage("", Address,"");
                } else {
                    onCallBackCompany.onBackCompany("", Address,"");
                }
            }
        });
        // Until a pick has set Address, the picker opens on a fixed default province, city and
        // district; after that, on the last picked parts.
        if(Address==null) {
            task.execute("广东", "广州", "番禺");
        }else{
            task.execute(provicename,cityname,districtname);
        }
    }

}
