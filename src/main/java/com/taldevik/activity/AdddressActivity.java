/*
 * Collects a new shipping address and, if every check on save passes, submits it to the server as
 * an "add" request. The address is made of a receiver name, a phone number, a region chosen in a
 * province/city/county picker, street details and a default flag. Tapping the region row runs
 * AddressPickTask, whose callback stores the three area names in fields that addAddress later
 * sends with the typed values. When the server reports success, the screen closes with result code
 * 520.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.taldevik.giftfly.R;
import com.taldevik.tasks.AddressPickTask;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.Constant;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.view.OptionsPickerView;

public class AdddressActivity extends SuperActivity implements View.OnClickListener
{

	private RelativeLayout rela_address;
	private TextView tv_AddressString;
	private CheckBox cb_address;
	private EditText edit_detailed_address;  //收货人详细地址
	private OptionsPickerView pvOptions;
	private SharedPreferencesUtil sputils;  //获取缓存里用户的值
	private Button btn_save;
	/**
	 * All three stay null until the picker callback first fires; districtname becomes "" when the
	 * picked region has no county.
	 */
	private String provicename,cityname,districtname;  //获取省、市、区
	private EditText edit_phone;
	private EditText edit_receiver;  //收货人姓名
	/**
	 * Holds "1" or "0" and is recomputed from the checkbox on every addAddress call.
	 */
	private String isDefault;    //是否设置默认地址
	/**
	 * Read from the cached "MEMBERID" preference in initActivityBody and sent with the add
	 * request.
	 */
	private String memberId = "";
	private Button btn_right;

	@Override
	public int setActivityContentLayoutId() {
		return R.layout.activity_addaddress;
	}


	@Override
	public String setTitle() {
		return "添加收货地址";
	}


	@Override
	public void initActivityBody() {
		edit_phone=(EditText)findViewById(R.id.edit_phone);
		tv_AddressString=(TextView)findViewById(R.id.tv_AddressString);
		edit_detailed_address=(EditText)findViewById(R.id.edit_detailed_address);
		edit_receiver=(EditText)findViewById(R.id.edit_receiver);
		rela_address=(RelativeLayout)findViewById(R.id.rela_address);
		sputils = SharedPreferencesUtil.getInstance(AdddressActivity.this);
		memberId = sputils.getString("MEMBERID");
		btn_right = (Button) findViewById(R.id.btn_right);
		// The title bar's right button is hidden, and the second one is reused as the save button
		// that onClick matches by its id.
		btn_right.setVisibility(View.GONE);
		cb_address=(CheckBox)findViewById(R.id.cb_address);
		btn_save=(Button)findViewById(R.id.btn_right2);
		btn_save.setVisibility(View.VISIBLE);
		btn_save.setText("保存");
		btn_save.setOnClickListener(this);
		rela_address.setOnClickListener(this);
		pvOptions=new OptionsPickerView(AdddressActivity.this);
	}

	/**
	 * 添加地址
	 */
	public void addAddress(String phone,String receiver,String detailedAddress)
	{
		/**设置是否为默认地址：0：否；1：是;**/
		if(cb_address.isChecked()){
			isDefault = "1";
		}else{
			isDefault = "0";
		}
		// The area names come from the last picker selection, and "add" selects the operation for
		// this shared add-or-update call.
		ApiClient.INSTANCE.addorUpdateLocation(memberId, provicename, cityname,
				                               districtname, detailedAddress,
				                               phone, receiver, isDefault,
				                               "","add",new ApiClient.HttpCallBack() {
					@Override
					public void onStart() {
						showLoading("正在添加地址...");
					}

					@Override
					public void onFailure(String error) {
						closeLoading();
						ToastUtils.showToast(AdddressActivity.this,"添加地址失败");
					}

					@Override
					public void onSuccess(String result) {
						// Only a STATUS of "SUCCESS" counts, and any other reply shows the same
						// failure toast as a network failure.
						if (JsonExplain.getString(result,"STATUS").equals("SUCCESS"))
						{
							ToastUtils.showToast(AdddressActivity.this,"添加收货地址成功");
							   // Result code 520 is what AddressMgActivity checks to reload its
							   // list after an add.
							   setResult(520);
							   closeLoading();
							   finish();
						}else
						{
							closeLoading();
							ToastUtils.showToast(AdddressActivity.this,"添加地址失败");
						}
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode)
		{
			// For request 15 with result 2, the returned "result" string replaces the shown region
			// text, and other codes are ignored.
			case 15:  //返回选择的省市区并显示
				switch(resultCode)
				{
					case 2:
						String result=data.getStringExtra("result");
						tv_AddressString.setText(result);
						break;

				}
				break;


		}
	}

	/**
	 * 选择收货人地址
	 */
	public void onAddressPicker() {
		AddressPickTask task = new AddressPickTask(this);
		task.setHideProvince(false);
		task.setHideCounty(false);
		task.setCallback(new AddressPickTask.Callback() {
			@Override
			public void onAddressPicked(Province province, City city, County county) {
			// With no county, province and city are overwritten and districtname is cleared.
			if(county == null)
			{
				provicename = province.getAreaName();
				cityname = city.getAreaName();
				districtname = "";
				tv_AddressString.setText(provicename+cityname);
			}else
			{
				provicename = province.getAreaName();
				cityname = city.getAreaName();
				districtname = county.getAreaName();
				tv_AddressString.setText(provicename+cityname+districtname);
			}

			}
			@Override
			public void onAddressInitFailed() {
				ToastUtils.showToast(AdddressActivity.this, "数据化初始化失败");
			}
		});

		// Before anything is picked, the picker opens on a fixed default region; after that it
		// reopens on the last choice.
		if(provicename == null && cityname == null && districtname == null)
		{
			task.execute("广东","广州","番禺");
		}else
		{
			task.execute(provicename,cityname,districtname);
		}

	}

	@Override
	public void onClick(View v) {

		switch(v.getId())
		{
			case R.id.rela_address:
				onAddressPicker();
				break;
			case R.id.btn_right2:
				// Every space is removed, not just the leading and trailing ones, so "Li Ming" is
				// sent as "LiMing".
				String receiver=edit_receiver.getText().toString().replace(" ","");
				String phone=edit_phone.getText().toString().replace(" ","");;
				String detailedAddress=edit_detailed_address.getText().toString().replace(" ","");;
				if(receiver.equals(""))
				{
					ToastUtils.showToast(AdddressActivity.this,"请输入收货人姓名");
					return;
				}
				if (phone.equals("")){
					ToastUtils.showToast(AdddressActivity.this,"请输入收货人手机号");
					return;
				}else if(!Constant.isMobileNumber(phone)){
					ToastUtils.showToast(AdddressActivity.this,"请输入正确的手机号码");
					return;
				}

				// The region check only looks at the displayed text, not at the stored area-name
				// fields.
				if(detailedAddress.equals("")||tv_AddressString.getText().toString().equals(""))
				{
					ToastUtils.showToast(AdddressActivity.this,"请完整填写收货人地址");
				}else
				{

					addAddress(phone,receiver,detailedAddress);
				}

				break;
		}

	}


}
