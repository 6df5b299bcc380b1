/*
 * Collects a sponsorship application and posts it through OkHttpUtils. The fields are company
 * name, a certificate upload, a theme text, a demand plan, head count, activity time, contact
 * person and phone. Three rows open child screens with startActivityForResult, and
 * onActivityResult stores what they return and marks the row as filled. The head count arrives
 * through CallBackStrin from a dialog. The submit button checks the fields in a fixed order, shows
 * a toast for the first one missing or invalid, and sends only when all pass.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevik.giftfly.R;
import com.taldevik.utils.Constant;
import com.taldevik.utils.DateTimePickDialogUtil;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.utils.Utils;
import com.taldevik.utils.upload_download_file.OkHttpUtils;
import com.taldevik.widget.AuthenticationActivity;
import com.taldevik.widget.Dialogpopulation;
import com.taldevik.widget.OnCallBackString;

import java.util.Date;

/**
 * 赞助管理--申请赞助信息页面
 *
 */
public class SponsorActivity extends SuperActivity implements View.OnClickListener,OnCallBackString

{


	private Button btnSubmit;
	private SharedPreferencesUtil preferencesUtil;
	private TextView tv_population;
	private Button btn_right2,btn_right;
	private TextView tv_time,tv_Demand,tv_imgcar,tv_theme;
	private EditText edit_people,edit_phone,edit_company_name;
	private RelativeLayout RL_population,RL_Activitytime,RL_Carpic,RL_Demand_plan,RL_theme;
	/**
	 * Picpaths, Theme and Demandplan stay null until their child screen returns, and the submit
	 * checks test them for null. memberid is read once in initView.
	 */
	private String memberid,Picpaths,peoplenum,Demandplan,Theme;

	@Override
	public int setActivityContentLayoutId()
	{
		return R.layout.activity_sponsor;
	}

	@Override
	public String setTitle()
	{
		return "申请赞助信息";

	}
	@Override
	public void CallBackStrin(Bundle bundle) {
		// The head-count dialog calls back with the chosen value under "num". It is kept in
		// peoplenum for the request and shown with a trailing space.
		peoplenum = bundle.getString("num");
		tv_population.setText(peoplenum+" ");

	}

	@Override public void initActivityBody()
	{
		initView();
	}

	public void initView()
	{
		btn_right2 = (Button) findViewById(R.id.btn_right2);
		btn_right2.setVisibility(View.GONE);
		btnSubmit = (Button) findViewById(R.id.btnSubmit);
		tv_population = (TextView) findViewById(R.id.tv_population);


		tv_time = (TextView) findViewById(R.id.tv_time);

		btn_right = (Button) findViewById(R.id.btn_right);
		tv_Demand = (TextView) findViewById(R.id.tv_Demand);
		edit_company_name = (EditText) findViewById(R.id.edit_company_name);
		preferencesUtil = SharedPreferencesUtil.getInstance(SponsorActivity.this);
		tv_imgcar = (TextView) findViewById(R.id.tv_imgcar);
		RL_Carpic = (RelativeLayout) findViewById(R.id.RL_Carpic);
		edit_people = (EditText) findViewById(R.id.edit_people);
		edit_phone = (EditText) findViewById(R.id.edit_phone);
		tv_theme = (TextView) findViewById(R.id.tv_theme);
		RL_population = (RelativeLayout) findViewById(R.id.RL_population);
		RL_Activitytime = (RelativeLayout) findViewById(R.id.RL_Activitytime);
		RL_Demand_plan = (RelativeLayout) findViewById(R.id.RL_Demand_plan);
		// The member id comes from shared preferences under "MEMBERID". This screen keeps the
		// value read here for the rest of its life.
		memberid = preferencesUtil.getString("MEMBERID");
		RL_theme = (RelativeLayout) findViewById(R.id.RL_theme);
		btn_right.setVisibility(View.GONE);
		RL_Demand_plan.setOnClickListener(this);
		RL_Carpic.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
		RL_theme.setOnClickListener(this);
		RL_Activitytime.setOnClickListener(this);
		RL_population.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each child screen is matched by a request/result code pair: 12/1414 for the demand plan,
		// 11/1313 for the theme and 10/1212 for the certificates. The field keeps whatever string
		// came back, even an empty one. The label changes to filled only when that string is
		// non-empty.
		if (requestCode==12&&resultCode==1414){
			Demandplan = data.getStringExtra("Demandplan");
			if (Demandplan!=null&&!Demandplan.isEmpty()) {
				tv_Demand.setText("已填写 ");
			}
		}
		if (requestCode==11&&resultCode==1313){
			Theme = data.getStringExtra("Theme");
            if (Theme!=null&&!Theme.isEmpty()) {
				tv_theme.setText("已填写 ");
			}
		}
		switch (requestCode){
			case 10://证件上传返回
				switch (resultCode){
					case 1212:
						Picpaths = data.getStringExtra("Picpaths");
						if (Picpaths!=null&&!Picpaths.isEmpty()) {
							tv_imgcar.setText("已填写 ");
						}
				}
		}
	}


	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnSubmit:
				// Checks run in this order and stop at the first failure with its own toast:
				// company name, certificates, theme, demand plan, head count, time, contact
				// person, phone present, then phone format. Passing all nine calls saveSponsor.
				if (!edit_company_name.getText().toString().isEmpty()&&edit_company_name.getText().toString()!=null) {
					if (Picpaths==null){
						ToastUtils.showToast(this, "请上传证件");
						break;
					}
					if(Theme == null) {
						ToastUtils.showToast(this, "请填写活动介绍及介绍");
						break;
					}
					if (Demandplan==null){
						ToastUtils.showToast(this,"请填写需求方案");
						break;
					}
					// Head count and time are validated by the text their labels show. The head
					// count actually sent is peoplenum from the dialog callback.
					if (!tv_population.getText().toString().isEmpty()&&tv_population.getText().toString()!=null) {

						if (!tv_time.getText().toString().isEmpty()&&tv_time.getText().toString()!=null) {

							if (!edit_people.getText().toString().isEmpty()&&edit_people.getText().toString()!=null) {
								if (!edit_phone.getText().toString().isEmpty()&&edit_people.getText().toString()!=null) {
									if (Constant.isMobileNumber(edit_phone.getText().toString())){
										// The theme text is sent as activityname, the certificate
										// paths as papers, and the time label's text as
										// createtime.
										saveSponsor(memberid,Theme,edit_company_name.getText().toString(), Picpaths,peoplenum,Demandplan,tv_time.getText().toString(), edit_people.getText().toString(), edit_phone.getText().toString(),
												"http://www.api.example/app/web/sponsor/saveSponsor.do ");
									}else {
										ToastUtils.showToast(SponsorActivity.this, "请输入正确的手机号码");
									}
								}
								else {
									ToastUtils.showToast(SponsorActivity.this, "请输入联系方式");
								}
							} else {
								ToastUtils.showToast(SponsorActivity.this, "请输入联系人");
							}
						}else {
							ToastUtils.showToast(SponsorActivity.this,"请选择活动时间");
						}
					} else {
						ToastUtils.showToast(SponsorActivity.this, "请填写活动人数");
					}
				} else {
					ToastUtils.showToast(SponsorActivity.this, "请输入发起人名称");
				}
				break;

				case R.id.RL_Carpic:

					Intent intent = new Intent(SponsorActivity.this, AuthenticationActivity.class);
					// The current value goes to each child screen so it can start from what was
					// already entered. It is null on the first visit.
					intent.putExtra("Picpath",Picpaths);
					startActivityForResult(intent, 10);

				break;
			case R.id.RL_theme:
				Intent intent3 = new Intent(SponsorActivity.this,ThemeActivity.class);
				intent3.putExtra("Theme",Theme);
				startActivityForResult(intent3, 11);

				break;
			case R.id.RL_Demand_plan:
				Intent intent7 = new Intent(SponsorActivity.this,DemandplanActivity.class);
				intent7.putExtra("Demandplan",Demandplan);
				startActivityForResult(intent7, 12);

				break;
			case R.id.RL_population://活动人数

				Dialogpopulation dialogpopulation = new Dialogpopulation();
				dialogpopulation.setBudle(SponsorActivity.this);
				dialogpopulation.show(getSupportFragmentManager(), "dilog");

				break;
			case R.id.RL_Activitytime://活动时间
				String currentTime = Utils.dateFormat.format(new Date());

				// The picker starts from the time already shown, or from the current time
				// formatted by Utils.dateFormat when the label is empty.
				if (!tv_time.getText().toString().isEmpty()&&tv_time!=null){
					new DateTimePickDialogUtil(SponsorActivity.this, tv_time.getText().toString()).showDialogForTextView(tv_time);
				}else {
					new DateTimePickDialogUtil(SponsorActivity.this, currentTime).showDialogForTextView(tv_time);
				}
				break;


		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * @param memberId 会员ID
	 * @param activityname 活动主题
	 * @param company_name 发起人名称
	 * @param papers 相关证件
	 * @param numberpeople 活动人数
	 * @param demand 需求方案
	 * @param createtime 活动时间
	 * @param contacts 联系人
	 * @param phone 联系电话
	 * @param url 提交地址
	 */

	public void saveSponsor(String memberId, String activityname, String company_name, String papers, String numberpeople, String demand
			, String createtime, String contacts, String phone, String url
	) {
	// The activity itself is passed as the callback object for the request, after the nine form
	// values and the URL.
	OkHttpUtils.getInstance().applySponsorship(memberId,activityname,company_name,papers,numberpeople,demand,createtime,contacts,phone,url,this);

	}


}
