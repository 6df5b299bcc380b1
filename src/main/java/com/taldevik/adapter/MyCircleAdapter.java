/*
 * Feeds a ListView with the member's own circle posts, binding each CircleoFriendBean.BaseListBean
 * from a shared list into a recycled row held by a ViewHolder. getView fills the row and wires its
 * buttons. Like taps go through togglePraise to the server, which writes the result back into the
 * bean and calls notifyDataSetChanged to redraw. Egg taps call collectEggs, and comment, delete
 * and gift taps are passed to the two callbacks set from outside. Per-row state such as the
 * expanded-text flag, the like flag and the counts lives in the beans, so every bind rebuilds a
 * recycled row from them.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.content.DialogInterface;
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
import com.taldevik.widget.OnCallBacklikeReview;

import java.util.Date;
import java.util.List;

/**
 * 我的动态的Adapter
 */
public class MyCircleAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference, not copied, so appendItems, fullTextOnclick and the server callbacks
     * change the caller's list in place.
     */
    private List<CircleoFriendBean.BaseListBean> items;
    private LayoutInflater inflater;
    /**
     * Must be set through setLikeReviewCallback before any comment tap or delete confirmation,
     * since both call it with no null check.
     */
    private OnCallBacklikeReview likeReviewCallback;
    private String memberId;
    /**
     * Holds only the adapter created by the latest bind; each row's grid keeps its own.
     */
    private FileImgAdapter imgAdapter;
    /**
     * Must be set through setDialogCallback before any gift tap, which calls it with no null
     * check.
     */
    private OnCallBackDialog dialogCallback;
    /**
     * Compared with a like count minus one in togglePraise: a count of 0 gives 0 - 1 = -1, which
     * matches, so that unlike is skipped and the count is not pushed below zero there.
     */
    private int noPraiseNum = -1;//值判断-1 为取消赞

    public MyCircleAdapter(Context context, List<CircleoFriendBean.BaseListBean> items, String memberId) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.memberId = memberId;
        this.context = context;
    }

    /**
     * 显示textView全部文字或显示全文的监听
     */
    class fullTextOnclick implements View.OnClickListener {
        private TextView fullTextButton;
        private TextView contentText;
        private int position;

        fullTextOnclick(TextView contentText, TextView fullTextButton, int position) {
            this.fullTextButton = fullTextButton;
            this.contentText = contentText;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The flag is read from the list at click time rather than cached, because an earlier
            // click may already have flipped it.
            CircleoFriendBean.BaseListBean bean = items.get(position);
            if (bean.is_select) {// 默认为false
                contentText.setMaxLines(5);//收起
                fullTextButton.setText("全文");
                contentText.invalidate();

            } else {
                contentText.setMaxLines(50);//50行展示
                fullTextButton.setText("收起");
                contentText.invalidate();
            }
            bean.is_select = !bean.is_select;

            // Puts back the same object that was just changed; the flag flip above is what
            // persists.
            items.set(position, bean);
        }
    }

    /**
     * Decides, once the text has a layout, whether the 全文 button is needed: more than 5 lines
     * shows it and 5 or fewer hides it. getView calls this on every bind, so each bind adds its
     * own listener. A listener that finds no Layout yet stays registered and tries again before
     * the next draw.
     */
    private void setupFullTextToggle(final TextView contentText, final TextView fullTextButton) {
        contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            // Each listener sets the button's visibility once and then removes itself.
            private boolean measured;

            @Override
            public boolean onPreDraw() {
                if (!measured) {
                    Layout layout = contentText.getLayout();
                    if (layout != null) {
                        if (layout.getLineCount() > 5) {
                            //大于5行 显示全文
                            fullTextButton.setVisibility(View.VISIBLE);
                        } else {
                            fullTextButton.setVisibility(View.GONE);
                        }
                        measured = true;
                        contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                    }
                }
                // Returning true lets the pending draw go ahead in every case.
                return true;
            }
        });
    }

    /**
     * Caches the row's child views, which are looked up once when the row is inflated and stored
     * as its tag, so later binds skip findViewById.
     */
    class ViewHolder {
        private ImageView userAvatar;//用户头像
        private ImageView sexIcon;//性别图标
        public TextView eggCountText;//鸟蛋数量
        private TextView timeText;//动态发布时间
        private TextView describeText;//描述
        private TextView usernameText;//用户名
        private ImageView praiseIcon;//赞图标
        private TextView giftCountText;//礼物数量
        private TextView praiseCountText;//赞数量
        private TextView messageCountText;//评论数量
        private TextView labelText;//标签
        private TextView locationText;//位置
        private RelativeLayout messageLayout;//评论按钮
        private RelativeLayout giftLayout;//礼物按钮
        private RelativeLayout likeLayout;//赞按钮
        private TextView reportButton;//举报按钮
        private TextView deleteButton;//删除按钮
        private NoScrollGridView imageGrid;//GridView
        private TextView fullTextButton;//全文/收起
    }


    /**
     * 领取鸟蛋
     */
    public void collectEggs() {
        // Sends memberId as both member arguments. On a SUCCESS status every loaded post's daily
        // egg count is set to 0 and the list is redrawn, so getView shows the gray egg and hides
        // the count on every row. Any other status, or a failure, only shows a toast.
        ApiClient.INSTANCE.stealBirdegg(memberId, memberId,
                new ApiClient.HttpCallBack() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtils.showToast(context, "网络或服务器异常，收取失败");

                    }

                    @Override
                    public void onSuccess(String response) {

                        String STATUS = JsonExplain.getString(response, "STATUS");
                        if (STATUS.equals("SUCCESS")) {

                            ToastUtils.showToast(context, "收取成功");
                            //为性别默认灰蛋
                            for (int i = 0; i < items.size(); i++) {
                                items.get(i).setDayeggnum(0);
                            }
                            notifyDataSetChanged();

                        } else {
                            ToastUtils.showToast(context, "收取失败");
                        }
                    }

                });

    }


    /**
     * 检查动态点赞和取消赞
     */
    public void togglePraise(final int position, final ImageView praiseIcon) {
        // Asks the server to toggle the like on the post at position, and the response's flag
        // tells which state the post is now in. For "true", the count rises by one, the flag
        // becomes YES and the icon animates. Otherwise the flag becomes NO and the count drops by
        // one, unless it is already 0. Each change is redrawn through notifyDataSetChanged, and
        // getView then picks the icon from getFlagCircle.
        String id = String.valueOf(items.get(position).getId());
        ApiClient.INSTANCE.checkClickPraise(id, memberId,
                new ApiClient.HttpCallBack() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtils.showToast(context, "点赞失败");

                    }

                    @Override
                    public void onSuccess(String response) {
                        String STATUS = JsonExplain.getString(response, "STATUS");
                        if (STATUS.equals("SUCCESS")) {
                            String flag = JsonExplain.getString(response, "flag");
                            //判断是否有赞，true表示有赞，false表示无赞，执行有赞赞图片
                            if (flag.equals("true")) {
                                items.get(position).setClickPraiseNum(items.get(position).getClickPraiseNum() + 1);
                                items.get(position).setFlagCircle("YES");
                                //播放动画
                                playPraiseAnimation(praiseIcon);
                                notifyDataSetChanged();
                            } else {
                                // With a count of 0, 0 - 1 equals noPraiseNum (-1), so this empty
                                // branch leaves count and flag untouched; with a count of 3 it
                                // falls through and sets 2.
                                if ((items.get(position).getClickPraiseNum() - 1) == noPraiseNum) {
                                } else {
                                    //没有赞执行无赞图片
                                    items.get(position).setFlagCircle("NO");
                                    items.get(position).setClickPraiseNum(items.get(position).getClickPraiseNum() - 1);
                                    notifyDataSetChanged();
                                }
                            }
                        } else
                            ToastUtils.showToast(context, "点赞失败");

                    }

                });
    }

    /**
     * 点赞动画
     */
    public void playPraiseAnimation(ImageView praiseIcon) {
        // Shrinks the icon from 120% to 100% over 1000 ms. The pivot is the icon's own horizontal
        // center and its parent's vertical center. Setting the pink background here shows the
        // liked icon at once, before the list redraws.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
        scaleAnimation.setDuration(1000);
        praiseIcon.startAnimation(scaleAnimation);
        praiseIcon.setBackgroundResource(R.mipmap.good_pink);
    }

    public void setDialogCallback(OnCallBackDialog callback) {
        this.dialogCallback = callback;
    }
    /*
    设置监听的回调
     */

    public void setLikeReviewCallback(OnCallBacklikeReview likeReviewCallback) {
        this.likeReviewCallback = likeReviewCallback;
    }

    /**
     * 弹出删除弹窗
     */
    public void showConfirmDialog(String title, String content, String leftText, String rightText, final int position) {

        if (0 == 0) {
            // The left button confirms by calling LikeReview with 1 as its first argument, while
            // getView's comment tap passes 0. The right button only dismisses.
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setMessage(content);
            builder.setTitle(title);
            builder.setPositiveButton(leftText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    likeReviewCallback.LikeReview(1, position, 0);
                    dialog.dismiss();
                }

            });

            builder.setNegativeButton(rightText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * 加载更多动态
     */
    public void appendItems(List<CircleoFriendBean.BaseListBean> items) {
        // Appends the new page to the end of the shared list but does not call
        // notifyDataSetChanged, so the caller must call it for the new rows to appear. The
        // parameter shadows the field, which is why the target is written this.items.
        for (int i = 0; i < items.size(); i++) {
            this.items.add(items.get(i));
        }
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Binds the post at position into a new or reused row. Label, location and image grid are set
     * in both branches of their condition, so a reused row does not keep the previous post's
     * values there. Every click listener is replaced on each bind and captures this call's
     * position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        CircleoFriendBean.BaseListBean bean = items.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent, the root's layout_ attributes from the XML are not applied, and
            // the ListView gives the row default layout parameters.
            convertView = inflater.inflate(R.layout.item_friends, null);
            holder.userAvatar = (ImageView) convertView.findViewById(R.id.iv_user);
            holder.sexIcon = (ImageView) convertView.findViewById(R.id.iv_sex);
            holder.eggCountText = (TextView) convertView.findViewById(R.id.tv_rotundity);
            holder.deleteButton = (TextView) convertView.findViewById(R.id.tv_delete);
            holder.praiseIcon = (ImageView) convertView.findViewById(R.id.iv_praise);
            holder.usernameText = (TextView) convertView.findViewById(R.id.tv_username);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.fullTextButton = (TextView) convertView.findViewById(R.id.tv_fullText);
            holder.messageLayout = (RelativeLayout) convertView.findViewById(R.id.RL_Message);
            holder.giftLayout = (RelativeLayout) convertView.findViewById(R.id.RL_gift);
            holder.likeLayout = (RelativeLayout) convertView.findViewById(R.id.RL_like);
            holder.describeText = (TextView) convertView.findViewById(R.id.tv_describe);
            holder.labelText = (TextView) convertView.findViewById(R.id.tv_label);
            holder.reportButton = (TextView) convertView.findViewById(R.id.tv_report);
            holder.locationText = (TextView) convertView.findViewById(R.id.tv_location);
            holder.imageGrid = (NoScrollGridView) convertView.findViewById(R.id.Gv_img);
            holder.giftCountText = (TextView) convertView.findViewById(R.id.tv_gift);
            holder.praiseCountText = (TextView) convertView.findViewById(R.id.tv_praise);
            holder.messageCountText = (TextView) convertView.findViewById(R.id.tv_Message);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //设置标签
        StringBuffer stringBuffer = new StringBuffer();
        // A null tag list hides the label, while an empty non-null list shows it with no text.
        // Each name gets a trailing space, so names a and b give "a b ".
        if (items.get(position).getList() == null) {
            holder.labelText.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < items.get(position).getList().size(); i++) {
                stringBuffer.append(items.get(position).getList().get(i).getName() + " ");
            }
            holder.labelText.setVisibility(View.VISIBLE);
            holder.labelText.setText(stringBuffer);
        }

        //设置地址位置
        if (items.get(position).getAddress() == null || "".equals(items.get(position).getAddress())) {
            holder.locationText.setVisibility(View.GONE);
        } else {
            holder.locationText.setVisibility(View.VISIBLE);
            holder.locationText.setText(String.valueOf(items.get(position).getAddress()));
        }

        //初始化用户头像
        GiftApp.getInstance().loadImageWithMode(context, items.get(position).getPic(), holder.userAvatar, GiftApp.MODE_CIRCLE);
        //初始化用户名
        holder.usernameText.setText(items.get(position).getMbrname());
        //初始化描述
        holder.describeText.setText(items.get(position).getContent());
        //初始化赠送礼物数量
        holder.giftCountText.setText(String.valueOf(" " + items.get(position).getSum()));
        //初始化赞数目
        holder.praiseCountText.setText(String.valueOf(" " + items.get(position).getClickPraiseNum()));
        //初始化评论数目
        holder.messageCountText.setText(String.valueOf(" " + items.get(position).getCircleCommentNum()));
        //初始鸟蛋数量
        holder.eggCountText.setText(String.valueOf(items.get(position).getDayeggnum()));
        //设置图片
        if (items.get(position).getLists() != null) {
            // A new FileImgAdapter is made on every bind. With no image list the grid's adapter is
            // cleared, so a reused row does not show another post's images.
            imgAdapter = new FileImgAdapter(context, items.get(position).getLists(), holder.imageGrid);
            holder.imageGrid.setAdapter(imgAdapter);
        } else {
            holder.imageGrid.setAdapter(null);
        }

        //初始化性别图标，性别图标与鸟蛋绑定
        //鸟蛋为0的时候显示灰色
        if (items.get(position).getDayeggnum() == 0) {
            GiftApp.getInstance().loadResImage(R.mipmap.gray_egg, holder.sexIcon);
            holder.eggCountText.setVisibility(View.GONE);
        } else if (items.get(position).getSex() == 0) {
            GiftApp.getInstance().loadResImage(R.mipmap.boy, holder.sexIcon);
            holder.eggCountText.setVisibility(View.VISIBLE);
        } else if (items.get(position).getSex() == 1) {
            GiftApp.getInstance().loadResImage(R.mipmap.girl, holder.sexIcon);
            holder.eggCountText.setVisibility(View.VISIBLE);
        }


        //赞 点击监听传入当前position
        final ViewHolder finalHolder = holder;
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                togglePraise(position, finalHolder.praiseIcon);


            }
        });

        //判断赞和未赞图标，true 为 赞图标
        if (items.get(position).getFlagCircle().equals("YES")) {
            holder.praiseIcon.setBackgroundResource(R.mipmap.good_pink);
        } else {
            holder.praiseIcon.setBackgroundResource(R.mipmap.good_gary);
        }

        //用户头像
        holder.userAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击后跳转到个人详情
                Intent intent = new Intent();
                intent.setClass(context, MyUserDeatilsActivity.class);
                intent.putExtra("UserMemberId", String.valueOf(items.get(position).getMemberid()));
                intent.putExtra("Mobile", String.valueOf(items.get(position).getMobilenum()));
                context.startActivity(intent);

            }
        });

        //性别图标 与鸟蛋绑定 点击领取鸟蛋
        holder.sexIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断领取状态
                if (items.get(position).getFlag().equals("no")) {
                    collectEggs();

                } else {
                    if (items.get(position).getDayeggnum() != 0) {
                        collectEggs();
                    }

                }
            }
        });

        //显示全文或收起监听
        setupFullTextToggle(holder.describeText, holder.fullTextButton);
        if (bean.is_select) {
            holder.fullTextButton.setText("收起");
            holder.describeText.setMaxLines(50);

        } else {
            holder.fullTextButton.setText("全文");
            holder.describeText.setMaxLines(5);

        }
        // The new listener carries this bind's position, so a reused row toggles the right bean.
        holder.fullTextButton.setOnClickListener(new fullTextOnclick(holder.describeText, holder.fullTextButton, position));

        //设置时间
        if (items.get(position).getCreatetime() != null) {
            String currentTime = Utils.dateFormat.format(new Date());//现在时间格式以yyyy-MM-dd格式
            Date dataTemp = Utils.parseDate(items.get(position).getCreatetime());
            String createtime = Utils.dateFormat.format(dataTemp);//传进的时间格式以yyyy-MM-dd格式

            Date dataTemp2 = Utils.parseDateTime(items.get(position).getCreatetime());

            // The year is the text before the first '-', which for a yyyy-MM-dd string is its
            // first four characters.
            String currentYear = currentTime.substring(0, currentTime.indexOf("-"));//现在时间的年份
            String createYear = createtime.substring(0, createtime.indexOf("-"));//传进来的年份

            // Takes characters 11 to 15 of the formatted date-time, which is the HH:mm part if the
            // pattern begins yyyy-MM-dd HH:mm.
            String createhhmmss = Utils.dateTimeFormat.format(dataTemp2).substring(11, 16);

            if (currentTime.equals(createtime)) {
                holder.timeText.setText(createhhmmss);

            } else {
                if (currentYear.equals(createYear)) { //年度相同
                    // Drops the year and its dash, leaving MM-dd, then appends two spaces and the
                    // time.
                    String withoutYear = createtime.subSequence(createtime.indexOf("-") + 1, createtime.length()) + "  " + createhhmmss;
                    holder.timeText.setText(withoutYear);
                } else { //年度不同
                    String allDatae = createtime + "  " + createhhmmss;
                    holder.timeText.setText(allDatae);
                }

            }
        }


        //评论点击监听传入当前position
        holder.messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //评论回调
                likeReviewCallback.LikeReview(0, position, 0);
            }
        });


        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //删除确认弹窗
                showConfirmDialog("", "是否删除该动态?", "确定", "取消", position);

            }
        });

        //举报按钮
        holder.reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转举报页面
                Intent intent = new Intent();
                intent.setClass(context, ReportActivity.class);
                // typeid 1 is sent along with the post author's member id and the post id, both as
                // strings.
                intent.putExtra("typeid", 1);
                //被举报人的memberid
                intent.putExtra("Rmemberid", String.valueOf(items.get(position).getMemberid()));
                //举报的动态ID
                intent.putExtra("tableid", String.valueOf(items.get(position).getId()));
                context.startActivity(intent);

            }
        });

        //赠送礼物弹窗
        holder.giftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the gift dialog to the outside callback, passing this position and false.
                dialogCallback.onDialog(position, false);
            }
        });

        return convertView;
    }
}
