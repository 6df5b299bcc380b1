package com.taldevik.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 60-second countdown on the "get SMS code" button: while it runs the button is disabled and shows
 * the seconds left, afterwards it can be tapped again. Starting again restarts the count.
 */
public class CountZero {

    private final TextView button;
    private CountDownTimer timer;

    public CountZero(TextView button) {
        this.button = button;
    }

    public void startCountdown() {
        if (timer != null) {
            timer.cancel();
        }
        button.setEnabled(false);
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText("重新获取验证码");
            }
        };
        timer.start();
    }
}
