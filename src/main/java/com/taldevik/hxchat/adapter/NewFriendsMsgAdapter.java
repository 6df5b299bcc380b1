/*
 * Binds each stored InviteMessage to a row showing avatar, name, reason and whether the request
 * concerns a friend or a group. The status decides whether the answer buttons appear. Tapping 同意
 * or 拒绝 calls answer, which shows a progress dialog and runs the matching EMClient call on a new
 * thread. It then moves the message to its answered status and writes that status through
 * InviteMessgeDao. Finally it returns to the UI thread to refresh the list or show the error.
 */
package com.taldevik.hxchat.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.hxchat.db.InviteMessgeDao;
import com.taldevik.hxchat.domain.InviteMessage;

import java.util.List;

/**
 * Rows of the stored friend and group requests (layout item_inform_is). Requests still waiting
 * for an answer get 同意 / 拒绝; the answer goes to the chat service and is stored.
 * The context must be an Activity.
 */
public class NewFriendsMsgAdapter extends ArrayAdapter<InviteMessage> {

    private Context context;
    /**
     * Used only to persist the new status after an answer. It goes through DemoDBManager, so it
     * writes to whichever account's database is current at that moment.
     */
    private InviteMessgeDao messgeDao;

    public NewFriendsMsgAdapter(Context context, int textViewResourceId, List<InviteMessage> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        messgeDao = new InviteMessgeDao(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_inform_is, parent, false);
        }
        ImageView imgAvatar = (ImageView) convertView.findViewById(R.id.img_avatar);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tvIsgroup = (TextView) convertView.findViewById(R.id.tv_isgroup);
        TextView tvReason = (TextView) convertView.findViewById(R.id.tv_reason);
        final TextView isyesno = (TextView) convertView.findViewById(R.id.isyesno);
        final TextView tvLine = (TextView) convertView.findViewById(R.id.tv_line);
        final LinearLayout layoutBottom = (LinearLayout) convertView.findViewById(R.id.layout_bottom);
        TextView tvNo = (TextView) convertView.findViewById(R.id.tv_no);
        TextView tvYes = (TextView) convertView.findViewById(R.id.tv_yes);

        // The row works on this same object, and answer changes its status in place. That is why
        // notifyDataSetChanged afterwards shows the new state without reloading from the database.
        final InviteMessage msg = getItem(position);
        GiftApp.getInstance().loadImageWithMode(context, msg.getAvatar(), imgAvatar, GiftApp.MODE_CIRCLE);
        // Falls back to the sender id when the nickname is null or empty.
        tvName.setText(TextUtils.isEmpty(msg.getNickname()) ? msg.getFrom() : msg.getNickname());
        tvReason.setText(msg.getReason());
        // A null group id marks a friend request. Any group request shows the group name instead.
        if (msg.getGroupId() == null) {
            tvIsgroup.setText("好友申请");
        } else {
            tvIsgroup.setText("群：" + msg.getGroupName());
        }

        InviteMessage.InviteMesageStatus status = msg.getStatus();
        // Only the three incoming, unanswered statuses count as pending. Every other status hides
        // the buttons and divider and shows statusText's label instead. Pending statuses fall to
        // its default branch, so their label is empty.
        boolean pending = status == InviteMessage.InviteMesageStatus.BEINVITEED
                || status == InviteMessage.InviteMesageStatus.BEAPPLYED
                || status == InviteMessage.InviteMesageStatus.GROUPINVITATION;
        tvLine.setVisibility(pending ? View.VISIBLE : View.GONE);
        layoutBottom.setVisibility(pending ? View.VISIBLE : View.GONE);
        isyesno.setText(statusText(status));

        // Listeners are set again on every bind because row views are recycled. Each one captures
        // this position's message, so a reused view never answers for its previous item.
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(msg, true);
            }
        });
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(msg, false);
            }
        });
        return convertView;
    }

    /**
     * Sorts the twelve answered statuses into four labels. The first two cover answers given here,
     * accepted or refused. The last two cover answers from the other side to this user's own
     * requests. Any other status gets an empty string.
     */
    private String statusText(InviteMessage.InviteMesageStatus status) {
        switch (status) {
            case TYHYSQ:
            case TYJQSQ:
            case TYQYQ:
                return "已同意";
            case JJHYSQ:
            case JJJQSQ:
            case JJQYQ:
                return "已拒绝";
            case SQ_YES:
            case QSQ_YES:
            case QYQ_YES:
                return "对方已同意";
            case SQ_NO:
            case QSQ_NO:
            case QYQ_NO:
                return "对方已拒绝";
            default:
                return "";
        }
    }

    /**
     * Accepts or refuses a pending request on a worker thread, then stores the new status.
     */
    private void answer(final InviteMessage msg, final boolean accept) {
        // The user cannot close the dialog by touching outside it while the call runs. Both the
        // success path and the failure path dismiss it.
        final ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage(accept ? "正在同意..." : "正在拒绝...");
        pd.setCanceledOnTouchOutside(false);
        pd.show();

        // The EMClient calls wait on the network, so they run off the UI thread. Results come back
        // through runOnUiThread, which is why the context must be an Activity.
        new Thread(new Runnable() {
            public void run() {
                try {
                    // The current status picks which service call fits the request kind. For a
                    // status that is not pending, no call is made and the unchanged status is
                    // written back.
                    if (msg.getStatus() == InviteMessage.InviteMesageStatus.BEINVITEED) {
                        if (accept) {
                            EMClient.getInstance().contactManager().acceptInvitation(msg.getFrom());
                            msg.setStatus(InviteMessage.InviteMesageStatus.TYHYSQ);
                        } else {
                            EMClient.getInstance().contactManager().declineInvitation(msg.getFrom());
                            msg.setStatus(InviteMessage.InviteMesageStatus.JJHYSQ);
                        }
                    } else if (msg.getStatus() == InviteMessage.InviteMesageStatus.BEAPPLYED) {
                        if (accept) {
                            // For a group application, the sender is the applicant and the call
                            // also needs the group.
                            EMClient.getInstance().groupManager().acceptApplication(msg.getFrom(), msg.getGroupId());
                            msg.setStatus(InviteMessage.InviteMesageStatus.TYJQSQ);
                        } else {
                            EMClient.getInstance().groupManager().declineApplication(msg.getFrom(), msg.getGroupId(), "");
                            msg.setStatus(InviteMessage.InviteMesageStatus.JJJQSQ);
                        }
                    } else if (msg.getStatus() == InviteMessage.InviteMesageStatus.GROUPINVITATION) {
                        if (accept) {
                            // For a group invitation, the call takes the group and the stored
                            // inviter rather than the sender.
                            EMClient.getInstance().groupManager().acceptInvitation(msg.getGroupId(), msg.getGroupInviter());
                            msg.setStatus(InviteMessage.InviteMesageStatus.TYQYQ);
                        } else {
                            EMClient.getInstance().groupManager().declineInvitation(msg.getGroupId(), msg.getGroupInviter(), "");
                            msg.setStatus(InviteMessage.InviteMesageStatus.JJQYQ);
                        }
                    }
                    // Reached only after the service call returned without throwing. The status is
                    // written as its enum ordinal, which is how DemoDBManager reads it back.
                    ContentValues values = new ContentValues();
                    values.put(InviteMessgeDao.COLUMN_NAME_STATUS, msg.getStatus().ordinal());
                    messgeDao.updateMessage(msg.getId(), values);
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            pd.dismiss();
                            // Rebinds the rows so this one hides its buttons and shows the new
                            // label.
                            notifyDataSetChanged();
                        }
                    });
                } catch (final Exception e) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            pd.dismiss();
                            // If the service call throws, setStatus is never reached and the row
                            // stays pending. The toast shows the exception's message after the
                            // failure prefix.
                            Toast.makeText(context, (accept ? "同意失败: " : "拒绝失败: ") + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
    }
}
