/*
 * Shows the notification list of friend requests, group applications and group invitations, and
 * picks one of three row layouts for each item from its InviteMessage status. getItemViewType
 * sorts statuses into a pending row with accept and refuse buttons, a result row with a colored
 * verdict, or a one-line text row, and onBindViewHolder fills the matching holder built by
 * onCreateViewHolder. A tap on accept or refuse runs the matching EMClient call on a new thread;
 * for friend requests it also reports to the server through postAcceptOrRefuse. It then rewrites
 * the message status in the list and in the InviteMessgeDao table, and updates the row on the UI
 * thread. The context passed in must be an Activity, because both handlers cast it to post back to
 * the UI thread.
 */
package com.taldevik.hxchat.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.hxchat.db.InviteMessgeDao;
import com.taldevik.hxchat.domain.InviteMessage;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.hyphenate.chat.EMClient;

import java.util.List;

/**
 *  通知适配器
 */
public class InformRcyclerAdapter extends RecyclerView.Adapter {

    private static final String TAG = "InformRcyclerAdapter";
    private Context context;
    /**
     * The adapter reads this list as given. The accept and refuse handlers change the status of
     * its elements in place, so a later bind of the same item picks a different layout.
     */
    private List<InviteMessage> list;
    /**
     * View type for pending incoming items that still show accept and refuse buttons.
     */
    private final int ISNOYES = 1;
    /**
     * View type for incoming requests that have already been answered, shown with a green or red
     * verdict.
     */
    private final int RESULT = 2;
    /**
     * View type for answers to the user's own requests, and the fallback for any status not listed
     * in getItemViewType.
     */
    private final int WHYITEM = 3;
    private final LayoutInflater inflater;
    private InviteMessgeDao messgeDao;
    /**
     * Fallback reason texts used when a message carries none, one for each request kind: friend
     * add, group apply and group invite.
     */
    private String defaultReasonAdd = "加个好友呗";
    private String defaultReasonApply = "想一起玩......";
    private String defaultReasonInvite = "一起来玩吧......";

    public InformRcyclerAdapter(Context context, List<InviteMessage> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        // Both click handlers use this DAO to save the new status after an accept or refuse.
        messgeDao = new InviteMessgeDao(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        InviteMessage message = list.get(position);
        // These three statuses are also the only ones that acceptInvitation and refuseInvitation
        // act on.
        if (message.getStatus() == InviteMessage.InviteMesageStatus.BEINVITEED
                || message.getStatus() == InviteMessage.InviteMesageStatus.BEAPPLYED
                || message.getStatus() == InviteMessage.InviteMesageStatus.GROUPINVITATION) {
            return ISNOYES;
        } else if (message.getStatus() == InviteMessage.InviteMesageStatus.TYHYSQ             //好友请求被同意
                || message.getStatus() == InviteMessage.InviteMesageStatus.JJHYSQ             //好友请求被拒绝
                || message.getStatus() == InviteMessage.InviteMesageStatus.TYJQSQ             //加群申请被同意
                || message.getStatus() == InviteMessage.InviteMesageStatus.JJJQSQ             //加群申请被拒绝
                || message.getStatus() == InviteMessage.InviteMesageStatus.TYQYQ              // 群邀请被同意
                || message.getStatus() == InviteMessage.InviteMesageStatus.JJQYQ) {           //群邀请被拒绝
            return RESULT;
        } else if (message.getStatus() == InviteMessage.InviteMesageStatus.SQ_YES         //对方同意你的好友申请
                || message.getStatus() == InviteMessage.InviteMesageStatus.SQ_NO          //对方拒绝你的好友申请
                || message.getStatus() == InviteMessage.InviteMesageStatus.QSQ_YES        //你的加群申请被同意
                || message.getStatus() == InviteMessage.InviteMesageStatus.QSQ_NO         // 你的加群申请被拒绝
                || message.getStatus() == InviteMessage.InviteMesageStatus.QYQ_YES        //你的群邀请被同意
                || message.getStatus() == InviteMessage.InviteMesageStatus.QYQ_NO) {      //你的群邀请被拒绝
            return WHYITEM;
        }
        // Any status outside the three groups also gets the text row, but none of the text-row
        // branches in onBindViewHolder sets its text.
        return WHYITEM;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The view type is computed again from the same status, so the casts below match the
        // holder that onCreateViewHolder built for that type. The button area and verdict are
        // reset first because a recycled holder may come from a row whose buttons a handler hid
        // and whose isyesno it filled.
        if (getItemViewType(position) == ISNOYES) {
            ((IsnoyesHolder)holder).tv_line.setVisibility(View.VISIBLE);
            ((IsnoyesHolder)holder).layout_bottom.setVisibility(View.VISIBLE);
            ((IsnoyesHolder)holder).isyesno.setText("");
            GiftApp.getInstance().loadImageWithMode(context,list.get(position).getAvatar(),
                    ((IsnoyesHolder)holder).img_avatar,GiftApp.MODE_CIRCLE);
            ((IsnoyesHolder)holder).tv_name.setText(list.get(position).getNickname());
            //记录单个item的多种状态
            // 请求添加为好友
            if (list.get(position).getStatus() == InviteMessage.InviteMesageStatus.BEINVITEED) {
                // For friend requests the group name field carries "userId-eggCount" (see
                // postAcceptOrRefuse). For example, "42-5" splits into ["42","5"] and the row
                // reads 送了5个鸟蛋. An empty value means no eggs were attached.
                String groups = list.get(position).getGroupName();
                if (TextUtils.isEmpty(groups)) {
                    ((IsnoyesHolder)holder).tv_isgroup.setText("请求加你为好友");
                } else {
                    String[] msg = groups.split("-");
                    ((IsnoyesHolder)holder).tv_isgroup.setText("请求加你为好友：送了"+msg[1]+"个鸟蛋");
                }
                // Only a null reason falls back to defaultReasonAdd here; an empty reason is
                // displayed as empty.
                String reamson = list.get(position).getReason() == null ? defaultReasonAdd : list.get(position).getReason();
                ((IsnoyesHolder)holder).tv_reason.setText(reamson);
                // 申请加入群
            } else if (list.get(position).getStatus() == InviteMessage.InviteMesageStatus.BEAPPLYED) {
                ((IsnoyesHolder)holder).tv_isgroup.setText("申请加入群："+list.get(position).getGroupName());
                String reamson = list.get(position).getReason() == null ? defaultReasonApply : list.get(position).getReason();
                ((IsnoyesHolder)holder).tv_reason.setText(reamson);
                // 邀请你加入群
            } else if (list.get(position).getStatus() == InviteMessage.InviteMesageStatus.GROUPINVITATION) {
                ((IsnoyesHolder)holder).tv_isgroup.setText("邀请你加入群："+list.get(position).getGroupName());
                // In this branch both a null and an empty reason fall back to the default.
                String reamson = TextUtils.isEmpty(list.get(position).getReason()) ? defaultReasonInvite : list.get(position).getReason();
                ((IsnoyesHolder)holder).tv_reason.setText(reamson);
            }

            ((IsnoyesHolder)holder).tv_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is looked up in the list at tap time by the bound position. The
                    // same holder is passed so the handler can hide its buttons once it finishes.
                    refuseInvitation(list.get(position), holder);
                }
            });
            ((IsnoyesHolder)holder).tv_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    acceptInvitation(list.get(position), holder);
                }
            });
        } else if (getItemViewType(position) == RESULT) {
            // Result rows repeat the pending-row text for the same request kind and add a verdict:
            // 已同意 in R.color.greeny for the TY* statuses and 已拒绝 in R.color.red4 for the JJ*
            // statuses.
            GiftApp.getInstance().loadImageWithMode(context,list.get(position).getAvatar(),
                    ((ResultHolder)holder).avatar,GiftApp.MODE_CIRCLE);
            ((ResultHolder)holder).name.setText(list.get(position).getNickname());
            if (list.get(position).getStatus() == InviteMessage.InviteMesageStatus.TYHYSQ) {  // 好友请求被同意
                ((ResultHolder)holder).yes_no.setText("已同意");
                ((ResultHolder)holder).yes_no.setTextColor(ContextCompat.getColor(context, R.color.greeny));
                // This uses the same "userId-eggCount" parsing as the pending friend row, so an
                // accepted "42-5" request still shows 送了5个鸟蛋.
                String groups = list.get(position).getGroupName();
                if (TextUtils.isEmpty(groups)) {
                    ((ResultHolder)holder).isgroup.setText("请求加你为好友");
                } else {
                    String[] msg = groups.split("-");
                    ((ResultHolder)holder).isgroup.setText("请求加你为好友：送了"+msg[1]+"个鸟蛋");
                }
                // Here both null and empty reasons fall back to the default.
                String reamson = TextUtils.isEmpty(list.get(position).getReason()) ? defaultReasonAdd : list.get(position).getReason();
                ((ResultHolder)holder).reason.setText(reamson);
            } else if (list.get(position).getStatus() == InviteMessage.InviteMesageStatus.JJHYSQ) {
                ((ResultHolder)holder).yes_no.setText("已拒绝");
                ((ResultHolder)holder).yes_no.setTextColor(ContextCompat.getColor(context, R.color.red4));
                String groups = list.get(position).getGroupName();
                if (TextUtils.isEmpty(groups)) {
                    ((ResultHolder)holder).isgroup.setText("请求加你为好友");
                } else {
                    String[] msg = groups.split("-");
                    ((ResultHolder)holder).isgroup.setText("请求加你为好友：送了"+msg[1]+"个鸟蛋");
                }
                String reamson = TextUtils.isEmpty(list.get(position).getReason()) ? defaultReasonAdd : list.get(position).getReason();
                ((ResultHolder)holder).reason.setText(reamson);
            } else if (list.get(position).getStatus() == InviteMessage.InviteMesageStatus.TYJQSQ) {  // 加群申请被同意
                ((ResultHolder)holder).yes_no.setText("已同意");
                ((ResultHolder)holder).yes_no.setTextColor(ContextCompat.getColor(context, R.color.greeny));
                ((ResultHolder)holder).isgroup.setText("申请加入群："+list.get(position).getGroupName());
                String reamson = TextUtils.isEmpty(list.get(position).getReason()) ? defaultReasonApply : list.get(position).getReason();
                ((ResultHolder)holder).reason.setText(reamson);
            } else if (list.get(position).getStatus() == InviteMessage.InviteMesageStatus.JJJQSQ ) { // 加群申请被拒绝
                ((ResultHolder)holder).yes_no.setText("已拒绝");
                ((ResultHolder)holder).yes_no.setTextColor(ContextCompat.getColor(context, R.color.red4));
                ((ResultHolder)holder).isgroup.setText("申请加入群："+list.get(position).getGroupName());
                String reamson = TextUtils.isEmpty(list.get(position).getReason()) ? defaultReasonApply : list.get(position).getReason();
                ((ResultHolder)holder).reason.setText(reamson);
            } else if (list.get(position).getStatus() == InviteMessage.InviteMesageStatus.TYQYQ) {  // 群邀请被同意
                ((ResultHolder)holder).yes_no.setText("已同意");
                ((ResultHolder)holder).yes_no.setTextColor(ContextCompat.getColor(context, R.color.greeny));
                ((ResultHolder)holder).isgroup.setText("邀请你加入群："+list.get(position).getGroupName());
                String reamson = TextUtils.isEmpty(list.get(position).getReason()) ? defaultReasonInvite : list.get(position).getReason();
                ((ResultHolder)holder).reason.setText(reamson);
                // 群邀请被拒绝
            } else if (list.get(position).getStatus() == InviteMessage.InviteMesageStatus.JJQYQ) {
                ((ResultHolder)holder).yes_no.setText("已拒绝");
                ((ResultHolder)holder).yes_no.setTextColor(ContextCompat.getColor(context, R.color.red4));
                ((ResultHolder)holder).isgroup.setText("邀请你加入群："+list.get(position).getGroupName());
                String reamson = TextUtils.isEmpty(list.get(position).getReason()) ? defaultReasonInvite : list.get(position).getReason();
                ((ResultHolder)holder).reason.setText(reamson);
            }
        } else {
            // Text rows describe answers to the user's own requests. Group application results
            // show getFrom() as the group name, while invitation results use getGroupName().
            if (list.get(position).getStatus() == InviteMessage.InviteMesageStatus.SQ_YES) {  //对方同意你的好友申请
                ((TextHolder)holder).textView.setText(list.get(position).getNickname()+"：同意加你为好友");
            } else if (list.get(position).getStatus() == InviteMessage.InviteMesageStatus.SQ_NO) { // 对方拒绝你的好友申请
                ((TextHolder)holder).textView.setText(list.get(position).getNickname()+"：拒绝加你为好友");
            } else if (list.get(position).getStatus() == InviteMessage.InviteMesageStatus.QSQ_YES) { // 你的加群申请被同意
                ((TextHolder)holder).textView.setText("申请加群成功，群名称："+list.get(position).getFrom());
            } else if (list.get(position).getStatus() == InviteMessage.InviteMesageStatus.QSQ_NO) {  // 你的加群申请被拒绝
                ((TextHolder)holder).textView.setText("申请加群失败，群名称："+list.get(position).getFrom());
            } else if (list.get(position).getStatus() == InviteMessage.InviteMesageStatus.QYQ_YES) {  // 你的群邀请被同意
                ((TextHolder)holder).textView.setText(list.get(position).getNickname()+"同意你的邀请，加入群："+list.get(position).getGroupName());
            } else if (list.get(position).getStatus() == InviteMessage.InviteMesageStatus.QYQ_NO) {  // 你的群邀请被拒绝
                ((TextHolder)holder).textView.setText(list.get(position).getNickname()+"拒绝了你的邀请，未加入群："+list.get(position).getGroupName());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps view type to layout: ISNOYES to item_inform_is, RESULT to item_inform_no_yes, and
        // every other type, WHYITEM included, to item_inform_text.
        return viewType == ISNOYES ? new IsnoyesHolder(inflater.inflate(R.layout.item_inform_is,parent,false))
                : viewType == RESULT ? new ResultHolder(inflater.inflate(R.layout.item_inform_no_yes,parent,false))
                : new TextHolder(inflater.inflate(R.layout.item_inform_text,parent,false));
    }

    /**
     * Holder for pending rows. layout_bottom holds the refuse (tv_no) and accept (tv_yes) views,
     * tv_line is hidden together with it, and isyesno shows the verdict once they are gone.
     */
    class IsnoyesHolder extends RecyclerView.ViewHolder {
        ImageView img_avatar;
        TextView tv_name;
        TextView tv_isgroup;
        TextView tv_reason;
        TextView tv_no;
        TextView tv_yes;
        TextView isyesno;
        TextView tv_line;
        LinearLayout layout_bottom;

        public IsnoyesHolder(View itemView) {
            super(itemView);
            img_avatar = (ImageView) itemView.findViewById(R.id.img_avatar);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_isgroup = (TextView) itemView.findViewById(R.id.tv_isgroup);
            tv_reason = (TextView) itemView.findViewById(R.id.tv_reason);
            tv_no = (TextView) itemView.findViewById(R.id.tv_no);
            tv_yes = (TextView) itemView.findViewById(R.id.tv_yes);
            isyesno = (TextView) itemView.findViewById(R.id.isyesno);
            tv_line = (TextView) itemView.findViewById(R.id.tv_line);
            layout_bottom = (LinearLayout) itemView.findViewById(R.id.layout_bottom);
        }
    }

    /**
     * Holder for answered incoming requests. It reuses the pending row's view ids and adds
     * tv_yes_no for the verdict.
     */
    class ResultHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView name;
        TextView isgroup;
        TextView reason;
        TextView yes_no;

        public ResultHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.img_avatar);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            isgroup = (TextView) itemView.findViewById(R.id.tv_isgroup);
            reason = (TextView) itemView.findViewById(R.id.tv_reason);
            yes_no = (TextView) itemView.findViewById(R.id.tv_yes_no);
        }
    }

    /**
     * Holder for the single-line text rows, which have only tv_des.
     */
    class TextHolder extends RecyclerView.ViewHolder {
        TextView textView ;

        public TextHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_des);
        }
    }

    /**
     * 将数据与服务器同步
     */
    private void postAcceptOrRefuse(InviteMessage msg,final String isaccept){
        // Only the part before the first dash, the requesting user's id, is sent; for "42-5" that
        // is "42", and the egg count is not sent.
        String str = msg.getGroupName(); //格式为：用户ID-鸟蛋数量
        // An empty group name means no eggs were attached, and the server is not contacted.
        if(!TextUtils.isEmpty(str) ){
            String[] msgs = str.split("-");
            String id = msgs[0];
            // isaccept is "1" from acceptInvitation and "0" from refuseInvitation. The reply is
            // only logged and never changes the message status or the row.
            ApiClient.INSTANCE.getData("id",id,"isaccept",isaccept,
                    "http://www.api.example/HRTLWF.APP/service/birdegg/acceptOrRefuse.do",new ApiClient.HttpCallBack() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String json) {
                            String str = JsonExplain.getString(json,"STATUS");
                            if(TextUtils.equals("SUCCESS ",str)){
                                Log.d(TAG, isaccept.equals("0")?"拒绝好友回退鸟蛋":"接受好友和鸟蛋");
                            }else {
                                Log.d(TAG,isaccept+"---"+"时出现了异常");
                            }
                        }

                        @Override
                        public void onFailure(String result) {

                        }
                    });
        }
    }

    /**
     * 接收好友，提示
     * @param msg
     * @param holder
     */
    private void acceptInvitation(final InviteMessage msg, final RecyclerView.ViewHolder holder) {
        // The dialog cannot be dismissed by touching outside it, so it stays until the worker
        // thread posts back and dismisses it.
        final ProgressDialog pd = new ProgressDialog(context);
        String str1 = context.getResources().getString(R.string.Are_agree_with);
        context.getResources().getString(R.string.Has_agreed_to);
        final String str3 = context.getResources().getString(R.string.Agree_with_failure);
        pd.setMessage(str1);
        pd.setCanceledOnTouchOutside(false);
        pd.show();

        // The SDK calls run off the UI thread, and each UI change afterwards goes through
        // runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Each branch calls the SDK before it changes the status. If the SDK throws,
                    // the status and the database row stay as they were and the catch block shows
                    // a toast.
                    if(msg.getStatus() == InviteMessage.InviteMesageStatus.BEINVITEED){
                        // Only friend requests notify the server, and this happens after the SDK
                        // call returns.
                        EMClient.getInstance().contactManager().acceptInvitation(msg.getFrom()); //同意好友申请
                        postAcceptOrRefuse(msg,"1");//向服务器请求参数同意好友
                        // setStatus changes the list element itself, so the next bind of this
                        // position uses the RESULT layout instead of the buttons.
                        msg.setStatus(InviteMessage.InviteMesageStatus.TYHYSQ);//同意好友请求
                    }else if(msg.getStatus() == InviteMessage.InviteMesageStatus.BEAPPLYED){
                        EMClient.getInstance().groupManager().acceptApplication(msg.getFrom(), msg.getGroupId());  //同意加群申请
                        msg.setStatus(InviteMessage.InviteMesageStatus.TYJQSQ);//同意加群申请
                    }else if(msg.getStatus() == InviteMessage.InviteMesageStatus.GROUPINVITATION){
                        EMClient.getInstance().groupManager().acceptInvitation(msg.getGroupId(),msg.getGroupInviter());//同意加群邀请
                        msg.setStatus(InviteMessage.InviteMesageStatus.TYQYQ);//同意加群邀请
                    }
                    // The status is stored by its enum ordinal, so reordering InviteMesageStatus
                    // would change the meaning of rows already saved. If no branch matched, the
                    // unchanged status is written back.
                    ContentValues values = new ContentValues();
                    values.put("status", msg.getStatus().ordinal());
                    //更新消息状态
                    messgeDao.updateMessage(msg.getId(), values);

                    ((Activity)context).runOnUiThread(new Runnable() {
                        // Hides the buttons and sets the verdict directly on the holder that was
                        // passed in, without a rebind.
                        public void run() {
                            pd.dismiss();
                            ((IsnoyesHolder)holder).tv_line.setVisibility(View.GONE);
                            ((IsnoyesHolder)holder).layout_bottom.setVisibility(View.GONE);
                            ((IsnoyesHolder)holder).isyesno.setText("已同意");
                        }
                    });
                } catch (final Exception e) {
                    ((Activity)context).runOnUiThread(new Runnable() {
                        public void run() {
                            // On failure the buttons stay visible, because the status was never
                            // changed. The toast joins the localized failure prefix with the
                            // exception message.
                            pd.dismiss();
                            Toast.makeText(context, str3 + e.getMessage(), Toast.LENGTH_LONG).show();
                            Log.d(TAG, "申请与通知，同意失败: " + e.getMessage());
                        }

                    });
                }
            }
        }).start();
    }

    /**
     * 拒绝好友请求
     * @param msg
     * @param holder
     */
    private void refuseInvitation(final InviteMessage msg, final RecyclerView.ViewHolder holder) {
        // Works like acceptInvitation, but with the decline SDK calls, the JJ* statuses and "0"
        // sent to the server for friend requests.
        final ProgressDialog pd = new ProgressDialog(context);
        String str1 = context.getResources().getString(R.string.Are_refuse_with);
        context.getResources().getString(R.string.Has_refused_to);
        final String str3 = context.getResources().getString(R.string.Refuse_with_failure);
        pd.setMessage(str1);
        pd.setCanceledOnTouchOutside(false);
        pd.show();

        new Thread(new Runnable() {
            public void run() {
                try {
                    if(msg.getStatus() == InviteMessage.InviteMesageStatus.BEINVITEED){
                        EMClient.getInstance().contactManager().declineInvitation(msg.getFrom());//拒绝好友申请
                        postAcceptOrRefuse(msg,"0");//向服务器请求参数，拒绝好友
                        msg.setStatus(InviteMessage.InviteMesageStatus.JJHYSQ);//拒绝好友请求
                    }else if(msg.getStatus() == InviteMessage.InviteMesageStatus.BEAPPLYED){
                        // Group declines pass an empty string as the decline reason.
                        EMClient.getInstance().groupManager().declineApplication(msg.getFrom(), msg.getGroupId(), "");//拒绝加群申请
                        msg.setStatus(InviteMessage.InviteMesageStatus.JJJQSQ);//拒绝加群申请
                    }else if(msg.getStatus() == InviteMessage.InviteMesageStatus.GROUPINVITATION){
                        EMClient.getInstance().groupManager().declineInvitation(msg.getGroupId(), msg.getGroupInviter(), "");//拒绝加群邀请
                        msg.setStatus(InviteMessage.InviteMesageStatus.JJQYQ);//拒绝加群邀请
                    }
                    ContentValues values = new ContentValues();
                    // The status is saved by ordinal, the same way as in acceptInvitation.
                    values.put("status", msg.getStatus().ordinal());
                    //更新消息状态
                    messgeDao.updateMessage(msg.getId(), values);

                    ((Activity)context).runOnUiThread(new Runnable() {
                        public void run() {
                            pd.dismiss();
                            ((IsnoyesHolder)holder).tv_line.setVisibility(View.GONE);
                            ((IsnoyesHolder)holder).layout_bottom.setVisibility(View.GONE);
                            ((IsnoyesHolder)holder).isyesno.setText("已拒绝");
                        }
                    });
                } catch (final Exception e) {
                    ((Activity)context).runOnUiThread(new Runnable() {
                        public void run() {
                            // Unlike acceptInvitation, a failed refusal is shown in a toast but
                            // not logged.
                            pd.dismiss();
                            Toast.makeText(context, str3 + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        }).start();
    }
}
