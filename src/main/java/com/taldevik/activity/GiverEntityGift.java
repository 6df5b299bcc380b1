/*
 * Lets the user pick one of their stored physical gifts and give a chosen quantity of it to a
 * friend. onCreate binds the views, reads the member id from preferences and the friend and cb ids
 * from the intent, then getData loads the gift grid. Grid taps keep a single selection in mark.
 * The give button validates the selection and quantity before posting the gift. When a post
 * succeeds, a dialog is shown whose CallBack clears the selection and reloads the list, and isSL
 * makes leaving the screen return result code 100.
 */
package com.taldevik.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.adapter.GiverEntityGiftAdapter;
import com.taldevik.bean.GiverEntityGiftBean;
import com.taldevik.giftfly.MainActivity;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.view.CustomDialog;
import com.taldevik.widget.Dialog_Custom;
import com.taldevik.widget.OnCallBack;

import java.util.List;

public class GiverEntityGift extends SuperActivity implements OnCallBack {
    Button btnRight;
    GridView gvGift;
    EditText edtQuantity;
    Button btnGivergift;
    TextView tvEmpty;
    RelativeLayout rv1;
    private SharedPreferencesUtil spUtil;

    private String memberid;
    /**
     * This is -1 when the intent carries no "cbId" extra, and it is sent as the string "-1" in
     * that case.
     */
    private int cbId;
    private List<GiverEntityGiftBean.BaseListBean> baseList;
    private GiverEntityGiftAdapter giverEntityGiftAdapter;
    private String friendmemberId;
    /**
     * Index into baseList of the selected gift, or -1 for none. It is only valid for the list it
     * was set against, which is why CallBack resets it before reloading.
     */
    private int mark = -1;
    private Dialog_Custom dialog_custom;
    /**
     * Becomes true once any gift post succeeds, and stays true for the rest of this activity's
     * life.
     */
    private boolean isSL = false;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_giverentitygift;
    }

    @Override
    public void initActivityBody() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before any bound field is touched; the next lines already dereference
        // btnGivergift and btnRight.
        ButterKnife.inject(this);
        btnGivergift.setText("送出");
        btnRight.setVisibility(View.GONE);
        spUtil = SharedPreferencesUtil.getInstance(this);
        memberid = spUtil.getString("MEMBERID");
        Intent intent = getIntent();
        friendmemberId = intent.getStringExtra("friendmemberId");
        cbId = intent.getIntExtra("cbId", -1);

        // Registered before the first load, so tvEmpty shows in place of the grid until the
        // adapter has items.
        gvGift.setEmptyView(tvEmpty);
        getData();
        gvGift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears the flag on the previously selected item before marking the new one. For
                // example, tapping 2 and then 4 leaves only item 4 selected.
                if (mark != -1) {
                    baseList.get(mark).isSelect = false;
                }
                mark = position;
                baseList.get(mark).isSelect = true;
                giverEntityGiftAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getData() {
        ApiClient.INSTANCE.getData("memberId", memberid,
                "http://www.giftservice.example/HRTLWF.APP/service/celebrateBirthday/queryShoppingGift.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onSuccess(String json) {
                if ("SUCCESS".equals(JsonExplain.getString(json, "STATUS"))) {
                    Gson gson = new Gson();
                    // Empties the old list, which the previous adapter still references, before it
                    // is replaced by the freshly parsed one.
                    if (baseList != null) {
                        baseList.clear();
                    }
                    baseList = gson.fromJson(json, GiverEntityGiftBean.class).getBaseList();
                    giverEntityGiftAdapter = new GiverEntityGiftAdapter(GiverEntityGift.this, baseList);
                    gvGift.setAdapter(giverEntityGiftAdapter);
                    // The grid count comes from the adapter just set. With zero gifts, rv1 is
                    // hidden and only the empty view remains.
                    if (gvGift.getCount() == 0) {
                        rv1.setVisibility(View.GONE);
                    } else {
                        rv1.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public String setTitle() {
        return "实体礼物";
    }

    /**
     * Single click entry point for every view bound with onViewClicked, chosen by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_empty:
                Intent intent = new Intent();
                intent.setClass(this, MainActivity.class);
                intent.putExtra("Flag", 1);
                startActivity(intent);
                break;
            case R.id.menulayout://头部左边返回箭头
                // Result code 100 is only reported if a gift was actually sent during this visit.
                if (isSL) {
                    setResult(100);
                }
                finish();
                break;
            case R.id.btn_givergift:
                CustomDialog.Builder failurebuilder = new CustomDialog.Builder(GiverEntityGift.this);
                failurebuilder.create().findViewById(R.id.positiveButton).setVisibility(View.GONE);
                failurebuilder.setTitle("提示");

                // No gift has been selected yet, so the user is told to pick one and nothing is
                // posted.
                if (mark == -1) {
                    failurebuilder.setMessage("请先选择要赠送的礼物");
                    failurebuilder.setNegativeButton("确定",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();

                                }
                            }).create().show();
                    return;
                }
                String s = edtQuantity.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    failurebuilder.setMessage("请输入礼物数量");
                    failurebuilder.setNegativeButton("确定",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();

                                }
                            }).create().show();
                    return;
                } else {
                    GiverEntityGiftBean.BaseListBean baseListBean = baseList.get(mark);
                    int quantity = baseListBean.getQuantity();

                    // Input that Long cannot parse, such as "99999999999999999999", becomes
                    // Long.MAX_VALUE. It then exceeds any int quantity and gets the
                    // not-enough-gifts message.
                    long n;
                    try {
                        n = Long.parseLong(s);
                    } catch (NumberFormatException e) {
                        n = Long.MAX_VALUE;
                    }
                    // With a quantity of 5, the input "7" gets the stock message, "0" gets the
                    // cannot-be-zero message, and "3" goes on to the post.
                    if (n == 0 || n > quantity) {

                        if (n > quantity) {
                            failurebuilder.setMessage("礼物个数不够，请先购买");
                        } else if (n == 0) {
                            failurebuilder.setMessage("赠送礼物不能为0，请重新输入");
                        }

                        failurebuilder.setNegativeButton("确定",
                                new android.content.DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();

                                    }
                                }).create().show();
                        return;

                    }

                    // The quantity is sent as the typed text s rather than the parsed n, alongside
                    // the selected gift's id, detail id and name.
                    ApiClient.INSTANCE.PostEntityGift(String.valueOf(cbId), memberid, friendmemberId, s, String.valueOf(baseListBean.getId()),
                            String.valueOf(baseListBean.getGiftdetailId()),
                            baseListBean.getGiftname(), "http://www.giftservice.example/HRTLWF.APP/service/celebrateBirthday/giveGift.do", new ApiClient.HttpCallBack() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFailure(String message) {

                        }

                        @Override
                        public void onSuccess(String json) {
                            if ("SUCCESS".equals(JsonExplain.getString(json, "STATUS"))) {
                                dialog_custom = Dialog_Custom.newInstance("提示", "礼物已送出", "我知道了");
                                dialog_custom.setOnCallBack(GiverEntityGift.this);
                                dialog_custom.setCancelable(false);
                                dialog_custom.show(getSupportFragmentManager(), "GiverEntityGift");
                                // Set only after the server reports SUCCESS. A failed or
                                // non-success reply leaves the screen unchanged.
                                isSL = true;
                            }
                        }
                    });
                }

                break;
        }
    }

    @Override
    public void CallBack() {
        // Runs when the success dialog is confirmed. It drops the selection, because the reload
        // replaces baseList, and refetches so that the grid shows the reduced stock.
        mark = -1;
        getData();
        dialog_custom.dismiss();

    }

    @Override
    public void onBackPressed() {
        // Same result rule as the menu arrow, so both ways out report a completed gift.
        if (isSL) {
            setResult(100);
        }
        finish();
        super.onBackPressed();
    }
}
