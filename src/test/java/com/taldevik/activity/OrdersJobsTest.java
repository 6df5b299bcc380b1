/*
 * Robolectric tests of addresses, cart checkout, payment, the order tabs and the return, exchange
 * and cancel flows. Each test drives the screens against the backend from Screen.startBackend and
 * checks its giftBox, shop and members data. logIn stores member 1 as signed in before each test.
 * Helpers build the next started activity, wait up to 5000 on a condition, and fetch rows, texts
 * and views by exact text. checkOut walks from MainActivity to the pay screen, orders opens one
 * order tab, and submit sends an after-sale form through a refused, a failed and a passing
 * attempt.
 */
package com.taldevik.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldevik.Screen;
import com.taldevik.bean.BindingBean;
import com.taldevik.bean.UserBean;
import com.taldevik.fragment.Fragment_Accomplish;
import com.taldevik.fragment.Fragment_AfterSale;
import com.taldevik.fragment.Fragment_Allorders;
import com.taldevik.fragment.Fragment_Receiving;
import com.taldevik.fragment.Fragment_Unpaid;
import com.taldevik.giftfly.MainActivity;
import com.taldevik.giftfly.R;
import com.taldevik.server.Backend;
import com.taldevik.server.GiftBox;
import com.taldevik.server.Members;
import com.taldevik.server.Shop;
import com.taldevik.utils.Constant;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrdersJobsTest {

    /**
     * Backend from Screen.startBackend, reassigned in logIn before each test; tests change and
     * read its data directly.
     */
    private Backend backend;

    /** Member 1 (小明) logged in; the seed gives him one default address (aid 71, 科技园1号). */
    @Before
    public void logIn() throws Exception {
        backend = Screen.startBackend();
        // Member id, login state and user bean mark member 1 as logged in; these flows need no
        // chat login.
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("MEMBERID", "1");
        prefs.putInt(Constant.LOGIN_STATE, 1);
        prefs.saveUser(new Gson().fromJson("{LOGIN:{id:1,mbrname:'小明',mobile:'13800000001'}}", UserBean.class));
    }

    private static Activity next(Activity from) throws Exception {
        // If nothing was started the intent is null and getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Unchecked cast of the loaded class; the activity is built with the same intent, so it
        // sees the app's extras.
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    private static boolean until(Callable<Boolean> condition) throws Exception {
        // Shared 5000 limit for every wait in this class.
        return Screen.idleUntil(condition, 5000);
    }

    private static View row(final ListView list, int position) throws Exception {
        // Waits only for an adapter, not for a row at position, so the caller must know the row
        // already exists.
        until(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        // The row view is built fresh with no convert view, so checks see the adapter's output for
        // that position alone.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private GiftBox.Address stored(String address) {
        // Linear search on exact address text; returns null when nothing matches, so callers that
        // dereference it fail.
        for (GiftBox.Address a : backend.giftBox.addresses) {
            if (a.address.equals(address)) {
                return a;
            }
        }
        return null;
    }

    /** LocationAvtivity (opened by nothing) reads assets/province_data.xml: city.json's regions fill its wheels. */
    @Test
    public void provinceDataFillsTheRegionWheels() throws Exception {
        // The location screen is built directly because no screen opens it.
        LocationAvtivity location = Robolectric.buildActivity(LocationAvtivity.class).setup().get();
        WheelView province = (WheelView) location.findViewById(R.id.id_province);
        WheelView city = (WheelView) location.findViewById(R.id.id_city);
        // Five provinces fill the first wheel, and the district wheel starts at the first
        // province's first district.
        assertEquals(5, province.getViewAdapter().getItemsCount());
        assertEquals("东城区", ((WheelView) location.findViewById(R.id.id_district)).getViewAdapter().getItemText(0));
        // Province index 2 then city index 1 select a province, city and district. The district
        // stays at its first item.
        province.setCurrentItem(2);
        assertEquals("深圳市", city.getViewAdapter().getItemText(1));
        city.setCurrentItem(1);
        location.findViewById(R.id.btn_confirm).performClick();
        // Confirming returns result code 1 with the three names as extras.
        assertEquals(1, shadowOf(location).getResultCode());
        assertEquals("广东省 深圳市 福田区", shadowOf(location).getResultIntent().getStringExtra("provicename") + " "
                + shadowOf(location).getResultIntent().getStringExtra("cityname") + " "
                + shadowOf(location).getResultIntent().getStringExtra("districtname"));
    }

    /** 我的 → 收货地址: add one with the region picker, make it the default, edit it, delete it. */
    @Test
    public void addEditDefaultAndDeleteAnAddress() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_me).performClick();
        // Idles the looper so the me tab is showing before its address entry is tapped.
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
        // Saving before a region is picked is refused with a toast.
        add.findViewById(R.id.btn_right2).performClick();
        assertEquals("请完整填写收货人地址", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.rela_address).performClick();
        // Progress dialogs are skipped, so only the region picker's alert matches.
        assertTrue(until(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null
                        && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog);
            }
        }));
        // The positive button accepts the picker's default region, a Guangdong one.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(add.getMainLooper()).idle();
        String region = ((TextView) add.findViewById(R.id.tv_AddressString)).getText().toString();
        assertTrue(region, region.startsWith("广东"));
        // Saving now finishes the screen and stores the address with the entered receiver.
        add.findViewById(R.id.btn_right2).performClick();
        assertTrue(until(new Callable<Boolean>() {
            public Boolean call() {
                return add.isFinishing();
            }
        }));
        GiftBox.Address added = stored("天河路2号");
        assertEquals("小红", added.receiver);
        // Result code 520 is what the add screen sets after saving.
        assertEquals(520, shadowOf(add).getResultCode());

        // Delivering 520 by hand makes the manager reload its list, which grows to two rows.
        shadowOf(mg).receiveResult(new Intent(mg, AdddressActivity.class), 520, null);
        assertTrue(until(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 2;
            }
        }));
        View second = row(list, 1);
        assertEquals("收货人：小红", text(second, R.id.tv_cnee));
        // Checking row 1's box makes the new address the default and clears the old default at the
        // backend.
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
        // The edited record is the same one that was added, so editing changes it in place and
        // adds nothing.
        assertEquals(added, stored("天河路3号"));
        shadowOf(mg).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // The row joins province, city, area and the new detail text after the label.
        assertEquals("收货地址：" + added.province + added.city + added.area + "天河路3号", text(row(list, 1), R.id.tv_address));

        row(list, 1).findViewById(R.id.tv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // btn2 is the dialog button that deletes; the list and the backend drop to one address.
        confirm.findViewById(R.id.btn2).performClick();
        assertTrue(until(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == 1;
            }
        }));
        assertEquals(1, backend.giftBox.addresses.size());
    }

    /** 我的 → 购物车 → 去支付 → 实物商品 to the default address: the cart's 2 × 红玫瑰 11枝 become an order; its pay screen. */
    private Activity checkOut() throws Exception {
        // One cart row for member 1: quantity 2 of detail 101.
        Shop.CartItem item = new Shop.CartItem();
        item.sid = "1";
        item.memberId = "1";
        item.giDetailId = "101";
        item.total = 2;
        backend.shop.cart.add(item);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_me).performClick();
        shadowOf(main.getMainLooper()).idle();
        main.findViewById(R.id.RL_shopping_car).performClick();
        final Activity cart = next(main);
        final ListView rows = (ListView) cart.findViewById(R.id.lv_shopping);
        // Waits until the cart shows its single row, then checks it.
        until(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getChildCount() == 1;
            }
        });
        ((CheckBox) rows.getChildAt(0).findViewById(R.id.item_cb)).setChecked(true);
        shadowOf(main.getMainLooper()).idle();
        // leftlay goes to payment and opens the checkout screen, which fills in the default
        // address by itself.
        cart.findViewById(R.id.leftlay).performClick();
        final Activity dispose = next(cart);
        assertTrue(until(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) dispose.findViewById(R.id.tv_shipping_address)).getText().toString().equals("广东省深圳市南山区科技园1号");
            }
        }));
        // The physical-goods option may start more than one activity. The loop drains started
        // intents until one targets PaymentDetails.
        dispose.findViewById(R.id.matter_layout).performClick();
        // A one-element array holds the match because the anonymous Callable cannot assign a local
        // variable.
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
        return Robolectric.buildActivity(PaymentDetails.class, started[0]).setup().get();
    }

    private GiftBox.Order newest() {
        // Newest order; throws when there are none.
        return backend.giftBox.orders.get(backend.giftBox.orders.size() - 1);
    }

    /** Checkout to the default address, then 零钱 pay from the balance. */
    @Test
    public void checkOutTheCartAndPayFromTheBalance() throws Exception {
        Members.Member m = backend.members.byId("1");
        // A balance of 500 covers the order.
        m.balance = 500;
        Activity pay = checkOut();
        GiftBox.Order order = newest();
        assertEquals("71", order.addressId);
        // Checkout turns the cart row into an order and empties the cart.
        assertEquals(0, backend.shop.cart.size());
        pay.findViewById(R.id.ok_pay_lay).performClick();
        // Paying with no method chosen only toasts.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.cb_purse).performClick();
        pay.findViewById(R.id.ok_pay_lay).performClick();
        assertTrue(until(new Callable<Boolean>() {
            public Boolean call() {
                return "支付成功".equals(ShadowToast.getTextOfLatestToast());
            }
        }));
        assertTrue(order.paid);
        // Paying from the balance sets order type 1 and lowers the balance by exactly totalFee.
        assertEquals(1, order.orderType);
        assertEquals(500 - order.totalFee, m.balance, 0.001);
    }

    /** At checkout 支付宝 and 微信支付 go through the billing stand-ins, which leave the order unpaid. */
    @Test
    public void payByAlipayOrWeChatLeavesTheOrderUnpaid() throws Exception {
        Activity pay = checkOut();
        GiftBox.Order order = newest();
        pay.findViewById(R.id.cb_zfb).performClick();
        pay.findViewById(R.id.ok_pay_lay).performClick();
        Activity alipay = next(pay);
        // 198.00 is the order total shown on the Alipay screen.
        assertEquals("¥198.00", ((TextView) alipay.findViewById(R.id.tv_pay_money)).getText().toString());
        alipay.findViewById(R.id.btn_alipay).performClick();
        // The failure toast names the unpaid order's code.
        assertEquals("支付失败：支付宝支付暂不可用，订单" + order.orderCode + "未支付", ShadowToast.getTextOfLatestToast());

        pay.findViewById(R.id.cb_weatch).performClick();
        pay.findViewById(R.id.ok_pay_lay).performClick();
        Activity weChat = next(pay);
        // Backing out of the WeChat screen finishes it and toasts a cancel.
        weChat.onBackPressed();
        assertTrue(weChat.isFinishing());
        assertTrue(until(new Callable<Boolean>() {
            public Boolean call() {
                return "取消支付".equals(ShadowToast.getTextOfLatestToast());
            }
        }));
        // After both attempts the order stays unpaid, with type 0.
        assertTrue(!order.paid);
        assertEquals(0, order.orderType);
    }

    /** 我的 → 我的订单, showing the tab of index tab; returns that tab's list once it is loaded. */
    private RecyclerView orders(int tab, final Class<? extends Fragment> kind) throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_me).performClick();
        shadowOf(main.getMainLooper()).idle();
        main.findViewById(R.id.RL_my_order).performClick();
        final MyordersActivity orders = (MyordersActivity) next(main);
        ((TabLayout) orders.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        final RecyclerView[] list = new RecyclerView[1];
        assertTrue(until(new Callable<Boolean>() {
            public Boolean call() {
                for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
                    if (kind.isInstance(f) && f.getView() != null) {
                        // The accomplished and after-sale fragments use rlv_accomplish; every
                        // other tab uses rlv_orders.
                        list[0] = (RecyclerView) f.getView().findViewById(kind == Fragment_Accomplish.class
                                || kind == Fragment_AfterSale.class ? R.id.rlv_accomplish : R.id.rlv_orders);
                    }
                }
                // Done once the adapter exists and every item has a laid-out child, so find can
                // reach each row.
                return list[0] != null && list[0].getAdapter() != null && list[0].getChildCount() == list[0].getAdapter().getItemCount();
            }
        }));
        return list[0];
    }

    private static View find(View root, String text) {
        // Depth-first search for a TextView with exactly this text. It returns the first match in
        // child order, or null.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String dialogText(int id) {
        // Throws if there is no dialog or the id is not in it.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static void waitForDialog(final String message) throws Exception {
        // The expected message is also the assertion text, so a failure names the dialog that
        // never came.
        assertTrue(message, until(new Callable<Boolean>() {
            public Boolean call() {
                // Both checks come first, because the latest dialog may be one without a message
                // view.
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message) != null
                        && dialogText(R.id.tv_dialog_message).equals(message);
            }
        }));
    }

    /** 我的订单: 全部 shows each status; 待付款 → 去支付 → 零钱 pay refused for too little balance, then paid. */
    @Test
    public void seeOrdersByStatusAndPayAnUnpaidOne() throws Exception {
        RecyclerView all = orders(0, Fragment_Allorders.class);
        // The all tab shows at least one order in each of the four statuses.
        for (String status : new String[] {"待付款", "待发货", "待收货", "已完成"}) {
            assertTrue(status, find(all, status) != null);
        }
        assertTrue(find(all, "花香淡香水") != null);

        final RecyclerView unpaid = orders(1, Fragment_Unpaid.class);
        assertEquals("巧克力慕斯蛋糕", ((TextView) find(unpaid, "巧克力慕斯蛋糕")).getText().toString());
        assertTrue(find(unpaid, "总价:128.00") != null);
        find(unpaid, "去支付").performClick();
        Activity orders = (Activity) unpaid.getContext();
        // Pay-now uses startActivityForResult, so the intent comes from that record and the pay
        // screen is built by hand.
        Intent intent = shadowOf(orders).getNextStartedActivityForResult().intent;
        final UnpaidPay pay = Robolectric.buildActivity(UnpaidPay.class, intent).setup().get();
        assertTrue(until(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) pay.findViewById(R.id.tv_site)).getText().toString().equals("广东省深圳市南山区科技园1号");
            }
        }));
        assertEquals("¥ 128.00", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        ListView ways = (ListView) pay.findViewById(R.id.lv_pay);
        // The pay screen offers three ways of payment.
        assertEquals(3, ways.getAdapter().getCount());
        Members.Member m = backend.members.byId("1");
        // A balance of 100 is below 128, so the payment is refused with a toast.
        m.balance = 100;
        pay.findViewById(R.id.tv_confirm).performClick();
        assertTrue(until(new Callable<Boolean>() {
            public Boolean call() {
                return "余额不足，支付失败".equals(ShadowToast.getTextOfLatestToast());
            }
        }));
        m.balance = 200;
        pay.findViewById(R.id.tv_confirm).performClick();
        assertTrue(until(new Callable<Boolean>() {
            public Boolean call() {
                return pay.isFinishing();
            }
        }));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // 200 − 128 = 72 once the payment succeeds.
        assertEquals(72, m.balance, 0.001);
        // Order index 3 is the unpaid one and now has type 1.
        assertEquals(1, backend.giftBox.orders.get(3).orderType);
        // The balance-pay path must not be in the cleartext record.
        assertFalse(backend.cleartext.contains("/HRTApp/web/orderInfor/payByBalance.do"));
        // RESULT_OK reported to the orders screen makes the unpaid tab reload, and the tab ends
        // empty.
        shadowOf(orders).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(until(new Callable<Boolean>() {
            public Boolean call() {
                return unpaid.getAdapter().getItemCount() == 0;
            }
        }));
    }
    /** 待收货 → 查看物流 shows the waybill's steps; 确认收货 → 确定 moves the order to 已完成. */
    @Test
    public void trackLogisticsAndConfirmReceipt() throws Exception {
        final RecyclerView receiving = orders(3, Fragment_Receiving.class);
        assertTrue(find(receiving, "毛绒小熊玩偶") != null);
        // View-logistics opens a screen whose list shows the waybill's two steps.
        find(receiving, "查看物流").performClick();
        final Activity logistics = next((Activity) receiving.getContext());
        assertTrue(until(new Callable<Boolean>() {
            public Boolean call() {
                return ((ListView) logistics.findViewById(R.id.lv_logistics)).getChildCount() == 2;
            }
        }));
        String shown = Screen.describe(logistics);
        assertTrue(shown, shown.contains("中通快递") && shown.contains("运单编号   ZT7000000002") && shown.contains("快件已到达深圳转运中心"));

        find(receiving, "确认收货").performClick();
        // negativeButton confirms the receipt in this dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        assertTrue(until(new Callable<Boolean>() {
            public Boolean call() {
                return receiving.getAdapter().getItemCount() == 0;
            }
        }));
        // The received order, index 1, moves to type 4 and leaves the receiving tab.
        assertEquals(4, backend.giftBox.orders.get(1).orderType);

        // the signed-for waybill (status 6) marks its first step only, also in a row view that ListView reuses
        final Activity signed = Robolectric.buildActivity(logistics.getClass(), logistics.getIntent()).setup().get();
        final ListView steps = (ListView) signed.findViewById(R.id.lv_logistics);
        assertTrue(until(new Callable<Boolean>() {
            public Boolean call() {
                return steps.getAdapter() != null && steps.getAdapter().getCount() == 3;
            }
        }));
        // Row 1 reuses row 0's view as its convert view, so a mark left over from row 0 would
        // show. The expected colour is opaque dark grey.
        View second = steps.getAdapter().getView(1, steps.getAdapter().getView(0, null, steps), steps);
        assertEquals(0xFF333333, ((TextView) second.findViewById(R.id.tv_des)).getCurrentTextColor());
    }

    /**
     * Fills in 小明's contact and the cause, takes a photo with the camera and attaches the others through the image
     * selector; 提交申请 with the network lost says so, then 提交申请 → 确定.
     */
    private void submit(Activity screen, String cause, String... photos) throws Exception {
        ((EditText) screen.findViewById(R.id.edt_contacts)).setText("小明");
        ((EditText) screen.findViewById(R.id.edt_contactsID)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.edt_Replacementdes)).setText(cause);
        // The add-image dialog's first option is the camera, which starts an intent with an output
        // Uri.
        screen.findViewById(R.id.img_addimg).performClick();
        shadowOf(screen.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_option1).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivity();
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Two bytes are written to giftImg under external storage, using the Uri's last segment as
        // the file name, so the returned shot has a file.
        java.nio.file.Files.write(new File(Environment.getExternalStorageDirectory(), "giftImg/" + out.getLastPathSegment()).toPath(),
                new byte[] {4, 5});
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
        ArrayList<String> chosen = new ArrayList<String>();
        for (String name : photos) {
            // Each named photo is written as a 3-byte file in the cache dir, and its path goes
            // into select_result.
            File photo = new File(screen.getCacheDir(), name);
            java.nio.file.Files.write(photo.toPath(), new byte[] {1, 2, 3});
            chosen.add(photo.getPath());
        }
        screen.findViewById(R.id.img_addimg).performClick();
        shadowOf(screen.getMainLooper()).idle();
        // The second option opens the image selector, and the chosen paths come back as its
        // result.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_option2).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", chosen));
        // The grid holds the chosen photos plus the camera shot.
        assertEquals(photos.length + 1, ((GridView) screen.findViewById(R.id.Gv_img)).getAdapter().getCount());
        backend.giftBox.orders.get(0).orderType = 15;   // closed at the server meanwhile: refused
        // Toast counts are taken before each tap, so only a toast raised by that tap can satisfy
        // the wait.
        final int refusals = ShadowToast.shownToastCount();
        screen.findViewById(R.id.tv_commit).performClick();
        assertTrue(until(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.shownToastCount() > refusals && "提交失败".equals(ShadowToast.getTextOfLatestToast());
            }
        }));
        // After a refusal no dialog may still be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The order goes back to type 4, and the after-sale path is taken down under both
        // prefixes, so either request fails.
        backend.giftBox.orders.get(0).orderType = 4;
        backend.down.addAll(java.util.Arrays.asList("/app/web/shApply/shApplyYwOperation.do", "/HRTApp/web/shApply/shApplyYwOperation.do"));
        final int toasts = ShadowToast.shownToastCount();
        screen.findViewById(R.id.tv_commit).performClick();
        assertTrue(until(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.shownToastCount() > toasts && "网络请求失败".equals(ShadowToast.getTextOfLatestToast());
            }
        }));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        backend.down.clear();
        screen.findViewById(R.id.tv_commit).performClick();
        // With the backend reachable again, the submit passes and its success dialog closes the
        // screen on OK.
        waitForDialog("提交成功了");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * 已完成 → 退货: no card yet, so bind one from the screen, pick it, 2 photos → 提交申请; 换货 of the rest with a
     * photo. 售后 lists both; the return's 查看进度 shows its step and its details its card and both photos.
     */
    @Test
    public void askForAReturnAndAnExchangeWithPhotosAndFollowTheirProgress() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA);
        final RecyclerView done = orders(4, Fragment_Accomplish.class);
        // One completed order holding 2 items.
        assertEquals(1, done.getAdapter().getItemCount());
        assertTrue(find(done, "数量2件") != null);
        Activity orders = (Activity) done.getContext();
        find(done, "退货").performClick();
        // Return uses startActivityForResult, so the screen is built from that record's intent.
        Intent intent = shadowOf(orders).getNextStartedActivityForResult().intent;
        final ReturnGift ret = Robolectric.buildActivity(ReturnGift.class, intent).setup().get();
        assertTrue(until(new Callable<Boolean>() {
            public Boolean call() {
                // With no card bound, the bind-card layout is shown.
                return ret.findViewById(R.id.lay_bindBanKcard).getVisibility() == View.VISIBLE;
            }
        }));
        // Committing without a card is refused.
        ret.findViewById(R.id.tv_commit).performClick();
        waitForDialog("联系人，手机号码，银行卡号为必填");
        ret.findViewById(R.id.lay_bindBanKcard).performClick();
        final Activity add = next(ret);
        ((EditText) add.findViewById(R.id.edit_Cardholder)).setText("小明");
        ((EditText) add.findViewById(R.id.edit_Idcard)).setText("11010519491231002X");
        ((EditText) add.findViewById(R.id.edit_BankCardid)).setText("6222020200012345678");
        add.findViewById(R.id.btnSubmit).performClick();
        // Waits until the bank-card screen starts the fill-in screen and ignores any other start.
        until(new Callable<Boolean>() {
            public Boolean call() {
                Intent next = shadowOf(add).peekNextStartedActivity();
                return next != null && next.getComponent().getClassName().equals(FilltobankMessageActivity.class.getName());
            }
        });
        final Activity fill = next(add);
        ((EditText) fill.findViewById(R.id.edit_Phonenumber)).setText("13800000001");
        fill.findViewById(R.id.btnSubmit).performClick();
        assertTrue(until(new Callable<Boolean>() {
            public Boolean call() {
                return fill.isFinishing();
            }
        }));
        // Results go back in order, from the fill-in screen to the bank-card screen and then to
        // the return screen, which reloads its cards.
        shadowOf(add).receiveResult(fill.getIntent(), shadowOf(fill).getResultCode(), shadowOf(fill).getResultIntent());
        shadowOf(ret).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        final Spinner cards = (Spinner) ret.findViewById(R.id.sp_selectorcard);
        // Exactly one card is bound.
        assertTrue(until(new Callable<Boolean>() {
            public Boolean call() {
                return cards.getAdapter() != null && cards.getAdapter().getCount() == 1;
            }
        }));
        cards.setSelection(0);
        shadowOf(ret.getMainLooper()).idle();
        // The selected row shows bank, card type and the last four digits.
        assertEquals("中国工商银行 储蓄卡 (尾号5678)", text(cards.getSelectedView(), R.id.tv_spinneryellow_card));
        int card = ((BindingBean.JsonMapBean.BindingcarsBean) cards.getSelectedItem()).getBincarId();
        // The return is sent with two chosen photos plus the camera shot.
        submit(ret, "买多了", "card.jpg", "box.jpg");
        shadowOf(orders).receiveResult(intent, shadowOf(ret).getResultCode(), shadowOf(ret).getResultIntent());
        // Returning one of two items leaves the order showing 1.
        assertTrue(until(new Callable<Boolean>() {
            public Boolean call() {
                return find(done, "数量1件") != null;
            }
        }));

        find(done, "换货").performClick();
        intent = shadowOf(orders).getNextStartedActivityForResult().intent;
        final ReplacementGift exchange = Robolectric.buildActivity(ReplacementGift.class, intent).setup().get();
        // The exchange form needs a contact and a phone number before it will submit.
        exchange.findViewById(R.id.tv_commit).performClick();
        waitForDialog("联系人和手机号为必填");
        submit(exchange, "花瓣压坏了", "rose.jpg");
        shadowOf(orders).receiveResult(intent, shadowOf(exchange).getResultCode(), shadowOf(exchange).getResultIntent());
        // Exchanging the remaining item removes the order from the completed tab.
        assertTrue(until(new Callable<Boolean>() {
            public Boolean call() {
                return done.getAdapter().getItemCount() == 0;
            }
        }));

        RecyclerView afterSale = orders(5, Fragment_AfterSale.class);
        // The after-sale tab lists the exchange first, then the return, both still being applied
        // for.
        assertEquals("换货订单(申请中)", ((TextView) afterSale.getChildAt(0).findViewById(R.id.tv_titleID)).getText().toString());
        assertEquals("退货订单(申请中)", ((TextView) afterSale.getChildAt(1).findViewById(R.id.tv_titleID)).getText().toString());
        find(afterSale.getChildAt(1), "查看进度").performClick();
        final Activity progress = next((Activity) afterSale.getContext());
        assertTrue(until(new Callable<Boolean>() {
            public Boolean call() {
                return Screen.describe(progress).contains("退货申请已提交，等待审核");
            }
        }));
        // The progress screen shows the after-sale number for the return.
        assertEquals("售后单号：SH00005001", ((TextView) progress.findViewById(R.id.tv_id)).getText().toString());
        // On this row, cancel-application opens the details screen, with the refund card and the
        // photos.
        find(afterSale.getChildAt(1), "取消申请").performClick();
        final Activity details = next((Activity) afterSale.getContext());
        assertTrue("the photos", until(new Callable<Boolean>() {
            public Boolean call() {
                return details.findViewById(R.id.lay_imgs).getVisibility() == View.VISIBLE;
            }
        }));
        assertTrue(Screen.describe(details).contains("退款卡号：" + card));
        // Slot 3 is tagged because the return had three images: two chosen and the camera shot.
        assertTrue(details.findViewById(R.id.img_3).getTag() != null);
        find(afterSale.getChildAt(0), "取消申请").performClick();
        final Activity exchanged = next((Activity) afterSale.getContext());
        assertTrue("the exchange's photos", until(new Callable<Boolean>() {
            public Boolean call() {
                return exchanged.findViewById(R.id.lay_imgs).getVisibility() == View.VISIBLE;
            }
        }));
        // The exchange had one chosen photo plus the camera shot, so slot 2 is filled and slot 3
        // is empty.
        assertTrue(exchanged.findViewById(R.id.img_2).getTag() != null && exchanged.findViewById(R.id.img_3).getTag() == null);
        // The after-sale submit path must not be in the cleartext record.
        assertFalse(backend.cleartext.contains("/HRTApp/web/shApply/shApplyYwOperation.do"));
    }

    /** 售后 → 取消申请 of the return waiting for its check; the exchange past its first check can't be cancelled. */
    @Test
    public void cancelAReturn() throws Exception {
        final RecyclerView afterSale = orders(5, Fragment_AfterSale.class);
        Activity orders = (Activity) afterSale.getContext();
        // Row 0 is an exchange that has passed its first check.
        assertEquals("换货订单(初审已通过)", ((TextView) afterSale.getChildAt(0).findViewById(R.id.tv_titleID)).getText().toString());
        find(afterSale.getChildAt(0), "取消申请").performClick();
        Activity exchange = Robolectric.buildActivity(CancelReturnGift.class, shadowOf(orders).getNextStartedActivityForResult().intent).setup().get();
        exchange.findViewById(R.id.btn_cancelrequest).performClick();
        // Cancelling it is refused with a dialog.
        waitForDialog("已经经过初审，不能取消了");

        // Row 1 is a return still being applied for, so it can be cancelled.
        assertEquals("退货订单(申请中)", ((TextView) afterSale.getChildAt(1).findViewById(R.id.tv_titleID)).getText().toString());
        find(afterSale.getChildAt(1), "取消申请").performClick();
        Intent intent = shadowOf(orders).getNextStartedActivityForResult().intent;
        final Activity cancel = Robolectric.buildActivity(CancelReturnGift.class, intent).setup().get();
        assertTrue(until(new Callable<Boolean>() {
            public Boolean call() {
                return Screen.describe(cancel).contains("申请原因：颜色不合适");
            }
        }));
        assertTrue(Screen.describe(cancel).contains("联系人：小明"));
        cancel.findViewById(R.id.btn_cancelrequest).performClick();
        waitForDialog("取消成功");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        // The cancel screen's result is delivered to the orders screen, which reloads the
        // after-sale list.
        shadowOf(orders).receiveResult(intent, shadowOf(cancel).getResultCode(), shadowOf(cancel).getResultIntent());
        assertEquals(1, afterSale.getAdapter().getItemCount());
        // A freshly opened orders screen also lists one item, so the cancel was stored at the
        // backend.
        assertEquals(1, orders(5, Fragment_AfterSale.class).getAdapter().getItemCount());
    }
}
