/*
 * Shows the details of a friend's gift-funding campaign, picked by the clId intent extra, and lets
 * the user give toward it. initView builds a header view above a ListView and loads the detail;
 * the callback fills the header with the gift, period, target and remaining hearts, keeps the ids
 * the gift dialog needs, and sets the adapter for the list rows. The give button opens
 * PieceOrderDialog with this activity's handler, and a "Success" message back through that handler
 * reloads the detail.
 */
package com.taldevik.activity;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldevik.adapter.FriendFundingDetailAdapter;
import com.taldevik.bean.FriendFundingDetailBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.ToastUtils;
import com.taldevik.utils.Utils;
import com.taldevik.view.PieceOrderDialog;

public class FriendFundingDetailActivity extends SuperActivity implements View.OnClickListener {
    private ListView listView;
    private View FfundingView;
    private Button btn_right;
    private Button btn_abandon;
    private Button btn_giveGift;
    private TextView tv_giftName;
    private TextView tv_giftTime;
    private TextView tv_type;
    private TextView tv_typemes;
    private ImageView iv_detail;
    private TextView tv_heart_num;
    private TextView tv_short;
    /**
     * The last parsed response; it is replaced on each load.
     */
    private FriendFundingDetailBean fundingDetailBean;
    private FriendFundingDetailAdapter adapter;
    private int clId;
    private int friendId;//给朋友
    private int giftdetailId;//礼物详情表id
    /**
     * Hearts still missing to reach the target; set on each successful load and checked by the
     * give button.
     */
    private int gap;
    @Override
    public int setActivityContentLayoutId() {
        return R.layout.listview_friendfunding;
    }

    @Override
    public String setTitle() {
        return "筹礼详情";
    }

    @Override
    public void initActivityBody() {
        initView();
        initEvent();
    }

    /*****
     * 筹礼详情
     *****/
    public void FriendFundingDetail() {
        // Loads the campaign by clId; failures are ignored and leave the screen as it was.
        ApiClient.INSTANCE.FriendFundingDetail("" + clId, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String exception) {

            }

            @Override
            public void onSuccess(String response) {
                // The response is parsed before the status check, but the views are only updated
                // when STATUS is SUCCESS.
                fundingDetailBean = JsonExplain.fromJson(response, FriendFundingDetailBean.class);
                String status = JsonExplain.getString(response, "STATUS");
                if (status.equals("SUCCESS")) {
                    GiftApp.getInstance().loadImage(fundingDetailBean.getClMap().getGiftpic(), iv_detail);
                    tv_giftName.setText("筹礼礼品:" + fundingDetailBean.getClMap().getGiname());

                    String timeEtime = fundingDetailBean.getClMap().getEndtime();
                    String timeBtime = fundingDetailBean.getClMap().getBegintime();

                    // Each time string is cut after the position Utils.indexOfDash returns for it,
                    // and its remaining dashes become slashes before the begin and end parts are
                    // joined with "-".
                    int endtime = Utils.indexOfDash(timeEtime,1);
                    int begintime = Utils.indexOfDash(timeBtime,1);

                    String Btime = timeBtime.substring(begintime+1, timeBtime.length());
                    String Etime =  timeEtime.substring(endtime+1, timeEtime.length());

                    String Bdate = Btime.replace("-", "/");
                    String Edate = Etime.replace("-", "/");
                    tv_giftTime.setText("筹礼时间:" + Bdate + "-" + Edate);

                    tv_heart_num.setText("  " + fundingDetailBean.getClMap().getTargetheart());
                    // Remaining = target minus hearts already gathered, e.g. target 100 with 60
                    // gathered shows 40; 0 means the target has been reached.
                    gap = fundingDetailBean.getClMap().getTargetheart() - fundingDetailBean.getClMap().getYetheart();
                    tv_short.setText("  " + gap);
                    // Friend and gift-detail ids are stored so the give dialog can be opened with
                    // them.
                    friendId = fundingDetailBean.getClMap().getMemberid();
                    giftdetailId = fundingDetailBean.getClMap().getGiftdetailid();
                    // A new adapter is created on every load, so a reload after giving replaces
                    // the list rows.
                    adapter = new FriendFundingDetailAdapter(FriendFundingDetailActivity.this, fundingDetailBean.getBaseList());
                    listView.setAdapter(adapter);
                }
            }
        });
    }


    public void initView() {
        //数据要传递过来
        clId = getIntent().getIntExtra("clId",0);
        listView = (ListView) findViewById(R.id.lv_friendfunding);
        FfundingView = LayoutInflater.from(this).inflate(R.layout.activity_friendfundingdetail, null);
        // The detail layout is the list's header and is not selectable, so the campaign info
        // scrolls above the funding rows.
        listView.addHeaderView(FfundingView, null, false);
        btn_abandon = (Button) FfundingView.findViewById(R.id.btn_abandon);
        btn_giveGift = (Button) FfundingView.findViewById(R.id.btn_giveGift);
        tv_giftName = (TextView) FfundingView.findViewById(R.id.tv_giftName);
        tv_giftTime = (TextView) FfundingView.findViewById(R.id.tv_giftTime);
        tv_type = (TextView) FfundingView.findViewById(R.id.tv_type);
        iv_detail = (ImageView) FfundingView.findViewById(R.id.iv_detail);
        tv_heart_num = (TextView) FfundingView.findViewById(R.id.tv_heart_num);
        tv_typemes = (TextView) FfundingView.findViewById(R.id.tv_typemes);
        tv_typemes.setVisibility(View.GONE);
        tv_short = (TextView) FfundingView.findViewById(R.id.tv_short);
        btn_right = (Button) findViewById(R.id.btn_right);

        // The abandon button, the type message and the title's right button are hidden on this
        // screen.
        btn_abandon.setVisibility(View.GONE);
        btn_right.setVisibility(View.GONE);
        FriendFundingDetail();
    }


    public void initEvent() {
        btn_giveGift.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_giveGift://给TA送礼

                // With gap 0 the campaign counts as finished and a toast is shown instead of the
                // dialog.
                if (gap!=0){
                boolean inAppPurchaseSwitch = false;
                if (!inAppPurchaseSwitch) {
                    PieceOrderDialog pieceOrderDialog = new PieceOrderDialog();
                    // The handler passed here is how the dialog reports back to this screen.
                    pieceOrderDialog.show(getSupportFragmentManager(), "FriendFunding", clId, friendId, giftdetailId, handler);
                }
                }else{
                    ToastUtils.showToast(this,"筹礼已完成");
                }

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Handles messages with what 10 whose obj is the string "Success" by reloading the detail,
     * which refreshes the remaining count and the list after a gift.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10:
                    String message = (String) msg.obj;
                    if (message.equals("Success")) {
                        FriendFundingDetail();
                    }
                    break;
            }
        }
    };

}
