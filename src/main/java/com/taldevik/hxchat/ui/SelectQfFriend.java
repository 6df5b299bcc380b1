/*
 * Lets the user tick friends from the contact map held by DemoHelper and returns the picks to the
 * caller as result code 888. isSelect is a flag list parallel to list, with one entry per contact
 * at the same index, and the adapter reads both lists to draw the tick states. Tapping the right
 * title view collects the ticked friends, or shows an alert when none are ticked.
 */
package com.taldevik.hxchat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.activity.SuperActivity;
import com.taldevik.giftfly.R;
import com.taldevik.hxchat.DemoHelper;
import com.taldevik.hxchat.adapter.SelectQfFriendAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseAlertDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SelectQfFriend extends SuperActivity {
    private static final String TAG = "SelectQfFriend";
    ListView lvFriend;
    TextView tvEmpty;
    TextView tvRight;
    private List<EaseUser> list;
    private List<Boolean> isSelect;
    private SelectQfFriendAdapter adapter;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_selectqffriend;
    }

    @Override
    public String setTitle() {
        return "选择要群发礼物的好友";
    }

    @Override
    public void initActivityBody() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        lvFriend.setEmptyView(tvEmpty);
        tvRight.setText("选择");
        tvRight.setVisibility(View.VISIBLE);
        Collection<EaseUser> values = DemoHelper.getInstance().getContactList().values();
        // Copying the map values into a list gives each contact a fixed index, which isSelect and
        // the adapter rely on.
        list = new ArrayList<>(values);
        isSelect = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            isSelect.add(false);
        }
        adapter = new SelectQfFriendAdapter(this, list, isSelect);
        lvFriend.setAdapter(adapter);
        lvFriend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap toggles the flag at that position, so a second tap unticks the friend.
                if (isSelect.get(position)) {
                    isSelect.set(position, false);
                } else {
                    isSelect.set(position, true);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void onViewClicked() {
        // For example, with contacts A, B and C and only B and C ticked, listName holds B's and
        // C's nicknames and mobiles becomes B's number and C's number, each followed by a comma,
        // including the last.
        if (isSelect.contains(true)) {
            ArrayList<String> listName = new ArrayList<>();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < isSelect.size(); i++) {
                if (isSelect.get(i)) {
                    listName.add(list.get(i).getNickname());
                    builder.append(list.get(i).getMobile() + ",");
                }
            }
            Intent intent = new Intent();
            intent.putStringArrayListExtra("listName", listName);
            intent.putExtra("mobiles", builder.toString());
            // The caller reads result code 888 together with the "listName" and "mobiles" extras.
            setResult(888, intent);
            finish();
        } else {
            new EaseAlertDialog(this, "未选择好友").show();
        }
    }
}
