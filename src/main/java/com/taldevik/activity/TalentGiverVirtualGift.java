/*
 * Lets the user pick a virtual gift and a count and send it to another member. onCreate binds
 * views, reads ywId, memberId and mid from the intent and calls getData, which loads the member's
 * holdings, pulls out the love balance and fills the grid. The grid listener records the chosen
 * position in mark, and the send button runs giverGift, which checks the count against stock plus
 * what the love balance can buy before posting the gift. After a successful send, isSL makes
 * leaving the screen report result 520. Top-up returns through onActivityResult with request 666
 * to reload the data.
 */
package com.taldevik.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.adapter.GiverVirtualGiftAdapter;
import com.taldevik.bean.GiverVirtualGiftBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.view.CustomDialog;
import com.taldevik.widget.Dialog_Custom;
import com.taldevik.widget.OnCallBack;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TalentGiverVirtualGift extends SuperActivity implements OnCallBack {
    private static final String TAG = TalentGiverVirtualGift.class.getSimpleName();

    TextView tvSum;
    TextView tvTopup;
    GridView gvGift;
    EditText edtQuantity;
    Button btnGivergift;
    /**
     * Position of the selected gift in baseList, or -1 when none is chosen; it is kept across
     * reloads, and giverGift refuses to send while it is -1.
     */
    private int mark = -1;
    private String ywId;
    private String memberId;
    /**
     * Love balance taken from the "love" entry in getData; giverGift divides it by a gift's price
     * to count how many more of that gift it could cover.
     */
    private int loveQuantity;
    private String mid;
    private List<GiverVirtualGiftBean.JsonMapBean.BaseListBean> baseList;
    private GiverVirtualGiftAdapter adapter;
    /**
     * Code of the "love" entry, passed to the recharge screen; top-up does nothing until getData
     * has set it.
     */
    private String code;
    private Dialog_Custom dialog_custom;
    /**
     * Set after a gift is sent successfully; only then do back and the menu layout set result 520.
     */
    private boolean isSL=false;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_givervirtualgift;
    }

    @Override
    public String setTitle() {
        return "赠送礼物";
    }

    @Override
    public void initActivityBody() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        btnGivergift.setText("送出");
        Intent intent = getIntent();
        ywId = intent.getStringExtra("ywId");
        memberId = intent.getStringExtra("memberId");
        mid = intent.getStringExtra("mid");

        getData();

        gvGift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears the previous selection flag before flagging the tapped item, so at most
                // one gift in baseList is marked selected.
                if (mark != -1) {
                    baseList.get(mark).isSelect = false;
                }
                mark = position;
                baseList.get(position).isSelect = true;
                if (mark != -1) {
                    // Redraws the grid so the adapter shows the moved selection.
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * 获取数据
     */
    public void getData() {
        ApiClient.INSTANCE.getData("memberId", memberId, "type", "2", "http://server.example/HRTApp/web/heart/queryMemberByType.do", new ApiClient.HttpCallBack() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String error_msg) {

            }

            @Override
            public void onSuccess(String result) {
                // A non-SUCCESS status, or a failed request, leaves the list, adapter and love
                // count as they were.
                if ("SUCCESS".equals(JsonExplain.getString(result, "STATUS"))) {
                    Gson gson = new Gson();
                    if (baseList != null) {
                        baseList.clear();
                    }
                    GiverVirtualGiftBean giverGiftBean = gson.fromJson(result, GiverVirtualGiftBean.class);
                    baseList = giverGiftBean.getJsonMap().getBaseList();
                    //删除余额，爱心
                    Iterator<GiverVirtualGiftBean.JsonMapBean.BaseListBean> iterator = baseList.iterator();
                    // The iterator's remove drops entries during the walk without a
                    // ConcurrentModificationException, so only gift entries stay for the grid.
                    while (iterator.hasNext()) {
                        GiverVirtualGiftBean.JsonMapBean.BaseListBean next = iterator.next();
                        if ("balance".equals(next.getCode()) || "love".equals(next.getCode())) {
                            if ("love".equals(next.getCode())){//获取爱心
                                // The love entry both sets the balance shown in tvSum and supplies
                                // the code for top-up before it is removed from the list.
                                loveQuantity = next.getQuantity();
                                tvSum.setText("爱心数量：" + loveQuantity);
                                code = next.getCode();
                            }
                            iterator.remove();
                        }
                    }
                    // Re-flags the item at the kept position, because the freshly parsed objects
                    // replace the ones flagged earlier, e.g. after returning from top-up.
                    if (mark != -1) {
                        baseList.get(mark).isSelect = true;
                    }
                    // The first successful load creates the adapter and attaches it to the grid;
                    // later loads hand it the new list and refresh it.
                    if (adapter == null) {
                        adapter = new GiverVirtualGiftAdapter(TalentGiverVirtualGift.this, baseList);
                        gvGift.setAdapter(adapter);
                    } else {
                        adapter.setGiftList(baseList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 666 is the one used to open the recharge screen, so a successful top-up reloads
        // the holdings and the love balance.
        if (requestCode == 666 && resultCode == RESULT_OK) {
            Log.d(TAG, "onActivityResult: 充值成功了");
            getData();
        }
    }

    @Override
    public void onBackPressed() {
        // Result 520 tells the caller that a gift was sent during this visit.
        if (isSL){
            setResult(520);
        }
        finish();
        super.onBackPressed();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menulayout:
                if (isSL){
                    setResult(520);
                }
                finish();
                break;
            case R.id.btn_givergift:
                giverGift();
                break;
            case R.id.tv_topup:
                // Top-up opens the recharge screen only once getData has found a love entry,
                // passing its code and type "1".
                if (!TextUtils.isEmpty(code)) {
                    startActivityForResult(new Intent(TalentGiverVirtualGift.this, RechargeActivity.class).putExtra("Code", code).putExtra("Type", "1"), 666);
                }
                break;
        }
    }

    private void giverGift() {
        // With no gift selected, a prompt asks the user to choose one and nothing is sent.
        if (mark == -1) {
            CustomDialog.Builder builder = new CustomDialog.Builder(TalentGiverVirtualGift.this);
            builder.create().findViewById(R.id.positiveButton).setVisibility(View.GONE);
            builder.setTitle("提示");
            builder.setMessage("请先选择要赠送的礼物");
            builder.setNegativeButton("确定",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
        } else {
            String s = edtQuantity.getText().toString();
            CustomDialog.Builder builder = new CustomDialog.Builder(TalentGiverVirtualGift.this);
            builder.create().findViewById(R.id.positiveButton).setVisibility(View.GONE);
            builder.setTitle("提示");
            // An empty count field gets its own prompt before any parsing.
            if (TextUtils.isEmpty(s)) {
                builder.setMessage("请输入礼物数量");
                builder.setNegativeButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
            } else {
                GiverVirtualGiftBean.JsonMapBean.BaseListBean gift = baseList.get(mark);
                int quantity = gift.getQuantity();
                // This is the number of gifts the love balance could still buy. The check allows
                // stock plus this whole number: e.g. stock 2, love 100 and price 30 give (int) v =
                // 3, so at most 5 can be sent.
                double v = loveQuantity / gift.getPrice();
                long n;
                try {
                    n = Long.parseLong(s);
                } catch (NumberFormatException e) {
                    // A count that is not a number, or is too long for a long, becomes
                    // Long.MAX_VALUE, which always exceeds the int limit and shows the not-enough
                    // message.
                    n = Long.MAX_VALUE;
                }
                if (n > quantity + (int) v||n==0||s.equals("")) {
                    if (n > quantity + (int) v) {
                        builder.setMessage("礼物个数不够，请先购买");
                    } else if (n == 0) {
                        builder.setMessage("赠送礼物不能为0，请重新输入");
                    }
                    builder.setNegativeButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("ywId", ywId);
                    params.put("memberId", memberId);
                    params.put("friendId", mid);
                    params.put("vId", String.valueOf(gift.getVId()));
                    // The raw text of the field is sent as the quantity, not the parsed number.
                    params.put("quantity", s);
                    params.put("name", gift.getName());
                    params.put("price", String.valueOf(gift.getPrice()));
                    ApiClient.INSTANCE.getData(params, "http://server.example/HRTLWF.APP/service/talent/giveVirtualGift.do", new ApiClient.HttpCallBack() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFailure(String error_msg) {

                        }

                        @Override
                        public void onSuccess(String result) {
                            if ("SUCCESS".equals(JsonExplain.getString(result, "STATUS"))) {
                                // dialog_custom is assigned here, before the callback is
                                // registered, because CallBack dismisses it.
                                dialog_custom = Dialog_Custom.newInstance("提示", "礼物已送出", "我知道了");
                                dialog_custom.setOnCallBack(TalentGiverVirtualGift.this);
                                dialog_custom.setCancelable(false);
                                dialog_custom.show(getSupportFragmentManager(), "GiverEntityGift");
                                // Marks the send so that leaving by back or by the menu layout
                                // also reports 520.
                                isSL=true;
                            }
                        }
                    });
                }
            }
        }

    }

    @Override
    public void CallBack() {
        // Runs when Dialog_Custom fires the registered callback; it closes the dialog and ends the
        // screen with result 520 for the caller.
        dialog_custom.dismiss();
        setResult(520);
        finish();
    }
}
