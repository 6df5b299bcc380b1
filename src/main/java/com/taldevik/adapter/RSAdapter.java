/*
 * Supplies a fixed list of nine hot search words as cells, each a single TextView with id tv.
 * Position i shows word i.
 */
package com.taldevik.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldevik.giftfly.R;

/**
 * The hot search words (热搜) shown under the search box; a tapped cell's text (R.id.tv) is
 * searched for.
 */
public class RSAdapter extends BaseAdapter {

    /**
     * The words are built in and the same for every instance. No data is passed in from outside.
     */
    private static final String[] HOT_WORDS = {"鲜花", "巧克力", "口红", "香水", "手表", "项链", "玩偶", "蛋糕", "钱包"};

    @Override
    public int getCount() {
        return HOT_WORDS.length;
    }

    @Override
    public Object getItem(int position) {
        return HOT_WORDS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // There is no Context field, so the inflater is taken from the parent view's context.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rs, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv)).setText(HOT_WORDS[position]);
        return convertView;
    }
}
