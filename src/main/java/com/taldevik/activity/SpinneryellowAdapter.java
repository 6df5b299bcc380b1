/*
 * Fills the return screen's Spinner with the user's bound bank cards, one text line per card. The
 * adapter holds the list it is given. A null list gives a count of 0, so no row is ever built for
 * it.
 */
package com.taldevik.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldevik.bean.BindingBean;
import com.taldevik.giftfly.R;

import java.util.List;

/**
 * The bound bank cards to pick in the return screen's Spinner: bank name, card type and the last
 * four digits. A null list (no card bound) shows nothing.
 */
public class SpinneryellowAdapter extends BaseAdapter {

    private Context mContext;
    private List<BindingBean.JsonMapBean.BindingcarsBean> bindingcars;

    public SpinneryellowAdapter(Context context, List<BindingBean.JsonMapBean.BindingcarsBean> bindingcars) {
        this.mContext = context;
        this.bindingcars = bindingcars;
    }

    @Override
    public int getCount() {
        // This null check is what lets a null card list count as zero rows.
        return bindingcars == null ? 0 : bindingcars.size();
    }

    @Override
    public Object getItem(int position) {
        return bindingcars.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // No holder pattern is used, so the text view is looked up again on every bind.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_spinneryellow, parent, false);
        }
        // The line joins bank name, card type and the last four digits, e.g. name "N", type "T"
        // and digits "1234" give "N T (尾号1234)".
        BindingBean.JsonMapBean.BindingcarsBean card = bindingcars.get(position);
        ((TextView) convertView.findViewById(R.id.tv_spinneryellow_card))
                .setText(card.getBankName() + " " + card.getCardType() + " (尾号" + card.getNumfour() + ")");
        return convertView;
    }
}
