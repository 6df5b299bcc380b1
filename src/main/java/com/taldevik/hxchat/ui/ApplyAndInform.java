/*
 * Lists the invitation messages from InviteMessgeDao in a RecyclerView and shows an empty-state
 * label when there are none. loadMessages replaces the adapter, remembers what it showed and
 * resets the stored unread count to zero. A local-broadcast receiver for contact and group changes
 * compares the stored list's ids with what is shown. It reloads only when they differ. The
 * receiver is registered in initActivityBody and unregistered in onDestroy.
 */
package com.taldevik.hxchat.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taldevik.activity.SuperActivity;
import com.taldevik.giftfly.R;
import com.taldevik.hxchat.adapter.InformRcyclerAdapter;
import com.taldevik.hxchat.db.InviteMessgeDao;
import com.taldevik.hxchat.domain.InviteMessage;

import java.util.List;

/**
 * 申请与通知: the stored friend and group requests and their outcomes, newest first. Opening it
 * clears the unread mark; it reloads when DemoHelper announces a new or removed request.
 */
public class ApplyAndInform extends SuperActivity {

    private RecyclerView rvInform;
    private TextView tvEmpty;
    private InviteMessgeDao messgeDao;
    private BroadcastReceiver receiver;
    /**
     * Snapshot of the list last given to the adapter, used by sameRequests. loadMessages sets it
     * before the receiver is registered, so it is never null when a broadcast arrives.
     */
    private List<InviteMessage> shown;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_applyandinform;
    }

    @Override
    public String setTitle() {
        return "申请与通知";
    }

    @Override
    public void initActivityBody() {
        rvInform = (RecyclerView) findViewById(R.id.rv_inform);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        rvInform.setLayoutManager(new LinearLayoutManager(this));
        messgeDao = new InviteMessgeDao(this);
        loadMessages();

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Answering a friend request here also announces a contact change, before the
                // answer is stored. A reload then would show the request unanswered again.
                if (!sameRequests(messgeDao.getMessagesList())) {
                    loadMessages();
                }
            }
        };
        IntentFilter filter = new IntentFilter("action_contact_changed");
        filter.addAction("action_group_changed");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    private void loadMessages() {
        List<InviteMessage> msgs = messgeDao.getMessagesList();
        shown = msgs;
        rvInform.setAdapter(new InformRcyclerAdapter(this, msgs));
        tvEmpty.setVisibility(msgs.isEmpty() ? View.VISIBLE : View.GONE);
        // Every reload zeroes the unread count, including reloads triggered by broadcasts while
        // the screen is open.
        messgeDao.saveUnreadMessageCount(0);
    }

    /**
     * Compares by size and then by id at each position, so status changes on the same requests
     * count as "same". For example, ids [7,5] against [8,7,5] differ in size and trigger a reload.
     */
    private boolean sameRequests(List<InviteMessage> stored) {
        if (stored.size() != shown.size()) {
            return false;
        }
        for (int i = 0; i < stored.size(); i++) {
            if (stored.get(i).getId() != shown.get(i).getId()) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops broadcasts from reaching an activity that has been destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }
}
