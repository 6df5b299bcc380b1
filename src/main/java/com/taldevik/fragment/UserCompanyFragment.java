/*
 * Lists the member's enterprise barter posts and keeps that list in step with the results of the
 * screens it opens. onCreateView runs intitView, which reads the member id, finds the views and
 * sets up refresh, before initDate, which sends the query and wires row clicks. Every successful
 * query replaces Buslist and sets a new UserCompanyAdapter that reads that field directly.
 * onActivityResult edits Buslist in place: result RESULT_DELETE_CHANGE removes the matching post
 * and tells onBackSuccess, and result 520 retitles the last clicked row. setOnBackSuccess must be
 * called before a delete result arrives, because that listener is called without a null check.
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
 * A simple {@link Fragment} subclass.
 * 企业换物
 */
public class UserCompanyFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
   private SwipeRefreshLayout swipe_Company;
    private LinearLayout Ly_message;
    private TextView tv_Status;
    private ListView lv_company;
    private SharedPreferencesUtil preferencesUtil;
    private String memberId;
    /**
     * Null until the first successful query and replaced on each one after that; the adapter and
     * the result handling both read it.
     */
    private List<UserBaeteringBean.BuslistBean> Buslist;
    private UserCompanyAdapter companyAdapter;
    View view;
    /**
     * Index of the row last opened by an item click, used by the 520 result to know which title to
     * change.
     */
    private int postion;
 public OnBackSuccess onBackSuccess;
    /**
     * Result code 0x0406, which is 1030 in decimal, sent back when a post was deleted.
     */
    public static final int RESULT_DELETE_CHANGE=0x0406;
    public UserCompanyFragment() {
         
    }

  

 

 
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
          view=inflater.inflate(R.layout.fragment_company, container, false);
          // intitView must come first, because initDate uses lv_company and memberId.
          intitView();
          initDate();
        return view;
    }


    /**
     * Caches a row's subviews in its tag so that a recycled row skips findViewById.
     */
    class ViewHolde {
        ImageView icon;
        TextView title;
        RelativeLayout mycovenantLayout,aroundinmyLayout,abouttochangeLayout;
    }

    public void initDate()
    {
       queryBartering();
        lv_company.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saved so that a 520 result later updates this same row.
                postion=position;
                Intent intent=new Intent();
                intent.setClass(getActivity(), UserChangeDetailsActivity.class);
                intent.putExtra("id",Buslist.get(position).getId());
                intent.putExtra("ywId",Buslist.get(position).getYwId());
                intent.putExtra("Type",1);
                // Request code 110; onActivityResult acts on the result code only.
                startActivityForResult(intent,110);
            }
        });
    }

    public void intitView()
    {
        preferencesUtil= SharedPreferencesUtil.getInstance(getActivity());
        memberId=preferencesUtil.getString("MEMBERID");
        swipe_Company= (SwipeRefreshLayout) view.findViewById(R.id.swipe_Company);
        Ly_message= (LinearLayout) view.findViewById(R.id.Ly_message);
        tv_Status= (TextView) view.findViewById(R.id.tv_Status);
        tv_Status.setText("  您还未发布企业换物  ");
        lv_company= (ListView) view.findViewById(R.id.lv_company);
        // The list view shows Ly_message by itself whenever the adapter reports zero rows.
        lv_company.setEmptyView(Ly_message);
        swipe_Company.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipe_Company.setOnRefreshListener(this);
        // Hidden again in onSuccess or onFailure.
        GiftApp.getInstance().showRefreshing(swipe_Company);

    }

    @Override
    public void onRefresh() {
        queryBartering();
    }


    /**
     * 查询企业换物
     */
    public void queryBartering() {
        // There is no paging: one request returns every post for the member.
        ApiClient.INSTANCE.queryBartering(memberId, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String msg) {
                swipe_Company.setRefreshing(false);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(String s) {
                // Stopped before the status check, so the spinner also ends on a non-SUCCESS
                // reply.
                swipe_Company.setRefreshing(false);
                String status2 = JsonExplain.getString(s, "STATUS");
                if (status2.equals("SUCCESS")) {
                    UserBaeteringBean userBaeteringBean=JsonExplain.fromJson(s,UserBaeteringBean.class);
                    Buslist=userBaeteringBean.getBuslist();
                    // The new adapter holds no copy of the data and reads Buslist on every call.
                    companyAdapter=new UserCompanyAdapter();
                    lv_company.setAdapter(companyAdapter);
                }
            }
        });
    }
    class UserCompanyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads the shared field, so removals made in onActivityResult show up after
            // notifyDataSetChanged.
            return Buslist.size();
        }

        @Override
        public Object getItem(int position) {
            return Buslist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolde holde;
            // A null convertView means a fresh row is inflated and its holder stored in the tag;
            // otherwise the cached holder is reused.
            if (convertView == null) {
                holde = new ViewHolde();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_userbaetering, null);
                 holde.icon= (ImageView) convertView.findViewById(R.id.iv_baetering);
                 holde.title= (TextView) convertView.findViewById(R.id.tv_baetering);
                holde.mycovenantLayout= (RelativeLayout) convertView.findViewById(R.id.RL_Mycovenant);
                holde.aroundinmyLayout= (RelativeLayout) convertView.findViewById(R.id.RL_Aroundinmy);
                holde.abouttochangeLayout= (RelativeLayout) convertView.findViewById(R.id.RL_Abouttochange);
                 convertView.setTag(holde);
            } else {
                holde = (ViewHolde) convertView.getTag();
            }
            GiftApp.getInstance().loadImage(Buslist.get(position).getHrtpic(),holde.icon);
           holde.title.setText(Buslist.get(position).getTitle());
            // Listeners are set again on every bind because a recycled row may have shown another
            // position; each one captures this final position.
            holde.mycovenantLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent();
                    intent.setClass(getActivity(), MycovenantActivity.class);
                    intent.putExtra("id",Buslist.get(position).getId());
                    intent.putExtra("Type",1);
                    // Uses request 110 but does not update postion, so a 520 result from here
                    // retitles the row last opened by an item click.
                    startActivityForResult(intent,110);
                }
            });
            holde.aroundinmyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent();
                    intent.setClass(getActivity(), AroundinmyActivity.class);
                    intent.putExtra("id",Buslist.get(position).getId());
                    intent.putExtra("Type",1);
                    // Started without a request code, so this screen sends back no result here.
                    startActivity(intent);
                }
            });
            holde.abouttochangeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(getActivity()!=null)
                    {
                        // Closes the host activity instead of opening another screen.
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
        if(resultCode==RESULT_DELETE_CHANGE&&data!=null)
        {
            String str=data.getStringExtra("id");
            // The id extra comes back as a string and is parsed so it can be compared numerically
            // with getId.
            int id=Integer.parseInt(str);

            for(int i=0;i<Buslist.size();i++)
            {
                if(Buslist.get(i).getId()==id)
                {
                    Buslist.remove(i);
                    companyAdapter.notifyDataSetChanged();
                    // The removed id is passed to the listener set through setOnBackSuccess.
                    onBackSuccess.OnBack(id);
                }

            }
        }else if(resultCode==520&&data!=null){
            String title=data.getStringExtra("title");
            Buslist.get(postion).setTitle(title);
            companyAdapter.notifyDataSetChanged();
        }
    }
    public void setOnBackSuccess(OnBackSuccess onBackSuccess) {
        this.onBackSuccess = onBackSuccess;
    }
}
