/*
 * Shows a static rules page: ButterKnife binds the layout, the right button is hidden, the title
 * is set, and tapping the menu layout closes the activity.
 */
package com.taldevik.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class GiftRule extends AppCompatActivity {

    TextView tvtitle;
    Button btnRight;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giftrule);
        // Must run after setContentView so the views exist; the fields used below stay null until
        // this call.
        ButterKnife.inject(this);
        btnRight.setVisibility(View.GONE);
        tvtitle.setText("礼物包规则");
    }

    public void onViewClicked() {
        finish();
    }
}
