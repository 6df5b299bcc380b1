/*
 * Lets a member exchange the virtual or talent gifts they hold. onCreate reads memberid and type
 * from the intent. A type of "1" means virtual gifts, sent as "circle"; anything else means talent
 * gifts, sent as "talent". getData loads the holdings, drops "love" gifts and gifts with a zero
 * quantity, then fills the grid. A grid tap records the selected index in mark. The give button
 * checks that selection and the entered quantity before posting the exchange. On success, a
 * non-cancelable dialog appears, and its CallBack reloads the holdings.
 */
package com.taldevik.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.adapter.GiverVirtualGiftAdapter;
import com.taldevik.bean.GiverVirtualGiftBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.view.CustomDialog;
import com.taldevik.widget.Dialog_Custom;
import com.taldevik.widget.OnCallBack;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.Iterator;
import java.util.List;

/**
 * 描述：兑换虚拟礼物或才艺礼物
 */
public class Mygift_TalentVirtual extends AutoLayoutActivity implements OnCallBack {
    private static final String TAG = "Mygift_TalentVirtual";
    TextView tvtitle;
    GridView gvGift;
    EditText edtQuantity;
    ImageView imgAnimation;
    LinearLayout fmtAnimation;
    TextView tvEmpty;
    RelativeLayout rv1;

    /**
     * type is sent when querying holdings; typeValue, derived from it in onCreate, is sent when
     * exchanging.
     */
    private String type;
    private String typeValue;

    private List<GiverVirtualGiftBean.JsonMapBean.BaseListBean> baseList;
    private GiverVirtualGiftAdapter adapter;
    private String memberid;
    /**
     * Index into baseList of the selected gift, or -1 when nothing is selected.
     */
    private int mark = -1;

    private Dialog_Custom dialog_custom;

    /**
     * 兑换礼物
     */
    private void giverGift() {
        if (mark == -1) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            // Each prompt offers only the negative 确定 button, which just dismisses the dialog.
            builder.create().findViewById(R.id.positiveButton).setVisibility(View.GONE);
            builder.setTitle("提示");
            builder.setMessage("请先选择要兑换的礼物");
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        } else {

            // The raw text is kept, because the exchange request sends this string as the
            // quantity.
            String quantity = edtQuantity.getText().toString();

            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.create().findViewById(R.id.positiveButton).setVisibility(View.GONE);
            builder.setTitle("提示");
            if (TextUtils.isEmpty(quantity)) {
                builder.setMessage("请输入礼物数量");
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                }).create().show();
            } else {
                GiverVirtualGiftBean.JsonMapBean.BaseListBean baseListBean = baseList.get(mark);
                int qu = baseListBean.getQuantity();
                long n;
                try {
                    // Text that does not parse as a long, for instance a number with more than 19
                    // digits, becomes Long.MAX_VALUE and so fails the stock check below as "not
                    // enough".
                    n = Long.parseLong(quantity);
                } catch (NumberFormatException e) {
                    n = Long.MAX_VALUE;
                }
                // With 5 held, entering 6 shows 礼物个数不够, entering 0 shows 兑换礼物不能为0, and entering 3
                // sends the request.
                if (n > qu || n == 0) {
                    if (n > qu) {
                        builder.setMessage("礼物个数不够");
                    } else if (n == 0) {
                        builder.setMessage("兑换礼物不能为0");
                    }
                    builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    }).create().show();
                } else {

                    // The request carries the selected gift's vId, the entered quantity string,
                    // and circle or talent as the type.
                    ApiClient.INSTANCE.getData("memberId", memberid,
                            "vId", String.valueOf(baseListBean.getVId()),
                            "quantity", quantity,
                            "type", typeValue,
                            "http://www.api.example/HRTApp/web/heart/loveToBalance.do"

                            , new ApiClient.HttpCallBack() {

                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(String result) {
                                    if ("SUCCESS".equals(JsonExplain.getString(result, "STATUS"))) {
                                        // The selection is cleared before the reload, so mark
                                        // never points into the freshly loaded list. Because the
                                        // dialog cannot be cancelled, the user has to press its
                                        // button, and that runs CallBack.
                                        mark = -1;
                                        dialog_custom = Dialog_Custom.newInstance("提示", "兑换成功", "我知道了");
                                        dialog_custom.setOnCallBack(Mygift_TalentVirtual.this);
                                        dialog_custom.setCancelable(false);
                                        dialog_custom.show(getSupportFragmentManager(), TAG);
                                    }
                                }

                                @Override
                                public void onFailure(String result) {

                                }

                            });


                }
            }
        }
    }

    /**
     * 兑换成功点击事件
     */
    @Override
    public void CallBack() {
        // Runs when the success dialog's button is pressed: it reloads the holdings, then
        // dismisses that dialog.
        getData();
        dialog_custom.dismiss();
    }

    /**
     * 获取数据
     */
    public void getData() {
        ApiClient.INSTANCE.getData("memberId", memberid,
                "type", type,
                "http://www.api.example/HRTApp/web/heart/queryMemberByType.do", new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        if ("SUCCESS".equals(JsonExplain.getString(result, "STATUS"))) {
                            Gson gson = new Gson();
                            // The previous list is emptied before the reference is replaced with
                            // the newly parsed one.
                            if (baseList != null) {
                                baseList.clear();
                            }
                            baseList = gson.fromJson(result, GiverVirtualGiftBean.class).getJsonMap().getBaseList();

                            //移除love礼物 和 礼物个数为0的礼物
                            for (Iterator<GiverVirtualGiftBean.JsonMapBean.BaseListBean> it = baseList.iterator(); it.hasNext(); ) {
                                GiverVirtualGiftBean.JsonMapBean.BaseListBean baseListBean = it.next();
                                if ("love".equals(baseListBean.getCode()) || baseListBean.getQuantity() == 0) {
                                    it.remove();
                                }
                            }

                            // The first response creates and attaches the adapter; later responses
                            // hand it the new list and redraw.
                            if (adapter == null) {
                                adapter = new GiverVirtualGiftAdapter(Mygift_TalentVirtual.this, baseList);
                                gvGift.setAdapter(adapter);
                            } else {
                                adapter.setGiftList(baseList);
                                adapter.notifyDataSetChanged();
                            }
                            // The area in rv1 is hidden when filtering leaves no gift to exchange,
                            // and shown again once any remain.
                            if (adapter.getCount() == 0) {
                                rv1.setVisibility(View.GONE);
                            } else {
                                rv1.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String result) {

                    }


                });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menulayout:
                finish();
                break;
            case R.id.btn_givergift:
                giverGift();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mygift_talentvirtual);
        ButterKnife.inject(this);

        gvGift.setEmptyView(tvEmpty);
        memberid = getIntent().getStringExtra("memberid");

        type = getIntent().getStringExtra("type");// 1 虚拟礼物  其他 才艺礼物

        // The comparison is on the string "1"; every other value, including "2", selects talent
        // gifts.
        if (type.equals("1")) {
            tvtitle.setText("虚拟礼物");
            typeValue = "circle";
        } else {
            tvtitle.setText("才艺礼物");
            typeValue = "talent";
        }
        getData();
        gvGift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Selection is single: the previous item's isSelect flag is cleared before the
                // tapped item's flag is set. For example, tapping item 2 and then item 4 leaves
                // only item 4 marked.
                if (mark != -1) {
                    baseList.get(mark).isSelect = false;
                }
                mark = position;
                baseList.get(position).isSelect = true;

                // Redraws the grid so the highlight moves to the newly selected item.
                if (mark != -1) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
