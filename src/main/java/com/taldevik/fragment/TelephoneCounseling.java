/*
 * Shows a fixed phone-consultation layout and has no data or logic of its own.
 */
package com.taldevik.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldevik.giftfly.R;

/**
 * 电话咨询
 */
public class TelephoneCounseling extends Fragment {


    public TelephoneCounseling() {
        // Required empty public constructor
    }

    /**
     * Passes false so the view is not attached here; the fragment manager adds the returned view
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_telephone_counseling, container, false);
    }

  
}
