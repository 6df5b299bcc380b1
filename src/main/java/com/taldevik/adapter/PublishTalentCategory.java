/*
 * Shows the talent categories offered when publishing. Each cell shows the category name and is
 * coloured by that category's isselect flag. The adapter only reads the flag, so the screen sets
 * it on the beans and then notifies.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldevik.bean.TalentCategoryBean;
import com.taldevik.giftfly.R;

import java.util.List;

/**
 * The talent categories to pick from when publishing a talent: grid cells with the category's
 * name; the cell whose isselect flag is set is shown highlighted (the screen sets the flag and
 * notifies).
 */
public class PublishTalentCategory extends BaseAdapter {

    private Context mContext;
    private List<TalentCategoryBean.BaseListBean> list;

    public PublishTalentCategory(Context context, List<TalentCategoryBean.BaseListBean> list) {
        this.mContext = context;
        // The same bean list is shared with the screen, which writes isselect on its entries.
        this.list = list;
    }

    @Override
    public int getCount() {
        // There is no null guard, so the list must be non-null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_publishtalentcategory, parent, false);
        }
        // The view is looked up on every bind because no holder is kept.
        TextView name = (TextView) convertView.findViewById(R.id.tv_publishtalentcategory_name);
        name.setText(list.get(position).getName());
        // Both branches set both colours, so a recycled cell that was highlighted goes back to
        // normal when its new category is unselected.
        if (list.get(position).isselect) {
            // A selected cell gets a red background with white text. An unselected one gets a
            // light grey background with dark grey text.
            name.setBackgroundColor(Color.parseColor("#E8504F"));
            name.setTextColor(Color.WHITE);
        } else {
            name.setBackgroundColor(Color.parseColor("#F5F5F5"));
            name.setTextColor(Color.parseColor("#333333"));
        }
        return convertView;
    }
}
