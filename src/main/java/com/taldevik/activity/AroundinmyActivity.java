/*
 * Shows a list of items fetched from the server for an id and a flag taken from the launching
 * intent. initActivityBody binds the views first, then reads the two extras and sends one request.
 * Its success callback stores the parsed list in beanList and only then attaches the inner
 * adapter, which reads that field for its count and for every row. Until an adapter with rows is
 * attached, the list hides itself and the message view shows instead.
 */
package com.taldevik.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldevik.bean.MyconvenantBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;

import java.util.List;

public class AroundinmyActivity extends SuperActivity {

    private ListView lv_aroundinmy;
    private TextView tv_message;
    /**
     * Set only in the request's success callback. The adapter reads it directly, so it must be
     * filled before the adapter is attached.
     */
    private List<MyconvenantBean.ListBean> beanList;
    private AroundinmyAdapter adapter;
    /**
     * Both id and Type default to 0 when the intent lacks the extra. They are sent as the "id" and
     * "flag" parameters.
     */
    private int id;
    private int Type;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_aroundinmy;
    }

    @Override
    public String setTitle() {
        return "约换我的";
    }

    @Override
    public void initActivityBody() {
        initView();
        // Views are bound before the request so the success callback can attach the adapter to
        // lv_aroundinmy.
        initDate();
    }

    public void initDate(){
        id=getIntent().getIntExtra("id",0);
        Type=getIntent().getIntExtra("Type",0);
        queryOtherRuquest();
    }

    public void initView(){
        lv_aroundinmy=(ListView)findViewById(R.id.lv_aroundinmy);
        tv_message=(TextView)findViewById(R.id.tv_message);
        // With no adapter yet, or an empty list, the ListView hides itself and shows tv_message
        // instead.
        lv_aroundinmy.setEmptyView(tv_message);
        // The right-hand title button is looked up only to hide it, since this screen has no
        // action for it.
        btn_right=(Button)findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);
    }
    public void queryOtherRuquest(){
        Log.i("dsds",id+","+Type);
        // The start and failure callbacks do nothing, so a failed request leaves the empty message
        // showing.
        ApiClient.INSTANCE.getData("id", String.valueOf(id), "flag", String.valueOf(Type),"http://www.giftservice.example/HRTLWF.APP/web/bartering/queryOtherRuquest.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String t) {

            }

            @Override
            public void onSuccess(String t) {
                // Only a STATUS of SUCCESS leads to parsing; any other status leaves the list as
                // it was.
                if (JsonExplain.getString(t, "STATUS").equals("SUCCESS")) {
                    MyconvenantBean bean=JsonExplain.fromJson(t,MyconvenantBean.class);
                    beanList=bean.getList();
                    // A fresh adapter is made for each response, so each reply replaces the shown
                    // rows entirely.
                    adapter=new AroundinmyAdapter();
                    lv_aroundinmy.setAdapter(adapter);

                }
            }
        });
    }

    /**
     * Rows come straight from beanList by position, and each item id is the position itself.
     */
    class AroundinmyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return beanList.size();
        }

        @Override
        public Object getItem(int position) {
            return beanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolde holde;
            // A new row inflates item_changeuser and keeps its two child views in a ViewHolde tag.
            // A recycled row reuses that tag and skips the lookups.
            if (convertView==null){
                holde=new ViewHolde();
                convertView=LayoutInflater.from(AroundinmyActivity.this).inflate(R.layout.item_changeuser,null);
                holde.icon=(ImageView)convertView.findViewById(R.id.iv_baetering);
                holde.title=(TextView)convertView.findViewById(R.id.tv_baetering);
                convertView.setTag(holde);
            }else{
                holde= (ViewHolde) convertView.getTag();
            }
            // Image and title are set on every call, recycled or not, so a reused row never keeps
            // the previous item's content.
            GiftApp.getInstance().loadImage(beanList.get(position).getPic(), holde.icon);
            holde.title.setText(beanList.get(position).getTitle());
            return convertView;
        }
    }

    class ViewHolde{
        ImageView icon;
        TextView title;
    }
}
