/*
 * Shows the current member's exchange records and opens a detail screen for a tapped record.
 * initView reads MEMBERID from shared preferences, wires the views and starts QueryBingdingCar.
 * That query's success callback stores the parsed result list in Qlist and binds it to the list
 * through DealdetailAdapter. The item click listener then reads the tapped row's JdId from that
 * same Qlist and passes it to WithdrawPlanActivity.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.taldevik.adapter.DealdetailAdapter;
import com.taldevik.bean.QueryExchangeBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;

import java.util.List;

public class DealdetailActivity extends SuperActivity{
	ListView lv_dealdetail;
	SharedPreferencesUtil sputils;
	DealdetailAdapter dealdetailAdapter;
	/**
	 * Filled only by a successful query; the adapter is built on this same list, so a clicked
	 * row's position indexes it directly.
	 */
	List<QueryExchangeBean.JsonMapBean.ResultListBean> Qlist;
	String memberId="";
	private TextView tv_message;
	Button btn_right;
	@Override
	public void initActivityBody() {
		initView();
	}

	public void initView()
	{
		sputils=SharedPreferencesUtil.getInstance(this);
		// Read once at start-up and used as the only parameter of the exchange query.
		memberId=sputils.getString("MEMBERID");
		lv_dealdetail=(ListView) findViewById(R.id.lv_dealdetail);
		btn_right=(Button) findViewById(R.id.btn_right);
		btn_right.setVisibility(View.GONE);
		tv_message = (TextView) findViewById(R.id.tv_message);
		QueryBingdingCar();
		lv_dealdetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Intent intent=new Intent();
				intent.setClass(DealdetailActivity.this,WithdrawPlanActivity.class);
				// Rows only exist once the adapter is set from Qlist, so position always lies
				// inside the list here.
				intent.putExtra("Jdid",Qlist.get(position).getJdId());
				startActivity(intent);
			}
		});
	}
	public void QueryBingdingCar() {
		ApiClient.INSTANCE.QueryExchange(memberId, new ApiClient.HttpCallBack() {
			@Override
			public void onStart() {


			}

			@Override
			public void onSuccess(String response) {
				String status = JsonExplain.getString(response, "STATUS");
				// Any other status, and onFailure, leave the list and the empty-message view
				// untouched.
				if (status.equals("SUCCESS")){
					QueryExchangeBean mgBean = JsonExplain.fromJson(response,QueryExchangeBean.class);
					Qlist=mgBean.getJsonMap().getResultList();
					// An empty result shows tv_message, but the adapter is still set below, so the
					// list appears empty rather than keeping older rows.
					if ( Qlist.size()==0){
						tv_message.setVisibility(tv_message.VISIBLE);
					}else{
						tv_message.setVisibility(View.GONE);
					}
					dealdetailAdapter=new DealdetailAdapter(DealdetailActivity.this, Qlist);
					lv_dealdetail.setAdapter(dealdetailAdapter);
				}
			}

			@Override
			public void onFailure(String errMsg) {
			}
		});
	}

	@Override
	public String setTitle() {
		
		return "明细";
	}

	@Override
	public int setActivityContentLayoutId() {
		
		return R.layout.activity_dealdetail;
	}

}
