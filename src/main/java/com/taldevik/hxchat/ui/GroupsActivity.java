package com.taldevik.hxchat.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.exceptions.HyphenateException;
import com.taldevik.activity.SuperActivity;
import com.taldevik.giftfly.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat groups I belong to, fetched from the chat service; a tap opens the group chat.
 */
public class GroupsActivity extends SuperActivity {

    private ListView lvGroups;
    private View pbar;
    private TextView tvEmpty;
    private List<EMGroup> groups = new ArrayList<EMGroup>();

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_persongroup;
    }

    @Override
    public String setTitle() {
        return "群聊";
    }

    @Override
    public void initActivityBody() {
        lvGroups = (ListView) findViewById(R.id.lv_persongroup);
        pbar = findViewById(R.id.pbar);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        lvGroups.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GroupsActivity.this, ChatActivity.class);
                intent.putExtra("chatType", EaseConstant.CHATTYPE_GROUP);
                intent.putExtra("userId", groups.get(position).getGroupId());
                startActivity(intent);
            }
        });
        loadGroups();
    }

    private void loadGroups() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<EMGroup> joined;
                try {
                    joined = EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                } catch (HyphenateException e) {
                    joined = EMClient.getInstance().groupManager().getAllGroups();
                }
                final List<EMGroup> result = joined;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        groups = result;
                        List<String> names = new ArrayList<String>();
                        for (EMGroup group : groups) {
                            names.add(group.getGroupName());
                        }
                        lvGroups.setAdapter(new ArrayAdapter<String>(GroupsActivity.this,
                                android.R.layout.simple_list_item_1, names));
                        lvGroups.setEmptyView(tvEmpty);
                        pbar.setVisibility(View.GONE);
                    }
                });
            }
        }).start();
    }
}
