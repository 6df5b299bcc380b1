/*
 * Shows every contact from DemoHelper with a parallel list of selection flags of the same length;
 * tapping a row flips its flag and redraws. The title-bar button collects the usernames whose flag
 * is set, in list order, and finishes with them as the result.
 */
package com.taldevik.hxchat.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseUser;
import com.taldevik.activity.SuperActivity;
import com.taldevik.giftfly.R;
import com.taldevik.hxchat.DemoHelper;
import com.taldevik.hxchat.adapter.SelectQfFriendAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the friends to invite into a new group (extra "groupName"). Returns RESULT_OK with the
 * picked usernames as String[] extra "newmembers" (possibly empty).
 */
public class GroupPickContactsActivity extends SuperActivity {

    /**
     * isSelect is index-aligned with this list, so both are built from the same snapshot and must
     * never be reordered apart from each other.
     */
    private List<EaseUser> list;
    private List<Boolean> isSelect;
    private SelectQfFriendAdapter adapter;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_selectqffriend;
    }

    @Override
    public String setTitle() {
        return "选择群成员";
    }

    @Override
    public void initActivityBody() {
        String groupName = getIntent().getStringExtra("groupName");
        if (groupName != null) {
            setTitle("邀请好友加入：" + groupName);
        }
        ListView lvFriend = (ListView) findViewById(R.id.lv_friend);
        TextView tvEmpty = (TextView) findViewById(R.id.tv_empty);
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        lvFriend.setEmptyView(tvEmpty);

        // Copied from the contact map's values, so the order follows the map's iteration and stays
        // fixed for this screen.
        list = new ArrayList<EaseUser>(DemoHelper.getInstance().getContactList().values());
        isSelect = new ArrayList<Boolean>();
        for (int i = 0; i < list.size(); i++) {
            isSelect.add(false);
        }
        adapter = new SelectQfFriendAdapter(this, list, isSelect);
        lvFriend.setAdapter(adapter);
        lvFriend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the flag, so a second tap deselects the row.
                isSelect.set(position, !isSelect.get(position));
                adapter.notifyDataSetChanged();
            }
        });

        tvRight.setText("确定");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> members = new ArrayList<String>();
                for (int i = 0; i < list.size(); i++) {
                    if (isSelect.get(i)) {
                        members.add(list.get(i).getUsername());
                    }
                }
                // Confirming with nothing picked still returns RESULT_OK, with an empty array.
                setResult(RESULT_OK, new Intent().putExtra("newmembers", members.toArray(new String[members.size()])));
                finish();
            }
        });
    }
}
