/*
 * Shows a server list of schools with their support counts, and lets the user search it, open a
 * school's details, or go add a missing school. initView loads the full list through findList. The
 * host activity then sends search text through OnBackuniversitySchoolString, which calls
 * findListByName and stores the text in schoolname. Both loaders fill the shared university list
 * and bind a new unSchoolAdapter, whose getView colors every match of schoolname red. A tapped
 * row's index is kept in postions, so the details result can update that row's count.
 */
package com.taldevik.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.taldevik.widget.OnBackuniversitySchoolString;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//Fragment_cmpusup_university 经销商类
public class Fragment_cmpusup_university extends Fragment implements View.OnClickListener, OnBackuniversitySchoolString {
    private View view;
    private ListView lv_university;
    private LinearLayout Ly_AddSchool;
    private TextView tv_toAddSchool;
    /**
     * Shared by the adapter, both loaders and onActivityResult. findList swaps in the parsed
     * bean's list, while findListByName clears and refills the current one.
     */
    private List<SchoolBean.UniversityBean> university = new ArrayList<SchoolBean.UniversityBean>();
    private CampusUpbusinessActivity activity;
    private unSchoolAdapter adaptetr;
    /**
     * Latest search text. It stays null until the first search, and while it is null getView shows
     * names without highlighting.
     */
    private String schoolname;
    /**
     * Index of the last tapped row. onActivityResult writes the returned count into this row.
     */
    private int postions;
    private int supportnum;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment manager.
        view = inflater.inflate(R.layout.fragment_cmpusup_university, container,
                false);
        // initView must run before initEvent, because initEvent uses activity and tv_toAddSchool,
        // which are set in initView.
        initView();
        initEvent();
        return view;
    }

    public void initEvent() {
        // Registers this fragment with the host activity as the receiver of search strings.
        activity.setOnBackuniversitySchoolString(this);
        tv_toAddSchool.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_toAddSchool://点击没有该学校跳转到添加该学校的界面
                Intent intent = new Intent();
                intent.setClass(getActivity(),
                        AddSchoolActivity.class);
                // The details screen is also started with request code 110, so onActivityResult
                // handles any result carrying data from either screen the same way.
                startActivityForResult(intent, 110);
                break;
            default:
                break;

        }

    }


    @Override
    public void OnBackuniversitySchoolString(String schoolname) {
        findListByName(schoolname);
        // Assigned after the search request is issued. Rows drawn afterwards read it for
        // highlighting.
        this.schoolname = schoolname;
    }

    public void initView() {
        if (activity == null) {
            // The cast requires the host to be CampusUpbusinessActivity; any other host throws
            // ClassCastException here.
            activity = (CampusUpbusinessActivity) getActivity();
        }
        Ly_AddSchool = (LinearLayout) view.findViewById(R.id.Ly_AddSchool);
        tv_toAddSchool = (TextView) view.findViewById(R.id.tv_toAddSchool);
        lv_university = (ListView) view.findViewById(R.id.lv_university);
        // When the adapter has no rows, the add-school layout shows instead. A search with no
        // matches therefore offers the link to add the school.
        lv_university.setEmptyView(Ly_AddSchool);
        lv_university
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        postions = position;
                        Intent intent = new Intent();
                        intent.setClass(getActivity(),
                                ApplyforbusinessDetailsActivity.class);
                        // Only the school code is passed, and it is what identifies the school to
                        // the details screen.
                        intent.putExtra("schoolcode", university.get(position).getSchoolcode());
                        startActivityForResult(intent,110);
                    }
                });

        // Initial load, unfiltered.
        findList();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // data is null when the started screen sets no result intent, so nothing is updated then.
        if (requestCode == 110 && data != null) {
            // Falls back to 0 when the extra is absent.
            supportnum = data.getIntExtra("supportnum", 0);
            university.get(postions).setSupportcount(supportnum);
            adaptetr.notifyDataSetChanged();
        }

    }

    //(学校)经销商列表
    public void findList() {
        ApiClient.INSTANCE.getData("http://www.server.example/app/service/poineer/findList.do", new ApiClient.HttpCallBack() {

            private SchoolBean bean;

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String t) {

            }

            @Override
            public void onSuccess(String t) {
                String status = JsonExplain.getString(t, "STATUS");
                // Only a STATUS of "SUCCESS" replaces the list; any other response leaves the
                // current list and adapter as they are.
                if (status.equals("SUCCESS")) {
                    bean = JsonExplain.fromJson(t, SchoolBean.class);
                    university = bean.getUniversity();
                    adaptetr = new unSchoolAdapter();
                    lv_university.setAdapter(adaptetr);

                }
            }

        });
    }

    //学校模糊查询
    public void findListByName(String name) {

        // Sends the search text as "name" together with a fixed "type" of "2".
        ApiClient.INSTANCE.getData("name", name, "type", "2", "http://www.server.example/app/service/poineer/findListByName.do", new ApiClient.HttpCallBack() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String t) {

            }

            @Override
            public void onSuccess(String t) {

                try {
                    // Cleared first so results don't pile up across searches. If parsing fails
                    // partway, the list keeps only the entries read so far.
                    university.clear();
                    JSONObject object = new JSONObject(t);
                    JSONArray list = object.getJSONArray("list");
                    JSONObject schoolObj;
                    for (int i = 0; i < list.length(); i++) {
                        schoolObj = (JSONObject) list.get(i);
                        SchoolBean.UniversityBean item = new SchoolBean.UniversityBean();
                        // Only schoolname and schoolcode are read from each entry; no support
                        // count is set on these rows.
                        String schoolname = schoolObj.getString("schoolname");
                        String schoolcode = schoolObj.getString("schoolcode");
                        item.setSchoolname(schoolname);
                        item.setSchoolcode(schoolcode);
                        university.add(item);
                    }
                    adaptetr = new unSchoolAdapter();
                    lv_university.setAdapter(adaptetr);
                    adaptetr.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                    // After bad JSON, the cleared or partial list is still shown through the
                    // existing adapter, when one exists.
                    if (adaptetr != null) {
                        adaptetr.notifyDataSetChanged();
                    }
                }
            }
        });
    }


    /**
     * Reads university directly on each call, so the list must not change without a following
     * notifyDataSetChanged or a new adapter.
     */
    class unSchoolAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return university.size();
        }

        @Override
        public Object getItem(int position) {
            return university.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHold hold;
            // Inflates and caches the two text views only for a new row. Recycled rows reuse the
            // holder stored in the tag.
            if (convertView == null) {
                hold = new ViewHold();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_highschool, null);
                hold.schoolName = (TextView) convertView.findViewById(R.id.tv_schoolname);
                hold.supportNum = (TextView) convertView.findViewById(R.id.tv_supportnum);
                convertView.setTag(hold);
            } else {
                hold = (ViewHold) convertView.getTag();
            }
            if (schoolname != null) {
                SpannableString text = new SpannableString(university.get(position).getSchoolname());
                // highlight the searched text literally, not as a regular expression
                Pattern p = Pattern.compile(Pattern.quote(schoolname));
                Matcher m = p.matcher(text);
                while (m.find()) {
                    int start = m.start();
                    int end = m.end();
                    // EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at
                    // either edge of the match.
                    text.setSpan(new ForegroundColorSpan(Color.RED),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                hold.schoolName.setText(text);
            } else {
                // Concatenating with "" turns a null name into the text "null" instead of passing
                // null.
                hold.schoolName.setText(university.get(position).getSchoolname() + "");
            }
            // The int is turned into a String first, because setText(int) would treat the number
            // as a resource id.
            hold.supportNum.setText(university.get(position).getSupportcount() + "");
            return convertView;
        }

    }

    class ViewHold {
        TextView schoolName;
        TextView supportNum;
    }

}
