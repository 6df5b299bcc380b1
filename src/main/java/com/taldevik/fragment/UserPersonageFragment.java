/*
 * Lists the signed-in member's personal barter posts in a pull-to-refresh list and sends each row
 * to its detail, agreement and nearby screens. onCreateView inflates the layout. intitView then
 * reads the member id and wires the refresh layout, and initDate starts the first query and sets
 * the row click. Each successful reply replaces Perlist and installs a fresh adapter over it.
 * Detail and agreement screens are opened for a result, and onActivityResult edits Perlist in
 * place, removing a deleted post or retitling the row last opened, so the list follows those
 * changes without a new query.
 */
package com.taldevik.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taldevik.activity.AroundinmyActivity;
import com.taldevik.activity.MycovenantActivity;
import com.taldevik.activity.UserChangeDetailsActivity;
import com.taldevik.bean.UserBaeteringBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.hyphenate.easeui.widget.OnBackSuccess;

import java.util.List;

/**
 * 个人换物: the user's own personal barter posts (the perlist of the same reply the company tab
 * reads its buslist from), with the same row actions as UserCompanyFragment, for Type 0.
 */
public class UserPersonageFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout swipe_Company;
    private LinearLayout Ly_message;
    private TextView tv_Status;
    private ListView lv_company;
    private SharedPreferencesUtil preferencesUtil;
    private String memberId;
    /**
     * Rows of the last successful reply; the adapter, the row clicks and onActivityResult all
     * index into it, and it stays unset until the first query succeeds.
     */
    private List<UserBaeteringBean.PerlistBean> Perlist;
    /**
     * A new instance is made on each successful query, so notifyDataSetChanged always reaches the
     * adapter over the current Perlist.
     */
    private UserPersonageAdapter personageAdapter;
    /**
     * Position of the row last opened by a list click; a result code of 520 retitles this row,
     * whichever screen returned it.
     */
    private int postion;
    View view;
    /**
     * Called with the id of each row removed after a delete result.
     */
    public OnBackSuccess onBackSuccess;
    /**
     * Result code a started screen returns when a post was deleted; its Intent carries that post's
     * id as a String extra named "id".
     */
    public static final int RESULT_DELETE_CHANGE = 0x0406;

    public UserPersonageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is shared with the company tab, hence ids such as swipe_Company and
        // lv_company; view must be set before intitView, which looks up its children.
        view = inflater.inflate(R.layout.fragment_company, container, false);
        // Order matters: intitView sets memberId and lv_company, which initDate's query and click
        // listener both use.
        intitView();
        initDate();
        return view;
    }

    class ViewHolde {
        ImageView icon;
        TextView title;
        RelativeLayout mycovenantLayout, aroundinmyLayout, abouttochangeLayout;
    }

    public void initDate() {
        queryBartering();
        lv_company.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored so a later 520 result knows which row to retitle.
                postion = position;
                Intent intent = new Intent();
                intent.setClass(getActivity(), UserChangeDetailsActivity.class);
                intent.putExtra("id", Perlist.get(position).getId());
                intent.putExtra("ywId", Perlist.get(position).getYwId());
                intent.putExtra("Type", 0);
                // Request code 110 is also used by the agreement screen, so onActivityResult tells
                // results apart only by resultCode.
                startActivityForResult(intent, 110);
            }
        });
    }

    public void intitView() {
        preferencesUtil = SharedPreferencesUtil.getInstance(getActivity());
        // Read once; every query and refresh after this sends the same member id.
        memberId = preferencesUtil.getString("MEMBERID");
        swipe_Company = (SwipeRefreshLayout) view.findViewById(R.id.swipe_Company);
        Ly_message = (LinearLayout) view.findViewById(R.id.Ly_message);
        tv_Status = (TextView) view.findViewById(R.id.tv_Status);
        // The surrounding spaces are part of the shown text.
        tv_Status.setText("  您还未发布个人换物  ");
        lv_company = (ListView) view.findViewById(R.id.lv_company);
        // The list shows Ly_message with this text while it has no adapter or the adapter has no
        // rows, which covers an empty reply.
        lv_company.setEmptyView(Ly_message);
        swipe_Company.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipe_Company.setOnRefreshListener(this);
        // Spinner for the first load; both query callbacks turn it off again.
        GiftApp.getInstance().showRefreshing(swipe_Company);
    }

    @Override
    public void onRefresh() {
        queryBartering();
    }

    /**
     * 查询个人换物
     */
    public void queryBartering() {
        // Pull-to-refresh and the first load both come here; each call replaces the list wholesale
        // rather than merging.
        ApiClient.INSTANCE.queryBartering(memberId, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String msg) {
                swipe_Company.setRefreshing(false);
                // The reply can arrive after the fragment is detached, when there is no activity
                // to show a toast on.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(String s) {
                swipe_Company.setRefreshing(false);
                String status = JsonExplain.getString(s, "STATUS");
                // A reply whose STATUS is not SUCCESS only stops the spinner: the old list and
                // adapter stay, and no message is shown.
                if (status.equals("SUCCESS")) {
                    UserBaeteringBean userBaeteringBean = JsonExplain.fromJson(s, UserBaeteringBean.class);
                    Perlist = userBaeteringBean.getPerlist();
                    personageAdapter = new UserPersonageAdapter();
                    lv_company.setAdapter(personageAdapter);
                }
            }
        });
    }

    /**
     * Reads the fragment's Perlist on every call instead of keeping a copy, so removals and title
     * changes made in onActivityResult show after notifyDataSetChanged.
     */
    class UserPersonageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return Perlist.size();
        }

        @Override
        public Object getItem(int position) {
            return Perlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolde holde;
            // Row views are inflated only for a new row; recycled rows get their views back from
            // the holder in the tag.
            if (convertView == null) {
                holde = new ViewHolde();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_userbaetering, parent, false);
                holde.icon = (ImageView) convertView.findViewById(R.id.iv_baetering);
                holde.title = (TextView) convertView.findViewById(R.id.tv_baetering);
                holde.mycovenantLayout = (RelativeLayout) convertView.findViewById(R.id.RL_Mycovenant);
                holde.aroundinmyLayout = (RelativeLayout) convertView.findViewById(R.id.RL_Aroundinmy);
                holde.abouttochangeLayout = (RelativeLayout) convertView.findViewById(R.id.RL_Abouttochange);
                convertView.setTag(holde);
            } else {
                holde = (ViewHolde) convertView.getTag();
            }
            GiftApp.getInstance().loadImage(Perlist.get(position).getHrtpic(), holde.icon);
            holde.title.setText(Perlist.get(position).getTitle());
            // Listeners are set on every bind, so a recycled row acts on the position it now
            // shows, not the one it was made for.
            holde.mycovenantLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MycovenantActivity.class);
                    intent.putExtra("id", Perlist.get(position).getId());
                    intent.putExtra("Type", 0);
                    // Opened for a result, so a delete done on the agreement screen also reaches
                    // onActivityResult.
                    startActivityForResult(intent, 110);
                }
            });
            holde.aroundinmyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), AroundinmyActivity.class);
                    intent.putExtra("id", Perlist.get(position).getId());
                    intent.putExtra("Type", 0);
                    // Started without a result; nothing done there changes this list.
                    startActivity(intent);
                }
            });
            holde.abouttochangeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The third action closes the hosting activity instead of opening a screen.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
            return convertView;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a delete, the String id is parsed, so "17" matches a row whose getId() is 17. Each
        // matching row is removed, the list is redrawn and onBackSuccess is told the id.
        if (resultCode == RESULT_DELETE_CHANGE && data != null) {
            int id = Integer.parseInt(data.getStringExtra("id"));
            for (int i = 0; i < Perlist.size(); i++) {
                if (Perlist.get(i).getId() == id) {
                    Perlist.remove(i);
                    personageAdapter.notifyDataSetChanged();
                    onBackSuccess.OnBack(id);
                }
            }
        } else if (resultCode == 520 && data != null) {
            // The new title goes into the row last opened from the list.
            Perlist.get(postion).setTitle(data.getStringExtra("title"));
            // Redraws the row given the new title.
            personageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The host sets this to learn the id of each post removed here.
     */
    public void setOnBackSuccess(OnBackSuccess onBackSuccess) {
        this.onBackSuccess = onBackSuccess;
    }
}
