/*
 * Edits a single theme text and returns it to the caller. initActivityBody fills the editor from
 * the "Theme" extra and shows a "完成" button in place of the usual right button. Tapping it returns
 * the non-empty text with result code 1313 and closes the screen.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.taldevik.giftfly.R;
import com.taldevik.utils.ToastUtils;
import com.taldevik.view.IgnoreEmojiEditext;

/**
 * 主题
 */

public class ThemeActivity extends SuperActivity implements View.OnClickListener {

    Button btn_right2;
    Button btn_right;
    IgnoreEmojiEditext edit_Theme;
    String Theme;
    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_theme;
    }

    @Override
    public String setTitle() {
        return "主题";
    }

    @Override
    public void initActivityBody() {
        Theme = getIntent().getStringExtra("Theme");
        btn_right2 = (Button) findViewById(R.id.btn_right2);
        btn_right = (Button) findViewById(R.id.btn_right);
        edit_Theme = (IgnoreEmojiEditext) findViewById(R.id.edit_Theme);
        btn_right.setVisibility(View.GONE);
        btn_right2.setVisibility(View.VISIBLE);
        btn_right2.setText("完成");
        btn_right2.setOnClickListener(this);
        if(Theme!=null){
            edit_Theme.setText(Theme);
        }
        // This puts the cursor at the end of any prefilled theme; with no extra the length is 0.
        edit_Theme.setSelection(edit_Theme.getText().length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_right2:
                // The field is overwritten with the edited text, so the extra read at start-up is
                // no longer kept.
                Theme = edit_Theme.getText().toString();
                // An empty theme shows a toast and the screen stays open with no result set.
                if(Theme.isEmpty()|| Theme == null){
                    ToastUtils.showToast(ThemeActivity.this,"主题不能空");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("Theme",Theme);
                // The caller must check for 1313 and read the "Theme" extra from the returned
                // intent.
                setResult(1313,intent);
                finish();
                break;
        }
    }
}
