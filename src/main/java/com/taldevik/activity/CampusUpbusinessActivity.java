/*
 * Lets the user switch among three tabs in one fragment container: high school, university, and
 * applying for startup funds. Each button click restyles the buttons, sets the title and search
 * bar, and hides the current fragment before showing the chosen one. Text typed in the search
 * field goes to one of two listener interfaces, depending on which school tab is active. The
 * fragments or other code register those listeners through the public setters, and they must be
 * set before the user types on that tab.
 */
package com.taldevik.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taldevik.fragment.Fragment_cmpusup_HighSchool;
import com.taldevik.fragment.Fragment_cmpusup_applyfor;
import com.taldevik.fragment.Fragment_cmpusup_university;
import com.taldevik.giftfly.R;
import com.taldevik.view.IgnoreEmojiEditext;
import com.taldevik.widget.OnBackHighSchoolString;
import com.taldevik.widget.OnBackuniversitySchoolString;

/**
 * 校园创业
 */

public class CampusUpbusinessActivity extends SuperActivity implements View.OnClickListener {
    //高中学校
    private Button btn_HighSchool;
    //大学学校
    private Button btn_university;
    //申请创业金
    private Button btn_applyfor_business;
    //搜索
    private LinearLayout Ly_search;
    private TextView tvtitle;
    //输入框
    private IgnoreEmojiEditext edit_search;
    private Fragment_cmpusup_HighSchool fragment_cmpusup_highSchool;
    private Fragment_cmpusup_university fragment_cmpusup_universityl;
    private Fragment_cmpusup_applyfor fragment_cmpusup_applyfor;
    /**
     * Indexed by tab: 0 is high school, 1 is university and 2 is the funds application. Both index
     * and currentTabIndex hold positions in this array.
     */
    private Fragment[] fragments;
    //当前显示的位置
    private int currentTabIndex;
    //要进入的位置
    private int index;
    //高中学校
    public OnBackHighSchoolString onBackHighSchoolString;
    //大学学校
    public OnBackuniversitySchoolString onBackuniversitySchoolString;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_cmpusupbusiness;
    }

    @Override
    public String setTitle() {
        return "选择学校";
    }

    @Override
    public void initActivityBody() {
        // Views are looked up before listeners are attached, hence initView comes before
        // initEvent.
        initView();
        initEvent();
    }

    public void initEvent() {
        btn_HighSchool.setOnClickListener(this);
        btn_university.setOnClickListener(this);
        btn_applyfor_business.setOnClickListener(this);
    }

    public void initView() {
        btn_HighSchool = (Button) findViewById(R.id.btn_HighSchool);
        btn_university = (Button) findViewById(R.id.btn_university);
        btn_applyfor_business = (Button) findViewById(R.id.btn_applyfor_business);
        btn_HighSchool.setText("高中");
        btn_university.setText("大学");
        btn_applyfor_business.setText("申请创业金");
        tvtitle = (TextView) findViewById(R.id.tvtitle);
        Ly_search = (LinearLayout) findViewById(R.id.Ly_search);
        edit_search = (IgnoreEmojiEditext) findViewById(R.id.edit_search);
        fragment_cmpusup_highSchool = new Fragment_cmpusup_HighSchool();
        fragment_cmpusup_universityl = new Fragment_cmpusup_university();
        fragment_cmpusup_applyfor = new Fragment_cmpusup_applyfor();
        fragments = new Fragment[]{
                fragment_cmpusup_highSchool,
                fragment_cmpusup_universityl,
                fragment_cmpusup_applyfor
        };
        //设置文字的颜色
        btn_HighSchool.setSelected(true);
        btn_HighSchool.setTextColor(getResources().getColor(R.color.red4));
        // Starts on the high-school tab: only that fragment is added at first, which matches
        // currentTabIndex and index both starting at 0.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_cmpusupbusiness,
                fragment_cmpusup_highSchool).show(fragment_cmpusup_highSchool).commit();
        // The watcher forwards each edit to a registered listener, so that listener has to exist
        // before typing begins.
        edit_search.addTextChangedListener(mTextWatcher);
    }

    /*
        * 输入框的监听事件
        */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;// 监听前的文本
        private int editStart;// 光标开始位置
        private int editEnd;// 光标结束位置

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            // Keeps the text as seen before the edit; afterTextChanged checks its length.
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Tab 0 forwards to the high-school listener and tab 1 to the university listener. On
            // the funds tab (2) the text is forwarded nowhere.
            if (index == 0) {
                onBackHighSchoolString.OnBackHighSchoolString(s.toString());
            } else if (index == 1) {
                onBackuniversitySchoolString.OnBackuniversitySchoolString(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = edit_search.getSelectionStart();
            editEnd = edit_search.getSelectionEnd();
            // Past 15 characters, a toast warns the user and the character just before the cursor
            // is removed, from editStart - 1 to editEnd. Putting the text back with setText runs
            // this watcher again, so the shortened text is also forwarded.
            if (temp.length() > 15) {
                Toast.makeText(CampusUpbusinessActivity.this, "你输入的字数已经超过了限制！",
                        Toast.LENGTH_SHORT).show();
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                edit_search.setText(s);
                edit_search.setSelection(tempSelection);
            }

        }
    };

    /*
   * 点击高中 或者大学 或者申请创业金的时候管理Fragment
   */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_HighSchool:
                // Styling changes only when this tab is not already selected. The selected button
                // gets red4 text and the others white, and the search bar shows only for the two
                // school tabs.
                if (!btn_HighSchool.isSelected()) {
                    tvtitle.setText("选择学校");
                    Ly_search.setVisibility(View.VISIBLE);
                    btn_HighSchool.setSelected(true);
                    btn_HighSchool.setTextColor(getResources().getColor(R.color.red4));
                    btn_university.setSelected(false);
                    btn_university.setTextColor(getResources().getColor(R.color.white));
                    btn_applyfor_business.setSelected(false);
                    btn_applyfor_business.setTextColor(getResources().getColor(R.color.white));
                }
                index = 0;
                break;
            case R.id.btn_university: // 大学
                if (!btn_university.isSelected()) {
                    tvtitle.setText("选择学校");
                    Ly_search.setVisibility(View.VISIBLE);
                    btn_HighSchool.setSelected(false);
                    btn_HighSchool.setTextColor(getResources().getColor(R.color.white));
                    btn_university.setSelected(true);
                    btn_university.setTextColor(getResources().getColor(R.color.red4));
                    btn_applyfor_business.setSelected(false);
                    btn_applyfor_business.setTextColor(getResources().getColor(R.color.white));
                }
                index = 1;
                break;
            case R.id.btn_applyfor_business:
                // 申请创业金
                if (!btn_applyfor_business.isSelected()) {
                    tvtitle.setText("申请创业金");
                    Ly_search.setVisibility(View.GONE);
                    btn_HighSchool.setSelected(false);
                    btn_HighSchool.setTextColor(getResources().getColor(R.color.white));
                    btn_university.setSelected(false);
                    btn_university.setTextColor(getResources().getColor(R.color.white));
                    btn_applyfor_business.setSelected(true);
                    btn_applyfor_business.setTextColor(getResources().getColor(R.color.red4));
                }
                index = 2;
                break;
            default:
                break;
        }
        // Fragments are added to the container on their first visit and afterwards only hidden or
        // shown, so each keeps its state. For example, going from high school (0) to funds (2)
        // hides fragment 0, adds and shows fragment 2, and currentTabIndex becomes 2. A click on
        // the current tab skips the transaction.
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager()
                    .beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fragment_cmpusupbusiness, fragments[index]);
            }
            trx.show(fragments[index]).commit();
        }
        currentTabIndex = index;
    }

    /**
     * 设置监听，用来接收高中点击时的数据
     */
    public void setOnBackHighSchoolString(OnBackHighSchoolString onBackHighSchoolString) {
        // Only one listener is kept, so a later call replaces the earlier one.
        this.onBackHighSchoolString = onBackHighSchoolString;
    }

    /**
     * 设置监听，用来接收大学点击时的数据
     */
    public void setOnBackuniversitySchoolString(OnBackuniversitySchoolString onBackuniversitySchoolString) {
        // Same single-listener rule as the high-school setter, here for the university tab's
        // search text.
        this.onBackuniversitySchoolString = onBackuniversitySchoolString;
    }

}
