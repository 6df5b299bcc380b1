/*
 * Posts a talent comment, either top-level or a reply, read from an emoji-filtering input. It
 * overrides SuperActivity hooks to supply the layout id and the title. onCreate injects the views,
 * turns the right-hand text button into a send button, and keeps the ids from the intent. A tap on
 * that button builds the request map in onViewClicked and hands it to commentTalent. On success
 * the activity returns result code 530 to its caller and closes; on failure it shows a toast and
 * stays open.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.view.IgnoreEmojiEditext;

import java.util.HashMap;
import java.util.Map;

public class TalentComment extends SuperActivity {

    private static final String TAG = "TalentComment";
    TextView tvRight;
    IgnoreEmojiEditext edtComment;
    private String ywId;
    private String memberid;
    private String talentMemberid;
    /**
     * Defaults to true when the intent lacks the extra, so a missing flag means a top-level
     * comment.
     */
    private boolean isroot;
    private String criticisedId;
    private String rootId;
    @Override
    public void initActivityBody() {

    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_talentcomment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the layout must already be set by then for the required
        // lookups to succeed.
        ButterKnife.inject(this);
        tvRight.setText("发送");
        tvRight.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        ywId = intent.getStringExtra("ywId");
        talentMemberid = intent.getStringExtra("talentMemberid");
        memberid = intent.getStringExtra("memberid");
        isroot = intent.getBooleanExtra("isroot", true);
        String rootName = intent.getStringExtra("hint");
        // Only replies replace the input hint, using the text passed as the hint extra.
        if (!isroot) {
            Log.d(TAG, "根评论提示: " + rootName);
            edtComment.setHint(rootName);
        }
        rootId = intent.getStringExtra("rootId");
        criticisedId = intent.getStringExtra("criticisedId");
    }

    @Override
    public String setTitle() {
        return "发评论";
    }

    public void onViewClicked() {
        // Whitespace-only input is trimmed to empty and nothing is sent, with no message to the
        // user.
        if (!TextUtils.isEmpty(edtComment.getText().toString().trim())) {
            Map<String, String> map = new HashMap<>();
            map.put("ywid", ywId);
            // The talent owner's id goes under the memberid key, and this screen's memberid extra
            // goes under commentid.
            map.put("memberid", talentMemberid);
            map.put("commentid", memberid);
            map.put("mes", edtComment.getText().toString().trim());
            // Replies also send rootId and criticisedid, which are null if the caller did not pass
            // them.
            if (!isroot) {
                map.put("rootId", rootId);
                map.put("criticisedid", criticisedId);
                Log.d(TAG, "onClick: 子评论");
            }
            commentTalent(map);
        }
    }

    private void commentTalent(Map<String, String> map) {
        ApiClient.INSTANCE.getData(
                map,
                "http://app.example/service/talent/saveTalentComment.do",
                new ApiClient.HttpCallBack() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String t) {
                        Log.d(TAG, "评论发送失败: " + t);
                        Toast.makeText(TalentComment.this, "评论发送失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String o) {
                        // Only a STATUS of SUCCESS closes the screen; any other status keeps the
                        // typed text for another try.
                        if (JsonExplain.getString(o, "STATUS").equals("SUCCESS")) {
                            Log.d(TAG, "添加评论后返回的数据: " + o);
                            setResult(530);
                            finish();
                        } else {
                            Toast.makeText(TalentComment.this, "评论发送失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
