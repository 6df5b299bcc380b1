/*
 * Last step of binding a bank card. It takes the card number, ID number, cardholder and a
 * bank-info list from the intent, and takes the phone number from the user. The first entry of the
 * bank list supplies the bank name and card type shown on screen and the Bid sent to
 * BindingCarInfo. Submitting a phone number of exactly 11 characters starts the request, and a
 * loading dialog stays up until a response arrives. On STATUS SUCCESS the screen finishes, setting
 * RESULT_OK first when mark is "returngift". FLAG SUCCESS marks a first binding, which toasts the
 * reward read from GIVEHEART_BANK.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.taldevik.bean.CarInfoBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;

import java.util.List;

public class FilltobankMessageActivity extends SuperActivity implements View.OnClickListener{
	private List<CarInfoBean.JsonMapBean.BankcarsBean> bankcars;
	private TextView tv_Cardholder,tv_CardholderCardtype;
	private Button btn_right;
	private String Bankcard="";
	private String Idcard="";
	private String Cardholder="";
	private Button btnSubmit;
	private EditText edit_Phonenumber;
	/**
	 * "returngift" makes a successful binding set RESULT_OK before finishing; any other value, or
	 * none, finishes without setting a result.
	 */
	private String mark;
	private SharedPreferencesUtil squtils;
	private String memberId="";
	@Override
	public void initActivityBody() {
		mark=getIntent().getStringExtra("mark");
		initView();
	}

	public void initView(){
		squtils=SharedPreferencesUtil.getInstance(this);
		Bankcard=getIntent().getStringExtra("Bankcard");
		Idcard=getIntent().getStringExtra("Idcard");
		// Only element 0 of this list is ever used, both for display and for the Bid sent when
		// binding.
		bankcars = (List<CarInfoBean.JsonMapBean.BankcarsBean>) getIntent().getSerializableExtra("bankcars");
	    // Defaults to "" if no member id is stored.
	    memberId=squtils.getString("MEMBERID","");
		Cardholder=getIntent().getStringExtra("Cardholder");
		btn_right=(Button) findViewById(R.id.btn_right);
		btn_right.setVisibility(View.GONE);
		edit_Phonenumber= (EditText) findViewById(R.id.edit_Phonenumber);
		tv_Cardholder=(TextView) findViewById(R.id.tv_Cardholder);
		tv_CardholderCardtype=(TextView) findViewById(R.id.tv_CardholderCardtype);
		btnSubmit = (Button) findViewById(R.id.btnSubmit);
		btnSubmit.setOnClickListener(this);
		// An empty list leaves both labels as the layout defines them.
		if (bankcars.size()!=0){
			tv_Cardholder.setText(bankcars.get(0).getBankName());
			tv_CardholderCardtype.setText(bankcars.get(0).getCardType());
		}
	}
	@Override
	public String setTitle() {
		
		return "填写银行卡信息";
	}
	public void BindingCarInfo() {
		if (bankcars!=null){
			// Bid is turned into text by concatenation, e.g. 5 becomes "5".
			ApiClient.INSTANCE.BindingCarInfo(
					bankcars.get(0).getBid()+"",
					memberId,Bankcard,Idcard,
					Cardholder,edit_Phonenumber.getText().toString(), new ApiClient.HttpCallBack() {
				@Override
				public void onStart() {
					// Every later path closes this dialog: both success branches, the non-SUCCESS
					// status branch and onFailure.
					showLoading("正在绑定...");


				}

				@Override
				public void onSuccess(String response) {
					String status = JsonExplain.getString(response, "STATUS");
					// A non-SUCCESS status closes the dialog and stays on this screen, so the user
					// can submit again.
					if (status.equals("SUCCESS")){
						String give= JsonExplain.getString(response, "GIVEHEART_BANK");
						String flag= JsonExplain.getString(response, "FLAG");
						// The first binding toasts the reward amount read from GIVEHEART_BANK.
						if(flag.equals("SUCCESS")){//首次绑定返回
							// Comparing only after the null check keeps a missing "mark" extra on
							// the plain finish path.
							if (mark != null && mark.equals("returngift")) {
								setResult(RESULT_OK, null);
								closeLoading();
								finish();
							}else {
								closeLoading();
								finish();
							}
							ToastUtils.showToast(FilltobankMessageActivity.this, "第一次绑定银行卡赠送"+ give +"爱心");
						}else{
							ToastUtils.showToast(FilltobankMessageActivity.this, "绑定银行卡成功");
							if (mark != null && mark.equals("returngift")) {
								setResult(RESULT_OK, null);
								closeLoading();
								finish();
							}else {
								closeLoading();
								finish();
							}
						}
					}else{
						ToastUtils.showToast(FilltobankMessageActivity.this, "绑定银行卡失败");
						closeLoading();
					}

				}

				@Override
				public void onFailure(String errMsg) {
					closeLoading();
					ToastUtils.showToast(FilltobankMessageActivity.this, "绑定银行卡失败");
				}
			});
		}else{
			ToastUtils.showToast(this, "绑定银行卡失败");
		}

	}

	@Override
	public int setActivityContentLayoutId() {
		
		return R.layout.activity_filltobankmessage;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btnSubmit:
				// Only the length is checked, not the characters. A 10-character entry gets the
				// invalid-number toast, and any 11-character entry is sent.
				if(edit_Phonenumber.getText().toString().equals("")){
					ToastUtils.showToast(this, "请输入手机号码");
				}else if (edit_Phonenumber.getText().toString().length()==11){
					BindingCarInfo();
				}else{
					ToastUtils.showToast(this, "请输入有效的手机号码");
				}

				break;

			default:
				break;
		}
	}

}
