/*
 * A bottom-anchored dialog fragment that lets a member send a chosen number of hearts toward a
 * gift. When its view is created it reads the member ID and code from preferences and asks the
 * server for the member's heart balance. The count, picked from a dropdown popup or a second
 * dialog, is checked against that balance before sending. Sending chains two requests:
 * queryCodeByVid resolves a vId from the code, and its success callback then calls
 * giveHeartFriend. Callers must open it through the custom show overload so the IDs and result
 * Handler are set first.
 */
package com.taldevik.view;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldevik.activity.RechargeActivity;
import com.taldevik.bean.MemberByHeartBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;

import java.util.List;

/**
 * 爱心礼品中的礼品中的礼品一封送
 */

public class PieceOrderDialog extends DialogFragment implements View.OnClickListener {
    private PopupWindow mPopWindow;
    private TextView tv_price;
    private Button btn_givenum, btn_giveGift;
    private SharedPreferencesUtil preferencesUtil;
    private String memberId = "";
    /**
     * code starts as the stored "loceCode" value and is replaced by the "love" entry's code once
     * the balance query succeeds; Vid is filled by queryCodeByVid just before giveHeartFriend
     * reads it.
     */
    private String Vid, code = "";
    /**
     * clId, friendId and giftdetailId are set only by the show overload; quantity is the heart
     * balance from the server and stays 0 until that response arrives, which blocks sending.
     */
    private int clId, friendId, giftdetailId, quantity;

    /**
     * Count parsed from the quantity button at send time and passed to giveHeartFriend.
     */
    private int numLove;
    private View view;
    private TextView tv_quantity, tv_goRecharge;
    /**
     * Caller-supplied handler that gets a message with what 10 and "Success" when a gift goes
     * through.
     */
    private Handler handler;

    /**
     * Must run after view is inflated, because every lookup goes through view; onCreateView calls
     * it before starting the balance query.
     */
    private void init() {
        preferencesUtil = SharedPreferencesUtil.getInstance(getActivity());
        memberId = preferencesUtil.getString("MEMBERID", new String[0]);
        code = preferencesUtil.getString("loceCode", new String[0]);

        tv_quantity = (TextView) view.findViewById(R.id.tv_quantity);
        btn_givenum = (Button) view.findViewById(R.id.btn_givenum);
        btn_giveGift = (Button) view.findViewById(R.id.btn_giveGift);
        tv_goRecharge = (TextView) view.findViewById(R.id.tv_goRecharge);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_price.setText("¥0.01");
        btn_givenum.setOnClickListener(this);
        btn_giveGift.setOnClickListener(this);
        tv_goRecharge.setOnClickListener(this);

    }

    private void showPopupWindow() {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.popuplayout, null);
        // The final true makes the popup focusable, so it takes touches and the back key while
        // shown.
        mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);

        TextView tv_noe = (TextView) contentView.findViewById(R.id.tv_noe);
        TextView tv_ten = (TextView) contentView.findViewById(R.id.tv_ten);
        TextView tv_twenty = (TextView) contentView.findViewById(R.id.tv_twenty);
        TextView tv_six = (TextView) contentView.findViewById(R.id.tv_sixty_six);
        TextView tv_nine = (TextView) contentView.findViewById(R.id.tv_ninety_nine);
        TextView tv_else = (TextView) contentView.findViewById(R.id.tv_else);


        tv_noe.setOnClickListener(this);
        tv_ten.setOnClickListener(this);
        tv_twenty.setOnClickListener(this);
        tv_six.setOnClickListener(this);
        tv_nine.setOnClickListener(this);
        tv_else.setOnClickListener(this);

        mPopWindow.setFocusable(true);

        mPopWindow.setBackgroundDrawable(new BitmapDrawable());

        // Opens just below the quantity button, shifted 3 pixels down.
        mPopWindow.showAsDropDown(btn_givenum, 0, 3);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_givenum://选择爱心数量
                showPopupWindow();
                break;
            case R.id.btn_giveGift://确认送礼
                // The button text is the count last chosen from the popup or the custom dialog.
                // Example: with a balance of 20, choosing 10 starts the send, while 66 shows the
                // shortage toast. The quantity != 0 check also rejects sending while the balance
                // is zero or not yet loaded.
                numLove = Integer.parseInt(btn_givenum.getText().toString());
                if (quantity>=numLove&&quantity!=0){
                    queryCodeByVid();
                }else {
                    ToastUtils.showToast(getActivity(),"您的爱心数量不足!");
                }
                break;
            case R.id.tv_goRecharge:
                // Opens the recharge screen with Type "1" and the current heart code, then closes
                // this dialog.
                Intent intent=new Intent();
                intent.setClass(getActivity(), RechargeActivity.class);
                intent.putExtra("Type","1");
                intent.putExtra("Code",code);
                startActivity(intent);
                dismiss();
                break;
            // Each preset only writes its count into the quantity button; the send path later
            // parses that text.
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
            case R.id.tv_ninety_nine:
                btn_givenum.setText("99");
                mPopWindow.dismiss();
                break;
            case R.id.tv_sixty_six:
                btn_givenum.setText("66");
                mPopWindow.dismiss();
                break;
            case R.id.tv_else:
                int num = 0;
                if (num == 0) {
                    // Request code 10 on the target fragment routes the typed count back through
                    // onActivityResult below.
                    ElseDialog dialog = new ElseDialog();
                    //将目标Fragment依附在当前Fragment中
                    dialog.setTargetFragment(this, 10);
                    dialog.show(getFragmentManager(), "dilog");
                }
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.giftDetailDialog);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Window setup runs here, before inflation: keyboard hidden, dialog pinned to the bottom,
        // and a tap outside closes it.
        getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().setCanceledOnTouchOutside(true);
        view = inflater.inflate(R.layout.dialog_orderpiece, container,
                false);
        init();
        // Runs after init so tv_quantity exists when the response updates it.
        queryMemberByHeart();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog to the full screen width while keeping its current height.
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        getDialog().getWindow().setLayout(metric.widthPixels,getDialog().getWindow().getAttributes().height);
    }

    //接收返回值输入值
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10 matches the request code given to ElseDialog; its "num" extra becomes the button
        // text, and the popup it was opened from is closed.
        if (requestCode == 10) {
            String num = data.getStringExtra("num");
            btn_givenum.setText(num);
            mPopWindow.dismiss();
        }
    }

    /**
     * 根据会员ID查询会员当前爱心数量
     */
    public void queryMemberByHeart() {
        ApiClient.INSTANCE.queryMemberByHeart(memberId, new ApiClient.HttpCallBack() {
            @Override
            public void onFailure(String data) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) {
                // Responses other than STATUS "SUCCESS" are ignored. Only the list entry whose
                // code is "love" sets the balance; if several match, the last one wins, and if
                // none does, quantity keeps its old value.
                String status = JsonExplain.getString(data, "STATUS");
                if (status.equals("SUCCESS")) {
                    MemberByHeartBean member = JsonExplain.fromJson(data, MemberByHeartBean.class);
                    MemberByHeartBean.JsonMapBean jsonMap = member.getJsonMap();
                    List<MemberByHeartBean.JsonMapBean.BaseListBean> baseList = jsonMap.getBaseList();
                    for (MemberByHeartBean.JsonMapBean.BaseListBean baseListBean : baseList) {
                        if ("love".equals(baseListBean.getCode())) {
                            quantity = baseListBean.getQuantity();
                            code = baseListBean.getCode();
                            tv_quantity.setText("爱心数量:" + quantity);
                        }
                    }
                }
            }
        });
    }

    /**
     * 赠送会员之间的爱心 一对一
     */
    public void giveHeartFriend() {
        // All IDs and the checked count are sent as strings, together with the Vid just resolved
        // and the member ID.
        ApiClient.INSTANCE.giveHeartFriend(String.valueOf(clId),
                String.valueOf(numLove),
                Vid, memberId,
                String.valueOf(friendId),
                String.valueOf(giftdetailId),new ApiClient.HttpCallBack() {
            @Override
            public void onFailure(String data) {
                ToastUtils.showToast(getActivity(), "送礼失败");
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) {
                String status = JsonExplain.getString(data, "STATUS");
                if (status.equals("SUCCESS")) {
                    String flag = JsonExplain.getString(data, "flag");
                    // Flag "1" (sent) and "2" (gift already fully collected) both notify the
                    // caller's handler and close the dialog. Flag "0" only shows a failure toast
                    // and leaves the dialog open. Any other flag does nothing.
                    if (flag.equals("1")) {
                        ToastUtils.showToast(getActivity(), "送礼成功");
                        handler.sendMessage(handler.obtainMessage(10, "Success"));
                        dismiss();
                    } else if (flag.equals("0")) {
                        ToastUtils.showToast(getActivity(), "送礼失败");
                    } else if (flag.equals("2")) {
                        ToastUtils.showToast(getActivity(), "该筹礼已经筹礼成功");
                        handler.sendMessage(handler.obtainMessage(10, "Success"));
                        dismiss();
                    }
                }
            }
        });
    }

    /**
     * 根据会员CODE查询vId，然后赠送爱心
     */
    public void queryCodeByVid() {
        ApiClient.INSTANCE.queryCodeByVid(code, new ApiClient.HttpCallBack() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) {
                String status = JsonExplain.getString(data, "STATUS");
                if (status.equals("SUCCESS")) {
                    // The vId sits two levels deep: jsonMap, then baseEntity, then vId.
                    // giveHeartFriend is called only after Vid is assigned, because it sends that
                    // value.
                    String jsonMap = JsonExplain.getString(data, "jsonMap");
                    String baseEntity = JsonExplain.getString(jsonMap, "baseEntity");
                    Vid = JsonExplain.getString(baseEntity, "vId");
                    giveHeartFriend();
                }
            }

            @Override
            public void onFailure(String data) {
                // A failed lookup shows the same failure toast as a failed send, and no gift
                // request is made.
                ToastUtils.showToast(getActivity(), "送礼失败");
            }
        });
    }
    /**
     * Stores the gift, friend and item IDs and the result handler before the base show, so they
     * are in place before any request can use them.
     */
    public void show(FragmentManager fragmentManager, String tag, int clId, int friendId, int itemId, Handler handler) {
        this.clId = clId;
        this.friendId = friendId;
        this.giftdetailId = itemId;
        this.handler = handler;
        super.show(fragmentManager, tag);
    }
}
