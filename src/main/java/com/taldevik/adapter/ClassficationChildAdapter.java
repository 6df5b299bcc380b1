/*
 * Fills a grid with one text cell per child category, showing each entry's type name. Cells are
 * inflated once and reused through a tag-held holder, so each bind only resets the text.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldevik.bean.ClassficationChildBean;
import com.taldevik.giftfly.R;

import java.util.List;

public class ClassficationChildAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must be non-null, since getCount calls size() on it directly.
     */
    private List<ClassficationChildBean.SonsListBean> items;

    public ClassficationChildAdapter(Context context, List<ClassficationChildBean.SonsListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A null convertView means the grid has no recycled cell, so one is inflated and its
        // TextView is looked up once and stored in the tag.
        if (view==null){
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.classfication_gridview_item,viewGroup,false);
            viewHolder.text= (TextView) view.findViewById(R.id.tv_gridview);
            view.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) view.getTag();
        }
        // Runs for new and recycled cells alike, so a reused cell never keeps the previous row's
        // name.
        viewHolder.text.setText(items.get(i).getTypeName());
        return view;
    }

    class ViewHolder {
        private TextView text;
    }
}
