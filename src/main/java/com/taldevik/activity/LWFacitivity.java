/*
 * Shows a static about screen on the shared activity base and hides the base's right-hand header
 * button.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;

import com.taldevik.giftfly.R;

public class LWFacitivity extends SuperActivity {

    Button btn_right;
    @Override
    public void initActivityBody() {

        // btn_right comes from the common header and is looked up after the content is set.
        btn_right=(Button)this.findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_lwfacitivity;
    }

    @Override
    public String setTitle() {
        return "关于我们";
    }
}
