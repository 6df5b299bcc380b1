/*
 * Bottom-sheet dialog fragment that lets the current member send a gift to a friend. On creation
 * it reads the two ids from its arguments and fetches the member's items from the server. It drops
 * the balance and love entries, keeping the love count for display, and lays out the rest as pages
 * of eight in a ViewPager with dot indicators. Page adapters report selection changes through
 * getGiftDetails, and a popup or ElseDialog sets the count on btn_givenum. btn_giveGift checks
 * that count against the love count or owned stock and then posts the gift; a success is reported
 * back before the dialog closes.
 */
package com.taldevik.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldevik.activity.RechargeActivity;
import com.taldevik.adapter.CircleViewpagerAdapter;
import com.taldevik.adapter.GiftGridViewAdapter;
import com.taldevik.bean.MemberByHeartBean;
import com.taldevik.bean.VirtualGiftBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.utils.ViewUtil;
import com.taldevik.widget.OnCallBackString;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Handles clicks on its own buttons and acts as the selection callback for every page's
 * GiftGridViewAdapter.
 */
public class CircleDialog extends DialogFragment implements View.OnClickListener, GiftGridViewAdapter.OnCallBackGiftDetails {
    View view;
    private Context context;
    /**
     * Gifts per page; initData divides the list size by it to get totalPage, and each page's
     * adapter is given it to pick its slice.
     */
    private int mPageSize = 8;//每页显示的最大的数量
    /**
     * Number of pages, ceil(list size / mPageSize); zero when the filtered list is empty, and then
     * no pages or dots are built.
     */
    private int totalPage;//总页数
    private GiftGridViewAdapter gridViewAdapter;
    private CircleViewpagerAdapter circleAdapter;
    private PopupWindow mPopWindow;
    private Button RL_bottom;
    private Button btn_giveGift;
    /**
     * id and friendId come from the fragment arguments; vId is copied from the selected gift just
     * before giveVirtualGift posts it.
     */
    private int id, friendId, vId;
    /**
     * Snapshot of the chosen count and the selected gift's name and price, filled by the
     * btn_giveGift click and read by giveVirtualGift and its success callback.
     */
    private String quantity, Giftname, Giftprice;
    private OnCallBackString onCallBackString;
    /**
     * Quantity of the server's love entry; the send check compares it with price times count.
     */
    private int loveQuantity;

    /**
     * Gift entries shown in the pager; replaced by the server result and again by each
     * getGiftDetails call, and scanned for isSelect when sending.
     */
    private List<MemberByHeartBean.JsonMapBean.BaseListBean> listDatas;
    private ViewPager viewPager;
    private List<View> viewPagerList;

    SharedPreferencesUtil preferencesUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置样式
        setStyle(DialogFragment.STYLE_NORMAL, R.style.giftDetailDialog);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // Anchors the dialog to the screen bottom; onStart later stretches it to full width.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().setCanceledOnTouchOutside(true);
        view = inflater.inflate(R.layout.dialog_circlesendgifts, container, false);
        // Read with Bundle.getInt, so a missing key yields 0; the fragment must be given an
        // arguments bundle.
        id = getArguments().getInt("id");
        friendId = getArguments().getInt("friendId");
        // initView starts the network request, and the adapters and dots built from its result
        // need a Context.
        if (context != null) {
            initView();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 设置宽度为屏宽
        final Window window = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width becomes the screen width in pixels while the height keeps the value already in the
        // window attributes.
        window.setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    /**
     * Page indicator dots, one per page, rebuilt by initPoints and recoloured by PosterPageChange.
     */
    ArrayList<ImageView> points;
    /**
     * Current page index, kept in step with the pager so initPoints highlights the right dot when
     * it rebuilds them.
     */
    private int adIndex = 0;

    String memberId = "";
    private TextView tv_goRecharge, tv_quantity;
    private Button btn_givenum;
    private LinearLayout pointsLayout;
    /**
     * Value stored under the preference key loceCode, passed to RechargeActivity as its Code
     * extra.
     */
    private String LoveCode;

    /**
     * 初始化要使用的View
     */
    public void initView() {
        points = new ArrayList<>();
        preferencesUtil = SharedPreferencesUtil.getInstance(getActivity());
        LoveCode = preferencesUtil.getString("loceCode");
        // memberId must be loaded before queryMemberByHeart runs, because the request sends it.
        memberId = preferencesUtil.getString("MEMBERID");
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        btn_givenum = (Button) view.findViewById(R.id.btn_givenum);
        tv_goRecharge = (TextView) view.findViewById(R.id.tv_goRecharge);
        pointsLayout = (LinearLayout) view.findViewById(R.id.points);
        tv_quantity = (TextView) view.findViewById(R.id.tv_quantity);
        btn_giveGift = (Button) view.findViewById(R.id.btn_giveGift);
        // Starts as an empty list so btn_giveGift has something to scan before the server answers.
        listDatas = new ArrayList<>();
        // Pages, dots and click listeners are only set up in the success callback, so the buttons
        // do nothing until the response arrives.
        queryMemberByHeart();
    }

    /**
     * 初始化页面上ImageView对象
     */
    private void initPoints() {
        // Clearing both the list and the layout lets this run again without doubling the dots.
        points.clear();
        pointsLayout.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(ViewUtil.dip2px(context, 3), 0, ViewUtil.dip2px(context, 3), ViewUtil.dip2px(context, 6));
        for (int i = 0; i < totalPage; i++) {
            ImageView imageView = new ImageView(context);
            // Highlights the dot for adIndex; with 3 pages and adIndex 4, 4 % 3 = 1 picks the
            // second dot.
            if (i == adIndex % totalPage) {
                imageView.setBackgroundResource(R.mipmap.indicategry);
            } else {
                imageView.setBackgroundResource(R.mipmap.indicate);
            }
            imageView.setLayoutParams(params);
            points.add(imageView);
            pointsLayout.addView(imageView);
        }

    }

    /**
     * Requests the member's items of type 1 and builds the pager on a SUCCESS status; a failure or
     * any other status leaves the dialog without pages and shows no message.
     */
    public void queryMemberByHeart() {
        ApiClient.INSTANCE.getData("memberId", memberId, "type", "1", "http://www.server.example/app/web/heart/queryMemberByType.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String s) {

            }

            @Override
            public void onSuccess(String s) {
                // Only STATUS is read first; the body is parsed into beans only when it equals
                // SUCCESS.
                String statusCode = JsonExplain.getString(s, "STATUS");
                if (statusCode.equals("SUCCESS")) {
                    MemberByHeartBean memberByHeartBean = JsonExplain.fromJson(s, MemberByHeartBean.class);
                    MemberByHeartBean fromJson = new Gson().fromJson(s, MemberByHeartBean.class);
                    listDatas = memberByHeartBean.getJsonMap().getBaseList();
                    // 去掉余额和爱心两项，并记录爱心数量
                    for (Iterator<MemberByHeartBean.JsonMapBean.BaseListBean> iterator = listDatas.iterator(); iterator.hasNext(); ) {
                        MemberByHeartBean.JsonMapBean.BaseListBean next = iterator.next();
                        if ("balance".equals(next.getCode()) || "love".equals(next.getCode())) {
                            if ("love".equals(next.getCode())) {
                                loveQuantity = next.getQuantity();
                                tv_quantity.setText("爱心数量：" + loveQuantity);
                            }
                            iterator.remove();
                        }
                    }
                    // Order matters: initData sets totalPage, initPoints uses it to build the
                    // dots, and initEvent attaches the page listener that indexes those dots.
                    initData();

                    initPoints();
                    initEvent();
                }
            }
        });
    }

    //设置翻页和点击监听
    public void initEvent() {
        viewPager.setOnPageChangeListener(new PosterPageChange());
        tv_goRecharge.setOnClickListener(this);
        btn_giveGift.setOnClickListener(this);
        btn_givenum.setOnClickListener(this);
    }

    /**
     * Keeps adIndex and the dot images in step with the pager's selected page.
     */
    class PosterPageChange implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            adIndex = position;
            // Resets every dot to the plain image, then highlights the selected one; the modulo
            // keeps the index within the dot list.
            for (int i = 0; i < totalPage; i++) {
                points.get(i).setBackgroundResource(R.mipmap.indicate);
            }
            points.get(position % totalPage).setBackgroundResource(R.mipmap.indicategry);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }

    /**
     * 初始化数据
     */
    private void initData() {

        // Example: 17 gifts at 8 per page gives ceil(2.125) = 3 pages, the last holding one gift;
        // 16 gifts gives exactly 2.
        totalPage = (int) Math.ceil(listDatas.size() * 1.0 / mPageSize);
        viewPagerList = new ArrayList<>();
        for (int i = 0; i < totalPage; i++) {

            GridView gridView = (GridView) View.inflate(context, R.layout.item_giftviewpage, null);

            //每个页面都是inflate出一个新实例
            gridViewAdapter = new GiftGridViewAdapter(context, listDatas, i, mPageSize);
            // Every page gets the whole list plus its own index and the page size, and shares this
            // fragment as callback; the gridViewAdapter field ends up holding the last page's
            // adapter.
            gridViewAdapter.setCallback(this);
            gridView.setAdapter(gridViewAdapter);
            viewPagerList.add(gridView);
        }
        circleAdapter = new CircleViewpagerAdapter(viewPagerList);
        viewPager.setAdapter(circleAdapter);

    }

    /**
     * Called by a page adapter when the selection changes; stores the list it passes so the send
     * button sees the current isSelect flags, then refreshes the pager.
     */
    @Override
    public void getGiftDetails(List<MemberByHeartBean.JsonMapBean.BaseListBean> listDatas) {
        this.listDatas = listDatas;
        circleAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Fixed-count choices write their number into btn_givenum, which the send step parses,
            // then close the popup built by testPopupWindowType.
            case R.id.tv_sixty_six:
                btn_givenum.setText("66");
                mPopWindow.dismiss();
                break;
            case R.id.tv_ninety_nine:
                btn_givenum.setText("99");
                mPopWindow.dismiss();
                break;
            case R.id.tv_noe:
                btn_givenum.setText("1");
                mPopWindow.dismiss();
                break;
            case R.id.tv_ten:
                btn_givenum.setText("10");
                mPopWindow.dismiss();
                break;
            case R.id.tv_twenty:
                btn_givenum.setText("20");
                mPopWindow.dismiss();
                break;
            // Opens recharge with Type 1 and the stored love code, then closes this dialog.
            case R.id.tv_goRecharge:
                Intent intent = new Intent();
                intent.setClass(getActivity(), RechargeActivity.class);
                intent.putExtra("Type", "1");
                intent.putExtra("Code", LoveCode);
                startActivity(intent);
                this.dismiss();
                break;
            case R.id.btn_givenum:
                testPopupWindowType();
                break;
            // Custom count: ElseDialog gets this fragment as target with request code 10, which
            // onActivityResult matches to read the entered number.
            case R.id.tv_else:
                if (true) {
                    ElseDialog dialog = new ElseDialog();
                    dialog.setTargetFragment(this, 10);
                    dialog.show(getFragmentManager(), "dilog");
                }
                break;
            // Sends each gift marked isSelect, using the count shown on btn_givenum.
            case R.id.btn_giveGift:
                if (listDatas != null) {
                    String s2 = btn_givenum.getText().toString();
                    quantity = s2;
                    for (MemberByHeartBean.JsonMapBean.BaseListBean gift : listDatas) {
                        if (gift.isSelect) {
                            Giftname = gift.getName();
                            Giftprice = gift.getPrice();
                            gift.getQuantity();
                            vId = gift.getVId();
                            // The price string is parsed as a double and the count as an int; text
                            // that is not a number makes the parse throw NumberFormatException.
                            Double scores = Double.parseDouble(Giftprice);
                            int quantity1 = 0;
                            if (quantity != null) {
                                quantity1 = Integer.parseInt(quantity);
                            }
                            Double giftToal = scores * quantity1;
                            // Sending goes ahead if the love count covers price times count or the
                            // member already owns enough of this gift. Example: price 5, count 10,
                            // love 30, owned 12: 30 >= 50 fails but 12 >= 10 passes, so the gift
                            // is sent.
                            if (loveQuantity >= giftToal || (gift.getQuantity() >= quantity1)) {
                                giveVirtualGift();
                            } else {
                                // Picks the message by which condition failed, checking the love
                                // count first.
                                if (loveQuantity < giftToal) {
                                    ToastUtils.showToast(context, "您的爱心不足");
                                } else if (gift.getQuantity() < quantity1) {
                                    ToastUtils.showToast(context, "您的已有礼物数量不足");
                                }
                            }
                        }
                    }

                }
                break;
        }

    }

    /***
     * 赠送礼物的方法
     */
    public void giveVirtualGift() {
        // Uses vId, quantity, Giftname and Giftprice as filled by the btn_giveGift click just
        // before, together with the dialog id, member id and friend id.
        Log.i("sdsd", id + "," + memberId + "," + friendId + "," + vId + "," + quantity + "," + Giftname + "," + Giftprice);
        ApiClient.INSTANCE.giveVirtualGift(String.valueOf(id), memberId, String.valueOf(friendId), String.valueOf(vId), quantity, Giftname, Giftprice, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String s) {
                ToastUtils.showToast(context, "赠送失败");
            }

            @Override
            public void onSuccess(String s) {
                String status = JsonExplain.getString(s, "STATUS");
                // Success needs STATUS SUCCESS and a baseList type of 0; any other status or type,
                // or a network failure, shows the failure toast and keeps the dialog open.
                if (status.equals("SUCCESS")) {
                    VirtualGiftBean virtualGiftBean = JsonExplain.fromJson(s, VirtualGiftBean.class);
                    int type = virtualGiftBean.getBaseList().getType();
                    if (type == 0) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // The sent count travels as Giftnum, to the target fragment as request 110
                        // with RESULT_OK and to the OnCallBackString listener, each only if set.
                        bundle.putString("Giftnum", quantity);
                        intent.putExtras(bundle);
                        if (getTargetFragment() != null) {
                            getTargetFragment().onActivityResult(110, Activity.RESULT_OK, intent);
                        }
                        if (onCallBackString != null) {
                            onCallBackString.CallBackStrin(bundle);
                        }
                        ToastUtils.showToast(getActivity(), "赠送成功");
                        dismiss();
                    } else {
                        ToastUtils.showToast(getActivity(), "赠送失败");
                    }
                } else {
                    ToastUtils.showToast(context, "赠送失败");
                }

            }
        });
    }

    /**
     * Builds a new popup of count choices on each call and shows it below btn_givenum; measure(0,
     * 0) passes unspecified specs so the content reports its natural size, which then sizes the
     * popup.
     */
    private PopupWindow testPopupWindowType() {
        View popupView = getPopupWindowContentView(btn_givenum);

        popupView.measure(0, 0);
        mPopWindow = new PopupWindow(popupView, popupView.getMeasuredWidth(),
                popupView.getMeasuredHeight(), false);
        // The background drawable plus outside-touchable lets a tap outside close the popup; it
        // stays non-focusable so the dialog behind keeps receiving input.
        mPopWindow.setBackgroundDrawable(new ColorDrawable());
        mPopWindow.setTouchable(true);
        mPopWindow.setFocusable(false);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning false passes every touch on to normal handling.
                return false;
            }
        });

        // 获取自身的长宽高
        popupView.measure(0, 0);
        // Stored for showUp, which offsets the popup by its own size; both stay 0 until this
        // method has run.
        popupWidth = popupView.getMeasuredWidth();
        popupHeight = popupView.getMeasuredHeight();
        mPopWindow.showAsDropDown(btn_givenum);
        return mPopWindow;
    }

    private int popupWidth;
    private int popupHeight;

    /**
     * Below Android 7.0 drops the popup 3 px under view; from 7.0 on it places it by screen
     * position, at x 100 and the anchor's top y.
     */
    public void gg(View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mPopWindow.showAsDropDown(view, 0, 3);
        } else {
            // Android 7.0 及以上按屏幕坐标显示
            // 得到view在屏幕中的坐标
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];

            mPopWindow.showAtLocation(view, Gravity.NO_GRAVITY, 100, y);
        }
    }

    public void showUp(View anchor) {
        int x = 0;
        int y = 0;
        // 获取锚点的坐标
        int[] anchorLoc = new int[2];
        anchor.getLocationOnScreen(anchorLoc);

        // Puts the popup's bottom-right corner at the anchor's top-left. Example: anchor at (300,
        // 800) with a 200 x 150 popup gives (100, 650).
        x = anchorLoc[0] - popupWidth;
        y = anchorLoc[1] - popupHeight;
        mPopWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    /**
     * Inflates the count menu: menu_item1 opens ElseDialog for a custom number, and items 2 to 5
     * copy their own text into btn_givenum and close the popup, so those items must be TextViews.
     */
    private View getPopupWindowContentView(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(getActivity())
                .inflate(R.layout.popup_select_layout, null);
        View contetView = LayoutInflater.from(view.getContext()).inflate(
                R.layout.popup_select_layout, null);

        View.OnClickListener menuItemOnClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                TextView tv = (TextView) v;
                btn_givenum.setText(tv.getText());
                // Skips the dismiss when no popup has been assigned.
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                }
            }
        };

        View.OnClickListener elseGiftNumClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                if (true) {

                    ElseDialog dialog = new ElseDialog();
                    dialog.setTargetFragment(CircleDialog.this, 10);
                    dialog.show(getFragmentManager(), "dilog");
                }
            }
        };
        contentView.findViewById(R.id.menu_item1).setOnClickListener(
                elseGiftNumClickListener);
        contentView.findViewById(R.id.menu_item2).setOnClickListener(
                menuItemOnClickListener);
        contentView.findViewById(R.id.menu_item3).setOnClickListener(
                menuItemOnClickListener);
        contentView.findViewById(R.id.menu_item4).setOnClickListener(
                menuItemOnClickListener);
        contentView.findViewById(R.id.menu_item5).setOnClickListener(
                menuItemOnClickListener);

        return contentView;
    }

    /**
     * Handles ElseDialog's reply for request 10: an empty num becomes 1, otherwise the text is
     * copied as is, and the popup is closed; other request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String num;
        if (requestCode == 10) {
            num = data.getStringExtra("num");
            String string;

            if (num.length() == 0) {
                string = "1";
            } else {
                string = num;
            }
            btn_givenum.setText(string);
            mPopWindow.dismiss();
        }
    }

    /**
     * The listener receives the Giftnum bundle after a successful send; when none is set, no one
     * is notified.
     */
    public void setOnCallBackString(OnCallBackString onCallBackString) {
        this.onCallBackString = onCallBackString;
    }
}
