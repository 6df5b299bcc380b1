/*
 * Lets the user search schools by name and hands the chosen school back to the caller. Every edit
 * of the search box calls findByName, whose server response replaces schoolBeen and installs a
 * fresh SelectSchoolAdapter on the list. Tapping a row returns that school's name and code under
 * result code 520 and closes the screen. The empty view appears whenever the list has no rows, and
 * tapping it opens AddSchoolActivity instead. The title depends on the Type extra read in
 * initView.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taldevik.bean.SelectSchoolBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;

import java.util.ArrayList;
import java.util.List;

public class SchoolSearchActivity extends SuperActivity implements View.OnClickListener{
   private TextView tvtitle;
    private Button btn_right;
    private ListView lv_school;
    private LinearLayout Ly_AddSchool;
    private EditText edit_schoolname;
   /**
    * Read from the "Type" extra and defaults to 0; 0 selects one title and any other value selects
    * the other.
    */
   private int Type;
    /**
     * Rows of the latest accepted search. It is null until the first response arrives, so only the
     * adapter and row clicks read it, and both exist only after that point.
     */
    private List<SelectSchoolBean.SchoolBean> schoolBeen;
    @Override
    public void initActivityBody() {
          initView();
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_schoolsearch;
    }

    @Override
    public String setTitle() {
        return "";
    }

    public void initView() {
        tvtitle= (TextView) findViewById(R.id.tvtitle);
        Type=getIntent().getIntExtra("Type",0);
        if(Type==0){
            tvtitle.setText("个人申请");
        }else{
            tvtitle.setText("团队申请");
        }
        btn_right= (Button) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);
        lv_school= (ListView) findViewById(R.id.lv_school);
        Ly_AddSchool= (LinearLayout) findViewById(R.id.Ly_AddSchool);
        Ly_AddSchool.setOnClickListener(this);
        // Ly_AddSchool doubles as the empty view, so it shows before any search and whenever a
        // search yields no schools.
        lv_school.setEmptyView(Ly_AddSchool);
        edit_schoolname= (EditText) findViewById(R.id.edit_schoolname);
        edit_schoolname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
              // Runs after every change, including deletions, so clearing the box also sends a
              // request with the now-empty name.
              String n=s.toString();
                findByName(n);
            }
        });
        lv_school.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                // position indexes schoolBeen directly, which matches the rows because the adapter
                // reads the same list.
                intent.putExtra("Schoolname",schoolBeen.get(position).getSchoolname());
                intent.putExtra("SchoolCode",schoolBeen.get(position).getSchoolcode());
                // Both extras travel back to the launching screen under result code 520.
                setResult(520,intent);
                finish();
            }
        });
    }

    public  void findByName(final String name){
          // Each response replaces schoolBeen and the adapter. When typing overlaps requests,
          // only a response for the text currently in the search box is listed.
          ApiClient.INSTANCE.getData("schoolname",name, "http://www.app-server.example/LWF.APP/service/poineer/findByName.do", new ApiClient.HttpCallBack() {
              @Override
              public void onStart() {

              }

              @Override
              public void onSuccess(String str) {
                  if (!name.equals(edit_schoolname.getText().toString())) {
                      return;
                  }
                  // A STATUS of "1" is the only success value; anything else clears the list so
                  // the add-school empty view appears.
                  if (JsonExplain.getString(str, "STATUS").equals("1")) {
                      SelectSchoolBean bean = JsonExplain.fromJson(str, SelectSchoolBean.class);
                      schoolBeen= bean.getSchool();
                      SelectSchoolAdapter adapter=new SelectSchoolAdapter();
                      lv_school.setAdapter(adapter);
                  } else {
                      schoolBeen=new ArrayList<>();
                      SelectSchoolAdapter adapter=new SelectSchoolAdapter();
                      lv_school.setAdapter(adapter);
                  }

              }

              @Override
              public void onFailure(String error) {
                  if (!name.equals(edit_schoolname.getText().toString())) {
                      return;
                  }
                  // A failed request for the current text likewise shows an empty list rather than
                  // leaving older results visible.
                  schoolBeen=new ArrayList<>();
                  lv_school.setAdapter(new SelectSchoolAdapter());
              }
          });
      }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Ly_AddSchool:
                Intent intent=new Intent();
                intent.setClass(SchoolSearchActivity.this,AddSchoolActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Holds no data of its own: every method reads the outer schoolBeen, so reassigning that field
     * is what changes the rows, and getItemId is just the position.
     */
    class SelectSchoolAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return schoolBeen.size();
        }

        @Override
        public Object getItem(int position) {
            return schoolBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHold hold;
            // Rows are inflated once and then reused; the ViewHold tag caches the TextView so
            // recycled rows skip findViewById.
            if(convertView==null){
                hold=new ViewHold();
                convertView= LayoutInflater.from(SchoolSearchActivity.this).inflate(R.layout.item_schoolname,null);
                hold.schoolNameView= (TextView)convertView.findViewById(R.id.tv_schollname);
                convertView.setTag(hold);
            }else{
                hold= (ViewHold) convertView.getTag();
            }
            hold.schoolNameView.setText(schoolBeen.get(position).getSchoolname());
            return convertView;
        }
    }
    class ViewHold{
        TextView schoolNameView;
    }
}
