/*
 * Shows the static activity_christmas layout with no behaviour of its own; onCreate only sets the
 * content view.
 */
package com.taldevik.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.taldevik.giftfly.R;

/**
 * 圣诞节页面
 */
public class Christmas extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_christmas);
    }
}
