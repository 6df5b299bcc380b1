/*
 * Screen for sending one gift to several chosen friends at once. The spinner and the friend
 * selector open other screens for a result, and onActivityResult tells the replies apart by result
 * code. From those replies it stores the chosen gift's id, count and kind, or the comma-separated
 * phone numbers, and shows them in the views. The send button acts only when phones, count and
 * type are all set and the number of phones equals the gift count. It then disables itself and
 * posts the data through qfGiftFunction, whose callback re-enables the button on failure or closes
 * the screen on a true result.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;
import com.taldevik.hxchat.redpacket.Redpacket_Entity;
import com.taldevik.hxchat.ui.QF_Virtual;
import com.taldevik.hxchat.ui.SelectQfFriend;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.view.RepetitionClickSpinner;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class QFGift extends SuperActivity {

    RepetitionClickSpinner spGiftgenre;
    TextView tvGift;
    TextView tvGiftnumber;
    FlowLayout flowlayoutFriendName;
    LinearLayout layoutData;
    Button btnQf;
    /**
     * -1 means no gift has been chosen yet; onActivityResult sets 1 for result code 100 and 0 for
     * 9999, and this value is sent as the type parameter.
     */
    private int type = -1;
    private String memberid;
    private String giftID;
    /**
     * Comma-separated phone list from the friend selector; the number of entries after splitting
     * must match giftnum before sending.
     */
    private String mobiles;
    /**
     * Gift count as returned text; it is parsed with Integer.parseInt when sending.
     */
    private String giftnum;
    private String[] mobileArray;
    private static final String TAG = "QFGift";

    /**
     * Left empty; setup happens in onCreate after the views are bound.
     */
    @Override
    public void initActivityBody() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 carries the gift under the extras giftName, quantity and ID, and marks
        // type 1.
        if (resultCode == 100) {
            type = 1;
            String giftName = data.getStringExtra("giftName");
            giftnum = data.getStringExtra("quantity");
            giftID = data.getStringExtra("ID");
            tvGift.setText("礼物名称：" + giftName);
            tvGiftnumber.setText("礼物数量：" + giftnum + "个");
            tvGift.setVisibility(View.VISIBLE);
            tvGiftnumber.setVisibility(View.VISIBLE);
        } else if (resultCode == 9999) {
            // Result code 9999 carries the same data under lower-case keys and marks type 0.
            type = 0;
            String giftName = data.getStringExtra("giftname");
            giftnum = data.getStringExtra("giftnum");
            giftID = data.getStringExtra("giftid");
            tvGift.setText("礼物名称：" + giftName);
            tvGiftnumber.setText("礼物数量：" + giftnum + "个");
            tvGift.setVisibility(View.VISIBLE);
            tvGiftnumber.setVisibility(View.VISIBLE);
        } else if (resultCode == 888) {
            if (inflater == null) {
                inflater = LayoutInflater.from(this);
            }
            // Clearing first means choosing friends again replaces the shown names instead of
            // appending to them.
            flowlayoutFriendName.removeAllViews();
            ArrayList<String> list = data.getStringArrayListExtra("listName");
            mobiles = data.getStringExtra("mobiles");
            for (String s : list) {
                // Each name gets its own inflated TextView; passing false inflates it without
                // attaching, so addView attaches it exactly once.
                TextView flowTV = (TextView) inflater.inflate(R.layout.item_shousuols, flowlayoutFriendName,false);
                flowTV.setText(s);
                flowlayoutFriendName.addView(flowTV);
            }
            layoutData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_qfgift;
    }

    @Override
    public String setTitle() {
        return "群发礼物";
    }

    /**
     * Created on the first friend result and reused afterwards.
     */
    private LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);

        // Member id stored under MEMBERID, sent as the memberid parameter.
        memberid = SharedPreferencesUtil.getInstance(this).getString("MEMBERID");
        spGiftgenre.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions 1 and 2 open the pickers, and any other position does nothing. Every
                // picker uses request code 1, so only the result code distinguishes the replies.
                if (i == 1) {//红包
                    startActivityForResult(new Intent(QFGift.this, Redpacket_Entity.class).putExtra("sign", "qf"),1);
                } else if (i == 2) {//虚拟礼物
                    startActivityForResult(new Intent(QFGift.this, QF_Virtual.class),1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * Called by the listeners bound in QFGift$$ViewInjector.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_selectfriend:
                startActivityForResult(new Intent(this, SelectQfFriend.class),1);
                break;

            case R.id.btn_qf:
                // Does nothing unless phones, count and gift type are all set.
                if (!TextUtils.isEmpty(mobiles) && !TextUtils.isEmpty(giftnum) && (type != -1)) {
                    mobileArray = mobiles.split(",");
                    // For example, phones "p1,p2,p3" split into 3 entries, so giftnum must be "3";
                    // otherwise an alert is shown and nothing is sent.
                    if (mobileArray.length != Integer.parseInt(giftnum)) {
                        new EaseAlertDialog(this, "礼物数量与选择的好友数不一致无法群发").show();
                    }else {
                        // The button is disabled while the request runs so it cannot fire twice;
                        // only onFailure enables it again.
                        btnQf.setSelected(true);
                        btnQf.setEnabled(false);
                        qfGiftFunction();
                    }
                }
                break;
        }
    }

    /**
     * 请求网络群发
     */
    private void qfGiftFunction() {
        // All values are sent as strings, with type converted from its int.
        Map<String, String> params = new HashMap<>();
        params.put("memberid",memberid);
        params.put("type",String.valueOf(type));
        params.put("giftid",giftID);
        params.put("giftnum",giftnum);
        params.put("phones",mobiles);
        ApiClient.INSTANCE.getData(params, "http://www.gifts.example/app/web/massGift/sendGift.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String info) {
                Log.d("ApiClient", "群发礼物失败: "+info);
                btnQf.setSelected(false);
                btnQf.setEnabled(true);
                ToastUtils.showToast(QFGift.this,"礼物群发失败，请重试");
            }

            @Override
            public void onSuccess(String info) {
                Log.d("ApiClient", "群发礼物: "+info);
                // Success needs STATUS equal to SUCCESS and result equal to the string true; any
                // other reply leaves the button disabled and the screen open.
                String status = JsonExplain.getString(info, "STATUS");
                if (TextUtils.equals("SUCCESS",status)){
                   String result =  JsonExplain.getString(info, "result");
                   if (TextUtils.equals("true",result)){
                       finish();
                       ToastUtils.showToast(QFGift.this,"礼物群发成功");
                   }
                }
            }
        });
    }
}
