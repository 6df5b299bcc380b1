/*
 * Checkout page for shopping-cart items: shows the passed items and total, loads the member's
 * default delivery address, and creates an order. The caller passes "list", "sid" and "totalcount"
 * in the intent. Aid holds the chosen address id and is shared by three parts: the default-address
 * response, the address picker result, and the physical-goods click, which refuses to order while
 * Aid is 0. Both order buttons call getOrderID. On a non-empty orderCode they open PaymentDetails
 * with the same extras plus a Type of "Matter" or "GiftPack". Address changes go through
 * AddressMgActivity with request code 15 and are accepted only with result code 1.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taldevik.adapter.PayAdapter;
import com.taldevik.bean.DefaultAddressBean;
import com.taldevik.bean.ShoppingCarBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;

import java.io.Serializable;
import java.util.List;

public class DisposeActivity extends SuperActivity implements android.view.View.OnClickListener{
	private LinearLayout GiftPack_lay,matter_layout,ok_pay_lay,layout_address,addAddres_lay;
	private ListView lv_dispose;
	private PayAdapter payAdapter;
	private TextView tv_totalcount,tv_name,tv_number,tv_shipping_address;
	private List<ShoppingCarBean.CarList> listObj;
	private DefaultAddressBean mgBean;
	private SharedPreferencesUtil preferencesUtil;
	private String sid,totalcount,orderCode;
	private String memberid;
	/**
	 * 0 means no address chosen yet; set from the default-address response or from the picker
	 * result.
	 */
	private int Aid;
	private Button Btright;
	
	
	/**
	 * Last address returned by the picker; starts as "" so the Receiver checks in ifHaveAddress
	 * work before any pick.
	 */
	private String Receiver="",Province= "",Area="",City="",Mobile="",Address="";
	@Override
	public void initActivityBody() {
		initView();	
	}
	public void initView(){
		GiftApp.getInstance().addActivity(this);
		preferencesUtil=SharedPreferencesUtil.getInstance(this);
		memberid=preferencesUtil.getString("MEMBERID");
		tv_totalcount=(TextView)findViewById(R.id.tv_totalcount);
		Btright=(Button)findViewById(R.id.btn_right);
		Btright.setVisibility(View.GONE);
		// The caller must put a Serializable List<ShoppingCarBean.CarList> under "list"; it is
		// shown here and forwarded to PaymentDetails.
		listObj=(List<ShoppingCarBean.CarList>) getIntent().getSerializableExtra("list");
		sid=getIntent().getStringExtra("sid");
		totalcount=getIntent().getStringExtra("totalcount");
		
		tv_name=(TextView) findViewById(R.id.tv_names);
		tv_number=(TextView) findViewById(R.id.tv_number);
		tv_shipping_address=(TextView) findViewById(R.id.tv_shipping_address);
		layout_address=(LinearLayout) findViewById(R.id.layout_address);
		addAddres_lay=(LinearLayout) findViewById(R.id.addAddres_lay);
		lv_dispose=(ListView) findViewById(R.id.lv_dispose);
		payAdapter=new PayAdapter(this, listObj);
		matter_layout=(LinearLayout) findViewById(R.id.matter_layout);
		GiftPack_lay=(LinearLayout) findViewById(R.id.GiftPack_lay);
		lv_dispose.setAdapter(payAdapter);
		// totalcount is shown exactly as received after the yuan sign, e.g. "12.50" becomes
		// ¥12.50.
		tv_totalcount.setText("¥"+totalcount);
		setOnClick();
		ifHaveAddress();
	}
	public void getPaymentOrderID(){
		// Aid is sent as text, e.g. 37 becomes "37". The other blank arguments are sent as empty
		// strings.
		ApiClient.INSTANCE.getOrderID(sid, "" + Aid, totalcount, "", "", "", memberid, "", new ApiClient.HttpCallBack() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(String response) {
				// An empty orderCode shows a retry toast and stays on this page; onFailure does
				// nothing.
				orderCode = JsonExplain.getString(response, "orderCode");
				if (!orderCode.isEmpty()){
					Intent intent=new Intent();
					intent.setClass(DisposeActivity.this,PaymentDetails.class);
					intent.putExtra("list",(Serializable)listObj);
					intent.putExtra("totalcount",totalcount);
					intent.putExtra("Type","Matter");
					intent.putExtra("orderCode",orderCode);
					intent.putExtra("sid",sid);
					startActivity(intent);
				}else{
					ToastUtils.showToast(DisposeActivity.this,"生成订单失败,请重试'");
				}

			}

			@Override
			public void onFailure(String errMsg) {

			}
		});
	}
	public void getGiftPakOrderID(){
		// Same request as getPaymentOrderID except that no address id is sent, so gift-pack orders
		// do not depend on Aid.
		ApiClient.INSTANCE.getOrderID(sid, "", totalcount, "", "", "", memberid, "", new ApiClient.HttpCallBack() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(String response) {
				orderCode = JsonExplain.getString(response, "orderCode");
				if (!orderCode.isEmpty()){
					Intent intent=new Intent();
					intent.setClass(DisposeActivity.this,PaymentDetails.class);
					intent.putExtra("list",(Serializable)listObj);
					intent.putExtra("totalcount",totalcount);
					intent.putExtra("Type","GiftPack");
					intent.putExtra("orderCode",orderCode);
					intent.putExtra("sid",sid);
					startActivity(intent);
				}else{
					ToastUtils.showToast(DisposeActivity.this,"生成订单失败,请重试'");
				}

			}

			@Override
			public void onFailure(String errMsg) {

			}
		});
	}
	public void ifHaveAddress() {
		ApiClient.INSTANCE.getIsdefaultAddress(memberid, new ApiClient.HttpCallBack() {
			@Override
			public void onStart() {


			}

			@Override
			public void onSuccess(String response) {
				// Parsed before the status check, and only used by the non-NONE branches.
				mgBean = JsonExplain.fromJson(response,DefaultAddressBean.class);
				String status = JsonExplain.getString(response, "STATUS");
				// NONE means the member has no default address, so only the add-address prompt is
				// shown. It opens the picker with the "pay" extra.
				if (status.equals("NONE")) {
					addAddres_lay.setVisibility(View.VISIBLE);
					layout_address.setVisibility(View.GONE);
					addAddres_lay.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Intent intent = new Intent(DisposeActivity.this, AddressMgActivity.class);
							intent.putExtra("pay","pay");
							startActivityForResult(intent, 15);
						}
					});
				} else {
					// A default address with a non-empty province supplies Aid and all displayed
					// address text.
					if(mgBean.getJsonMap().getProvince()!=null&&!mgBean.getJsonMap().getProvince().equals("")){
						Aid=mgBean.getJsonMap().getAid();
						layout_address.setVisibility(View.VISIBLE);
						addAddres_lay.setVisibility(View.GONE);
						tv_name.setText(mgBean.getJsonMap().getReceiver());
						tv_number.setText(mgBean.getJsonMap().getMobile());
						// Parts are joined with no separators: province, then city, area and
						// street.
						tv_shipping_address.setText(
								mgBean.getJsonMap().getProvince() + mgBean.getJsonMap().getCity() + mgBean.getJsonMap().getArea() + mgBean.getJsonMap().getAddress()
						);
						addAddres_lay.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								Intent intent = new Intent(DisposeActivity.this, AddressMgActivity.class);
								intent.putExtra("pay","pay");
								startActivityForResult(intent, 15);
							}
						});
					}else if(!Receiver.equals("")&&!Receiver.equals(null)){
						addAddres_lay.setVisibility(View.GONE);
						layout_address.setVisibility(View.VISIBLE);
						addAddres_lay.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								Intent intent = new Intent(DisposeActivity.this, AddressMgActivity.class);
								intent.putExtra("pay","pay");
								startActivityForResult(intent, 15);
							}
						});
					}
				}
			}

			@Override
			public void onFailure(String errMsg) {
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Only request 15 with result 1 is handled; every other result is ignored without reading
		// data.
		case 15:
			switch (resultCode) {
			case 1:
				Receiver = data.getStringExtra("Receiver");
				Province = data.getStringExtra("Province");
				Area = data.getStringExtra("Area");
				City = data.getStringExtra("City");
				Mobile = data.getStringExtra("Mobile");
				Address = data.getStringExtra("Address");
				// A missing "Aid" extra gives 0. That reloads the default address from the server
				// instead of showing the returned fields.
				Aid=data.getIntExtra("Aid", 0);
				if (Aid==0){
					ifHaveAddress();
				}else{
					addAddres_lay.setVisibility(View.GONE);
					layout_address.setVisibility(View.VISIBLE);
					tv_name.setText(Receiver);
					tv_number.setText(Mobile);
					tv_shipping_address.setText(Province+City+Area+Address);
				}

				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
		
	}
	@Override
	public String setTitle() {
		
		return "商品处理";
	}

	@Override
	public int setActivityContentLayoutId() {
		
		return R.layout.activity_dispose;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.layout_address:
			Intent intent = new Intent(DisposeActivity.this, AddressMgActivity.class);
			intent.putExtra("pay","pay");
			startActivityForResult(intent, 15);
			break;
		case R.id.matter_layout://实物商品
			// No address id means no physical-goods order; the user gets a toast asking for an
			// address.
			if (Aid==0){
				ToastUtils.showToast(this,"请添加收货地址");
			}else{
				getPaymentOrderID();
			}
			break;
		case R.id.GiftPack_lay://礼包商品
			// Gift-pack orders are not gated on an address.
			getGiftPakOrderID();
			break;
		default:
			break;
		}
	}
	public void setOnClick(){
		matter_layout.setOnClickListener(this);
		GiftPack_lay.setOnClickListener(this);
		// Tapping the shown address also opens the picker, so the member can switch the delivery
		// address.
		layout_address.setOnClickListener(this);
	}
}
