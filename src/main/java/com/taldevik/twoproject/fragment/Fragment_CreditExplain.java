/*
 * Inflates one of two static credit-explanation layouts, chosen by the type passed to newInstance.
 */
package com.taldevik.twoproject.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldevik.giftfly.R;

/**
 * 生成积分说明界面的fragment
 */

public class Fragment_CreditExplain extends Fragment {
    /**
     * Stores type in the arguments bundle under "value" so onCreateView can still read it after
     * the fragment is recreated.
     */
    public static Fragment_CreditExplain newInstance(int type)
    {
        Bundle args = new Bundle();
        args.putInt("value",type);
        Fragment_CreditExplain fragmentCreditExplain = new Fragment_CreditExplain();
        fragmentCreditExplain.setArguments(args);
        return fragmentCreditExplain;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int value = getArguments().getInt("value");
        // Only 1 selects the rhhq layout; any other value, including 0 when the key is missing,
        // selects xyzhc.
        if (value == 1){
            return inflater.inflate(R.layout.fragment_credit_rhhq,container,false);
        }else {
            return inflater.inflate(R.layout.fragment_credit_xyzhc,container,false);
        }
    }
}
