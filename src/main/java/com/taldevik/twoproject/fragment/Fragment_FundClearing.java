/*
 * Shows a fund-settlement list with a bottom bar. onCreateView binds the views and attaches an
 * adapter over an initially empty list, so the empty view shows until setAdapterData hands the
 * adapter new rows and toggles the bar.
 */
package com.taldevik.twoproject.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;
import com.taldevik.twoproject.adapter.FundClearingAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 生成基金结算界面的fragment
 */
public class Fragment_FundClearing extends Fragment {
    ListView lvFund;
    LinearLayout layoutEmpty;
    CheckBox cbAll;
    TextView tvPrice;
    RelativeLayout RlayoutBottom;

    private FundClearingAdapter adapter;

    private static final String TAG = "Fragment_FundClearing";

    /**
     * Starting empty keeps the ListView showing layoutEmpty until data arrives.
     */
    private List<Object> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fundclearing,container,false);
        ButterKnife.inject(this,view);

        lvFund.setEmptyView(layoutEmpty);

        // A new adapter is built for each inflated view, over the same list field.
        adapter = new FundClearingAdapter(getActivity(),list);
        lvFund.setAdapter(adapter);

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Must be called while the view exists, since it uses RlayoutBottom and the adapter created in
     * onCreateView; the raw List type lets any element type through.
     */
    public void setAdapterData(List  data){
        // The bottom bar is shown here when data has rows and hidden when it is empty. Null
        // data throws.
        if (data.size() >0)
            RlayoutBottom.setVisibility(View.VISIBLE);
        else
            RlayoutBottom.setVisibility(View.GONE);
        adapter.setDataList(data);
        adapter.notifyDataSetChanged();
        Log.d(TAG, "setAdapterData: 获得数据传到fragment了");
    }
}
