/*
 * Shows cart items in a RecyclerView, one row per entry of the supplied list, each row displaying
 * only the item's detail name. Rows are inflated once per view holder and rebound as they scroll,
 * and the row count is the list's size when it is asked for.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldevik.bean.ShoppingCarBean;
import com.taldevik.giftfly.R;

import java.util.List;

public class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {

    private Context mContext;
    private List<String> mDatas;

    private LayoutInflater inflater;

    /**
     * Held by reference, so getItemCount and onBindViewHolder both read whatever the list holds at
     * that moment.
     */
    List<ShoppingCarBean.CarList> carLists;

    public MyRecyclerAdapter(Context mContext, List<ShoppingCarBean.CarList> carLists) {
        this.mContext = mContext;
        this.carLists = carLists;
        inflater=LayoutInflater.from(this.mContext);
    }


    @Override
    public int getItemCount() {
        return carLists.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv_shopping_title.setText(this.carLists.get(position)
                .getGiDetailName());
        Log.i("ss",getItemCount()+"");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the parent's layout params apply, while
        // RecyclerView itself attaches the row.
        View view = inflater.inflate(R.layout.item_shoppincar,parent,false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_shopping_title;

        public MyViewHolder(View view) {
            super(view);
            tv_shopping_title = (TextView) view.findViewById(R.id.tv_shopping_title);
        }
    }
}
