/*
 * Lets the user reach another user by mobile number. The add button and the stranger-page link
 * both run addContact. It rejects an empty entry, the user's own number and anyone already in
 * DemoHelper's contact list. It then either opens StrangerDeatilsActivity or sends the request on
 * a background thread behind a progress dialog. The phone-contacts link reads the device phone
 * book, marks entries already in the contact list, and passes the whole list to
 * PhoneContactsActivity.
 */
package com.taldevik.hxchat.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.taldevik.activity.StrangerDeatilsActivity;
import com.taldevik.activity.SuperActivity;
import com.taldevik.bean.phoneContactsBean;
import com.taldevik.giftfly.R;
import com.taldevik.hxchat.DemoHelper;

import java.util.ArrayList;

/**
 * Sends a friend request to the chat account of a mobile number (chat usernames are the
 * users' mobiles), or opens that member's page (StrangerDeatilsActivity: posts and 加为好友).
 * The other side answers in its 申请与通知.
 */
public class AddContactActivity extends SuperActivity {

    private EditText editUsername;
    private EditText editReason;
    /**
     * Created anew for each request and dismissed by whichever outcome the background thread
     * reports.
     */
    private ProgressDialog progressDialog;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_add_contact;
    }

    @Override
    public String setTitle() {
        return "添加好友";
    }

    @Override
    public void initActivityBody() {
        editUsername = (EditText) findViewById(R.id.edit_username);
        editReason = (EditText) findViewById(R.id.edit_reason);
        Button btnAdd = (Button) findViewById(R.id.btn_add_contact);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addContact(false);
            }
        });
        // The stranger-page link runs the same checks but opens the member's page instead of
        // sending a request.
        findViewById(R.id.tv_stranger_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addContact(true);
            }
        });
        findViewById(R.id.tv_phone_contacts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPhoneContacts();
            }
        });
    }

    /** Opens PhoneContactsActivity with the phone book's numbers ("phonemap"), friends marked. */
    private void openPhoneContacts() {
        ArrayList<phoneContactsBean> phonemap = new ArrayList<phoneContactsBean>();
        // The projection asks only for name and number, so column 0 is the display name and column
        // 1 the number.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                phoneContactsBean contact = new phoneContactsBean();
                contact.phoneName = cursor.getString(0);
                // Spaces and dashes are removed so that "138 0000-0000" matches the contact-list
                // key 13800000000.
                contact.phoneID = cursor.getString(1).replace(" ", "").replace("-", "");
                contact.isfriend = DemoHelper.getInstance().getContactList().containsKey(contact.phoneID);
                phonemap.add(contact);
            }
            // The cursor is closed after the loop; a null cursor just gives an empty list.
            cursor.close();
        }
        startActivity(new Intent(this, PhoneContactsActivity.class).putExtra("phonemap", phonemap));
    }

    private void addContact(boolean showPage) {
        // Trimmed so that leading or trailing spaces do not defeat the self and contact-list
        // comparisons.
        final String toAddUsername = editUsername.getText().toString().trim();
        if (TextUtils.isEmpty(toAddUsername)) {
            new EaseAlertDialog(this, "请输入手机号").show();
            return;
        }
        if (toAddUsername.equals(EMClient.getInstance().getCurrentUser())) {
            new EaseAlertDialog(this, "不能添加自己").show();
            return;
        }
        // The blacklist is checked only for users already in the contact list, to choose between
        // the two messages.
        if (DemoHelper.getInstance().getContactList().containsKey(toAddUsername)) {
            if (EMClient.getInstance().contactManager().getBlackListUsernames().contains(toAddUsername)) {
                new EaseAlertDialog(this, "此用户已在你的黑名单中").show();
            } else {
                new EaseAlertDialog(this, "此用户已是你的好友").show();
            }
            return;
        }
        // Every check has passed by this point, so the page is never opened for oneself or an
        // existing friend.
        if (showPage) {
            startActivity(new Intent(this, StrangerDeatilsActivity.class).putExtra("mobile", toAddUsername));
            return;
        }
        // A blank reason is replaced by a default greeting.
        final String reason = TextUtils.isEmpty(editReason.getText().toString().trim())
                ? "加个好友呗" : editReason.getText().toString().trim();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在发送请求...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // The SDK call is made synchronously here and may throw, so it runs off the UI thread.
        // Both outcomes come back to the UI thread to touch the dialog and show toasts.
        new Thread(new Runnable() {
            public void run() {
                try {
                    EMClient.getInstance().contactManager().addContact(toAddUsername, reason);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "发送请求成功，等待对方验证", Toast.LENGTH_LONG).show();
                            // Success closes the screen; on failure it stays open with the input
                            // kept, so the user can retry.
                            finish();
                        }
                    });
                } catch (final Exception e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "请求添加好友失败：" + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
    }
}
