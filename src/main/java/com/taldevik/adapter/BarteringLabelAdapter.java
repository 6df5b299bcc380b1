/*
 * Shows bartering type labels as buttons with single selection. The selected label, marked by its
 * isLabel flag, gets a white background with a red stroke and red text, and every other label gets
 * the default background and text colour. A tap clears the flag on all labels, sets it on the
 * tapped one, sends the label's type id to the handler and redraws the list.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.taldevik.bean.BarteringLabelBean;
import com.taldevik.bean.isCheckedBean;
import com.taldevik.giftfly.R;

import java.util.ArrayList;
import java.util.List;

public class BarteringLabelAdapter extends BaseAdapter {
        Context context;
        List<BarteringLabelBean.ComTypesBean> labels;
        LayoutInflater inflater;
        Handler handler;
    public BarteringLabelAdapter(Context context, List<BarteringLabelBean.ComTypesBean> labels,Handler handler) {
        this.context = context;
        this.labels = labels;
        this.handler=handler;
        this.inflater=LayoutInflater.from(context);
        initCheckStates();
    }


    /**
     * Adds one false state per label; it runs from the constructor after the field initializer
     * below has already created the list.
     */
    public  void initCheckStates(){
        for (int i=0;i<labels.size();i++){
            checkStates.add(new isCheckedBean(false));
        }

    }
    private List<isCheckedBean> checkStates = new ArrayList<>();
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolde holde;
        if(view==null){
            holde=new ViewHolde();
            view = inflater.inflate(R.layout.item_labellove, null);
            holde.button= (Button) view.findViewById(R.id.bt_label);
            view.setTag(holde);
        }else {
            holde = (ViewHolde) view.getTag();
        }
        holde.button.setText(labels.get(i).getName());
        // Both branches set the background and the text colour, so a recycled button never keeps
        // another label's look.
        if(labels.get(i).isLabel()){
            holde.button.setBackgroundResource(R.drawable.solid_white_stroke_red);
            holde.button.setTextColor(context.getResources().getColor(R.color.red4));
        }else {
            holde.button.setBackgroundResource(R.drawable.bg_label);
            holde.button.setTextColor(context.getResources().getColor(R.color.shihei));
        }
        holde.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting the tapped one keeps at most one label
                // selected.
                for(BarteringLabelBean.ComTypesBean bean:labels){
                    bean.setLabel(false);
                }
                labels.get(i).setLabel(true);
                // The message's what is 10 and its obj is the tapped label's type id.
                handler.sendMessage(handler.obtainMessage(10,labels.get(i).getTypeid()));
                // Redraws all rows so the previously selected button loses its highlight.
                notifyDataSetChanged();
            }
        });
        return view;
    }
    class ViewHolde{
        Button button;
    }
}
