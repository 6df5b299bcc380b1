/*
 * Robolectric tests of the wallet screens, such as balance, deal details, bank cards, withdrawals,
 * recharge, hearts, coupons and the one-yuan lottery, run against the backend from
 * Screen.startBackend. logIn writes a member into SharedPreferencesUtil; fromMeTab or
 * lotteryFromHome then opens MainActivity and taps an entry, and next() builds the activity the
 * last tap started, so each starting tap needs one next(), in order. Tests wait for replies with
 * Screen.idleUntil and check both the shown text and backend.members and backend.wallet. Results
 * of for-result screens are delivered with receiveResult, since Robolectric does not pass them
 * between separately built activities.
 */
package com.taldevik.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldevik.Screen;
import com.taldevik.bean.UserBean;
import com.taldevik.giftfly.MainActivity;
import com.taldevik.giftfly.R;
import com.taldevik.server.Backend;
import com.taldevik.utils.Constant;
import com.taldevik.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * No Config qualifiers here, so screens lay out at Robolectric's default size.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /**
     * Replaced before every test, so the changes to balances, hearts, cards, coupons and tries
     * don't leak between tests.
     */
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = Screen.startBackend();
    }

    private void logIn(String id) {
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("MEMBERID", id);
        // The member's JSON is wrapped under the LOGIN key before Gson reads it as a UserBean,
        // matching what the app saves at login.
        prefs.saveUser(new Gson().fromJson("{\"LOGIN\":" + new Gson().toJson(backend.members.byId(id)) + "}", UserBean.class));
        // All three writes must be done before MainActivity is built, or it starts as logged out.
        prefs.putInt(Constant.LOGIN_STATE, 1);
    }

    /** Logs member id in and opens a screen of the me tab by its entry. */
    private Activity fromMeTab(String id, int entry) throws Exception {
        logIn(id);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains what MainActivity started while being set up, so next() below gets the entry's
        // screen.
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.tv_tab_me).performClick();
        // The wait's result is ignored; a missing entry fails at the click with a
        // NullPointerException.
        Screen.idleUntil(() -> main.findViewById(entry) != null, 1000);
        main.findViewById(entry).performClick();
        return next(main);
    }

    /** Builds the screen the activity started last. */
    private static Activity next(Activity from) throws Exception {
        // The intent is removed from the queue; tests that still need it for receiveResult peek it
        // first.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Built from the intent's component class with the intent itself, so extras reach the new
        // screen, and taken through create, start and resume.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shows(Activity activity, String text) {
        // A substring match over the text from Screen.describe.
        return Screen.describe(activity).contains(text);
    }

    @Test
    public void walletShowsTheBalanceAndTheDealDetails() throws Exception {
        // Member 2 holds a balance of 88.50.
        Activity wallet = fromMeTab("2", R.id.LL_money);
        Screen.idleUntil(() -> text(wallet, R.id.tv_totalMoney).contains("88.5"), 5000);
        // The wait matched "88.5", while this assert also checks the two-decimal form.
        assertEquals("88.50", text(wallet, R.id.tv_totalMoney));

        wallet.findViewById(R.id.RL_ConsumeRecord).performClick();
        Activity deals = next(wallet);
        ListView list = (ListView) deals.findViewById(R.id.lv_dealdetail);
        // The adapter is set only after the deal list arrives; the wait is not asserted, so a
        // missing list fails at the check below.
        Screen.idleUntil(() -> list.getAdapter() != null, 5000);
        assertTrue(shows(deals, "TX20261201001"));

        // Tapping the first deal opens its progress screen, which loads by the deal's number.
        shadowOf(list).performItemClick(0);
        Activity plan = next(deals);
        Screen.idleUntil(() -> shows(plan, "TX20261201001"), 5000);
        assertTrue(shows(plan, "提现成功"));
    }

    @Test
    public void aBankCardIsAddedListedShownAndDeleted() throws Exception {
        // Member 1 starts with no bound card; cardsOf(1) reaches 1 only after the bind below.
        Activity wallet = fromMeTab("1", R.id.LL_money);
        wallet.findViewById(R.id.lay_binding).performClick();
        Activity cards = next(wallet);
        // Waits until the card screen shows tv_message before going on to add a card.
        Screen.idleUntil(() -> cards.findViewById(R.id.tv_message).getVisibility() == View.VISIBLE, 5000);

        cards.findViewById(R.id.RL_BankCard).performClick();
        Activity add = next(cards);
        ((TextView) add.findViewById(R.id.edit_Cardholder)).setText("小明");
        ((TextView) add.findViewById(R.id.edit_Idcard)).setText("11010519491231002X");
        ((TextView) add.findViewById(R.id.edit_BankCardid)).setText("6222020200012345678");
        add.findViewById(R.id.btnSubmit).performClick();
        // The card number is looked up with the backend before the next screen starts, so the test
        // waits for that start.
        Screen.idleUntil(() -> shadowOf(add).peekNextStartedActivity() != null, 5000);
        Activity fill = next(add);
        // The bank name is filled in from the looked-up card number, not typed.
        assertEquals("中国工商银行", text(fill, R.id.tv_Cardholder));
        ((TextView) fill.findViewById(R.id.edit_Phonenumber)).setText("13800000001");
        fill.findViewById(R.id.btnSubmit).performClick();
        Screen.idleUntil(fill::isFinishing, 5000);
        // A first bound card earns hearts, as the toast says.
        assertEquals("第一次绑定银行卡赠送10爱心", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.wallet.cardsOf(1).size());
        // Worked: member 1's 25 hearts plus 10 for the first card give 35.
        assertEquals(35, backend.members.byId("1").love);

        // The for-result records are kept apart from the started-activity queue that next()
        // drained, so each is still there; RESULT_OK goes back to the add screen first, then to
        // the card list.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        shadowOf(cards).receiveResult(shadowOf(cards).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        ListView list = (ListView) cards.findViewById(R.id.lv_Bank);
        // The card list becomes visible once it reloads with the new card.
        Screen.idleUntil(() -> list.getVisibility() == View.VISIBLE, 5000);
        // Only the last four digits of the number are shown.
        assertTrue(shows(cards, "**** **** **** 5678"));

        shadowOf(list).performItemClick(0);
        Activity details = next(cards);
        assertEquals("**** **** **** 5678", text(details, R.id.tv_Bankcard));
        // btn_right2 asks to unbind, and btn2 of the dialog confirms.
        details.findViewById(R.id.btn_right2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        Screen.idleUntil(details::isFinishing, 5000);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // After unbinding, member 1 has no card again.
        assertEquals(0, backend.wallet.cardsOf(1).size());
    }

    /** Clicks the first button showing text under view. */
    private static boolean press(View view, String text) {
        // Only a Button whose text equals text exactly matches; the result is whatever
        // performClick returns.
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return view.performClick();
        }
        // Depth-first over the children; the first match that reports a handled click ends the
        // search.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (press(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // Also returned for a view with no matching button anywhere below it.
        return false;
    }

    /** Opens the withdraw screen of member 2 (card bound, payment password 666666, balance 88.50). */
    private Activity withdrawScreen() throws Exception {
        // Member 2 has a bound card, a payment password and 88.50 balance.
        Activity wallet = fromMeTab("2", R.id.LL_money);
        Screen.idleUntil(() -> text(wallet, R.id.tv_totalMoney).contains("88.5"), 5000);
        wallet.findViewById(R.id.RL_Withdraw).performClick();
        Activity withdraw = next(wallet);
        // RL_Account shows once the bound card has loaded, which the withdraw checks need.
        Screen.idleUntil(() -> withdraw.findViewById(R.id.RL_Account).getVisibility() == View.VISIBLE, 5000);
        return withdraw;
    }

    /** Asks to withdraw amount and types password into the payment password dialog. */
    private static void withdraw(FragmentActivity withdraw, String amount, String password) throws Exception {
        ((TextView) withdraw.findViewById(R.id.edit_summmery)).setText(amount);
        // A valid amount opens the payment password pad instead of sending a request.
        withdraw.findViewById(R.id.btn_WithdrawSubmit).performClick();
        // The pad is a support dialog fragment under the tag WithdrawActivity.
        Screen.idleUntil(() -> withdraw.getSupportFragmentManager().findFragmentByTag("WithdrawActivity") != null, 5000);
        View pad = withdraw.getSupportFragmentManager().findFragmentByTag("WithdrawActivity").getView();
        // Each digit is pressed by its key label; press()'s result is ignored, so a key that isn't
        // found only shows up as a wrong password.
        for (char digit : password.toCharArray()) {
            press(pad, String.valueOf(digit));
        }
    }

    @Test
    public void withdrawToACardAfterThePaymentPasswordAndFollowItsProgress() throws Exception {
        FragmentActivity withdraw = (FragmentActivity) withdrawScreen();
        assertEquals("**** **** **** 5678", text(withdraw, R.id.tv_Bankcard));
        // The password is the one member 2 holds.
        withdraw(withdraw, "20", "666666");
        Screen.idleUntil(withdraw::isFinishing, 5000);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        // Worked: 88.50 less 20 leaves 68.50.
        assertEquals(68.5, backend.members.byId("2").balance, 0.001);

        // A new MainActivity and wallet are opened, and the newest deal is the withdrawal just
        // made.
        Activity wallet = fromMeTab("2", R.id.LL_money);
        wallet.findViewById(R.id.RL_ConsumeRecord).performClick();
        Activity deals = next(wallet);
        ListView list = (ListView) deals.findViewById(R.id.lv_dealdetail);
        Screen.idleUntil(() -> list.getAdapter() != null, 5000);
        shadowOf(list).performItemClick(0);
        Activity plan = next(deals);
        // The withdrawal's progress screen shows it still being processed.
        Screen.idleUntil(() -> text(plan, R.id.tv_Msg).equals("提现处理中"), 5000);
        assertEquals("¥20.00", text(plan, R.id.tv_money));
        // The bank name carries the card's last four digits in brackets.
        assertEquals("中国农业银行(5678)用户名", text(plan, R.id.tv_bankName));
    }

    @Test
    public void withdrawRulesAndAWrongPaymentPassword() throws Exception {
        FragmentActivity withdraw = (FragmentActivity) withdrawScreen();
        // Each refused case: an empty amount, 4 below the minimum of 5, 1001 above the maximum of
        // 1000, and 90 above the 88.50 balance.
        String[][] refused = {{"", "请输入提现金额"}, {"4", "提现金额最低 ¥5"}, {"1001", "提现金额最高 ¥1000"}, {"90", "用户余额不足"}};
        for (String[] c : refused) {
            ((TextView) withdraw.findViewById(R.id.edit_summmery)).setText(c[0]);
            withdraw.findViewById(R.id.btn_WithdrawSubmit).performClick();
            // Asserted at once, with no wait, so these checks raise their toast before any
            // request.
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // A wrong password reaches the backend, which refuses it.
        withdraw(withdraw, "20", "123456");
        Screen.idleUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        // The refused withdrawal leaves the balance at 88.50.
        assertEquals(88.5, backend.members.byId("2").balance, 0.001);
    }

    @Test
    public void rechargeGoesToTheBillingStandInAndStaysUnpaid() throws Exception {
        Activity wallet = fromMeTab("1", R.id.LL_money);
        wallet.findViewById(R.id.RL_Recharge).performClick();
        FragmentActivity recharge = (FragmentActivity) next(wallet);
        // The tv_num label tells this money recharge apart from the heart recharge, which shows a
        // different label.
        assertEquals("金额", text(recharge, R.id.tv_num));
        // An empty amount is refused by a toast.
        recharge.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());

        ((TextView) recharge.findViewById(R.id.edit_num)).setText("50");
        recharge.findViewById(R.id.RL_Recharge).performClick();
        // Waits for either the option in the activity or a dialog, but then uses only the dialog;
        // if no dialog was shown the next line fails.
        Screen.idleUntil(() -> recharge.findViewById(R.id.tv_recharge_alipay) != null
                || ShadowDialog.getLatestDialog() != null, 1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_recharge_alipay).performClick();
        // Choosing the option puts its name on the screen.
        assertEquals("支付宝", text(recharge, R.id.tv_payname));
        recharge.findViewById(R.id.btnSubmit).performClick();
        Screen.idleUntil(() -> shadowOf(recharge).peekNextStartedActivity() != null, 5000);
        Activity alipay = next(recharge);
        // The payment screen shows the 50 entered as ¥50.0.
        assertTrue(shows(alipay, "¥50.0"));
        alipay.findViewById(R.id.btn_alipay).performClick();
        // The payment screen's button only reports the order as unpaid.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("未支付"));
        assertEquals(1, backend.wallet.orders.size());
        assertFalse(backend.wallet.orders.get(0).paid);
        // Unpaid, the order leaves member 1's balance at 200.
        assertEquals(200.0, backend.members.byId("1").balance, 0.001);
    }

    @Test
    public void loveHeartsShowTheirBalanceAndHistory() throws Exception {
        Activity love = fromMeTab("1", R.id.LL_mylove);
        // Read from the backend so the wait matches whatever heart count member 1 has.
        String hearts = String.valueOf(backend.members.byId("1").love);
        // Waits for both the count and a history line, since the two arrive from separate replies.
        Screen.idleUntil(() -> text(love, R.id.tv_lovenumber).equals(hearts) && shows(love, "+30 爱心"), 5000);
        assertEquals("25", text(love, R.id.tv_lovenumber));
        assertTrue(shows(love, "充值爱心"));
        // Worked: +30 and -5 in the history match the 25 hearts shown.
        assertTrue(shows(love, "-5 爱心"));

        ListView list = (ListView) love.findViewById(R.id.lv_love);
        // The long-click goes to RL_lovemes inside the second row, not to the list itself.
        list.getChildAt(1).findViewById(R.id.RL_lovemes).performLongClick();
        // btn2 of the dialog confirms deleting that history record.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        Screen.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Two records less the one deleted leaves one.
        assertEquals(1, backend.wallet.heartRecordsOf(1).size());

        love.findViewById(R.id.RL_Recharge).performClick();
        Activity recharge = next(love);
        // Opened from the hearts screen, the recharge screen asks for hearts rather than money.
        assertEquals("爱心", text(recharge, R.id.tv_num));
        recharge.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入爱心数量", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void couponsByStateAndACouponsQrCode() throws Exception {
        FragmentActivity coupons = (FragmentActivity) fromMeTab("1", R.id.RL_Coupon);
        TabLayout tabs = (TabLayout) coupons.findViewById(R.id.tab_layout);
        // Each tab shows its count in brackets; member 1 has one coupon in each state.
        Screen.idleUntil(() -> tabs.getTabAt(0).getText().toString().equals("未使用(1)"), 5000);
        assertEquals("已使用(1)", tabs.getTabAt(1).getText().toString());
        assertEquals("已过期(1)", tabs.getTabAt(2).getText().toString());
        // The coupons of the three pages load after the tab counts, so this waits for two of them.
        Screen.idleUntil(() -> shows(coupons, "礼品10元抵用券") && shows(coupons, "春节8元抵用券"), 5000);
        assertTrue(shows(coupons, "KFC5元现金券"));
        assertTrue(shows(coupons, "礼品10元抵用券"));
        assertTrue(shows(coupons, "春节8元抵用券"));

        // Asks to use the unused coupon; the positive button of the dialog confirms.
        coupons.findViewById(R.id.tv_ToUseThe).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.idleUntil(() -> shadowOf(coupons).peekNextStartedActivity() != null, 5000);
        Activity qr = next(coupons);
        String datacode = backend.wallet.coupons.get(0).datacode;
        // The QR screen shows the first coupon's datacode.
        assertEquals(datacode, text(qr, R.id.tv_code));
        // After this use, the first coupon's statue is 2.
        assertEquals(2, backend.wallet.coupons.get(0).statue);

        qr.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(Screen.idleUntil(qr::isFinishing, 1000));
        // Result code 200 makes the coupon screen reload its tabs.
        shadowOf(coupons).receiveResult(shadowOf(coupons).getNextStartedActivityForResult().intent, 200, null);
        // Worked: the unused count drops from 1 to 0 and the used count rises from 1 to 2.
        Screen.idleUntil(() -> tabs.getTabAt(1).getText().toString().equals("已使用(2)"), 5000);
        assertEquals("未使用(0)", tabs.getTabAt(0).getText().toString());
    }

    @Test
    public void couponsThatArriveBeforeTheirPagesAreBuiltShowOnceTheyAre() throws Exception {
        logIn("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.tv_tab_me).performClick();
        Screen.idleUntil(() -> main.findViewById(R.id.RL_Coupon) != null, 1000);
        main.findViewById(R.id.RL_Coupon).performClick();
        // created only: the reply lands while the ViewPager has built no page yet
        ActivityController<MyCoupon> coupons = Robolectric.buildActivity(MyCoupon.class, shadowOf(main).getNextStartedActivity()).create();
        // The tabs exist after create() alone, so their counts can be read before any page is
        // built.
        TabLayout tabs = (TabLayout) coupons.get().findViewById(R.id.tab_layout);
        // The expired count arriving shows the coupon reply has landed while no page exists.
        Screen.idleUntil(() -> tabs.getTabAt(2).getText().toString().equals("已过期(1)"), 5000);
        // Only now are the pages built; they must still show the coupons that arrived earlier.
        coupons.start().resume().visible();
        Screen.idleUntil(() -> shows(coupons.get(), "礼品10元抵用券") && shows(coupons.get(), "春节8元抵用券"), 5000);
        assertTrue(shows(coupons.get(), "KFC5元现金券"));
        assertTrue(shows(coupons.get(), "礼品10元抵用券"));
        assertTrue(shows(coupons.get(), "春节8元抵用券"));
    }

    @Test
    public void aCouponOfTheActivityZoneGoesToTheBillingStandIn() throws Exception {
        // Member 2 is used here because member 1 is refused a second purchase of this coupon.
        logIn("2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).getNextStartedActivity();
        Screen.idleUntil(() -> main.findViewById(R.id.Ly_activity) != null, 5000);
        main.findViewById(R.id.Ly_activity).performClick();
        Activity zone = next(main);
        ListView list = (ListView) zone.findViewById(R.id.lv_activity);
        Screen.idleUntil(() -> list.getAdapter() != null, 5000);
        // The zone lists exactly two coupons.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(shows(zone, "KFC5元现金券"));

        // Buying the first coupon starts the payment screen after a reply, hence the wait.
        shadowOf(list).performItemClick(0);
        Screen.idleUntil(() -> shadowOf(zone).peekNextStartedActivity() != null, 5000);
        Activity pay = next(zone);
        // The price shows as ¥0.1.
        assertEquals("¥0.1", text(pay, R.id.tv_price));
        pay.findViewById(R.id.tv_confirm).performClick();
        Activity alipay = next(pay);
        alipay.findViewById(R.id.btn_alipay).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("未支付"));
        // The bought coupon is appended last in the backend's coupons and stays unpaid.
        assertFalse(backend.wallet.coupons.get(backend.wallet.coupons.size() - 1).paid);
    }

    /** Logs member id in and opens the one-yuan lottery by its entry on the home tab. */
    private ActivityController<OneYuanLottery> lotteryFromHome(String id) throws Exception {
        logIn(id);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).getNextStartedActivity();
        Screen.idleUntil(() -> main.findViewById(R.id.tv_oneyuan) != null, 5000);
        main.findViewById(R.id.tv_oneyuan).performClick();
        // The controller is kept so that the payment's result can later reach this same lottery
        // through newIntent.
        ActivityController<OneYuanLottery> lottery = Robolectric.buildActivity(OneYuanLottery.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // Waits until the draws have loaded.
        Screen.idleUntil(() -> shows(lottery.get(), "巧克力慕斯蛋糕"), 5000);
        return lottery;
    }

    /** Opens the details of the gift of the draw in row of the lottery. */
    private static Activity openGift(ActivityController<OneYuanLottery> lottery, int row, String gift) throws Exception {
        GridView grid = (GridView) lottery.get().findViewById(R.id.gv_oneyuan);
        // The grid must have laid out the row before it can be clicked.
        Screen.idleUntil(() -> grid.getChildCount() > row, 5000);
        shadowOf(grid).performItemClick(row);
        Activity details = next(lottery.get());
        // Waits until the details screen has loaded the gift's name.
        Screen.idleUntil(() -> text(details, R.id.tv_giftname).equals(gift), 5000);
        assertEquals(gift, text(details, R.id.tv_giftname));
        return details;
    }

    /** Pays one yuan from the balance (零钱) for a try at the gift of details. */
    private static Activity payATry(Activity details) throws Exception {
        details.findViewById(R.id.btn_oneyuan).performClick();
        Activity pay = next(details);
        // Row 1 of the payment list is the balance way of paying.
        shadowOf((ListView) pay.findViewById(R.id.lv_oneyuanpay)).performItemClick(1);
        // Confirming sends the payment; on success the payment screen starts the lottery again.
        pay.findViewById(R.id.tv_confirm).performClick();
        return pay;
    }

    /** Goes back to the lottery after the payment and returns the tag of the dialog the draw shows. */
    private static String draw(ActivityController<OneYuanLottery> lottery, Activity pay) throws Exception {
        // The payment screen starts an activity only after the backend accepts the payment.
        Screen.idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null, 5000);
        // That intent is delivered to the live lottery through newIntent rather than building a
        // new one, so the draw check runs there.
        lottery.newIntent(shadowOf(pay).getNextStartedActivity());
        // The win and loss dialogs are platform fragments, so the platform FragmentManager is
        // searched, not the support one.
        FragmentManager dialogs = lottery.get().getFragmentManager();
        Screen.idleUntil(() -> dialogs.findFragmentByTag("wining") != null || dialogs.findFragmentByTag("notwining") != null, 5000);
        // Gives the tag of whichever dialog showed.
        return dialogs.findFragmentByTag("wining") != null ? "wining" : "notwining";
    }

    @Test
    public void theOneYuanLotteryFromTheHomeTabDrawsAWinAndALoss() throws Exception {
        ActivityController<OneYuanLottery> lottery = lotteryFromHome("1");
        assertTrue(shows(lottery.get(), "红玫瑰鲜花礼盒"));

        // Worked: a one-yuan try at the cake loses and member 1's balance goes from 200 to 199.
        assertEquals("notwining", draw(lottery, payATry(openGift(lottery, 1, "巧克力慕斯蛋糕"))));
        assertEquals(199.0, backend.members.byId("1").balance, 0.001);
        // The loss dialog must be closed before opening another gift.
        lottery.get().getFragmentManager().findFragmentByTag("notwining").getView().findViewById(R.id.tv_dialog_cancel).performClick();
        Screen.idleUntil(() -> lottery.get().getFragmentManager().findFragmentByTag("notwining") == null, 1000);
        Activity rose = openGift(lottery, 0, "红玫瑰鲜花礼盒");
        WebView picture = (WebView) rose.findViewById(R.id.wv_giftdatails);
        Screen.idleUntil(() -> shadowOf(picture).getLastLoadedUrl() != null, 5000);
        // The gift's picture page loads the large image of the rose.
        assertEquals("http://img.giftshop.example/gift/rose_big.jpg", shadowOf(picture).getLastLoadedUrl());
        assertEquals("wining", draw(lottery, payATry(rose)));
        // A second try wins, and the balance falls to 198.
        assertEquals(198.0, backend.members.byId("1").balance, 0.001);
        assertEquals(2, backend.wallet.tries.size());
        assertEquals("0", backend.wallet.tries.get(0).iswinning);
        assertEquals("1", backend.wallet.tries.get(1).iswinning);
        assertEquals("4", backend.wallet.tries.get(1).payway);
        // The tries are stored in order; the second one records payway "4" and a number starting
        // with YY.
        assertTrue(backend.wallet.tries.get(1).oddnumbers.startsWith("YY"));

        // a paid try whose draw can't be checked says so
        Activity pay = payATry(openGift(lottery, 1, "巧克力慕斯蛋糕"));
        Screen.idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null, 5000);
        // The check endpoint is put down before the intent is delivered, so the draw check fails
        // after the payment went through.
        backend.down.add("/app/web/common/isWinning.do");
        lottery.newIntent(shadowOf(pay).getNextStartedActivity());
        assertTrue(Screen.idleUntil(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void aTryIsRefusedOnAShortBalance() throws Exception {
        // Member 3's balance is too small for a try.
        ActivityController<OneYuanLottery> lottery = lotteryFromHome("3");
        Activity pay = payATry(openGift(lottery, 0, "红玫瑰鲜花礼盒"));
        Screen.idleUntil(() -> "余额不足，支付失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("余额不足，支付失败", ShadowToast.getTextOfLatestToast());
        // A refused payment starts nothing, so the lottery is never reached.
        assertNull(shadowOf(pay).getNextStartedActivity());
        // No try is recorded for a refused payment.
        assertEquals(0, backend.wallet.tries.size());
    }

    @Test
    public void loveHeartsAreExchangedForBalanceAtTheRate() throws Exception {
        // Member 1 holds 25 hearts.
        Activity love = fromMeTab("1", R.id.LL_mylove);
        Screen.idleUntil(() -> text(love, R.id.tv_lovenumber).equals("25"), 5000);
        love.findViewById(R.id.btn_right).performClick();
        Activity exchange = next(love);
        // the rate (0.5 yuan a heart) arrives in other_price; the screen shows nothing of it
        Field rate = CashbalanceActivity.class.getDeclaredField("other_price");
        rate.setAccessible(true);
        // Exchanges are checked only once the rate has arrived.
        Screen.idleUntil(() -> rate.get(exchange) != null, 5000);
        // Worked cases: 4 is below the minimum of 5, and 26 is above the 25 hearts held.
        String[][] refused = {{"4", "兑换爱心不能低于5"}, {"26", "您的爱心不足"}};
        for (String[] c : refused) {
            ((TextView) exchange.findViewById(R.id.edit_summmery)).setText(c[0]);
            exchange.findViewById(R.id.btn_WithdrawSubmit).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        ((TextView) exchange.findViewById(R.id.edit_summmery)).setText("10");
        exchange.findViewById(R.id.btn_WithdrawSubmit).performClick();
        Screen.idleUntil(exchange::isFinishing, 5000);
        assertEquals("兑换余额成功", ShadowToast.getTextOfLatestToast());
        // Worked: 25 hearts less 10 leave 15.
        assertEquals(15, backend.members.byId("1").love);
        // Worked: the 200 balance plus 5 gives 205.
        assertEquals(205.0, backend.members.byId("1").balance, 0.001);

        // RESULT_OK makes the hearts screen reload the count and history.
        shadowOf(love).receiveResult(shadowOf(love).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        Screen.idleUntil(() -> text(love, R.id.tv_lovenumber).equals("15"), 5000);
        // The exchange appears in the history as 10 hearts spent.
        assertTrue(shows(love, "-10 爱心"));
    }

    @Test
    public void aCardIsRefusedForAnEmptyHolderABadIdOrNumberOrWhenBoundAlready() throws Exception {
        logIn("1");
        // Built directly without an intent, since only the checks of this screen are needed.
        Activity add = Robolectric.buildActivity(AddBankActivity.class).setup().get();
        // Each case in order: an empty holder, an ID number that fails its check, an invalid card
        // number, a card type not supported, and a number already bound.
        String[][] cases = {
                {"", "11010519491231002X", "6222020200012345678", "请输入持卡人"},
                {"小明", "110105194912310021", "6222020200012345678", "请输入正确的身份证号码!"},
                {"小明", "11010519491231002X", "1234", "卡号无效"},
                {"小明", "11010519491231002X", "6011000000000000", "不支持该卡种"},
                {"小明", "11010519491231002X", "6228480012345678", "已绑定的卡号"}};
        for (String[] c : cases) {
            // Clearing the toasts stops the previous case's toast from satisfying the wait below.
            ShadowToast.reset();
            ((TextView) add.findViewById(R.id.edit_Cardholder)).setText(c[0]);
            ((TextView) add.findViewById(R.id.edit_Idcard)).setText(c[1]);
            ((TextView) add.findViewById(R.id.edit_BankCardid)).setText(c[2]);
            add.findViewById(R.id.btnSubmit).performClick();
            // Some of these refusals come after a backend lookup, so the test waits for any toast.
            Screen.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // No refused case binds a card.
        assertEquals(0, backend.wallet.cardsOf(1).size());
    }

    @Test
    public void aCouponOfTheZoneIsBoughtOnlyOnce() throws Exception {
        logIn("1");
        // Member 1 has already bought this zone's first coupon.
        Activity zone = Robolectric.buildActivity(ActivityArea.class).setup().get();
        ListView list = (ListView) zone.findViewById(R.id.lv_activity);
        Screen.idleUntil(() -> list.getAdapter() != null, 5000);
        shadowOf(list).performItemClick(0);
        Screen.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        // A second purchase is refused with a toast and no payment screen.
        assertEquals("此优惠券只能购买一次", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLonePointAsTheWithdrawAmountIsRefusedNotACrash() throws Exception {
        FragmentActivity withdraw = (FragmentActivity) withdrawScreen();
        ((TextView) withdraw.findViewById(R.id.edit_summmery)).setText(".");
        withdraw.findViewById(R.id.btn_WithdrawSubmit).performClick();
        // It gets the minimum-amount toast, as an amount of 4 does.
        assertEquals("提现金额最低 ¥5", ShadowToast.getTextOfLatestToast());
        assertFalse(withdraw.isFinishing());
        // The balance stays at 88.50.
        assertEquals(88.5, backend.members.byId("2").balance, 0.001);
    }
}
