/*
 * Draws a vertical progress timeline in an AdapterView, one row per progress entry, with an icon,
 * three line segments, a description and a time. Each holder records the look its row had when
 * inflated, and getView first restores that look, then styles the row by position. A lone entry
 * hides all three lines; the first row gets a smaller icon, a different drawable, yellow text and
 * only the middle line; the last row shows the top and bottom lines with the middle one hidden.
 * Description and time text are set for every row.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.bean.CheckProgressBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.UiUtils;

import java.util.List;

public class CheckProgressAdapter extends BaseAdapter {
    private Context context;
    private List<CheckProgressBean.JsonMapEntity.BaseListEntity> progressItems;

    public CheckProgressAdapter(Context context, List<CheckProgressBean.JsonMapEntity.BaseListEntity> progressItems) {
        super();
        this.context = context;
        this.progressItems = progressItems;

    }

    @Override
    public int getCount() {
        return progressItems.size();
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflating against the parent without attaching keeps the row's XML layout params; a
            // holder is built only for a newly inflated row.
            view = LayoutInflater.from(context).inflate(R.layout.item_logistics, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The defaults must be restored first because a recycled view may still carry first-row or
        // last-row styling from another position; without this, a reused first-row view would keep
        // its yellow text and small icon in the middle of the list.
        holder.icon.setLayoutParams(holder.defaultIconParams);
        holder.icon.setBackgroundDrawable(holder.defaultIconBackground);
        holder.lineTop.setVisibility(holder.defaultTopVisibility);
        holder.lineMiddle.setVisibility(holder.defaultMiddleVisibility);
        holder.lineBottom.setVisibility(holder.defaultBottomVisibility);
        holder.descText.setTextColor(holder.defaultDescColors);
        holder.timeText.setTextColor(holder.defaultTimeColors);
        // The single-entry test comes first, so a lone entry at index 0 gets no first-row styling.
        if (progressItems.size() == 1) {
            holder.lineTop.setVisibility(View.INVISIBLE);
            holder.lineMiddle.setVisibility(View.INVISIBLE);
            holder.lineBottom.setVisibility(View.INVISIBLE);
        } else if (i == 0) {
            // The icon becomes a square of UiUtils.dpToPx(15) on each side with a
            // UiUtils.dpToPx(3) left margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UiUtils.dpToPx(15), UiUtils.dpToPx(15));
            layoutParams.setMargins(UiUtils.dpToPx(3),0,0,0);
            holder.icon.setLayoutParams(layoutParams);
            holder.icon.setBackgroundResource(R.mipmap.bot_or);
            holder.lineTop.setVisibility(View.INVISIBLE);
            holder.lineMiddle.setVisibility(View.VISIBLE);
            holder.lineBottom.setVisibility(View.INVISIBLE);
            holder.descText.setTextColor(context.getResources().getColor(R.color.btn_bg_yellow));
            holder.timeText.setTextColor(context.getResources().getColor(R.color.btn_bg_yellow));
        } else if (progressItems.size() - 1 == i) {
            holder.lineTop.setVisibility(View.VISIBLE);
            holder.lineMiddle.setVisibility(View.INVISIBLE);
            holder.lineBottom.setVisibility(View.VISIBLE);
        }
        // Middle rows set no visibility, icon or colour in the branches above, so they show the
        // row's inflated defaults restored at the start of this method.
        holder.descText.setText(progressItems.get(i).getContext());
        holder.timeText.setText(progressItems.get(i).getTime());
        return view;
    }

    static class ViewHolder {
        View lineTop;
        ImageView icon;
        View lineMiddle;
        View lineBottom;
        TextView descText;
        TextView timeText;
        LinearLayout layout;
        /**
         * These fields hold values captured from the freshly inflated row and are used to undo
         * position-specific styling when the row is reused.
         */
        ViewGroup.LayoutParams defaultIconParams;
        Drawable defaultIconBackground;
        int defaultTopVisibility;
        int defaultMiddleVisibility;
        int defaultBottomVisibility;
        ColorStateList defaultDescColors;
        ColorStateList defaultTimeColors;

        /**
         * Injection must run first because the defaults are read from the injected views; they are
         * recorded once per inflated row.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
            defaultIconParams = icon.getLayoutParams();
            defaultIconBackground = icon.getBackground();
            defaultTopVisibility = lineTop.getVisibility();
            defaultMiddleVisibility = lineMiddle.getVisibility();
            defaultBottomVisibility = lineBottom.getVisibility();
            defaultDescColors = descText.getTextColors();
            defaultTimeColors = timeText.getTextColors();
        }
    }
}
