/*
 * Only inflates its layout on creation; it holds no state and handles no events.
 */
package com.taldevik.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.taldevik.giftfly.R;

/**
 * 加入购物车页面
 */

public class AddToScar extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_to_scar);
    }

}
