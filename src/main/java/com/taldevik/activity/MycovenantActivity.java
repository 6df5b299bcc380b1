/*
 * Lists barter request entries, each shown as a picture and a title, for an id and flag passed in
 * the intent. initActivityBody first finds the views, hiding the right button and setting an empty
 * view, then reads the extras and sends the request. On a SUCCESS response, beanList is replaced
 * and a fresh MycovenantAdapter is attached. That adapter reads beanList directly on every call.
 */
package com.taldevik.activity;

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

/**
 * 描述：约换礼物需求信息
 */

public class MycovenantActivity extends SuperActivity {

    private ListView lv_mycovenant;
    private TextView tv_message;
    private Button btn_right;
    private List<MyconvenantBean.ListBean> beanList;
    private MycovenantAdapter adapter;
    /**
     * Read from the intent with a default of 0, then sent as "id" and "flag" (the latter from
     * Type) in queryRuquest.
     */
    private int id;
    private int Type;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_mycovenant;
    }

    @Override
    public String setTitle() {
        return "我的约换";
    }

    @Override
    public void initActivityBody() {
        // initView must run first, because the response handler sets the adapter on lv_mycovenant
        // and needs that view already found.
        initView();
        initDate();
    }

    /**
     * Caches a row's icon and title, so a recycled row skips findViewById.
     */
    class ViewHolde {
        ImageView icon;
        TextView title;
    }

    /*初始化数据*/
    public void initDate() {
        id = getIntent().getIntExtra("id", 0);
        Type = getIntent().getIntExtra("Type", 0);
        queryRuquest();
    }

    /*初始化控件*/
    public void initView() {
        btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);
        lv_mycovenant = (ListView) findViewById(R.id.lv_mycovenant);
        tv_message = (TextView) findViewById(R.id.tv_message);
        lv_mycovenant.setEmptyView(tv_message);
    }

    /*约换列表数据采集*/
    public void queryRuquest() {
        ApiClient.INSTANCE.getData("id", id + "", "flag", Type + "", "http://www.api.example/HRTLWF.APP/web/bartering/queryRuquest.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (JsonExplain.getString(result, "STATUS").equals("SUCCESS")) {
                    MyconvenantBean bean = JsonExplain.fromJson(result, MyconvenantBean.class);
                    // beanList is assigned before the adapter is created, so getCount never runs
                    // while the list is still unset; failures and non-SUCCESS replies leave the
                    // empty view showing.
                    beanList = bean.getList();
                    adapter = new MycovenantAdapter();
                    lv_mycovenant.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(String result) {

            }
        });
    }

    /*约换的Adapter*/
    class MycovenantAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return beanList.size();
        }

        @Override
        public Object getItem(int i) {
            return beanList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolde holde;
            // A new row is inflated and tagged with its holder only when there is nothing to
            // recycle; otherwise the tag from an earlier call is reused.
            if (view == null) {
                holde = new ViewHolde();
                view = LayoutInflater.from(MycovenantActivity.this).inflate(R.layout.item_changeuser, null);
                holde.icon = (ImageView) view.findViewById(R.id.iv_baetering);
                holde.title = (TextView) view.findViewById(R.id.tv_baetering);
                view.setTag(holde);
            } else {
                holde = (ViewHolde) view.getTag();
            }
            // Every row, new or recycled, is filled from beanList at index i, so a reused row
            // never shows the previous entry.
            GiftApp.getInstance().loadImage(beanList.get(i).getPic(), holde.icon);
            holde.title.setText(beanList.get(i).getTitle());

            return view;
        }
    }
}
