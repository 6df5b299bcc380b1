/*
 * Shows the signed-in member's received gifts in a list and lets the user delete several at once.
 * getReceiveGiftData fetches the list by member id and builds a ReceiveDetailAdapter, which holds
 * the per-row checked states and is given the mark flag and the handler. isShou switches
 * multi-select mode on and off by rebuilding the adapter. Deletion runs in order: deleteRecord
 * gathers checked ids into giftids and opens a confirm dialog, onActivityResult receives its
 * answer, and Delete sends the ids and reloads the list on success.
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
import com.taldevik.adapter.ReceiveDetailAdapter;
import com.taldevik.bean.receiveDetailBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.widget.Dialog_giftdelete;

import java.util.List;
import java.util.Map;

public class ReceiveDetailFragment extends Fragment {
    /**
     * These five fields are filled by ButterKnife.inject in onCreateView and nulled by
     * ButterKnife.reset in onDestroyView, so they are usable only between the two.
     */
    ListView lvReveice;
    CheckBox cbChooseall;
    TextView tvDelete;
    RelativeLayout layAllconfirm;
    TextView tvHint;
    private ReceiveDetailAdapter receiveDetailAdapter;
    private List<receiveDetailBean.JsonMapEntity.GiftListEntity> receiveGiftList;
    private String memberid;
    /**
     * Comma-joined gift ids from the last deleteRecord, kept until the dialog answers; ids 5 and 9
     * give "5,9," with a trailing comma.
     */
    private StringBuffer giftids;
    /**
     * True while multi-select mode is on; handed to each new adapter.
     */
    private boolean mark;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_riceivegiftdetail, container, false);
        ButterKnife.inject(this, view);
        memberid = SharedPreferencesUtil.getInstance(getActivity()).getString("MEMBERID");
        getReceiveGiftData();
        lvReveiceClick();
        return view;
    }

    /**
     * The adapter is given this handler; what 0 clears the select-all box, what 1 ticks it, and
     * other codes do nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    cbChooseall.setChecked(false);
                    break;
                case 1:

                    cbChooseall.setChecked(true);

                    break;

            }

        }
    };

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_chooseall:
                isAllSelect();
                break;
            case R.id.tv_delete:
                deleteRecord();
                break;
        }

    }

    private void deleteRecord() {
        giftids = new StringBuffer();
        // Checked states are keyed by row position, so each key doubles as an index into
        // receiveGiftList.
        for (Map.Entry<Integer, Boolean> entry : receiveDetailAdapter.getCheckedStates().entrySet()) {
            if (entry.getValue()) {
                receiveDetailBean.JsonMapEntity.GiftListEntity entity = receiveGiftList.get(entry.getKey());
                giftids.append(entity.getGiftId() + ",");
            }
        }
        // The dialog opens only when at least one row is checked; its target request code 1 is
        // what onActivityResult looks for.
        if (giftids.length() > 0) {
            Dialog_giftdelete dialog_giftdelete = new Dialog_giftdelete();
            dialog_giftdelete.show(getFragmentManager(), "Dialog_giftdelete");
            dialog_giftdelete.setTargetFragment(this, 1);
            dialog_giftdelete.setCancelable(false);

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with result code 1 triggers the delete; giftids still holds the ids
        // gathered before the dialog opened.
        if (requestCode == 1 && resultCode == 1) {
            Log.d("ceshi", "点击确定回到了fragment");
            Delete(giftids.toString());
        }
    }

    private void Delete(String giftID) {
        // The ids go to the server as one comma-joined parameter; failures are ignored and the
        // list stays as it was.
        ApiClient.INSTANCE.getData("giftIds", giftID, "type", "in",
                "http://www.giftserver.example/App/web/giveGift/deleteSzGiftDetail.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String t) {

            }

            @Override
            public void onSuccess(String data) {
                String state_delete = JsonExplain.getString(data, "STATUS");
                if ("SUCCESS".equals(state_delete)) {
                    // Reloading replaces the shown rows with what the server now returns.
                    getReceiveGiftData();
                    Log.d("ceshi", "删除元素后重新请求网络了");
                }
            }
        });
    }

    private void isAllSelect() {
        // If any row is unchecked, all rows get checked; otherwise all get unchecked. For states
        // {0:true,1:false} both become true, and pressing again sets both to false.
        if (receiveDetailAdapter.getCheckedStates().values().contains(false)) {
            for (int i = 0; i < receiveGiftList.size(); i++) {
                receiveDetailAdapter.getCheckedStates().put(i, true);
            }

        } else {
            for (int i = 0; i < receiveGiftList.size(); i++) {
                receiveDetailAdapter.getCheckedStates().put(i, false);
            }
        }

        receiveDetailAdapter.notifyDataSetChanged();

    }

    private void lvReveiceClick() {
        lvReveice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ReceiveDetailDes.class);
                int giftid = receiveGiftList.get(position).getGiftId();
                intent.putExtra("giftid", String.valueOf(giftid));
                intent.putExtra("mark", "receive");
                startActivity(intent);
            }
        });
    }

    public void getReceiveGiftData() {
        ApiClient.INSTANCE.getData("memberId", memberid, "type", "in",
                "http://www.giftserver.example/App/web/giveGift/querySzGiftDetail.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String t) {
            }

            @Override
            public void onSuccess(String data) {
                String status = JsonExplain.getString(data, "STATUS");
                if ("SUCCESS".equals(status)) {
                    Gson gson = new Gson();
                    receiveDetailBean bean = gson.fromJson(data, receiveDetailBean.class);
                    receiveGiftList = bean.getJsonMap().getGiftList();
                    // Rows are shown only when the list is non-empty and the fragment is still
                    // attached, since getActivity() is passed to the adapter.
                    if (receiveGiftList != null && receiveGiftList.size() != 0) {
                        if (getActivity() != null) {
                            // The new adapter takes the current mark, so a reload keeps the
                            // present mode.
                            receiveDetailAdapter = new ReceiveDetailAdapter(getActivity(), receiveGiftList, mark, handler);

                            lvReveice.setAdapter(receiveDetailAdapter);
                            lvReveice.setVisibility(View.VISIBLE);

                        }

                    } else if (tvHint != null) {

                        // With no rows the hint replaces the list; in multi-select mode the action
                        // bar and the list are hidden as well.
                        tvHint.setText("没有收礼记录");
                        tvHint.setVisibility(View.VISIBLE);
                        if (mark && lvReveice.getVisibility()==View.VISIBLE) {
                            layAllconfirm.setVisibility(View.GONE);
                            lvReveice.setVisibility(View.GONE);

                        }
                    }

                }
            }
        });
    }

    //切换多选删除模式
    public void isShou() {
        // Toggling runs only while attached, with a loaded list and no empty-list hint showing.
        if (getActivity() != null && tvHint.getVisibility()!=View.VISIBLE && receiveGiftList!=null) {
            // Each branch flips mark and builds a fresh adapter so every row is drawn for the new
            // mode; leaving the mode also unticks select-all.
            if (!mark) {
                layAllconfirm.setVisibility(View.VISIBLE);
                mark = true;
                receiveDetailAdapter = new ReceiveDetailAdapter(getActivity(), receiveGiftList, mark, handler);
                lvReveice.setAdapter(receiveDetailAdapter);
                receiveDetailAdapter.notifyDataSetChanged();
            } else {
                layAllconfirm.setVisibility(View.GONE);
                mark = false;
                cbChooseall.setChecked(false);
                receiveDetailAdapter = new ReceiveDetailAdapter(getActivity(), receiveGiftList, mark, handler);
                lvReveice.setAdapter(receiveDetailAdapter);
                receiveDetailAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
