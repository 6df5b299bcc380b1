/*
 * Shows, page by page, the members followed by the user in the memberIdOther extra, as seen by the
 * user in the memberid extra. onCreate reads the extras, lets ButterKnife fill the view fields and
 * fetches page 1. LoadListview's load callback fetches later pages after a two-second delay, and
 * each page is appended to adapterList. The adapter calls isAttention for a row, which asks the
 * server whether memberid follows that row's member and stores YES or NO on the row. Leaving by
 * back or by the menu button returns result code 2.
 */
package com.taldevik.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.adapter.TalentAttentionAdapter;
import com.taldevik.bean.TalentAttentionListBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.view.LoadListview;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 某人关注的人列表
 */
public class TalentAttention extends AppCompatActivity implements TalentAttentionAdapter.AttentionOncallBack,LoadListview.LoadListerer{
    private static final String TAG = "TalentAttention";
    LoadListview lvAttention;
    TextView tvEmpty;

    private String  memberid;
    TextView tvtitle;
    /**
     * Next page to request; it moves on only after a full page of 10 rows arrives.
     */
    private int Index=1;
    /**
     * Holds only the most recent page; adapterList holds every row loaded so far and backs the
     * adapter.
     */
    private List<TalentAttentionListBean.BaseListBean> list;
    private String memberIdOther;
    LinearLayout menulayout;
    private TalentAttentionAdapter adapter;
    private List<TalentAttentionListBean.BaseListBean> adapterList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talentattention);
        // Fills lvAttention, tvEmpty, tvtitle and menulayout; they are null before this line.
        ButterKnife.inject(this);
        String isMy = getIntent().getStringExtra("isMy");
        tvtitle.setText(isMy+"的关注");
        tvEmpty.setText("暂时没有关注任何人");
        memberIdOther = getIntent().getStringExtra("memberIdOther");
        memberid = getIntent().getStringExtra("memberid");
        lvAttention.setEmptyView(tvEmpty);
        lvAttention.setInterface(this);
        getAttention();
    }


    /**
     * Bound to menulayout by the view injector and behaves like the back button.
     */
    public void onClick() {
        setResult(2);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(2);
        finish();
    }

    public void getAttention(){
        // Marks the list as loading; both the success and the failure path clear this again.
        lvAttention.setLoading(true);
        Log.i("membnerid",memberid+","+memberIdOther);
        ApiClient.INSTANCE.getData(
                "memberId",
                memberid,
                "pageIndex",
                String.valueOf(Index),
                "memberIdOther",
                memberIdOther,
                "http://www.server.example/APP/service/talent/queryMyFocus.do",
                new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String json) {
                        lvAttention.setLoading(false);
                    }

                    @Override
                    public void onSuccess(String json) {
                        Gson gson = new Gson();
                        String status = JsonExplain.getString(json, "STATUS");
                        if(status.equals("SUCCESS")){
                            TalentAttentionListBean talentAttentionListBean = gson.fromJson(json, TalentAttentionListBean.class);
                            if(talentAttentionListBean != null){
                                list =talentAttentionListBean.getBaseList();
                                adapterList.addAll(list);
                                // The adapter is built for page 1 or when none exists yet. Later
                                // pages only notify it, because their rows were already appended
                                // to the shared adapterList.
                                if(Index==1||adapter==null){
                                    adapter=new TalentAttentionAdapter(TalentAttention.this,adapterList,memberid);
                                    lvAttention.setAdapter(adapter);
                                    adapter.setAttentionOncallBack(TalentAttention.this);
                                }else {
                                    adapter.notifyDataSetChanged();
                                }
                                // Example: page 1 with 10 rows advances Index to 2 and shows the
                                // footer. A following page with 4 rows sets no-data and hides the
                                // footer, leaving Index at 2.
                                if (list.size()<10){
                                    lvAttention.setNoData(true);
                                    lvAttention.hideFooter();
                                }else {
                                    Index++;
                                    lvAttention.showFooter();
                                }
                            }

                        }
                        lvAttention.setLoading(false);

                    }
                }
        );
    }

    @Override
    public void isAttention(final int position) {
        Log.d(TAG, "memberId: "+memberid+"------memberIdById"+adapterList.get(position).getMemberid());
        ApiClient.INSTANCE.getData(
                "memberid",
                memberid,
                "memberidbyid",
                String.valueOf(adapterList.get(position).getMemberid()),
                "http://www.server.example/APP/service/talent/checkTalentAttention.do",
                new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String json) {

                    }

                    @Override
                    public void onSuccess(String json) {
                        String status = JsonExplain.getString(json, "STATUS");
                        if (status.equals("SUCCESS")) {
                            JSONObject jsonObject = null;
                            {
                                try {
                                    jsonObject = new JSONObject(json);
                                    // getBoolean throws JSONException when flag is missing or not
                                    // a boolean; the exception is caught and the row keeps its old
                                    // flag.
                                    Boolean flag = jsonObject.getBoolean("flag");
                                    //查看是否关注TA
                                    if (flag) {
                                        // The answer is stored on the row as the string YES or NO,
                                        // and the list is redrawn in both cases.
                                        adapterList.get(position).setFlag("YES");
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        adapterList.get(position).setFlag("NO");
                                        adapter.notifyDataSetChanged();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                }


        );
    }

    @Override
    public void load() {
        // The next page is fetched two seconds after the list asks for it; the Handler posts to
        // the looper of the calling thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                getAttention();
            }
        }, 2000);
    }
}
