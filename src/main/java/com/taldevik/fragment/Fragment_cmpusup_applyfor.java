/*
 * Offers three entries for a campus business application: a status screen, a personal application
 * and a team application. Each application tap calls IsApply. IsApply shows a blocking spinner,
 * asks the server for the member's application state, and then opens a screen chosen by that
 * state. The member id is read from shared preferences in onCreateView, before any tap can send
 * it.
 */
package com.taldevik.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.taldevik.activity.BusinessStateActivity;
import com.taldevik.activity.CmpusupApplyforUDM;
import com.taldevik.activity.CmpusupApplyfor_NO;
import com.taldevik.activity.CmpusupApplyfor_YES;
import com.taldevik.activity.PersonageBusinessActivity;
import com.taldevik.activity.TeamBusinessActivity;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;

public class Fragment_cmpusup_applyfor extends Fragment implements
		View.OnClickListener {

	private static final String TAG = "Fragment_cmpusup_applyf";
	private View view;
	private RelativeLayout RL_Erson, RL_group, RL_cmpusup_mes;
	private String memberid;
	private ProgressDialog progressDialog;

	/**
	 * type is 1 for the personal row and 2 for the team row. It only matters when STATUS is -1,
	 * where it picks the form and its request code (110 for personal, 80 for team).
	 */
	private void IsApply(final int type) {
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Not cancelable, so the user cannot start a second request until the reply or a failure
		// dismisses it.
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		ApiClient.INSTANCE.getData("memberid", memberid,
				"http://www.shop.example/APP/service/poineer/findByMemberId.do", new ApiClient.HttpCallBack() {
					@Override
					public void onStart() {

					}

					@Override
					public void onFailure(String error) {
						progressDialog.dismiss();

					}

					@Override
					public void onSuccess(String content) {
						try {
							// A reply that arrives after the fragment has left its activity is
							// dropped here, before any screen is started.
							if (getActivity() == null) {
								return;
							}
							progressDialog.dismiss();
							// Known states: -1 opens a new application form, 0 opens
							// CmpusupApplyforUDM, 1 opens the accepted screen with the reply's
							// schoolcode, and 2 opens the rejected screen. Any other value only
							// closes the spinner.
							int state = JsonExplain.getInt(content, "STATUS");
							if (state == -1) {
								if (type == 1) {
									Intent intent = new Intent();
									intent.setClass(getActivity(),
											PersonageBusinessActivity.class);
									startActivityForResult(intent, 110);
								} else {
									Intent intent = new Intent();
									intent.setClass(getActivity(),
											TeamBusinessActivity.class);
									startActivityForResult(intent, 80);
								}
							} else if (state == 0) {
								startActivity(new Intent(getActivity(),
										CmpusupApplyforUDM.class));
							} else if (state == 1) {
								startActivity(new Intent(getActivity(),
										CmpusupApplyfor_YES.class).putExtra(
										"schoolcode",
										JsonExplain.getString(content,
												"schoolcode")));
							} else if (state == 2) {
								// This local type comes from the reply and hides the parameter. A
								// reply type of 1 sends sign "1"; any other value sends "2".
								Integer type = JsonExplain.getInt(content,
										"type");
								Intent i = new Intent(getActivity(),
										CmpusupApplyfor_NO.class);
								if (type == 1) {
									i.putExtra("sign", "1");
								} else {
									i.putExtra("sign", "2");
								}
								startActivity(i);
							}
						} catch (Exception e) {
							// Parse errors and other exceptions close the spinner and are only
							// logged.
							progressDialog.dismiss();
							Log.d(TAG, "判断校园创业申请状态异常" + e);
						}
					}
				});

	}

	public void initEvent() {
		RL_cmpusup_mes.setOnClickListener(this);
		RL_Erson.setOnClickListener(this);
		RL_group.setOnClickListener(this);
	}

	public void initView() {
		RL_Erson = (RelativeLayout) view.findViewById(R.id.RL_Erson);
		RL_group = (RelativeLayout) view.findViewById(R.id.RL_group);
		RL_cmpusup_mes = (RelativeLayout) view
				.findViewById(R.id.RL_cmpusup_mes);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.RL_cmpusup_mes:
			Intent intent = new Intent();
			intent.setClass(getActivity(), BusinessStateActivity.class);
			startActivity(intent);
			break;
		case R.id.RL_Erson:
			IsApply(1);

			break;

		case R.id.RL_group:
			IsApply(2);

			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Read each time the view is created, so a changed stored id is picked up the next time
		// the view is built.
		memberid = SharedPreferencesUtil.getInstance(getActivity()).getString(
				"MEMBERID");
		view = inflater.inflate(R.layout.fragment_cmpusup_applyfor, container,
				false);
		initView();
		initEvent();
		return view;
	}

}
