/*
 * Prepares the record screen: reads the member id from shared preferences and the Type intent
 * extra, looks up the screen's views and sets the heading text.
 */
package com.taldevik.activity;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevik.giftfly.R;
import com.taldevik.utils.SharedPreferencesUtil;

public class BarteringRecordActivity extends SuperActivity {
	private TextView tv_titles;
	private int Type;
	private SharedPreferencesUtil preferencesUtil;
	private String memberId;
	private ListView lv_record;
	/**
	 * Starts at 0. flag starts true.
	 */
	private int pageIndex = 0;
	private RelativeLayout RL_scp_bottom;
	private RelativeLayout RL_Delete;
	private TextView tv_manger;
	private LinearLayout Ly_manger;
	private CheckBox Cb_all;
	private TextView tv_message;
	private boolean flag = true;


	@Override
	public int setActivityContentLayoutId() {
		return R.layout.activity_barteringrecord;
	}

	@Override
	public String setTitle() {
		return "记录";
	}

	@Override
	public void initActivityBody() {
		initView();
	}

	public void initView() {
		preferencesUtil = SharedPreferencesUtil.getInstance(this);
		memberId = preferencesUtil.getString("MEMBERID");
		// Falls back to 0 when the starting intent has no Type extra.
		Type = getIntent().getIntExtra("Type", 0);
		tv_titles = (TextView) findViewById(R.id.tv_titles);
		lv_record = (ListView) findViewById(R.id.lv_record);
		RL_scp_bottom = (RelativeLayout) findViewById(R.id.RL_scp_bottom);
		RL_Delete = (RelativeLayout) findViewById(R.id.RL_Delete);
		tv_manger = (TextView) findViewById(R.id.tv_manger);
		tv_message = (TextView) findViewById(R.id.tv_message);
		Ly_manger = (LinearLayout) findViewById(R.id.Ly_manger);
		Cb_all = (CheckBox) findViewById(R.id.Cb_all);
		tv_titles.setText("记录");
	}
}
