/*
 * Lists the enterprise groups the current user belongs to. After a short delay it fetches the
 * joined group ids from Hyphenate on a worker thread, joins them into one comma-separated string
 * and asks the app's server for their records. Only records whose flag is not 0 are kept and
 * shown. Tapping a row opens ChatActivity for that group id. On an empty result or on failure the
 * progress bar is hidden and the empty text shown.
 */
package com.taldevik.hxchat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.activity.SuperActivity;
import com.taldevik.giftfly.R;
import com.taldevik.hxchat.adapter.GroupListAdapter;
import com.taldevik.hxchat.bean.PersonGroupBean;
import com.taldevik.hxchat.bean.PersonGroupBean.ListBean;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Iterator;
import java.util.List;

public class EnterpriseGroup extends SuperActivity {
	ListView lvPersongroup;
	TextView tvEmpty;
	ProgressBar pbar;

	/**
	 * Filled in onSuccess; the click listener indexes it by row position, so it must stay the same
	 * list the adapter shows.
	 */
	private List<ListBean> list;

	@Override
	public int setActivityContentLayoutId() {
		return R.layout.activity_persongroup;
	}

	@Override
	public String setTitle() {

		return "企业群";
	}

	@Override
	public void initActivityBody() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.inject(this);

		// Loading starts 500 ms after onCreate, posted through a Handler on the main thread.
		new android.os.Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				getHxgroup();

			}
		}, 500);

		tvEmpty.setText("没有加入企业群");
		lvPersongroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(EnterpriseGroup.this, ChatActivity.class);
				intent.putExtra("chatType", EaseConstant.CHATTYPE_GROUP);
				intent.putExtra("userId", list.get(position).getGroupid());
				startActivityForResult(intent, 0);
			}
		});
	}

	// 环信群组
	public void getHxgroup() {
		new Thread(new Runnable() {
			// This is a separate thread
			@Override
			public void run() {
				StringBuffer buffer = new StringBuffer();
				// This is a separate thread
				try {
					List<EMGroup> grouplist = EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
					for (EMGroup emGroup : grouplist) {
						// Each id is followed by a comma, so ids a and b give "a,b," with a
						// trailing comma.
						buffer.append(emGroup.getGroupId() + ",");
					}
					// No joined groups means no server call; the empty text is shown directly.
					if (0 == buffer.length()) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								pbar.setVisibility(View.GONE);
								tvEmpty.setVisibility(View.VISIBLE);
							}
						});
					} else {
						// Called from the worker thread, not the main thread.
						getPersonGroup(buffer);
					}
				} catch (HyphenateException e) {
					e.printStackTrace();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							pbar.setVisibility(View.GONE);
							tvEmpty.setVisibility(View.VISIBLE);
						}
					});
				}
			};
		}).start();
	}

	private void getPersonGroup(StringBuffer buffer) {
		ApiClient.INSTANCE.getData("groupids", buffer.toString(), "http://www.service.example/APP/service/grouping/selectAppTGrouping.do", new ApiClient.HttpCallBack() {
			
			@Override
			public void onStart() {
			}
			
			@Override
			public void onSuccess(String lwfGroupCase) {
				if(TextUtils.equals("SUCCESS", JsonExplain.getString(lwfGroupCase,"STATUS"))) {
					Gson gson = new Gson();
					PersonGroupBean lwfGroup = gson.fromJson(lwfGroupCase, PersonGroupBean.class);
					list = lwfGroup.getList();
					Iterator<ListBean> iterator = list.iterator();
					while (iterator.hasNext()) {
						ListBean listBean = iterator.next();
						// Flag 0 marks individual groups, as CreateGroup sends them; removing
						// through the iterator avoids a ConcurrentModificationException during the
						// loop.
						if (listBean.getFlag()==0) {
							iterator.remove();
						}
					}
					GroupListAdapter adapter = new GroupListAdapter(EnterpriseGroup.this, list);
					lvPersongroup.setAdapter(adapter);
					// setEmptyView makes tvEmpty appear on its own when every returned group was
					// filtered out.
					lvPersongroup.setEmptyView(tvEmpty);
					pbar.setVisibility(View.GONE);
					
				} else {
					pbar.setVisibility(View.GONE);
					tvEmpty.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			public void onFailure(String err) {
				pbar.setVisibility(View.GONE);
				tvEmpty.setVisibility(View.VISIBLE);
			}
		});
	}

}
