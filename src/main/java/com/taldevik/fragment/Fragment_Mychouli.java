/*
 * Shows the signed-in member's gift-funding projects in three lists (underway, defeated,
 * succeeded) inside a pull-to-refresh scroll view. onCreateView inflates the layout, init binds
 * the views, reads the member id and wires the listeners, and then checkFundingUnique_Underway
 * fetches the projects. Its success callback builds new adapters, hides any section whose list is
 * null, and calls SetLayout to pick the status panel. The field bean holds the last good reply,
 * and the row click handlers index into it by position. A pull-to-refresh, or a return from the
 * detail screen with request code 11, runs the same fetch again.
 */
package com.taldevik.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.taldevik.activity.MyFundingDetailActicity;
import com.taldevik.adapter.CouliFailureAdapter;
import com.taldevik.adapter.CouliSuccessAdapter;
import com.taldevik.adapter.CouliUnderwayAdapter;
import com.taldevik.bean.MycouliBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.MainActivity;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.view.ListViewForScrollView;

import java.util.List;

public class Fragment_Mychouli extends Fragment  implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Null until the first SUCCESS reply. The lists get no adapter before then, so neither
     * SetLayout nor the click handlers can reach it while it is still null.
     */
    private MycouliBean bean;
    /**
     * Set to the host activity in onCreateView. onSuccess builds adapters only when this is
     * non-null.
     */
    private Context Context;
    private LinearLayout Ly_Status;
    private SwipeRefreshLayout Swipe_My_couli;
    //筹礼适配器
    private CouliUnderwayAdapter couliUnderwayAdapter;
    private CouliSuccessAdapter couliSuccessAdapter;
    private CouliFailureAdapter couliFailureAdapte;


    private ListViewForScrollView lv_underway,lv_Success,lv_Failure;

    private RelativeLayout Rl_underway,Rl_Success,Rl_Failure;


    private String memberid;


    private SharedPreferencesUtil preferencesUtil;
    private ImageView iv_Status;
    private TextView tv_Status;
    private Button bt_Status;


    /**
     * Written only by the row click handlers, each just before it sends that row's clId to the
     * detail screen.
     */
    private int underwayclId,SuccessclId,FailureclId;

    private View view;
    private ScrollView scrollview;

    /**
     * 根据筹礼项目数据设置状态提示
     */
    public void SetLayout(){
        // The empty-state text and image appear only when the succeeded, abandoned and defeated
        // lists are all empty. A null list counts as empty.
        if ((bean.getSucceeds() == null || bean.getSucceeds().size() == 0) && (bean.getAbandons() == null || bean.getAbandons().size() == 0) && (bean.getDefeateds() == null || bean.getDefeateds().size() == 0)) {
            tv_Status.setText("  您目前没有任何筹礼项目  ");
            //去除前后的图标
            tv_Status.setCompoundDrawables(null, null, null, null);
            iv_Status.setVisibility(View.VISIBLE);
            Ly_Status.setVisibility(View.VISIBLE);
            all.setGravity(Gravity.CENTER_VERTICAL);
        }else  if(bean.getUnderways() == null || bean.getUnderways().size() == 0){
            // This branch leaves iv_Status visibility unchanged. It only adds the two icons and
            // shows the panel.
            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_botleft);
            Drawable drawable2 = getResources().getDrawable(R.mipmap.icon_botright);
            // setCompoundDrawables draws each drawable at its bounds, so the bounds must be set
            // first or the icons take no space.
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            tv_Status.setCompoundDrawables(drawable1, null, drawable2, null);
            Ly_Status.setVisibility(View.VISIBLE);
        }

        // This check runs after both branches, so it can undo the first one. For example, with 0
        // finished projects and 2 underway, the panel is first shown and then hidden here.
        if(bean.getUnderways() != null && bean.getUnderways().size() != 0){
            Ly_Status.setVisibility(View.GONE);
        }
    }

    public  void  checkFundingUnique_Underway(){
        /**
         * 筹礼-我的筹项目列表
         * 参数：Id，状态
         */
        ApiClient.INSTANCE.checkFundingUnique(memberid, "-1", new ApiClient.HttpCallBack() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String message) {
                // The spinner is stopped on failure as well as on success, so a failed
                // pull-to-refresh does not keep spinning.
                ToastUtils.showToast(getActivity(),"数据获取失败");
                Swipe_My_couli.setRefreshing(false);
            }

            @Override
            public void onSuccess(String t) {
                String status = JsonExplain.getString(t,"STATUS");
                Swipe_My_couli.setRefreshing(false);

                // A non-SUCCESS status leaves bean, the adapters and the visible lists as they
                // were.
                if(status.equals("SUCCESS")&&Context!=null) {
                    // bean is replaced only on SUCCESS, so item clicks index the rows on screen.
                    bean = JsonExplain.fromJson(t, MycouliBean.class);

                    final List<MycouliBean.UnderwaysBean> underways = bean.getUnderways();

                    //筹礼中
                    couliUnderwayAdapter = new CouliUnderwayAdapter(Context, underways);
                    //筹礼失败
                    couliFailureAdapte = new CouliFailureAdapter(Context, bean.getDefeateds());
                    //筹礼成功
                    couliSuccessAdapter = new CouliSuccessAdapter(Context, bean.getSucceeds());


                //筹礼中
                if (bean.getUnderways() == null) {
                    // Only a null list hides its header and list. An empty non-null list keeps the
                    // header visible with no rows.
                    Rl_underway.setVisibility(View.GONE);
                    lv_underway.setVisibility(View.GONE);
                } else {
                    Rl_underway.setVisibility(View.VISIBLE);
                    lv_underway.setVisibility(View.VISIBLE);
                    lv_underway.setAdapter(couliUnderwayAdapter);
                }
                //筹礼失败
                if (bean.getDefeateds() == null) {
                    Rl_Failure.setVisibility(View.GONE);
                    lv_Failure.setVisibility(View.GONE);
                } else {
                    Rl_Failure.setVisibility(View.VISIBLE);
                    lv_Failure.setVisibility(View.VISIBLE);
                    lv_Failure.setAdapter(couliFailureAdapte);
                }
                //筹礼成功
                if (bean.getSucceeds() == null) {
                    Rl_Success.setVisibility(View.GONE);
                    lv_Success.setVisibility(View.GONE);
                } else {
                    Rl_Success.setVisibility(View.VISIBLE);
                    lv_Success.setVisibility(View.VISIBLE);
                    lv_Success.setAdapter(couliSuccessAdapter);
                }

                // Runs after the three sections are set, so the status panel reflects the bean
                // just parsed.
                SetLayout();

                }
            }
        });
    }


         /**
          * The fragment's root layout. SetLayout centres it vertically when there are no projects.
          */
         private LinearLayout all;
    /**
     * Reads the inflated view field, so it must run after inflation in onCreateView. memberid is
     * read once here and reused by every later fetch. showRefreshing puts the spinner up before
     * the first request is sent.
     */
    public  void init(){
        all = (LinearLayout) view.findViewById(R.id.linearLayout);
        Ly_Status = (LinearLayout) view.findViewById(R.id.Ly_Status);
        scrollview = (ScrollView) view.findViewById(R.id.scrollview);
        preferencesUtil = SharedPreferencesUtil.getInstance(getActivity());
        memberid = preferencesUtil.getString("MEMBERID");
        Swipe_My_couli = (SwipeRefreshLayout) view.findViewById(R.id.Swipe_My_couli);
        Swipe_My_couli.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        Swipe_My_couli.setOnRefreshListener(this);
        GiftApp.getInstance().showRefreshing(Swipe_My_couli);
        Rl_underway = (RelativeLayout) view.findViewById(R.id.Rl_underway);
        Rl_Success = (RelativeLayout) view.findViewById(R.id.Rl_Success);
        Rl_Failure = (RelativeLayout) view.findViewById(R.id.Rl_Failure);
        iv_Status = (ImageView) view.findViewById(R.id.iv_Status);
        tv_Status = (TextView) view.findViewById(R.id.tv_Status);

        bt_Status = (Button) view.findViewById(R.id.bt_Stutus);

        scrollview.smoothScrollTo(0,20);
        /**
         * 筹礼中、成功、失败的项目列表
         * */
        lv_underway = (ListViewForScrollView)view. findViewById(R.id.lv_underway);
        lv_Success = (ListViewForScrollView) view.findViewById(R.id.lv_Success);
        lv_Failure = (ListViewForScrollView) view.findViewById(R.id.lv_Failure);
        // Listeners are attached before any data exists. The lists have no rows until the first
        // successful fetch sets their adapters.
        initSetOnlick();

    }
    /**
     * Each list's click handler takes the clId from the same-position entry of the matching list
     * in bean. It opens the detail screen with that id and a type tag, using request code 11 so
     * onActivityResult reloads on return.
     */
    public  void  initSetOnlick() {
        /**
         * 筹礼项目条目点击事件
         */
        lv_underway.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                underwayclId = bean.getUnderways().get(position).getClId();
                Intent intent = new Intent();
                intent.setClass(getActivity(), MyFundingDetailActicity.class);
                intent.putExtra("clId", underwayclId);
                intent.putExtra("type", "underway");
                startActivityForResult(intent, 11);
            }
        });
        lv_Failure.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                FailureclId = bean.getDefeateds().get(position).getClId();
                Intent intent = new Intent();
                intent.setClass(getActivity(), MyFundingDetailActicity.class);
                intent.putExtra("clId", FailureclId);
                intent.putExtra("type", "Failure");
                startActivityForResult(intent, 11);
            }
        });
        lv_Success.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                SuccessclId = bean.getSucceeds().get(position).getClId();
                Log.i("SuccessclId", SuccessclId + "'");
                Intent intent = new Intent();
                intent.setClass(getActivity(), MyFundingDetailActicity.class);
                intent.putExtra("clId", SuccessclId);
                intent.putExtra("type", "Success");
                startActivityForResult(intent, 11);
            }
        });
        /**
         * 快去筹礼
         */
        bt_Status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getActivity is null once the fragment is detached. The guard skips the toast and
                // navigation in that case.
                if(getActivity()!=null) {
                    ToastUtils.showToast(getActivity(), "快去选礼吧~");
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MainActivity.class);
                    intent.putExtra("Flag", 1);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on request code 11 whatever the result code is, so any return from a detail
        // screen refreshes all three lists.
        if(requestCode==11){
            checkFundingUnique_Underway();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mychouli, container, false);
        // Captured before init and the first fetch. The success callback relies on it for building
        // adapters.
        Context = getActivity();
        init();
        checkFundingUnique_Underway();
        return view;
    }

    @Override
    public void onRefresh() {
        checkFundingUnique_Underway();
    }

}
