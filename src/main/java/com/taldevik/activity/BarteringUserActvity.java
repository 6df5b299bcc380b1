/*
 * Hosts two user-centre tabs, personal and company, as fragments inside one container, and
 * switches between them by hiding the current fragment and showing the chosen one. Title-bar
 * buttons open a messages screen and a company-certification screen, and the menu layout closes
 * the activity. Both fragments report an id back through OnBack. Once an id is set, the back key
 * returns it with the selected tab index as the activity result. Setup must run view lookup before
 * listener wiring, because initEvent attaches listeners to views that initView finds.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldevik.fragment.UserCompanyFragment;
import com.taldevik.fragment.UserPersonageFragment;
import com.taldevik.giftfly.R;
import com.hyphenate.easeui.widget.OnBackSuccess;

/**类说明
*@packageName com.taldevik.activity
*@meno    以物换物 用户
*/
public class BarteringUserActvity extends SuperActivity implements View.OnClickListener, OnBackSuccess {
    private LinearLayout Ly_Personage, Ly_Company;
    private LinearLayout menulayout;
    private TextView tv_Personage, tv_Company;
    private Button btn_right2;
    private UserPersonageFragment userPersonageFragment;
    private UserCompanyFragment userCompanyFragment;
    /**
     * Position in fragments of the fragment now shown; it starts at 0 to match the personal
     * fragment added in initDate.
     */
    private int currentTabIndex;
    /**
     * Last value a fragment passed to OnBack; 0 means nothing has been reported yet.
     */
    private int id;
    /**
     * Tab picked by the last click: 0 for personal, 1 for company; it is also sent back in the
     * result.
     */
    private int index;
    /**
     * Order must match the index values, so slot 0 is the personal fragment and slot 1 the company
     * fragment.
     */
    private Fragment[] fragments;
    /**
     * Result code given to setResult when the back key returns an id.
     */
    private final int RESULT_OK_USER = 0x1f90;

    public BarteringUserActvity() {
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_barteringuser;
    }

    @Override
    public String setTitle() {
        return "用户中心";
    }

    @Override
    public void initActivityBody() {
        initView();
        initDate();
        initEvent();
    }

    public void initView() {
        Ly_Personage = (LinearLayout) findViewById(R.id.Ly_Personage);
        Ly_Company = (LinearLayout) findViewById(R.id.Ly_Company);
        menulayout = (LinearLayout) findViewById(R.id.menulayout);
        tv_Personage = (TextView) findViewById(R.id.tv_Personage);
        tv_Company = (TextView) findViewById(R.id.tv_Company);
        btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setText("消息");
        btn_right.setVisibility(View.VISIBLE);
        btn_right2 = (Button) findViewById(R.id.btn_right2);
        btn_right2.setText("企业认证");
        btn_right2.setVisibility(View.VISIBLE);
        // Highlights the personal tab so the labels match the fragment that initDate shows first.
        setPersonaTextColorSize();

    }

    public void initDate() {
        userPersonageFragment = new UserPersonageFragment();
        userCompanyFragment = new UserCompanyFragment();
        fragments = new Fragment[]{userPersonageFragment, userCompanyFragment};
        userPersonageFragment.setOnBackSuccess(this);
        userCompanyFragment.setOnBackSuccess(this);
        // Only the personal fragment is added at startup; TanIndex adds the company fragment the
        // first time that tab is chosen.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_user_bartering, userPersonageFragment).show(userPersonageFragment).commit();
    }

    public void initEvent() {
        Ly_Company.setOnClickListener(this);
        Ly_Personage.setOnClickListener(this);
        menulayout.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        btn_right2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menulayout:
                // Closes without calling setResult, unlike the back-key path.
                finish();
                break;
            case R.id.btn_right:
                startActivity(new Intent(this, BarteringMessageActivity.class));
                break;
            case R.id.btn_right2:
                startActivity(new Intent(this, CompanyApproveActivity.class));
                break;
            case R.id.Ly_Personage:
                // index must be set before TanIndex, which reads it to choose the fragment to
                // show.
                index = 0;
                setPersonaTextColorSize();
                TanIndex();
                break;
            case R.id.Ly_Company:
                index = 1;
                setCompanyTextColorSize();
                TanIndex();
                break;
        }
    }

    /**
     * Runs hide, optional add and show in one transaction, then records the new current tab. For
     * example, the first tap on Company has currentTabIndex 0 and index 1, so it hides the
     * personal fragment, adds the company one and shows it. Tapping the tab already shown hides
     * and shows the same fragment in one commit.
     */
    public void TanIndex() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(fragments[currentTabIndex]);
        // 判断是否添加
        if (!fragments[index].isAdded()) {
            ft.add(R.id.fragment_user_bartering, fragments[index]);
        }
        ft.show(fragments[index]).commit();
        currentTabIndex = index;
    }


    @Override
    public void OnBack(int id) {
        // Only stored here; onKeyDown reads it when the back key is pressed.
        this.id = id;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While no fragment has called OnBack, id stays 0 and any key passes through with no
        // result. Once it is set, the back key sets the result and finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && id != 0) {
            Intent i = new Intent();
            i.putExtra("id", id);
            i.putExtra("index", index);
            setResult(RESULT_OK_USER, i);
            finish();
        }
        // super.onKeyDown still runs after finish, so the base class sees every key, including the
        // back key that returned a result.
        return
                super.onKeyDown(keyCode, event);
    }

    /**
     * The selected tab's label is white at size 20 and the other is gray at size 16;
     * setPersonaTextColorSize applies the mirror image.
     */
    public void setCompanyTextColorSize() {

        tv_Personage.setTextColor(getResources().getColor(R.color.gray_787878));
        tv_Personage.setTextSize(16);
        tv_Company.setTextColor(getResources().getColor(R.color.white));
        tv_Company.setTextSize(20);

    }

    public void setPersonaTextColorSize() {
        tv_Personage.setTextColor(getResources().getColor(R.color.white));
        tv_Personage.setTextSize(20);
        tv_Company.setTextColor(getResources().getColor(R.color.gray_787878));
        tv_Company.setTextSize(16);
    }

}
