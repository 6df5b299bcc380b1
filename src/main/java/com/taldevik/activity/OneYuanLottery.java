/*
 * Lists gifts in a pull-to-refresh grid, and sends taps on an item or its buttons to the detail or
 * payment screen. When a new intent with payment data arrives, it runs a chain of three steps.
 * First isWinNing asks whether the draw was won, then payRecrd records the payment with that
 * result, and a successful record shows a win or no-win dialog. The chain shares payment, danhao
 * and deId from that intent with memberid from preferences. onDestroy dismisses either dialog that
 * is still showing.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.adapter.OneYuanLotteryAdapter;
import com.taldevik.bean.OneYuanLotteryBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.widget.Dialog_Notwinning;
import com.taldevik.widget.Dialog_winning;

import java.util.List;

/**
 * Implements BtnONCall so that buttons inside grid items call back into btnOneYuan and btnFinish.
 */
public class OneYuanLottery extends SuperActivity implements OneYuanLotteryAdapter.BtnONCall {

    Button btnRight;

    GridView gvOneyuan;
    TextView tvEmpty;
    SwipeRefreshLayout swipeOneyuan;
    /**
     * Replaced on each successful load. Item clicks index it by grid position, so it must match
     * the adapter in use.
     */
    private List<OneYuanLotteryBean.GIFTLISTBean> giftlist;
    private Dialog_winning dialog_winning;
    private Dialog_Notwinning dialog_notwinning;
    private String payment;
    private String danhao;
    private String memberid;
    /**
     * Set from onNewIntent and handed to the no-win dialog.
     */
    private int deId;
    private static final String TAG = "OneYuanLottery";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        memberid = SharedPreferencesUtil.getInstance(this).getString("MEMBERID");
        // The spinner covers the first load, which getData below starts before any pull by the
        // user.
        swipeOneyuan.setRefreshing(true);
        // GridView shows tvEmpty while it has no adapter or the adapter is empty, so the text
        // shows until a load succeeds with items.
        gvOneyuan.setEmptyView(tvEmpty);
        btnRight.setVisibility(View.GONE);
        swipeOneyuan.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeOneyuan.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        getData();
        gvOneyuan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the same three extras as btnFinish, taken from the tapped entry.
                startActivity(new Intent(OneYuanLottery.this, OneYuanGiftDetails.class)
                        .putExtra("giId", giftlist.get(position).getGiID())
                        .putExtra("isover", giftlist.get(position).getIsover())
                        .putExtra("deId", giftlist.get(position).getDeID())
                );
            }
        });
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_oneyuanlottery;
    }

    @Override
    public void initActivityBody() {

    }

    @Override
    public String setTitle() {
        return "一元众筹";
    }

    /**
     * Both the failure and success paths stop the spinner. Only a STATUS of SUCCESS with a
     * non-null bean replaces the list and the adapter, so any other reply keeps the old grid.
     */
    public void getData() {
        ApiClient.INSTANCE.getData("http://api.example/app/web/common/getCrowdGiftInfo.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String error) {
                swipeOneyuan.setRefreshing(false);
                Toast.makeText(OneYuanLottery.this, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                swipeOneyuan.setRefreshing(false);
                String status = JsonExplain.getString(result, "STATUS");
                if ("SUCCESS".equals(status)) {
                    OneYuanLotteryBean bean = new Gson().fromJson(result, OneYuanLotteryBean.class);
                    if (bean != null) {
                        giftlist = bean.getGIFTLIST();
                        OneYuanLotteryAdapter adapter = new OneYuanLotteryAdapter(OneYuanLottery.this, giftlist);
                        gvOneyuan.setAdapter(adapter);
                        // A new adapter is built on each load, so the callback is set again each
                        // time.
                        adapter.setCallback(OneYuanLottery.this);
                        swipeOneyuan.setRefreshing(false);
                    }

                }
            }
        });
    }


    /**
     * Only deId is forwarded, and giftId and isOver are not used. No over check is made on this
     * path.
     */
    @Override
    public void btnOneYuan(int giftId, int isOver, int deId) {
        startActivity(new Intent(OneYuanLottery.this, OneYuanPay.class)
                .putExtra("deId",deId));
    }

    @Override
    public void btnFinish(int giftId, int isOver, int deId) {
        startActivity(new Intent(OneYuanLottery.this, OneYuanGiftDetails.class)
                .putExtra("giId", giftId)
                .putExtra("isover", isOver)
                .putExtra("deId", deId));

    }

    /**
     * A STATUS of SUCCESS maps to "1" and any other status maps to "0", and that value goes to
     * payRecrd. Example: a reply with STATUS FAIL records the payment with iswinning "0".
     */
    public void isWinNing(int deId) {
        ApiClient.INSTANCE.getData("deId", String.valueOf(deId), "memberID", memberid, "http://api.example/app/web/common/isWinning.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(OneYuanLottery.this, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                String status = JsonExplain.getString(result, "STATUS");
                Log.d(TAG, "是否中奖: " + status + "_____返回的数据：" + result);
                if (status.equals("SUCCESS")) {
                    payRecrd("1");
                } else {
                    payRecrd("0");
                }
            }
        });
    }

    /**
     * Intent就绪
     *
     * @param outIntent Intent
     */
    @Override
    protected void onNewIntent(Intent outIntent) {
        super.onNewIntent(outIntent);
        // Replacing the stored intent makes later getIntent calls return the payment intent.
        setIntent(outIntent);
        payment = outIntent.getStringExtra("payment");
        danhao = outIntent.getStringExtra("danhao");
        // A missing extra gives -1, which is still sent to the server and passed to the dialog.
        deId = outIntent.getIntExtra("deId", -1);
        Log.d(TAG, "支付方式: " + payment + ",单号：" + danhao + ",ID:" + deId);
        isWinNing(deId);
    }

    /**
     * Sends the payway, memberId, oddnumbers and iswinning values. A dialog appears only when the
     * record reply's STATUS is SUCCESS. "0" shows the no-win dialog with deId in its arguments,
     * and "1" shows the win dialog.
     */
    private void payRecrd(final String isWinning) {
        ApiClient.INSTANCE.getData("payway", payment, "memberId", memberid, "oddnumbers", danhao, "iswinning", isWinning, "http://api.example/app/web/common/crowdRecord.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(OneYuanLottery.this, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                String status = JsonExplain.getString(result, "STATUS");
                if (TextUtils.equals(status, "SUCCESS"))
                    if (TextUtils.equals(isWinning, "0")) {
                        dialog_notwinning = new Dialog_Notwinning();
                        Bundle bundle = new Bundle();
                        bundle.putInt("deId", deId);
                        dialog_notwinning.setArguments(bundle);
                        dialog_notwinning.show(getFragmentManager(), "notwining");
                    } else if (TextUtils.equals(isWinning, "1")) {
                        dialog_winning = new Dialog_winning();
                        dialog_winning.show(getFragmentManager(), "wining");
                    }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Each check guards the next: the fragment may exist without a dialog, and only a dialog
        // that is showing is dismissed.
        if (dialog_winning != null)
            if (dialog_winning.getDialog() != null)
                if (dialog_winning.getDialog().isShowing()) {
                    dialog_winning.dismiss();
                }
        if (dialog_notwinning != null) {
            if (dialog_notwinning.getDialog() != null) {
                if (dialog_notwinning.getDialog().isShowing()) {
                    dialog_notwinning.dismiss();
                }
            }
        }
        super.onDestroy();
    }


}
