/*
 * Lets the user pick one commodity category from a list fetched from the server, and returns that
 * pick to the caller. getClassify loads the list and builds the adapter. Tapping an item usually
 * selects it, but two content codes first open a deposit or agreement dialog while the matching
 * flag on the stored user is still 0. Those dialogs call back into Deposit or Function, and
 * getNewSign runs when the activity receives a new intent; on success, each saves the updated user
 * and selects the item index kept in alter. Leaving by the menu or by back returns the selection
 * with result code 105.
 */
package com.taldevik.twoproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.activity.SuperActivity;
import com.taldevik.bean.UserBean;
import com.taldevik.giftfly.R;
import com.taldevik.twoproject.adapter.CommodityClassifyAdapter;
import com.taldevik.twoproject.bean.EnterpriseEnterActivityBean;
import com.taldevik.twoproject.bean.NewSignBean;
import com.taldevik.twoproject.dialog.Dialog_Deposit;
import com.taldevik.twoproject.dialog.Dialog_DepositSpecification;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;

import java.util.List;

public class CommodityClassify extends SuperActivity implements Dialog_Deposit.DialogDismiss, Dialog_DepositSpecification.ONcall {

    private static final String TAG = "CommodityClassify";
    ListView lvClassify;
    private List<EnterpriseEnterActivityBean.LISTBean> list;
    private CommodityClassifyAdapter adapter;
    private Dialog_Deposit dialog_deposit;
    /**
     * Index of the item last tapped. It is kept so that a callback arriving after a dialog closes
     * can still select that item.
     */
    private int alter;
    private UserBean user;
    private SharedPreferencesUtil spUtil;
    private Dialog_DepositSpecification dialog_sp;
    /**
     * Index of the selected item, or -1 when nothing is selected. The old item is always cleared
     * before a new one is set, so at most one item is marked.
     */
    private int sign = -1;
    private String memberid;
    private NewSignBean signBean;

    @Override
    public int setActivityContentLayoutId() {

        return R.layout.activity_commodityclassify;
    }

    @Override
    public String setTitle() {

        return "所属分类";
    }

    @Override
    public void initActivityBody() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);

        // The user is read once here. Later flag changes edit this in-memory copy and then save it
        // back through spUtil.
        user = SharedPreferencesUtil.getInstance(this).getUser();
        spUtil = SharedPreferencesUtil.getInstance(this);
        memberid = spUtil.getString("MEMBERID");

        // The fetch is asynchronous, so list and adapter stay null until onSuccess sets them. The
        // list has no rows to tap before then.
        getClassify();

        //listview的点击事件
        lvClassify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                alter = i;
                // Example: tapping position 2 with content xl0004 while iscash is 0 opens the
                // deposit dialog and leaves the selection as it was. Because alter is already 2, a
                // later successful getNewSign selects that item.
                if (TextUtils.equals(list.get(i).getContent(), "xl0004") && user.getLOGIN().getIscash() == 0) {
                    //未缴纳过保证金
                    dialog_deposit = Dialog_Deposit.newInstance();
                    dialog_deposit.setDialogDismiss(CommodityClassify.this);
                    dialog_deposit.show(getSupportFragmentManager(), TAG);
                } else if (TextUtils.equals(list.get(i).getContent(), "xl0006") && user.getLOGIN().getIsign() == 0) {
                    dialog_sp = new Dialog_DepositSpecification();
                    dialog_sp.setoNcall(CommodityClassify.this);
                    dialog_sp.show(getSupportFragmentManager(), "sp");
                } else {
                    // Example: with sign at 1 and a tap on row 3, item 1 is unmarked, item 3 is
                    // marked and sign becomes 3.
                    if (sign != -1) {
                        list.get(sign).selected = false;
                    }
                    list.get(i).selected = true;
                    sign = i;
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Runs when this activity is brought forward again with a new intent. The deposit flag is
        // fetched from the server here, not assumed.
        super.onNewIntent(intent);
        // 从保证金页面跳转回来后获取更新
        getNewSign();
        Log.d(TAG, "已经跳转回来说明交过钱了，测试服务器检测不到");
    }

    /**
     * 跳转去到保证金界面
     */
    @Override
    public void Deposit() {
        // Opens DepositActivity with the extra source set to classify.
        startActivity(new Intent(this, DepositActivity.class).putExtra("source", "classify"));

    }

    /**
     * Nothing happens on cancel, so the tapped item stays unselected.
     */
    @Override
    public void Cancel() {

    }

    /**
     * 食品协议弹窗
     */
    @Override
    public void Function() {
        // Sends isign=1 for this member. Only a reply whose STATUS is "1" updates the local flag,
        // closes the dialog and selects the item at alter. Failures are ignored, so the dialog
        // stays open.
        ApiClient.INSTANCE.getData("memberid", memberid, "isign", "1", "http://www.who168.com/HRTLWF.APP/service/busine/updateIsign.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onSuccess(String t) {
                Log.d(TAG, "食品协议: " + t);
                if (TextUtils.equals(JsonExplain.getString(t, "STATUS"), "1")) {
                    //保存数据到SharedPreferences
                    user.getLOGIN().setIsign(1);
                    spUtil.saveUser(user);

                    dialog_sp.dismiss();
                    if (sign != -1) {
                        list.get(sign).selected = false;
                    }
                    list.get(alter).selected = true;
                    sign = alter;

                    adapter.notifyDataSetChanged();

                }
            }
        });
    }

    /**
     * 获取新的保证金信息
     */
    public void getNewSign() {
        ApiClient.INSTANCE.getData("memberid", memberid, "http://www.who168.com/HRTLWF.APP/service/busine/getBusFlag.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onSuccess(String t) {
                Log.d(TAG, "保证金: " + t);
                Gson gson = new Gson();
                int sign2;
                // A parse error or a missing signInfo throws inside this block, and the reply is
                // then dropped without changing anything.
                try {
                    signBean = gson.fromJson(t, NewSignBean.class);
                    sign2 = signBean.getSignInfo().getFlag();
                } catch (Exception e) {
                    return;
                }
                // Only a flag of 1 is accepted; any other value leaves the stored user and the
                // selection unchanged.
                if (sign2 == 1) {
                    //保存数据到SharedPreferences
                    user.getLOGIN().setIscash(sign2);
                    spUtil.saveUser(user);
                    Toast.makeText(CommodityClassify.this, "保证金缴纳成功", Toast.LENGTH_SHORT).show();
                    if (sign != -1) {
                        list.get(sign).selected = false;
                    }
                    list.get(alter).selected = true;
                    sign = alter;

                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 获取分类数据
     */
    public void getClassify() {

        ApiClient.INSTANCE.getData("http://www.who168.com/HRTLWF.APP/service/gift/findDetailInfo.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onSuccess(String t) {

                EnterpriseEnterActivityBean bean;
                Gson gson = new Gson();
                try {
                    bean = gson.fromJson(t, EnterpriseEnterActivityBean.class);
                    if (bean != null) {
                        list = bean.getListBeans();

                        //缓存分类数据
                        spUtil.putString("classifysize", t);

                        adapter = new CommodityClassifyAdapter(CommodityClassify.this, list);
                        lvClassify.setAdapter(adapter);
                    }
                } catch (Exception e) {
                    Toast.makeText(CommodityClassify.this, "无法获取分类数据", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    public void onViewClicked() {
        // With nothing selected no result is set, so the caller receives the default canceled
        // result. Otherwise code 105 carries the item's content as code and its title as name.
        if (sign != -1) {

            setResult(105, new Intent().putExtra("code", list.get(sign).getContent()).putExtra("name", list.get(sign).getTitle()));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Sets the same result as onViewClicked and closes the screen with finish.
        if (sign != -1) {
            setResult(105, new Intent().putExtra("code", list.get(sign).getContent()).putExtra("name", list.get(sign).getTitle()));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // 关闭保证金弹窗
        if (dialog_deposit != null) {
            if (dialog_deposit.getDialog() != null) {
                if (dialog_deposit.getDialog().isShowing()) {
                    dialog_deposit.dismiss();
                }
            }
        }

        // 关闭协议弹窗
        if (dialog_sp != null) {
            if (dialog_sp.getDialog() != null) {
                if (dialog_sp.getDialog().isShowing()) {
                    dialog_sp.dismiss();
                }
            }
        }
        super.onDestroy();
    }
}
