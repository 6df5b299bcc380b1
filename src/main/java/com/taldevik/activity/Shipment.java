/*
 * Shows the gifts from the BergadeBean passed in the launching intent, lets the user choose a
 * delivery address, and submits a shipment request for them. onCreate binds the views, starts the
 * default-address query and fills the gift list. The address comes either from that query's reply
 * or from AddressMgActivity through request code 15. Both paths store the chosen address id in Aid
 * and make layAddress visible, and confirmShipment treats that visibility as proof that an address
 * exists before it sends Aid. A successful submission opens a dialog whose callback leads to
 * MyGift.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.adapter.ShipmentAdpater;
import com.taldevik.bean.BergadeBean;
import com.taldevik.bean.DefaultAddressBean;
import com.taldevik.bean.ShipmentBean;
import com.taldevik.giftfly.R;
import com.taldevik.ui.UIFactory;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.widget.Dialog_Custom;
import com.taldevik.widget.OnCallBack;

import java.util.ArrayList;
import java.util.List;

public class Shipment extends SuperActivity implements OnCallBack {

    /**
     * These fields are set by ButterKnife.inject in onCreate. They stay package-private so the
     * view injector can assign and reset them.
     */
    Button btnRight;
    RelativeLayout layoutTitle;
    RelativeLayout layAddaddress;
    TextView tvReceivename;
    TextView tvReceiverphoneID;
    TextView tvAddress;
    LinearLayout layAddress;
    ListView lvGiftlist;
    TextView sumGivergiftlist;
    Button confirmGiverfigtlist;

    private BergadeBean bergadeBean;
    /**
     * Address parts from the last pick in AddressMgActivity. They start empty, so text built from
     * them is not null before the first pick.
     */
    private String Receiver = "";
    private String Province = "";
    private String Area = "";
    private String City = "";
    private String Mobile = "";
    private String Address = "";
    /**
     * Id of the selected address, sent as the shipment destination. It is 0 until an address
     * arrives from either source.
     */
    private int Aid;

    private List<ShipmentBean> list;

    private ShipmentAdpater shipmentAdpater;
    private ShipmentBean shipmentBean;

    private DefaultAddressBean defaultAddressBean;
    private Dialog_Custom dialog_custom;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only replies to the code-15 picker request started in onClick, and only when the
        // picker returned result code 1.
        if (requestCode == 15 && resultCode == 1) {
            Receiver = data.getStringExtra("Receiver");
            Province = data.getStringExtra("Province");
            Area = data.getStringExtra("Area");
            City = data.getStringExtra("City");
            Mobile = data.getStringExtra("Mobile");
            Address = data.getStringExtra("Address");
            Aid = data.getIntExtra("Aid", 0);

            // With a non-zero Aid, the add-address row is swapped for the filled address block.
            if (Aid != 0) {
                layAddaddress.setVisibility(View.GONE);
                layAddress.setVisibility(View.VISIBLE);
                tvReceivename.setText(Receiver);
                tvReceiverphoneID.setText(Mobile);
                // The parts are joined with no separator. For example, Province "P", City "C",
                // Area "A" and Address "12" become "PCA12".
                tvAddress.setText(Province + City + Area + Address);
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Both address rows open the same picker with the pay extra and request code 15, so
     * onActivityResult handles the reply whichever row was tapped.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_addaddress:
                Intent addaddress = new Intent(this, AddressMgActivity.class);
                addaddress.putExtra("pay", "pay");
                startActivityForResult(addaddress, 15);
                break;
            case R.id.lay_address:
                Intent address = new Intent(this, AddressMgActivity.class);
                address.putExtra("pay", "pay");
                startActivityForResult(address, 15);
                break;
            case R.id.confirm_giverfigtlist:
                confirmShipment();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any of the view fields below is touched.
        ButterKnife.inject(this);

        btnRight.setVisibility(View.GONE);
        bergadeBean = (BergadeBean) getIntent().getSerializableExtra("BergadeBean");
        // The address query is asynchronous, so the address views can still change after onCreate
        // returns. It reads bergadeBean.fromid, which is why bergadeBean is read first.
        ifHaveAddress();
        list =new ArrayList<>();

        // In a batch the three comma lists run in parallel. For example, giftName "a,b", quantity
        // "1,2" and giftPic "x,y" give two beans, (a,1,x) and (b,2,y). The loop count comes from
        // giftPic, so the other two lists need at least as many entries.
        if("batch".equals(bergadeBean.mark)) {
            String[] giftName =bergadeBean.giftName.split(",");
            String[] quantitys = bergadeBean.quantity.split(",");
            String[] giftPic = bergadeBean.giftPic.split(",");
            for (int i = 0; i < giftPic.length; i++) {
                ShipmentBean bean = new ShipmentBean() ;
                bean.giftName = giftName[i];
                bean.quantity = quantitys[i];
                bean.giftPic = giftPic[i];
                list.add(bean);
            }
        }else {
            ShipmentBean bean = new ShipmentBean() ;
            bean.giftName = bergadeBean.giftName;
            bean.quantity = bergadeBean.quantity;
            bean.giftPic = bergadeBean.giftPic;
            list.add(bean);
        }


        // The number shown is the count of beans, not the sum of their quantities. Quantities 3
        // and 2 still show 2.
        sumGivergiftlist.setText("共"+list.size()+"件礼品");

        shipmentAdpater = new ShipmentAdpater(this,list);
        lvGiftlist.setAdapter(shipmentAdpater);
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_shipment;
    }

    @Override
    public String setTitle() {
        return "实物发货";
    }

    @Override
    public void initActivityBody() {

    }


    /**
     * 确认发货
     */
    private void confirmShipment() {
        // A hidden address block means neither the default-address reply nor the picker supplied
        // an address, so only a prompt dialog is shown.
        if (layAddress.getVisibility() == View.GONE) {
            UIFactory.createDialog("请填写地址", this, new UIFactory.DialogCallback() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {

                }
            }).show();
        } else {
            // quantity is sent as stored on bergadeBean, so in batch mode it is the whole comma
            // list rather than a per-bean value.
            ApiClient.INSTANCE.confirmShipment(bergadeBean.packId, bergadeBean.quantity, bergadeBean.fromid, String.valueOf(Aid),
                    new ApiClient.HttpCallBack() {
                        @Override
                        public void onStart() {

                        }
                        @Override
                        public void onFailure(String strMsg) {

                        }
                        @Override
                        public void onSuccess(String response) {
                            String status = JsonExplain.getString(response, "STATUS");
                            // Only a SUCCESS status produces feedback. Other statuses and failures
                            // leave the screen unchanged.
                            if ("SUCCESS".equals(status)) {
                                dialog_custom = Dialog_Custom.newInstance("提示",
                                        "发货申请已提交，可在我的订单查看进度" , "确定");
                                dialog_custom.setOnCallBack(Shipment.this);
                                // setCancelable(false) keeps back presses and outside taps from
                                // closing the dialog, so it ends through its callback.
                                dialog_custom.setCancelable(false);
                                dialog_custom.show(getSupportFragmentManager(),"Shipment");
                            }
                        }
                    });
        }
    }

    /**
     * Relies on dialog_custom having been assigned in confirmShipment's success branch. It closes
     * that dialog and then opens MyGift.
     */
    @Override
    public void CallBack() {
        dialog_custom.dismiss();
        startActivity(new Intent(this, MyGift.class));
    }


    /**
     * 查看是否有默认地址
     */

    private void ifHaveAddress() {
        ApiClient.INSTANCE.getIsdefaultAddress(bergadeBean.fromid, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String strMsg) {

            }

            @Override
            public void onSuccess(String response) {
                String status = JsonExplain.getString(response, "STATUS");
                // SUCCESS fills the address block from the reply's jsonMap and stores its aid in
                // Aid. NONE reveals the add-address row. Any other status, or a failure, changes
                // nothing.
                if ("SUCCESS".equals(status)) {
                    defaultAddressBean = JsonExplain.fromJson(response, DefaultAddressBean.class);
                    layAddress.setVisibility(View.VISIBLE);
                    Aid = defaultAddressBean.getJsonMap().getAid();
                    tvReceivename.setText(defaultAddressBean.getJsonMap().getReceiver());
                    tvReceiverphoneID.setText(defaultAddressBean.getJsonMap().getMobile());
                    tvAddress.setText(defaultAddressBean.getJsonMap().getProvince() +
                            defaultAddressBean.getJsonMap().getCity() +
                            defaultAddressBean.getJsonMap().getArea() +
                            defaultAddressBean.getJsonMap().getAddress());
                } else if ("NONE".equals(status)) {
                    layAddaddress.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
