/*
 * Shows the member's cart in a pull-to-refresh list and lets the user select items, then either
 * check them out through DisposeActivity or delete them on the server. Each fetch puts the cart in
 * carLists and wraps it in a new ShoppingCarPageAdapter, which is given handler. Through handler
 * arrive the total, the all-checked state and the current selection, which is kept in lists. The
 * edit button switches the bottom action label between pay and delete modes, and onClick branches
 * on that label's text. Select-all writes flag into the adapter's check map.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldevik.adapter.ShoppingCarPageAdapter;
import com.taldevik.bean.ShoppingCarBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.ui.UIFactory;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShoppingCar extends SuperActivity implements View.OnClickListener {

    /**
     * carLists is the full cart from the last fetch. lists is the current selection: message 13
     * fills it, and a refresh resets it to empty.
     */
    private List<ShoppingCarBean.CarList> lists, carLists;
    private ShoppingCarPageAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView listView;
    private Button btn_right, btn_compile;
    private TextView tv_totalcount, tv_shopping_car, tv_gopay;
    private String memberid = "";
    private SharedPreferencesUtil Squtils;
    private ImageView iv_content;
    private LinearLayout leftlay;
    private CheckBox cb_chooseall;
    private RelativeLayout RL_nullcar;
    /**
     * The value selectedAll writes into every check slot. It is set true by a refresh, false after
     * a delete, and to the inverse of the state carried by message 11.
     */
    private boolean flag = true;
    /**
     * Formatted total from the last message 10. It is passed to DisposeActivity at checkout.
     */
    private String totalcount = "";

    @Override
    protected void onResume() {
        super.onResume();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Getcarlist();
        cb_chooseall.setChecked(false);
        tv_totalcount.setText("¥0");

    }

    /**
     * Each ShoppingCarPageAdapter receives this handler, and msg.what picks the payload. Case 10
     * carries a float total, 11 a Boolean all-checked state, 12 a Boolean that zeroes the total,
     * and 13 the selected items.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10:
                    // The total is formatted by GiftApp and also kept in totalcount for checkout.
                    float count = (Float) msg.obj;
                    totalcount = GiftApp.getInstance().formatMoney(count);
                    tv_totalcount.setText("¥" + totalcount);
                    break;
                case 11:
                    // When message 11 reports every row checked, flag becomes false, so the next
                    // select-all tap unchecks them all. Otherwise flag becomes true.
                    flag = !((Boolean) msg.obj);
                    cb_chooseall.setChecked((Boolean) msg.obj);
                    break;
                case 12:
                    Boolean tag1 = (Boolean) msg.obj;
                    // Only true clears the total. False leaves the current text.
                    if (tag1) {
                        tv_totalcount.setText("¥0");
                    }
                    break;
                case 13:
                    lists = (List<ShoppingCarBean.CarList>) msg.obj;
                    break;
            }
        }
    };


    @Override
    public void initActivityBody() {
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_shoppingcar;
    }

    @Override
    public String setTitle() {
        return "购物车";
    }

    public void initView() {
        GiftApp.getInstance().addActivity(this);
        Squtils = SharedPreferencesUtil.getInstance(this);
        btn_right = (Button) this.findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);
        btn_compile = (Button) this.findViewById(R.id.btn_right2);
        btn_compile.setText("编辑");
        btn_compile.setVisibility(View.VISIBLE);
        tv_totalcount = (TextView) this.findViewById(R.id.tv_totalcount);
        RL_nullcar = (RelativeLayout) this.findViewById(R.id.RL_nullcar);
        iv_content = (ImageView) this.findViewById(R.id.iv_content);
        tv_shopping_car = (TextView) this.findViewById(R.id.tv_shopping_car);
        swipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.swipe_shopping);
        listView = (ListView) this.findViewById(R.id.lv_shopping);

        tv_gopay = (TextView) this.findViewById(R.id.tv_gopay);
        // The empty-cart layout takes the list's place whenever the adapter has no rows.
        listView.setEmptyView(RL_nullcar);
        listView.setHeaderDividersEnabled(false);
        leftlay = (LinearLayout) this.findViewById(R.id.leftlay);
        cb_chooseall = (CheckBox) this.findViewById(R.id.cb_chooseall);
        cb_chooseall.setChecked(false);
        // memberid must be read before Getcarlist, which sends it in the request.
        memberid = Squtils.getString("MEMBERID", "");
        Getcarlist();
        GiftApp.getInstance().showRefreshing(swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // A pull re-fetches and also clears the local selection, the select-all box and the total.
        // It sets flag true so the next select-all checks everything.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Getcarlist();
                flag = true;
                lists = new ArrayList<ShoppingCarBean.CarList>();
                cb_chooseall.setChecked(false);
                tv_totalcount.setText("¥0");
            }
        });
        setOnclick();

    }

    /**
     * 全选
     */
    private void selectedAll() {
        // Does nothing until a successful fetch has created carLists and adapter.
        if (carLists == null || adapter == null) {
            return;
        }
        // Writes flag into the adapter's check map for each position. For example, three items
        // with flag true give {0:true, 1:true, 2:true}. This method never changes flag itself.
        for (int i = 0; i < carLists.size(); i++) {
            adapter.getIscheckedMap().put(i, flag);
        }
        adapter.notifyDataSetChanged();
    }


    private void setAdapter() {
        listView.setAdapter(adapter);
    }


    /**
     * 获得购物车数据
     */
    public void Getcarlist() {
        // The reply's jsonMap field is parsed with Gson into ShoppingCarBean.
        ApiClient.INSTANCE.getCarList(memberid, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String strMsg) {
                // The spinner and toast are posted with runOnUiThread so view changes run on the
                // main thread.
                ShoppingCar.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                        ToastUtils.showToast(ShoppingCar.this, "获取购物车失败!");
                    }
                });
            }

            @Override
            public void onSuccess(String response) {

                String jsonMap = JsonExplain.getString(response, "jsonMap");
                Gson gson = new Gson();
                ShoppingCarBean shoppingCarBean = gson.fromJson(jsonMap, ShoppingCarBean.class);
                // If parsing yields null, nothing is replaced and the refresh spinner keeps
                // running.
                if (shoppingCarBean != null) {
                    carLists = shoppingCarBean.getShoppList();
                    if (carLists.size() == 0) {
                        tv_totalcount.setText("¥0");

                    }
                    // A new adapter replaces the old one on every fetch, so check state held in
                    // the previous adapter's map is dropped.
                    adapter = new ShoppingCarPageAdapter(ShoppingCar.this, carLists, memberid, handler);
                    setAdapter();

                    ShoppingCar.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
                }

            }
        });
    }

    /**
     * Removes from carLists every item whose id equals the id of some entry in lists, and
     * refreshes the adapter after each removal. lists itself is not cleared here.
     */
    public void RemoveShoppingCar() {
        Iterator<ShoppingCarBean.CarList> iterator = carLists.iterator();
        while (iterator.hasNext()) {
            ShoppingCarBean.CarList carList = iterator.next();
            for (int position = 0; position < lists.size(); position = position + 1) {
                if (carList.getId() == lists.get(position).getId()) {
                    iterator.remove();
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 删除购物车商品
     */
    public void deleteShopping(String shoppingCarIds) {
        ApiClient.INSTANCE.deleteShoppingcar(shoppingCarIds, new ApiClient.HttpCallBack() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String strMsg) {

            }

            @Override
            public void onSuccess(String response) {
                String success = JsonExplain.getString(response, "STATUS");
                // After the server confirms the delete, the local list is trimmed. flag is set
                // false so selectedAll unchecks every remaining row, and the total is reset. A
                // cart left empty is fetched again.
                if (success.equals("SUCCESS")) {
                    RemoveShoppingCar();
                    flag = false;
                    selectedAll();
                    tv_totalcount.setText("¥0");
                    if (carLists.size() == 0) {
                        Getcarlist();
                    }
                }
            }
        });

    }

    /**
     * Sends the delete only after the user confirms. shoppingCarIds is the comma-joined id string
     * built in onClick.
     */
    public void deleteShoppingAlert(final String shoppingCarIds) {
        UIFactory.createDialogWithButtons("确认删除商品?", "取消", "确定", this, new UIFactory.DialogCallback() {
            @Override
            public void onConfirm() {
                deleteShopping(shoppingCarIds);
                cb_chooseall.setChecked(false);
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    public void setOnclick() {
        btn_compile.setOnClickListener(this);
        leftlay.setOnClickListener(this);
        cb_chooseall.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_right2:
                // The button text is the mode. 编辑 switches to delete mode and sets the action
                // label to 删除, and 完成 switches back to 去支付.
                if (btn_compile.getText().toString().equals("编辑")) {
                    btn_compile.setText("完成");
                    tv_gopay.setText("删除");
                } else if (btn_compile.getText().toString().equals("完成")) {
                    btn_compile.setText("编辑");
                    tv_gopay.setText("去支付");
                }
                break;

            case R.id.cb_chooseall:
                // The checkbox has already toggled itself by the time this runs. selectedAll
                // applies flag, not the box's checked state.
                selectedAll();
                break;
            case R.id.leftlay:
                // The action label chooses the branch: 去支付 checks out and 删除 deletes.
                if (tv_gopay.getText().toString().equals("去支付")) {
                    if (carLists != null) {
                        if (carLists.size() == 0) {
                            ToastUtils.showToast(this, "购物车没有任何商品！");
                        } else if (adapter.getSelectNone()) {
                            ToastUtils.showToast(this, "请选择需要购买的礼品!");

                        } else {
                            String sb = "";
                            // With select-all checked the whole cart is sent. Otherwise only the
                            // items in lists are sent.
                            if (cb_chooseall.isChecked()) {
                                for (int i = 0; i < carLists.size(); i++) {
                                    sb += carLists.get(i).getId() + ",";
                                }
                                // Ids are joined with a trailing comma that is then cut off: ids 4
                                // and 9 give "4,9," and then "4,9". The length check skips the
                                // intent when no id was added.
                                if (sb.length() - 1 > 0) {
                                    String sbString = sb.substring(0, sb.length() - 1);
                                    Intent intent = new Intent();
                                    intent.setClass(this, DisposeActivity.class);
                                    // The item list, the formatted total and the comma-joined sid
                                    // all go to DisposeActivity.
                                    intent.putExtra("list", (Serializable) carLists);
                                    intent.putExtra("totalcount", totalcount);
                                    intent.putExtra("sid", sbString);
                                    startActivity(intent);

                                }
                            } else if (!cb_chooseall.isChecked()) {

                                for (int i = 0; i < lists.size(); i++) {
                                    sb += lists.get(i).getId() + ",";
                                }
                                if (sb.length() - 1 > 0) {
                                    String sbString = sb.substring(0, sb.length() - 1);
                                    Intent intent = new Intent();
                                    intent.setClass(this, DisposeActivity.class);
                                    intent.putExtra("list", (Serializable) lists);
                                    intent.putExtra("totalcount", totalcount);
                                    intent.putExtra("sid", sbString);
                                    startActivity(intent);
                                }
                            } else {
                                ToastUtils.showToast(this, "请选择需要购买的礼品!");
                            }
                        }
                    }
                } else if (tv_gopay.getText().toString().equals("删除")) {
                    // Deleting needs a loaded, non-empty cart and a non-empty selection. The size
                    // check runs before substring, so an empty id string is never cut.
                    if (carLists == null || carLists.size() == 0) {
                        ToastUtils.showToast(this, "没有可删除的商品!");
                    } else {
                        if (lists == null) {
                            ToastUtils.showToast(this, "请选择需要删除的商品!");
                        } else if (lists.size() > 0) {
                            String sb = "";
                            for (int i = 0; i < lists.size(); i++) {
                                sb += lists.get(i).getId() + ",";
                            }
                            // The ids are joined the same way as at checkout: ids 2 and 5 become
                            // "2,5".
                            deleteShoppingAlert(sb.substring(0, sb.length() - 1));
                        } else {
                            ToastUtils.showToast(this, "请选择需要删除的商品!");
                        }

                    }
                }

                break;
        }
    }

}
