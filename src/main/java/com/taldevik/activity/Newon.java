/*
 * Shows the activity_newon layout and does nothing else: no extras are read and no input is
 * handled.
 */
package com.taldevik.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.taldevik.giftfly.R;

public class Newon extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newon);
    }
}
