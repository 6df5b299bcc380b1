/*
 * Lists high schools for a campus business feature, lets the user filter them by a name typed in
 * the host activity, and opens a detail screen for a chosen school. onCreateView runs initView,
 * initDate and initEvent in that order: views first, then the host is cached and the full list
 * fetched, then this fragment registers with the host for search text. Both fetches fill the
 * shared highschool list and set a fresh HighSchoolAdapter, which reads that field and highlights
 * the current search term in each name. A result from a launched screen writes the returned
 * support count into the row last clicked.
 */
package com.taldevik.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taldevik.activity.AddSchoolActivity;
import com.taldevik.activity.ApplyforbusinessDetailsActivity;
import com.taldevik.activity.CampusUpbusinessActivity;
import com.taldevik.bean.SchoolBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.widget.OnBackHighSchoolString;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_cmpusup_HighSchool extends Fragment implements View.OnClickListener,OnBackHighSchoolString{
	private View view;
	private int supportnum;
	/**
	 * Index of the row last clicked; it starts at 0 and onActivityResult uses it to pick the row
	 * to update.
	 */
	private int postions;
	private ListView lv_hightschool;
	private TextView tv_toAddSchool;
	private LinearLayout Ly_AddSchool;
	private CampusUpbusinessActivity activity;
	/**
	 * The last search term received from the host; while it is null, names are shown without
	 * highlighting.
	 */
	private String schoolname;
	private HighSchoolAdapter adaptetr;
	/**
	 * findList replaces this reference, while findListByName clears and refills it in place. The
	 * adapter reads the field on each call, so it always sees the current list.
	 */
	private List<SchoolBean.HighschoolBean> highschool = new ArrayList<SchoolBean.HighschoolBean>();

	/**
	 * Saves the term before fetching, so the rebuilt adapter highlights matches of that same term.
	 */
	@Override
	public void OnBackHighSchoolString(String backString) {
		this.schoolname = backString;
		findListByName(backString);
	}

	/**
	 * Fetches every school with no parameters. Only a STATUS of "SUCCESS" replaces the list and
	 * sets a new adapter; otherwise the list on screen stays as it was.
	 */
	public void findList(){
		ApiClient.INSTANCE.getData(
				"http://www.shop.example/APP/service/poineer/findList.do",
				new ApiClient.HttpCallBack() {

					@Override
					public void onStart() {

					}

					@Override
					public void onSuccess(String content) {
						if(JsonExplain.getString(content, "STATUS").equals("SUCCESS")){
							SchoolBean schoolBean = JsonExplain.fromJson(content,SchoolBean.class);
							highschool = schoolBean.getHighschool();
							adaptetr = new HighSchoolAdapter();
							lv_hightschool.setAdapter(adaptetr);

						}

					}

					@Override
					public void onFailure(String error) {

					}
				});
	}
	/**
	 * Searches by name with type "1" and rebuilds the list from the reply's list array. Only
	 * schoolname and schoolcode are copied, so the support count shown for these rows is whatever
	 * a new bean holds.
	 */
	public void findListByName(String name){
		ApiClient.INSTANCE.getData(
				"name",name,
				"type","1",
				"http://www.shop.example/APP/service/poineer/findListByName.do",
				new ApiClient.HttpCallBack() {

					@Override
					public void onStart() {

					}

					@Override
					public void onSuccess(String content) {
						try {
							JSONObject object = new JSONObject(content);
							JSONArray jsonArray = object.getJSONArray("list");
							// Cleared before parsing, so a JSONException part way through leaves
							// the rows parsed so far in the list, with the old adapter still set.
							highschool.clear();
							for(int i =0 ; i < jsonArray.length() ; i++){
								JSONObject childobj = (JSONObject) jsonArray.get(i);
								SchoolBean.HighschoolBean bean = new SchoolBean.HighschoolBean();
								bean.setSchoolname(childobj.getString("schoolname"));
								bean.setSchoolcode(childobj.getString("schoolcode"));
								highschool.add(bean);
							}
							adaptetr = new HighSchoolAdapter();
							lv_hightschool.setAdapter(adaptetr);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(String error) {

					}
				});
	}

	public void initDate() {
		if (activity == null) {
			// Casts the host, so this fragment only works inside CampusUpbusinessActivity;
			// initEvent relies on this field being set.
			activity = (CampusUpbusinessActivity) this.getActivity();
		}
        findList();
	}

	public void initEvent() {
		activity.setOnBackHighSchoolString(this);
		tv_toAddSchool.setOnClickListener(this);
	}

	public void initView() {
		Ly_AddSchool = (LinearLayout) view.findViewById(R.id.Ly_AddSchool);
		lv_hightschool = (ListView) view.findViewById(R.id.lv_hightschool);
		tv_toAddSchool = (TextView) view.findViewById(R.id.tv_toAddSchool);
		// Ly_AddSchool, with its add-school link, shows in place of the list while the list has no
		// adapter or no rows.
		lv_hightschool.setEmptyView(Ly_AddSchool);
		lv_hightschool.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				postions = position;
				Intent intent = new Intent();
				intent.setClass(getActivity(), ApplyforbusinessDetailsActivity.class);
				intent.putExtra("schoolcode", highschool.get(position).getSchoolcode());
				// The detail screen and the add-school screen both use request code 110.
				startActivityForResult(intent, 110);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Because the request code is shared, any result carrying data writes supportnum (default
		// 0) into the row at postions, including a result from the add-school screen.
		if (requestCode == 110 && data != null) {
			supportnum = data.getIntExtra("supportnum", 0);
			highschool.get(postions).setSupportcount(supportnum);
			adaptetr.notifyDataSetChanged();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_toAddSchool:
			Intent intent = new Intent();
			intent.setClass(getActivity(), AddSchoolActivity.class);
			startActivityForResult(intent, 110);
			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_cmpusup_highschool,
				container, false);
		initView();
		initDate();
		initEvent();
		return view;
	}

	class HighSchoolAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return highschool.size();
		}

		@Override
		public Object getItem(int i) {
			return highschool.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int postion, View convertView, ViewGroup viewGroup) {
			ViewHold hold;
			if (convertView == null) {
				hold = new ViewHold();
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.item_highschool, null);
				hold.schoolNameText = (TextView) convertView.findViewById(R.id.tv_schoolname);
				hold.supportNumText = (TextView) convertView
						.findViewById(R.id.tv_supportnum);
				convertView.setTag(hold);
			} else {
				hold = (ViewHold) convertView.getTag();
			}
			// 改变TextView的颜色
			if(schoolname != null){
				SpannableString sb = new SpannableString(highschool.get(postion).getSchoolname());
				// Quoting makes the search term match literally, so regex characters in it have no
				// special meaning, and each match is painted red. Example: the term "Hill" in
				// "Hill Hill School" colors characters 0 to 4 and 5 to 9.
				Pattern pn = Pattern.compile(Pattern.quote(schoolname));
				Matcher ma = pn.matcher(sb);
				while (ma.find()) {
					int start = ma.start();
					int end = ma.end();
					sb.setSpan(new ForegroundColorSpan(Color.RED), start, end,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				hold.schoolNameText.setText(sb);
			}else{
				hold.schoolNameText
				.setText(highschool.get(postion).getSchoolname() + "");
			}

			// Concatenating with an empty string passes a String, so setText takes the count as
			// text rather than as a resource id.
			hold.supportNumText.setText(highschool.get(postion).getSupportcount() + "");

			return convertView;
		}
	}

	/**
	 * Holds a row's two text views and is stored as the row's tag, so recycled rows skip
	 * findViewById.
	 */
	class ViewHold {
		TextView schoolNameText;
		TextView supportNumText;
	}

}
