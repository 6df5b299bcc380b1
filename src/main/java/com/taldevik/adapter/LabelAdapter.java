/*
 * Shows a set of label buttons that the user toggles on and off. The selection lives in each
 * bean's label flag, so it survives view recycling. getView paints each button with a red outline
 * when it is selected and plain when it is not. Each tap flips the flag and repaints the button at
 * once. It then sends the handler a message with what 10, whose obj is the list of currently
 * selected beans built by getSelectedLabels.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.taldevik.bean.LabelLoveBean;
import com.taldevik.giftfly.R;

import java.util.ArrayList;
import java.util.List;

public class LabelAdapter extends BaseAdapter {
    Context context;
    List<LabelLoveBean.BaseListBean> labels;
    /**
     * Receives a selection message on every tap, so it must be non-null before the first button is
     * pressed.
     */
    Handler handler;
    LayoutInflater inflater;
    public LabelAdapter(Context context, List<LabelLoveBean.BaseListBean> labels, Handler handler) {
        this.context=context;
        this.labels=labels;
        this.handler=handler;
        inflater=LayoutInflater.from(context);
    }
    /**
     * Filters labels by isLabel and keeps list order. It returns a new list on each call, which is
     * empty when nothing is selected; the beans themselves are the same objects held by the
     * adapter.
     */
    public List<LabelLoveBean.BaseListBean> getSelectedLabels() {
        List<LabelLoveBean.BaseListBean> selectedLabels = new ArrayList<>();
        for (int i = 0; i < labels.size(); i++) {
            LabelLoveBean.BaseListBean bean = labels.get(i);
            if (bean.isLabel()) {
                bean.setId(bean.getId());
                selectedLabels.add(bean);
            }
        }
        return selectedLabels;
    }
    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int i) {
        return labels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Declared final so the click listener below can repaint this holder's button.
        final ViewHolde viewHolder;
        if (view==null){
            viewHolder=new ViewHolde();
            view=inflater.inflate(R.layout.item_labellove,null);
            viewHolder.label= (Button) view.findViewById(R.id.bt_label);
            view.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolde) view.getTag();
        }
        viewHolder.label.setText(labels.get(position).getName());
        // Both branches set the style because a recycled button keeps whatever style its previous
        // row gave it.
        if (labels.get(position).isLabel()) {
            viewHolder.label.setBackgroundResource(R.drawable.solid_white_stroke_red);
            viewHolder.label.setTextColor(context.getResources().getColor(R.color.red4));
        } else {
            viewHolder.label.setBackgroundResource(R.drawable.bg_label);
            viewHolder.label.setTextColor(context.getResources().getColor(R.color.shihei));
        }
        // A new listener is set on every bind, so a recycled button always acts on its current
        // position.
        viewHolder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag, then applies the same styling as the bind branches above so the
                // display and the flag agree.
                if (!labels.get(position).isLabel()) {
                    labels.get(position).setLabel(true);
                    viewHolder.label.setBackgroundResource(R.drawable.solid_white_stroke_red);
                    viewHolder.label.setTextColor(context.getResources().getColor(R.color.red4));
                } else {
                    labels.get(position).setLabel(false);
                    viewHolder.label.setBackgroundResource(R.drawable.bg_label);
                    viewHolder.label.setTextColor(context.getResources().getColor(R.color.shihei));
                }
                // The message carries the full current selection rather than only the label that
                // changed.
                handler.sendMessage(handler.obtainMessage(10, getSelectedLabels()));
            }
        });

        return view;
    }
    class ViewHolde{
        Button  label;
    }
}
