/*
 * Lets the member contribute to a gift collection for one gift. initActivityBody finds the views
 * and reads the gift from the SB intent extra, plus giftname and salePrice. It shows the name,
 * spec, image and formatted price, a date range from today to seven days later, and a live count
 * of remark characters. init loads the member id and mobile from preferences and attaches the
 * submit listener. savaClFunding sends the gift id, member, mobile, shown amount and remark to the
 * server.
 */
package com.taldevik.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.bean.SendfriendBean;
import com.taldevik.bean.UserBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.MathsUtil;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ParticipationCouliActivity extends SuperActivity implements View.OnClickListener {

    private String memberid;
    private String salePrice;
    private SharedPreferencesUtil spUtil;
    private UserBean userBean;
    private String Moblie;
    private String giftDetailId;
    private String Gdname;
    private String Color;
    private String Pic;
    private ImageView iv_shopping;
    private String giftname;
    private Button btnSubmit;
    private Button btn_right;
    TextView tvCoulinum;

    //备注
    EditText editRemark;
//设置默认时间
    String Newdate = "";
    TextView tv_time;//时间
    TextView text_num;//文字个数
    //商品名称
    private TextView pay_title;
    //商品规格
    private TextView pay_norms;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_participation_couli;
    }

    @Override
    public void initActivityBody() {
        pay_title = (TextView) findViewById(R.id.pay_title);
        tvCoulinum = (TextView) findViewById(R.id.tv_coulinum);
        editRemark = (EditText) findViewById(R.id.edit_remark);
        pay_norms = (TextView) findViewById(R.id.pay_norms);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btn_right = (Button) findViewById(R.id.btn_right);
        tv_time = (TextView) findViewById(R.id.tv_time);
        text_num = (TextView) findViewById(R.id.text_num);
        iv_shopping = (ImageView) findViewById(R.id.iv_shopping);
        Newdate = Utils.dateFormat.format(new Date());

        // The SB extra must be a SendfriendBean; its spic, color, giftid and size feed the image,
        // the spec text and the later request.
        SendfriendBean senfbean = (SendfriendBean) getIntent().getSerializableExtra("SB");
        Log.i("senddsds", senfbean.getGiftid() + "");
        this.Pic = senfbean.getSpic();
        this.Color = senfbean.getColor();
        this.giftDetailId = senfbean.getGiftid();
        this.Gdname = senfbean.getSize();
        giftname = getIntent().getStringExtra("giftname");
        salePrice = getIntent().getStringExtra("salePrice");

        btn_right.setVisibility(View.GONE);
        pay_title.setText("礼物名称：" + giftname);
        pay_norms.setText("礼物规格：" + Gdname + Color);
        GiftApp.getInstance().loadImageWithMode(this, Pic, iv_shopping, GiftApp.MODE_NORMAL);

        // init must run after btnSubmit is found above, since it attaches the click listener to
        // that button.
        init();

        // salePrice is parsed as a double here, so a missing or non-numeric extra throws. The
        // result becomes the text of tvCoulinum, which savaClFunding later sends as the amount.
        String money = MathsUtil.toIntString(Double.parseDouble(salePrice), 2);
        this.tvCoulinum.setText(money);
        ButterKnife.inject(this);
        // The end date comes back as MM-dd and has its dashes swapped for dots before it is shown
        // after the start date from Utils.monthDayFormat.
        String endTime = beforNumberDay(new Date(), 7);
        String startTime = Utils.monthDayFormat.format(new Date());
        String end=endTime.replaceAll("-",".");
        tv_time.setText(startTime +"-"+ end);

        editRemark.addTextChangedListener(watcher);
    }

    private TextWatcher watcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Shows the remark's current length; an empty field shows 0.
        @Override
        public void afterTextChanged(Editable s) {
            if(s.length()>0){
                text_num.setText(String.valueOf(s.length()));
            }else{
                text_num.setText("0");
            }

        }
    };

    /**
     * 给定日期加上n天后的日期，格式为MM-dd
     */
    public String beforNumberDay(Date date, int n) {
        // Adds n days through DAY_OF_YEAR, so Calendar carries over into the next month or year,
        // and a negative n moves back. Only month and day are formatted, so the year is dropped.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_YEAR, n);
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        return sdf.format(cal.getTime());
    }

    @Override
    public String setTitle() {
        return "参与筹礼";
    }

    /**
     * 设置点击监听
     */
    public void setOnclick() {
        // Only btnSubmit is wired to onClick, so the switch there sees just that id.
        this.btnSubmit.setOnClickListener(this);

    }

    /**
     * 初始化一些数据
     */
    public void init() {
        // Reads the member id and the saved user's login mobile; both go into the request that
        // savaClFunding sends.
        spUtil = SharedPreferencesUtil.getInstance(this);
        this.memberid = spUtil.getString("MEMBERID");
        userBean = spUtil.getUser();
        Moblie = userBean.getLOGIN().getMobile();
        this.setOnclick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                savaClFunding();
                break;
        }
    }

    public void savaClFunding() {
        // The amount is the formatted price text from tvCoulinum, not salePrice itself, and the
        // remark may be empty.
        ApiClient.INSTANCE.savaClFunding(giftDetailId, memberid, Moblie, tvCoulinum.getText().toString(), editRemark.getText().toString(), new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
                // The loading dialog opened here is closed on every outcome: by onFailure, by a
                // non-SUCCESS STATUS, or by dismissLoadingAndFinish on success.
                GiftApp.getInstance().showLoading("正在发布...", ParticipationCouliActivity.this);
            }

            @Override
            public void onFailure(String error) {
                ToastUtils.showToast(ParticipationCouliActivity.this, error);
                GiftApp.getInstance().dismissLoading();
            }

            @Override
            public void onSuccess(String t) {
              String str=JsonExplain.getString(t, "STATUS");
                if (str.equals("SUCCESS")){
                    ToastUtils.showToast(ParticipationCouliActivity.this, "筹礼发布成功，快去我的筹礼中查看吧");
                    GiftApp.getInstance().dismissLoadingAndFinish(ParticipationCouliActivity.this);
                }else {
                    ToastUtils.showToast(ParticipationCouliActivity.this, "筹礼失败!");
                    GiftApp.getInstance().dismissLoading();
                }

            }
        });
    }
}
