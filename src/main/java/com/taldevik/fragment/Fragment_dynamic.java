/*
 * Shows the comments on one circle post, identified by the fcId argument, and lets the user add a
 * comment, reply to one, or delete one. initView loads the comments via quaryAllCircleComment into
 * a DynameicAdapter, which gets the handler so it can post messages back. Message 10 sets a reply
 * hint, 11 and 12 set type, and 13 redraws and lowers the count. The send button branches on type.
 * Type 1 replies to the last tapped row through saveCircleComment, type 2 hands the text to the
 * adapter, and any other value posts a top-level comment through saveCircleCommentRootnull. Adds
 * and deletes report ±1 through onCallNum, so setOnCallNum must be called before those paths run.
 */
package com.taldevik.fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.taldevik.adapter.DynameicAdapter;
import com.taldevik.bean.AllCircleCommentBean;
import com.taldevik.bean.DynameicCommentBean;
import com.taldevik.bean.UserBean;
import com.taldevik.bean.saveBaseListBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.utils.Utils;
import com.taldevik.view.IgnoreEmojiEditext;
import com.taldevik.view.ObligationListview;
import com.taldevik.widget.OnCallNum;

import java.util.ArrayList;
import java.util.List;

// Fragment_dynamic 动态界面
public class Fragment_dynamic extends Fragment implements View.OnClickListener {
    private View view;
    private ObligationListview lv_dynamic;
    /**
     * Rows shown by the adapter. It is replaced on load, created empty by the first top-level
     * comment if none exist, and shrunk by local deletes.
     */
    private List<AllCircleCommentBean.BaseListBean> listBeans;
    private DynameicAdapter adapter;
    /**
     * Root id of the comment being replied to. It is set when another user's row is tapped and
     * read when the send button is pressed.
     */
    private String RootId;
    /**
     * Member id of that comment's author, sent as the criticised id of the reply.
     */
    private String RootMemberid;
    private int fcId;
    private ImageView iv_user;
    private UserBean userBean;
    private SharedPreferencesUtil sharedPreferencesUtil;
    private Button btn_sm;
    private IgnoreEmojiEditext edit_ms;
    /**
     * Current user's id, stored as a string and parsed to int on every row tap or long press.
     */
    private String memberid;
    private ScrollView Dynamic_Scorll;
    private PopupWindow mPopWindow;
    private Context context;
    private OnCallNum onCallNum;
    /**
     * Row of the last tap or long press. Delete and reply both target this index.
     */
    private int positions;
    private int PubMemberId; //发布人ID

    /**
     * Send mode. 1 means reply, 2 means the adapter sends, and 3 is set after a send or delete.
     * The initial 0 and 3 both post a top-level comment.
     */
    private int type;
    /**
     * The no-argument constructor binds this handler to the looper of the thread that constructs
     * the fragment; the adapter's messages arrive there.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10:
                    // Message 10 carries the name being replied to as a String in obj.
                    String name = (String) msg.obj;
                    edit_ms.setHint("回复   " + name);
                    break;
                case 11:
                    // obj must be an Integer here, or the cast fails.
                    type = (Integer) msg.obj;
                    break;
                case 13:
                    adapter.notifyDataSetChanged();
                    // Redraws and lowers the parent's count by one.
                    onCallNum.addNum(-1, 0);
                    break;
                case 12:
                    type = (Integer) msg.obj;
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_dynamic, container, false);
        // Set before initView, which needs context for preferences, image loading and the adapter.
        context = getActivity();
        initView();
        initEvent();
        return view;

    }

    private void scrollMyListViewToBottom() {
        // Posted rather than run inline, so the scroll happens after the current callback returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Dynamic_Scorll.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    public void initEvent() {
        btn_sm.setOnClickListener(this);

    }

    public void initView() {
        // Arguments must be present and carry fcId and PubMemberId; a null bundle throws
        // NullPointerException on the next line.
        Bundle bundle = getArguments();
        fcId = bundle.getInt("fcId");
        PubMemberId = bundle.getInt("PubMemberId");
        sharedPreferencesUtil = SharedPreferencesUtil.getInstance(context);
        memberid = sharedPreferencesUtil.getString("MEMBERID");
        Dynamic_Scorll = (ScrollView) view.findViewById(R.id.Dynamic_Scorll);
        iv_user = (ImageView) view.findViewById(R.id.iv_user);
        edit_ms = (IgnoreEmojiEditext) view.findViewById(R.id.edit_ms);
        userBean = sharedPreferencesUtil.getUser();
        btn_sm = (Button) view.findViewById(R.id.btn_sm);
        lv_dynamic = (ObligationListview) view
                .findViewById(R.id.lv_dynamic);
        // Always-scroll transcript mode with stacking from the bottom keeps the newest comments in
        // view as rows are added.
        lv_dynamic.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        lv_dynamic.setStackFromBottom(true);//设置从底部加载
        // The avatar is loaded only when a user is stored in preferences.
        if (userBean != null) {
            GiftApp
                    .getInstance()
                    .loadCircleImage(getActivity(),
                            userBean.getLOGIN().getPic(),
                            iv_user);
        }
        quaryAllCircleComment();


        lv_dynamic.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // memberid must be a numeric string, or parseInt throws.
                int usermemberId = Integer.parseInt(memberid);
                positions = position;
                // Deleting is offered when the user published the post or wrote this comment.
                // Example: with PubMemberId 7, current user 9 and a comment by 9, the popup shows;
                // for a comment by 5 it does not.
                if (PubMemberId == usermemberId || usermemberId == listBeans.get(position).getMemberid()) {
                    TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
                    showPopupWindow(tv_content);
                }
                // Returns false, so the long press is not marked as consumed.
                return false;
            }
        });

        //设置ListView的单击事件
        lv_dynamic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                positions = position;
                int currentUsermemberId = Integer.parseInt(memberid);
                // Tapping one's own comment leaves the reply state unchanged.
                if (listBeans.get(position).getMemberid() != currentUsermemberId) {
                    edit_ms.setHint("回复   " + listBeans.get(position).getMbrName());
                    RootId = listBeans.get(position).getRootId() + "";
                    // type 1 makes the next send a reply to this row's root comment and author.
                    type = 1;
                    RootMemberid = listBeans.get(position).getMemberid() + "";
                }
            }
        });
    }

    private void showPopupWindow(TextView view) {

        View contentView = LayoutInflater.from(context).inflate(
                R.layout.popu_dynamicdelete, null);
        // The last argument makes the popup focusable.
        mPopWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);
        LinearLayout Ly_delete = (LinearLayout) contentView.findViewById(R.id.Ly_delete);
        Ly_delete.setOnClickListener(this);

        mPopWindow.setFocusable(true);
        // A non-null background lets touches outside the popup dismiss it.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // Offset 100 px right and 200 px up from the tapped row's content text.
        mPopWindow.showAsDropDown(view, 100, -200);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_sm:
                // Empty input does nothing.
                if (edit_ms.getText().length() > 0) {
                    if (type == 1) {
                        // A reply is sent only when both the root id and the author id were set by
                        // a row tap.
                        if (RootId != null && RootMemberid != null) {
                            saveCircleComment(RootId, RootMemberid);
                        }


                    } else if (type == 2) {
                        // The count is raised before the adapter sends the text.
                        onCallNum.addNum(1, 0);
                        adapter.sendComment(edit_ms.getText().toString(), edit_ms);
                    } else {
                        saveCircleCommentRootnull();
                    }
                }
                break;
            case R.id.Ly_delete:
                // Must run before the remove below, because it reads the row's root id from
                // listBeans at positions.
                deleteCircleComment(positions);
                onCallNum.addNum(-1, 0);
                // The row is removed and the count lowered without waiting for the server reply. A
                // failed delete only shows a toast.
                listBeans.remove(positions);
                adapter.notifyDataSetChanged();

                mPopWindow.dismiss();
                edit_ms.setHint(" 添加评论");
                // Resetting to 3 makes the next send a top-level comment again.
                type = 3;

                break;
            default:
                break;
        }

    }

    // 朋友圈的单条评论
    public void quaryAllCircleComment() {
        ApiClient.INSTANCE.quaryAllCircleComment(fcId + "",
                new ApiClient.HttpCallBack() {

                    private AllCircleCommentBean bean;

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String t) {
                    }

                    @Override
                    public void onSuccess(String t) {
                        // Parsed before the status check; bean is used only on SUCCESS.
                        bean = JsonExplain.fromJson(t, AllCircleCommentBean.class);
                        String status = JsonExplain.getString(t, "STATUS");
                        if (status.equals("SUCCESS")) {
                            listBeans = bean.getBaseList();
                            // The adapter is created only when both the list and memberid exist.
                            // Otherwise adapter stays null until a top-level comment creates it.
                            if (listBeans != null && memberid != null) {
                                adapter = new DynameicAdapter(context,
                                        listBeans, fcId, handler, memberid, PubMemberId);
                                lv_dynamic.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * 评论不回复
     */
    public void saveCircleCommentRootnull() {
        ApiClient.INSTANCE.saveCircleCommentRootnull(fcId + "", memberid,
                edit_ms.getText().toString(),
                new ApiClient.HttpCallBack() {

                    private saveBaseListBean bean;

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String t) {

                    }

                    @Override
                    public void onSuccess(String t) {
                        String status = JsonExplain.getString(t, "STATUS");


                        if (status.equals("SUCCESS")) {
                            bean = JsonExplain.fromJson(t, saveBaseListBean.class);
                            // The saved comment from the response is copied into a new list row,
                            // so the new comment appears without reloading.
                            if (bean != null) {
                                Utils.getInstance().hideKeyboardForView(edit_ms, context);
                                AllCircleCommentBean.BaseListBean item = new AllCircleCommentBean.BaseListBean();
                                item.setMemberid(bean.getBaseList().getMemberid());
                                item.setMes(bean.getBaseList().getMes());
                                item.setRootId(bean.getBaseList().getRootId());
                                item.setPic(bean.getBaseList().getPic());
                                item.setCreatetime(bean.getBaseList().getCreatetime());
                                item.setLists(bean.getBaseList().getLists());
                                item.setMbrName(bean.getBaseList().getMbrName());
                                onCallNum.addNum(1, 0);
                                // The list and adapter are created here when the first load
                                // produced none, so the first comment on an empty post still
                                // shows.
                                if (listBeans == null) {
                                    listBeans = new ArrayList<AllCircleCommentBean.BaseListBean>();
                                }
                                if (adapter == null) {
                                    adapter = new DynameicAdapter(context,
                                            listBeans, fcId, handler, memberid, PubMemberId);
                                    lv_dynamic.setAdapter(adapter);
                                }
                                // Appended at the end, which is the bottom of the bottom-stacked
                                // list.
                                listBeans.add(item);
                                adapter.notifyDataSetChanged();
                                edit_ms.setText("");
                                edit_ms.setHint(" 添加评论");
                                type = 3;
                                // Scrolls the outer ScrollView so the new row is visible.
                                scrollMyListViewToBottom();

                            }

                        } else {
                            ToastUtils.showToast(getActivity(), "评论失败");
                        }
                    }
                });
    }

    /**
     * 评论回复
     */
    public void saveCircleComment(String rootId, String criticisedId) {
        // Captured when the reply is sent, so taps made while the request is pending don't change
        // which row gets the reply.
        final int replyPosition = positions;
        ApiClient.INSTANCE.saveCircleComment(fcId + "", memberid,
                rootId, criticisedId,
                edit_ms.getText().toString(),
                new ApiClient.HttpCallBack() {

                    private List<DynameicCommentBean.BaseListBean.ListsBean> baseList;
                    private DynameicCommentBean dynameicCommentBean;

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String t) {
                        ToastUtils.showToast(context, "评论失败");
                    }

                    @Override
                    public void onSuccess(String t) {
                        String status = JsonExplain.getString(t, "STATUS");
                        if (status.equals("SUCCESS")) {
                            dynameicCommentBean = JsonExplain
                                    .fromJson(
                                            t,
                                            DynameicCommentBean.class);
                            // The last entry of the returned reply list is taken as the reply just
                            // saved.
                            baseList = dynameicCommentBean
                                    .getBaseList()
                                    .getLists();
                            AllCircleCommentBean.BaseListBean.ListsBean item = new AllCircleCommentBean.BaseListBean.ListsBean();
                            item.setCommbrName(baseList.get(baseList.size() - 1).getCommbrName());
                            item.setCommemberId(baseList.get(baseList.size() - 1).getCommemberId());
                            item.setCrimemberId(baseList.get(baseList.size() - 1).getCrimemberId());
                            item.setComPic(baseList.get(baseList.size() - 1).getComPic());
                            item.setCrimbrName(baseList.get(baseList.size() - 1).getCrimbrName());
                            item.setSonCreateTime(baseList.get(baseList.size() - 1).getSonCreateTime());
                            item.setSonId(baseList.get(baseList.size() - 1).getSonId());
                            item.setSonMes(baseList.get(baseList.size() - 1).getSonMes());
                            Utils.getInstance().hideKeyboardForView(edit_ms, context);
                            // Attached under the row that was at positions when the reply was
                            // sent, the comment tapped to start the reply.
                            adapter.addReply(replyPosition, item);
                            onCallNum.addNum(1, 0);
                            edit_ms.setText("");
                            edit_ms.setHint(" 添加评论");
                            type = 3;
                            // Redraws after the adapter gets the new reply and the input is
                            // cleared.
                            adapter.notifyDataSetChanged();

                        } else {
                            ToastUtils.showToast(context, "评论失败");
                        }

                    }
                });
    }

    //删除评论
    public void deleteCircleComment(int position) {
        // The root id of the row identifies the comment. The publisher's id, not the current
        // user's, is sent as the member id.
        String rootId = listBeans.get(position).getRootId() + "";
        String memberId = PubMemberId + "";
        ApiClient.INSTANCE.deleteCircleComment(rootId, memberId, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String t) {
                ToastUtils.showToast(context, "删除失败");
            }

            @Override
            public void onSuccess(String t) {
                String status = JsonExplain.getString(t, "STATUS");
                if (status.equals("SUCCESS")) {
                    // Only shows a toast; the row has already been removed locally by onClick.
                    ToastUtils.showToast(context, "删除成功");
                } else {
                    ToastUtils.showToast(context, "删除失败");
                }
            }
        });


    }


    /**
     * Must be called before any send or delete, since those paths call onCallNum.
     */
    public void setOnCallNum(OnCallNum onCallNum) {
        this.onCallNum = onCallNum;
    }
}
