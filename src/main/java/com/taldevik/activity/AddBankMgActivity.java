/*
 * Shows the member's bound bank cards and opens AddBankActivity to add one. The list is fetched at
 * start with the member ID from shared preferences. It is fetched again whenever a launched screen
 * returns RESULT_OK. Tapping a card opens BankDetailsActivity, or in "Withdraw" mode returns the
 * tapped position and the full list to the caller and closes.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevik.adapter.BankAdapter;
import com.taldevik.bean.BindingBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加银行卡--管理
 * */
public class AddBankMgActivity extends SuperActivity implements View.OnClickListener{
	
	private RelativeLayout RL_BankCard;
	private ListView lv_Bank;
	/**
	 * Replaced by the server list on a "SUCCESS" reply and kept as it was otherwise. It is passed
	 * whole, with the tapped index, to whichever screen receives the tap.
	 */
	private List<BindingBean.JsonMapBean.BindingcarsBean> bankList = new ArrayList<BindingBean.JsonMapBean.BindingcarsBean>();
	private BankAdapter bankAdapter;
	private BindingBean bindingBean;
	/**
	 * The "Withdraw" extra selects the mode: null opens details, and "Withdraw" returns a pick.
	 * Any other value makes item taps do nothing.
	 */
	private String STATUS;
	private SharedPreferencesUtil spUtils;
	private String memberId;
	private TextView tv_message;
	
	
	@Override
	public void initActivityBody() {
		initView();
		
	}
	public void initView(){
		spUtils  = SharedPreferencesUtil.getInstance(this);
		// Member ID sent with every card-list query.
		memberId = spUtils.getString("MEMBERID");
		STATUS = getIntent().getStringExtra("Withdraw");
		btn_right = (Button) findViewById(R.id.btn_right);
		btn_right.setVisibility(View.GONE);
		RL_BankCard = (RelativeLayout) findViewById(R.id.RL_BankCard);
		lv_Bank = (ListView) findViewById(R.id.lv_Bank);
		tv_message = (TextView) findViewById(R.id.tv_message);
		RL_BankCard.setOnClickListener(this);
		QueryBingdingCar();
		lv_Bank.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (STATUS == null) {
					Intent intent = new Intent();
					intent.setClass(AddBankMgActivity.this, BankDetailsActivity.class);
					// The extra keys differ between the branches: "postion" here and "position" in
					// the withdraw result.
					intent.putExtra("postion", position);
					intent.putExtra("bankList", (Serializable)bankList);
					startActivityForResult(intent,1001);
				}else if(STATUS.equals("Withdraw")){
					Intent intent = new Intent();
					intent.putExtra("position", position);
					intent.putExtra("bankList", (Serializable)bankList);
					// Returns result code 1 rather than RESULT_OK, so the caller must test for 1.
					setResult(1, intent);
					finish();
				}
			}
		});
	}
	
	public void QueryBingdingCar(){
		ApiClient.INSTANCE.QueryBingdingCar(memberId, new ApiClient.HttpCallBack() {
			
			@Override
			public void onSuccess(String result) {
				// Parsed before the status check, so bindingBean is set even when the reply is not
				// "SUCCESS".
				bindingBean = JsonExplain.fromJson(result, BindingBean.class);
				// This local STATUS hides the field of the same name, so the screen's mode is not
				// changed.
				String STATUS = JsonExplain.getString(result, "STATUS");
				if (STATUS.equals("SUCCESS")) {
					bankList  = bindingBean.getJsonMap().getBindingcars();
					if (bankList.size()==0) {
						lv_Bank.setVisibility(View.GONE);
						tv_message.setVisibility(View.VISIBLE);
					}else{
						lv_Bank.setVisibility(View.VISIBLE);
						tv_message.setVisibility(View.GONE);
					}
				}else{
					lv_Bank.setVisibility(View.GONE);
					tv_message.setVisibility(View.VISIBLE);
				}
				// A new adapter is built on every reply, so each reload replaces what the list
				// shows.
				bankAdapter = new BankAdapter(AddBankMgActivity.this, bankList);
				lv_Bank.setAdapter(bankAdapter);
				bankAdapter.notifyDataSetChanged();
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
	public String setTitle() {
		return "添加银行卡";
	}

	@Override
	public int setActivityContentLayoutId() {
		return R.layout.activity_addbankmg;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The add screen and the detail screen both use request code 1001. Either one returning
		// RESULT_OK reloads the list.
		if (resultCode == RESULT_OK) {
			QueryBingdingCar();
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 点击添加银行卡
		case R.id.RL_BankCard:
			Intent intent = new Intent();
			intent.setClass(AddBankMgActivity.this, AddBankActivity.class);
			// "returngift" is forwarded by AddBankActivity to FilltobankMessageActivity.
			intent.putExtra("mark", "returngift");
			startActivityForResult(intent, 1001);
			break;
		}
	}
}
