/*
 * Shows the logged-in member's nickname, mobile, sex and birthday on a plain AppCompatActivity
 * page, read from the user saved in SharedPreferencesUtil.
 */
package com.taldevik.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.taldevik.bean.UserBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.SharedPreferencesUtil;

public class PersonInformation extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_information);
        // the member saved at login; the page keeps "未登录" when nobody is logged in
        UserBean user = SharedPreferencesUtil.getInstance(this).getUser();
        // Each field is filled from the user's LOGIN record; sex 0 shows 男 and any other value
        // shows 女.
        if (user != null) {
            ((TextView) findViewById(R.id.tv_info_name)).setText("昵称：" + user.getLOGIN().getMbrname());
            ((TextView) findViewById(R.id.tv_info_mobile)).setText("手机号：" + user.getLOGIN().getMobile());
            ((TextView) findViewById(R.id.tv_info_sex)).setText("性别：" + (user.getLOGIN().getSex() == 0 ? "男" : "女"));
            ((TextView) findViewById(R.id.tv_info_born)).setText("生日：" + user.getLOGIN().getBorn());
        }
    }
}
