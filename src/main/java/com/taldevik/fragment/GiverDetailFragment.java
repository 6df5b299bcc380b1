/*
 * Lists the gifts this member has given, queried with type "out", and supports deleting several at
 * once. onCreateView binds the views, reads MEMBERID, loads the list and makes each row open the
 * gift's detail screen. isShow switches edit mode (mark), rebuilding the adapter and showing or
 * hiding the select-all and delete bar. deleteRecord gathers the checked gift ids and opens a
 * confirmation dialog that targets this fragment. onActivityResult then calls Delete, which
 * reloads the list on success. The adapter gets handler so it can set the select-all checkbox
 * through messages 0 and 1.
 */
package com.taldevik.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.activity.ReceiveDetailDes;
import com.taldevik.adapter.GiverDetailAdapter;
import com.taldevik.bean.GiverDetailBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.widget.Dialog_giftdelete;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GiverDetailFragment extends Fragment {
    private String memberid;
    private GiverDetailAdapter giverDetailAdapter;
    /**
     * Replaced on each successful load; the keys of the adapter's checked-state map are positions
     * in this list.
     */
    private List<GiverDetailBean.JsonMapEntity.GiftListEntity> giverGiftList;
    /**
     * Filled by deleteRecord and read in onActivityResult after the dialog closes, so it carries
     * the selection across the dialog; each id ends with a comma.
     */
    private StringBuffer giftids;
    /**
     * Edit-mode flag, passed to every adapter this class creates.
     */
    private boolean mark;
    ListView lvGiver;
    CheckBox cbChooseall;
    TextView tvDelete;
    RelativeLayout layAllconfirm;
    TextView tvHint;
    /**
     * Message 0 clears the select-all checkbox and message 1 sets it; other codes are ignored.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    cbChooseall.setChecked(false);
                    break;
                case 1:
                    cbChooseall.setChecked(true);
                    break;
            }
        }
    };

    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_delete:
                deleteRecord();
                break;
            case R.id.cb_chooseall:
                isAllSelect();
                break;
        }
    }

    /**
     * Appends the gift id of every position whose checked state is true. For example, true at
     * positions 0 and 2 with ids 7 and 9 gives "7,9," in the map's iteration order.
     */
    private void deleteRecord() {
        giftids = new StringBuffer();
        Map<Integer, Boolean> checkedStates = giverDetailAdapter.getCheckedStates();
        Iterator<Map.Entry<Integer, Boolean>> iterator = checkedStates.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Boolean> next = iterator.next();
            if (next.getValue()) {
                GiverDetailBean.JsonMapEntity.GiftListEntity giftListEntity = giverGiftList.get(next.getKey());
                giftids.append(giftListEntity.getGiftId()+",");
            }
        }

        // The dialog opens only when something is checked. The target fragment and request code 1
        // send its result to onActivityResult.
        if (giftids.length()>0){
            Dialog_giftdelete dialog_giftdelete =new Dialog_giftdelete();
            dialog_giftdelete.show(getFragmentManager(),"Dialog_giftdelete");
            dialog_giftdelete.setTargetFragment(this,1);
            dialog_giftdelete.setCancelable(false);
        }
    }

    private void Delete(String giftids) {
        ApiClient.INSTANCE.getData("giftIds",
                giftids,
                "type",
                "out",
                "http://www.api.example/App/web/giveGift/deleteSzGiftDetail.do",
                new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String str) {
                        if ("SUCCESS".equals(JsonExplain.getString(str, "STATUS"))) {
                            // A successful delete reloads the list from the server. A failed one
                            // leaves the list as it is.
                            getReceiveGiftData();
                            Log.d("ceshi", "删除元素后重新请求网络了");
                        }
                    }

                    @Override
                    public void onFailure(String str) {

                    }
                });
    }

    /**
     * Checks every row if any is unchecked, and otherwise unchecks every row. For example,
     * {true,false} becomes all true and {true,true} becomes all false. An empty map contains no
     * false, so every row is unchecked.
     */
    private void isAllSelect() {
        if (giverDetailAdapter.getCheckedStates().values().contains(false)) {
            for (int i=0;i<giverGiftList.size();i++){
                giverDetailAdapter.getCheckedStates().put(i,true);
            }
        }else {
            for (int j=0;j<giverGiftList.size();j++){
                giverDetailAdapter.getCheckedStates().put(j,false);
            }
        }
        giverDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_giftdetail,container,false);
        ButterKnife.inject(this,view);
        memberid = SharedPreferencesUtil.getInstance(getActivity()).getString("MEMBERID");
        getReceiveGiftData();
        lvGiverClick();
        return view;
    }
    /**
     * The position indexes giverGiftList directly, and "giver" tells the detail screen which side
     * the gift is from.
     */
    private void lvGiverClick() {
        lvGiver.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ReceiveDetailDes.class);
                intent.putExtra("giftid", String.valueOf(giverGiftList.get(position).getGiftId()));
                intent.putExtra("mark", "giver");
                startActivity(intent);
            }
        });
    }
    public void getReceiveGiftData() {
        ApiClient.INSTANCE.getData("memberId",
                memberid,
                "type",
                "out",
                "http://www.api.example/App/web/giveGift/querySzGiftDetail.do",
                new ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String str) {
                        if ("SUCCESS".equals(JsonExplain.getString(str, "STATUS"))) {
                            Gson gson=new Gson();
                            GiverDetailBean giverDetailBean = gson.fromJson(str, GiverDetailBean.class);
                            giverGiftList = giverDetailBean.getJsonMap().getGiftList();
                            // An empty or missing list shows the hint instead. The tvHint null
                            // check skips the work once the views were reset.
                            if (giverGiftList==null||giverGiftList.size()==0){
                                if (tvHint==null) return;
                                tvHint.setText("没有送礼记录");
                                tvHint.setVisibility(View.VISIBLE);
                                // In edit mode, an emptied list also hides the list and the
                                // confirm bar.
                                if (mark&&lvGiver.getVisibility()==View.VISIBLE){
                                    layAllconfirm.setVisibility(View.GONE);
                                    lvGiver.setVisibility(View.GONE);
                                }
                            }else {
                                // A new adapter keeps the current edit mode but starts with fresh
                                // checked states.
                                giverDetailAdapter = new GiverDetailAdapter(getActivity(),
                                        giverGiftList, mark, handler);
                                lvGiver.setAdapter(giverDetailAdapter);
                                lvGiver.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String str) {
                        tvHint.setText("加载失败");
                        tvHint.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Does nothing while the hint is shown or before any data has loaded. Each switch builds a new
     * adapter, which clears the checks; leaving edit mode also clears select-all.
     */
    public void isShow() {
        if (tvHint.getVisibility()!=View.VISIBLE&&giverGiftList!=null) {
            if (!mark) {
                layAllconfirm.setVisibility(View.VISIBLE);
                mark = true;
                giverDetailAdapter = new GiverDetailAdapter(getActivity(), giverGiftList, mark, handler);
                lvGiver.setAdapter(giverDetailAdapter);
                giverDetailAdapter.notifyDataSetChanged();
            } else {
                layAllconfirm.setVisibility(View.GONE);
                mark = false;
                cbChooseall.setChecked(false);
                giverDetailAdapter = new GiverDetailAdapter(getActivity(), giverGiftList, mark, handler);
                lvGiver.setAdapter(giverDetailAdapter);
                giverDetailAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches setTargetFragment in deleteRecord; only result code 1 goes on to
        // the delete.
        if (requestCode==1&&resultCode==1){
            Log.d("ceshi","点击确定回到了fragment");
            Delete(giftids.toString());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which the tvHint null check in the load callback relies on.
        ButterKnife.reset(this);
    }
}
