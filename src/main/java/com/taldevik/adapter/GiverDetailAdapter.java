/*
 * Lists gift records, each with an image, recipient, gift name and quantity, and optionally a
 * checkbox per row for multi-select. A position-to-checked map is seeded false for every position
 * at construction. getView restores each row's checkbox from that map, and the checkbox listener
 * updates it. After each change the listener tells the Handler whether all rows are checked
 * (message 1) or not (message 0).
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

import com.taldevik.bean.GiverDetailBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.HashMap;
import java.util.List;

public class GiverDetailAdapter extends BaseAdapter {
    private Context                 context;//上下文
    private List<GiverDetailBean.JsonMapEntity.GiftListEntity> giftList;//礼品的集合
    private boolean                 showCheckBox;
    private Handler                 handler;
    /**
     * Keyed by list position rather than by gift, so entries line up with rows only while the list
     * keeps the order and size it had at construction.
     */
    private HashMap<Integer, Boolean> checkedStates;//checkbox的选中状态


    public GiverDetailAdapter(Context context, List giftList, boolean showCheckBox, Handler handler) {
        this.context = context;
        this.giftList = giftList;
        this.showCheckBox = showCheckBox;
        this.handler = handler;
        checkedStates = new HashMap<>();
        if (giftList != null && giftList.size() != 0) {
            initCheckedStates();
        }
    }

    private void initCheckedStates() {
        for (int i = 0; i < giftList.size(); i++) {
            getCheckedStates().put(i, false);
        }
    }

    public HashMap<Integer, Boolean> getCheckedStates() {
        return checkedStates;
    }

    @Override
    public int getCount() {
        return giftList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_receivedetailadapter, parent, false);
            holder = new ViewHolder(convertView);
            // Visibility is set only when a row is first inflated. Because showCheckBox is fixed
            // for the adapter, reused rows already carry the right setting.
            if (showCheckBox) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.rightImage.setVisibility(View.GONE);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GiftApp.getInstance().loadImage(giftList.get(position).getPic(), holder.giftPic);
        holder.giverName.setText("送给：" + giftList.get(position).getMbrName());
        holder.giftDesc.setText(giftList.get(position).getGiftName());
        holder.giftQuantity.setText("共" + giftList.get(position).getQuantity() + "件礼品");

        // A new listener replaces the one left on a reused row, so a change is recorded against
        // this position and not the position the row showed before.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkedStates.put(position, isChecked);
                // This is true if any row is unchecked. For example, states {0:true, 1:false} send
                // message 0, and all true sends message 1.
                if (checkedStates.values().contains(false)) {
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }
            }
        });
        // The listener is attached first, so restoring a state that differs from the box's current
        // one also fires it. That stores the same value again and posts the message again.
        holder.checkBox.setChecked(getCheckedStates().get(position));
        return convertView;
    }

    static class ViewHolder {
        CheckBox  checkBox;//前面的单选框
        ImageView giftPic;//礼品图片
        TextView  giverName;//送给的人姓名
        TextView  giftDesc;
        TextView  giftQuantity;//礼品数量
        ImageView rightImage;//右边的图标

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
