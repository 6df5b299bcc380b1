/*
 * Lists the user's contacts in a sorted list with a sidebar index. Tapping one returns its
 * username to the caller as the "username" extra with RESULT_OK, then closes the screen.
 * getContactList fills contactList before onCreate builds the adapter on that same list, so the
 * first draw already has the data.
 */
package com.taldevik.hxchat.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.taldevik.giftfly.R;
import com.taldevik.hxchat.DemoHelper;
import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.easeui.widget.EaseSidebar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

@SuppressLint("Registered")
public class PickContactNoCheckboxActivity extends EaseBaseActivity {

    /**
     * Protected so onListItemClick can map a row position back to its EaseUser.
     */
    protected EaseContactAdapter contactAdapter;
    private List<EaseUser> contactList;

    @Override
    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_pick_contact_no_checkbox);

        ListView listView = (ListView) findViewById(R.id.list);
        EaseSidebar sidebar = (EaseSidebar) findViewById(R.id.sidebar);

        // Links the sidebar to the list so that picking a letter can move the list to it.
        sidebar.setListView(listView);

        contactList = new ArrayList<>();
        getContactList();

        contactAdapter = new EaseContactAdapter(this, R.layout.ease_row_contact, contactList);
        listView.setAdapter(contactAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onListItemClick(position);
            }
        });
    }

    private void getContactList() {
        // Clearing first keeps a second call from doubling the entries.
        contactList.clear();
        Map<String, EaseUser> users = DemoHelper.getInstance().getContactList();
        for (Map.Entry<String, EaseUser> entry : users.entrySet()) {
            // Entries stored under these four keys are left out, and every other entry is listed.
            if (!entry.getKey().equals("item_new_friends")
                    && !entry.getKey().equals("item_groups")
                    && !entry.getKey().equals("item_chatroom")
                    && !entry.getKey().equals("item_robots")){
                contactList.add(entry.getValue());
            }

        }
        Collections.sort(contactList, new Comparator<EaseUser>() {

            @Override
            public int compare(EaseUser lhs, EaseUser rhs) {
                // Same initial letter: order by nick. Otherwise "#" sorts after every letter, and
                // the remaining letters compare as strings. For example, initials B, #, A sort as
                // A, B, #.
                if(lhs.getInitialLetter().equals(rhs.getInitialLetter())){
                    return lhs.getNick().compareTo(rhs.getNick());
                }else{
                    if("#".equals(lhs.getInitialLetter())){
                        return 1;
                    }else if("#".equals(rhs.getInitialLetter())){
                        return -1;
                    }
                    return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
                }

            }
        });

    }

    /**
     * position comes from the list's item click and is used as an adapter index.
     */
    protected void onListItemClick(int position) {
        setResult(RESULT_OK, new Intent().putExtra("username", contactAdapter.getItem(position).getUsername()));
        finish();
    }
}
