/*
 * Lets the member pick a virtual gift from a grid, enter a count and send it to a friend, with the
 * count checked against gifts held plus what the member's hearts can cover. getData loads the
 * member's items, strips the balance and love entries out of the grid list, keeps the love count
 * as the heart total and binds the adapter; grid taps move the selected index. giverGift validates
 * the count, posts the gift and, on success, shows a dialog whose confirm reloads the data. The
 * top-up link opens RechargeActivity, and a successful recharge also reloads. Leaving after a sent
 * gift sets result code 1.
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
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.adapter.GiverVirtualGiftAdapter;
import com.taldevik.bean.GiverVirtualGiftBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.view.CustomDialog;
import com.taldevik.widget.Dialog_Custom;
import com.taldevik.widget.OnCallBack;

import java.util.Iterator;
import java.util.List;

public class GiverVirtualGift extends SuperActivity implements OnCallBack {
    private static final String TAG = "GiverVirtualGift";
    TextView tvSum;
    TextView tvTopup;
    GridView gvGift;
    EditText edtQuantity;
    Button btnGivergift;

    private SharedPreferencesUtil spUtil;
    private String memberid;
    /**
     * Heart count from the love entry of the last load; together with each gift's price it sets
     * how many extra gifts may be sent.
     */
    private int loveQuantity;
    private List<GiverVirtualGiftBean.JsonMapBean.BaseListBean> baseList;
    /**
     * Index of the selected grid item in baseList, -1 until the first tap; it indexes the list
     * after the balance and love entries are removed.
     */
    private int mark = -1;
    private Dialog_Custom dialog_custom;
    private String friendmemberId;
    private String code;
    //场次id
    private int cbId;
    /**
     * Becomes true once any gift is sent from this screen and makes leaving return result code 1.
     */
    private boolean isSL = false;
    private GiverVirtualGiftAdapter adapter;

    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.menulayout:
                if (isSL) {
                    setResult(1);
                }

                finish();
                break;
            case R.id.btn_givergift:
                giverGift();
                break;
            case R.id.tv_topup:
                // code is filled only after getData finds the love entry, so the top-up link does
                // nothing until a successful load.
                if (!TextUtils.isEmpty(code)) {
                    startActivityForResult(new Intent(this, RechargeActivity.class).putExtra("Code", code).putExtra("Type", "1"), 666);
                }
                break;
        }

    }


    private void giverGift() {
        // -1 means no grid item has been tapped yet.
        if (mark == -1) {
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
            String quantity = edtQuantity.getText().toString();
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.create().findViewById(R.id.positiveButton).setVisibility(View.GONE);
            builder.setTitle("提示");
            if (!TextUtils.isEmpty(quantity)) {


                GiverVirtualGiftBean.JsonMapBean.BaseListBean baseListBean = baseList.get(mark);

                int quantity1 = baseListBean.getQuantity();
                // Converts the heart total into how many more of this gift the hearts can buy. The
                // (int) cast below truncates any fraction, so with 50 hearts, a price of 20 and 3
                // held, the cap is 3 + 2 = 5.
                double price = loveQuantity / baseListBean.getPrice();

                long n;
                try {
                    // Input that is not a whole number in long range, such as "1.5" or a 25-digit
                    // string, becomes Long.MAX_VALUE, so it fails the cap check and gets the
                    // not-enough message.
                    n = Long.parseLong(quantity);
                } catch (NumberFormatException e) {
                    n = Long.MAX_VALUE;
                }
                // Sends only when the count is non-zero and within the cap; with the example cap
                // of 5, an entry of 5 is posted and 6 is rejected.
                if (n <= quantity1 + (int) price && n != 0 && !quantity.equals("")) {

                    Log.d(TAG, "giverGift: " + cbId + memberid + baseListBean.getVId() + quantity + baseListBean.getName() + baseListBean.getPrice() + friendmemberId);


                    ApiClient.INSTANCE.postVirtualGift(cbId + "", memberid, baseListBean.getVId() + "", quantity, baseListBean.getName(), baseListBean.getPrice() + "", friendmemberId,
                            "http://server.example/HRTLWF.APP/service/celebrateBirthday/giveVirtualGift.do", new ApiClient.HttpCallBack() {
                                @Override
                                public void onStart() {
                                    btnGivergift.setEnabled(false);
                                }

                                @Override
                                public void onFailure(String failure) {
                                    btnGivergift.setEnabled(true);
                                    Toast.makeText(GiverVirtualGift.this, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onSuccess(String jsonStr) {
                                    btnGivergift.setEnabled(true);
                                    if ("SUCCESS".equals(JsonExplain.getString(jsonStr, "STATUS"))) {
                                        dialog_custom = Dialog_Custom.newInstance("提示", "礼物已送出", "我知道了");
                                        dialog_custom.setOnCallBack(GiverVirtualGift.this);
                                        dialog_custom.setCancelable(false);
                                        dialog_custom.show(getSupportFragmentManager(), "GiverEntityGift");
                                        // Recorded so that leaving through the menu or the back
                                        // key reports result code 1 to the caller.
                                        isSL = true;
                                    }
                                }
                            });


                } else {
                    // Chooses the rejection message: a count over the cap asks the user to buy
                    // more, and zero asks for a new entry.
                    if (n > quantity1 + (int) price) {
                        builder.setMessage("礼物个数不够，请先购买");
                    } else if (n == 0) {
                        builder.setMessage("赠送礼物不能为0，请重新输入");
                    }

                    builder.setNegativeButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                }


            } else {

                builder.setMessage("请输入礼物数量");
                builder.setNegativeButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();


            }
        }


    }

    @Override
    public void CallBack() {
        getData();
        dialog_custom.dismiss();
    }


    public void getData() {
        ApiClient.INSTANCE.getData("memberId", memberid,
                "type", "1",
                "http://server.example/HRTApp/web/heart/queryMemberByType.do",
                new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onFailure(String failure) {
                        closeLoading();
                        Toast.makeText(GiverVirtualGift.this, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String jsonStr) {
                        closeLoading();
                        if ("SUCCESS".equals(JsonExplain.getString(jsonStr, "STATUS"))) {
                            Gson gson = new Gson();
                            // Clears the previous list, which the existing adapter still holds,
                            // before the fresh list is parsed and handed over below.
                            if (baseList != null) {
                                baseList.clear();
                            }
                            GiverVirtualGiftBean giverVirtualGiftBean = gson.fromJson(jsonStr, GiverVirtualGiftBean.class);
                            baseList = giverVirtualGiftBean.getJsonMap().getBaseList();
                            Iterator<GiverVirtualGiftBean.JsonMapBean.BaseListBean> iterator = baseList.iterator();
                            while (iterator.hasNext()) {
                                GiverVirtualGiftBean.JsonMapBean.BaseListBean next = iterator.next();

                                // Removes the balance and love entries from the grid list. The
                                // love entry's quantity becomes the heart total shown in tvSum,
                                // and its code is kept so the top-up link starts working. Removal
                                // goes through the iterator so the list can shrink during the
                                // loop.
                                if ("balance".equals(next.getCode()) || "love".equals(next.getCode())) {
                                    if ("love".equals(next.getCode())) {
                                        loveQuantity = next.getQuantity();
                                        tvSum.setText("爱心数量：" + loveQuantity);
                                        code = next.getCode();
                                    }
                                    iterator.remove();
                                }
                            }
                            // Re-marks the previously chosen index in the new list so the
                            // selection survives a reload; this needs the index to still fit the
                            // refreshed list.
                            if (mark != -1) {
                                baseList.get(mark).isSelect = true;
                            }


                            // The first load creates and attaches the adapter; later loads swap in
                            // the new list and refresh the grid.
                            if (adapter == null) {
                                adapter = new GiverVirtualGiftAdapter(GiverVirtualGift.this, baseList);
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
    public void initActivityBody() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 666 matches the request code used for RechargeActivity; only a successful recharge
        // reloads the balances.
        if (requestCode == 666 && resultCode == RESULT_OK) {
            Log.d(TAG, "onActivityResult: 充值成功了");
            getData();
        }
    }

    @Override
    public void onBackPressed() {
        // Same result reporting as the menu button, so the caller learns that a gift was sent
        // whichever way the user leaves.
        if (isSL) {
            setResult(1);
        }

        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The required-view lookups need the content layout already set when this runs; inject
        // throws if any bound id is missing.
        ButterKnife.inject(this);
        btnGivergift.setText("送出");
        spUtil = SharedPreferencesUtil.getInstance(this);
        memberid = spUtil.getString("MEMBERID");

        Intent intent = getIntent();
        friendmemberId = intent.getStringExtra("friendmemberId");
        // Stays -1 when the launching intent carries no cbId; giverGift sends it as a string.
        cbId = intent.getIntExtra("cbId", -1);

        getData();
        gvGift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears the old selection flag before setting the tapped one, so only one item is
                // marked; the adapter refresh redraws both.
                if (mark != -1) {
                    baseList.get(mark).isSelect = false;
                }
                mark = position;
                baseList.get(mark).isSelect = true;
                if (mark != -1) {
                    adapter.notifyDataSetChanged();
                }

            }
        });


    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_givervirtualgift;
    }

    @Override
    public String setTitle() {
        return "虚拟礼物";
    }
}
