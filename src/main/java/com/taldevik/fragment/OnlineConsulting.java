/*
 * Fragment that inflates its fixed layout for the container without attaching it, and holds no
 * state or logic.
 */
package com.taldevik.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldevik.giftfly.R;

/**
* 在线咨询的Fragment
*/
public class OnlineConsulting extends Fragment {


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_online_consulting, container, false);
	}

}
