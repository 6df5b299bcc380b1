/*
 * Shows the items and total of an order and pays it by WeChat, Alipay or wallet balance. initview
 * reads the list, order code, type and total from the intent, then wires the three checkboxes and
 * the pay row to onClick. Ticking one box unticks the other two. Pressing the pay row hands the
 * order to the WeChat or Alipay screen, or calls getPayByBalance. getPayByBalance posts to the
 * balance endpoint and then opens the orders screen unless the type is GiftPack.
 */
package com.taldevik.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taldevik.adapter.PayAdapter;
import com.taldevik.alipay.PayDemoActivity;
import com.taldevik.bean.DefaultAddressBean;
import com.taldevik.bean.ShoppingCarBean;
import com.taldevik.bean.UserBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.giftfly.wxapi.WXPayEntryActivity;
import com.taldevik.twoproject.dialog.PayPasswordDialog;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.view.CustomDialog;

import java.io.Serializable;
import java.util.List;

public class PaymentDetails extends SuperActivity implements View.OnClickListener, PayPasswordDialog.ONPay {

	private Button	Btright;
	private ListView lv_pay;
	private PayAdapter payAdapter;
	private List<ShoppingCarBean.CarList> listObj;
	private String	sid;
	private String	Type;
	private String	orderCode;
	/**
	 * Total price string from the intent; it is shown with a ¥ prefix and sent as the amount for
	 * every method.
	 */
	private String	totalcount	= "0";
	private TextView tv_totalcount;//所需多少钱
	private CheckBox							cb_weatch;
	private CheckBox							cb_purse;
	private CheckBox							cb_zfb;
	private SharedPreferencesUtil				sputils;
	private UserBean							userBean;
	private String								memberid	= "";

	private PayPasswordDialog					passwordDialog;


	private DefaultAddressBean					mgBean;
	private int									Aid;
	private LinearLayout ok_pay_lay;

	/**
	 * Required by PayPasswordDialog.ONPay; this screen takes no action on it.
	 */
	@Override
	public void OKpay(String entry) {

	}

	/**
	 * Asks whether to set a payment password. Yes opens SettingPasswordActivity with request code
	 * 1, and onActivityResult only passes that result to the superclass.
	 */
	public void ShowPasswordAleart() {
		com.taldevik.view.CustomDialog.Builder builder = new CustomDialog.Builder(
				PaymentDetails.this);
		builder.setMessage("您还没有设置支付密码,是否设置?");
		builder.setTitle("");
		builder.setPositiveButton("是",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent();
						intent.setClass(PaymentDetails.this,
								SettingPasswordActivity.class);
						startActivityForResult(intent, 1);
						dialog.dismiss();

					}
				});
		builder.setNegativeButton("否",

		new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();

			}
		});
		builder.create().show();

	}

	// 零钱支付
	public void	getPayByBalance(String memberID,String orderCode,String	salePrice){
		// The pay row stays unclickable from the tap until a reply arrives, and every outcome here
		// re-enables it.
		ApiClient.INSTANCE.getData("memberID",memberID,"orderCode",orderCode,"salePrice",salePrice, " https://www.giftshop.example/HRTApp/web/orderInfor/payByBalance.do", new ApiClient.HttpCallBack() {
			@Override
			public void onStart() {
				showLoading("零钱支付中...");
			}

			@Override
			public void onFailure(String error) {
				closeLoading();
				ok_pay_lay.setClickable(true);
			}

			@Override
			public void onSuccess(String t) {
				String statu = JsonExplain.getString(t, "Mes");
				if (statu.equals("SUCCESS")) {
					ok_pay_lay.setClickable(true);
					ToastUtils.showToast(PaymentDetails.this, "支付成功");
					closeLoading();
					// Both outcomes call finishAllActivities before opening MyordersActivity, with
					// Flag 2 after a payment and Flag 1 after a failed one; a GiftPack type opens
					// nothing.
					GiftApp.getInstance().finishAllActivities();
						if (!Type.equals("GiftPack")) {
							Intent mIntent = new Intent();
							mIntent.setClass(PaymentDetails.this, MyordersActivity.class);
							mIntent.putExtra("Flag", 2);
							startActivity(mIntent);

						}

				} else {
					ok_pay_lay.setClickable(true);
					closeLoading();
					ToastUtils.showToast(PaymentDetails.this, "余额不足，支付失败");
					GiftApp.getInstance().finishAllActivities();
					if (!Type.equals("GiftPack")) {
						Intent intent1 = new Intent();
						intent1.setClass(PaymentDetails.this, MyordersActivity.class);
						intent1.putExtra("Flag", 1);
						startActivity(intent1);
					}								}
			}
		});
		}


	@Override
	public void initActivityBody() {
		initview();

	}

	public void initview() {
		GiftApp.getInstance().addActivity(this);
		sputils = SharedPreferencesUtil.getInstance(this);
		memberid = sputils.getString("MEMBERID");

		ok_pay_lay=(LinearLayout)findViewById(R.id.ok_pay_lay);
		tv_totalcount = (TextView) findViewById(R.id.tv_totalcount);
		cb_weatch = (CheckBox) findViewById(R.id.cb_weatch);//微信支付
		cb_purse = (CheckBox) findViewById(R.id.cb_purse);//零钱钱包支付
		cb_zfb = (CheckBox) findViewById(R.id.cb_zfb);//支付宝
		Btright = (Button) findViewById(R.id.btn_right);
		Btright.setVisibility(View.GONE);
		lv_pay = (ListView) findViewById(R.id.lv_pay);
		// The list extra is cast unchecked to ShoppingCarBean.CarList items. It feeds the adapter
		// and is passed on unchanged to the WeChat and Alipay screens.
		listObj = (List<ShoppingCarBean.CarList>) getIntent().getSerializableExtra("list");
		sid = getIntent().getStringExtra("sid");
		// Type is forwarded as State to the WeChat and Alipay screens and is compared with
		// GiftPack after a balance payment.
		Type = getIntent().getStringExtra("Type");
		orderCode = getIntent().getStringExtra("orderCode");

		totalcount = getIntent().getStringExtra("totalcount");
		payAdapter = new PayAdapter(this, listObj);
		lv_pay.setAdapter(payAdapter);
		tv_totalcount.setText("¥" + totalcount);

		setOnListener();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onClick(View v) {
		// A CheckBox toggles itself before this runs, so these cases only untick the others.
		// Tapping a ticked box unticks it and can leave no box selected.
		switch (v.getId()) {
		case R.id.cb_weatch:
			cb_zfb.setChecked(false);
			cb_purse.setChecked(false);
			break;
		case R.id.cb_zfb:
			cb_weatch.setChecked(false);
			cb_purse.setChecked(false);
			break;
		case R.id.cb_purse:
			cb_weatch.setChecked(false);
			cb_zfb.setChecked(false);

				break;
		case R.id.ok_pay_lay:


			// WeChat and Alipay get the same four extras (orderCode, totalcount, list and State);
			// only the target screen differs.
			if (cb_weatch.isChecked()) {
				Intent intent = new Intent();
				intent.setClass(this, WXPayEntryActivity.class);
				intent.putExtra("orderCode", orderCode);
				intent.putExtra("totalcount", totalcount);
				intent.putExtra("list", (Serializable) listObj);
				intent.putExtra("State", Type);
				startActivity(intent);

			} else if (cb_zfb.isChecked()) {
				Intent intent = new Intent();
				intent.putExtra("orderCode", orderCode);
				intent.putExtra("totalcount", totalcount);
				intent.putExtra("list", (Serializable) listObj);
				intent.putExtra("State", Type);
				intent.setClass(this, PayDemoActivity.class);
				startActivity(intent);

			} else if (cb_purse.isChecked()) {//零钱支付
				// Blocks repeat taps while the balance request is running.
				ok_pay_lay.setClickable(false);
				getPayByBalance(memberid,orderCode,totalcount);

			} else {
				// Reached when no box is ticked, so nothing is paid.
				ToastUtils.showToast(PaymentDetails.this, "请选择支付方式");
			}
			break;
		}
	}

	@Override
	public int	setActivityContentLayoutId() {
		return R.layout.activity_payment_details;
	}

	@Override
	public String setTitle() {
		return "支付";
	}

	/**
	 * Must run after initview has found these views, since it attaches listeners to them.
	 */
	public void setOnListener() {
		ok_pay_lay.setOnClickListener(this);
		cb_weatch.setOnClickListener(this);
		cb_zfb.setOnClickListener(this);
		cb_purse.setOnClickListener(this);
	}
}
