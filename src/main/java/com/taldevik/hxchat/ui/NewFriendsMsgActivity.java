/*
 * Shows the stored invite messages in a list and then resets the saved unread-message count to
 * zero. The back control just closes the screen.
 */
package com.taldevik.hxchat.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.taldevik.giftfly.R;
import com.taldevik.hxchat.adapter.NewFriendsMsgAdapter;
import com.taldevik.hxchat.db.InviteMessgeDao;
import com.taldevik.hxchat.domain.InviteMessage;
import com.hyphenate.easeui.ui.EaseBaseActivity;

import java.util.List;

/**
 * 申请与通知
 */

public class NewFriendsMsgActivity extends EaseBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_new_friends_msg);

		//MsgAdapter
		ListView msgListView = (ListView) findViewById(R.id.list);
		InviteMessgeDao dao = new InviteMessgeDao(this);
		List<InviteMessage> msgs = dao.getMessagesList();
		NewFriendsMsgAdapter msgAdapter = new NewFriendsMsgAdapter(this, 1, msgs);
		msgListView.setAdapter(msgAdapter);
		// The count is zeroed only after the list has been filled, so opening this screen counts
		// every listed invite as read.
		dao.saveUnreadMessageCount(0);
	}

    @Override
    public void back(View v) {
        finish();
    }
}
