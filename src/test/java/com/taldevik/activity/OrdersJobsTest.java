package com.taldevik.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldevik.Screen;
import com.taldevik.bean.UserBean;
import com.taldevik.giftfly.MainActivity;
import com.taldevik.giftfly.R;
import com.taldevik.server.Backend;
import com.taldevik.server.GiftBox;
import com.taldevik.server.Members;
import com.taldevik.server.Shop;
import com.taldevik.utils.Constant;
import com.taldevik.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrdersJobsTest {

    private Backend backend;

    /** Member 1 (小明) logged in; the seed gives him one default address (aid 71, 科技园1号). */
    @Before
    public void logIn() throws Exception {
        backend = Screen.startBackend();
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("MEMBERID", "1");
        prefs.putInt(Constant.LOGIN_STATE, 1);
        prefs.saveUser(new Gson().fromJson("{LOGIN:{id:1,mbrname:'小明',mobile:'13800000001'}}", UserBean.class));
    }

    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    private static boolean until(Callable<Boolean> condition) throws Exception {
        return Screen.idleUntil(condition, 5000);
    }

    private static View row(final ListView list, int position) throws Exception {
        until(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private GiftBox.Address stored(String address) {
        for (GiftBox.Address a : backend.giftBox.addresses) {
            if (a.address.equals(address)) {
                return a;
            }
        }
        return null;
    }

    /** 我的 → 收货地址: add one with the region picker, make it the default, edit it, delete it. */
    @Test
    public void addEditDefaultAndDeleteAnAddress() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_me).performClick();
        shadowOf(main.getMainLooper()).idle();
        main.findViewById(R.id.RL_address).performClick();
        final AddressMgActivity mg = (AddressMgActivity) next(main);
        final ListView list = (ListView) mg.findViewById(R.id.lv_address);
        View first = row(list, 0);
        assertEquals("收货人：小明", text(first, R.id.tv_cnee));
        assertEquals("收货地址：广东省深圳市南山区科技园1号", text(first, R.id.tv_address));

        mg.findViewById(R.id.layout_addaddress).performClick();
        final Activity add = next(mg);
        ((EditText) add.findViewById(R.id.edit_receiver)).setText("小红");
        ((EditText) add.findViewById(R.id.edit_phone)).setText("13800000002");
        ((EditText) add.findViewById(R.id.edit_detailed_address)).setText("天河路2号");
        add.findViewById(R.id.btn_right2).performClick();
        assertEquals("请完整填写收货人地址", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.rela_address).performClick();
        assertTrue(until(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null
                        && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog);
            }
        }));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(add.getMainLooper()).idle();
        String region = ((TextView) add.findViewById(R.id.tv_AddressString)).getText().toString();
        assertTrue(region, region.startsWith("广东"));
        add.findViewById(R.id.btn_right2).performClick();
        assertTrue(until(new Callable<Boolean>() {
            public Boolean call() {
                return add.isFinishing();
            }
        }));
        GiftBox.Address added = stored("天河路2号");
        assertEquals("小红", added.receiver);
        assertEquals(520, shadowOf(add).getResultCode());

        shadowOf(mg).receiveResult(new Intent(mg, AdddressActivity.class), 520, null);
        assertTrue(until(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 2;
            }
        }));
        View second = row(list, 1);
        assertEquals("收货人：小红", text(second, R.id.tv_cnee));
        second.findViewById(R.id.item_cb_address).performClick();
        assertTrue(until(new Callable<Boolean>() {
            public Boolean call() {
                return stored("天河路2号").isdefault;
            }
        }));
        assertTrue(!stored("科技园1号").isdefault);

        row(list, 1).findViewById(R.id.tv_compile).performClick();
        final Activity edit = next(mg);
        ((EditText) edit.findViewById(R.id.edit_detailed_address)).setText("天河路3号");
        edit.findViewById(R.id.btn_right2).performClick();
        assertTrue(until(new Callable<Boolean>() {
            public Boolean call() {
                return edit.isFinishing();
            }
        }));
        assertEquals(added, stored("天河路3号"));
        shadowOf(mg).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("收货地址：" + added.province + added.city + added.area + "天河路3号", text(row(list, 1), R.id.tv_address));

        row(list, 1).findViewById(R.id.tv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn2).performClick();
        assertTrue(until(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == 1;
            }
        }));
        assertEquals(1, backend.giftBox.addresses.size());
    }

    /** 我的 → 购物车 → 去支付 → 实物商品 to the default address → 零钱 pay; then again with too little balance. */
    @Test
    public void checkOutTheCartAndPayFromTheBalance() throws Exception {
        Shop.CartItem item = new Shop.CartItem();
        item.sid = "1";
        item.memberId = "1";
        item.giDetailId = "101";
        item.total = 2;
        backend.shop.cart.add(item);
        Members.Member m = backend.members.byId("1");
        m.balance = 500;
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_me).performClick();
        shadowOf(main.getMainLooper()).idle();
        main.findViewById(R.id.RL_shopping_car).performClick();
        final Activity cart = next(main);
        final ListView rows = (ListView) cart.findViewById(R.id.lv_shopping);
        until(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getChildCount() == 1;
            }
        });
        ((CheckBox) rows.getChildAt(0).findViewById(R.id.item_cb)).setChecked(true);
        shadowOf(main.getMainLooper()).idle();
        cart.findViewById(R.id.leftlay).performClick();
        final Activity dispose = next(cart);
        assertTrue(until(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) dispose.findViewById(R.id.tv_shipping_address)).getText().toString().equals("广东省深圳市南山区科技园1号");
            }
        }));
        dispose.findViewById(R.id.matter_layout).performClick();
        final Intent[] started = new Intent[1];
        assertTrue(until(new Callable<Boolean>() {
            public Boolean call() {
                Intent next = shadowOf(dispose).getNextStartedActivity();
                if (next != null && next.getComponent().getClassName().equals(PaymentDetails.class.getName())) {
                    started[0] = next;
                }
                return started[0] != null;
            }
        }));
        Activity pay = Robolectric.buildActivity(PaymentDetails.class, started[0]).setup().get();
        GiftBox.Order order = backend.giftBox.orders.get(0);
        assertEquals("71", order.addressId);
        assertEquals(0, backend.shop.cart.size());
        pay.findViewById(R.id.ok_pay_lay).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.cb_purse).performClick();
        pay.findViewById(R.id.ok_pay_lay).performClick();
        assertTrue(until(new Callable<Boolean>() {
            public Boolean call() {
                return "支付成功".equals(ShadowToast.getTextOfLatestToast());
            }
        }));
        assertTrue(order.paid);
        assertEquals(500 - order.totalFee, m.balance, 0.001);
    }
}
