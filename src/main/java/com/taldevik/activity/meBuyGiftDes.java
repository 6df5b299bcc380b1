/*
 * Shows one purchased gift, passed in as a BergadeBean extra, and offers to give it away, exchange
 * it or ship it. onCreate injects the views, shows the gift picture and fetches the detail; the
 * first detail entry supplies the time, colour and size, and the colour and size are also written
 * back into the bean. The three buttons hand that same bean, or a ConversionBean built from it, to
 * the next screen or dialog, so details fetched before a click go along with it.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.bean.BergadeBean;
import com.taldevik.bean.ConversionBean;
import com.taldevik.bean.meBuyGiftBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.MethodUtil;
import com.taldevik.widget.Dialog_conversion;

public class meBuyGiftDes extends SuperActivity {


    Button btnRight;
    TextView tvGivername;
    TextView tvGivertime;
    ImageView imgGiftPic;
    TextView tvGiftdes;
    Button btnBergabe;
    Button btnExchange;
    Button btnGiftEntityFh;

    private Intent intent;
    private BergadeBean bergadeBean;
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, so the layout must already be in place by then; the
        // view fields are null before this line.
        ButterKnife.inject(this);
        btnRight.setVisibility(View.GONE);
        intent = new Intent();
        bundle = new Bundle();
        // The extra is required: picture loading and the detail request read fields of this bean
        // directly.
        bergadeBean = ((BergadeBean) getIntent().getSerializableExtra("BergadeBean"));
        GiftApp.getInstance().loadImage(bergadeBean.giftPic, imgGiftPic);
        getGiftdes();

    }

    public void getGiftdes() {
        ApiClient.INSTANCE.getData("packId", bergadeBean.packId, "http://api.service.example/HRTApp/web/givePack/queryZgOrSdDetail.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String t) {
                Toast.makeText(meBuyGiftDes.this, "获取礼物详情失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String t) {
                if ("SUCCESS".equals(JsonExplain.getString(t, "STATUS"))) {
                    meBuyGiftBean.JsonMapEntity.GiftDetailListEntity bean =
                            new Gson().fromJson(t, meBuyGiftBean.class).getJsonMap().getGiftDetailList().get(0);
                    tvGivertime.setText("时间：" + bean.getCreateTime());
                    tvGiftdes.setText(bergadeBean.giftName + "【颜色:" + bean.getColor() + "  "
                            + "尺寸:" + bean.getGdName() + "  x" + bergadeBean.quantity + "】");
                    bergadeBean.color = bean.getColor();
                    bergadeBean.size = bean.getGdName();
                }
            }
        });
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_mebuygiftdes;
    }

    @Override
    public String setTitle() {
        return "礼物信息";
    }

    /**
     * Setup happens in onCreate after injection, so nothing is done here.
     */
    @Override
    public void initActivityBody() {

    }


    /**
     * The intent and bundle fields are reused across clicks, so the bundle keeps keys from earlier
     * clicks. The exchange case gives that same bundle to the dialog as its arguments, with the
     * price formatted from the bean's money and the sender id as memberId.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bergabe:  //赠送
                intent.setClass(this, BergabeFriendList.class);
                bundle.putSerializable("BergadeBean", bergadeBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.btn_exchange:  //兑换
                Dialog_conversion dialog_conversion = new Dialog_conversion();
                ConversionBean conversionBean = new ConversionBean();
                conversionBean.packIds = bergadeBean.packId;
                conversionBean.quantitys = bergadeBean.quantity;
                conversionBean.memberId = bergadeBean.fromid;
                conversionBean.summery = MethodUtil.formatPrice(bergadeBean.money);
                bundle.putSerializable("ConversionBean", conversionBean);
                dialog_conversion.setArguments(bundle);
                dialog_conversion.show(getSupportFragmentManager(), "dialog_conversion");
                break;
            case R.id.btn_giftEntityFh:  //发货
                intent.setClass(this, Shipment.class);
                bundle.putSerializable("BergadeBean", bergadeBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }
}
