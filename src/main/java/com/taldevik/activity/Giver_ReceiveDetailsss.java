/*
 * Shows one screen with two tabs, receive and give, that switch between two detail fragments in
 * one container. onCreate binds the views, adds both fragments and shows the receive one. onClick
 * then keeps the selected state of the two buttons in step with which fragment is visible. The
 * edit button is sent to whichever fragment matches the selected tab.
 */
package com.taldevik.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.fragment.GiverDetailFragment;
import com.taldevik.fragment.ReceiveDetailFragment;
import com.taldevik.giftfly.R;

public class Giver_ReceiveDetailsss extends SuperActivity {


    LinearLayout layFragmentvessel;
    TextView tvRedact;
    /**
     * Both fragments are created in onCreate, and onClick relies on them being non-null.
     */
    private ReceiveDetailFragment receiveDetailFragment;
    private GiverDetailFragment giverDetailFragment;
    Button tvReceive;
    Button tvGiver;

    @Override
    public void initActivityBody() {


    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_receive:
                // Tapping the tab that is already selected does nothing, so no redundant
                // transaction is committed.
                if (!tvReceive.isSelected()){
                    tvGiver.setSelected(false);
                    tvReceive.setSelected(true);
                    // Hide and show rather than replace, so each fragment stays attached and keeps
                    // its state between switches.
                    getSupportFragmentManager().beginTransaction()
                            .hide(giverDetailFragment)
                            .show(receiveDetailFragment).commit();
                }
                break;
            case R.id.tv_giver:
                if (!tvGiver.isSelected()){
                    tvGiver.setSelected(true);
                    tvReceive.setSelected(false);
                    getSupportFragmentManager().beginTransaction()
                            .show(giverDetailFragment)
                            .hide(receiveDetailFragment)

                            .commit();
                }
                break;
            case R.id.tv_redact:
                // The selected state of tvReceive decides the target: receiveDetailFragment.isShou
                // when receive is selected, otherwise giverDetailFragment.isShow.
                if (tvReceive.isSelected()){
                    receiveDetailFragment.isShou();
                }else {
                    giverDetailFragment.isShow();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before tvReceive is used below, because it assigns the view fields.
        ButterKnife.inject(this);
        // The initial selection matches the transaction below, which leaves only the receive
        // fragment visible.
        tvReceive.setSelected(true);
        receiveDetailFragment = new ReceiveDetailFragment();
        giverDetailFragment = new GiverDetailFragment();
        // Both fragments go into the same container in one transaction, with the give fragment
        // hidden from the start.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.lay_fragmentvessel, receiveDetailFragment)
                .add(R.id.lay_fragmentvessel, giverDetailFragment)

                 .hide(giverDetailFragment)
                .show(receiveDetailFragment)
                .commit();
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_giver_receivedetail;
    }

    @Override
    public String setTitle() {
        return "礼物明细";
    }
}
