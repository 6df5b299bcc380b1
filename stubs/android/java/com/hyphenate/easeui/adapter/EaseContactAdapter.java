/*
 * Renders each row through a ViewHolder cached in the view's tag and shows the header only when a
 * non-empty initial differs from the previous row's. getSections rebuilds both SparseIntArray
 * maps, so it must run before getPositionForSection or getSectionForPosition. An unknown section
 * or position then maps to 0, SparseIntArray's default.
 */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.domain.EaseUser;
import com.taldevik.giftfly.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the EaseUI kit's EaseContactAdapter (the kit is not served): rows of contacts,
 * sorted by the caller, with avatar, nick (or username) and a letter header over the first row
 * of each initial letter. As a SectionIndexer it lets EaseSidebar jump to a letter.
 * The row layout needs the ids avatar, name and header.
 */
public class EaseContactAdapter extends ArrayAdapter<EaseUser> implements SectionIndexer {

    private LayoutInflater layoutInflater;
    private int res;
    private SparseIntArray positionOfSection;
    private SparseIntArray sectionOfPosition;

    public EaseContactAdapter(Context context, int resource, List<EaseUser> objects) {
        super(context, resource, objects);
        this.res = resource;
        layoutInflater = LayoutInflater.from(context);
    }

    private static class ViewHolder {
        ImageView avatar;
        TextView nameView;
        TextView headerView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(res, parent, false);
            holder = new ViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.headerView = (TextView) convertView.findViewById(R.id.header);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        EaseUser user = getItem(position);
        String header = user.getInitialLetter();
        if (!TextUtils.isEmpty(header)
                && (position == 0 || !header.equals(getItem(position - 1).getInitialLetter()))) {
            holder.headerView.setVisibility(View.VISIBLE);
            holder.headerView.setText(header);
        } else {
            holder.headerView.setVisibility(View.GONE);
        }

        holder.nameView.setText(user.getNick() != null ? user.getNick() : user.getUsername());
        if (TextUtils.isEmpty(user.getAvatar())) {
            holder.avatar.setImageResource(R.drawable.ease_default_avatar);
        } else {
            Glide.with(getContext()).load(user.getAvatar()).placeholder(R.drawable.ease_default_avatar).into(holder.avatar);
        }
        return convertView;
    }

    /**
     * The initial letters in list order; each is a section starting at its first row.
     */
    @Override
    public Object[] getSections() {
        positionOfSection = new SparseIntArray();
        sectionOfPosition = new SparseIntArray();
        List<String> letters = new ArrayList<String>();
        for (int i = 0; i < getCount(); i++) {
            String letter = getItem(i).getInitialLetter();
            if (letters.isEmpty() || !letters.get(letters.size() - 1).equals(letter)) {
                letters.add(letter);
                positionOfSection.put(letters.size() - 1, i);
            }
            sectionOfPosition.put(i, letters.size() - 1);
        }
        return letters.toArray(new String[letters.size()]);
    }

    @Override
    public int getPositionForSection(int section) {
        return positionOfSection.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return sectionOfPosition.get(position);
    }
}
