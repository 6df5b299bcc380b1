/*
 * Shows one member's talents as a paged list loaded from a web service, and lets the owner delete
 * entries. onCreate reads the shown member's id from the intent and the logged-in id from
 * preferences, then requests page one. getTalentData appends each page to adapterList, the one
 * list the adapter, item clicks and deletes all index into. Index tracks the next page, and
 * LoadListview calls load to fetch it after a one-second delay. Comparing the two ids decides
 * whether taps open details as "My" or "notMe", and whether a long press offers deletion.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.adapter.MyTalentAdapter;
import com.taldevik.bean.TalentRecordBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.view.LoadListview;
import com.taldevik.widget.Dialog_TalentComment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的才艺
 */
public class MyTalent extends AppCompatActivity implements LoadListview.LoadListerer {
    private static final String TAG = "MyTalent";
    LinearLayout menulayout;
    TextView tvtitle;
    LoadListview lvTalent;
    TextView tvEmpty;

    /**
     * Next page to request. It starts at 1 and only advances when a full page of 10 arrives, so a
     * short page leaves it where it is.
     */
    private int Index = 1;
    private MyTalentAdapter adapter;
    /**
     * Pages are appended here, and the adapter is given this same list, so notifyDataSetChanged
     * alone is enough to show new or removed rows.
     */
    private List<TalentRecordBean.BaseListBean> adapterList = new ArrayList<>();
    private SharedPreferencesUtil sharedPre;
    /**
     * Logged-in member, read from preferences; requestID is the member whose talents are shown,
     * from the intent. When the two are equal, the list is the user's own.
     */
    private String memberId;
    private String requestID;


    /**
     * 删除才艺
     */
    private void deleteTalent(final int position) {
        // The item is captured before the request, and remove(item) later removes that object
        // rather than whatever sits at position when the response arrives.
        final TalentRecordBean.BaseListBean item = adapterList.get(position);
        ApiClient.INSTANCE.getData("ywId", item.getYwid(), "http://www.api.example/HRTLWF.APP/service/talent/deteleTalent.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // A removal happens only on STATUS SUCCESS; any other status and onFailure leave
                // the list untouched without telling the user.
                if (JsonExplain.getString(result, "STATUS").equals("SUCCESS")) {
                    adapterList.remove(item);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String result) {

            }
        });
    }

    /**
     * 获取才艺数据（分页）
     */
    private void getTalentData() {
        // Loading is switched back off at the end of onSuccess, whatever STATUS says, and in
        // onFailure.
        lvTalent.setLoading(true);
        ApiClient.INSTANCE.getData("memberId", requestID, "pageIndex", String.valueOf(Index), "http://www.api.example/HRTLWF.APP/service/talent/queryMemTalent.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (JsonExplain.getString(result, "STATUS").equals("SUCCESS")) {
                    TalentRecordBean data = new Gson().fromJson(result, TalentRecordBean.class);
                    if (data != null) {
                        List<TalentRecordBean.BaseListBean> baseList = data.getBaseList();

                        adapterList.addAll(baseList);

                        // On page 1, or when no adapter exists yet, a new adapter is built over
                        // adapterList and set on the list; later pages only trigger a redraw.
                        if (Index == 1 || adapter == null) {
                            adapter = new MyTalentAdapter(MyTalent.this, adapterList);
                            lvTalent.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        // 一页不足10条时表示没有更多数据
                        if (baseList.size() < 10) {
                            // For example, a page of 7 marks the end and hides the footer. A page
                            // of 10 shows the footer and moves Index from 1 to 2, so the next load
                            // asks for page 2; if the last page holds exactly 10, one more request
                            // is made.
                            lvTalent.setNoData(true);
                            lvTalent.hideFooter();
                        } else {
                            lvTalent.showFooter();
                            Index++;
                        }

                    }
                }

                // Reached on every successful response, including a non-SUCCESS status, so the
                // list never stays stuck in its loading state.
                lvTalent.setLoading(false);
            }

            @Override
            public void onFailure(String result) {
                lvTalent.setLoading(false);
            }
        });
    }

    @Override
    public void load() {
        // The Handler is bound to the thread that calls load, and the page request starts 1000 ms
        // later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getTalentData();
            }
        }, 1000);
    }

    @Override
    public void onBackPressed() {
        // Both back and the menu tap report result code 2 to the caller before finishing.
        setResult(2);
        finish();
    }

    public void onClick() {
        setResult(2);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mytalent);
        ButterKnife.inject(this);


        String name = getIntent().getStringExtra("name");
        tvtitle.setText(name + "的才艺");
        tvEmpty.setText("暂时还没有才艺");

        requestID = getIntent().getStringExtra("memberId");

        sharedPre = SharedPreferencesUtil.getInstance(this);
        memberId = sharedPre.getString("MEMBERID");

        // tvEmpty is shown while the list has no rows, and its text was set just above.
        lvTalent.setEmptyView(tvEmpty);
        lvTalent.setInterface(this);

        getTalentData();

        lvTalent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both branches open TalentDetails with the same extras; only isMy differs, "My"
                // when viewing one's own talents and "notMe" otherwise.
                if (requestID.equals(memberId)) {
                    startActivity(new Intent(MyTalent.this, TalentDetails.class).putExtra("isMy", "My")
                            .putExtra("memberid", memberId)
                            .putExtra("othersMemberid", requestID)
                            .putExtra("ywId", adapterList.get(position).getYwid()));
                } else {
                    startActivity(new Intent(MyTalent.this, TalentDetails.class).putExtra("isMy", "notMe")
                            .putExtra("memberid", memberId)
                            .putExtra("othersMemberid", requestID)
                            .putExtra("ywId", adapterList.get(position).getYwid()));
                }
            }
        });
        lvTalent.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                // Only the owner gets the dialog; the dialog's copy callback is the one wired to
                // deleteTalent, and its delete callback does nothing here.
                if  (requestID.equals(memberId)){
                    Dialog_TalentComment dialog_talentComment = Dialog_TalentComment.newInstance("删除","");
                    dialog_talentComment.setOnCallBack(new Dialog_TalentComment.onCallBack() {
                        @Override
                        public void copy() {
                            deleteTalent(position);
                        }

                        @Override
                        public void delete() {

                        }
                    });
                    dialog_talentComment.show(getSupportFragmentManager(),TAG);
                }


                // Returning true consumes the long press, so the item click listener does not also
                // fire for it.
                return true;
            }
        });


    }
}
