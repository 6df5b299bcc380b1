/*
 * Binds a list of commodity type beans to a RecyclerView, showing each type's name as the text of
 * a button inflated from item_articleclassify.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.taldevik.bean.BarteringLabelBean;
import com.taldevik.giftfly.R;

import java.util.List;

public class ArticleClassifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private List<BarteringLabelBean.ComTypesBean> list;
    private final LayoutInflater mLayoutInflater;
    public ArticleClassifyAdapter(Context context, List<BarteringLabelBean.ComTypesBean> list) {
        this.context=context;
        this.list=list;
        mLayoutInflater = LayoutInflater.from(context);

    }


    @Override
    public int getItemCount() {

        // Follows the list held by reference; the caller must notify the adapter after changing
        // it.
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns MyViewHolder, so this check always passes.
        if (holder instanceof MyViewHolder){
            ((MyViewHolder) holder).btn_class.setText(list.get(position).getName());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the RecyclerView adds the view itself
        // and the parent's layout params apply.
        View view = mLayoutInflater.inflate(R.layout.item_articleclassify, parent, false);
        return new MyViewHolder(view);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        Button btn_class;

        public MyViewHolder(View view) {
            super(view);
            btn_class= (Button) view.findViewById(R.id.btn_class);
        }
    }
}
