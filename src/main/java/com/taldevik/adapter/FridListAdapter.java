/*
 * Shows a list of friends as rows with a circular avatar, a display name and a partly masked phone
 * number. getView inflates a row only when no recycled view is given, and otherwise reuses the
 * ViewHolder stored in the view's tag. Each row is read by position from the list passed to the
 * constructor.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevik.bean.FriendList;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

public class FridListAdapter extends BaseAdapter {
    private Context context;
    private List<FriendList.JsonMapEntity.FriendsEntity> friends;

    /**
     * The list parameter is raw and is assigned without a check to the typed field, so its
     * elements are only cast to FriendsEntity when getView reads them.
     */
    public FridListAdapter(Context context, List friends) {
        this.context = context;
        this.friends = friends;
    }

    @Override
    public int getCount() {
        return friends.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a newly inflated row runs findViewById. The holder is kept as the view tag, so a
        // recycled row skips the lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Passing parent with false takes the layout params from the parent without attaching
            // the view, since the list attaches the returned view itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.fridlist_item, parent, false);
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            viewHolder.nick = (TextView) convertView.findViewById(R.id.tv_nick);
            viewHolder.account = (TextView) convertView.findViewById(R.id.tv_account);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        GiftApp.getInstance().loadImageWithMode(context, friends.get(position).getPic(), viewHolder.avatar, GiftApp.MODE_CIRCLE);

        // A null or empty member name falls back to the mobile number, so the nick line is never
        // left blank.
        if (friends.get(position).getMbrName() != null && !friends.get(position).getMbrName().equals("")) {
            viewHolder.nick.setText(friends.get(position).getMbrName());
        } else {
            viewHolder.nick.setText(friends.get(position).getMobile());
        }

        // replace(3, 7) swaps the characters at indexes 3 to 6 for four asterisks, e.g.
        // "12345678901" becomes "123****8901".
        StringBuilder builder = new StringBuilder(friends.get(position).getMobile()).replace(3, 7, "****");
        viewHolder.account.setText(builder);
        return convertView;
    }

    /**
     * Caches the three child views of one row so that rebinding a recycled row skips the lookups.
     */
    class ViewHolder {
        private ImageView avatar;
        private TextView nick;
        private TextView account;
    }

}
