/*
 * Renders comment rows in a plain list, each row a single text view holding a small HTML string
 * built from one comment entry. Entries of type "0" show the commenter's name and message. Any
 * other type shows a reply: sender, a reply word, recipient, then the reply text. Names are
 * wrapped in font tags carrying the orang color resource.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.bean.Resolver_TalentCommentBean;
import com.taldevik.giftfly.R;

import java.util.List;

public class TalentComentAdapter extends BaseAdapter {

    private Context context;
    private List<Resolver_TalentCommentBean> list;
    /**
     * Scratch field overwritten on every getView call. It holds only the markup for the row being
     * bound.
     */
    private String html;

    @Override
    public int getCount() {
        return list.size();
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
    public int getItemViewType(int position) {

        // Type "0" maps to 0 and anything else to 1. A null type throws here, because equals is
        // called on it.
        return list.get(position).type.equals("0") ? 0 : 1;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_talentcomment_root, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Both kinds share one layout, so the view type only picks which markup is built.
        if (getItemViewType(position) == 0) {

            html = "<font color='" + ContextCompat.getColor(context, R.color.orang) + "'>" + list.get(position).rootName + "</font>：" + list.get(position).rootMes;
        } else {

            html = "<font color='" + ContextCompat.getColor(context, R.color.orang) + "'>" + list.get(position).commbrName + "</font> 回复 <font color='" + ContextCompat.getColor(context, R.color.orang) + "'>" + list.get(position).crimbrName + "</font>：" + list.get(position).sonMes;
        }


        // Html.fromHtml turns the font tags into colored spans before the text is set.
        viewHolder.tvComment.setText(Html.fromHtml(html));



        return view;
    }


    static class ViewHolder {
        TextView tvComment;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
