/*
 * Opens a bottom comment popup when a button is tapped. The popup dims the activity window,
 * toggles the soft keyboard, and on submit either warns about empty text or shows the URL-encoded
 * text in a toast. A soft keyboard listener toasts each show or hide with its height and closes
 * the popup when the keyboard hides. The popup is also closed in onPause, and its dismiss listener
 * always restores the window's full brightness.
 */
package com.taldevik.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.taldevik.giftfly.R;
import com.taldevik.utils.SoftKeyBoardListener;
import com.taldevik.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PopupActivity extends Activity implements View.OnClickListener{


    Button btnPopup;

    /**
     * Shared between showCommentPopup, the keyboard listener and onPause, and replaced by a new
     * window on each button tap.
     */
    PopupWindow popupWindow;
    Button btnSubmitComment;//评论提交按钮

    private void showSoftInput() {
        // The keyboard is toggled from a new thread, after the popup has already been shown.
        new Thread() {

            @Override
            public void run() {
                super.run();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the current keyboard state rather than forcing it open.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }.start();

    }

    /**
     * Only type decides the wording here: type 1 relabels the button and hint for a comment and
     * picks the empty-text message.
     */
    private void showCommentPopup(int what, int type) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.comment_popupwindow, null);
        final EditText comment = (EditText) contentView.findViewById(R.id.comment);
        btnSubmitComment = (Button) contentView.findViewById(R.id.submit_comment);

        if (type == 1) {
            btnSubmitComment.setText("评论");
            comment.setHint("请输入评论");
        }

        // Passing true as the last argument makes the window focusable, so its EditText can take
        // keyboard input.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets every touch go on to the popup's normal handling.
                return false;
            }
        });

        popupWindow.setFocusable(true);
        //点击非PopWindow区域, PopWindow会消失
        popupWindow.setOutsideTouchable(true);
        //设置弹出窗体的背景

        popupWindow.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.btn_rect_red));


        //当PopupWindow显示出来，点击EditText，弹出输入法后，输入法会顶起PopupWindow
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The popup is shown at the bottom of the activity's decor view, spanning its full width.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        // After showing, the red drawable used before display is replaced with a transparent one,
        // and update() below applies it and the animation style to the window already on screen.
        popupWindow.setBackgroundDrawable(colorDrawable);


        WindowManager.LayoutParams params = getWindow().getAttributes();
        //设置背景颜色变暗
        params.alpha = 0.4f;
        getWindow().setAttributes(params);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.update();


        showSoftInput();

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {//popupWindows消失监听方法
            @Override
            public void onDismiss() {

                WindowManager.LayoutParams params = getWindow().getAttributes();
                // Runs on every dismissal, whether from submit, an outside tap, a hidden keyboard
                // or onPause, so the window never stays dimmed.
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });


        btnSubmitComment.setOnClickListener(new View.OnClickListener() {//发表评论
            @Override
            public void onClick(View v) {

                // Trimmed first, so input made only of spaces counts as empty.
                String content = comment.getText().toString().trim();
                if (content.length() <= 0) {
                    if (type == 1)
                        ToastUtils.showToast(PopupActivity.this, "评论内容不能为空");
                    else
                        ToastUtils.showToast(PopupActivity.this, "有非法内容");
                } else {

                    String urlEncode = null;
                    try {
                        // UTF-8 is a charset every Java platform must support, and URLEncoder
                        // turns spaces into '+', so "a b" is shown as "a+b".
                        urlEncode = URLEncoder.encode(content, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    // The popup is dismissed before the toast, so the dim is already cleared when
                    // the encoded text appears.
                    popupWindow.dismiss();
                    Toast.makeText(PopupActivity.this, urlEncode, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_popup:

                showCommentPopup(1,1);




                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup);


        btnPopup= (Button) findViewById(R.id.btn_popup);
        btnPopup.setOnClickListener(this);



        SoftKeyBoardListener.listen(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyboardShown(int height) {
                ToastUtils.showToast(PopupActivity.this, "键盘显示 高度" + height);
            }

            @Override
            public void onKeyboardHidden(int height) {
                ToastUtils.showToast(PopupActivity.this, "键盘隐藏 高度" + height);
                // Hiding the keyboard closes the comment box as well, so the popup is only open
                // while the keyboard is shown.
                if (popupWindow != null)
                    popupWindow.dismiss();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers leaving the activity before any popup was created.
        if (popupWindow!=null)
            popupWindow.dismiss();
    }
}
