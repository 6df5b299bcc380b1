/*
 * Two-tab screen that switches between a friend-birthday fragment and a my-birthday fragment in
 * one container. The friend tab is created and selected on launch, while the my-birthday fragment
 * is created only on the first tap of its tab. Which tab is active is kept in the buttons'
 * selected flags and text colors, red4 for active and white for inactive, and each switch shows
 * one fragment and hides the other. Fragments are added under tags so that after recreation they
 * are found again by tag rather than added a second time.
 */
package com.taldevik.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.taldevik.fragment.FriendBirthday;
import com.taldevik.fragment.MyBirthday;
import com.taldevik.giftfly.R;

public class Celebrate_A_Birthday extends FragmentActivity {


    LinearLayout layBack;
    Button btnFriendbirthday;
    Button btnMybirthday;
    LinearLayout layFragment;
    /**
     * myBirthday stays null until its tab is first opened, and onDestroy nulls both fields.
     */
    private FriendBirthday friendBirthday;
    private MyBirthday myBirthday;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_celebrate_a_birthday);
        ButterKnife.inject(this);

        btnFriendbirthday.setText("好友庆生");
        btnMybirthday.setText("我的庆生");
        // The friend tab starts selected, which onClick relies on to ignore repeat taps on it.
        btnFriendbirthday.setSelected(true);
        btnFriendbirthday.setTextColor(getResources().getColor(R.color.red4));
        // Only a fresh start adds a fragment; on recreation the fragment manager restores the
        // tagged ones.
        if (savedInstanceState == null) {
            friendBirthday = new FriendBirthday();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.lay_fragment, friendBirthday, "friendBirthday")
                    .show(friendBirthday)
                    .commit();
        } else {
            friendBirthday = (FriendBirthday) getSupportFragmentManager().findFragmentByTag("friendBirthday");
            myBirthday = (MyBirthday) getSupportFragmentManager().findFragmentByTag("myBirthday");
            // The buttons above always start on the friend tab, so a restored my-birthday fragment
            // is hidden to match them.
            if (myBirthday != null) {
                getSupportFragmentManager().beginTransaction()
                        .show(friendBirthday)
                        .hide(myBirthday)
                        .commit();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        friendBirthday = null;
        myBirthday = null;
    }

    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.lay_back://返回
                finish();
                break;
            case R.id.btn_friendbirthday://好友庆生
                // This branch runs only after the my tab was selected, which first created
                // myBirthday, so hide has a fragment to act on.
                if (!btnFriendbirthday.isSelected()) {
                    btnFriendbirthday.setSelected(true);
                    btnFriendbirthday.setTextColor(getResources().getColor(R.color.red4));
                    btnMybirthday.setSelected(false);
                    btnMybirthday.setTextColor(getResources().getColor(R.color.white));
                    getSupportFragmentManager()
                            .beginTransaction()
                            .show(friendBirthday)
                            .hide(myBirthday)
                            .commit();
                }
                break;
            case R.id.btn_mybirthday://我的庆生
                // On the first tap the fragment is added and shown; the block below still runs
                // because the button is not yet selected, committing a second show/hide with the
                // same result and updating the buttons.
                if (myBirthday == null) {
                    myBirthday = new MyBirthday();
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.lay_fragment, myBirthday, "myBirthday")
                            .show(myBirthday)
                            .hide(friendBirthday)
                            .commit();
                }
                if (!btnMybirthday.isSelected()) {
                    btnMybirthday.setSelected(true);
                    btnMybirthday.setTextColor(getResources().getColor(R.color.red4));
                    btnFriendbirthday.setSelected(false);
                    btnFriendbirthday.setTextColor(getResources().getColor(R.color.white));
                    getSupportFragmentManager()
                            .beginTransaction()
                            .show(myBirthday)
                            .hide(friendBirthday)
                            .commit();
                }
                break;
        }
    }

}
