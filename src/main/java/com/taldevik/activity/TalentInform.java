/*
 * Lets a user report another member's post. onCreate reads ywId, memberId, mid, content and the
 * name from the intent and shows the name in color in the heading. Tapping a reason radio button
 * records reasonIndex and leaves only that button checked. Submit turns the index into a message
 * and posts it through Inform, which shows a toast on failure and closes the screen on success.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class TalentInform extends SuperActivity {
    TextView tvInformName;
    RadioButton RbtnJunkme;
    RadioButton RbtnFalsh;
    RadioButton RbtnIllegal;
    RadioButton RbtnObscenity;
    RadioButton RbtnOthers;
    EditText editElse;
    Button btnInform;
    /**
     * -1 until a reason is tapped; 0 to 3 pick an entry of cause, and 4 means the text typed in
     * editElse.
     */
    private int reasonIndex = -1;
    private String memberId;
    private String mid;
    private String ywId;
    /**
     * Value of the "content" extra, passed unchanged as the report's content parameter.
     */
    private String content;
    private String msg;
    /**
     * The order must match the reasonIndex values set in onClick for the first four buttons.
     */
    private static String[] cause = {"垃圾信息", "不实信息", "违法信息", "淫秽信息"};


    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_talentinform;
    }

    @Override
    public String setTitle() {
        return "举报";
    }

    @Override
    public void initActivityBody() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        Intent intent = getIntent();
        ywId = intent.getStringExtra("ywId");
        memberId = intent.getStringExtra("memberId");
        mid = intent.getStringExtra("mid");
        content = intent.getStringExtra("content");
        String name = intent.getStringExtra("name");
        // The name is wrapped in a font tag carrying the orang color value and parsed with
        // Html.fromHtml, so only the name is colored.
        String nameTo = "举报<font color='" + ContextCompat.getColor(this, (R.color.orang)) + "'>" + name + "</font>的动态";
        tvInformName.setText(Html.fromHtml(String.valueOf(nameTo)));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Rbtn_junkme:
                // Each reason branch checks its own button and clears the other four by hand, so
                // only one reason shows as checked.
                RbtnJunkme.setChecked(true);
                RbtnFalsh.setChecked(false);
                RbtnIllegal.setChecked(false);
                RbtnObscenity.setChecked(false);
                RbtnOthers.setChecked(false);
                // The free-text field is disabled for the fixed reasons and enabled only when the
                // others button is chosen.
                editElse.setEnabled(false);
                reasonIndex = 0;
                break;
            case R.id.Rbtn_falsh:
                RbtnJunkme.setChecked(false);
                RbtnFalsh.setChecked(true);
                RbtnIllegal.setChecked(false);
                RbtnObscenity.setChecked(false);
                RbtnOthers.setChecked(false);
                editElse.setEnabled(false);
                reasonIndex = 1;
                break;
            case R.id.Rbtn_Illegal:
                RbtnJunkme.setChecked(false);
                RbtnFalsh.setChecked(false);
                RbtnIllegal.setChecked(true);
                RbtnObscenity.setChecked(false);
                RbtnOthers.setChecked(false);
                editElse.setEnabled(false);
                reasonIndex = 2;
                break;
            case R.id.Rbtn_obscenity:
                RbtnJunkme.setChecked(false);
                RbtnFalsh.setChecked(false);
                RbtnIllegal.setChecked(false);
                RbtnObscenity.setChecked(true);
                RbtnOthers.setChecked(false);
                reasonIndex = 3;
                editElse.setEnabled(false);
                break;
            case R.id.Rbtn_others:
                RbtnJunkme.setChecked(false);
                RbtnFalsh.setChecked(false);
                RbtnIllegal.setChecked(false);
                RbtnObscenity.setChecked(false);
                RbtnOthers.setChecked(true);
                reasonIndex = 4;
                editElse.setEnabled(true);
                break;
            case R.id.btn_inform:
                // Submit does nothing while no reason is chosen, or when the message ends up
                // empty, e.g. the others button with a blank field.
                if (reasonIndex != -1) {
                    if (reasonIndex == 4) {
                        msg = editElse.getText().toString();
                    } else {
                        // For example, reasonIndex 2 sends the third cause entry as msg.
                        msg = cause[reasonIndex];
                    }
                    if (!TextUtils.isEmpty(msg)) {
                        Map<String, String> maps = new HashMap<>();
                        maps.put("ywid", ywId);
                        maps.put("memberid", memberId);
                        maps.put("mid", mid);
                        maps.put("msg", msg);
                        maps.put("content", content);
                        // ywcode is the fixed value "CYDL" for every report sent from this screen.
                        maps.put("ywcode", "CYDL");
                        Inform(maps, "http://server.example/HRTLWF.APP/service/infrom/saveInform.do");
                    }
                }
                break;
        }
    }

    /**
     * 举报
     */
    private void Inform(Map<String, String> maps, String address) {
        ApiClient.INSTANCE.getData(maps, address, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String error_msg) {
                // A failed request leaves the screen open, so the user can submit again.
                ToastUtils.showToast(TalentInform.this, "举报失败");
            }

            @Override
            public void onSuccess(String result) {
                // Only a SUCCESS status closes the screen; any other status leaves it open with no
                // message.
                if (JsonExplain.getString(result, "STATUS").equals("SUCCESS")) {
                    ToastUtils.showToast(TalentInform.this, "举报成功");
                    finish();
                }
            }
        });
    }
}
