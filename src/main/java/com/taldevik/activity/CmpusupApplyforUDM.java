/*
 * Shows a fixed layout under a title and adds no views, listeners or data of its own, because
 * initActivityBody is empty.
 */
package com.taldevik.activity;

import com.taldevik.giftfly.R;

public class CmpusupApplyforUDM extends SuperActivity {
    @Override
    public void initActivityBody() {

    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_cmpusupapplyfor_undetermined;
    }

    @Override
    public String setTitle() {
        return "创业金申请";
    }
}
