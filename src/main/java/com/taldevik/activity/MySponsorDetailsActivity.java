/*
 * Shows one sponsorship request, looked up by the id extra, with its subject, time and demand
 * above a list of applicants. QuerySponsor fills the header and installs PatronAdapter, which
 * reads the activity's list field directly. Each row's buttons call acceptOrReject. On success it
 * either removes a rejected applicant from that list and refreshes the rows, or opens a chat with
 * an accepted one.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldevik.bean.querPartSponsorBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.hxchat.ui.ChatActivity;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.ToastUtils;

import java.util.List;

/**
 * 申请详情
 */
public class MySponsorDetailsActivity extends SuperActivity {


    private ListView lv_spdatils;
    private TextView tv_sptitlel;
    private TextView tv_time;
    private TextView tv_conten;
    private TextView tv_mes;

    private Button btn_right;
    private int id;
    private querPartSponsorBean bean;
    /**
     * Shared by PatronAdapter and acceptOrReject; removing from it and notifying the adapter
     * updates the visible rows.
     */
    private List<querPartSponsorBean.ListBean> list;
    private PatronAdapter patronAdapter;

    @Override
    public void initActivityBody() {
        initView();
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_mysponsordetails;
    }

    @Override
    public String setTitle() {
        return "申请详情";
    }

    public void initView() {
        // Defaults to 0 when the extra is absent; this value is sent as sid.
        id = getIntent().getIntExtra("id", 0);
        lv_spdatils = (ListView) findViewById(R.id.lv_spdatils);
        tv_sptitlel = (TextView) findViewById(R.id.tv_sptitlel);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_conten = (TextView) findViewById(R.id.tv_conten);
        tv_mes = (TextView) findViewById(R.id.tv_mes);
        // tv_mes shows while the list has no adapter or zero rows, which includes a failed load.
        lv_spdatils.setEmptyView(tv_mes);
        btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);
        QuerySponsor();
    }

    public void QuerySponsor() {
        ApiClient.INSTANCE.getData("sid", String.valueOf(id), "http://www.giftservice.example/HRTLWF.APP/web/sponsor/queryPartSponsor.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String err) {
                ToastUtils.showToast(MySponsorDetailsActivity.this, "加载失败");
            }

            @Override
            public void onSuccess(String date) {
                // Empty bodies and non-SUCCESS statuses leave the screen untouched; the header is
                // filled only when the bean has a list, even an empty one.
                if (!date.isEmpty()) {
                    String status = JsonExplain.getString(date, "STATUS");
                    if (status.equals("SUCCESS")) {
                        bean = JsonExplain.fromJson(date, querPartSponsorBean.class);
                        list = bean.getList();
                        if (list != null) {
                            tv_sptitlel.setText(bean.getSubject());
                            tv_time.setText(bean.getCreatetime());
                            tv_conten.setText(bean.getDemand());
                            patronAdapter = new PatronAdapter();
                            lv_spdatils.setAdapter(patronAdapter);
                        }
                    }
                }
            }
        });
    }

    class PatronAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Rows are recycled through the holder, so both click listeners are set again on each
            // call to bind them to the current position i.
            ViewHolde holde;
            if (view == null) {
                holde = new ViewHolde();
                view = LayoutInflater.from(MySponsorDetailsActivity.this).inflate(R.layout.item_patron, null);
                holde.avatar = (ImageView) view.findViewById(R.id.iv_user);
                holde.patronName = (TextView) view.findViewById(R.id.tv_patronname);
                holde.okButton = (Button) view.findViewById(R.id.btn_ok);
                holde.repulseButton = (Button) view.findViewById(R.id.btn_repulse);
                view.setTag(holde);
            } else
                holde = (ViewHolde) view.getTag();
            holde.patronName.setText(list.get(i).getMemname());
            GiftApp.getInstance().loadImage(list.get(i).getPic(), holde.avatar);
            holde.repulseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // type "0" rejects and "1" accepts; the applicant's id, not the row position,
                    // goes to the server.
                    acceptOrReject(String.valueOf(list.get(i).getId()), "0", i);
                }
            });
            holde.okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    acceptOrReject(String.valueOf(list.get(i).getId()), "1", i);
                }
            });
            return view;
        }
    }

    class ViewHolde {
        Button okButton;
        Button repulseButton;
        ImageView avatar;
        TextView patronName;
    }


    public void acceptOrReject(String id, final String type, final int i) {
        // The item is captured before the request, so the later removal targets this applicant
        // even if rows shifted meanwhile.
        final querPartSponsorBean.ListBean item = list.get(i);
        ApiClient.INSTANCE.getData("id", id, "type", type, "http://www.giftservice.example/HRTLWF.APP/web/sponsor/acceptOrReject.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String err) {
                ToastUtils.showToast(MySponsorDetailsActivity.this, "操作失败");
            }

            @Override
            public void onSuccess(String date) {
                String status = JsonExplain.getString(date, "STATUS");
                if (status.equals("SUCCESS")) {
                    // Rejected applicants leave the list; accepted ones stay, and a chat opens
                    // with userId set to the applicant's mobile.
                    if (type.equals("0")) {
                        list.remove(item);
                        patronAdapter.notifyDataSetChanged();
                        ToastUtils.showToast(MySponsorDetailsActivity.this, "拒绝成功");
                    }else {
                        ToastUtils.showToast(MySponsorDetailsActivity.this, "接收成功");
                        startActivity(new Intent(MySponsorDetailsActivity.this, ChatActivity.class).putExtra("userId", item.getMobile()));
                    }
                }
            }
        });

    }
}
