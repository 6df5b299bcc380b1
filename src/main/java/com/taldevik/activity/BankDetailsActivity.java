/*
 * Shows one bound bank card, picked from a list passed in the intent, and lets the user unbind it.
 * initView reads the list and the position, then fills in the bank name, card type, last four
 * digits and logo. It also picks a background from the card's colour word. The manage button opens
 * a confirm dialog, and confirming sends the unbind request. A SUCCESS reply sets RESULT_OK for
 * the caller and closes the screen.
 */
package com.taldevik.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevik.bean.BindingBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.ui.UIFactory;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.ToastUtils;

import java.util.List;

public class BankDetailsActivity extends SuperActivity implements View.OnClickListener {

    private Button btn_right2;
    private Button btn_right;
    private TextView tv_BankName,tv_cardType,tv_Bankcard;
    private RelativeLayout  background_bank;
    private ImageView iv_Bank;
    /**
     * Index into bankList of the card on show; it defaults to 0 when the extra is missing.
     */
    private int postion;
    /**
     * The whole list arrives as a Serializable extra, but only the entry at postion is read.
     */
    private List<BindingBean.JsonMapBean.BindingcarsBean> bankList;
    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_bankdetails;
    }

    @Override
    public String setTitle() {
        return "银行卡详情";
    }

    @Override
    public void initActivityBody() {
        initView();
    }
    private void initView(){
        btn_right=(Button)findViewById(R.id.btn_right);
        btn_right2=(Button)findViewById(R.id.btn_right2);
        btn_right2.setOnClickListener(this);
        tv_BankName=(TextView)findViewById(R.id.tv_BankName);
        tv_cardType=(TextView)findViewById(R.id.tv_cardType);
        tv_Bankcard=(TextView)findViewById(R.id.tv_Bankcard);
        background_bank=(RelativeLayout)findViewById(R.id.background_bank);
        iv_Bank=(ImageView)findViewById(R.id.iv_Bank);
        // The second right button becomes the manage button, and the first is hidden.
        btn_right2.setVisibility(View.VISIBLE);
        btn_right.setVisibility(View.GONE);
        btn_right2.setText("管理");
        postion=getIntent().getIntExtra("postion",0);
        bankList=(List<BindingBean.JsonMapBean.BindingcarsBean>)getIntent().getSerializableExtra("bankList");
        tv_BankName.setText(bankList.get(postion).getBankName());
        tv_cardType.setText(bankList.get(postion).getCardType());
        // Only the last four digits come from the bean; the rest is a fixed mask, so numfour 1234
        // shows "**** **** **** 1234".
        tv_Bankcard.setText("**** **** **** "+bankList.get(postion).getNumfour());
        GiftApp.getOrCreateInstance().loadImage(bankList.get(postion).getBankPic(),iv_Bank);
        // A colour word other than red, green, pink or blue leaves the layout's own background in
        // place.
        if(bankList.get(postion).getColor().equals("red")){
            background_bank.setBackgroundResource(R.drawable.red);
        }else if(bankList.get(postion).getColor().equals("green")){
            background_bank.setBackgroundResource(R.drawable.green);
        }else if(bankList.get(postion).getColor().equals("pink")){
            background_bank.setBackgroundResource(R.drawable.pink);
        }else if(bankList.get(postion).getColor().equals("blue")){
            background_bank.setBackgroundResource(R.drawable.blue);
        }
    }

    @Override
    public void onClick(View view) {
        // Only btn_right2 is registered with this listener, so it is the only case handled.
        switch (view.getId()){
            case R.id.btn_right2:
                UnwrapBankAlert();
                break;
        }
    }
    //确定是否删除银行卡
    private void UnwrapBankAlert(){
        // onCancel does nothing, so cancelling just closes the dialog. Only confirming leads to
        // the request.
        Dialog dialog = UIFactory.createDialogWithButtons("确认该银行卡解绑吗?", "        取消       ", "确认?", this, new UIFactory.DialogCallback() {
            @Override
            public void onConfirm() {
                UnwrapBank();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }
    //解绑银行卡
    public void UnwrapBank() {
        // The card id is turned into a string by joining it to an empty string.
        ApiClient.INSTANCE.UnwrapBank("" + bankList.get(postion).getBincarId(), new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(String t) {
                // A failed request only shows a toast, and the screen stays open.
                ToastUtils.showToast(BankDetailsActivity.this,"解绑失败");
            }

            @Override
            public void onSuccess(String t) {
                // A reply whose STATUS is not SUCCESS gives no feedback and keeps the screen open.
                if (JsonExplain.getString(t,"STATUS").equals("SUCCESS")) {
                    ToastUtils.showToast(BankDetailsActivity.this,"解绑成功");
                    // The result is set before finish so it reaches the caller's onActivityResult.
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        });
    }
}
