/*
 * Inflates view_password, then builds the six digit cells and a four-by-three key pad in code.
 * Every key press goes through onKey, which edits the password buffer, redraws all cells from its
 * length, and tells the finish listener when the length reaches six. The buffer is the only input
 * state, and the cells only mirror it.
 */
package com.taldevik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldevik.giftfly.R;

/**
 * Entry of a six-digit payment password on its own number pad: each digit shows as a dot, and
 * when the sixth digit is in, the OnPasswordInputFinish listener is told. Holds a cancel
 * image and a "forgot password" text for the dialog to handle.
 */
public class PasswordView extends LinearLayout {

    private static final int PASSWORD_LENGTH = 6;
    private static final String DELETE_KEY = "删除";

    /**
     * Holds at most six digits, because onKey refuses to add more.
     */
    private final StringBuilder password = new StringBuilder();
    private final TextView[] digitViews = new TextView[PASSWORD_LENGTH];
    private ImageView cancelImageView;
    private TextView forgetTextView;
    private OnPasswordInputFinish onPasswordInputFinish;

    public interface OnPasswordInputFinish {
        /**
         * All six digits have been entered; read them with getStrPassword().
         */
        void onInputFinish();
    }

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_password, this, true);
        cancelImageView = (ImageView) findViewById(R.id.img_pwd_cancel);
        forgetTextView = (TextView) findViewById(R.id.tv_pwd_forget);
        // Both containers are looked up in the inflated layout, so it must contain these ids
        // before the cells and keys are added.
        initDigits((LinearLayout) findViewById(R.id.lay_pwd_digits));
        initKeyboard((LinearLayout) findViewById(R.id.lay_pwd_keyboard));
    }

    /**
     * Converts dp to pixels and truncates: 44 dp at density 2.75 gives 121.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private void initDigits(LinearLayout digitsLayout) {
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView digit = new TextView(getContext());
            digit.setGravity(Gravity.CENTER);
            digit.setBackgroundColor(0xFFFFFFFF);
            digit.setTextColor(0xFF333333);
            digit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            LayoutParams params = new LayoutParams(dp(44), dp(44));
            if (i > 0) {
                // A raw 1 px gap between cells, not scaled by density.
                params.leftMargin = 1;
            }
            digitsLayout.addView(digit, params);
            digitViews[i] = digit;
        }
    }

    private void initKeyboard(LinearLayout keyboardLayout) {
        // Twelve keys fill four rows of three; the empty string is a blank, disabled spacer to the
        // left of 0.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE_KEY};
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // A new row starts at every third key, beginning with the first, so row is never null
            // when a button is added to it.
            if (i % 3 == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                keyboardLayout.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT));
            }
            final String key = keys[i];
            Button button = new Button(getContext());
            button.setText(key);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            button.setEnabled(key.length() > 0);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKey(key);
                }
            });
            // Zero width with weight 1 splits each row into three equal keys, each 52 dp high.
            row.addView(button, new LayoutParams(0, dp(52), 1));
        }
    }

    private void onKey(String key) {
        // Delete on an empty buffer changes nothing, but the cells are still redrawn.
        if (DELETE_KEY.equals(key)) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (password.length() < PASSWORD_LENGTH) {
            password.append(key);
        } else {
            // A seventh digit is ignored, with no redraw and no second call to the listener.
            return;
        }
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            digitViews[i].setText(i < password.length() ? "●" : "");
        }
        // The listener is called each time the length becomes six, including after a delete and a
        // retyped digit.
        if (password.length() == PASSWORD_LENGTH && onPasswordInputFinish != null) {
            onPasswordInputFinish.onInputFinish();
        }
    }

    public void setOnFinishInput(OnPasswordInputFinish onPasswordInputFinish) {
        this.onPasswordInputFinish = onPasswordInputFinish;
    }

    /**
     * The digits entered so far.
     */
    public String getStrPassword() {
        return password.toString();
    }

    public ImageView getCancelImageView() {
        return cancelImageView;
    }

    public TextView getForgetTextView() {
        return forgetTextView;
    }
}
