/*
 * Shows the comment list for one birthday post and lets the user add or delete comments through
 * the server. onCreate binds the views, reads the post id and an optional member id from the
 * intent, and fills the list it shares with the adapter through getData. When birthdayMid is
 * present, the bottom input bar is shown and onViewClicked posts a comment and then reloads. When
 * it is absent, left-swipe deletion is attached: delectLy removes a row only after the server
 * confirms, and otherwise restoreLy redraws it.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.adapter.BirthdayLyAdapter;
import com.taldevik.bean.BirthdayLyBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.view.EmptyRecyclerView;
import com.taldevik.view.IgnoreEmojiEditext;

import java.util.ArrayList;
import java.util.List;

public class BirthdayLy extends SuperActivity {


    private static final String TAG = "BirthdayLy";
    EmptyRecyclerView lvLy;
    IgnoreEmojiEditext editLy;
    RelativeLayout RlayoutBottom;
    TextView tvEmpty;
    /**
     * This is the same instance the adapter was given, so it is only changed in place (clear,
     * addAll, remove) and never reassigned; replacing it would leave the adapter showing the old
     * list.
     */
    private List<BirthdayLyBean.BaseListBean> list = new ArrayList<>();
    private BirthdayLyAdapter lyAdapter;
    /**
     * Post id from the birthdayid extra; getData sends it as id and onViewClicked sends it as
     * cbid.
     */
    private String birthdayid;
    /**
     * Member id read from shared preferences; onViewClicked sends it under the commentid key.
     */
    private String memberid;
    /**
     * Null or empty when the caller passes no birthdayMid extra, and that case selects
     * swipe-delete mode in onCreate.
     */
    private String birthdayMid;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_birthdayly;
    }

    @Override
    public String setTitle() {
        return "留言记录";
    }

    @Override
    public void initActivityBody() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        memberid = SharedPreferencesUtil.getInstance(this).getString("MEMBERID");

        Intent intent = getIntent();
        birthdayid = intent.getStringExtra("birthdayid");
        birthdayMid = intent.getStringExtra("birthdayMid");

        lvLy.setEmptyView(tvEmpty);
        lvLy.setLayoutManager(new LinearLayoutManager(this));
        lyAdapter = new BirthdayLyAdapter(this, list);
        lvLy.setAdapter(lyAdapter);

        //删除留言
        ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Allows a left swipe only and no drag directions, so rows can be swiped away but
                // never reordered.
                return makeMovementFlags(0, ItemTouchHelper.LEFT);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                //在这里删除item
                Log.d(TAG, "onSwiped: 删除一条留言");
                // ItemTouchHelper has already animated the row off screen; it stays hidden unless
                // restoreLy rebinds it after a failed delete.
                delectLy(viewHolder);
            }
        });

        // The screen gets either the input bar or swipe-delete, never both. BrithdayPost opens it
        // without birthdayMid, so that path gets swipe-delete.
        if (!TextUtils.isEmpty(birthdayMid)) {
            RlayoutBottom.setVisibility(View.VISIBLE);
        } else {
            //给lv添加滑动删除事件
            helper.attachToRecyclerView(lvLy);
        }
        getData();
    }

    private void delectLy(RecyclerView.ViewHolder viewHolder) {
        // The position is read at swipe time. Later steps keep the item object rather than this
        // index, because a getData reload can reshuffle the list before the server replies.
        final int position = viewHolder.getAdapterPosition();
        final BirthdayLyBean.BaseListBean item = list.get(position);
        ApiClient.INSTANCE.getData("ids", item.getId(),
                "http://www.giftservice.example/app/service/celebrateBirthday/deleteCelebrateComment.do",
                new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String t) {
                try {
                    boolean success = TextUtils.equals("SUCCESS", JsonExplain.getString(t, "STATUS"));
                    // Finds the item again when the reply arrives. A value of -1 means a reload
                    // has already dropped it, and then nothing is removed or restored.
                    int index = list.indexOf(item);
                    if (success && index >= 0) {
                        list.remove(index);
                        lyAdapter.notifyItemRemoved(index);
                        //如果移除的是最后一个，忽略
                        if (index != list.size()) {
                            lyAdapter.notifyItemRangeChanged(index, list.size() - index);
                        }
                    } else if (!success) {
                        // The server refused, so the swiped row is rebound and slides back into
                        // view.
                        restoreLy(item);
                    }
                } catch (Exception e) {
                    Log.d(TAG, "删除留言失败" + e);
                    restoreLy(item);
                }
            }

            @Override
            public void onFailure(String t) {
                restoreLy(item);
            }

        });
    }

    /**
     * notifyItemChanged makes the adapter rebind the row, which undoes the swipe offset; it does
     * nothing when the item is no longer in the list.
     */
    private void restoreLy(BirthdayLyBean.BaseListBean item) {
        int index = list.indexOf(item);
        if (index >= 0) {
            lyAdapter.notifyItemChanged(index);
        }
    }

    /**
     * Fetches every comment for birthdayid and replaces the list contents. It runs from onCreate
     * and after each successful post.
     */
    public void getData() {
        ApiClient.INSTANCE.getData("id", birthdayid,
                "http://www.giftservice.example/app/service/celebrateBirthday/selectCelebrateComment.do",
                new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String t) {
                try {
                    boolean success = TextUtils.equals("SUCCESS", JsonExplain.getString(t, "STATUS"));
                    if (success) {
                        Gson gson = new Gson();
                        BirthdayLyBean birthdayLyBean = gson.fromJson(t, BirthdayLyBean.class);
                        List<BirthdayLyBean.BaseListBean> list1 = birthdayLyBean.getBaseList();
                        // Clearing and refilling in place keeps the adapter's reference valid; a
                        // null baseList leaves the list empty.
                        list.clear();
                        if (list1 != null) {
                            list.addAll(list1);
                        }
                        lyAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    Log.d(TAG, "异常: " + e);
                }
            }

            @Override
            public void onFailure(String t) {

            }

        });
    }

    public void onViewClicked() {
        // Input made only of whitespace trims to empty, and then no request is sent.
        String s = editLy.getText().toString().trim();
        if (!TextUtils.isEmpty(s)) {
            // Sends birthdayMid under the memberid key, the stored member id under commentid, and
            // the trimmed text as mes.
            ApiClient.INSTANCE.getData("cbid", birthdayid, "memberid", birthdayMid, "commentid", memberid, "mes", s,
                    "http://www.giftservice.example/app/service/celebrateBirthday/saveCelebrateComment.do",
                    new ApiClient.HttpCallBack() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String t) {
                    boolean success = TextUtils.equals("SUCCESS", JsonExplain.getString(t, "STATUS"));
                    if (success) {
                        Log.d(TAG, "添加留言成功了");
                        // The box is cleared only on success, so text from a failed post stays for
                        // a retry; getData then reloads the list so the new comment appears.
                        editLy.setText("");
                        getData();
                    }
                }

                @Override
                public void onFailure(String t) {

                }

            });
        }
    }
}
