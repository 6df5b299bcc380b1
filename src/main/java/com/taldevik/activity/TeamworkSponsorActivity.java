/*
 * Hosts two sponsorship tabs and swaps fragments in one container as the tabs are tapped. onCreate
 * builds a three-fragment array, injects the buttons, marks the first tab selected and shows
 * fragment 0. Every bound click goes to onChouliTabClicked, which sets the selected and red states
 * on the buttons and chooses an index. If that index differs from currentTabIndex, it hides the
 * old fragment and shows the new one, adding it the first time.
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

import com.taldevik.fragment.Fragement_IwanttoSponsor;
import com.taldevik.fragment.Fragment_Mysponsor;
import com.taldevik.fragment.TeamworkFragment;
import com.taldevik.giftfly.R;

public class TeamworkSponsorActivity extends FragmentActivity {


    private Fragement_IwanttoSponsor fragement_iwanttoSponsor;
    private Fragment_Mysponsor fragment_mysponsor;
    /**
     * The order matters because index and currentTabIndex are positions here: 0 is the my-sponsor
     * fragment shown in onCreate, 1 the I-want-to-sponsor fragment and 2 the teamwork fragment.
     */
    private Fragment[] fragments;
    private int index;
    /**
     * Starts at 0, which matches the fragment that onCreate adds first.
     */
    private int currentTabIndex;
    // Views are bound by TeamworkSponsorActivity$$ViewInjector
    Button Btn_teamwork;
    Button Btn_sponsor;
    LinearLayout layBack;

    public void onChouliTabClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_back:
                finish();
                break;
            case R.id.btn_friendbirthday:
                // Colours change only when this tab was not already selected, so a repeat tap
                // leaves the buttons as they are; index is set either way.
                if (!Btn_teamwork.isSelected()) {
                    Btn_teamwork.setSelected(true);
                    Btn_teamwork.setTextColor(getResources().getColor(R.color.red4));
                    Btn_sponsor.setSelected(false);
                    Btn_sponsor.setTextColor(getResources().getColor(R.color.white));
                }
                index = 0;
                break;
            case R.id.btn_mybirthday:
                if (!Btn_sponsor.isSelected()) {
                    Btn_sponsor.setSelected(true);
                    Btn_sponsor.setTextColor(getResources().getColor(R.color.red4));
                    Btn_teamwork.setSelected(false);
                    Btn_teamwork.setTextColor(getResources().getColor(R.color.white));
                }
                index = 1;
                break;
            // This branch clears both tabs and selects the third fragment.
            case R.id.btn_teamwork:
                Btn_teamwork.setSelected(false);
                Btn_teamwork.setTextColor(getResources().getColor(R.color.white));
                Btn_sponsor.setSelected(false);
                Btn_sponsor.setTextColor(getResources().getColor(R.color.white));
                index = 2;
                break;
            // Back and unknown ids leave index unchanged, so the check below finds no change and
            // no transaction runs.
            default:
                break;
        }
        // Example: on tab 0, tapping btn_mybirthday sets index to 1, hides fragments[0], adds
        // fragments[1] on first use, shows it and commits; a second tap finds 1 == 1 and does
        // nothing.
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[index].isAdded()) {
                // Adding only once keeps the fragment's state between switches; later switches
                // just hide and show it.
                trx.add(R.id.fragment_container, fragments[index]);
            }
            trx.show(fragments[index]).commit();
            }
        currentTabIndex = index;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_couli);
        fragement_iwanttoSponsor = new Fragement_IwanttoSponsor();
        fragment_mysponsor = new Fragment_Mysponsor();
        fragments = new Fragment[]{fragment_mysponsor, fragement_iwanttoSponsor, new TeamworkFragment()};
        // This must run after setContentView and before the lines below, which use the injected
        // buttons.
        ButterKnife.inject(this);
        // The friendbirthday button is relabelled as the apply-for-sponsorship tab and starts
        // selected, matching fragment 0.
        Btn_teamwork.setText("申请赞助");
        Btn_sponsor.setText("我要赞助");
        findViewById(R.id.btn_teamwork).setVisibility(View.VISIBLE);
        Btn_teamwork.setSelected(true);
        Btn_teamwork.setTextColor(getResources().getColor(R.color.red4));
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment_mysponsor).show(fragment_mysponsor).commit();
    }
}
