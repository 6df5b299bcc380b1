/*
 * Shows a member's comment records as a paged list. onCreate binds the views, takes memberid from
 * the intent, and requests page pageIndex. Each successful reply is parsed with Gson and flattened
 * by ParseList into rows that are appended to the shared list. Each record gives a header row of
 * type 0, followed by its comments as type 1 (plain) or type 2 (reply to a named person). Page 1
 * creates the adapter, and later pages only notify it. A page with fewer than 10 records hides the
 * footer; a full page advances pageIndex.
 */
package com.taldevik.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.adapter.MyCommentRecordAdapter;
import com.taldevik.bean.MyCommentRecordBean;
import com.taldevik.bean.Parse_MyCommentRecord;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.view.LoadListview;

import java.util.ArrayList;
import java.util.List;

public class MyCommentRecord extends SuperActivity implements LoadListview.LoadListerer {


    LoadListview lvMycommentrecord;
    TextView tvEmpty;
    private String memberid;

    /**
     * Holds every row across pages; the adapter gets this same reference, so notifyDataSetChanged
     * shows the rows appended by later pages.
     */
    private List<Parse_MyCommentRecord> list = new ArrayList<>();
    private MyCommentRecordAdapter adapter;
    private int index;
    private boolean isShow = false;
    private int pageIndex = 1;
    private static final String TAG = "MyCommentRecord";

    @Override
    public void initActivityBody() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything touches lvMycommentrecord or tvEmpty, because those fields are
        // assigned here.
        ButterKnife.inject(this);
        memberid = getIntent().getStringExtra("memberid");
        getMyCommentRecordData();
        lvMycommentrecord.setEmptyView(tvEmpty);
    }


    /**
     * Flattens records into typed rows. Example: a record with two comments, the second naming a
     * criticised person, yields three rows of types 0, 1 and 2.
     */
    private List<Parse_MyCommentRecord> ParseList(List<MyCommentRecordBean.BaseListBean> baseList) {
        List<Parse_MyCommentRecord> list=new ArrayList<>();
        for (int i = 0; i < baseList.size(); i++) {
            list.add(new Parse_MyCommentRecord(0, baseList.get(i).getYwid(), baseList.get(i).getMbrname(), baseList.get(i).getTitle(),
                    baseList.get(i).getPic(), baseList.get(i).getCreatetime(), baseList.get(i).getVideopic(), baseList.get(i).getMemberid()));
            // A null or empty comment list adds only the header row.
            if(baseList.get(i).getLists()!=null && !baseList.get(i).getLists().isEmpty() && baseList.get(i).getLists().size()!=0){
            for (int j = 0; j < baseList.get(i).getLists().size(); j++) {
                MyCommentRecordBean.BaseListBean.ListsBean listsBean = baseList.get(i).getLists().get(j);
                // no commented-on person: plain comment, otherwise a reply
                if (TextUtils.isEmpty(listsBean.getCriticisedname())) {
                    list.add(new Parse_MyCommentRecord(1, listsBean.getCommentname(), listsBean.getMes()));
                } else {
                    list.add(new Parse_MyCommentRecord(2, listsBean.getCommentname(), listsBean.getCriticisedname(), listsBean.getMes()));
                }
            }
        }
        }
        return list;
    }

    @Override
    public void load() {

    }

    public void getMyCommentRecordData(){
        ApiClient.INSTANCE.getData("memberId", memberid, "pageIndex", String.valueOf(pageIndex),"http://api.example/HRTLWF.APP/service/talent/quaryMyTalentComment.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String strMsg) {

            }

            @Override
            public void onSuccess(String strResult) {
                if (JsonExplain.getString(strResult, "STATUS").equals("SUCCESS")) {
                    MyCommentRecordBean myCommentRecordBean = new Gson().fromJson(strResult,MyCommentRecordBean.class);
                    List<MyCommentRecordBean.BaseListBean> baseList=myCommentRecordBean.getBaseList();
                    // A reply without baseList is treated as an empty page, so page 1 still gets
                    // an adapter and the size check below sees 0.
                    if (baseList == null) {
                        baseList = new ArrayList<>();
                    }
                    list.addAll(ParseList(baseList));
                    // The first page creates and attaches the adapter; later pages assume it
                    // already exists and only refresh it.
                    if (pageIndex == 1) {
                        adapter = new MyCommentRecordAdapter(MyCommentRecord.this, list, memberid);
                        lvMycommentrecord.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // Counts records, not flattened rows. Example: 7 records mean no more data; 10
                    // records show the footer and move pageIndex from 1 to 2.
                    if ((baseList) == null || (baseList).size() < 10) {
                        lvMycommentrecord.setNoData(true);
                        lvMycommentrecord.hideFooter();
                        Log.d(TAG, "onSuccess: 小于10：：："+(baseList).size());
                    } else {
                        lvMycommentrecord.showFooter();
                        pageIndex++;
                        Log.d(TAG, "onSuccess: "+(baseList).size());
                    }
                }
            }
        });
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_mycommentrecord;
    }

    @Override
    public String setTitle() {
        return "评论记录";
    }
}
