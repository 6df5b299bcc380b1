/*
 * Lets the user pick one of their own listings to offer in an exchange with another member.
 * initView reads the current member id from preferences and the other party's details from the
 * launching intent, then fetches the member's listings from the server. The Type extra decides
 * which list the response fills and which adapter is attached: 0 means the personal list, any
 * other value the business list. Tapping a row sends the exchange request with that row's id; on
 * success a confirmation screen opens, and when it returns result code 213 this screen closes too.
 * While the list is empty, an empty-state layout offers a button to the save screen, and coming
 * back from it with 9090 reloads the list.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevik.bean.UserBaeteringBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;

import java.util.List;

public class AboutToChangeActivity extends SuperActivity implements View.OnClickListener {
    /**
     * Filled only when Type is 0 and read by PersonageAboutChangeAdapter, which calls size() on
     * it, so it must be set before that adapter is attached.
     */
    private List<UserBaeteringBean.PerlistBean> PerlistBean;
    /**
     * Filled only when Type is non-zero; it backs CompanyAboutChangeAdapter in the same way.
     */
    private List<UserBaeteringBean.BuslistBean> BuslistBeen;
    private LinearLayout Ly_gotosave;
    private Button btn_right;
    private Button bt_Submit;
    private ListView lv_abouttochange;
    private PersonageAboutChangeAdapter personageAboutChangeAdapter;
    private CompanyAboutChangeAdapter  companyAboutChangeAdapter;
    /**
     * The logged-in member, read from the MEMBERID preference and sent both to the listings query
     * and to the exchange request.
     */
    private String memberId="";
    /**
     * The other party's member id, taken from the intent and passed through to the exchange
     * request as is.
     */
    private String zmemberId="";
    private TextView tv_message;
    private SharedPreferencesUtil preferencesUtil;
    /**
     * 0 selects the personal list and any other value the business list; it is 0 when the intent
     * has no Type extra.
     */
    private  int Type;
    /**
     * Defaults to 0 when the extra is absent; it is sent as a string, so 0 becomes "0".
     */
    private  int BId;
    private String Mobile;

    @Override
    public void initActivityBody() {
        initView();
        initEvent();
    }
    public void initEvent() {
        bt_Submit.setOnClickListener(this);
    }
    /**
     * Result code expected from the save screen; together with request code 110 it triggers a
     * reload in onActivityResult.
     */
    private final  int RESULT_OK_SAVE=9090;

    public void initView() {
        btn_right= (Button) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);
        bt_Submit= (Button) findViewById(R.id.bt_Submit);
        preferencesUtil = SharedPreferencesUtil.getInstance(this);
        memberId = preferencesUtil.getString("MEMBERID");
        // Kept only to be forwarded to BarteringSuccessActivity after a successful submit.
        Mobile=getIntent().getStringExtra("Mobile");
        Type=getIntent().getIntExtra("Type",0);
        zmemberId=getIntent().getStringExtra("zmemberId");
        BId=getIntent().getIntExtra("BId",0);
        tv_message= (TextView) findViewById(R.id.tv_message);
        Ly_gotosave= (LinearLayout) findViewById(R.id.Ly_gotosave);
        lv_abouttochange= (ListView) findViewById(R.id.lv_abouttochange);
        // The empty view shows while the list has no adapter or no rows, so the save button stays
        // reachable until the query fills the list.
        lv_abouttochange.setEmptyView(Ly_gotosave);
        queryPersonage();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8080 is the request code used when BarteringSuccessActivity is opened; a 213 result from
        // it ends this screen as well.
        if (requestCode == 8080 && resultCode == 213) {
           finish();
        }else if (requestCode==110&&resultCode==RESULT_OK_SAVE){
               queryPersonage();
        }
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_abouttochange;
    }
    @Override
    public String setTitle() {
        return "约换选择";
    }
    @Override
    public void onClick(View v) {
     switch (v.getId()){
         case R.id.bt_Submit:
             Intent intent=new Intent();
             intent.setClass(this,SaveBarteringActivity.class);
             intent.putExtra("Type",Type);
             // Type is forwarded, and request code 110 ties the result back to the reload branch
             // in onActivityResult.
             startActivityForResult(intent,110);
             break;
     }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The listings query only acts on a SUCCESS status: it parses the whole response into
     * UserBaeteringBean and installs a fresh adapter for the list Type picks. Any other status,
     * and onFailure, leave the list as it was.
     */
    public void queryPersonage(){
        ApiClient.INSTANCE.queryBartering(memberId, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {

                String STATUS=JsonExplain.getString(response,"STATUS");
                if (STATUS.equals("SUCCESS")){
                    UserBaeteringBean baeteringBean= JsonExplain.fromJson(response,UserBaeteringBean.class);
                    if (Type==0){
                        PerlistBean=baeteringBean.getPerlist();
                        // A new adapter is built on every load instead of notifying the old one,
                        // so a reload rebinds the list from scratch.
                        personageAboutChangeAdapter=new PersonageAboutChangeAdapter();
                        lv_abouttochange.setAdapter(personageAboutChangeAdapter);
                    }else {
                        BuslistBeen=baeteringBean.getBuslist();
                        companyAboutChangeAdapter=new CompanyAboutChangeAdapter();
                        lv_abouttochange.setAdapter(companyAboutChangeAdapter);
                    }
                }
            }

            @Override
            public void onFailure(String response) {

            }
        });
    }

    /**
     * Sends one exchange request made of Type, BId, the other member, the chosen item id and the
     * current member, with all numbers turned into strings. A loading indicator covers the call.
     * SUCCESS opens the success screen; any other status or a failure closes the indicator and
     * shows a failure toast.
     */
    public void saveBarteringMsg(String id) {
        Log.i("DSDSD",Type+","+BId+zmemberId+","+memberId);
        ApiClient.INSTANCE.saveBarteringMsg(Type+"", BId+"", zmemberId, id, memberId, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
                showLoading("正在提交申请...");
            }

            @Override
            public void onSuccess(String response) {
                if (JsonExplain.getString(response, "STATUS").equals("SUCCESS")) {
                    ToastUtils.showToast(AboutToChangeActivity.this, "提交成功");
                    closeLoading();
                    Intent intent=new Intent();
                    intent.setClass(AboutToChangeActivity.this,BarteringSuccessActivity.class);
                    intent.putExtra("Mobile",Mobile);
                    // Request code 8080 lets onActivityResult close this screen when the success
                    // screen returns 213.
                    startActivityForResult(intent,8080);
                } else {
                    closeLoading();
                    ToastUtils.showToast(AboutToChangeActivity.this, "提交失败");
                }
            }

            @Override
            public void onFailure(String response) {
                closeLoading();
                ToastUtils.showToast(AboutToChangeActivity.this, "提交失败");
            }
        });
    }
    /**
     * Caches the three row views so recycled rows skip findViewById; both adapters use it with the
     * item_abouttochange layout.
     */
    class ViewHolder{
        private TextView title;
        private ImageView icon;
        private RelativeLayout itemLayout;
    }

    /**
     * Binds PerlistBean to rows. Row ids are simply the positions.
     */
    class PersonageAboutChangeAdapter extends BaseAdapter{
        LayoutInflater inflater=LayoutInflater.from(AboutToChangeActivity.this);
        @Override
        public int getCount() {
            return PerlistBean.size();
        }

        @Override
        public Object getItem(int position) {
            return PerlistBean.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // The layout is inflated only when no recycled view is offered; otherwise the holder
            // stored in the view's tag is reused.
            if (convertView==null){
                holder=new ViewHolder();
                convertView=inflater.inflate(R.layout.item_abouttochange,null);
                holder.icon=(ImageView) convertView.findViewById(R.id.iv_abouttochange);
                holder.title=(TextView) convertView.findViewById(R.id.tv_abouttichange);
                holder.itemLayout=(RelativeLayout) convertView.findViewById(R.id.RL_abouttochange);
                convertView.setTag(holder);
            }else {
                holder= (ViewHolder) convertView.getTag();
            }
            holder.title.setText(PerlistBean.get(position).getTitle());
            GiftApp.getInstance().loadImage(PerlistBean.get(position).getHrtpic(),holder.icon);
            // The listener is set again on every bind, so a recycled row submits the id at its
            // current position and not the one it was first built for.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveBarteringMsg(PerlistBean.get(position).getId()+"");
                }
            });
            return convertView;
        }
    }


    /**
     * Works like PersonageAboutChangeAdapter but over BuslistBeen; it is used when Type is
     * non-zero.
     */
    class CompanyAboutChangeAdapter extends BaseAdapter{
        LayoutInflater inflater=LayoutInflater.from(AboutToChangeActivity.this);
        @Override
        public int getCount() {
            return BuslistBeen.size();
        }

        @Override
        public Object getItem(int position) {
            return BuslistBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView==null){
                holder=new ViewHolder();
                convertView=inflater.inflate(R.layout.item_abouttochange,null);
                holder.icon=(ImageView) convertView.findViewById(R.id.iv_abouttochange);
                holder.title=(TextView) convertView.findViewById(R.id.tv_abouttichange);
                holder.itemLayout=(RelativeLayout) convertView.findViewById(R.id.RL_abouttochange);
                convertView.setTag(holder);
            }else {
                holder= (ViewHolder) convertView.getTag();
            }
            holder.title.setText(BuslistBeen.get(position).getTitle());
            GiftApp.getInstance().loadImage(BuslistBeen.get(position).getHrtpic(),holder.icon);
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item id is turned into a string by concatenation; for example, id 15 is
                    // sent as "15".
                    saveBarteringMsg(BuslistBeen.get(position).getId()+"");
                }
            });
            return convertView;
        }
    }
}
