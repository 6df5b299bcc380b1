/*
 * Lists the gifts the current member has received and deletes one on a long press.
 * initActivityBody runs initView and then initDate. initDate reads MEMBERID from
 * SharedPreferences, sets up the empty view and the long-click handler, and loads the records.
 * Records live in GiftList, and the adapter is built over that same list. A long press confirms
 * through a dialog, then deleteRecord asks the server to delete the record and, on SUCCESS,
 * removes the entry at that position and refreshes the list.
 */
package com.taldevik.activity;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.taldevik.adapter.GiftrecordAdapter;
import com.taldevik.bean.GiftrecordBean;
import com.taldevik.giftfly.R;
import com.taldevik.ui.UIFactory;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.view.LoadListview;

import java.util.ArrayList;
import java.util.List;

/*
*收礼记录
 */
public class GiftrecordActivity extends SuperActivity {
    private final String TAG = "GiftrecordActivity";

    private LoadListview lv_commonality;

    private GiftrecordAdapter Giftadapter;

    private SharedPreferencesUtil preferenCesUtils;

    private Button btn_right;

    private TextView tvEmpty;

    private int pageIndex = 1;

    private String memberId;

    /**
     * Shared with GiftrecordAdapter, so any change made here appears after notifyDataSetChanged.
     */
    private List<GiftrecordBean.BaseListBean> GiftList = new ArrayList<>();

    @Override
    public int setActivityContentLayoutId() {

        return R.layout.layout_commonality;
    }

    @Override
    public String setTitle() {

        return "收礼记录";
    }

    @Override
    public void initActivityBody() {

        initView();
        initDate();

    }

    /**
     * Must run before initDate, which uses tvEmpty and lv_commonality.
     */
    public void initView() {

        lv_commonality = (LoadListview) findViewById(R.id.lv_commonality);

        tvEmpty = (TextView) findViewById(R.id.tvEmpty);

        btn_right = (Button) findViewById(R.id.btn_right);

        btn_right.setVisibility(View.GONE);
    }

    public void initDate() {
        preferenCesUtils = SharedPreferencesUtil.getInstance(this);
        // memberId is read once here and used by queryAllGIftRecord to select whose records to
        // load.
        memberId = preferenCesUtils.getString("MEMBERID");

        tvEmpty.setText("暂未有收礼记录");
        // AdapterView shows tvEmpty while the list has no adapter or no items, which covers the
        // case where no adapter is ever set.
        lv_commonality.setEmptyView(tvEmpty);

        lv_commonality.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes GiftList directly; for example, a long press on the third row
                // passes GiftList.get(2).getId() and 2.
                AttentionDialog(GiftrecordActivity.this, GiftList.get(position).getId(), position);

                // Returning false leaves the long click unconsumed.
                return false;
            }
        });

        queryAllGIftRecord();
    }

    //删除收礼记录
    private void deleteRecord(int id, final int position) {

        // Deletes by record id on the server, then removes the entry by the list position captured
        // at long-press time. A network failure shows the no-network string, and a non-SUCCESS
        // STATUS shows a delete-failed toast.
        ApiClient.INSTANCE.getData("id", id, "http://www.gifts.example/appservice/service/talent/deleteGiftRecord.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String errorStr) {

                ToastUtils.showToast(GiftrecordActivity.this, getResources().getString(R.string.Notnetwork));
            }

            @Override
            public void onSuccess(String json) {

                if (JsonExplain.getString(json, "STATUS").equals("SUCCESS")) {

                    GiftList.remove(position);
                    Giftadapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(GiftrecordActivity.this, "删除失败");
                }
            }
        });
    }

    /**
     * 收礼记录删除
     */
    public void AttentionDialog(Context mActivity, final int id, final int position) {

        // Only onConfirm calls deleteRecord, so cancelling leaves both the server and the list
        // unchanged.
        UIFactory.createDialogWithButtons("确定删除该收礼记录？", "取消", "确定", mActivity, new UIFactory.DialogCallback() {
            @Override
            public void onConfirm() {

                deleteRecord(id, position);
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }


    public void queryAllGIftRecord() {

        // Marks the list as loading before the request is sent.
        lv_commonality.setLoading(true);

        // Requests all received-gift records for memberId.
        ApiClient.INSTANCE.queryAllGIftRecord(memberId, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String errorStr) {

                ToastUtils.showToast(GiftrecordActivity.this, getResources().getString(R.string.Notnetwork));
            }

            @Override
            public void onSuccess(String json) {

                if (JsonExplain.getString(json, "STATUS").equals("SUCCESS")) {

                    GiftrecordBean itemdata = JsonExplain.fromJson(json, GiftrecordBean.class);

                    List<GiftrecordBean.BaseListBean> datalist = itemdata.getBaseList();

                    // A null or empty baseList leaves the adapter unset, so tvEmpty shows the
                    // no-records text.
                    if (datalist != null && !datalist.isEmpty()) {

                        // Appends the fetched records to the shared list, and a new adapter is
                        // then built over it and attached.
                        GiftList.addAll(datalist);

                        Giftadapter = new GiftrecordAdapter(GiftrecordActivity.this, GiftList);

                        lv_commonality.setAdapter(Giftadapter);
                    }
                } else {
                    // Reached when STATUS is anything other than SUCCESS; GiftList and the adapter
                    // are left unchanged.
                    ToastUtils.showToast(GiftrecordActivity.this, "获取数据失败");
                }
            }
        });
    }
}
