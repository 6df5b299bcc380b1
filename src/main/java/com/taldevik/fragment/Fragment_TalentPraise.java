/*
 * Lists who praised a talent in a RecyclerView that shows a text view while it has no rows.
 * onCreateView wires the adapter to baseList. setAdapterData(ywid) later fetches the praise list,
 * refills that same list in place and refreshes the adapter. A failed request is logged and shown
 * as a toast.
 */
package com.taldevik.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.adapter.TalentPraiseRecyclerAdapter;
import com.taldevik.bean.TalentPraiseBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class Fragment_TalentPraise extends Fragment {
  private static final String TAG = "Fragment_TalentPraise";
  EmptyRecyclerView rlvPraise;
  TextView recyclerViewEmpty;
  private View view;
  private TalentPraiseRecyclerAdapter adapter;
  /**
   * Shared by reference with the adapter, so it is updated in place rather than reassigned.
   */
  private List<TalentPraiseBean.BaseListBean> baseList = new ArrayList<>();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.recyclerview_empty, container, false);
    ButterKnife.inject(this, view);
    rlvPraise.setLayoutManager(new LinearLayoutManager(getActivity()));
    rlvPraise.setEmptyView(recyclerViewEmpty);
    adapter = new TalentPraiseRecyclerAdapter(getActivity(), baseList);
    rlvPraise.setAdapter(adapter);
    Log.d(TAG, "list: " + baseList.size() + ",item:" + adapter.getItemCount());
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.reset(this);
  }

  /**
   * Needs onCreateView to have run, because the success path calls the adapter created there; the
   * query key sent is ywid.
   */
  public void setAdapterData(String ywid) {

    ApiClient.INSTANCE.getData("ywid", ywid, "http://api.server.example/service/talent/queryAllTalentPraise.do", new ApiClient.HttpCallBack() {
      @Override
      public void onStart() {

      }

      @Override
      public void onSuccess(String data) {
        String status = JsonExplain.getString(data, "STATUS");
        if (status.equals("SUCCESS")) {
          TalentPraiseBean talentPraiseBean = new Gson().fromJson(data, TalentPraiseBean.class);
          List<TalentPraiseBean.BaseListBean> list = talentPraiseBean.getBaseList();
          // Clear then addAll makes the rows exactly the server's list, so a repeated call does
          // not duplicate entries; non-SUCCESS responses keep the old rows.
          baseList.clear();
          baseList.addAll(list);
          adapter.notifyDataSetChanged();
          Log.d(TAG, "网络返回的: " + list.size() + ",list:" + baseList.size());

        }
      }

      @Override
      public void onFailure(String jsonError) {
        Log.e(TAG, "onFailure: " + jsonError);
        // getActivity returns null once the fragment is detached, and the toast is skipped then.
        if (getActivity() != null) {
          Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
        }
      }
    });
  }

}
