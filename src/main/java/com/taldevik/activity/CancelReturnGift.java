/*
 * Shows one after-sale return or exchange request and lets the user cancel it. onCreate reads the
 * list item and its list position from the intent extras, fills the gift section from that item,
 * then fetches the request details by asId and fills contact, phone, refund card, reason and
 * photos when the reply arrives. The cancel button posts the asId to the cancel endpoint; on
 * SUCCESS a dialog ends the screen with result code 101 and the position, so the caller can update
 * that row.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.bean.AfterSaleBean;
import com.taldevik.bean.CancelReturnGiftBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.widget.Dialog_Custom;
import com.taldevik.widget.OnCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 取消退换货页面
 */
public class CancelReturnGift extends SuperActivity {

    //标题
    TextView tvtitle;
    //礼品图片
    ImageView imgGiftpic;
    //礼品名称
    TextView tvGiftName;
    //礼品颜色
    TextView tvGiftColor;
    //礼品尺寸
    TextView tvGiftsize;
    //礼品价格
    TextView tvGiftPrice;
    //礼品数量
    TextView tvGiftquantity;
    //取消申请
    Button btnCancelrequest;
    //联系人
    TextView tvContacts;
    //手机号码
    TextView tvCellphone;
    //退款卡号
    TextView tvCardnumber;
    //退换货说明
    TextView tvReturninstructions;
    //图片
    ImageView img1;
    ImageView img2;
    ImageView img3;
    //加载图片的linearlayout
    LinearLayout layImgs;

    TextView tvHint;

    /**
     * The item passed in as the "data" extra; it is read in onCreate and again inside the details
     * callback and onClick, so those depend on onCreate having set it.
     */
    private AfterSaleBean.JsonMapEntity.AllListEntity allListEntity;
    /**
     * Index of the item in the caller's list, handed back in the result intent after a successful
     * cancel.
     */
    private int position;

    @Override
    public void initActivityBody() {

    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_cancelreturngift;
    }

    @Override
    public String setTitle() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view field is null until this binding runs, so it has to precede all the setText
        // and setVisibility calls below.
        ButterKnife.inject(this);

        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt yields 0 when the "position" key is absent.
        position = bundle.getInt("position");

        allListEntity = (AfterSaleBean.JsonMapEntity.AllListEntity) bundle.get("data");
        // For flag 2 or 3 the cancel button is hidden, so onClick can only be reached for items
        // with other flag values.
        if(allListEntity.getFlag()==2||allListEntity.getFlag()==3){
            btnCancelrequest.setVisibility(View.GONE);
        }
        // Type 1 titles the screen as an exchange order and every other type as a return order;
        // the details callback separately treats type 0 as the case that shows a refund card.
        if(1==allListEntity.getType()){
            tvtitle.setText("换货订单");
        }else {
            tvtitle.setText("退货订单");
        }
        GiftApp.getOrCreateInstance().loadImage(allListEntity.getPic(), imgGiftpic);
        tvGiftName.setText(allListEntity.getGiftName());
        tvGiftColor.setText("颜色：" + allListEntity.getColor());
        tvGiftsize.setText("规格：" + allListEntity.getGdName());
        tvGiftPrice.setText("￥ " + allListEntity.getPrice());
        tvGiftquantity.setText("数量" + allListEntity.getQuantity() + "件");
        // The gift section is filled first from local data, so it appears at once while the lower
        // section waits for this request.
        getReturnGiftDetails(allListEntity.getAsId());
    }

    /**
     * 退换货详情
     */
    private void getReturnGiftDetails(int asId) {
        // onStart and onFailure do nothing, so a failed request leaves the lower section as the
        // layout defines it, with no message.
        ApiClient.INSTANCE.getData("asId", String.valueOf(asId),
                "http://www.shop.example/app/web/shApply/queryShApplyDetails.do", new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String e) {

                    }

                    @Override
                    public void onSuccess(String t) {
                        // Only a SUCCESS reply is parsed, and only the first baseList entry is
                        // read.
                        if (JsonExplain.getString(t, "STATUS").equals("SUCCESS")) {
                            CancelReturnGiftBean bean = new Gson().fromJson(t, CancelReturnGiftBean.class);
                            CancelReturnGiftBean.JsonMapEntity.BaseListEntity data =
                                    bean.getJsonMap().getBaseList().get(0);
                            tvContacts.setText("联系人：" + data.getContacts());
                            tvCellphone.setText("手机号码:" + data.getPhone());
                            // The refund card line is made visible only for type 0; for other
                            // types it keeps the layout's visibility.
                            if (allListEntity.getType() == 0) {
                                tvCardnumber.setText("退款卡号：" + data.getBindId());
                                tvCardnumber.setVisibility(View.VISIBLE);
                            }
                            tvReturninstructions.setText("申请原因：" + data.getCause());
                            // A null or empty file list shows the hint view instead of the photo
                            // row.
                            if (data.getListFile() == null || data.getListFile().isEmpty()) {
                                tvHint.setVisibility(View.VISIBLE);
                            } else {
                                layImgs.setVisibility(View.VISIBLE);
                                // File i is loaded into slot i of img1, img2, img3; for example
                                // two files fill img1 and img2 and leave img3 untouched.
                                List<ImageView> lstImg = new ArrayList<ImageView>();
                                lstImg.add(img1);
                                lstImg.add(img2);
                                lstImg.add(img3);
                                for (int i = 0; i < data.getListFile().size(); i++) {
                                    GiftApp.getOrCreateInstance().loadImage(
                                            data.getListFile().get(i).getPic(), lstImg.get(i)
                                    );
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 取消申请
     */
    public void onClick() {
        // onStart and onFailure are empty, so a network failure gives the user no feedback.
        ApiClient.INSTANCE.getData("asId", allListEntity.getAsId(), "http://www.shop.example/app/web/shApply/cancelShApply.do",
                new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String e) {

                    }

                    @Override
                    public void onSuccess(String t) {
                        String status = JsonExplain.getString(t, "STATUS");
                        // SUCCESS ends the screen through the dialog; status "0" shows a dialog
                        // saying the request has passed first review and stays on the screen; any
                        // other status does nothing.
                        if (status.equals("SUCCESS")) {
                            final Dialog_Custom dialogCustom = Dialog_Custom.newInstance("提示", "取消成功", "知道了");
                            dialogCustom.setOnCallBack(new OnCallBack() {
                                @Override
                                public void CallBack() {
                                    dialogCustom.dismiss();
                                    // Result code 101 together with the position lets the caller
                                    // tell which list row was cancelled.
                                    CancelReturnGift.this.setResult(101,
                                            new Intent().putExtra("position",CancelReturnGift.this.position));
                                    CancelReturnGift.this.finish();
                                }
                            });
                            // Not cancelable, so the only way out is the button, which guarantees
                            // the result is set and the activity finishes.
                            dialogCustom.setCancelable(false);
                            dialogCustom.show(getSupportFragmentManager(), "CancelReturnGift_yes");
                        } else if ("0".equals(status)) {
                            final Dialog_Custom dialog_custom = Dialog_Custom.newInstance("提示", "已经经过初审，不能取消了", "知道了");
                            dialog_custom.setOnCallBack(new OnCallBack() {
                                @Override
                                public void CallBack() {
                                    dialog_custom.dismiss();
                                }
                            });
                            // This dialog only dismisses itself, leaving the activity open with
                            // the cancel button still shown.
                            dialog_custom.show(getSupportFragmentManager(), "CancelReturnGift_No");
                        }
                    }
                });
    }
}
