/*
 * Lists phone contacts in three row layouts chosen from each contact's registration and friend
 * flags. Registered non-friends get an add button, registered friends are shown plainly, and
 * unregistered contacts get an invite button. getItemViewType picks the kind, and getView inflates
 * or reuses the matching layout and holder. Adding marks the contact at once, sends the request on
 * a background thread and stores it in the preference list under "sqlb"; a failure undoes the mark
 * on the UI thread. Invites are handed to the InviteCall set by the caller.
 */
package com.taldevik.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.taldevik.bean.phoneContactsBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.hxchat.bean.ApplyMessageBean;
import com.taldevik.utils.SharedPreferencesUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;

public class PhoneContactsAdapter extends BaseAdapter {

    /**
     * Receives invite taps; it must be set through setInviteCall before any invite button is
     * tapped, because the click calls it directly.
     */
    private InviteCall inviteCall;

    public interface InviteCall{
         void Invite(int position);
    }

    /**
     * Used only after a successful add, to read and rewrite the stored request list.
     */
    private SharedPreferencesUtil preferences;

    public void setInviteCall(InviteCall inviteCall) {
        this.inviteCall = inviteCall;
    }

    private Context context;
    /**
     * Kept by reference, so changes to its beans show once notifyDataSetChanged runs.
     */
    private List<phoneContactsBean> contacts;

    public PhoneContactsAdapter(Context context, List<phoneContactsBean> contacts) {
        this.context = context;
        this.contacts = contacts;
        preferences = SharedPreferencesUtil.getInstance(context);
    }

    @Override
    public int getViewTypeCount() {
        // Matches the values 0, 1 and 2 from getItemViewType; ListView only passes back a
        // convertView of the same type, which is what lets getView cast its tag to that type's
        // holder.
        return 3;
    }

    @Override
    public int getCount() {
        return contacts.size();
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
    public int getItemViewType(int position) {

        // Example: isregister "1" with isfriend false gives 0 (add), "1" with true gives 1
        // (friend), and any other isregister gives 2 (invite) whatever isfriend is.
        return (contacts.get(position).isregister.equals("1") && !contacts.get(position).isfriend) ?
                0 : (contacts.get(position).isregister.equals("1") && contacts.get(position).isfriend) ? 1 : 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Each branch inflates its own layout only when there is no view to reuse, and keeps the
        // holder as the view's tag.
        if (getItemViewType(position) == 0) {
            ViewHolder0 holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_phonecontacts_addfriend, parent, false);
                holder = new ViewHolder0(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder0) convertView.getTag();
            }
            holder.phoneName.setText("" + contacts.get(position).phoneName);
            // A null nickname becomes empty, leaving only the fixed prefix in the label.
            String name = contacts.get(position).usernick == null ? "" : contacts.get(position).usernick;
            holder.giftflyName.setText("礼物飞:" + name);
            GiftApp.getOrCreateInstance().loadImage(contacts.get(position).avater, holder.avatar);

            // An empty or null isADDsign means no request has gone out from this list, so the
            // button is live; any other value gives the sent state.
            if (TextUtils.isEmpty(contacts.get(position).isADDsign)) {
                holder.state.setText("添加");
                holder.state.setSelected(false);
                holder.state.setEnabled(true);

                // A fresh listener is set on every bind in this branch, replacing whatever a
                // reused view carried.
                holder.state.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bean is fetched at tap time and captured as final, so the worker
                        // thread and the failure callback change the same object.
                        final phoneContactsBean contact = contacts.get(position);
                        Log.d("PhoneContactsAdapter", "加好友:" + contact.usernick);
                        // Marking first lets the notify rebind this row as sent. If addContact
                        // throws, the mark is taken back and the row can be tapped again.
                        contact.isADDsign = "yes";
                        PhoneContactsAdapter.this.notifyDataSetChanged();
                        // addContact waits on the chat server, so it runs off the UI thread and
                        // its outcome is handled back on it.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // A HyphenateException here skips the bookkeeping below, so
                                    // only requests that addContact returned from are stored.
                                    EMClient.getInstance().contactManager().addContact(contact.phoneID, "老铁加个好友呗");
                                    // replace any stored request for the same contact with the new one
                                    List<ApplyMessageBean> applys = preferences.getApplyMessages("sqlb");
                                    // Time of sending, in yyyy-MM-dd HH:mm:ss form.
                                    String time =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());
                                    ApplyMessageBean bean = new ApplyMessageBean(contact.phoneID, contact.usernick,0,0,time);
                                    // Iterator.remove avoids ConcurrentModificationException while
                                    // looping; every entry equal to the new bean by
                                    // ApplyMessageBean.equals is dropped.
                                    for (Iterator<ApplyMessageBean> mi = applys.iterator(); mi.hasNext();) {
                                        ApplyMessageBean temp = mi.next();
                                        if(bean.equals(temp)){
                                            mi.remove();
                                            Log.d("PhoneContactsAdapter", "集合中已经存在这个对象了");
                                        }
                                    }
                                    applys.add(bean);
                                    Log.d("PhoneContactsAdapter", "后集合数" + applys.size());
                                    // The whole list is written back under the same key, with the
                                    // new bean last.
                                    preferences.putList("sqlb", applys);
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                    ((Activity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            contact.isADDsign = null;
                                            PhoneContactsAdapter.this.notifyDataSetChanged();
                                            Toast.makeText(context, "添加好友失败", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        }).start();

                    }
                });
            } else {
                // Already sent: shown selected and disabled so no second request starts from this
                // row.
                holder.state.setText("已发送");
                holder.state.setSelected(true);
                holder.state.setEnabled(false);
            }
        } else if (getItemViewType(position) == 1) {
            // Friends get name, nickname and avatar only; the state view keeps whatever the layout
            // gives it.
            ViewHolder1 holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_phonecontacts_yes, parent, false);
                holder = new ViewHolder1(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder1) convertView.getTag();
            }
            holder.phoneName.setText("" + contacts.get(position).phoneName);
            String name = contacts.get(position).usernick == null ? "" : contacts.get(position).usernick;
            holder.giftflyName.setText("礼物飞:" + name);
            GiftApp.getOrCreateInstance().loadImage(contacts.get(position).avater, holder.avatar);


        } else  if(getItemViewType(position) == 2){
            ViewHolder2 holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_phonecontacts_invite, parent, false);
                holder = new ViewHolder2(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder2) convertView.getTag();
            }
            holder.phoneName.setText("" + contacts.get(position).phoneName);
            String name = contacts.get(position).usernick == null ? "" : contacts.get(position).usernick;
            holder.giftflyName.setText("礼物飞:" + name);
            // Unregistered contacts always show the fixed placeholder avatar instead of loading
            // avater.
            holder.avatar.setImageResource(R.drawable.img_def_bgs);

            // isINVITEsign is only read here; a non-empty value set elsewhere turns the row into
            // the invited state.
            if (TextUtils.isEmpty(contacts.get(position).isINVITEsign)) {
                holder.state.setText("邀请注册");
                holder.state.setSelected(false);
                holder.state.setEnabled(true);

                holder.state.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the row position, so the callback must index the same list this
                        // adapter shows.
                        inviteCall.Invite(position);
                    }
                });
            } else {
                holder.state.setText("已邀请");
                holder.state.setSelected(true);
                holder.state.setEnabled(false);
            }
        }


        return convertView;
    }

    /**
     * Fields are filled by ButterKnife.inject from the row; all three holders have the same fields
     * but bind to different layouts.
     */
    static class ViewHolder0 {
        ImageView avatar;
        TextView phoneName;
        TextView giftflyName;
        TextView state;

        ViewHolder0(View view) {
            ButterKnife.inject(this, view);
        }
    }

    static class ViewHolder1 {
        ImageView avatar;
        TextView phoneName;
        TextView giftflyName;
        TextView state;

        ViewHolder1(View view) {
            ButterKnife.inject(this, view);
        }
    }

    static class ViewHolder2 {
        ImageView avatar;
        TextView phoneName;
        TextView giftflyName;
        TextView state;

        ViewHolder2(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
