/*
 * Turns a list of posts, each carrying its own list of child comments, into rows that nest a
 * RootcommentAdapter for those comments, and it handles replying to and deleting child comments.
 * Tapping someone else's child comment stores the reply target in rootId, replyToMemberId,
 * replyLists and replyPosition, and sends messages 10 and 11 to the host handler. sendComment then
 * posts with that stored target, appends the returned comment and sends message 12, so it relies
 * on an earlier tap having set those fields. A long press by the post owner or the comment's
 * author opens a popup that deletes the comment on the server and in the list, then sends message
 * 13.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldevik.bean.AllCircleCommentBean;
import com.taldevik.bean.DynameicCommentBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.ToastUtils;
import com.taldevik.utils.Utils;
import com.taldevik.view.ObligationListview;

import java.util.Date;
import java.util.List;

/**
 * 类描述：动态的listView适配
 */

public class DynameicAdapter extends BaseAdapter {
    /**
     * Posts shown as rows; each post's getLists() holds its child comments. The constructor keeps
     * the caller's list, and addReply and the delete popup change it in place.
     */
    List<AllCircleCommentBean.BaseListBean> dataList;
    /**
     * Post id, sent as a string to saveCircleComment.
     */
    int dynamicId;
    /**
     * currentUserId goes through Integer.parseInt in both click listeners, so it must be a numeric
     * string; the other two are set only by a child-comment tap.
     */
    String currentUserId, replyToMemberId, rootId;//动态回复人者Id,被回复人Id,根评论Id;
    /**
     * Index of the child comment tapped last; it is set only in the child item click listener.
     */
    public int replyPosition;
    /**
     * Child-comment list of the post tapped last. It is the same list object held in dataList, so
     * appending to it changes what that row shows.
     */
    List<AllCircleCommentBean.BaseListBean.ListsBean> replyLists;
    /**
     * Holds the nested adapter created by the most recent getView call; every bind replaces it.
     */
    RootcommentAdapter rootCommentAdapter;
    Context context;
    /**
     * Receives messages with what codes 10 to 13 that tell the host about reply and delete events.
     */
    Handler handler;
    LayoutInflater inflater;
    private PopupWindow popupWindow; //删除弹出框
    /**
     * Post owner's id; it lets that user delete any child comment under the post.
     */
    int ownerId;

    public DynameicAdapter(Context context, List<AllCircleCommentBean.BaseListBean> dataList, int dynamicId, Handler handler, String currentUserId, int ownerId) {
        this.context = context;
        this.dynamicId = dynamicId;
        this.currentUserId = currentUserId;
        this.ownerId = ownerId;
        this.handler = handler;
        this.dataList = dataList;
        inflater = LayoutInflater.from(context);
    }


    /**
     * @param view           删除弹出框基于的view
     * @param position:      父容器的位置
     * @param position1:     要删除的子评论的位置
     */
    private void showDeletePopup(TextView view, final int position, final int position1) {
        View view1 = LayoutInflater.from(context).inflate(R.layout.popu_dynamicdelete, null);
        popupWindow = new PopupWindow(view1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setContentView(view1);
        LinearLayout Ly_delete = (LinearLayout) view1.findViewById(R.id.Ly_delete);

        popupWindow.setFocusable(true);
        // A background drawable is set so that touches outside this focusable popup can dismiss
        // it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Offsets are in pixels from the anchor's bottom-left corner: 100 to the right and 200 up,
        // so the popup sits over the long-pressed comment text.
        popupWindow.showAsDropDown(view, 100, -200);


        Ly_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deleteComment must run before the removal, because it reads sonId and
                // crimemberId at position1; removing first would send the next comment's ids or go
                // out of range.
                deleteComment(position, position1);
                // The comment is removed locally without waiting for the server, and a failure
                // only shows a toast.
                dataList.get(position).getLists().remove(position1);
                // Message 13 with obj 0 tells the host that a child comment was removed.
                handler.sendMessage(handler.obtainMessage(13, 0));
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 描述：删除动态评论
     */
    public void deleteComment(int position, int position1) {
        // Sends the child comment's sonId and its crimemberId as strings. A reply without STATUS
        // SUCCESS shows the same toast as a network failure; the local list is not touched here.
        ApiClient.INSTANCE.deleteCircleComment(dataList.get(position).getLists().get(position1).getSonId() + "", dataList.get(position).getLists().get(position1).getCrimemberId() + "", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showToast(context, "删除失败");
            }

            @Override
            public void onSuccess(String result) {
                if (JsonExplain.getString(result, "STATUS").equals("SUCCESS")) {
                } else {
                    ToastUtils.showToast(context, "删除失败");
                }
            }
        });
    }

    /**
     * The notify goes to rootCommentAdapter, which is the nested adapter of the last bound row and
     * not necessarily the row at position.
     */
    public void addReply(int position, AllCircleCommentBean.BaseListBean.ListsBean listsBean) {
        dataList.get(position).getLists().add(listsBean);
        rootCommentAdapter.notifyDataSetChanged();
    }

    /**
     * 描述：发送动态数据
     */
    public void sendComment(final String replyContent, final EditText Et_reply) {
        // rootId and replyToMemberId come from the last child-comment tap, so a reply goes under
        // the root of that post.
        ApiClient.INSTANCE.saveCircleComment(String.valueOf(dynamicId), currentUserId, rootId, replyToMemberId, replyContent, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showToast(context, "评论失败");
            }

            @Override
            public void onSuccess(String result) {
                if (JsonExplain.getString(result, "STATUS").equals("SUCCESS")) {
                    // The server returns the whole comment list, and the newest comment is taken
                    // to be the last element, so an empty list would fail at size() - 1.
                    List<DynameicCommentBean.BaseListBean.ListsBean> listsBeanList = JsonExplain.fromJson(result, DynameicCommentBean.class).getBaseList().getLists();
                    // The response bean is copied field by field into the type that dataList uses.
                    AllCircleCommentBean.BaseListBean.ListsBean listBean = new AllCircleCommentBean.BaseListBean.ListsBean();
                    //获取评论中最新一条数据
                    //子评论人的昵称
                    listBean.setCommbrName(listsBeanList.get(listsBeanList.size() - 1).getCommbrName());
                    //子评论人的ID
                    listBean.setCommemberId(listsBeanList.get(listsBeanList.size() - 1).getCommemberId());
                    //子评论人头像
                    listBean.setComPic(listsBeanList.get(listsBeanList.size() - 1).getComPic());
                    //被评论人昵称
                    listBean.setCrimbrName(listsBeanList.get(listsBeanList.size() - 1).getCrimbrName());
                    //被评论人id
                    listBean.setCrimemberId(listsBeanList.get(listsBeanList.size() - 1).getCrimemberId());
                    //子评论发表时间
                    listBean.setSonCreateTime(listsBeanList.get(listsBeanList.size() - 1).getSonCreateTime());
                    //评论ID
                    listBean.setSonId(listsBeanList.get(listsBeanList.size() - 1).getSonId());
                    //评论内容
                    listBean.setSonMes(listsBeanList.get(listsBeanList.size() - 1).getSonMes());
                    Utils.getInstance().hideKeyboardForView(Et_reply, context);
                    // replyLists is the tapped post's own child list, so notifying the outer
                    // adapter rebinds the rows, and each bound row gets a fresh nested adapter
                    // that shows the new comment.
                    replyLists.add(listBean);
                    DynameicAdapter.this.notifyDataSetChanged();
                    Et_reply.setText("");
                    Et_reply.setHint(" 添加评论");
                    // Message 12 with obj 3 tells the host that the comment was sent.
                    handler.sendMessage(handler.obtainMessage(12, 3));
                } else {
                    ToastUtils.showToast(context, "评论失败");
                }
            }
        });
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Standard view-holder reuse: views are looked up once per inflated row and kept in the
        // tag.
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_dynamic, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_user);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.userName = (TextView) convertView.findViewById(R.id.tv_username);
            holder.replyList = (ObligationListview) convertView.findViewById(R.id.lv_Rootcomments);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.content.setText(dataList.get(position).getMes());
        // The raw timestamp is a fallback; when createtime is non-null it is overwritten below
        // with a short form.
        holder.time.setText(dataList.get(position).getCreatetime());
        holder.userName.setText(dataList.get(position).getMbrName());
        GiftApp.getInstance().loadCircleImage(context, dataList.get(position).getPic(), holder.avatar);
        // A new nested adapter is built on every bind, so a recycled row never shows the previous
        // post's comments.
        rootCommentAdapter = new RootcommentAdapter(context, dataList.get(position).getLists());
        holder.replyList.setAdapter(rootCommentAdapter);

        //时间显示规则，如果是今天的显示具体时间，否则显示日期
        if (dataList.get(position).getCreatetime() != null) {
            // Today and the post date are formatted with the same date pattern, and the strings
            // are compared to decide whether the post is from today.
            String currentDate = Utils.dateFormat.format(new Date());
            Date postCircleTime = Utils.parseDate(dataList.get(position).getCreatetime());
            String postCircleDate = Utils.dateFormat.format(postCircleTime);
            Date postTime = Utils.parseDateTime(dataList.get(position).getCreatetime());
            //判断是否是今天发布的圈子
            if (currentDate.equals(postCircleDate)) {
                // Characters 11 to 15 of the formatted timestamp are used as the short time, so
                // Utils.dateTimeFormat must place the time at those offsets.
                String shortTime = Utils.dateTimeFormat.format(postTime).substring(11, 16);
                holder.time.setText(shortTime);
            } else {
                // For posts from other days, the date is shown with '-' replaced by '/'.
                String date = postCircleDate.replaceAll("-", "/");
                holder.time.setText(date);
            }
        }

        // Long press: position is this row's post and position1 is the child comment inside it.
        // Only the post owner or the comment's author gets the delete popup.
        holder.replyList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position1, long id) {
                //判断是否有删除权限
                int currentUserId_ = Integer.parseInt(currentUserId);
                if (ownerId == currentUserId_ || currentUserId_ == dataList.get(position).getLists().get(position1).getCommemberId()) {
                    TextView textView = (TextView) view.findViewById(R.id.tv_childcontent);
                    showDeletePopup(textView, position, position1);
                }
                // Returning true consumes the long press, so the item click listener does not also
                // fire for it.
                return true;
            }
        });

        //子评论响应点击事件
        holder.replyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                //判断登录者不是该评论的评论人
                if (Integer.parseInt(currentUserId) != dataList.get(position).getLists().get(position1).getCommemberId()) {
                    handler.sendMessage(handler.obtainMessage(10, dataList.get(position).getLists().get(position1).getCommbrName()));
                    handler.sendMessage(handler.obtainMessage(11, 2));
                    rootId = dataList.get(position).getRootId() + "";
                    replyLists = dataList.get(position).getLists();
                    replyToMemberId = dataList.get(position).getLists().get(position1).getCommemberId() + "";
                    replyPosition = position1;
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView avatar;//头像
        TextView content;//动态内容
        TextView time;//发布时间
        TextView userName;//用户名字
        ObligationListview replyList;//评论
    }
}
