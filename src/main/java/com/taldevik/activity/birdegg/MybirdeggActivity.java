/*
 * Shows the signed-in member's bird egg count and history and lets the member exchange eggs.
 * initActivityBody runs initView first, because it reads memberId from preferences and finds the
 * views that the later calls use; it then starts the count query, wires the clicks and starts the
 * history query. The queries and the exchange are asynchronous and only touch views in their
 * success callbacks. After a successful exchange the shown count is reduced locally and not
 * queried again.
 */
package com.taldevik.activity.birdegg;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevik.activity.SuperActivity;
import com.taldevik.adapter.MybirdeggAdapter;
import com.taldevik.bean.BirdeggRecordBean;
import com.taldevik.giftfly.R;
import com.taldevik.ui.UIFactory;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.utils.UiUtils;

import java.util.List;

public class MybirdeggActivity extends SuperActivity implements View.OnClickListener {

    private Button btn_right;
    private ListView lv_mybirdegg;
    /**
     * eggNum is the amount typed into the exchange field and sent to the server; eggnum holds the
     * count text last shown in tv_eggnumber.
     */
    private  int eggNum;
    private LinearLayout Lay_myegg;
    private RelativeLayout RL_RedMes,RL_bottom;

    private TextView tv_eggnumber, tv_recordmes;
    private Button btn_giveGift;
    private EditText Edit_givenum;
    private TextView tvEmpty;
    private List<BirdeggRecordBean.ResponseListBean> beanList;
    private MybirdeggAdapter adapter;
    private String eggnum;
    private String level;
    private SharedPreferencesUtil preferencesUtil;
    private String memberId ="";

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_mybirdegg;
    }

    @Override
    public String setTitle() {
        return "我的鸟蛋";
    }


    @Override
    public void initActivityBody() {
       initView();
        initDate();
        initEvent();
        birdeggRecord();
    }
    /**
     * 鸟蛋记录
     */
    public void birdeggRecord(){
       // On success the response list becomes the list view's adapter; a failure or a non-success
       // status leaves the list showing only its header.
       ApiClient.INSTANCE.birdeggRecord(memberId, new ApiClient.HttpCallBack() {
           @Override
           public void onStart() {

           }

           @Override
           public void onFailure(String t) {

           }

           @Override
           public void onSuccess(String t) {
               if (JsonExplain.getString(t,"STATUS").equals("SUCCESS")){
                   BirdeggRecordBean birdeggRecordBean=JsonExplain.fromJson(t,BirdeggRecordBean.class);

                   beanList=birdeggRecordBean.getResponseList();
                   adapter=new MybirdeggAdapter(MybirdeggActivity.this,beanList);
                   lv_mybirdegg.setAdapter(adapter);

               }
           }
       });
    }

    /**
     * 鸟蛋兑换
     */
    public void birgeggExchange(){
      // Sends the typed amount eggNum for the signed-in member; onClick only calls this with a
      // non-zero amount after the dialog is confirmed.
      ApiClient.INSTANCE.birgeggExchange(memberId, String.valueOf(eggNum), new ApiClient.HttpCallBack() {
          @Override
          public void onStart() {

          }

          @Override
          public void onFailure(String t) {
              ToastUtils.showToast(MybirdeggActivity.this,getResources().getString(R.string.Notnetwork));
          }

          @Override
          public void onSuccess(String t) {
              if (JsonExplain.getString(t,"STATUS").equals("SUCCESS")){
                  // STATUS reports on the request and FLAG on the exchange itself; the shown count
                  // changes only when both are SUCCESS.
                  if ((JsonExplain.getString(t,"FLAG").equals("SUCCESS"))) {
                      eggnum=tv_eggnumber.getText().toString();
                      if (eggnum!=null) {
                          // The new count comes from the shown text: 50 shown and 20 exchanged
                          // gives 30, and if the shown number is below the amount it stays
                          // unchanged.
                          int eggInt = Integer.parseInt(eggnum);
                          if (eggInt>=eggNum) {
                              int result = eggInt - eggNum;
                              tv_eggnumber.setText(String.valueOf(result));
                          }
                      }
                      ToastUtils.showToast(MybirdeggActivity.this, "成功兑换,已存入零钱包");
                  }else{
                      ToastUtils.showToast(MybirdeggActivity.this, "账户鸟蛋数量不足，兑换失败");
                  }
              }else {
               ToastUtils.showToast(MybirdeggActivity.this, "兑换失败");
              }
          }
      });
    }

    public void initDate(){
        ApiClient.INSTANCE.selectBirdegg(memberId, new ApiClient.HttpCallBack() {
          @Override
          public void onStart() {

          }

          @Override
          public void onFailure(String t) {

          }

          @Override
          public void onSuccess(String t) {
              if (JsonExplain.getString(t,"STATUS").equals("SUCCESS")){
                  // The count text is shown as returned; birgeggExchange later reads it back from
                  // the view to subtract the exchanged amount.
                  eggnum=JsonExplain.getString(t,"eggnum");
                  tv_eggnumber.setText(eggnum);
                  level=JsonExplain.getString(t,"level");
              }
          }
      });
    }
    public void initEvent(){
        btn_giveGift.setOnClickListener(this);//兑换
        RL_RedMes.setOnClickListener(this);
        Edit_givenum.setOnClickListener(this);
    }
    public void initView(){
        // memberId must be set here before initDate, birdeggRecord or an exchange sends it; until
        // then it is an empty string.
        preferencesUtil=SharedPreferencesUtil.getInstance(this);
        memberId=preferencesUtil.getString("MEMBERID");

        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
        tvEmpty.setText("没有任何鸟蛋记录");
        lv_mybirdegg=(ListView) findViewById(R.id.lv_mybirdegg);
        // The header row is inflated with no parent and added before birdeggRecord's callback sets
        // the adapter, so it sits above every record.
        View lovephotoview = LayoutInflater.from(this).inflate(R.layout.title_myloverecord, null);
        tv_recordmes=(TextView)lovephotoview.findViewById(R.id.tv_recordmes);
        tv_recordmes.setText("鸟蛋记录");
        lv_mybirdegg.addHeaderView(lovephotoview);

        Lay_myegg=(LinearLayout) findViewById(R.id.Lay_myegg);
        RL_RedMes=(RelativeLayout) findViewById(R.id.RL_RedMes);
        tv_eggnumber=(TextView) findViewById(R.id.tv_eggnumber);
        Lay_myegg.setBackgroundResource(R.mipmap.mylovebg);
        btn_right=(Button) findViewById(R.id.btn_right);
        Edit_givenum=(EditText) findViewById(R.id.edit_givenum);
        btn_giveGift=(Button) findViewById(R.id.btn_giveGift);

        btn_right.setVisibility(View.GONE);
        // The cursor stays hidden until the field is tapped, which onClick handles.
        Edit_givenum.setCursorVisible(false);
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_givenum:
                Edit_givenum.setCursorVisible(true);
                break;
            case R.id.btn_giveGift://兑换
                // An empty field or 0 only shows a prompt toast; any other number opens a confirm
                // dialog, and the exchange starts only on confirm.
                if (!Edit_givenum.getText().toString().isEmpty()){
                    eggNum=Integer.parseInt(Edit_givenum.getText().toString());
                    if (eggNum!=0) {
                        UIFactory.createDialogWithButtons("确定兑换鸟蛋?", "取消", "确定", this,
                                new UIFactory.DialogCallback() {
                                    @Override
                                    public void onConfirm() {
                                        birgeggExchange(); //兑换鸟蛋
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                }).show();
                    }else{
                        ToastUtils.showToast(this,"请输入兑换数量");
                    }

                }else{
                   ToastUtils.showToast(this,"请输入兑换数量");
                }
                break;
            // Opens the rules screen.
            case R.id.RL_RedMes: {
                Intent intent=new Intent() ;
                intent.setClass(this, BirdeggRunleActivity.class);
                startActivity(intent);
                break;
            }
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard as the screen closes, since the exchange field may have opened
        // it.
        UiUtils.hideKeyboard(this);
    }

}
