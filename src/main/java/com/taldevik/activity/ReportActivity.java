/*
 * Lets the user report an item by choosing one of five reasons, the last of which takes free text.
 * The report goes through ApiClient.saveCircleInform together with the member id from preferences
 * and the typeid, Rmemberid and tableid extras from the starting intent. initActivityBody calls
 * initView, which finds the views and reads those values before initEvent attaches the click
 * listeners. onClick keeps the five radio buttons mutually exclusive by hand and records the
 * chosen reason in msg.
 */
package com.taldevik.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;

/**
 *  举报动态
 *
 */
public class ReportActivity extends  SuperActivity implements View.OnClickListener{

    private RadioButton rb_junk;
    private RadioButton rb_eroticism;
    private RadioButton rb_Illegal;
    private Button bt_right;
    private RadioButton rb_sterilitas;
    private RadioButton rb_else;
    private EditText edit_else;
    private Button btnSubmit;
    /**
     * Reason text sent with the report. It holds the label of the checked preset option, or, for
     * the free-text option, the text read from edit_else at submit.
     */
    private String msg;
    private String memberid;

    /**
     * Identify what is being reported. All three are read from the starting intent, and typeid
     * defaults to 0.
     */
    private int typeid;
    private String mid;
    private String tableid;

    private SharedPreferencesUtil preferencesUtil;

    @Override
    public int setActivityContentLayoutId() {
      return R.layout.activity_report;
    }

    @Override
    public String setTitle() {
        return  "举报";
    }

    @Override
    public void initActivityBody() {
      initView();
    }

    public void initEvent(){
        // The header's right button is hidden on this screen.
        bt_right.setVisibility(View.GONE);

        rb_junk.setOnClickListener(this);
        rb_eroticism.setOnClickListener(this);
        rb_Illegal.setOnClickListener(this);
        rb_sterilitas.setOnClickListener(this);
        rb_else.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // edit_else listens for clicks so it can show its cursor when tapped; the cursor starts
        // hidden.
        edit_else.setOnClickListener(this);
        edit_else.setCursorVisible(false);
    }
    public void initView() {
        preferencesUtil= SharedPreferencesUtil.getInstance(this);
        memberid= preferencesUtil.getString("MEMBERID");

        edit_else= (EditText) findViewById(R.id.edit_else);
        bt_right= (Button) findViewById(R.id.btn_right);
        btnSubmit= (Button) findViewById(R.id.btnSubmit);
        rb_junk= (RadioButton) findViewById(R.id.rb_junk);
        rb_eroticism= (RadioButton) findViewById(R.id.rb_eroticism);
        rb_Illegal= (RadioButton) findViewById(R.id.rb_Illegal);
        rb_sterilitas= (RadioButton) findViewById(R.id.rb_sterilitas);
        rb_else= (RadioButton) findViewById(R.id.rb_else);

        typeid=getIntent().getIntExtra("typeid",0);
        mid= getIntent().getStringExtra("Rmemberid");
        tableid=getIntent().getStringExtra("tableid");
        // The free-text box starts unfocusable, so it cannot be typed into until the free-text
        // option is chosen.
        edit_else.setFocusable(false);
        edit_else.setFocusableInTouchMode(false);
        initEvent();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnSubmit:

                // Submitting needs a choice. With the free-text option, empty text shows a prompt
                // instead of sending. With a preset option, msg already holds its label. With
                // nothing checked, the tap does nothing.
                if(rb_else.isChecked()){
                    msg= edit_else.getText().toString();
                    if(msg.equals("")){
                        ToastUtils.showToast(ReportActivity.this,"请输入举报内容");
                    }else{
                        saveCircleInform();
                    }
                }else if(rb_junk.isChecked()||rb_sterilitas.isChecked()||rb_Illegal.isChecked()||rb_eroticism.isChecked()){
                    saveCircleInform();
                }
                break;

            case R.id.rb_junk:
                // Each preset option checks itself, clears the other four, takes its own label as
                // msg and locks the text box again.
                rb_junk.setChecked(true);
                rb_else.setChecked(false);
                rb_eroticism.setChecked(false);
                rb_Illegal.setChecked(false);
                rb_sterilitas.setChecked(false);
                msg=  rb_junk.getText().toString();
                edit_else.setFocusable(false);
                edit_else.setFocusableInTouchMode(false);
                break;

            case R.id.rb_sterilitas:
                rb_junk.setChecked(false);
                rb_else.setChecked(false);
                rb_eroticism.setChecked(false);
                rb_Illegal.setChecked(false);
                rb_sterilitas.setChecked(true);
                msg=  rb_sterilitas.getText().toString();
                edit_else.setFocusable(false);
                edit_else.setFocusableInTouchMode(false);
                break;

            case R.id.rb_Illegal:
                rb_junk.setChecked(false);
                rb_else.setChecked(false);
                rb_eroticism.setChecked(false);
                rb_Illegal.setChecked(true);
                rb_sterilitas.setChecked(false);
                msg= rb_Illegal.getText().toString();
                edit_else.setFocusable(false);
                edit_else.setFocusableInTouchMode(false);
                break;

            case R.id.rb_eroticism:
                rb_junk.setChecked(false);
                rb_else.setChecked(false);
                rb_eroticism.setChecked(true);
                rb_Illegal.setChecked(false);
                rb_sterilitas.setChecked(false);
                msg= rb_eroticism.getText().toString();
                edit_else.setFocusable(false);
                edit_else.setFocusableInTouchMode(false);
                break;

            case R.id.rb_else:

                // Free text leaves msg as it is here and unlocks the box for typing. msg is read
                // from the box at submit.
                rb_junk.setChecked(false);
                rb_else.setChecked(true);
                rb_eroticism.setChecked(false);
                rb_Illegal.setChecked(false);
                rb_sterilitas.setChecked(false);
                edit_else.setFocusable(true);
                edit_else.setFocusableInTouchMode(true);

                break;

            case R.id.edit_else:
                // Shows the cursor on a tap into the box.
                edit_else.setCursorVisible(true);
                break;

            default:
                break;
        }
    }
    //存入举报消息
    public void saveCircleInform(){
        Log.i("GTF",msg+","+memberid+","+mid+tableid+","+typeid);
        // onStart shows a loading indicator, and both outcomes close it. Only a STATUS of SUCCESS
        // finishes the screen; any other result shows a failure toast and leaves the form open for
        // another try.
        ApiClient.INSTANCE.saveCircleInform(msg, memberid, String.valueOf(mid), tableid, String.valueOf(typeid), new ApiClient.HttpCallBack() {
            @Override
            public void onSuccess(String value) {
                String status="";
                status= JsonExplain.getString(value,"STATUS");
                if(status.equals("SUCCESS")){
                    ToastUtils.showToast(ReportActivity.this,"举报成功");
                    closeLoading();
                    finish();
                }else{
                    closeLoading();
                    ToastUtils.showToast(ReportActivity.this,"举报失败");
                }
            }

            @Override
            public void onFailure(String msg) {
                closeLoading();
                ToastUtils.showToast(ReportActivity.this,"举报失败");
            }

            @Override
            public void onStart() {
                showLoading("正在提交...");
            }
        });
    }

}
