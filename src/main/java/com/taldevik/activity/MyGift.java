/*
 * Shows the member's gift pack as six category rows whose counts are fetched from the server. The
 * counts reload on pull-to-refresh and when a new intent arrives. onCreate binds the views, reads
 * the member id and starts the first fetch. getData then fills or updates MyGiftAdapter and stops
 * the refresh spinner. Row taps and the detail button reuse one Intent that already carries
 * memberid to open the matching screen.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.taldevik.adapter.MyGiftAdapter;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;

/**
 * 礼物包--我的礼物页面
 */
public class MyGift extends SuperActivity {


    private static final String TAG = "MyGift";
    Button btnRight;
    Button btnRight2;
    ListView lvGiftclassify;
    SwipeRefreshLayout swipMygift;
    private String memberid;//会员id
    /**
     * Shared by every navigation, so extras accumulate; after opening row 2 or 3, the last "type"
     * value is still carried by later launches.
     */
    private Intent intent = new Intent();
    private MyGiftAdapter myGiftAdapter;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_mygift;
    }

    @Override
    public void initActivityBody() {


    }

    @Override
    public String setTitle() {
        return "我的礼物";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the bound fields below are touched, since they are null until injected.
        ButterKnife.inject(this);

        btnRight.setVisibility(View.GONE);
        // This "明细" button opens the detail screen through onViewClicked, which the injector wires
        // up.
        btnRight2.setText("明细");
        btnRight2.setVisibility(View.VISIBLE);
        swipMygift.setSize(SwipeRefreshLayout.DEFAULT);
        // 设置下拉刷新的按钮的颜色，可以设置多个颜色
        swipMygift.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipMygift.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // memberid is read once here, and every later refresh reuses it.
        memberid = SharedPreferencesUtil.getInstance(MyGift.this).getString("MEMBERID");
        intent.putExtra("memberid", memberid);
        getData();

        lvGiftclassify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions match the array order built in getData: pending, received, virtual
                // (type "1"), talent (type "2"), self-bought, then rules.
                switch (position) {
                    case 0:
                        intent.setClass(MyGift.this, GiftUndisposed.class);
                        startActivity(intent);
                        break;
                    case 1:
                        intent.setClass(MyGift.this, ReceiveGift.class);
                        startActivity(intent);
                        break;
                    case 2:
                        intent.setClass(MyGift.this, Mygift_TalentVirtual.class);
                        intent.putExtra("type", "1");
                        startActivity(intent);
                        break;
                    case 3:
                        intent.setClass(MyGift.this, Mygift_TalentVirtual.class);
                        intent.putExtra("type", "2");
                        startActivity(intent);
                        break;
                    case 4:
                        intent.setClass(MyGift.this, meBuyGift.class);
                        startActivity(intent);
                        break;
                    case 5:
                        startActivity(intent.setClass(MyGift.this, GiftRule.class));
                        break;
                }

            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent: ");
        // Refetches the counts when the activity is brought back with a new intent; the intent
        // argument itself is not read.
        getData();
    }

    private void getData() {
        ApiClient.INSTANCE.getData("memberId", memberid, "http://www.giftservice.example/HRTApp/web/givePack/queryTotal.do", new ApiClient.HttpCallBack() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String err) {
                // The spinner is stopped on both paths, so a failed pull does not leave it
                // spinning.
                swipMygift.setRefreshing(false);
                Toast.makeText(MyGift.this, err, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String date) {
                String boughtTotal = JsonExplain.getString(date, "zgTotal");//自购礼物数
                String pendingTotal = JsonExplain.getString(date, "dcTotal");//待处理礼物数
                String receivedTotal = JsonExplain.getString(date, "ysTotal");//已收到礼物数
                String talentNum = JsonExplain.getString(date, "talentNum");//才艺礼物
                String virtualNum = JsonExplain.getString(date, "otherNum");//虚拟礼物
                // Overwrites the stored "entity" preference on every successful fetch.
                SharedPreferencesUtil.getInstance(MyGift.this).putString("entity", JsonExplain.getString(date, "entity"));//兑换时付出的比例
                // The rules row always shows 0; this array must line up index by index with id and
                // textImg and with the positions handled in onItemClick.
                String[] text = {pendingTotal, receivedTotal, virtualNum, talentNum, boughtTotal, "0"};//每个item对应的number
                int[] id = new int[]{R.mipmap.orange, R.mipmap.pink, R.mipmap.purple, R.mipmap.blue, R.mipmap.green, R.mipmap.reading};//每个item的图片ID
                String[] textImg = new String[]{"待处理的礼物", "收到的礼物", "虚拟礼物", "才艺礼物", "自购的礼物", "规则阅读"};//每个item的文字名称


                // Later fetches only swap the counts, keeping the icons and labels from the first
                // adapter.
                if (myGiftAdapter != null) {
                    myGiftAdapter.setCounts(text);
                    myGiftAdapter.notifyDataSetChanged();

                } else {
                    myGiftAdapter = new MyGiftAdapter(MyGift.this, id, textImg, text);
                    lvGiftclassify.setAdapter(myGiftAdapter);
                }
                swipMygift.setRefreshing(false);
            }
        });
    }

    public void onViewClicked() {
        startActivity(intent.setClass(MyGift.this, Giver_ReceiveDetailsss.class).putExtra("memberid", memberid));
    }

}
