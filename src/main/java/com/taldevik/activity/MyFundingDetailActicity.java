/*
 * Shows the detail of one of the member's own gift-funding campaigns, identified by the clId
 * extra, as a header view above a list of contributions. initView reads the type extra to choose
 * which buttons show and how they are labelled, then calls FriendFundingDetail, which fills the
 * header and stores gap, friendId and giftdetailId from the response. onClick relies on those
 * stored values. It can abandon the campaign through a confirm dialog, open PieceOrderDialog to
 * add hearts, or open the gift pack. The Handler lets the order dialog trigger a reload of the
 * detail.
 */
package com.taldevik.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.utils.Utils;
import com.taldevik.view.CustomDialog;
import com.taldevik.view.PieceOrderDialog;

/**
 * 我的筹礼信息的详情
 */
public class MyFundingDetailActicity extends SuperActivity implements View.OnClickListener {
    private String memberid;
    private View MyfundingView;
    private TextView tv_giftName;
    private TextView tv_giftTime;
    private TextView tv_type;
    private TextView tv_typemes;
    private ListView listView;
    private ImageView iv_detail;
    private TextView tv_heart_num;//目标爱心数
    private TextView tv_short;//还差几颗爱心
    private Button btn_abandon;//放弃按钮
    private Button btn_giveGift;//赠送按钮
    private Button btn_right;
    private SharedPreferencesUtil sharedPreferencesUtil;
    private String type;
    private FriendFundingDetailBean fundingDetailBean;
    /**
     * clId comes from the launching intent; friendId and giftdetailId are set only by a successful
     * detail load and are 0 before it.
     */
    private int clId, giftdetailId, friendId;
    private FriendFundingDetailAdapter adapter;
    /**
     * Hearts still missing, computed as targetheart minus yetheart from the last successful load;
     * it stays 0 until then.
     */
    private int gap;                 //还差n颗爱心
    /**
     * Passed to PieceOrderDialog; a message with what 10 whose obj is the String "Success"
     * refetches the detail, so the header, gap and list reflect the new hearts.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10:
                    // obj must be a String here or the cast throws.
                    if (((String) msg.obj).equals("Success")) {
                        FriendFundingDetail();
                    }
                    break;
            }
        }
    };

    @Override
    public void initActivityBody() {
        initView();
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.listview_friendfunding;
    }

    @Override
    public String setTitle() {
        return "我的筹礼详情";
    }

    public void initEvent() {
        btn_giveGift.setOnClickListener(this);
        btn_abandon.setOnClickListener(this);
    }

    public void initView() {
        // clId defaults to 0 when the extra is absent, and that 0 is then sent to the server as
        // the funding id.
        clId = (getIntent()).getIntExtra("clId", 0);
        Log.i("dsdsd", clId + "");
        // type must be present, because every branch below and the switch in onClick call into it,
        // so a null extra throws; values other than underway, Failure and Success leave the
        // layout's default visibility.
        type = getIntent().getStringExtra("type");
        listView = (ListView) findViewById(R.id.lv_friendfunding);
        MyfundingView = LayoutInflater.from(this).inflate(R.layout.activity_friendfundingdetail, null);
        sharedPreferencesUtil = SharedPreferencesUtil.getInstance(this);
        // The header is added with isSelectable false, so taps on the detail block are not list
        // item clicks; it is added before any adapter is set, which ListView requires on older
        // platform versions.
        listView.addHeaderView(MyfundingView, null, false);
        sharedPreferencesUtil = SharedPreferencesUtil.getInstance(this);
        memberid = sharedPreferencesUtil.getString("MEMBERID");
        btn_abandon = (Button) MyfundingView.findViewById(R.id.btn_abandon);
        btn_giveGift = (Button) MyfundingView.findViewById(R.id.btn_giveGift);
        tv_giftName = (TextView) MyfundingView.findViewById(R.id.tv_giftName);
        tv_giftTime = (TextView) MyfundingView.findViewById(R.id.tv_giftTime);
        tv_type = (TextView) MyfundingView.findViewById(R.id.tv_type);
        // Looked up in the activity layout, not in the header view like the neighbouring fields.
        tv_typemes = (TextView) findViewById(R.id.tv_typemes);
        iv_detail = (ImageView) MyfundingView.findViewById(R.id.iv_detail);
        tv_heart_num = (TextView) MyfundingView.findViewById(R.id.tv_heart_num);
        tv_short = (TextView) MyfundingView.findViewById(R.id.tv_short);
        btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);

        // Underway shows only the give button; Failure shows abandon plus a "补全" button to top up
        // hearts; Success hides the status, shows a success label, and relabels the give button to
        // open the gift pack.
        if (type.equals("underway")) {
            btn_abandon.setVisibility(View.GONE);
            btn_giveGift.setVisibility(View.VISIBLE);
            tv_typemes.setVisibility(View.GONE);
        } else if (type.equals("Failure")) {
            btn_abandon.setVisibility(View.VISIBLE);
            btn_giveGift.setVisibility(View.VISIBLE);
            tv_typemes.setVisibility(View.GONE);
            btn_abandon.setText("放弃");
            btn_giveGift.setText("补全");
        } else if (type.equals("Success")) {
            tv_typemes.setVisibility(View.VISIBLE);
            tv_typemes.setText("筹礼成功");
            tv_type.setVisibility(View.GONE);
            btn_abandon.setVisibility(View.GONE);
            btn_giveGift.setVisibility(View.VISIBLE);
            btn_giveGift.setText("进入礼物包");
        }
        // Listeners are attached before the first load finishes, so a tap can arrive while gap and
        // the ids are still 0.
        initEvent();
        FriendFundingDetail();
    }

    //弹出一个dialog
    public void FailureDialogs(Context context, String title, String mes, String negative,
                               String positive, final String abandonId) {//删除Failure弹出的窗口
        boolean ids = false;
        if (!ids) {
            // A two-button confirm dialog; the positive button sends the abandon request only when
            // abandonId is non-null, and each button dismisses the dialog itself.
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setMessage(mes);
            builder.setTitle(title);
            builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {//确定的点击属性
                public void onClick(DialogInterface dialog, int which) {
                    if (abandonId != null)
                        abandonedFunding(abandonId);
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {//取消
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    @Override
  public void onClick(View v) {
      switch (v.getId()) {
          case R.id.btn_abandon://放弃按钮
              // Passes clId as the id to abandon; the request is sent only after the user confirms
              // in the dialog.
              FailureDialogs(this, "确认放弃筹礼?", "放弃后已筹到的爱心将原来返回", "取消", "确定", String.valueOf(clId));
              break;
          case R.id.btn_giveGift://赠送按钮
              switch (type) {
                  case "underway"://正在筹礼
                      // A gap of 0 means the target is reached, or the detail has not loaded yet,
                      // so no order dialog opens.
                      if (gap == 0) {
                          ToastUtils.showToast(this, "筹礼目标已完成");
                      } else {
                          boolean ids = false;
                          if (!ids) {
                              PieceOrderDialog pieceOrderDialog = new PieceOrderDialog();
                              // Hands the dialog the campaign, owner and gift ids from the last
                              // load plus the handler, through which a completed order can reload
                              // this screen.
                              pieceOrderDialog.show(getSupportFragmentManager(), "detail", clId, friendId, giftdetailId, handler);
                          }
                      }
                      break;
                  case "Failure": //筹礼失败   重新去补充爱心完成
                      // In the failed state a zero gap disables the button instead of showing a
                      // toast.
                      if (gap == 0) {
                          btn_giveGift.setEnabled(false);
                      } else {
                          boolean ids = false;
                          if (!ids) {
                              PieceOrderDialog pieceOrderDialog = new PieceOrderDialog();
                              pieceOrderDialog.show(getSupportFragmentManager(), "detail", clId, friendId, giftdetailId, handler);
                          }
                      }
                      break;
                  case "Success"://筹礼成功  直接进入礼物包
                      Intent intent = new Intent();
                      // mark 1 is passed to meBuyGift along with the member id read from
                      // preferences in initView.
                      intent.setClass(this, meBuyGift.class);
                      intent.putExtra("memberid", memberid);
                      intent.putExtra("mark", 1);
                      startActivity(intent);
                      break;
              }
            break;
        default:
            break;
    }
}

    public void abandonedFunding(String id) {//放弃筹礼
        // Sends the campaign id behind a loading indicator that is hidden on both outcomes; on
        // SUCCESS it only shows a toast and neither reloads nor closes this screen.
        ApiClient.INSTANCE.abandonedFunding(String.valueOf(id), new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
                GiftApp.getInstance().showLoading("正在放弃中...", MyFundingDetailActicity.this);
            }

            @Override
            public void onFailure(String err) {
                GiftApp.getInstance().hideLoading(MyFundingDetailActicity.this);
            }

            @Override
            public void onSuccess(String date) {
                GiftApp.getInstance().hideLoading(MyFundingDetailActicity.this);
                String status = JsonExplain.getString(date, "STATUS");
                if (status.equals("SUCCESS")) {
                    ToastUtils.showToast(MyFundingDetailActicity.this, "放弃成功");
                }
            }
        });
    }

    // 显示好友筹礼详情
    public void FriendFundingDetail() {
        // Fetches the campaign by clId; failures are ignored silently, leaving the header blank
        // and gap at its previous value.
        ApiClient.INSTANCE.FriendFundingDetail(clId + "", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(String err) {
            }

            @Override
            public void onSuccess(String date) {
                // The whole body is parsed before STATUS is checked; fields are read only when
                // STATUS is SUCCESS.
                fundingDetailBean = JsonExplain.fromJson(date, FriendFundingDetailBean.class);
                String status = JsonExplain.getString(date, "STATUS");
                if (status.equals("SUCCESS")) {
                    GiftApp.getInstance().loadImage(getApplication(), fundingDetailBean
                            .getClMap().getGiftpic(), iv_detail, 0);
                    tv_giftName.setText("筹礼礼品:" + fundingDetailBean.getClMap().getGiname());
                    //截取时间
                    String endT = fundingDetailBean.getClMap().getEndtime();
                    String beginT = fundingDetailBean.getClMap().getBegintime();
                    // Keeps the text after the index returned by Utils.indexOfDash(…, 1) and turns
                    // its remaining dashes into slashes, so the single '-' in the final label
                    // separates begin from end.
                    int beginDash = Utils.indexOfDash(beginT, 1);
                    int endDash = Utils.indexOfDash(endT, 1);
                    String beginTime = beginT.substring(beginDash+1, beginT.length());
                    String endTime = endT.substring(endDash+1, endT.length());

                    beginTime = beginTime .replace("-","/");
                    endTime = endTime.replace("-","/");

                    tv_giftTime.setText("筹礼时间:" + beginTime + "-" + endTime );


                    tv_heart_num.setText("  " + fundingDetailBean.getClMap().getTargetheart());
                    // For example, targetheart 10 and yetheart 7 give gap 3, shown as "  3"; a
                    // fully funded campaign gives 0, which onClick treats as complete.
                    gap = fundingDetailBean.getClMap().getTargetheart() - fundingDetailBean.getClMap().getYetheart();
                    tv_short.setText("  " + gap);
                    // Stored for the PieceOrderDialog call in onClick.
                    friendId = fundingDetailBean.getClMap().getMemberid();
                    giftdetailId = fundingDetailBean.getClMap().getGiftdetailid();

                    // A new adapter is built on every successful load, so a reload through the
                    // handler replaces the whole contribution list.
                    adapter = new FriendFundingDetailAdapter(MyFundingDetailActicity.this, fundingDetailBean.getBaseList());

                    listView.setAdapter(adapter);
                }
            }

        });
    }
}
