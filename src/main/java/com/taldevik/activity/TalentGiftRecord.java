/*
 * Shows the gifts received for one item, identified by the ywId intent extra, and lets the user
 * delete one record by long-press or all records through the title-bar button. getGiftRecord
 * fetches the records and, on each success with a jsonMap, replaces both the list and the adapter;
 * pull-to-refresh calls it again. deleteRecord and deleteALL change that shared list only after
 * the server answers SUCCESS, and then notify the adapter, so they depend on an earlier successful
 * fetch. tv1 stands in for the list whenever it has no rows.
 */
package com.taldevik.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.adapter.TalentGiftRecordAdapter;
import com.taldevik.bean.TalentGiftRecordBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.view.CustomDialog;
import com.taldevik.widget.Dialog_TalentComment;

import java.util.List;

public class TalentGiftRecord extends SuperActivity {
    ListView lvGiftRecord;
    SwipeRefreshLayout swipeGiftrecord;
    TextView tv1, tvRight;
    private TalentGiftRecordAdapter adapter;
    /**
     * Set by the last successful fetch; the delete callbacks edit it and then call
     * notifyDataSetChanged on the adapter.
     */
    private List<TalentGiftRecordBean.JsonMapBean.BaseListBean> list;
    /**
     * Sent as the request parameter for fetching and for deleting all records; null if the
     * launching intent had no such extra.
     */
    private String ywId;

    @Override
    public String setTitle() {
        return "收礼记录";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        // Read before getGiftRecord, which sends it with the request.
        ywId = getIntent().getStringExtra("ywId");
        getGiftRecord();
        tvRight.setText("删除记录");
        tvRight.setVisibility(View.VISIBLE);
        // The ListView shows tv1 instead of rows while the adapter is empty or not yet set.
        lvGiftRecord.setEmptyView(tv1);
        swipeGiftrecord.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getGiftRecord();
            }
        });
        lvGiftRecord.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                // The dialog's copy callback runs the delete here; position is captured at
                // long-press time and indexes the list as it was then.
                Dialog_TalentComment dialog2 = Dialog_TalentComment.newInstance("删除", "");
                dialog2.setOnCallBack(new Dialog_TalentComment.onCallBack() {
                    @Override
                    public void copy() {
                        deleteRecord(list.get(position).getId(),position);
                    }

                    @Override
                    public void delete() {

                    }
                });
                dialog2.show(getSupportFragmentManager(), "TalentGiftRecord");
                // Returning true consumes the long press, so no ordinary item click follows it.
                return true;

            }
        });
    }



    /**
     * 获取收礼记录
     */
    public void getGiftRecord() {
        ApiClient.INSTANCE.getData("ywId", ywId, "http://www.server.example/HRTApp/web/viGift/queryGIftRecord.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }
            @Override
            public void onFailure(String strMsg) {
                // The spinner is stopped on failure as well as success, otherwise a
                // pull-to-refresh would keep spinning.
                swipeGiftrecord.setRefreshing(false);
            }

            @Override
            public void onSuccess(String data) {
                swipeGiftrecord.setRefreshing(false);
                // Only a STATUS of SUCCESS is acted on; any other status leaves the current list
                // on screen.
                if (JsonExplain.getString(data, "STATUS").equals("SUCCESS")) {
                    Gson gson = new Gson();
                    TalentGiftRecordBean giftRecordBean = gson.fromJson(data, TalentGiftRecordBean.class);
                   // Without a jsonMap the previous list and adapter are kept unchanged.
                   if(giftRecordBean.getJsonMap()!=null){
                    list = giftRecordBean.getJsonMap().getBaseList();
                    // A fresh adapter per fetch keeps list and adapter pointing at the same latest
                    // result set.
                    adapter = new TalentGiftRecordAdapter(TalentGiftRecord.this, list);
                    lvGiftRecord.setAdapter(adapter);
                    }
                }
            }
        });
    }

    /**
     * 删除单个收礼记录
     */
    private void deleteRecord(int id,final int position) {
        ApiClient.INSTANCE.getData("id", id, "http://www.server.example/HRTLWF.APP/service/talent/deleteGiftRecord.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String data) {

            }

            @Override
            public void onSuccess(String data) {
                if (JsonExplain.getString(data, "STATUS").equals("SUCCESS")) {
                    // Removes the row at the captured position and refreshes the view without
                    // fetching again.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * 删除全部收礼记录
     */
    private void deleteALL() {
        ApiClient.INSTANCE.getData("ywId", ywId, "http://www.server.example/HRTApp/web/viGift/deleteAllGiftRecord.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String data) {

            }

            @Override
            public void onSuccess(String data) {
                if (JsonExplain.getString(data, "STATUS").equals("SUCCESS")) {
                    // After clearing, the adapter has no rows, so the ListView shows tv1.
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_recervegiftrecord;
    }

    @Override
    public void initActivityBody() {

    }

    /**
     * Called from the injector when tv_right is tapped; the confirmation dialog opens only when
     * the adapter exists and has at least one row.
     */
    public void onClick() {
        if(adapter != null && adapter.getCount()>0){
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确认删除全部收礼记录吗(长按单条记录可删除单个)");
        // The positive button, labeled 取消, only dismisses; the negative button, labeled 确定, runs
        // deleteALL and then dismisses.
        builder.setPositiveButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setNegativeButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deleteALL();
                        dialog.dismiss();
                    }
                }).create().show();}
    }
}
