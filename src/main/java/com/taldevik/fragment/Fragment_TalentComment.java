/*
 * Shows a talent's comments as one flat list of root comments and their replies, and lets the user
 * copy, delete or answer them. The host calls setAdapterData with a business id and the talent's
 * member id. The response is flattened into list, which the adapter built in onCreateView reads
 * directly, and the row count is pushed to TalentDetails. Tapping a row opens a copy/delete dialog
 * when the row's id matches the stored MEMBERID, and otherwise starts TalentComment to reply. A
 * reply result or a successful delete reruns setAdapterData with the saved ywid and
 * othersMemberid.
 */
package com.taldevik.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.activity.TalentComment;
import com.taldevik.activity.TalentDetails;
import com.taldevik.adapter.TalentCommentAdapter;
import com.taldevik.bean.Resolver_TalentCommentBean;
import com.taldevik.bean.TalentCommentBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.view.EmptyRecyclerView;
import com.taldevik.widget.Dialog_TalentComment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Fragment_TalentComment extends Fragment implements TalentCommentAdapter.ItemCall{
    EmptyRecyclerView rlvEmpty;
    TextView tvEmpty;
    private static final String TAG = "Fragment_TalentSL";
    private View view;
    private SharedPreferencesUtil util;
    private String memberid;
    /**
     * Handed by reference to the adapter, so it is cleared and refilled in place rather than
     * replaced; adapter row positions index straight into it.
     */
    private List<Resolver_TalentCommentBean> list = new ArrayList();
    private TalentCommentAdapter adapter;
    /**
     * Saved by setAdapterData so reloads after a reply or delete can repeat the same query.
     */
    private String ywid;
    //人才的用户id
    private String othersMemberid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView must run before setAdapterData gets a response, because the success path
        // calls notifyDataSetChanged on the adapter created here.
        view = inflater.inflate(R.layout.rlv_swip_empty, container, false);
        ButterKnife.inject(this, view);
        util = SharedPreferencesUtil.getInstance(getActivity());
        memberid = util.getString("MEMBERID");
        rlvEmpty.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlvEmpty.setEmptyView(tvEmpty);
        adapter = new TalentCommentAdapter(getActivity(), list);
        rlvEmpty.setAdapter(adapter);
        // Registers this fragment as the ItemCall, so row taps come back to itemClick and
        // itemLongClick.
        adapter.setItemCall(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    public void setAdapterData(final String ywId, final String othersMemberid){
        this.ywid = ywId;
        this.othersMemberid = othersMemberid;
        ApiClient.INSTANCE.getData("ywId", ywId, "http://api.server.example/service/talent/quaryTalentAllComment.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                // Only a STATUS of SUCCESS changes anything; any other status leaves the rows and
                // counts as they were.
                String status = JsonExplain.getString(data, "STATUS");
                if (status.equals("SUCCESS")){
                    TalentCommentBean talentCommentBean = new Gson().fromJson(data, TalentCommentBean.class);
                    List<TalentCommentBean.BaseListBean> baseList = talentCommentBean.getBaseList();
                    // Because the list is cleared before the loop, an empty baseList leaves the
                    // list empty.
                    list.clear();
                    if (!baseList.isEmpty()){
                        for (TalentCommentBean.BaseListBean baseListBean : baseList) {
                            // Each root comment becomes a type "0" row, followed directly by its
                            // replies as type "1" rows, so replies sit beneath their root; a root
                            // with two replies yields rows 0, 1, 1.
                            list.add(new Resolver_TalentCommentBean("0", ywId, othersMemberid,
                                    String.valueOf(baseListBean.getMemberid()), baseListBean.getMbrName(), String.valueOf(baseListBean.getRootId()),baseListBean.getPic(),
                                    baseListBean.getMes()));
                            for (int i = 0; i < baseListBean.getLists().size(); i++) {
                                TalentCommentBean.BaseListBean.ListsBean sonComment = baseListBean.getLists().get(i);
                                // Reply rows also carry the root id, the reply's own sonId and the
                                // criticised member's id and name, which delete and reply use
                                // later.
                                list.add(new Resolver_TalentCommentBean(
                                        "1", ywId, String.valueOf(baseListBean.getRootId()), othersMemberid,
                                        String.valueOf(sonComment.getCommemberId()), sonComment.getCommbrName(), sonComment.getComPic(), sonComment.getSonMes(),
                                        String.valueOf(sonComment.getSonId()), String.valueOf(sonComment.getCrimemberId()), sonComment.getCrimbrName()));
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // setCT receives the row count of roots and replies together: two roots with
                    // three replies in total give 5. The cast expects the host to be
                    // TalentDetails, and a null activity skips the update.
                    TalentDetails talentDetails = (TalentDetails) getActivity();
                    if (list != null && talentDetails != null){
                        talentDetails.setCT(list.size());
                    }
                }

            }

            @Override
            public void onFailure(String jsonError) {

            }
        });

    }

    @Override
    public void itemLongClick(final int position) {
        // A long press offers only the copy action, whoever wrote the row.
        Dialog_TalentComment dialog_talentComment = Dialog_TalentComment.newInstance("复制", "");
        dialog_talentComment.setOnCallBack(new Dialog_TalentComment.onCallBack() {
            @Override
            public void copy() {
                ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies rootMes for a type "0" row and sonMes for a reply row.
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, list.get(position).type.equals("0") ?
                        list.get(position).rootMes : list.get(position).sonMes));
            }

            @Override
            public void delete() {

            }
        });
        dialog_talentComment.show(getFragmentManager(), "OthersTalentDetails");
    }

    @Override
    public void itemClick(final int position) {
        // The id compared with the signed-in member is rootCommentId for a root row and
        // commemberId for a reply row; the same choice is sent as criticisedId when replying.
        final String ID = list.get(position).type.equals("0") ? list.get(position).rootCommentId : list.get(position).commemberId;
        // memberid is read from preferences in onCreateView. A match offers copy and delete, and
        // any other row opens the reply screen.
        if (memberid.equals(ID)) {
            Dialog_TalentComment dialog_talentComment = Dialog_TalentComment.newInstance("复制", "删除");
            dialog_talentComment.setOnCallBack(new Dialog_TalentComment.onCallBack() {
                @Override
                public void copy() {
                    ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, list.get(position).type.equals("0") ?
                            list.get(position).rootMes : list.get(position).sonMes));
                }

                @Override
                public void delete() {
                    Map<String, String> map = new HashMap<>();
                    // A reply is deleted by its sonId plus the criticised member id, and a root by
                    // its rootId alone.
                    if (list.get(position).type.equals("1")) {
                        map.put("id", list.get(position).sonId);
                        map.put("criticisedid", list.get(position).crimemberId);
                    } else {
                        map.put("id", list.get(position).rootId);
                    }
                    deleteComment(map);
                }
            });
            dialog_talentComment.show(getFragmentManager(), "OthersTalentDetails");
        } else {
            // The hint is " 回复 " followed by the author name of the tapped row.
            SpannableString ss = new SpannableString(list.get(position).type.equals("0") ?
                    " 回复 " + list.get(position).rootName : " 回复 " + list.get(position).commbrName);
            Intent intent = new Intent(getActivity(), TalentComment.class);
            intent.putExtra("ywId", ywid);
            intent.putExtra("talentMemberid", othersMemberid);
            intent.putExtra("memberid", memberid);
            intent.putExtra("isroot", false);
            intent.putExtra("hint", ss.toString());
            intent.putExtra("rootId", list.get(position).rootId);
            intent.putExtra("criticisedId", list.get(position).type.equals("0") ? list.get(position).rootCommentId : list.get(position).commemberId);
            // isroot false and the tapped row's rootId place the new comment under that root; the
            // screen is started with request code 530.
            startActivityForResult(intent, 530);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads when the result code is 530, whatever the request code.
        if (resultCode == 530){
            Log.d(TAG, "评论的fragment收到了回调，更新评论数据: ");
            setAdapterData(ywid ,othersMemberid);
        }
    }

    /**
     * Posts the id map to the delete endpoint. On a SUCCESS status it reloads the whole list with
     * the saved ywid and othersMemberid instead of removing the row locally.
     */
    private void deleteComment(Map<String, String> map) {

        ApiClient.INSTANCE.getData(map, "http://api.server.example/service/talent/deleteTalentComment.do", new ApiClient.HttpCallBack() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) {
                        String status = JsonExplain.getString(data, "STATUS");
                        if (status.equals("SUCCESS")) {
                            setAdapterData(ywid, othersMemberid);
                        }
                    }

                    @Override
                    public void onFailure(String jsonError) {

                    }
                });
    }
}
