/*
 * Customer-service screen offering two chat contacts and a phone call. initActivityBody finds the
 * icons, hides the header's right button, sets their bitmaps and requests the service account
 * list, which later arrives in the list field. Clicks reach onViewClicked through the injector.
 * The two service entries open ChatActivity with the first or second list entry as "userId", and
 * the call row opens the dialer.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.taldevik.bean.ServiceNumBean;
import com.taldevik.giftfly.R;
import com.taldevik.hxchat.ui.ChatActivity;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;

import java.util.List;

public class ServiceCenter extends SuperActivity {


    private ImageView iv_call;
    private ImageView iv_phone;
    private ImageView iv_message;
    private Button btn_right;

    private RelativeLayout rlayout_call;
    /**
     * Service account ids from the server; null until a SUCCESS reply arrives, so each chat click
     * checks the size before indexing.
     */
    private List<String> list;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_service_center;
    }

    @Override
    public void initActivityBody() {
        initview();
    }

    @Override
    public String setTitle() {
        return "客服中心";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The injection only attaches the click listeners that route to onViewClicked; this class
        // has no injected fields.
        ButterKnife.inject(this);
    }

    public void initview() {
        iv_call = (ImageView) findViewById(R.id.iv_call);
        iv_message = (ImageView) findViewById(R.id.iv_message);
        iv_phone = (ImageView) findViewById(R.id.iv_phone);
        btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);
        rlayout_call = (RelativeLayout) findViewById(R.id.Rlayout_CALL);
        Bitmap bm_call = BitmapFactory.decodeResource(getResources(), R.drawable.call);
        Bitmap bm_phone = BitmapFactory.decodeResource(getResources(), R.mipmap.kefu_icon);
        Bitmap bm_message = BitmapFactory.decodeResource(getResources(), R.mipmap.rounded);
        iv_call.setImageBitmap(bm_call);
        iv_phone.setImageBitmap(bm_phone);
        iv_message.setImageBitmap(bm_message);
        getServiceNum();
    }

    /**
     * Taps before the list is loaded, or when it is too short, just break and do nothing; for
     * example a list with one id opens chat for tv_service1 but ignores tv_service2.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_service1:
                if (list == null || list.size() < 1) {
                    break;
                }
                startActivity(new Intent(this, ChatActivity.class).putExtra("userId", list.get(0)));
                break;
            case R.id.tv_service2:
                if (list == null || list.size() < 2) {
                    break;
                }
                startActivity(new Intent(this, ChatActivity.class).putExtra("userId", list.get(1)));
                break;
            case R.id.Rlayout_CALL:
                // ACTION_DIAL only opens the dialer with the number filled in, so the user still
                // places the call and no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:02012345678"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
        }
    }

    // 获取服务号的接口
    public void getServiceNum() {

        ApiClient.INSTANCE.getData("http://api.giftshop.example/HRTLWF.APP/service/common/getServiceNum.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(String t) {

                String status = JsonExplain.getString(t, "STATUS");
                // A failed request, or any status other than SUCCESS, leaves list as it was.
                if (status.equals("SUCCESS")) {
                    ServiceNumBean serviceNumBean = JsonExplain.fromJson(t, ServiceNumBean.class);
                     list = serviceNumBean.getList();

                }


            }
        });
    }
}
