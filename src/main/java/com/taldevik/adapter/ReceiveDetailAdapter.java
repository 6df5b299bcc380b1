/*
 * Lists received gifts, optionally with a check box per row, and tracks which rows are checked in
 * a map keyed by position. The constructor fills the map with false for every gift. Each check
 * change updates the map and sends the Handler message 1 when every row is checked, or 0
 * otherwise. getCheckedStates exposes the map so the owner can read or set the selection.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.bean.receiveDetailBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.HashMap;
import java.util.List;

public class ReceiveDetailAdapter extends BaseAdapter {

    private Context context;
    private List<receiveDetailBean.JsonMapEntity.GiftListEntity> gifts;
    /**
     * Fixed per adapter; decides at inflate time whether the check box replaces the right icon.
     */
    private boolean selectable;//是否可以选择
    private Handler handler;
    /**
     * Maps position to checked flag; getView reads it for each row, so it needs an entry for every
     * position.
     */
    private HashMap<Integer, Boolean> checkedStates;

    public ReceiveDetailAdapter(Context context, List gifts, boolean selectable, Handler handler) {
        this.context = context;
        this.gifts = gifts;
        this.selectable = selectable;
        this.handler = handler;
        checkedStates = new HashMap<>();
        // With a null or empty list the map stays empty.
        if(gifts != null && gifts.size() != 0){
            initCheckedStates();
        }
    }

    private void initCheckedStates(){
        for(int i = 0; i < gifts.size(); i++){
            getCheckedStates().put(i, false);
        }
    }

    /**
     * Returns the field itself, so the caller's changes show on the next getView.
     */
    public HashMap<Integer, Boolean> getCheckedStates() {
        return checkedStates;
    }

    @Override
    public int getCount() {
        return gifts.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_receivedetailadapter, parent, false);
            holder = new ViewHolder(convertView);
            // Visibility is only changed here; when not selectable the layout's own settings stay.
            if (selectable){
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.rightIcon.setVisibility(View.GONE);
            }

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        GiftApp.getInstance().loadImage(gifts.get(position).getPic(), holder.giftPic);
        holder.giverName.setText("来自：" + gifts.get(position).getMbrName());
        holder.giftDes.setText(gifts.get(position).getGiftName());
        holder.quantity.setText("共" + gifts.get(position).getQuantity() + "件礼品");

        // The listener is replaced before setChecked below, so that call reaches this row's
        // listener, not the previous row's; if it changes the box it puts the same value back and
        // still sends a message.
        holder.checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    ReceiveDetailAdapter.this.checkedStates.put(position, isChecked);
                    // Example: {0=true, 1=false} sends 0, while {0=true, 1=true} sends 1.
                    if (ReceiveDetailAdapter.this.checkedStates.values().contains(false)) {//checkedState集合中只要有一个为false
                        handler.sendEmptyMessage(0);
                    } else {
                        handler.sendEmptyMessage(1);//全选
                    }
            }
        });

        // Restores this position's state, since a recycled check box still shows the previous
        // row's.
        holder.checkBox.setChecked(getCheckedStates().get(position));

        return convertView;
    }



    static class ViewHolder {
        CheckBox checkBox;
        ImageView giftPic;
        TextView giverName;
        TextView giftDes;
        TextView quantity;
        ImageView rightIcon;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
