/*
 * Lists the member's sponsor entries in a paged list with pull-to-refresh and a load-more footer.
 * A tap opens an entry's details, a long press offers deletion, and a header row opens the add
 * screen. queryAllSponsor_URL loads page 1 and replaces both beanList and the adapter. When
 * LoadListview asks for more, load waits 1.5 seconds and addMath then fetches the next page and
 * appends it. beanList and pageIndex are shared by these callbacks, and the click handlers index
 * beanList by row position.
 */
package com.taldevik.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.taldevik.activity.MySponsorDetailsActivity;
import com.taldevik.activity.SponsorActivity;
import com.taldevik.adapter.QueryAllSponsorAdapter;
import com.taldevik.bean.QueryAllSponsorBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.ui.UIFactory;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.view.LoadListview;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Mysponsor extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, LoadListview.LoadListerer {

    private SharedPreferencesUtil preferencesUtil;
    private String memberid;
    private SwipeRefreshLayout Swipe_Sponsor;

    /**
     * After each refresh this field points to the reply's own list, which the adapter also holds.
     * Appends and removals therefore show after notifyDataSetChanged.
     */
    private List<QueryAllSponsorBean.ListBean> beanList = new ArrayList<>();
    private View Mysponeview;
    private QueryAllSponsorAdapter adapter;
    /**
     * Set to 1 by a refresh and increased by addMath before each request. After a refresh, the
     * first load-more asks for page 2 and the next for page 3.
     */
    private int pageIndex = 0;
    private LoadListview lv_sponsor;
    private LinearLayout Ly_message;
    private RelativeLayout RL_addsponsor;

    /**
     * Shows the footer and sets the loading flag before the request. The flag is cleared on
     * failure and at the end of the success path.
     */
    public void addMath() {
        lv_sponsor.showFooter();
        lv_sponsor.setLoading(true);
        pageIndex += 1;
        ApiClient.INSTANCE.queryAllSponsor_URL(memberid, String.valueOf(pageIndex),new ApiClient.HttpCallBack(){

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String message) {
                lv_sponsor.hideFooter();
                lv_sponsor.setLoading(false);
            }

            @Override
            public void onSuccess(String t) {
                String status = JsonExplain.getString(t,"STATUS");

                if (status.equals("SUCCESS")) {

                    QueryAllSponsorBean bean = JsonExplain.fromJson(t, QueryAllSponsorBean.class);

                    List<QueryAllSponsorBean.ListBean> list = bean.getList();

                    // With an empty beanList the page is not appended, and the method returns at
                    // once.
                    if (beanList.isEmpty()) {
                        return;
                    }
                    beanList.addAll(list);
                    // A page shorter than 10 rows marks the end. For example, 7 rows hides the
                    // footer and sets the no-data flag.
                    if (list.size() < 10) {
                        lv_sponsor.hideFooter();
                        lv_sponsor.setNoData(true);
                    }
                    adapter.notifyDataSetChanged();
                }
                lv_sponsor.setLoading(false);
            }
        });
    }

    /**
     * 删除活动赞助商项目
     * <p/>
     * 参数：Id
     */
    public void deleteSponsor(String id, final int position) {
        // A loading dialog is shown when the request starts and dismissed on failure and after any
        // reply. A non-SUCCESS status only shows a toast.
        ApiClient.INSTANCE.deleteSponsor(id, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
                GiftApp.getInstance().showLoading("正在删除",getActivity());
            }

            @Override
            public void onFailure(String message) {
                GiftApp.getInstance().dismissLoading();
            }

            @Override
            public void onSuccess(String t) {
                String status = JsonExplain.getString(t,"STATUS");

                if (status.equals("SUCCESS")) {
                    // The row whose id matches is removed, wherever it sits in beanList when the
                    // reply arrives.
                    for (int i = 0; i < beanList.size(); i++) {
                        // The numeric id is turned into a string with + "" so it can be compared
                        // with the string id passed in.
                        if ((beanList.get(i).getId() + "").equals(id)) {
                            beanList.remove(i);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(getActivity(),"删除失败");
                }
                GiftApp.getInstance().dismissLoading();
            }
        });
    }

    /**
     * Only the confirm button calls deleteSponsor. Cancel closes the dialog and changes nothing.
     */
    public void DeleteArlert(final String id, final int position){
        UIFactory.createDialogWithButtons("确定删除?","取消","确定",getActivity(),new UIFactory.DialogCallback() {
            @Override
            public void onConfirm() {
                deleteSponsor(id+"",position);

            }

            @Override
            public void onCancel() {

            }

        }).show();

    }

    /**
     * Must follow initView, because the refresh callback uses lv_sponsor and Swipe_Sponsor.
     * memberid is read before the first request.
     */
    public void initDate() {
        memberid = preferencesUtil.getString("MEMBERID");
        queryAllSponsor_URL();
    }

    public void initEvent() {
        Swipe_Sponsor.setOnRefreshListener(this);
        RL_addsponsor.setOnClickListener(this);
        lv_sponsor.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        // Returning true consumes the long press, so the item click handler does
                        // not also open the details screen.
                        DeleteArlert(beanList.get(position).getId()+"",position);
                return true;
            }


        });
    }

    public void initView() {
        lv_sponsor = (LoadListview) Mysponeview.findViewById(R.id.lv_Sponsor);
        RL_addsponsor = (RelativeLayout) Mysponeview.findViewById(R.id.RL_addsponsor);
        Ly_message = (LinearLayout) Mysponeview.findViewById(R.id.Ly_message);
        // The message layout is shown in place of the list whenever the adapter has no rows.
        lv_sponsor.setEmptyView(Ly_message);
        Swipe_Sponsor = (SwipeRefreshLayout) Mysponeview.findViewById(R.id.Swipe_Sponsor);
        Swipe_Sponsor.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        GiftApp.getInstance().showRefreshing(Swipe_Sponsor);
        // Registers this fragment so the list calls load when more rows are wanted.
        lv_sponsor.setInterface(this);
        lv_sponsor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(),MySponsorDetailsActivity.class);
//                传递过去活动赞助商id
                intent.putExtra("id",beanList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void load() {
        // Posts addMath after a 1500 ms delay on the thread that called load.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addMath();
            }
        }, 1500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads page 1 when the result code is 75, whatever the request code was.
        if(resultCode==75){
            queryAllSponsor_URL();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.RL_addsponsor:
                Intent intent = new Intent();
                intent.setClass(getActivity(), SponsorActivity.class);
                startActivityForResult(intent,23);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Mysponeview = inflater.inflate(R.layout.fragment_sponsor, container, false);
        // Binds ButterKnife to the inflated view before the manual view lookups that follow.
        ButterKnife.inject(this, Mysponeview);

        preferencesUtil = SharedPreferencesUtil.getInstance(getActivity());
        // View lookup comes first, then the first fetch, then the listeners. The later steps use
        // fields set by the earlier ones.
        initView();
        initDate();
        initEvent();
        return Mysponeview;
    }

    @Override
    public void onRefresh() {
        queryAllSponsor_URL();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void queryAllSponsor_URL() {
        // Resets paging so that later load-more requests continue from page 2.
        pageIndex = 1;
        ApiClient.INSTANCE.queryAllSponsor_URL(memberid, String.valueOf(pageIndex), new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String message) {
                ToastUtils.showToast(getActivity(),"获取数据失败");
                Swipe_Sponsor.setRefreshing(false);
            }

            @Override
            public void onSuccess(String t) {

                // The reply is parsed before the status check, but it is used only when the status
                // is SUCCESS.
                QueryAllSponsorBean bean = JsonExplain.fromJson(t, QueryAllSponsorBean.class);

                String status = JsonExplain.getString(t,"STATUS");

                if (status.equals("SUCCESS")) {

                    // The old list is emptied, and the field is then pointed at the reply's list.
                    // The new adapter is built on that list.
                    beanList.clear();
                    beanList = bean.getList();
                    // Skips the adapter once the fragment is detached, but the spinner is still
                    // stopped below.
                    if (getActivity() != null) {
                        adapter = new QueryAllSponsorAdapter(getActivity(), beanList);
                        lv_sponsor.setAdapter(adapter);
                        // Clears any earlier end-of-data flag set by addMath, so paging can resume
                        // after a refresh.
                        lv_sponsor.setNoData(false);
                        // With fewer than 10 rows on page 1 there is nothing more to load, so the
                        // footer stays hidden.
                        if (beanList.size() < 10) {
                            lv_sponsor.hideFooter();
                        } else {
                            lv_sponsor.showFooter();
                        }
                    }
                }
                // Runs on every success reply, including non-SUCCESS statuses, so the refresh
                // spinner always stops.
                Swipe_Sponsor.setRefreshing(false);
            }
        });
    }
}
