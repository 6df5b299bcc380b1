/*
 * Hosts two fragments behind a pair of tab buttons, with index 0 for the friends' list and index 1
 * for the user's own, following the order of the fragments array. onCreate removes any fragments
 * restored under the tags "chouli0" or "chouli1", then adds and shows fragment 0.
 * onChouliTabClicked keeps the selected state and text colour of the two buttons in step and swaps
 * the visible fragment.
 */
package com.taldevik.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.taldevik.fragment.Fragment_FriendsChouli;
import com.taldevik.fragment.Fragment_Mychouli;
import com.taldevik.giftfly.R;

public class LoveChouliActivity extends FragmentActivity {


    Button btnFriendbirthday;
    Button btnMybirthday;
    Fragment_Mychouli mychouli;
    Fragment_FriendsChouli fragment_friendsChouli;
    /**
     * Each fragments[i] is added under the tag "chouli"+i, which is how onCreate finds stale
     * copies.
     */
    Fragment[] fragments;
    private int index;
    /**
     * Index of the fragment now shown. It starts at 0 to match the fragment added in onCreate.
     */
    private int currentTabIndex;
    LinearLayout layBack;



    public void onChouliTabClicked(View view){
        switch (view.getId()){
            case R.id.lay_back:
                finish();
                break;

            case R.id.btn_friendbirthday:
                if(!btnFriendbirthday.isSelected()){

                    btnFriendbirthday.setSelected(true);
                    btnFriendbirthday.setTextColor(getResources().getColor(R.color.red4));

                    btnMybirthday.setSelected(false);
                    btnMybirthday.setTextColor(getResources().getColor(R.color.white));
                }
                // index is set even when the tab was already selected, and the comparison below
                // then skips the transaction.
                index=0;
                break;
            case R.id.btn_mybirthday:
                if(!btnMybirthday.isSelected()){


                    btnMybirthday.setSelected(true);
                    btnMybirthday.setTextColor(getResources().getColor(R.color.red4));
                    btnFriendbirthday.setSelected(false);
                    btnFriendbirthday.setTextColor(getResources().getColor(R.color.white));
                }
                index=1;
                break;
        }
        // Example: with the friends tab shown (currentTabIndex 0), tapping the own tab gives index
        // 1. Fragment 0 is hidden and fragment 1 is added on first use and shown. A second tap
        // makes no transaction. For lay_back, index keeps its previous value, which equals
        // currentTabIndex, so nothing switches.
        if(currentTabIndex!=index){
            FragmentTransaction trx=getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            if(!fragments[index].isAdded()){
                trx.add(R.id.fragment_container,fragments[index],"chouli"+index);
            }
            trx.show(fragments[index]).commit();
        }
        currentTabIndex=index;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_couli);
        mychouli=new Fragment_Mychouli();
        fragment_friendsChouli=new Fragment_FriendsChouli();
        fragments=new Fragment[]{fragment_friendsChouli,mychouli};
        // Runs after setContentView so the views exist to bind.
        ButterKnife.inject(this);
        btnFriendbirthday.setText("好友筹礼");
        btnMybirthday.setText("我的筹礼");

        btnFriendbirthday.setSelected(true);
        btnFriendbirthday.setTextColor(getResources().getColor(R.color.red4));

        FragmentTransaction trx=getSupportFragmentManager().beginTransaction();
        // Removes fragments restored from a previous instance so they do not remain in the
        // container alongside the new ones created above.
        for(int i=0;i<fragments.length;i++){
            Fragment restored=getSupportFragmentManager().findFragmentByTag("chouli"+i);
            if(restored!=null){
                trx.remove(restored);
            }
        }
        trx.add(R.id.fragment_container,fragment_friendsChouli,"chouli0").show(fragment_friendsChouli).commit();

    }
}
