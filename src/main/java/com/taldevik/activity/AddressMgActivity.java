/*
 * Lists a member's saved addresses fetched from the server. From the list the user can open the
 * add screen, open an edit screen for a row, or, when started with extra "pay" equal to "pay",
 * pick a row and return its fields to the caller. mglist holds the server rows, and mDatas holds
 * one checked flag per row, rebuilt from isdefault on each load; both go to AddressMgAdapter
 * together with the Handler. The adapter reports edit taps through addNum, which records the row
 * index before starting Compile, and the edit result is later applied to that same row. Deletions
 * arrive as Handler message 10.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taldevik.adapter.AddressMgAdapter;
import com.taldevik.bean.AddressMgBean;
import com.taldevik.bean.isCheckedBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.widget.OnCallNum;

import java.util.ArrayList;
import java.util.List;

public class AddressMgActivity extends SuperActivity implements View.OnClickListener,OnCallNum {

	private Button button;
	private ListView listView;
	private AddressMgAdapter adapter;
	private SharedPreferencesUtil sputils;
	private List<AddressMgBean.JsonMapBean.AddressListBean> mglist;
	private RelativeLayout layout_addaddress;
	/**
	 * Index of the row being edited, set in addNum and read back in onActivityResult, so it must
	 * still point to that row when the result arrives.
	 */
	private int postion;
	private TextView tv_message; //暂无地址时提示
	/**
	 * Shared result intent, preset with Aid 0 so that leaving without picking still returns result
	 * code 1.
	 */
	private Intent intent=new Intent();
	/**
	 * Kept parallel to mglist, so index i of both lists describes the same address.
	 */
	private List<isCheckedBean> mDatas= new ArrayList<>();
	private String memberid = "";
	private String pay;//判断是确认订单跳来的还是从侧拉菜单跳来的
	private ProgressBar pb_progress;

	@Override
	public int setActivityContentLayoutId() {
		return R.layout.activity_addressmg;
	}

	@Override
	public String setTitle() {
		return "地址管理";
	}

	@Override
	public void initActivityBody() {
		initview();
	}
	public void initview(){
		pay = getIntent().getStringExtra("pay");
		sputils = SharedPreferencesUtil.getInstance(AddressMgActivity.this);
		memberid = sputils.getString("MEMBERID");
		listView=(ListView)findViewById(R.id.lv_address);  //初始化listview
		tv_message = (TextView)findViewById(R.id.tv_message);
		pb_progress=(ProgressBar)findViewById(R.id.pb_progress);
        // The progress bar shows while the list has no rows, until the first load finishes.
        listView.setEmptyView(pb_progress);
		AddressAll();

		button=(Button)findViewById(R.id.btn_right);
		button.setVisibility(View.GONE);
		layout_addaddress=(RelativeLayout)findViewById(R.id.layout_addaddress);
		setOnClick();
		intent.putExtra("Aid",0);
		setResult(1, intent);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				/**如果是从确认订单处跳过来的则在点击item后返回确认订单界面*/
				if(pay!=null && pay.equals("pay")){
					intent.putExtra("Receiver", mglist.get(position).getReceiver());
					intent.putExtra("Province", mglist.get(position).getProvince());
					intent.putExtra("City", mglist.get(position).getCity());
					intent.putExtra("Area", mglist.get(position).getArea());
					intent.putExtra("Mobile", mglist.get(position).getMobile());
					intent.putExtra("Address",mglist.get(position).getAddress());
					intent.putExtra("Aid",mglist.get(position).getAid());
					intent.putExtra("isdefault", mglist.get(position).getIsdefault());
					setResult(1, intent);
					finish();
				}
			}
		});
	}

	/**
	 * Message 10 carries the row index to remove as an Integer, so obj 2 drops the third entry;
	 * removing the last row swaps the list for the empty-state message.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what){
				case 10:
					int po= (int) msg.obj;
					mglist.remove(po);
					adapter.notifyDataSetChanged();
					if(mglist.size()==0){
						tv_message.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
					}
				break;
			}
		}

	};

	public void setOnClick(){
		layout_addaddress.setOnClickListener(this);
	}

	/*
   获得所有地址信息
    */
	public void AddressAll() {
		// On success this replaces mglist and builds a new adapter; a reply whose STATUS is not
		// "SUCCESS" leaves the screen unchanged.
		ApiClient.INSTANCE.selectAddressAll(memberid, new ApiClient.HttpCallBack() {
			@Override
			public void onStart() {

			}

			@Override
			public void onFailure(String error) {
				pb_progress.setVisibility(View.GONE);
				Toast.makeText(AddressMgActivity.this, error, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(String result) {
				if (JsonExplain.getString(result,"STATUS").equals("SUCCESS")) {
					AddressMgBean addressMgBean = JsonExplain.fromJson(result, AddressMgBean.class);
					mglist = addressMgBean.getJsonMap().getAddressList();
					pb_progress.setVisibility(View.GONE);
					// After the first load, an empty list shows the message instead of the
					// progress bar.
					listView.setEmptyView(tv_message);
					if (mglist.size() == 0) {
						tv_message.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
					} else {
						tv_message.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
					}
					// The flags must be rebuilt from the new mglist before the adapter receives
					// both lists.
					mmDatas();
					adapter = new AddressMgAdapter(AddressMgActivity.this, mglist, mDatas, handler, pay, memberid);
					adapter.setOnCallNum(AddressMgActivity.this);
					listView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}
			}
		});

	}

	public void mmDatas(){
		mDatas.clear();
		for(int i=0;i<mglist.size();i++) {
			// An isdefault of 1 gives a checked flag, so rows with isdefault 0, 1, 0 yield false,
			// true, false.
			if(mglist.get(i).getIsdefault() == 1){
				mDatas.add(new isCheckedBean(true));
			}else{
				mDatas.add(new isCheckedBean(false));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_addaddress:
				Intent intent=new Intent();
				intent.setClass(AddressMgActivity.this,AdddressActivity.class);
				// The add screen finishes with result code 520 on success, which onActivityResult
				// handles.
				startActivityForResult(intent, 110);
				break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only the result code is checked, so a 520 reloads the whole list whatever the request
		// code.
		if (resultCode == 520) { //添加地址成功后刷新列表
			AddressAll();
		} else if (requestCode == 1 && resultCode == RESULT_OK) { //编辑地址成功后更新对应的列表项
			// Request 1 is the edit screen started by addNum, and its data carries the edited row
			// under "AddressBean".
			AddressMgBean.JsonMapBean.AddressListBean addressBean =
					(AddressMgBean.JsonMapBean.AddressListBean) data.getSerializableExtra("AddressBean");

			if (addressBean==null) return;
			if (addressBean.getIsdefault() == 1) {
				// markDefault is called for a new default, while clearing touches only this row's
				// flag.
				adapter.markDefault(postion);
			} else {
				mglist.get(postion).setIsdefault(0);
			}

			// The row is updated in place rather than reloaded, so only these six fields and the
			// default flag change.
			mglist.get(postion).setMobile(addressBean.getMobile());
			mglist.get(postion).setAddress(addressBean.getAddress());
			mglist.get(postion).setReceiver(addressBean.getReceiver());
			mglist.get(postion).setProvince(addressBean.getProvince());
			mglist.get(postion).setArea(addressBean.getArea());
			mglist.get(postion).setCity(addressBean.getCity());
			adapter.notifyDataSetChanged();
		}
	}


	@Override
	public void addNum(int num, int postion) {
		this.postion=postion;
		Intent intent=new Intent();
		intent.setClass(AddressMgActivity.this,Compile.class);
		intent.putExtra("getReceiver",mglist.get(postion).getReceiver());
		intent.putExtra("getMobile",mglist.get(postion).getMobile());
		intent.putExtra("getProvince",mglist.get(postion).getProvince());
		intent.putExtra("getArea",mglist.get(postion).getArea());
		intent.putExtra("getCity",mglist.get(postion).getCity());
		intent.putExtra("getAid",mglist.get(postion).getAid());
		intent.putExtra("getAddress",mglist.get(postion).getAddress());
		intent.putExtra("isdefault",mglist.get(postion).getIsdefault());
		startActivityForResult(intent,1);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
