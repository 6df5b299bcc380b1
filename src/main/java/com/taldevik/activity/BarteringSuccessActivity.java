/*
 * Screen shown after a successful barter. It offers either to go back or to send a friend request,
 * through the Hyphenate EMClient, to the user named by the Mobile extra. Going back sets result
 * code 213 and finishes. addContact first rules out the current user and existing contacts, each
 * with a dialog. It then shows a progress dialog and sends the request on a background thread.
 * Both outcomes close the dialog and show a toast on the UI thread.
 */
package com.taldevik.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.taldevik.giftfly.R;
import com.taldevik.hxchat.DemoHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseAlertDialog;

public class BarteringSuccessActivity extends SuperActivity implements View.OnClickListener{
	private ProgressDialog progressDialog;
	private Button btn_right;
	private Button btn_return;
	private Button btn_AddFriend;
	private String Mobile;

	@Override
	public int setActivityContentLayoutId() {
		return R.layout.activity_barteringsuccess;
	}

	@Override
	public String setTitle() {
		return "";
	}

	@Override
	public void initActivityBody() {
		initView();//初始化控件
		initEvent();//初始化事件
	}

	public void initEvent(){
		btn_return.setOnClickListener(this);
		btn_AddFriend.setOnClickListener(this);
	}

	public void initView(){
		// This phone number is used unchanged as the chat username for the friend request.
		Mobile=getIntent().getStringExtra("Mobile");
		btn_right= (Button) findViewById(R.id.btn_right);
		btn_right.setVisibility(View.GONE);
		btn_return= (Button) findViewById(R.id.btn_return);
		btn_AddFriend= (Button) findViewById(R.id.btn_AddFriend);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.btn_return:
				// The starting activity receives 213 as the result code of this screen.
				setResult(213);
				finish();
				break;
			case R.id.btn_AddFriend:
				addContact(Mobile);
				break;
		}

	}

	public void addContact(final String username){
		// Asking to add yourself stops here with a dialog.
		if(EMClient.getInstance().getCurrentUser().equals(username)){
			new EaseAlertDialog(this, R.string.not_add_myself).show();
			return;
		}

		// A username already in the contact map never reaches the request. Blacklisted entries get
		// one message and other contacts get another.
		if(DemoHelper.getInstance().getContactList().containsKey(username)){
			//let the user know the contact already in your contact list
			if(EMClient.getInstance().contactManager().getBlackListUsernames().contains(username)){
				new EaseAlertDialog(this, R.string.user_already_in_contactlist).show();
				return;
			}
			new EaseAlertDialog(this, R.string.This_user_is_already_your_friend).show();
			return;
		}

		progressDialog = new ProgressDialog(this);
		String stri = getResources().getString(R.string.Is_sending_a_request);
		progressDialog.setMessage(stri);
		// Touches outside the dialog do not cancel it, so it stays up until one of the thread's
		// branches dismisses it.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();

		// The request runs off the main thread. The UI changes are posted back with runOnUiThread
		// in both branches.
		new Thread(new Runnable() {
			public void run() {

				try {
					String s = "来自以物换物好友请求";
					EMClient.getInstance().contactManager().addContact(username, s);
					runOnUiThread(new Runnable() {
						public void run() {
							progressDialog.dismiss();
							String s1 = getResources().getString(R.string.send_successful);
							Toast.makeText(getApplicationContext(), s1, Toast.LENGTH_LONG).show();
						}
					});
				} catch (final Exception e) {
					runOnUiThread(new Runnable() {
						public void run() {
							progressDialog.dismiss();
							String s2 = getResources().getString(R.string.Request_add_buddy_failure);
							// The exception's message is appended directly after the failure text.
							Toast.makeText(getApplicationContext(), s2 + e.getMessage(), Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		}).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
