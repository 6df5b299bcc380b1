/*
 * Renders a feed of circle posts. Each row shows the author's avatar and name, text folded to 5
 * lines with a toggle, tags, location, an image grid, post time, gift, praise and comment counts,
 * and an egg icon. getView binds a recycled ViewHold and attaches click handlers that call
 * stealBirdEgg, clickPraise, showDeleteDialog/deleteCircle, or the dialog and count callbacks. The
 * network methods call ApiClient.INSTANCE, change the shared beans list in place when a reply
 * arrives, and then call notifyDataSetChanged to redraw. setDialogCallback and setNumCallback must
 * be called before the gift or comment areas are tapped, because those handlers call the callbacks
 * directly.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevik.activity.ReportActivity;
import com.taldevik.activity.circle.CircleUserDetailsActivity;
import com.taldevik.activity.circle.MyUserDeatilsActivity;
import com.taldevik.bean.CircleoFriendBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.ToastUtils;
import com.taldevik.utils.Utils;
import com.taldevik.view.CustomDialog;
import com.taldevik.widget.NoScrollGridView;
import com.taldevik.widget.OnCallBackDialog;
import com.taldevik.widget.OnCallNum;

import java.util.Date;
import java.util.List;

public class FriendAdapter extends BaseAdapter {
    private Context context;
    private List<CircleoFriendBean.BaseListBean> beans;
    /**
     * Id of the viewing member. It is compared with String.valueOf of each post's member id to
     * decide own-post behaviour: the delete button, the profile screen, and collecting rather than
     * stealing eggs.
     */
    private String memberId;
    /**
     * Replaced every time a row with images is bound, so it only refers to the adapter created
     * most recently.
     */
    private FileImgAdapter imgAdapter;
    /**
     * Null until setDialogCallback is called, and the gift area's click handler calls it.
     */
    private OnCallBackDialog dialogCallback;
    /**
     * Null until setNumCallback is called, and the comment area's click handler calls it.
     */
    private OnCallNum numCallback;
    private LayoutInflater inflater;

    public FriendAdapter(Context context, List<CircleoFriendBean.BaseListBean> beans,String memberId) {
        this.context = context;
        this.beans = beans;
        this.memberId = memberId;
        // Created once here and reused for every inflation in getView.
        inflater=LayoutInflater.from(context);
    }
    /**
     * Shows the "全文" toggle only when the text lays out to more than 5 lines. Layout is null until
     * the view is first laid out, so the check waits for a pre-draw pass with a layout and then
     * runs once. Each call registers a listener that removes itself once the check has run.
     * Returning true lets the frame draw.
     */
    private void showFullTextToggle(final TextView tv_content, final TextView tv_txt) {
        tv_content.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    private boolean measured = false;

                    @Override
                    public boolean onPreDraw() {
                        if (!measured) {
                            Layout layout = tv_content.getLayout();
                            if (layout != null) {
                                int lines = layout.getLineCount();
                                if (lines > 5) {//手动设置折叠行
                                    tv_txt.setVisibility(View.VISIBLE);
                                } else {
                                    tv_txt.setVisibility(View.GONE);
                                }
                                measured = true;
                                tv_content.getViewTreeObserver().removeOnPreDrawListener(this);
                            }
                        }
                        return true;
                    }
                });

    }
    /**
     * Sends the viewer's id and the member id of the post at yes_Position. When the reply arrives,
     * the code changes every row with the same member id, because one member can have several
     * posts and their egg state must match. If STATUS is not SUCCESS, only a toast is shown. If
     * the target member is the viewer, the eggs are collected and all of that member's counts
     * become 0. Otherwise the FLAG and msg fields choose among the already-robbed, success and
     * failure branches below.
     */
    public void stealBirdEgg(final int yes_Position) {
        ApiClient.INSTANCE.stealBirdegg(memberId, String.valueOf(beans.get(yes_Position).getMemberid()), new
                ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String t) {
                ToastUtils.showToast(context, "网络或服务器异常，偷取失败");

            }

            @Override
            public void onSuccess(String t) {
                String result = JsonExplain.getString(t, "STATUS");
                if (result.equals("SUCCESS")) {
                    String value = JsonExplain.getString(t, "FLAG");
                    // The post belongs to the viewer, so the request collected the viewer's own
                    // eggs.
                    if (String.valueOf(beans.get(yes_Position).getMemberid()).equals(memberId)) {
                        for (int h = 0; h < beans.size(); h++) {
                            if (beans.get(yes_Position).getMemberid() == beans.get(h).getMemberid()) {
                                beans.get(h).setDayeggnum(0);
                            }

                        }
                        ToastUtils.showToast(context, "收取成功");


                    } else {
                        String msg = JsonExplain.getString(t, "msg");
                        // "-1" means this member was already robbed today. All of their rows are
                        // marked "yes" so the egg greys out, and the list is refreshed before the
                        // method returns.
                        if (msg.equals("-1")) {
                            ToastUtils.showToast(context, "当日已偷过鸟蛋");
                            for (int h = 0; h < beans.size(); h++) {
                                if (beans.get(yes_Position).getMemberid() == beans.get(h).getMemberid()) {
                                    beans.get(h).setFlag("yes");
                                }
                            }
                            notifyDataSetChanged();
                            return;
                        }
                        // On success, num eggs are subtracted from each matching row and the row
                        // is marked "yes" so the icon turns grey. For example, a count of 5 with
                        // num "2" becomes 3.
                        if (value.equals("SUCCESS")) {
                            String number = JsonExplain.getString(t, "num");
                            int change=0;
                            // An empty num leaves change at 0. The rows are still marked "yes",
                            // but their counts stay unchanged.
                            if (!number.isEmpty()) {
                               change = Integer.parseInt(number);
                            }
                            for (int h = 0; h < beans.size(); h++) {
                                if (beans.get(yes_Position).getMemberid() == beans.get(h).getMemberid()) {
                                    beans.get(h).setDayeggnum(beans.get(h).getDayeggnum()-change);
                                    beans.get(h).setFlag("yes");
                                }
                            }
                            ToastUtils.showToast(context, "成功偷取" + number + "个鸟蛋");

                        } else {
                            // A failed steal still marks the member's rows as "yes", so the egg
                            // cannot be tapped again on this list.
                            ToastUtils.showToast(context, "偷取失败");
                            for (int h = 0; h < beans.size(); h++) {
                                if (beans.get(yes_Position).getMemberid() == beans.get(h).getMemberid()) {
                                    beans.get(h).setFlag("yes");
                                }
                            }
                        }

                    }

                } else {
                    ToastUtils.showToast(context, "操作失败");
                }
                // Redraws after every branch. The "-1" branch has already refreshed and returned
                // before this point.
                notifyDataSetChanged();
            }
        });

    }
    /**
     * 点赞
     */
    private int praiseMarker = -1;

    /**
     * The server decides the toggle. When flag is "true", the post is counted as praised: the
     * count goes up by one, flagCircle becomes "YES" and the icon animates. Any other flag value
     * counts as an unpraise: the count goes down and flagCircle becomes "NO". For example, a count
     * of 3 becomes 4 on "true", or 2 otherwise. The position is the one captured when the row was
     * bound.
     */
    public void clickPraise(final int position, final ImageView iv) {
        ApiClient.INSTANCE.checkClickPraise(String.valueOf(beans.get(position).getId()), memberId, new
                ApiClient.HttpCallBack() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(String t) {
                        ToastUtils.showToast(context, "点赞失败");
                    }

                    @Override
                    public void onSuccess(String t) {
                        String result = JsonExplain.getString(t, "STATUS");
                        if (result.equals("SUCCESS")) {
                            String mysuccess = JsonExplain.getString(t, "flag");
                            if (mysuccess.equals("true")) {
                                beans.get(position).setClickPraiseNum(beans.get(position).getClickPraiseNum() + 1);
                                beans.get(position).setFlagCircle("YES");
                                playPraiseAnimation(iv);
                                notifyDataSetChanged();
                            } else {
                                // praiseMarker stays -1 throughout this class, so a decrement is
                                // skipped only when the count is already -1. A count of 0 can
                                // still drop to -1 once.
                                if (beans.get(position).getClickPraiseNum() == praiseMarker) return;
                                beans.get(position).setFlagCircle("NO");
                                beans.get(position).setClickPraiseNum(beans.get(position).getClickPraiseNum() - 1);
                                notifyDataSetChanged();

                            }


                        } else {
                            ToastUtils.showToast(context, "点赞失败");
                        }
                    }
                });

    }

    /**
     * Scales the icon from 120% down to 100% over 1000 ms. The X pivot is relative to the icon and
     * the Y pivot is relative to its parent, both at 0.5. The pink background is set at once, and
     * the next bind keeps it because flagCircle is already "YES".
     */
    public void playPraiseAnimation(ImageView iv) {
        ScaleAnimation animation = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
        animation.setDuration(1000);
        iv.startAnimation(animation);
        iv.setBackgroundResource(R.mipmap.good_pink);

    }

    /**
     * 赠送礼物监听
     */
    public void setDialogCallback(OnCallBackDialog callback) {
        dialogCallback = callback;
    }

    /**
     * 评论的数量监听
     */
    public void setNumCallback(OnCallNum callback) {
        numCallback = callback;
    }

    /**
     * 删除弹出框
     */
    public void showDeleteDialog(String title, String message, String p_Btn, String n_Btn, int item) {
        final CustomDialog deleteDialog = null;
        if (deleteDialog == null) {
            final CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setMessage(message);
            builder.setTitle(title);
            // Copied into a final local so the anonymous button listener can read it.
            final int position = item;
            builder.setPositiveButton(p_Btn, new android.content.DialogInterface.OnClickListener() {

                @Override
                public void onClick(android.content.DialogInterface dialog, int which) {
                    // The positive button starts the delete request and closes the dialog straight
                    // away. The row is removed later, only if the server reports success.
                    deleteCircle(position);
                    dialog.dismiss();
                }
            });

            builder.setNegativeButton(n_Btn, new android.content.DialogInterface.OnClickListener() {

                @Override
                public void onClick(android.content.DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });

            builder.create().show();
        }
    }

    /**
     * 删除圈子
     */
    public void deleteCircle(final int position) {
        // Holding the bean object rather than the index lets remove(Object) find that post even if
        // the list has shifted before the reply arrives.
        final CircleoFriendBean.BaseListBean item = beans.get(position);
        // The post's id is sent as the "id" parameter.
        ApiClient.INSTANCE.getData("id", beans.get(position).getId(), "http://www.server.example/APP" +
                "/service/circle/deleteFriendCircle.do", new ApiClient.HttpCallBack() {

            @Override
            public void onStart() {
                // The loading indicator shown here is dismissed in both the failure and success
                // paths.
                GiftApp.getInstance().showLoading("正在删除...", context);

            }

            @Override
            public void onFailure(String t) {
                ToastUtils.showToast(context, "网络发生异常，删除失败");
                GiftApp.getInstance().dismissLoading();
            }

            @Override
            public void onSuccess(String t) {
                String result = JsonExplain.getString(t, "STATUS");
                if (result.equals("SUCCESS")) {
                    GiftApp.getInstance().dismissLoading();
                    // Removes the row that was at the index passed in when the delete was requested.
                    beans.remove(item);
                    notifyDataSetChanged();
                    ToastUtils.showToast(context, "删除成功~");
                } else {
                    GiftApp.getInstance().dismissLoading();
                    ToastUtils.showToast(context, "删除失败");
                }

            }
        });

    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves, so they are not stable across removals.
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Taken once for reading the per-post expanded state, is_select.
        final CircleoFriendBean.BaseListBean clickItem = beans.get(position);
        ViewHold viewHold;
        if (convertView == null) {
            viewHold = new ViewHold();
            convertView = inflater.inflate(R.layout.item_friends, null);
            viewHold.avatar = (ImageView) convertView.findViewById(R.id.iv_user);
            viewHold.praiseIcon = (ImageView) convertView.findViewById(R.id.iv_praise);
            viewHold.rotundity = (TextView) convertView.findViewById(R.id.tv_rotundity);
            viewHold.sexIcon = (ImageView) convertView.findViewById(R.id.iv_sex);
            viewHold.delete = (TextView) convertView.findViewById(R.id.tv_delete);
            viewHold.username = (TextView) convertView.findViewById(R.id.tv_username);
            viewHold.time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHold.messageLayout = (RelativeLayout) convertView.findViewById(R.id.RL_Message);
            viewHold.giftLayout = (RelativeLayout) convertView.findViewById(R.id.RL_gift);
            viewHold.likeLayout = (RelativeLayout) convertView.findViewById(R.id.RL_like);
            viewHold.describe = (TextView) convertView.findViewById(R.id.tv_describe);
            viewHold.label = (TextView) convertView.findViewById(R.id.tv_label);
            viewHold.fullText = (TextView) convertView.findViewById(R.id.tv_fullText);
            viewHold.report = (TextView) convertView.findViewById(R.id.tv_report);
            viewHold.location = (TextView) convertView.findViewById(R.id.tv_location);
            viewHold.imageGrid = (NoScrollGridView) convertView.findViewById(R.id.Gv_img);
            viewHold.gift = (TextView) convertView.findViewById(R.id.tv_gift);
            viewHold.praise = (TextView) convertView.findViewById(R.id.tv_praise);
            viewHold.messageCount = (TextView) convertView.findViewById(R.id.tv_Message);
            convertView.setTag(viewHold);

        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        // The delete button shows only on the viewer's own posts.
        if (memberId.equals(String.valueOf(beans.get(position).getMemberid()))) {
                viewHold.delete.setVisibility(View.VISIBLE);
        } else {
                viewHold.delete.setVisibility(View.GONE);
        }
        // Listeners are reattached on every bind because a recycled view may now show another
        // position. Each new listener captures this bind's position.
        viewHold.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog("", "是否删除该动态?", "确定", "取消", position);

            }
        });
        // Each tag name is followed by a space, so names "a" and "b" show as "a b ". A null tag
        // list hides the label, while an empty list shows an empty label.
        StringBuffer buffer = new StringBuffer();
        if (beans.get(position).getList() == null) {
            viewHold.label.setVisibility(View.GONE);
        } else {
            for (int j = 0; j < beans.get(position).getList().size(); j++) {
                buffer.append(beans.get(position).getList().get(j).getName() + " ");
            }
            viewHold.label.setVisibility(View.VISIBLE);
            viewHold.label.setText(buffer);
        }


        // The location is hidden when the address is null or empty.
        if (beans.get(position).getAddress() != null && !"".equals(beans.get(position).getAddress())) {
            viewHold.location.setVisibility(View.VISIBLE);
            viewHold.location.setText(String.valueOf(beans.get(position).getAddress()));
        } else {
            viewHold.location.setVisibility(View.GONE);

        }
        GiftApp.getInstance().loadImageWithMode(context, beans.get(position).getPic(), viewHold.avatar, GiftApp.MODE_CIRCLE);
        viewHold.username.setText(beans.get(position).getMbrname());
        viewHold.describe.setText(beans.get(position).getContent());
        // The counts are shown with a leading space that separates them from their icons.
        viewHold.gift.setText(String.valueOf(" " + beans.get(position).getSum()));
        viewHold.praise.setText(String.valueOf(" " + beans.get(position).getClickPraiseNum()));
        viewHold.messageCount.setText(String.valueOf(" " + beans.get(position).getCircleCommentNum()));
        viewHold.rotundity.setText(String.valueOf(beans.get(position).getDayeggnum()));
        // A new pre-draw check is registered on each bind, because the text has changed and its
        // line count has to be measured again.
        showFullTextToggle(viewHold.describe,viewHold.fullText);
        // is_select restores the fold state chosen for this post, even when the row is recycled.
        // An expanded post allows 50 lines and a folded one allows 5.
        if (clickItem.is_select) {
            viewHold.fullText.setText("收起");
            viewHold.describe.setMaxLines(50);
        } else {
            viewHold.fullText.setText("全文");
            viewHold.describe.setMaxLines(5);
        }
        viewHold.fullText.setOnClickListener(new fullTextOnclick(viewHold.describe, viewHold.fullText, position));
        if (beans.get(position).getLists() != null) {
            // Builds a grid adapter for this post's images and passes the grid to it.
            imgAdapter = new FileImgAdapter(context,beans.get(position).getLists(),viewHold.imageGrid);
            viewHold.imageGrid.setAdapter(imgAdapter);
        }
        // The praise icon follows flagCircle: "YES" is pink, and any other value is grey.
        if (beans.get(position).getFlagCircle().equals("YES")) {
            viewHold.praiseIcon.setBackgroundResource(R.mipmap.good_pink);
        } else {
            viewHold.praiseIcon.setBackgroundResource(R.mipmap.good_gary);
        }
        // With no eggs left, the icon is a grey egg and the count is hidden. Otherwise, sex 0
        // shows the boy icon and sex 1 shows the girl icon, each with the count visible, unless
        // flag is "yes". In that case the egg has already been taken, so the icon turns grey and
        // the count is hidden.
        if (beans.get(position).getDayeggnum() == 0) {
            GiftApp.getInstance().loadResImage(R.mipmap.gray_egg,viewHold.sexIcon);
            viewHold.rotundity.setVisibility(View.GONE);
        } else {
            if (beans.get(position).getSex() == 0) {
                if (beans.get(position).getFlag().equals("yes")) {
                    GiftApp.getInstance().loadResImage(R.mipmap.gray_egg,viewHold.sexIcon);
                    viewHold.rotundity.setVisibility(View.GONE);
                } else {
                    GiftApp.getInstance().loadResImage(R.mipmap.boy,viewHold.sexIcon);
                    viewHold.rotundity.setVisibility(View.VISIBLE);
                }
            } else {
                if (beans.get(position).getSex() == 1) {
                    if (beans.get(position).getFlag().equals("yes")) {
                        GiftApp.getInstance().loadResImage(R.mipmap.gray_egg,viewHold.sexIcon);
                        viewHold.rotundity.setVisibility(View.GONE);
                    } else {
                        GiftApp.getInstance().loadResImage(R.mipmap.girl,viewHold.sexIcon);
                        viewHold.rotundity.setVisibility(View.VISIBLE);

                    }
                }

            }

        }

        // A final copy of the holder so the anonymous listener can reach the praise icon that it
        // animates.
        final ViewHold finalViewHold = viewHold;
        viewHold.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPraise(position, finalViewHold.praiseIcon);

            }
        });

        // A post from today shows only the time taken from characters 11 to 15 of the formatted
        // date-time. A post from this year also shows the date with its year part removed. An
        // older post shows the full date and the time.
        if (beans.get(position).getCreatetime() != null) {
            // Today and the creation date use the same dateFormat, so equal strings mean the post
            // was made today.
            String day = Utils.dateFormat.format(new Date());
            Date getTime = Utils.parseDate(beans.get(position).getCreatetime());
            String dataCreateTime = Utils.dateFormat.format(getTime);

            Date getDataTime = Utils.parseDateTime(beans.get(position).getCreatetime());
            // The year is the text before the first '-' of each formatted date.
            String currentYear = day.substring(0, day.indexOf("-"));
            String specifyYear = dataCreateTime.substring(0, dataCreateTime.indexOf("-"));
            String specifyTime = Utils.dateTimeFormat.format(getDataTime);
            String resultTime = specifyTime.substring(11, 16);
            if (day.equals(dataCreateTime)) {
                viewHold.time.setText(resultTime);
            } else if (currentYear.equals(specifyYear)) {
                // Drops the text up to and including the first '-', which is the year part.
                viewHold.time.setText(dataCreateTime.subSequence(dataCreateTime.indexOf("-") + 1,
                        dataCreateTime.length()) + "  " + resultTime);
            } else {
                viewHold.time.setText(dataCreateTime + "  " + resultTime);
            }
        }

        viewHold.messageLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The first argument 0 marks a comment action, and position identifies the post.
                numCallback.addNum(0, position);// 0代表评论
            }
        });

        viewHold.report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, ReportActivity.class);
                // Reports are sent with type 1, the post author's member id and the post id as
                // tableid.
                intent.putExtra("typeid", 1);
                intent.putExtra("Rmemberid", String.valueOf(beans.get(position).getMemberid()));
                intent.putExtra("tableid", String.valueOf(beans.get(position).getId()));
                context.startActivity(intent);
            }
        });
        viewHold.giftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the gift dialog for this post, passing false as the second argument.
                dialogCallback.onDialog(position, false);
            }
        });
        viewHold.sexIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap steals or collects only while flag is "no" and eggs remain, which matches
                // the case where the icon is coloured. On the viewer's own post, stealBirdEgg
                // takes the collect branch.
                if (beans.get(position).getFlag().equals("no")) {
                    if (beans.get(position).getDayeggnum() != 0) {
                        stealBirdEgg(position);
                    }

                }
            }
        });
        viewHold.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer's own avatar opens their own detail screen. Any other member opens a
                // detail screen that also receives that member's mobile number.
                if (memberId.equals(String.valueOf(beans.get(position).getMemberid()))) {
                    Intent intent = new Intent();
                    intent.setClass(context, MyUserDeatilsActivity.class);
                    intent.putExtra("UserMemberId", String.valueOf(beans.get(position).getMemberid()));
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, CircleUserDetailsActivity.class);
                    intent.putExtra("UserMemberId", String.valueOf(beans.get(position).getMemberid()));
                    intent.putExtra("Mobile", String.valueOf(beans.get(position).getMobilenum()));
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Folds or unfolds one row by acting on its views directly, without calling
     * notifyDataSetChanged. It then flips is_select so the next bind of that position restores the
     * same state.
     */
    class fullTextOnclick implements View.OnClickListener {

        private TextView content;
        private TextView button;
        private int position;

        fullTextOnclick(TextView content, TextView button, int position) {

            this.button = button;
            this.content = content;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            CircleoFriendBean.BaseListBean clickItem = beans.get(position);
            if (clickItem.is_select) {
                content.setMaxLines(5);
                button.setText("全文");
                content.invalidate();
            } else {
                content.setMaxLines(50);
                button.setText("收起");
                content.invalidate();

            }
            clickItem.is_select = !clickItem.is_select;
            beans.set(position, clickItem);

        }

    }

    /**
     * Holds the child views of a row, looked up once per inflation and kept as the view's tag.
     */
    class ViewHold {
        private ImageView avatar;
        private ImageView sexIcon;
        private TextView username;
        private TextView time;
        private TextView describe;
        private TextView fullText;
        private TextView location;
        private TextView label;
        private TextView gift;
        private TextView praise;
        private TextView rotundity;
        private NoScrollGridView imageGrid;
        private TextView messageCount;
        private ImageView praiseIcon;
        private TextView delete;
        private TextView report;
        private RelativeLayout messageLayout;
        private RelativeLayout likeLayout;
        private RelativeLayout giftLayout;

    }


}
