/*
 * Edits an existing delivery address passed in through intent extras and saves it back to the
 * server. initActivityBody fills the fields and the default checkbox from the extras, and keeps
 * aid and the province, city and district names in fields. The region row opens an AddressPickTask
 * picker that overwrites those names and the label. Saving validates the inputs first.
 * updaterAddress then sends all values with the "update" mode, and on a SUCCESS status returns an
 * AddressListBean built from the current fields to the caller with RESULT_OK.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.taldevik.bean.AddressMgBean;
import com.taldevik.giftfly.R;
import com.taldevik.tasks.AddressPickTask;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.Constant;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.utils.Utils;

/**
 * 编辑收货地址
 */

public class Compile extends SuperActivity implements View.OnClickListener {
    private CheckBox cb_address;
    private EditText edit_receiver;
    private EditText edit_phone;
    private EditText edit_detailed_address;
    private Button button;
    private Button btn_save;
    private String memberId = "";
    private SharedPreferencesUtil sputils;
    private RelativeLayout RL_address;
    /**
     * Kept separately from Tv_address because the request sends these three names, not the label
     * text.
     */
    private String provicename, cityname, districtname;
    private TextView Tv_address;
    private int aid;
    private int isdefault;

    @Override
    public void initActivityBody() {
        sputils = SharedPreferencesUtil.getInstance(this);
        memberId = sputils.getString("MEMBERID");
        button = (Button) findViewById(R.id.btn_right);
        button.setVisibility(View.GONE);
        cb_address = (CheckBox) findViewById(R.id.cb_address);
        edit_receiver = (EditText) findViewById(R.id.edit_receiver);
        edit_phone = (EditText) findViewById(R.id.edit_phone);
        Tv_address = (TextView) findViewById(R.id.Tv_address);
        edit_detailed_address = (EditText) findViewById(R.id.edit_detailed_address);
        // The save action lives on the second title-bar button, btn_right2, while btn_right is
        // hidden.
        btn_save = (Button) findViewById(R.id.btn_right2);
        RL_address = (RelativeLayout) findViewById(R.id.RL_address);
        btn_save.setVisibility(View.VISIBLE);
        btn_save.setText("保存");

        // aid identifies the address being edited and is sent back unchanged; a missing extra
        // gives 0.
        aid = getIntent().getIntExtra("getAid", 0);//进来先获取aid
        provicename = getIntent().getStringExtra("getProvince");
        cityname = getIntent().getStringExtra("getCity");
        districtname = getIntent().getStringExtra("getArea");
        edit_receiver.setText(getIntent().getStringExtra("getReceiver"));
        edit_phone.setText(getIntent().getStringExtra("getMobile"));
        // The label is the three names joined with no separator.
        Tv_address.setText(provicename + cityname + districtname);//获取省市区
        edit_detailed_address.setText(getIntent().getStringExtra("getAddress"));
        // Only the value 1 checks the box. On save, the box state, not this extra, decides the
        // value sent.
        isdefault = getIntent().getIntExtra("isdefault", 0);
        if (isdefault == 1) {//如果是默认地址就勾选
            cb_address.setChecked(true);
        }
        setOnclick();
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_compile;
    }

    public void setOnclick() {
        btn_save.setOnClickListener(this);
        RL_address.setOnClickListener(this);
        edit_receiver.setOnClickListener(this);
        // The cursor stays hidden until the receiver field is tapped, and the tap handler in
        // onClick turns it back on.
        edit_receiver.setCursorVisible(false);
    }

    @Override
    public String setTitle() {
        return "修改收货地址";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 15 accepts result code 1 with three separate names, or result code 2
            // with one ready-made string that changes only the label shown.
            case 15:
                switch (resultCode) {
                    case 1://返回省市区
                        provicename = data.getStringExtra("provicename");
                        cityname = data.getStringExtra("cityname");
                        districtname = data.getStringExtra("districtname");
                        Tv_address.setText(provicename + cityname + districtname);
                        break;
                    case 2://返回的是字符串
                        String result = data.getStringExtra("result");
                        Tv_address.setText(result);
                        break;
                }
                break;
        }
    }

    /**
     * 省市区弹窗
     */
    public void onAddressPicker() {
        // Leaving province and county unhidden keeps all three levels in the picker;
        // onAddressPicked still handles a null county.
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtils.showToast(Compile.this, "数据化初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // With no county picked, districtname is cleared, while the label
                // shows only province and city.
                if (county == null) {
                    provicename = province.getAreaName();
                    cityname = city.getAreaName();
                    districtname = "";
                    Tv_address.setText(provicename + cityname);
                } else {
                    provicename = province.getAreaName();
                    cityname = city.getAreaName();
                    districtname = county.getAreaName();
                    Tv_address.setText(provicename + cityname + districtname);
                }
            }
        });
        // When the extras gave no names and nothing has been picked yet, the picker opens on a
        // fixed default region; otherwise it opens on the current names.
        if (provicename == null && cityname == null && districtname == null) {
            task.execute("广东", "广州", "番禺");//设置初始化值
        } else {
            task.execute(provicename, cityname, districtname);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the three views registered in setOnclick reach this switch.
        switch (v.getId()) {
            case R.id.edit_receiver:
                edit_receiver.setCursorVisible(true);
                break;
            case R.id.RL_address://选择省市区
                onAddressPicker();
                Utils.getInstance().hideKeyboard(this);//收起键盘
                break;
            case R.id.btn_right2://保存
                updateAddress();
                break;
        }
    }

    public void updateAddress() {
        // The label, phone, receiver and detail text must all be non-empty before the phone format
        // is checked.
        if (Tv_address.getText().toString().equals("") || edit_phone.getText().toString().equals("")
                || edit_receiver.getText().toString().equals("") || edit_detailed_address.getText().toString().equals("")) {
            ToastUtils.showToast(this, "请填写完整信息");
        } else if (!Constant.isMobileNumber(edit_phone.getText().toString())) {
            ToastUtils.showToast(this, "请输入正确的手机号码");
            // A phone number that fails Constant.isMobileNumber is cleared so the user types it
            // again.
            edit_phone.setText("");
        } else {
            updaterAddress();
        }
    }

    /**
     * 地址修改
     */
    public void updaterAddress() {
        // isdefault is recomputed from the checkbox here, so the value sent and the value put into
        // the returned bean agree.
        if (cb_address.isChecked()) {
            isdefault = 1;
        } else {
            isdefault = 0;
        }

        ApiClient.INSTANCE.addorUpdateLocation(
                memberId,
                provicename,
                cityname,
                districtname,
                edit_detailed_address.getText().toString(),
                edit_phone.getText().toString(),
                edit_receiver.getText().toString(),
                String.valueOf(isdefault),
                aid + "",
                "update",//标记是新增添加还是修改
                new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtils.showToast(Compile.this, "保存失败，请检查网络");
                    }

                    @Override
                    public void onSuccess(String result) {
                        String statusCode = JsonExplain.getString(result, "STATUS");
                        // A non-SUCCESS status neither shows a message nor closes the screen, so
                        // the user can save again.
                        if (statusCode.equals("SUCCESS")) {//修改成功
                            // The bean is rebuilt from the current field values rather than from
                            // the server reply, and is handed back under the AddressBean extra.
                            AddressMgBean.JsonMapBean.AddressListBean bean = new AddressMgBean.JsonMapBean.AddressListBean();
                            bean.setIsdefault(isdefault);
                            bean.setAddress(edit_detailed_address.getText().toString());
                            bean.setProvince(provicename);
                            bean.setCity(cityname);
                            bean.setArea(districtname);
                            bean.setMobile(edit_phone.getText().toString());
                            bean.setReceiver(edit_receiver.getText().toString());
                            Intent intent = new Intent();//传回数据
                            intent.putExtra("AddressBean", bean);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
    }

}
