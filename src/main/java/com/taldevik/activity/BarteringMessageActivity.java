/*
 * Shows the signed-in member's bartering messages as a list and opens a detail screen for any row.
 * initView reads the member id from shared preferences, hides the title bar's right button and
 * then calls queryBarteringMsg. That call asks ApiClient for the messages. On a SUCCESS reply it
 * parses them into baseList, switches between the list and the empty-state text, and installs a
 * new adapter. The adapter reads baseList directly on every call, so baseList must be assigned
 * before the adapter is created.
 */
package com.taldevik.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldevik.bean.BaeteringMessageBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.Utils;

import java.util.Date;
import java.util.List;

public class BarteringMessageActivity extends SuperActivity {
	private Button btn_right;
	private SharedPreferencesUtil preferencesUtil;
	private ListView lv_barteringmessage;
	private BaeteringMessageAdapter adapter;
	/**
	 * Starts empty and is replaced in initView before the query uses it.
	 */
	private String memberId = "";
	/* cpic 图片路径
	   cTitle 物品名称
	   cmbrName 用户名
	*/

	private List<BaeteringMessageBean.JsonMapBean.BaseListBean> baseList;
	private TextView tv_barteringmessage;

	@Override
	public int setActivityContentLayoutId() {
		return R.layout.activity_barteringmessage;
	}

	@Override
	public String setTitle() {
		return "消息";
	}

	@Override
	public void initActivityBody() {
		initView();

	}


	public void initView() {
		preferencesUtil = SharedPreferencesUtil.getInstance(this);
		// Read before queryBarteringMsg runs, because the request is keyed by this id.
		memberId = preferencesUtil.getString("MEMBERID");
		btn_right = (Button) findViewById(R.id.btn_right);
		lv_barteringmessage = (ListView) findViewById(R.id.lv_barteringmessage);
		tv_barteringmessage = (TextView) findViewById(R.id.tv_barteringmessage);
		btn_right.setVisibility(View.GONE);
		queryBarteringMsg();
	}


	public void queryBarteringMsg() {

		ApiClient.INSTANCE.queryBarteringMsg(memberId, new ApiClient.HttpCallBack() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(String t) {
				String status = JsonExplain.getString(t, "STATUS");

				// Only a SUCCESS status replaces the list; any other status, like onFailure,
				// leaves the screen as it was.
				if (status.equals("SUCCESS")) {


					BaeteringMessageBean baeteringMessageBean = JsonExplain.fromJson(t, BaeteringMessageBean.class);
					// Holds the parsed rows for the adapter below; getCount, getItem and getView
					// all index into this field rather than a copy.
					baseList = baeteringMessageBean.getJsonMap().getBaseList();
					// An empty list hides the ListView and shows tv_barteringmessage instead; any
					// rows reverse that.
					if (baseList.size() == 0) {
						lv_barteringmessage.setVisibility(View.GONE);
						tv_barteringmessage.setVisibility(View.VISIBLE);

					} else {
						lv_barteringmessage.setVisibility(View.VISIBLE);
						tv_barteringmessage.setVisibility(View.GONE);

					}
					// A fresh adapter is built on each successful reply, after baseList is set, so
					// it never sees the previous list.
					adapter = new BaeteringMessageAdapter();
					lv_barteringmessage.setAdapter(adapter);
				}

			}


			@Override
			public void onFailure(String errorInfo) {
			}
		});
	}

	class BaeteringMessageAdapter extends BaseAdapter {
		/**
		 * Inflater and context both come from the enclosing activity, so rows and image loads use
		 * the activity's context.
		 */
		LayoutInflater inflater = LayoutInflater.from(BarteringMessageActivity.this);
		Context context = BarteringMessageActivity.this;

		@Override
		public int getCount() {
			return baseList.size();
		}

		@Override
		public Object getItem(int position) {
			return baseList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewholder;
			// A null convertView means a new row: inflate it and cache its views in a ViewHolder
			// tag. A recycled row reuses the cached holder.
			if (convertView == null) {
				viewholder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_barteringmessage, null);

				viewholder.lookButton = (Button) convertView.findViewById(R.id.bt_look);
				viewholder.exchangeIcon = (ImageView) convertView.findViewById(R.id.iv_huan);
				viewholder.userAvatar = (ImageView) convertView.findViewById(R.id.iv_user);
				viewholder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
				viewholder.zTitleView = (TextView) convertView.findViewById(R.id.tv_zTitle);
				viewholder.cTitleView = (TextView) convertView.findViewById(R.id.tv_ctitle);

				viewholder.userName = (TextView) convertView.findViewById(R.id.tv_username);

				convertView.setTag(viewholder);
			} else {
				viewholder = (ViewHolder) convertView.getTag();
			}
			viewholder.userName.setText(baseList.get(position).getCmbrName());

			viewholder.zTitleView.setText(baseList.get(position).getZTitle());
			viewholder.cTitleView.setText(baseList.get(position).getCTitle());

			// The avatar comes from cpic and is drawn as a circle. The exchange icon uses the
			// first entry of cfiles.
			GiftApp.getInstance().loadCircleImage(context, baseList.get(position).getCpic(), viewholder.userAvatar);
			GiftApp.getInstance().loadImageWithMode(context,baseList.get(position).getCfiles().get(0).getCxtPic(),viewholder.exchangeIcon,GiftApp.MODE_NORMAL);



			// Today's items show a time of day; older ones show the date. The check formats both
			// now and the item with the same dateFormat and compares the strings.
			if (baseList.get(position).getCreateTime() != null) {
				String todayDate = Utils.dateFormat.format(new Date());
				Date thisDate = Utils.parseDate(baseList.get(position).getCreateTime());
				String date2 = Utils.dateFormat.format(thisDate);
				Date thisTime = Utils.parseDateTime(baseList.get(position).getCreateTime());

				if (todayDate.equals(date2)) {
					String date = Utils.dateTimeFormat.format(thisTime);

					// Keeps the five characters at indices 11 to 15 of the formatted date-time.
					String date3 = date.substring(11, 16);
					viewholder.timeView.setText(date3);
				} else {
					// Every hyphen in the formatted date becomes a slash.
					String date2Str = date2.replaceAll("-", "/");
					viewholder.timeView.setText(date2Str);
				}
			}

			// The listener is set again on every bind, so a recycled row opens the item at its
			// current position.
			viewholder.lookButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent();

					intent.setClass(context,BarteringMessageDetailActivity.class);
					// Copies into a new bean exactly the fields the detail screen reads, then
					// sends it as the serializable extra MessageBean.
					BaeteringMessageBean.JsonMapBean.BaseListBean bean = new BaeteringMessageBean.JsonMapBean.BaseListBean();
					bean.setCreateTime(baseList.get(position).getCreateTime());
					bean.setCmbrName(baseList.get(position).getCmbrName());
					bean.setContacts(baseList.get(position).getContacts());
					bean.setPhone(baseList.get(position).getPhone());
					bean.setCTitle(baseList.get(position).getCTitle());
					bean.setTypeStr(baseList.get(position).getTypeStr());
					bean.setCpic(baseList.get(position).getCpic());
					bean.setAddress(baseList.get(position).getAddress());
					bean.setCfiles(baseList.get(position).getCfiles());
					Bundle bundle = new Bundle();
					bundle.putSerializable("MessageBean",bean);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
			return convertView;
		}
	}

	class ViewHolder {
		ImageView userAvatar;
		ImageView exchangeIcon;
		TextView userName;
		TextView timeView;
		TextView zTitleView;
		TextView cTitleView;
		Button lookButton;

	}


}
