/*
 * Shows a talent's gift-receiving records and reports the total gift quantity to the host
 * TalentDetails. Views are looked up by id in onCreateView. setAdapterData(ywId) refills the
 * shared baseListSL in place on a SUCCESS response. notSlRecord replaces the empty-view text with
 * a notice that the other party's settings block these records.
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

import com.google.gson.Gson;
import com.taldevik.activity.TalentDetails;
import com.taldevik.adapter.TalentSLRlvAdapter;
import com.taldevik.bean.Fragment_TalentSLBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class Fragment_TalentSL extends Fragment {
   private static final String TAG = "Fragment_TalentSL";
   private View viewSL;
   private EmptyRecyclerView rlvEmpty;
   private TextView tvEmpty;
   private TalentSLRlvAdapter adapterSL;
   /**
    * Passed by reference to the adapter, so reloads clear and refill it rather than replace it.
    */
   private List<Fragment_TalentSLBean.BaseListBean> baseListSL = new ArrayList<>();

   /**
    * Needs onCreateView to have run, since tvEmpty, the list's empty view, is assigned there.
    */
   public void notSlRecord() {
      tvEmpty.setText("由于对方设置,无法查看收礼记录");
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      viewSL = inflater.inflate(R.layout.rlv_swip_empty, container, false);
      rlvEmpty = (EmptyRecyclerView) viewSL.findViewById(R.id.rlv_Empty);
      tvEmpty = (TextView) viewSL.findViewById(R.id.tv_empty);
      rlvEmpty.setEmptyView(tvEmpty);
      rlvEmpty.setLayoutManager(new LinearLayoutManager(getActivity()));
      adapterSL = new TalentSLRlvAdapter(getActivity(), baseListSL);
      rlvEmpty.setAdapter(this.adapterSL);
      Log.d(TAG, "刚开始:" + adapterSL.hashCode());
      return viewSL;
   }

   public void setAdapterData(String ywId) {

      ApiClient.INSTANCE.getData("ywId", ywId, "http://api.server.example/service/talent/queryGIftRecord.do", new ApiClient.HttpCallBack() {
         @Override
         public void onStart() {

         }

         @Override
         public void onSuccess(String data) {
            String status = JsonExplain.getString(data, "STATUS");
            if (status.equals("SUCCESS")) {
               Fragment_TalentSLBean talentsl = new Gson().fromJson(data, Fragment_TalentSLBean.class);
               List<Fragment_TalentSLBean.BaseListBean> baseList = talentsl.getBaseList();
               baseListSL.clear();
               baseListSL.addAll(baseList);
               // Creates an adapter over the same list if none exists yet, and otherwise just
               // refreshes the existing one.
               if (adapterSL == null) {
                  adapterSL = new TalentSLRlvAdapter(getActivity(), baseListSL);
                  rlvEmpty.setAdapter(adapterSL);
               } else {
                  adapterSL.notifyDataSetChanged();
               }
               // quantity sums getQuantity over the records in the response rather than counting
               // rows: records with quantities 2 and 3 give 5.
               int quantity = 0;
               for (Fragment_TalentSLBean.BaseListBean baseListBean : baseList) {
                  quantity += baseListBean.getQuantity();
               }
               // A null activity after detaching skips setSL.
               TalentDetails talentDetails = (TalentDetails) getActivity();
               if (talentDetails != null) {
                  talentDetails.setSL(quantity);
               }
            }
         }

         @Override
         public void onFailure(String jsonError) {

         }
      });
   }

}
