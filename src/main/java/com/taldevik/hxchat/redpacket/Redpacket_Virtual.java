/*
 * Lets the user pick a virtual gift and a count, then returns the choice to the caller as an
 * activity result. onCreate binds the views, reads the member id from shared preferences and calls
 * getData. getData loads the member's items, takes the love count and top-up code out of them and
 * fills the grid with the rest. Tapping a grid cell stores its index in mark, and the confirm
 * button runs selectorGift, which checks the count against owned gifts plus what the love count
 * can buy. After a successful top-up, onActivityResult reloads the data.
 */
package com.taldevik.hxchat.redpacket;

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
import android.widget.ImageView;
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
import com.taldevik.view.CustomDialog;

import java.util.Iterator;
import java.util.List;

public class Redpacket_Virtual extends SuperActivity {
    private static final String TAG = "Redpacket_Virtual";
    ImageView imgIconPic;
    TextView tvSum;
    TextView tvTopup;
    GridView gvGift;
    EditText edtQuantity;
    Button btnGivergift;
    private GiverVirtualGiftAdapter adapter;
    /**
     * Read from shared preferences in onCreate before getData runs, which sends it as memberId.
     */
    private String memberid;
    private List<GiverVirtualGiftBean.JsonMapBean.BaseListBean> baseList;
    private SharedPreferencesUtil spUtil;
    /**
     * Index into baseList of the selected gift, or -1 while nothing is selected; selectorGift will
     * not return a result while it is -1.
     */
    private int mark = -1;
    /**
     * Set only from the entry whose code is love, so the top-up button does nothing until getData
     * has found that entry.
     */
    private String code;
    /**
     * Love count from the last successful load; it lets the user give more of a gift than they
     * own, at that gift's price each.
     */
    private int loveQuantity;

    @Override
    public String setTitle() {
        return "选择虚拟礼物";
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_givervirtualgift;
    }

    @Override
    public void initActivityBody() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 666 is the request code that onClick passes when it opens the recharge screen; reloading
        // refreshes the love count and gift quantities after a successful recharge.
        if (requestCode == 666 && resultCode == RESULT_OK) {//666:充值请求
            Log.d(TAG, "onActivityResult: 充值成功了");
            getData();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_topup://充值
                // The recharge screen gets the code and type 1, and its result comes back to
                // onActivityResult under request code 666.
                if (!TextUtils.isEmpty(code)) {
                    Intent intent = new Intent(this, RechargeActivity.class);
                    intent.putExtra("Code", code);
                    intent.putExtra("Type", "1");
                    startActivityForResult(intent, 666);
                }
                break;
            case R.id.btn_givergift:
                selectorGift();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields are looked up here, after super.onCreate, and are null before this call.
        ButterKnife.inject(this);
        btnGivergift.setText("确定");
        String queryFlag = getIntent().getStringExtra("lwb");
        // A non-empty lwb extra locks the quantity field, so the user cannot edit the count it
        // shows.
        if (!TextUtils.isEmpty(queryFlag)) {
            Log.d(TAG, "虚拟单聊啊");
            edtQuantity.setEnabled(false);
            edtQuantity.setFocusable(false);
        }
        spUtil = SharedPreferencesUtil.getInstance(this);
        memberid = spUtil.getString("MEMBERID");
        getData();
        gvGift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears the previous flag before setting the new one, so at most one gift is
                // marked selected; notifyDataSetChanged makes the adapter redraw both cells.
                if (mark != -1) {
                    baseList.get(mark).isSelect = false;
                }
                mark = position;
                baseList.get(position).isSelect = true;
                if (mark != -1) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Validates the pick and the count, then either shows a message dialog or ends the activity
     * with result code 101 and the gift's name, price, count and id as string extras.
     */
    private void selectorGift() {
        if (mark == -1) {//请先选择要赠送的礼物
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.create().findViewById(R.id.positiveButton).setVisibility(View.GONE);
            builder.setTitle("提示");
            builder.setMessage("请先选择要赠送的礼物");
            builder.setNegativeButton("确定",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
        } else {
            final String num = edtQuantity.getText().toString();
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.create().findViewById(R.id.positiveButton).setVisibility(View.GONE);
            builder.setTitle("提示");
            if (TextUtils.isEmpty(num)) {
                builder.setMessage("请输入礼物数量");
                builder.setNegativeButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
            } else {
                GiverVirtualGiftBean.JsonMapBean.BaseListBean giftBean = baseList.get(mark);
                int quantityV = giftBean.getQuantity();
                // The int cast drops any fraction: with 50 love and a price of 20 this is 2, so a
                // user who owns 3 of that gift may give at most 5.
                int loveAffordable = (int) (loveQuantity / giftBean.getPrice());
                //礼物张数不能超过用户礼物数量+(爱心数量/当前礼物单价)
                if (Integer.parseInt(num) <= quantityV + loveAffordable && Integer.parseInt(num) != 0 && !num.equals("")) {
                    setResult(101, new Intent()
                            .putExtra("giftName", giftBean.getName()).putExtra("price", String.valueOf(giftBean.getPrice())).putExtra("quantity", num).putExtra("ID", String.valueOf(giftBean.getVId())));
                    finish();
                } else {
                    // With the same numbers, entering 6 takes this branch and shows the not-enough
                    // message, while entering 0 takes the next branch.
                    if (Integer.parseInt(num) > quantityV + loveAffordable) {//礼物个数不够，请先购买
                        builder.setMessage("礼物个数不够，请先购买");
                    } else if (Integer.parseInt(num) == 0) {//赠送礼物不能为0，请重新输入
                        builder.setMessage("赠送礼物不能为0，请重新输入");
                    }
                    builder.setNegativeButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                }
            }
        }
    }

    public void getData() {
        // Requests the member's items of type 1. onStart and onFailure do nothing, so a failed
        // request leaves the previous list and counts on screen.
        ApiClient.INSTANCE.getData("memberId", memberid, "type", "1", "http://www.api.example/HRTApp/web/heart/queryMemberByType.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String s) {

            }

            @Override
            public void onSuccess(String s) {
                if ("SUCCESS".equals(JsonExplain.getString(s, "STATUS"))) {// 状态
                    Gson gson = new Gson();
                    // Clears the old list, which the adapter still references, before the parsed
                    // list replaces it.
                    if (baseList != null) {
                        baseList.clear();
                    }
                    baseList = gson.fromJson(s, GiverVirtualGiftBean.class).getJsonMap().getBaseList();
                    // Removes the balance and love entries so they do not appear in the grid; the
                    // love entry also sets loveQuantity, the label and code.
                    Iterator<GiverVirtualGiftBean.JsonMapBean.BaseListBean> iterator = baseList.iterator();
                    while (iterator.hasNext()) {
                        GiverVirtualGiftBean.JsonMapBean.BaseListBean next = iterator.next();
                        if ("balance".equals(next.getCode()) || "love".equals(next.getCode())) {
                            if ("love".equals(next.getCode())) {
                                loveQuantity = next.getQuantity();
                                tvSum.setText("爱心数量：" + loveQuantity);
                                code = next.getCode();
                            }
                            iterator.remove();
                        }
                    }
                    // Puts the selection flag back at mark on the freshly parsed list, because
                    // those entries replace the ones that carried the flag.
                    if (mark != -1) {
                        baseList.get(mark).isSelect = true;
                    }
                    // The adapter is created on the first successful load and reused afterwards
                    // with the new list.
                    if (adapter == null) {
                        adapter = new GiverVirtualGiftAdapter(Redpacket_Virtual.this, baseList);
                        gvGift.setAdapter(adapter);
                    } else {
                        adapter.setGiftList(baseList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
}
