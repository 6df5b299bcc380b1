/*
 * Looks a group up on the chat server by the typed number, shows it only if it is public, then
 * joins it or applies to join it. Both server calls block, so each runs on its own thread and
 * hands its result back through runOnUiThread, where the progress dialog is dismissed on success
 * and on failure alike. searchGroup feeds showGroup, which stores the group in a field, and
 * joinGroup acts on whatever group showGroup last stored.
 */
package com.taldevik.hxchat.ui;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;
import com.taldevik.activity.SuperActivity;
import com.taldevik.giftfly.R;

/**
 * 公开群组: finds a public group by its number and joins it. A group that anyone may join is
 * joined at once; for the others a request goes to the group's owner, who answers in
 * 申请与通知.
 */
public class PublicGroupsActivity extends SuperActivity {

    private EditText editGroupId;
    private View layoutGroupFound;
    private TextView tvGroupName;
    private TextView tvGroupInfo;
    private Button btnJoin;
    /**
     * Set only by showGroup. A later search that fails, or that finds a private group, leaves the
     * earlier group here.
     */
    private EMGroup group;
    private ProgressDialog progressDialog;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_public_groups;
    }

    @Override
    public String setTitle() {
        return "公开群组";
    }

    @Override
    public void initActivityBody() {
        editGroupId = (EditText) findViewById(R.id.edit_group_id);
        layoutGroupFound = findViewById(R.id.layout_group_found);
        tvGroupName = (TextView) findViewById(R.id.tv_group_name);
        tvGroupInfo = (TextView) findViewById(R.id.tv_group_info);
        btnJoin = (Button) findViewById(R.id.btn_join_group);
        progressDialog = new ProgressDialog(this);
        // One dialog serves both searching and joining. A tap outside it does not hide it while a
        // request is running.
        progressDialog.setCanceledOnTouchOutside(false);

        findViewById(R.id.btn_search_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is trimmed, so spaces around a pasted number are dropped, and input
                // of only spaces reaches searchGroup as empty.
                searchGroup(editGroupId.getText().toString().trim());
            }
        });
        btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinGroup();
            }
        });
    }

    private void searchGroup(final String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            Toast.makeText(this, "请输入群号", Toast.LENGTH_SHORT).show();
            return;
        }
        // The old result is hidden first, so a previous group's card does not stay on screen while
        // this search runs or after it fails.
        layoutGroupFound.setVisibility(View.GONE);
        progressDialog.setMessage("正在查找...");
        progressDialog.show();
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Blocking server call, made off the UI thread. Any HyphenateException goes to
                    // the catch branch, which reports every failure as "not found".
                    final EMGroup found = EMClient.getInstance().groupManager().getGroupFromServer(groupId);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            // A group that is not public gets a toast and is not shown, so the
                            // group field and the button keep their previous state.
                            if (!found.isPublic()) {
                                Toast.makeText(PublicGroupsActivity.this, "该群不是公开群", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            showGroup(found);
                        }
                    });
                } catch (HyphenateException e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(PublicGroupsActivity.this, "没有找到该群", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    private void showGroup(EMGroup found) {
        group = found;
        layoutGroupFound.setVisibility(View.VISIBLE);
        tvGroupName.setText(group.getGroupName());
        // For example, owner "a", 3 members and an empty description give "群主：a    成员：3人\n"
        // followed by nothing.
        tvGroupInfo.setText("群主：" + group.getOwner() + "    成员：" + group.getMemberCount() + "人\n"
                + (TextUtils.isEmpty(group.getDescription()) ? "" : group.getDescription()));
        // If the current user is already in the member list, the button is turned off. Otherwise
        // its label follows isMemberOnly, which matches the two paths joinGroup takes.
        if (group.getMembers().contains(EMClient.getInstance().getCurrentUser())) {
            btnJoin.setEnabled(false);
            btnJoin.setText("已在群中");
        } else {
            btnJoin.setEnabled(true);
            btnJoin.setText(group.isMemberOnly() ? "申请加入" : "加入群");
        }
    }

    private void joinGroup() {
        progressDialog.setMessage("正在加入...");
        progressDialog.show();
        new Thread(new Runnable() {
            public void run() {
                try {
                    // isMemberOnly picks the path: applyJoinToGroup sends a request with the fixed
                    // reason "求加入", while joinGroup joins at once. apply is final so the UI
                    // runnable can read it.
                    final boolean apply = group.isMemberOnly();
                    if (apply) {
                        EMClient.getInstance().groupManager().applyJoinToGroup(group.getGroupId(), "求加入");
                    } else {
                        EMClient.getInstance().groupManager().joinGroup(group.getGroupId());
                    }
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            // The button is turned off after either success, so the same request
                            // cannot be sent twice. Its label tells which path ran.
                            btnJoin.setEnabled(false);
                            if (apply) {
                                btnJoin.setText("已申请");
                                Toast.makeText(PublicGroupsActivity.this, "已发送加群申请，等待群主同意", Toast.LENGTH_SHORT).show();
                            } else {
                                btnJoin.setText("已在群中");
                                Toast.makeText(PublicGroupsActivity.this, "已加入该群", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } catch (final HyphenateException e) {
                    // On failure the button is left as it was, so the user can try again. The
                    // exception's message is added to the toast.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(PublicGroupsActivity.this, "加入群失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }
}
