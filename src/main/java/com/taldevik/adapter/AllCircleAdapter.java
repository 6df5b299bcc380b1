/*
 * Drives a ListView of friend-circle posts from a mutable list shared with the caller, binding
 * each row through a cached view holder and wiring its click actions: delete, steal or collect
 * eggs, praise, report, open a profile, comment and gift. The network actions go through ApiClient
 * callbacks that patch the beans in place and then call notifyDataSetChanged so the affected rows
 * rebind from the updated data. Per-post display state, such as whether the text is expanded, is
 * stored on the bean itself so that recycled rows can restore it in getView. Comment and gift
 * clicks are passed to callbacks that must be supplied through setOnCallNum and setDialogCallback
 * before those parts of a row are tapped.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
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

public class AllCircleAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied. addItems, stealEgg, togglePraise, deleteCircle and the
     * full-text toggle all change this list, so the caller's list sees every change.
     */
    private List<CircleoFriendBean.BaseListBean> beanList;
    private LayoutInflater inflater;
    private OnCallBackDialog dialogCallback;
    /**
     * Overwritten on each bind of a row that has images, so it only ever refers to the grid
     * adapter of the row bound most recently.
     */
    private FileImgAdapter imgAdapter;
    /**
     * Compared as a string with String.valueOf(memberid) to decide ownership: whether the delete
     * button shows, which profile activity opens, and whether an egg tap collects or steals.
     */
    private String currentMemberId;
    private OnCallNum onCallNum;
    private FragmentManager fragmentManager;
    /**
     * Sentinel used by togglePraise. A withdraw answer is ignored when count - 1 equals -1, that
     * is when the count is already 0, so this path never pushes the praise count below zero.
     */
    private int praiseGuard = -1;

    public AllCircleAdapter(Context context, List<CircleoFriendBean.BaseListBean> beanList, String currentMemberId, FragmentManager fragmentManager) {
        this.context = context;
        this.beanList = beanList;
        this.currentMemberId = currentMemberId;
        this.fragmentManager = fragmentManager;
        // One inflater, built from the given context, is reused for every row.
        inflater = LayoutInflater.from(context);
    }

    //是否开启全文
    private void bindExpandButton(final TextView content, final TextView expandButton) {
        // The line count is unknown until the TextView has been measured, so the visibility
        // decision waits for a pre-draw pass. getView calls this on every bind, so a recycled row
        // gets a new listener each time.
        ViewTreeObserver vto = content.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            private boolean laidOut;

            @Override
            public boolean onPreDraw() {
                // Decides once per listener, on the first pass that has a layout; the listener
                // then removes itself.
                if (!laidOut) {
                    // Wait until content is laid out...
                    Layout layout = content.getLayout();
                    if (layout != null) {
                        // More than five laid-out lines show the expand button; five or fewer hide
                        // it.
                        if (layout.getLineCount() > 5) {
                            expandButton.setVisibility(View.VISIBLE);
                        } else {
                            expandButton.setVisibility(View.GONE);
                        }
                        laidOut = true;
                        content.getViewTreeObserver().removeOnPreDrawListener(this);
                    }
                }
                // Returning true lets the current frame draw; the listener never cancels a draw.
                return true;
            }
        });
    }

    //偷鸟蛋
    public void stealEgg(final int position) {
        // Sends the current member and the post owner's member id. The toasts and list changes
        // happen later, in the callback.
        ApiClient.INSTANCE.stealBirdegg(currentMemberId, String.valueOf(beanList.get(position).getMemberid()), new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(context, "网络或服务器异常，偷取失败");
            }

            @Override
            public void onSuccess(String msg) {
                String status = JsonExplain.getString(msg, "STATUS");
                if (status.equals("SUCCESS")) {
                    String str = JsonExplain.getString(msg, "FLAG");
                    // On the user's own post this action collects rather than steals. Every row of
                    // that member has its daily egg count set to 0, which getView draws as a gray
                    // egg with the count hidden.
                    if (String.valueOf(beanList.get(position).getMemberid()).equals(currentMemberId)) {
                        ToastUtils.showToast(context, "收取成功");
                        // One member can own several posts in the list, so each loop here updates
                        // every bean with the same member id to keep all of that member's rows
                        // consistent.
                        for (int i = 0; i < beanList.size(); i++) {
                            if (beanList.get(position).getMemberid() == beanList.get(i).getMemberid()) {
                                beanList.get(i).setDayeggnum(0);
                            }
                        }
                        notifyDataSetChanged();
                    } else {
                        // A msg of "-1" means the eggs were already stolen today. All of the
                        // member's rows get flag "yes", and the early return skips
                        // notifyDataSetChanged, so the rows change only when they are next bound.
                        if (JsonExplain.getString(msg, "msg").equals("-1")) {
                            ToastUtils.showToast(context, "当日已偷过鸟蛋");
                            for (int i = 0; i < beanList.size(); i++) {
                                if (beanList.get(position).getMemberid() == beanList.get(i).getMemberid()) {
                                    beanList.get(i).setFlag("yes");
                                }
                            }
                            return;

                        }
                        if (str.equals("SUCCESS")) {
                            //成功偷鸟蛋后
                            String s = JsonExplain.getString(msg, "num");
                            int anum = 0;
                            // An empty num counts as zero stolen and leaves the counts unchanged.
                            // Example: dayeggnum 10 and num "3" give 7 on each of the member's
                            // rows, and each is flagged "yes".
                            if (s.isEmpty()) {
                                anum = 0;
                            } else {
                                anum = Integer.parseInt(s);
                            }
                            for (int i = 0; i < beanList.size(); i++) {
                                if (beanList.get(position).getMemberid() == beanList.get(i).getMemberid()) {
                                    beanList.get(i).setDayeggnum((beanList.get(i).getDayeggnum() - anum));
                                    beanList.get(i).setFlag("yes");
                                }
                            }
                            ToastUtils.showToast(context, "成功偷取" + s + "个鸟蛋");
                        } else {
                            // A failed steal also sets flag "yes". That greys the egg, and because
                            // the egg click requires flag "no", it blocks further tries until the
                            // data is reloaded.
                            ToastUtils.showToast(context, "偷取失败");
                            for (int i = 0; i < beanList.size(); i++) {
                                if (beanList.get(position).getMemberid() == beanList.get(i).getMemberid()) {
                                    beanList.get(i).setFlag("yes");
                                }
                            }
                        }
                    }
                    // Reached only for a SUCCESS status. Any other status gives no toast and
                    // changes nothing.
                    notifyDataSetChanged();
                }
            }
        });
    }

    //点赞
    public void togglePraise(final int position, final ImageView praise) {
        // The server decides the direction. A flag of "true" means a praise was added; any other
        // value is treated as a withdrawal.
        ApiClient.INSTANCE.checkClickPraise(String.valueOf(beanList.get(position).getId()), currentMemberId, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(context, "点赞失败");
            }

            @Override
            public void onSuccess(String msg) {
                String status = JsonExplain.getString(msg, "STATUS");
                if (status.equals("SUCCESS")) {
                    String str = JsonExplain.getString(msg, "flag");
                    if (str.equals("true")) {
                        // The count and flag are changed locally instead of reloading the data.
                        // notifyDataSetChanged then rebinds the count text and the icon from the
                        // bean.
                        beanList.get(position).setClickPraiseNum(beanList.get(position).getClickPraiseNum() + 1);
                        beanList.get(position).setFlagCircle("YES");
                        notifyDataSetChanged();
                        // The ImageView is the one from the row that was tapped, captured when
                        // that row was bound.
                        playPraiseAnimation(praise);
                    } else {
                        // Example: a count of 0 gives -1 == praiseGuard, so nothing changes. A
                        // count of 4 becomes 3 with flag "NO".
                        if (beanList.get(position).getClickPraiseNum() - 1 == praiseGuard) {
                            return;
                        } else {
                            beanList.get(position).setClickPraiseNum(beanList.get(position).getClickPraiseNum() - 1);
                            beanList.get(position).setFlagCircle("NO");
                            notifyDataSetChanged();
                        }
                    }
                } else {
                    ToastUtils.showToast(context, "点赞失败");
                }
            }
        });
    }

    //动画
    public void playPraiseAnimation(ImageView iv_praise) {
        // Shrinks from 120% to 100% over one second. The X pivot is the centre of the view; the Y
        // pivot is half the height of the parent.
        ScaleAnimation mScaleAnimation = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
        mScaleAnimation.setDuration(1000);
        iv_praise.startAnimation(mScaleAnimation);
        // Sets the pink icon directly on the view, apart from any rebinding.
        iv_praise.setBackgroundResource(R.mipmap.good_pink);
    }

    public void setDialogCallback(OnCallBackDialog dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public void setOnCallNum(OnCallNum onCallNum) {
        this.onCallNum = onCallNum;
    }

    /**
     * The positive button deletes the row at the same position; titie is passed as the title.
     */
    public void showDeleteDialog(String titie, String msg, String sure, String cancel, final int position) {
        // This is a new local set to null, so the check always passes and every call builds and
        // shows a fresh dialog.
        CustomDialog dialog = null;
        if (dialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setMessage(msg);
            builder.setTitle(titie);
            builder.setPositiveButton(sure, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deleteCircle(position);
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog = builder.create();
            dialog.show();
        }
    }

    //参数直接添加
    public void addItems(List<CircleoFriendBean.BaseListBean> baseListBeen) {
        // Appends in order to the shared list but does not notify. The caller must call
        // notifyDataSetChanged for the new rows to appear.
        for (int i = 0; i < baseListBeen.size(); i++) {
            beanList.add(baseListBeen.get(i));
        }
    }

    //删除朋友圈
    public void deleteCircle(final int position) {
        // The loading indicator starts in onStart. It is closed on network failure and on
        // any server answer.
        ApiClient.INSTANCE.getData("id", beanList.get(position).getId(), "http://api.example/app/service/circle/deleteFriendCircle.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
                // The loading indicator is tied to the application instance and uses this
                // adapter's context.
                GiftApp.getInstance().showLoading("正在删除...", context);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(context, "网络发生异常，删除失败");
                GiftApp.getInstance().dismissLoading();
            }

            @Override
            public void onSuccess(String msg) {
                String status = JsonExplain.getString(msg, "STATUS");
                if (status.equals("SUCCESS")) {
                    GiftApp.getInstance().dismissLoading();
                    // Removes the item at the index captured when the delete button was bound.
                    // notifyDataSetChanged then shifts the later rows up.
                    beanList.remove(position);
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
        // The count always follows the shared list, including items added by addItems.
        return beanList.size();
    }

    @Override
    public Object getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across deletions or insertions.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Final so that the click listeners created below can reach this row's views.
        final ViewHold hold;
        CircleoFriendBean.BaseListBean bean = beanList.get(position);
        // Views are looked up once, when the row is inflated, and cached in the tag. A recycled
        // row reuses its holder, so every view must be reset on every bind, which is why each
        // branch below sets visibility both ways.
        if (convertView == null) {
            hold = new ViewHold();
            // Inflated with a null parent, so the root's layout params are not taken from the
            // ListView.
            convertView = inflater.inflate(R.layout.item_friends, null);
            hold.eggNumText = (TextView) convertView.findViewById(R.id.tv_rotundity);
            hold.userAvatar = (ImageView) convertView.findViewById(R.id.iv_user);
            hold.sexIcon = (ImageView) convertView.findViewById(R.id.iv_sex);
            hold.praiseIcon = (ImageView) convertView.findViewById(R.id.iv_praise);
            hold.deleteText = (TextView) convertView.findViewById(R.id.tv_delete);
            hold.usernameText = (TextView) convertView.findViewById(R.id.tv_username);
            hold.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            hold.messageLayout = (RelativeLayout) convertView.findViewById(R.id.RL_Message);
            hold.giftLayout = (RelativeLayout) convertView.findViewById(R.id.RL_gift);
            hold.likeLayout = (RelativeLayout) convertView.findViewById(R.id.RL_like);
            hold.fullTextBtn = (TextView) convertView.findViewById(R.id.tv_fullText);
            hold.describeText = (TextView) convertView.findViewById(R.id.tv_describe);
            hold.labelText = (TextView) convertView.findViewById(R.id.tv_label);
            hold.reportText = (TextView) convertView.findViewById(R.id.tv_report);
            hold.locationText = (TextView) convertView.findViewById(R.id.tv_location);
            hold.imageGrid = (NoScrollGridView) convertView.findViewById(R.id.Gv_img);
            hold.giftText = (TextView) convertView.findViewById(R.id.tv_gift);
            hold.praiseText = (TextView) convertView.findViewById(R.id.tv_praise);
            hold.messageText = (TextView) convertView.findViewById(R.id.tv_Message);
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }

        //判断是否为当前登录者
        if (currentMemberId.equals(String.valueOf(beanList.get(position).getMemberid()))) {
            hold.deleteText.setVisibility(View.VISIBLE);
        } else {
            hold.deleteText.setVisibility(View.GONE);
        }

        // Listeners are replaced on every bind so they capture this bind's position, not the
        // position of the item the recycled row showed before.
        hold.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog("", "是否删除该动态?", "确定", "取消", position);
            }
        });

        //其他数据
        //标签
        StringBuffer labelBuffer = new StringBuffer();
        // Each label name is followed by a space, for example "A B ". A non-null but empty list
        // shows the label view with empty text.
        if (beanList.get(position).getList() == null) {
            hold.labelText.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < beanList.get(position).getList().size(); i++) {
                labelBuffer.append(beanList.get(position).getList().get(i).getName() + " ");
            }
            hold.labelText.setVisibility(View.VISIBLE);
            hold.labelText.setText(labelBuffer);
        }
        //地点
        if (beanList.get(position).getAddress() == null) {
            hold.locationText.setVisibility(View.GONE);
        } else {
            hold.locationText.setVisibility(View.VISIBLE);
            hold.locationText.setText(String.valueOf(beanList.get(position).getAddress()));
        }
        //头像
        GiftApp.getInstance().loadCircleImage(context, beanList.get(position).getPic(), hold.userAvatar);
        //用户名
        hold.usernameText.setText(beanList.get(position).getMbrname());
        //描述
        hold.describeText.setText(beanList.get(position).getContent());
        //礼物
        hold.giftText.setText(String.valueOf(" " + beanList.get(position).getSum()));
        //点赞
        hold.praiseText.setText(String.valueOf(" " + beanList.get(position).getClickPraiseNum()));
        //留言
        hold.messageText.setText(String.valueOf(" " + beanList.get(position).getCircleCommentNum()));
        //蛋数量
        hold.eggNumText.setText(String.valueOf(beanList.get(position).getDayeggnum()));
        //图片列表
        if (beanList.get(position).getLists() != null) {
            // A new grid adapter is made for each bind. A null image list clears the grid so a
            // recycled row does not show the previous post's images.
            imgAdapter = new FileImgAdapter(context, beanList.get(position).getLists(), hold.imageGrid);
            hold.imageGrid.setAdapter(imgAdapter);
        } else {
            hold.imageGrid.setAdapter(null);
        }
        //蛋类型
        if (beanList.get(position).getDayeggnum() == 0) {
            GiftApp.getInstance().loadResImage(R.mipmap.gray_egg, hold.sexIcon);
            hold.eggNumText.setVisibility(View.GONE);
            // setOnClickListener below makes the view clickable again, so the listener's own
            // checks are what stop a steal when the count is 0.
            hold.sexIcon.setClickable(false);
        } else if (beanList.get(position).getSex() == 0) {
            if (beanList.get(position).getFlag().equals("yes")) {
                GiftApp.getInstance().loadResImage(R.mipmap.gray_egg, hold.sexIcon);
                hold.eggNumText.setVisibility(View.GONE);
            } else {
                GiftApp.getInstance().loadResImage(R.mipmap.boy, hold.sexIcon);
                hold.eggNumText.setVisibility(View.VISIBLE);
            }
        } else if (beanList.get(position).getSex() == 1) {
            if (beanList.get(position).getFlag().equals("yes")) {
                GiftApp.getInstance().loadResImage(R.mipmap.gray_egg, hold.sexIcon);
                hold.eggNumText.setVisibility(View.GONE);
            } else {
                GiftApp.getInstance().loadResImage(R.mipmap.girl, hold.sexIcon);
                hold.eggNumText.setVisibility(View.VISIBLE);
            }
        }
        hold.sexIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A steal starts only when the flag is exactly "no" and eggs remain. Example: flag
                // "yes" or a count of 0 makes the tap do nothing.
                if (beanList.get(position).getFlag().equals("no") && beanList.get(position).getDayeggnum() != 0) {
                    stealEgg(position);
                }
            }
        });
        //点赞状态
        if (beanList.get(position).getFlagCircle().equals("YES")) {
            hold.praiseIcon.setBackgroundResource(R.mipmap.good_pink);
        } else {
            hold.praiseIcon.setBackgroundResource(R.mipmap.good_gary);
        }
        //头像点击
        hold.userAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user's own avatar opens MyUserDeatilsActivity; anyone else's opens
                // CircleUserDetailsActivity. Both receive the member id and the mobile number as
                // strings.
                if (currentMemberId.equals(String.valueOf(beanList.get(position).getMemberid()))) {
                    Intent intent = new Intent();
                    intent.setClass(context, MyUserDeatilsActivity.class);
                    intent.putExtra("UserMemberId", String.valueOf(beanList.get(position).getMemberid()));
                    intent.putExtra("Mobile", String.valueOf(beanList.get(position).getMobilenum()));
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, CircleUserDetailsActivity.class);
                    intent.putExtra("UserMemberId", String.valueOf(beanList.get(position).getMemberid()));
                    intent.putExtra("Mobile", String.valueOf(beanList.get(position).getMobilenum()));
                    context.startActivity(intent);
                }
            }
        });
        //点赞
        hold.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this row's icon so togglePraise can animate it if the praise succeeds.
                togglePraise(position, hold.praiseIcon);
            }
        });
        //文本域全展开
        bindExpandButton(hold.describeText, hold.fullTextBtn);
        // is_select on the bean keeps the expanded state across recycling. Expanded allows 50
        // lines with the button showing "收起"; collapsed allows 5 with "全文".
        if (bean.is_select) {
            hold.fullTextBtn.setText("收起");
            hold.describeText.setMaxLines(50);
        } else {
            hold.fullTextBtn.setText("全文");
            hold.describeText.setMaxLines(5);
        }
        // A new toggle listener per bind, tied to this row's views and position.
        hold.fullTextBtn.setOnClickListener(new fullTextOnclick(hold.describeText, hold.fullTextBtn, position));
        //时间
        if (beanList.get(position).getCreatetime() != null) {
            // The year is read as the text before the first "-" of dateFormat's output. The time
            // is read as characters 11 to 15 of dateTimeFormat's output, so that output must be at
            // least 16 characters long.
            String dateNow = Utils.dateFormat.format(new Date());
            Date date = Utils.parseDate(beanList.get(position).getCreatetime());
            String dateBef = Utils.dateFormat.format(date);
            Date dateTime = Utils.parseDateTime(beanList.get(position).getCreatetime());
            int nowYearEnd = dateNow.indexOf("-");
            String year = dateNow.substring(0, nowYearEnd);
            int befYearEnd = dateBef.indexOf("-");
            String yearBefo = dateBef.substring(0, befYearEnd);
            String str = Utils.dateTimeFormat.format(dateTime);
            String hourMinute = str.substring(11, 16);
            // Same day shows only the time. Same year shows the date without its year part, then
            // the time. Otherwise it shows the full date, then the time.
            if (dateNow.equals(dateBef)) {
                hold.timeText.setText(hourMinute);
            } else if (year.equals(yearBefo)) {
                hold.timeText.setText(dateBef.subSequence(dateBef.indexOf("-") + 1, dateBef.length()) + "  " + hourMinute);
            } else {
                hold.timeText.setText(dateBef + "  " + hourMinute);
            }
        }
        //留言回调
        hold.messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the tap to the comment callback with 0 and the row position; onCallNum
                // must be set beforehand.
                onCallNum.addNum(0, position);
            }
        });
        //举报
        hold.reportText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, ReportActivity.class);
                // ReportActivity receives type 1, the reported member id and the post id, as
                // tableid.
                intent.putExtra("typeid", 1);
                intent.putExtra("Rmemberid", String.valueOf(beanList.get(position).getMemberid()));
                intent.putExtra("tableid", String.valueOf(beanList.get(position).getId()));
                context.startActivity(intent);
            }
        });
        //礼物传递dialog
        hold.giftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the gift tap to the dialog callback with the position and false;
                // dialogCallback must be set beforehand.
                dialogCallback.onDialog(position, false);
            }
        });

        return convertView;
    }

    //全文点击
    class fullTextOnclick implements View.OnClickListener {

        /**
         * References to the row's views, fixed when the listener is created during a bind.
         */
        private TextView contentText;
        private TextView toggleButton;
        private int position;

        fullTextOnclick(TextView contentText, TextView toggleButton, int position) {
            this.toggleButton = toggleButton;
            this.contentText = contentText;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Flips the bean's is_select and applies the matching line limit and label straight to
            // the row's views, without notifyDataSetChanged.
            CircleoFriendBean.BaseListBean model = beanList.get(position);
            if (model.is_select) {
                contentText.setMaxLines(5);
                toggleButton.setText("全文");
                contentText.invalidate();
            } else {
                contentText.setMaxLines(50);
                toggleButton.setText("收起");
                contentText.invalidate();
            }

            model.is_select = !model.is_select;
            // model is the object already stored at this position, so set puts the same instance
            // back and the list stays the same size.
            beanList.set(position, model);
        }
    }


    /**
     * Cache of one row's views, stored as the row's tag so findViewById runs only when the row is
     * inflated.
     */
    class ViewHold {
        private ImageView userAvatar;

        private TextView usernameText;

        private TextView timeText;

        private NoScrollGridView imageGrid;

        private TextView describeText;

        private TextView fullTextBtn;

        private RelativeLayout messageLayout;

        private RelativeLayout giftLayout;

        private RelativeLayout likeLayout;

        private TextView labelText;

        private TextView eggNumText;

        private ImageView sexIcon;

        private TextView locationText;

        private TextView reportText;

        private TextView giftText;

        private TextView praiseText;

        private TextView messageText;

        private ImageView praiseIcon;

        private TextView deleteText;
    }
}
