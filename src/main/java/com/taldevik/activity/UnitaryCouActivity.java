/*
 * Shows the single-activity sponsorship screen by inflating its layout, with no further behaviour.
 */
package com.taldevik.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.taldevik.giftfly.R;

/**
 * @描述：单项活动 赞助
 */
public class UnitaryCouActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unitarycou);
    }
}
