/*
 * Shows the member's virtual gifts in a grid and lets the user pick one and enter a quantity. The
 * pick goes back to the caller as result code 9999 with giftid, giftname and giftnum extras.
 * getData loads the list from the server, moves the "love" entry out into a count shown in tvSum,
 * and leaves the other gifts in baseList for the adapter. mark holds the selected grid position
 * and is shared by the item-click listener and the give-gift check, so each reload resets it. The
 * top-up view opens RechargeActivity with request code 666, and a successful return reloads the
 * list.
 */
package com.taldevik.hxchat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.activity.RechargeActivity;
import com.taldevik.activity.SuperActivity;
import com.taldevik.adapter.GiverVirtualGiftAdapter;
import com.taldevik.bean.GiverVirtualGiftBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.hyphenate.easeui.widget.EaseAlertDialog;

import java.util.Iterator;
import java.util.List;

public class QF_Virtual extends SuperActivity {
    private static final String TAG = "Mygift_TalentVirtual";
    GridView gvGift;
    EditText edtQuantity;
    RelativeLayout rv1;
    TextView tvEmpty;
    TextView tvSum;
    private GiverVirtualGiftAdapter adapter;
    /**
     * Gifts shown in the grid; the "love" entry is removed from this list on every load.
     */
    private List<GiverVirtualGiftBean.JsonMapBean.BaseListBean> baseList;
    /**
     * Code of the removed "love" entry, passed to RechargeActivity as "Code"; it stays null if the
     * server list has no such entry.
     */
    private String code;
    private int loveQuantity;
    private String memberid;
    /**
     * Grid position of the selected gift, or -1 when nothing is selected.
     */
    private int mark=-1;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_qf_virtuall;
    }

    @Override
    public String setTitle() {
        return "选择群发虚拟礼物";
    }

    @Override
    public void initActivityBody() {

    }

    public void getData() {
        // Requests type "1" entries for the stored member id; onFailure does nothing, so on
        // failure the grid keeps its previous contents.
        ApiClient.INSTANCE.getData("memberId", memberid, "type", "1", "http://www.giftshop.example/App/web/heart/queryMemberByType.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if ("SUCCESS".equals(JsonExplain.getString(result, "STATUS"))) {
                    Gson gson = new Gson();
                    if (baseList != null) baseList.clear();
                    // The selection is dropped on reload because positions in the new list need
                    // not match the old ones.
                    mark = -1;
                    baseList = gson.fromJson(result, GiverVirtualGiftBean.class).getJsonMap().getBaseList();
                    // An explicit iterator lets the "love" entry be removed while walking the
                    // list; its quantity goes to tvSum instead of the grid. If several entries
                    // carry that code, the last one's values win and all of them are removed.
                    Iterator<GiverVirtualGiftBean.JsonMapBean.BaseListBean> giftIterator = baseList.iterator();
                    while (giftIterator.hasNext()) {
                        GiverVirtualGiftBean.JsonMapBean.BaseListBean agift = giftIterator.next();
                        if ("love".equals(agift.getCode())) {
                            code = agift.getCode();
                            loveQuantity = agift.getQuantity();
                            tvSum.setText("爱心数量：" + agift.getQuantity());
                            giftIterator.remove();
                        }
                    }
                    // The first load creates the adapter; later loads hand it the new list and
                    // refresh, because Gson produces a new list object each time.
                    if (adapter == null) {
                        adapter = new GiverVirtualGiftAdapter(QF_Virtual.this, baseList);
                        gvGift.setAdapter(adapter);
                    } else {
                        adapter.setGiftList(baseList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 666 matches the request code used for the top-up screen; only a successful recharge
        // reloads, so the new counts appear.
        if (requestCode == 666 && resultCode == RESULT_OK) {
            Log.d(TAG, "onActivityResult: 充值成功了");
            getData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because setEmptyView and the listener below use gvGift and
        // tvEmpty.
        ButterKnife.inject(this);
        gvGift.setEmptyView(tvEmpty);
        memberid = SharedPreferencesUtil.getInstance(this).getString("MEMBERID");
        getData();
        gvGift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing the previous item's flag first keeps at most one gift marked isSelect.
                if(mark!=-1){
                    //说明有选中的了
                    baseList.get(mark).isSelect=false;
                }
                mark=position;
                baseList.get(position).isSelect=true;
                if(mark!=-1){
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_givergift:
                // Blank or whitespace-only input is ignored without any dialog.
                String quantity1 = edtQuantity.getText().toString().trim();
                if (!TextUtils.isEmpty(quantity1)) {
                    //判断选择了礼物
                    if(mark==-1)
                    {
                        //警告用户
                        new EaseAlertDialog(QF_Virtual.this,"请选择礼物").show();
                    }else
                    {
                        // The checks run in order: "0" is refused, then anything longer than nine
                        // characters or above the gift's stock is refused. The length test comes
                        // first, so parseInt never sees a number too big for an int. With a stock
                        // of 10, "15" and "1234567890" both show the not-enough dialog, while "5"
                        // is returned.
                        if(TextUtils.equals("0",quantity1))
                        {
                            new EaseAlertDialog(QF_Virtual.this,"礼物数量不能为0").show();
                        }else if(quantity1.length()>9||baseList.get(mark).getQuantity()<Integer.parseInt(quantity1))
                        {
                            new EaseAlertDialog(QF_Virtual.this,"礼物数量不够，请先购买").show();
                        }
                        else {
                            Intent intent=new Intent();
                            intent.putExtra("giftid",String.valueOf(baseList.get(mark).getVId()));
                            intent.putExtra("giftname",String.valueOf(baseList.get(mark).getName()));
                            intent.putExtra("giftnum",quantity1);
                            // The caller reads result code 9999 together with the giftid, giftname
                            // and giftnum extras.
                            setResult(9999,intent);
                            finish();
                        }
                    }
                }
                break;
            case R.id.tv_topup:
                Intent intent = new Intent(QF_Virtual.this, RechargeActivity.class);
                // Type "1" is the same type getData requests.
                intent.putExtra("Code", code).putExtra("Type", "1");
                startActivityForResult(intent, 666);
                break;
        }
    }
}
