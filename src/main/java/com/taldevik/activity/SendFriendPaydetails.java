/*
 * Shows the payment details of a gift sent to a friend and lets the user pass it on to a friend
 * list. onCreate binds the views, hides the header's right button, then reads the SendfriendBean
 * passed under the "sb" extra, fills the texts and image from it and queries the server with its
 * order code. Only when that query reports SUCCESS does the send-to-friend text become clickable.
 * A click carries the same bean, now holding the pack id, on to GiverFriendList.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.bean.SendfriendBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;

public class SendFriendPaydetails extends SuperActivity {
    Button btnRight;
    TextView tvResultPirce;
    ImageView imgGiftpic;
    TextView tvGiftName;
    TextView tvGiftColor;
    TextView tvGiftSize;
    TextView tvGiftQuantity;
    TextView tvSendFriend;
    private SendfriendBean sb;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_sendpaydetails;
    }

    @Override
    public void initActivityBody() {

    }

    @Override
    public String setTitle() {
        return "支付详情";
    }


    /**
     * With no "sb" extra nothing is filled and no request is made, so the views keep their layout
     * text and tvSendFriend never gets a listener.
     */
    public void intView() {
        sb = (SendfriendBean) getIntent().getSerializableExtra("sb");
        if (null != sb) {
            tvResultPirce.setText("支付金额:" + sb.getPrice() + "元");
            GiftApp.getInstance().loadImage(sb.getSpic(), imgGiftpic);

            tvGiftName.setText("名称：" + sb.getSpname());
            tvGiftColor.setText("颜色：" + sb.getColor());
            tvGiftSize.setText("规格：" + sb.getSize());
            tvGiftQuantity.setText("数量：" + sb.getNum());

            getPackId(sb.getOrderCode());

        }
    }

    /**
     * On a failed request or a status other than SUCCESS the callback does nothing, so the
     * send-to-friend action stays unset.
     */
    private void getPackId(String orderCode) {
        ApiClient.INSTANCE.getData("orderCode", orderCode, "http://api.giftshop.example/HRTApp/web/givePack/queryByOrderCode.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(String t) {
                String status = JsonExplain.getString(t, "STATUS");
                if ("SUCCESS".equals(status)) {
                    String packId = JsonExplain.getString(t, "packId");
                    String money = JsonExplain.getString(t, "money");
                    String quantity = JsonExplain.getString(t, "quantity");
                    // The pack id is written into the shared sb field before the listener exists,
                    // so the bean serialized on click always carries it.
                    sb.setGiftpackID(packId);
                    tvSendFriend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(SendFriendPaydetails.this, GiverFriendList.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("sb", sb);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before any view is touched, because the view fields stay null
        // until it runs.
        ButterKnife.inject(this);
        btnRight.setVisibility(View.GONE);
        intView();
    }
}
