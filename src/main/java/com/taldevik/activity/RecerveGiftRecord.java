/*
 * Lists the gifts received for one celebration, keyed by the cbId extra, in a pull-to-refresh
 * list. onCreate binds the views, puts an adapter over baseList and loads the records, unless
 * isopen is "1"; in that case nothing is fetched and only the empty-view text is set. getData,
 * deleteRecord and CallBack all change baseList in place and then notify the adapter, which reads
 * that same list. With mark 2 the floating menu is hidden, and deleting all records, or one record
 * by long press, is enabled.
 */
package com.taldevik.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.adapter.RecerveGiftRecordAdapter;
import com.taldevik.bean.RecerveGiftRecordBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.view.CustomDialog;
import com.taldevik.widget.Dialog_DeleteRecerveGiftRecord;
import com.taldevik.widget.FloatingActionMenu;
import com.taldevik.widget.OnCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 收礼记录
 */

public class RecerveGiftRecord extends SuperActivity implements OnCallBack {
    private static final String TAG = "RecerveGiftRecord";
    /**
     * These fields are package-private and are set by RecerveGiftRecord$$ViewInjector during
     * ButterKnife.inject; they are null before that call.
     */
    ListView lvGiftRecord;
    ImageView imgIconPic;
    LinearLayout layRigth;
    SwipeRefreshLayout swipeGiftrecord;
    TextView tv1;
    FloatingActionMenu floatingActionsMenu;
    private RecerveGiftRecordAdapter adapter;
    /**
     * The adapter holds this exact list object, so the list is only cleared, refilled or trimmed,
     * never reassigned.
     */
    private List<RecerveGiftRecordBean.BaseListBean> baseList = new ArrayList<>();
    private int cbId;
    private String isopen, friendmemberId;
    /**
     * Position of the last long-pressed row, read later by CallBack to remove that row.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inject must run before the lines below touch any bound field.
        ButterKnife.inject(this);
        //背景图 缺省值
        lvGiftRecord.setEmptyView(tv1);
        adapter = new RecerveGiftRecordAdapter(this, baseList);
        lvGiftRecord.setAdapter(adapter);
        Intent intent = getIntent();
        // mark and cbId default to 0 when their extras are missing, while isopen and
        // friendmemberId may be null.
        int mark = intent.getIntExtra("mark", 0);
        cbId = intent.getIntExtra("cbId", 0);
        isopen = intent.getStringExtra("isopen");
        friendmemberId = intent.getStringExtra("friendmemberId");
       swipeGiftrecord.setSize(SwipeRefreshLayout.LARGE);
        swipeGiftrecord.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // TextUtils.equals accepts a null isopen, which counts as not "1", so the records still
        // load.
        if (TextUtils.equals("1", isopen)) {
            tv1.setText("因为对方设置,无法查看收礼记录");
            swipeGiftrecord.setVisibility(View.GONE);
        } else {

            swipeGiftrecord.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                public void onRefresh() {
                    //刷新数据
                    baseList.clear();
                    getData();
                }
            });
            getData();
        }
        // mark 2 hides the floating menu, shows the delete-all button with its icon and enables
        // long-press deletion.
        if (mark == 2) {
            floatingActionsMenu.setVisibility(View.GONE);
            imgIconPic.setBackgroundResource(R.mipmap.deleterecord);
            layRigth.setVisibility(View.VISIBLE);
            lvGiftRecord.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    Dialog_DeleteRecerveGiftRecord dia = new Dialog_DeleteRecerveGiftRecord();
                    dia.setOnCallBack(RecerveGiftRecord.this);
                    Bundle args = new Bundle();
                    // The dialog gets the record's id under "Id", while index keeps the row
                    // position for CallBack.
                    args.putInt("Id", baseList.get(position).getId());
                    dia.setArguments(args);
                    dia.show(getSupportFragmentManager(), TAG);
                    index = position;
                    return true;
                }
            });
        }
    }

    /**
     * Posts cbId for the records and, on a SUCCESS status, replaces baseList's contents with the
     * reply's list. onStart and onFailure are empty.
     */
    public void getData() {
        ApiClient.INSTANCE.getData("cbId", cbId, "http://www.server.example/app/service/celebrateBirthday/queryCelebrateRecord.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String response) {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    if (TextUtils.equals(JsonExplain.getString(response, "STATUS"), "SUCCESS")) {
                        RecerveGiftRecordBean bean = new Gson().fromJson(response, RecerveGiftRecordBean.class);
                        // This local shadows the field, hence the explicit RecerveGiftRecord.this
                        // on the next lines. A null list from the bean makes addAll throw, which
                        // lands in the catch.
                        List<RecerveGiftRecordBean.BaseListBean> baseList = bean.getBaseList();
                        // Clearing here as well means that a load not started by a pull still
                        // replaces the rows rather than appending to them.
                        RecerveGiftRecord.this.baseList.clear();
                        RecerveGiftRecord.this.baseList.addAll(baseList);
                        adapter.notifyDataSetChanged();
                        // The spinner is stopped on a SUCCESS status and on an exception. Other
                        // replies and exceptions leave the list untouched.
                        swipeGiftrecord.setRefreshing(false);
                    }
                }catch (Exception e){
                    Log.d(TAG, "查看庆生收礼记录异常: ", e);
                    swipeGiftrecord.setRefreshing(false);
                }
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_rigth:
                //删除收礼记录
                if (baseList == null || baseList.isEmpty()) {
                    return;
                }
                final CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("确认删除全部收礼记录吗");
                // The positive button carries the 取消 label and only dismisses; the negative button
                // carries the 确定 label and is the one that runs deleteRecord.
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deleteRecord();
                        dialog.dismiss();
                    }
                }).create().show();
                break;
            case R.id.img_dg:
                startDG_XH();
                break;

            case R.id.img_xh:
                startDG_XH();
                break;
            case R.id.img_lb:
                //实物
                startActivityForResult(new Intent(this, GiverEntityGift.class).putExtra("cbId", cbId).putExtra("friendmemberId",friendmemberId), 100);
                break;
            case R.id.img_xl:
                //虚拟
                startActivityForResult(new Intent(this, GiverVirtualGift.class).putExtra("cbId", cbId).putExtra("friendmemberId",friendmemberId), 1);
                break;
        }
    }

    private void startDG_XH() {
        Intent intent = new Intent(this, GoodsItem.class);
        intent.putExtra("id", 79);
        intent.putExtra("name", "鲜花蛋糕月饼");
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       // The reload is skipped when isopen is "1", matching onCreate, which never loads in that
       // case.
       if ((resultCode == 100||resultCode==1)&&!TextUtils.equals("1",isopen)) {
           getData();
        }
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_recervegiftrecord;
    }

    @Override
    public void initActivityBody() {

    }

    @Override
    public String setTitle() {
        return "收礼记录";
    }

    @Override
    public void CallBack() {
        baseList.remove(index);
        adapter.notifyDataSetChanged();
    }

    /**
     * Asks the server to delete every record of cbId and empties the list only on a SUCCESS
     * status; any other reply leaves the list as it was.
     */
    private void deleteRecord() {
        ApiClient.INSTANCE.getData("cbId", cbId, "http://www.server.example/app/service/celebrateBirthday/deleteAllCelebrateRecord.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String response) {

            }

            @Override
            public void onSuccess(String response) {
                if ("SUCCESS".equals(JsonExplain.getString(response, "STATUS"))) {
                    baseList.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
