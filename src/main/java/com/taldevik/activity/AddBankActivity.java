/*
 * Collects a card holder's name, ID number and bank card number and starts binding the card.
 * Submitting first sends the card number to the server. Only when the reply status is "0" are the
 * local checks run, and only when they pass is a second request made for card details. A non-empty
 * result opens FilltobankMessageActivity. When that screen returns RESULT_OK, this screen passes
 * RESULT_OK to its own caller and closes.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.taldevik.bean.CarInfoBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.ToastUtils;
import com.taldevik.view.IgnoreEmojiEditext;

import java.io.Serializable;
import java.util.List;

/**
 * 添加银行卡
 * */
public class AddBankActivity extends SuperActivity implements View.OnClickListener {

	private Button btn_right;
	private Button btnSubmit;
	// 身份证号码
	private EditText edit_Idcard;
	// 持卡人
	private IgnoreEmojiEditext edit_Cardholder;
	// 银行卡号
	private IgnoreEmojiEditext edit_BankCardid;
	/**
	 * Card details from the last successful QueryCarInfo reply, handed to the next screen as an
	 * extra.
	 */
	private List<CarInfoBean.JsonMapBean.BankcarsBean> bankcars;
	/**
	 * Optional "mark" extra from the launching intent, null when absent; only the value
	 * "returngift" is forwarded to the next screen.
	 */
	private String mark;

	@Override
	public void initActivityBody() {
		mark = getIntent().getStringExtra("mark");
		initView();
		initEvent();
	}

	public void initEvent() {
		btnSubmit.setOnClickListener(this);
	}

	public void initView() {
		btn_right = (Button) findViewById(R.id.btn_right);
		btn_right.setVisibility(View.GONE);
		btnSubmit = (Button) findViewById(R.id.btnSubmit);
		edit_Idcard = (EditText) findViewById(R.id.edit_Idcard);
		edit_Cardholder = (IgnoreEmojiEditext) findViewById(R.id.edit_Cardholder);
		edit_BankCardid = (IgnoreEmojiEditext) findViewById(R.id.edit_BankCardid);
	}

	@Override
	public int setActivityContentLayoutId() {
		return R.layout.activity_addbank;
	}

	@Override
	public String setTitle() {
		return "添加银行卡";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSubmit:
			BankCardBound();
			break;
		}
	}

	/**
	 * The input checks run inside the success callback, so they take effect only after the server
	 * replies. onStart and onFailure are empty, so a failed request shows nothing.
	 */
	public void BankCardBound() {
		ApiClient.INSTANCE.BankCardBound(edit_BankCardid.getText().toString(),
				new ApiClient.HttpCallBack() {

					@Override
					public void onSuccess(String result) {
						String STATUS = JsonExplain.getString(result,
								"STATUS");
						// Empty fields are checked in the order holder, ID, card number, and only
						// the first empty one is reported.
						if (edit_Cardholder.getText().toString().equals("")) {
							ToastUtils
									.showToast(AddBankActivity.this, "请输入持卡人");
						} else if (edit_Idcard.getText().toString().equals("")) {
							ToastUtils.showToast(AddBankActivity.this,
									"请输入身份证号码");
						} else if (edit_BankCardid.getText().toString()
								.equals("")) {
							ToastUtils
									.showToast(AddBankActivity.this, "请输入银行卡号");
						} else {
							// Only status "0" goes on to the format checks. "1" reports the card
							// as already bound and "FAIL" reports an error. Any other status shows
							// nothing.
							if (STATUS.equals("0")) {
								// The returned instance is not used; the name and ID checks are
								// static methods of GiftApp.
								GiftApp.getInstance();
								if (GiftApp.isChineseOnly(edit_Cardholder
										.getText().toString())) {
									// The ID length chooses the validator: 15 characters use
									// isCarid15 and 18 use isCarid18. Any other length, such as a
									// 17-character entry, fails at once with the same message.
									if (edit_Idcard.getText().toString()
											.length() == 15) {
										if (isCarid15()) {
											QueryCarInfo();
										} else {
											ToastUtils.showToast(
													AddBankActivity.this,
													"请输入正确的身份证号码!");
										}
									} else if (edit_Idcard.getText()
											.toString().length() == 18) {
										if (isCarid18()) {
											QueryCarInfo();
										} else {
											ToastUtils.showToast(
													AddBankActivity.this,
													"请输入正确的身份证号码!");
										}
									} else {
										ToastUtils.showToast(
												AddBankActivity.this,
												"请输入正确的身份证号码!");
									}
								} else {
									ToastUtils.showToast(AddBankActivity.this,
											"请输入正确的持卡人");
								}
							} else if (STATUS.equals("1")) {
								ToastUtils.showToast(AddBankActivity.this,
										"已绑定的卡号");
							} else if (STATUS.equals("FAIL")) {
								ToastUtils.showToast(AddBankActivity.this,
										"发生异常");
							}
						}

					}

					@Override
					public void onStart() {
					}

					@Override
					public void onFailure(String result) {
					}
				});
	}

	/**
	 * On "SUCCESS" the whole reply is parsed into CarInfoBean. Here status "0" means the card type
	 * is not supported, which differs from its meaning in BankCardBound.
	 */
	public void QueryCarInfo() {
		ApiClient.INSTANCE.QueryCarInfo(
				edit_BankCardid.getText().toString(), new ApiClient.HttpCallBack() {

					@Override
					public void onSuccess(String result) {
						String STATUS = JsonExplain.getString(result,
								"STATUS");
						if (STATUS.equals("SUCCESS")) {
							CarInfoBean carinfo = JsonExplain.fromJson(result,CarInfoBean.class);
							bankcars = carinfo.getJsonMap().getBankcars();
							// An empty bankcars list leaves the screen as it is and shows no
							// message.
							if (bankcars.size() == 0) {

							} else {
								Intent intent = new Intent();
								intent.setClass(AddBankActivity.this,
										FilltobankMessageActivity.class);
								intent.putExtra("bankcars", (Serializable) bankcars);
								intent.putExtra("Bankcard", edit_BankCardid
										.getText().toString());
								intent.putExtra("Cardholder",
										edit_Cardholder.getText().toString());
								intent.putExtra("Idcard",
										edit_Idcard.getText().toString());
								// The null check comes first because the "mark" extra may be
								// missing.
								if (mark != null && mark.equals("returngift")) {
									intent.putExtra("mark", "returngift");
								}
								// onActivityResult ignores the request code and acts only on the
								// result code.
								startActivityForResult(intent, 1);
							}
						} else if (STATUS.equals("FAIL")) {
							ToastUtils.showToast(AddBankActivity.this, "失败");
						} else if (STATUS.equals("-1")) {
							ToastUtils.showToast(AddBankActivity.this, "卡号无效");
						} else if (STATUS.equals("0")) {
							ToastUtils
									.showToast(AddBankActivity.this, "不支持该卡种");
						}
					}

					@Override
					public void onStart() {
					}

					@Override
					public void onFailure(String result) {
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK from a launched screen is passed up and this screen closes, so a finished
		// bind returns straight to the caller.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	// 15位身份证校验
	public boolean isCarid15() {
		// Validates the current ID text; callers have already confirmed its length is 15.
		GiftApp.getInstance();
		return GiftApp.isValidIdCard15(edit_Idcard.getText().toString());
	}

	// 18位身份证校验
	public boolean isCarid18() {
		// Validates the current ID text; callers have already confirmed its length is 18.
		GiftApp.getInstance();
		return GiftApp.isValidIdCard18(edit_Idcard.getText().toString());
	}
}
