/*
 * Lets the user pick one owned gift and a quantity, then hands the choice back to the caller
 * through setResult. onCreate binds views, reads the member id from shared preferences and
 * requests the gift list. The success callback installs the grid adapter, and grid taps keep a
 * single selection index in mark. onClick checks the selection and quantity against the owned
 * count and shows a dialog on any error. Otherwise it finishes with result code 100, and the sign
 * extra decides which id is returned.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.activity.SuperActivity;
import com.taldevik.adapter.GiverEntityGiftAdapter;
import com.taldevik.bean.GiverEntityGiftBean;
import com.taldevik.giftfly.MainActivity;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.view.CustomDialog;

import java.util.List;

public class Redpacket_Entity extends SuperActivity {

    private static final String TAG = "Redpacket_Entity";
    /**
     * Index into baseList of the selected gift, or -1 when nothing is selected; onClick tests it
     * before reading baseList.
     */
    private int mark = -1;
    private GiverEntityGiftAdapter giverEntityGiftAdapter;
    private List<GiverEntityGiftBean.BaseListBean> baseList;
    private String memberid;
    Button btnRight;
    GridView gvGift;
    TextView tvEmpty;
    EditText edtQuantity;
    Button btnGivergift;
    RelativeLayout rv1;
    private SharedPreferencesUtil spUtil;
    private String sign;

    @Override
    public void initActivityBody() {

    }

    @Override
    public String setTitle() {
        return "选择礼物";
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_giverentitygift;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);

        sign = getIntent().getStringExtra("sign");
        btnGivergift.setText("确定");
        spUtil = SharedPreferencesUtil.getInstance(this);
        memberid = spUtil.getString("MEMBERID");

        btnRight.setVisibility(View.GONE);

        // The list arrives asynchronously, so baseList and the adapter stay null until onSuccess
        // runs.
        getData();

        String lwb = getIntent().getStringExtra("lwb");
        // A non-empty lwb extra locks the quantity field, so the user cannot type a different
        // amount.
        if(!TextUtils.isEmpty(lwb)){
            Log.d(TAG, "单聊啊");
            edtQuantity.setEnabled(false);
            edtQuantity.setFocusable(false);
        }

        // The empty view shows while the grid has no items; tapping it opens MainActivity with
        // Flag 1.
        gvGift.setEmptyView(tvEmpty);

        gvGift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears the previous flag before setting the new one, so at most one item has
                // isSelect true. For example, tapping 2 then 5 leaves only item 5 flagged.
                if(mark!=-1){
                    baseList.get(mark).isSelect = false;
                }
                mark = position;
                baseList.get(mark).isSelect = true;
                giverEntityGiftAdapter.notifyDataSetChanged();
            }
        });

        tvEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(Redpacket_Entity.this, MainActivity.class);
                intent.putExtra("Flag", 1);
                startActivity(intent);
            }
        });
    }

    public void onClick() {
        //给别人赠送礼物
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        View positiveButton = builder.create().findViewById(R.id.positiveButton);
        positiveButton.setVisibility(View.GONE);
        builder.setTitle("提示");
        // Checks run in this order: selection, then empty quantity, then the range test. Each
        // failure shows a one-button dialog and stops there.
        if (mark == -1) {
            builder.setMessage("请先选择要赠送的礼物");
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
            return;
        }
        String quantity = edtQuantity.getText().toString();
        if (TextUtils.isEmpty(quantity)) {
            builder.setMessage("请输入礼物数量");
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
            return;
        }

        //那我这样 来传递都行 礼物名称 礼物id 和 礼物的个数
        GiverEntityGiftBean.BaseListBean baseListBean = baseList.get(mark);
        int quan = baseListBean.getQuantity();
        String giftname = baseListBean.getGiftname();   /*礼物名称*/
        long n;
        try {
            // Non-numeric or out-of-range text falls back to Long.MAX_VALUE. That exceeds any int
            // quantity, so it gets the not-enough message.
            n = Long.parseLong(quantity);
        } catch (NumberFormatException e) {
            n = Long.MAX_VALUE;
        }
        // With 5 owned, "0" gives the zero message, "7" the not-enough message, and "3" passes.
        if (n == 0 || n > quan) {
            if (n > quan) {
                builder.setMessage("礼物个数不够，请先购买");
            } else if (n == 0) {
                builder.setMessage("赠送礼物不能为0，请重新输入");
            }
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            //1 --------返回的-----------
            if(TextUtils.isEmpty(sign)){
                int giftid = baseListBean.getId(); /*礼物ID*/
                setResult(100, new Intent().putExtra("giftName", giftname).putExtra("quantity", quantity).putExtra("ID", String.valueOf(giftid)));
            }else{
                int giftiving = baseListBean.getGiftdetailId();
                setResult(100, new Intent().putExtra("giftName", giftname).putExtra("quantity", quantity).putExtra("ID", String.valueOf(giftiving)));
            }
            finish();
        }
    }

    private void getData() {
        //获取数据
        ApiClient.INSTANCE.getData("memberId", memberid, "http://api.example/service/celebrateBirthday/queryShoppingGift.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // Only a SUCCESS status replaces baseList and the adapter; any other reply leaves
                // the grid unchanged.
                String status = JsonExplain.getString(result, "STATUS");
                if ("SUCCESS".equals(status)) {
                    Gson g = new Gson();
                    GiverEntityGiftBean giverEntityGiftBean = g.fromJson(result, GiverEntityGiftBean.class);
                    baseList = giverEntityGiftBean.getBaseList();
                    giverEntityGiftAdapter = new GiverEntityGiftAdapter(Redpacket_Entity.this, baseList);
                    gvGift.setAdapter(giverEntityGiftAdapter);

                    // The rv1 layout is hidden when the server returned no gifts and shown
                    // otherwise.
                    if (gvGift.getCount() == 0) {
                        rv1.setVisibility(View.GONE);
                    } else {
                        rv1.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(String errorInfo) {

            }
        });
    }
}
