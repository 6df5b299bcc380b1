/*
 * An EditText that refuses insertions containing emoji: a watcher snapshots the text before each
 * change, and when a multi-character insertion holds a disallowed char it shows a toast, restores
 * the snapshot and moves the cursor to the end. Every constructor installs that watcher. As a
 * touch listener, it also stops its parent from taking over touches while a scrollable
 * edit_content view is dragged.
 */
package com.taldevik.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.taldevik.giftfly.R;

/**
 * 忽略emoji表情的EditText，支持可滚动
 */
@SuppressLint("AppCompatCustomView")
public class IgnoreEmojiEditext extends EditText implements View.OnTouchListener {
    /**
     * Set just before the revert so that the watcher's reaction to its own setText is skipped; the
     * next onTextChanged clears it again.
     */
    private boolean suppressWatcher;
    private int savedSelectionEnd;
    private String savedText;
    private Context context;

    public IgnoreEmojiEditext(Context context) {
        super(context);
        this.context = context;
        initEmojiFilter();
    }

    public IgnoreEmojiEditext(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initEmojiFilter();
    }

    public IgnoreEmojiEditext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initEmojiFilter();

    }

    public IgnoreEmojiEditext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initEmojiFilter();

    }

    /**
     * 忽略Emoji表情
     */
    private void initEmojiFilter() {
        this.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!suppressWatcher) {
                    savedSelectionEnd = IgnoreEmojiEditext.this.getSelectionEnd();
                    savedText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!suppressWatcher) {
                    // Checks only insertions that grow the text by two or more chars. A character
                    // outside the Basic Multilingual Plane is a two-char surrogate pair (count 2,
                    // before 0), so it qualifies, while a single typed char does not.
                    if (count - before >= 2) {
                        String seq = s.subSequence(start, start + count).toString();
                        if (containsEmoji(seq)) {
                            suppressWatcher = true;
                            Toast.makeText(context, "不支持输入Emoji表情符号", Toast.LENGTH_SHORT).show();
                            // setText re-enters this watcher, and the flag set above makes that
                            // pass only reset the flag.
                            setText(savedText);

                            CharSequence text = getText();
                            if (text instanceof Spannable) {
                                Spannable spanText = (Spannable) text;
                                Selection.setSelection(spanText, text.length());
                            }
                        }
                    }
                } else {
                    suppressWatcher = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
    }

    /**
     * 是否包含Emoji表情
     *
     * @param str
     * @return boolean
     */
    public static boolean containsEmoji(String str) {
        // Returns true on the first char that isAllowedChar rejects; an empty string returns
        // false.
        int len = str.length();

        for (int i = 0; i < len; i++) {
            char c = str.charAt(i);
            if (!isAllowedChar(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Allows NUL, tab, LF, CR, 0x20–0xD7FF and 0xE000–0xFFFD. Surrogate halves (0xD800–0xDFFF) and
     * other control chars are rejected, so "ab" passes but any surrogate pair fails on its first
     * char.
     */
    private static boolean isAllowedChar(char c) {
        return (c == 0x0 ||
                c == 0x9 ||
                c == 0xA
                || c == 0xD
                || c >= 0x20
                && c <= 0xD7FF
                || c >= 0xE000
                && c <= 0xFFFD
                || c >= 0x10000
                && c <= 0x10FFFF);
    }

    /**
     * 使EditText可以滚动
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts only for a view with id edit_content; returning false lets the EditText still
        // handle the touch itself.
        if (v.getId() == R.id.edit_content) {
            if (canScroll(this)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                //抬起时恢复父布局拦截事件
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    //判断EditText是否可以滚动
    private boolean canScroll(EditText editText) {
        //为EditText的y轴偏移量
        int scrollY = editText.getScrollY();
        //文本内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //除去内间距可显示文本内容的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() -
                editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;
        // Example: text height 500 and visible height 300 give 200, so at scrollY 0 the test 0 <
        // 199 is true; a difference of 0 means it cannot scroll, and text shorter than the view (a
        // negative difference) also gives false at scrollY 0.
        return scrollDifference == 0 ? false : (scrollY > 0 || scrollY < scrollDifference - 1);
    }
}
