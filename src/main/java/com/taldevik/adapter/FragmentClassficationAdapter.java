/*
 * Lists parent categories, showing an image and name per row. A row whose bean has isUnfold set
 * hides the name, shows its title, a shade and a grid of sonList children. Tapping the title only
 * passes the position to the ItemTitelEvent listener; this adapter never changes isUnfold or
 * sonList itself, since those come from the beans and setSonList. Tapping a child in the grid
 * opens GoodsItem with that child's id and typeName.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.activity.GoodsItem;
import com.taldevik.bean.ClassficationBean;
import com.taldevik.bean.ClassficationChildBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.ui.GridViewForListView;

import java.util.List;

/**
 *分类界面
 */
public class FragmentClassficationAdapter extends BaseAdapter{
    /**
     * Must be set before any title tap, because the click handler calls it without a null check.
     */
    private ItemTitelEvent itemTitelEvent;

    private Context context;
    private List<ClassficationBean.ParentsListBean> parentList;
    /**
     * A single child list shared by every expanded row, so two expanded rows would show the same
     * children.
     */
    private List<ClassficationChildBean.SonsListBean> sonList;

    public FragmentClassficationAdapter(Context context, List<ClassficationBean.ParentsListBean> parentList) {
        this.context = context;
        this.parentList = parentList;
    }

    public void setItemTitelEvent(ItemTitelEvent itemTitelEvent) {
        this.itemTitelEvent = itemTitelEvent;
    }

    public void setSonList(List<ClassficationChildBean.SonsListBean> sonList) {
        this.sonList = sonList;
    }

    @Override
    public int getCount() {
        return parentList.size();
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

        ViewHolder viewHolder;

        if (convertView == null) {
            // Inflated with attachToRoot false so the list view keeps control of adding the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.classfication_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        GiftApp.getOrCreateInstance().loadImage(parentList.get(position).getTypePic(), viewHolder.imgItembg);
        viewHolder.itemName.setText(parentList.get(position).getTypeName());

        // A new listener per bind captures the row's final position.
        viewHolder.tvUnfoldtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemTitelEvent.ItemTitelClick(position);
            }
        });


        if (parentList.get(position).isUnfold){
            viewHolder.itemName.setVisibility(View.GONE);
            viewHolder.layoutRoot2.setVisibility(View.VISIBLE);
            viewHolder.tvUnfoldtitle.setText(parentList.get(position).getTypeName());
            // A new child adapter is made on each bind of an expanded row, so changes to sonList
            // show up on the next notify.
            ClassficationChildAdapter classficationChildAdapter = new ClassficationChildAdapter(context, sonList);
            viewHolder.itemGridview.setAdapter(classficationChildAdapter);
            viewHolder.tvShade.setVisibility(View.VISIBLE);
        }else{
            // Every visibility is reset in the collapsed branch because a recycled view may come
            // from an expanded row.
            viewHolder.itemName.setVisibility(View.VISIBLE);
            viewHolder.layoutRoot2.setVisibility(View.GONE);
            viewHolder.tvShade.setVisibility(View.GONE);
        }

        /**
         * 子级列表点击事件
         */
        viewHolder.itemGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, GoodsItem.class);
                intent.putExtra("id",sonList.get(position).getId());
                Log.i("ids",sonList.get(position).getId()+"");
                intent.putExtra("name",sonList.get(position).getTypeName());
                context.startActivity(intent);

            }
        });

        return convertView;
    }

    static class ViewHolder{
        ImageView imgItembg;
        TextView itemName;
        TextView tvUnfoldtitle;
        GridViewForListView itemGridview;
        LinearLayout layoutRoot2;
        TextView tvShade;

        /**
         * ButterKnife.inject fills the six fields through the generated ViewInjector for this
         * class.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Callback to the host for a tap on an expanded row's title, given the row position.
     */
    public interface ItemTitelEvent{
        void ItemTitelClick(int position);
    }

}
