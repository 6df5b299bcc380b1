/*
 * Lists the tracking steps of a shipment as a vertical timeline, one row per entry showing its
 * text and time. Each row has an icon with line segments above, beside and below it. getView hides
 * segments so that the line starts at the first row and ends at the last. When logisticsType is 6,
 * the first row gets a larger icon and highlight colours, and every other row resets the icon and
 * colours because rows are recycled.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.bean.LogisticsBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.UiUtils;

import java.util.List;

public class LogisticsAdapter extends BaseAdapter {
    private Context context;
    private List<LogisticsBean.DataEntity> entities;
    /**
     * Only compared against 6, and only for the first row.
     */
    private int logisticsType;

    /**
     * Takes a raw List, but the elements are read as LogisticsBean.DataEntity in getView.
     */
    public LogisticsAdapter(Context context, List entities, int logisticsType) {
        this.context = context;
        this.entities = entities;
        this.logisticsType = logisticsType;
    }

    @Override
    public int getCount() {
        return entities.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // Inflating with the parent and false applies the row's layout params without
            // attaching the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_logistics, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // With a single entry all three segments are hidden, leaving only the icon; this branch
        // leaves the icon and colours untouched.
        if (entities.size() == 1) {
            holder.topLine.setVisibility(View.INVISIBLE);
            holder.middleLine.setVisibility(View.INVISIBLE);
            holder.bottomLine.setVisibility(View.INVISIBLE);
        } else {
            // Highlighted first row: a 15dp icon with a 3dp left margin, with only the middle
            // segment shown.
            if (position == 0 && 6 == logisticsType) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UiUtils.dpToPx(15), UiUtils.dpToPx(15));
                layoutParams.setMargins(UiUtils.dpToPx(3), 0, 0, 0);
                holder.icon.setLayoutParams(layoutParams);
                holder.icon.setBackgroundResource(R.mipmap.bot_or);
                holder.topLine.setVisibility(View.INVISIBLE);
                holder.middleLine.setVisibility(View.VISIBLE);
                holder.bottomLine.setVisibility(View.INVISIBLE);

                holder.description.setTextColor(context.getResources().getColor(R.color.btn_bg_yellow));
                holder.time.setTextColor(context.getResources().getColor(R.color.btn_bg_yellow));
            } else {
                // A view recycled from that first row gets item_logistics' own icon and colours
                // back.
                holder.icon.setLayoutParams(new LinearLayout.LayoutParams(UiUtils.dpToPx(12), UiUtils.dpToPx(12)));
                holder.icon.setBackgroundColor(0xFFE8504F);
                holder.description.setTextColor(0xFF333333);
                holder.time.setTextColor(0xFF999999);
                // Every segment starts visible and is then trimmed for the two ends.
                holder.topLine.setVisibility(View.VISIBLE);
                holder.middleLine.setVisibility(View.VISIBLE);
                holder.bottomLine.setVisibility(View.VISIBLE);
                // The last row hides the middle segment, e.g. position 2 of 3 entries. The
                // single-entry case is handled above, so this branch and the position 0 branch
                // never match the same row.
                if (entities.size() - 1 == position) {
                    holder.middleLine.setVisibility(View.INVISIBLE);
                } else if (position == 0) {
                    // The first row, when the type is not 6, gets the same segment pattern as the
                    // highlighted row but keeps the default icon and colours.
                    holder.topLine.setVisibility(View.INVISIBLE);
                    holder.middleLine.setVisibility(View.VISIBLE);
                    holder.bottomLine.setVisibility(View.INVISIBLE);

                }
            }
        }
        // getContext here is the entry's text field, not an Android Context.
        holder.description.setText(entities.get(position).getContext());
        holder.time.setText(entities.get(position).getTime());
        return convertView;
    }

    static class ViewHolder {
        View topLine;
        ImageView icon;
        View middleLine;
        View bottomLine;
        TextView description;
        TextView time;
        LinearLayout layout;

        ViewHolder(View view) {
            // ButterKnife fills the seven fields from view by id, using the matching ViewInjector.
            ButterKnife.inject(this, view);
        }
    }

}
