/*
 * Robolectric tests that drive the app's merchant features end to end against a backend started
 * before every test: applying to become a merchant, the console and credit pages, funds, fees,
 * deposits, ad slots and publishing a product. fromMeTab stores a logged-in member in preferences
 * and opens an entry of the me tab. After each tap that starts a screen, next builds that screen
 * from the started intent, so taps and next calls must alternate. The tests check both the visible
 * text and the backend's state, such as member balances, the seeded merchant applications and the
 * cleartext record of requests.
 */
package com.taldevik.twoproject.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MerchantJobsTest {

    /**
     * Reassigned before every test by start(); tests set member balances on it before opening
     * screens and read back what the screens sent.
     */
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = Screen.startBackend();
        // Granted up front, so screens that check these permissions at runtime already hold them
        // and do not stop to ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Logs member id in (as LoginActivity keeps it) and opens an entry of the me tab. */
    private Activity fromMeTab(String id, int entry) throws Exception {
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("MEMBERID", id);
        prefs.putString("pwd", backend.members.byId(id).password);
        // The member record is serialized with Gson and placed under a LOGIN key, and that object
        // is then parsed as UserBean before being saved.
        prefs.saveUser(new Gson().fromJson("{\"LOGIN\":" + new Gson().toJson(backend.members.byId(id)) + "}", UserBean.class));
        // Together with the id and password above, a login state of 1 lets MainActivity start as
        // this member.
        prefs.putInt(Constant.LOGIN_STATE, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Pops the activity MainActivity started during setup, so the later next(main) reads the
        // start caused by the me-tab entry and not this one.
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.tv_tab_me).performClick();
        // The me tab builds its entries after the click, so this waits (bounded by 1000) until the
        // entry view exists before tapping it.
        Screen.idleUntil(() -> main.findViewById(entry) != null, 1000);
        main.findViewById(entry).performClick();
        return next(main);
    }

    /** Builds the screen from's last start opened, with the intent copied as Android would parcel it. */
    private static Activity next(Activity from) throws Exception {
        // Writing the intent to a parcel and reading it back gives the new screen a copy made the
        // way Android delivers it across processes.
        Parcel parcel = Parcel.obtain();
        shadowOf(from).getNextStartedActivity().writeToParcel(parcel, 0);
        // Rewinds to the start; without this, createFromParcel would read from the end of the
        // written data.
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        // The class comes from the intent's component; setup() takes the screen through create,
        // start and resume before it is returned.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** Taps a picture and hands a file back as the image selector does. */
    private static void pick(Activity screen, int view, int requestCode) throws Exception {
        // The tap starts the selector; its intent is then popped below and handed back together
        // with the result.
        click(screen, view);
        // The request code goes only into the temp file's name; receiveResult pairs the result
        // with the intent the tap started, so the screen gets whichever request code it used.
        File file = File.createTempFile("licence" + requestCode, ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(file.getPath());
        // The selector's result is one path list under select_result, with RESULT_OK.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", paths));
    }

    /** Clicks a view and idles, so ButterKnife's debounce lets the next click through. */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Running queued main-looper work also lets posted follow-ups of the click, such as
        // loading or starting a screen, happen before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly, without key events; the screens read it only when a button is
     * pressed.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Picks the applicant type on the agreement screen, consents and builds the application form.
     * It then waits until the category spinner has an adapter, which the form sets once its
     * categories are loaded.
     */
    private static Activity entry(Activity agreement, int type) throws Exception {
        agreement.findViewById(type).performClick();
        agreement.findViewById(R.id.btn_consent).performClick();
        Activity entry = next(agreement);
        Spinner spinner = (Spinner) entry.findViewById(R.id.spinner_classify);
        Screen.idleUntil(() -> spinner.getAdapter() != null, 5000);
        return entry;
    }

    @Test
    public void appliesAsEnterpriseAndAsIndividual() throws Exception {
        Activity agreement = fromMeTab("1", R.id.RL_mc_center);
        // The agreement box has to be ticked before consenting; the same agreement screen is
        // reused for the second application below.
        agreement.findViewById(R.id.cb_agreement).performClick();
        Activity screen = entry(agreement, R.id.rdb_enterprise);
        // The first category is selected by default, so the form is submitted with it unless the
        // spinner is changed.
        assertEquals("鲜花绿植", ((TextView) ((Spinner) screen.findViewById(R.id.spinner_classify)).getSelectedView()
                .findViewById(R.id.tv_spinnerclassify_title)).getText().toString());
        type(screen, R.id.edt_companyName, "飞鸟礼品有限公司");
        type(screen, R.id.edt_phoneID, "13800000001");
        type(screen, R.id.edt_bossName, "张三");
        // Only the business licence picture is given here, so the first submit below shows a
        // dialog instead of sending.
        pick(screen, R.id.img_yingye, 0);
        click(screen, R.id.btn_yes);
        // The refusal is a dialog and not a toast; the test goes on to add the two identity
        // pictures.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // the 授权书 (sent as the trade certificate) may be left empty, as the refusal's message says
        pick(screen, R.id.img_sfz_zheng, 4);
        pick(screen, R.id.img_sfz_fan, 5);
        click(screen, R.id.btn_yes);
        // Submitting is asynchronous, so this polls until the form starts its next screen.
        Screen.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 5000);
        assertEquals(EnterFeedBack.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The three pictures picked (codes 0, 4 and 5) reach the backend as exactly these three
        // keys in the first stored application.
        assertEquals("[business, card, verso]", backend.seed.getAsJsonObject("merchants").getAsJsonArray("applications").get(0)
                .getAsJsonObject().getAsJsonObject("pictures").keySet().toString());

        // A second tap on the same agreement screen opens a fresh form for the individual type.
        Activity individual = entry(agreement, R.id.rdb_individual);
        type(individual, R.id.edt_phoneID, "13800000002");
        type(individual, R.id.edt_bossName, "李四");
        pick(individual, R.id.img_sfz_zheng, 4);
        click(individual, R.id.btn_yes);
        // With only the front identity picture, submitting is refused again with a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        pick(individual, R.id.img_sfz_fan, 5);
        click(individual, R.id.btn_yes);
        Screen.idleUntil(() -> shadowOf(individual).peekNextStartedActivity() != null, 5000);
        // For an individual, the screen that follows the form is built and must show the
        // submitted-application text.
        assertTrue(Screen.describe(next(individual)).contains("入驻申请已提交"));
        JsonObject applied = backend.seed.getAsJsonObject("merchants").getAsJsonArray("applications").get(1).getAsJsonObject();
        // One string is compared so that a failure shows every field at once: member 1, member
        // type 1, name, phone, category code and only the two identity picture keys.
        assertEquals("1 1 李四 13800000002 xl0001 [card, verso]", applied.get("memberid").getAsString() + " "
                + applied.get("menbertype").getAsString() + " " + applied.get("realname").getAsString() + " "
                + applied.get("telephone").getAsString() + " " + applied.get("typecode").getAsString() + " "
                + applied.getAsJsonObject("pictures").keySet());
    }

    @Test
    public void seesConsoleAndCreditExplanation() throws Exception {
        Activity console = fromMeTab("1", R.id.RL_mcmg_center);
        // The second argument is the failure message, so a failed check prints the whole screen.
        assertTrue(Screen.describe(console), Screen.describe(console).contains("信用管理"));
        click(console, R.id.Rlayout_creditManage);
        Activity credit = next(console);
        // The credit screen fills its text from posted work, which this idle runs before the
        // screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        String shown = Screen.describe(credit);
        assertTrue(shown, shown.contains("信用:320") && shown.contains("如何获取信用值"));
        // Checks which drawable the credit image was created from, since the value is shown as a
        // picture and not as text.
        assertEquals(R.drawable.values2, shadowOf(credit.findViewById(R.id.img_credit).getBackground()).getCreatedFromResId());
    }

    @Test
    public void seesFundsAndGuarantees() throws Exception {
        // Set before the console opens, so the funds screen loads 520 when it asks the backend.
        backend.members.byId("1").balance = 520;
        Activity console = fromMeTab("1", R.id.RL_mcmg_center);
        click(console, R.id.layout_capital);
        Activity funds = next(console);
        TextView balance = (TextView) funds.findViewById(R.id.tv_balance);
        // The balance arrives asynchronously; the assertion after the wait repeats the check so
        // that a timeout still fails with the text shown.
        Screen.idleUntil(() -> balance.getText().toString().startsWith("¥520"), 5000);
        assertTrue(balance.getText().toString(), balance.getText().toString().startsWith("¥520"));
        click(funds, R.id.layout_ptbz);
        Activity guarantees = next(funds);
        ListView list = (ListView) guarantees.findViewById(R.id.lv_ptfz);
        Screen.idleUntil(() -> list.getAdapter() != null, 5000);
        assertTrue(Screen.describe(guarantees), Screen.describe(guarantees).contains("消费者保障金"));
    }

    @Test
    public void seesPlatformFeesAndPaymentHistory() throws Exception {
        Activity console = fromMeTab("1", R.id.RL_mcmg_center);
        click(console, R.id.Rlayout_pay);
        Activity fees = next(console);
        GridView grid = (GridView) fees.findViewById(R.id.grid_pay);
        Screen.idleUntil(() -> grid.getAdapter() != null, 5000);
        // Six fee tiles; positions 0, 1, 2 and 4 are used in the payment tests below.
        assertEquals(6, grid.getAdapter().getCount());
        // Tile 2 is already paid for member 1, so it only toasts and starts nothing.
        grid.performItemClick(null, 2, 2);
        assertEquals("已经缴费过了", ShadowToast.getTextOfLatestToast());
        grid.performItemClick(null, 0, 0);
        // getNextStartedActivity pops this payment intent, so the next(fees) after tile 4 builds
        // the history screen and not the payment screen.
        assertEquals("平台服务费", shadowOf(fees).getNextStartedActivity().getStringExtra("paymentname"));
        grid.performItemClick(null, 4, 4);
        Activity history = next(fees);
        ListView list = (ListView) history.findViewById(R.id.lv_paymentHistory);
        Screen.idleUntil(() -> list.getAdapter() != null, 5000);
        // The list adapter is set first and its rows are filled afterwards; idling runs the
        // remaining work before the screen is described.
        shadowOf(Looper.getMainLooper()).idle();
        String shown = Screen.describe(history);
        assertTrue(shown, shown.contains("技术服务费") && shown.contains("¥300.00"));
    }

    @Test
    public void paysPlatformFeeUnpaidByAlipayThenFromBalance() throws Exception {
        // 1500 covers the 1000 charged below, leaving 500.
        backend.members.byId("2").balance = 1500;
        Activity console = fromMeTab("2", R.id.RL_mcmg_center);
        click(console, R.id.Rlayout_pay);
        Activity fees = next(console);
        GridView grid = (GridView) fees.findViewById(R.id.grid_pay);
        Screen.idleUntil(() -> grid.getAdapter() != null, 5000);
        grid.performItemClick(null, 0, 0);
        Activity pay = next(fees);
        TextView price = (TextView) pay.findViewById(R.id.tv_bottomprice);
        // 1000 is shown before any period is picked.
        Screen.idleUntil(() -> price.getText().toString().equals("1000"), 5000);
        ListView periods = (ListView) pay.findViewById(R.id.lv_price);
        // Period 0 and pay method 1 give an Alipay screen for order PAY1000 at ¥600.
        periods.performItemClick(null, 0, 0);
        ((ListView) pay.findViewById(R.id.lv_pay)).performItemClick(null, 1, 1);
        click(pay, R.id.tv_confirm);
        Screen.idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null, 5000);
        Activity alipay = next(pay);
        assertTrue(Screen.describe(alipay), Screen.describe(alipay).contains("订单号：PAY1000")
                && Screen.describe(alipay).contains("¥600"));
        // Period 1 is picked back on the pay screen, which is still alive behind the Alipay one;
        // the later balance payment is charged at its price.
        periods.performItemClick(null, 1, 1);
        click(alipay, R.id.btn_alipay);
        // Tapping pay on an order the backend holds as unpaid only toasts that it is unpaid.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("订单PAY1000未支付"));
        ((ListView) pay.findViewById(R.id.lv_pay)).performItemClick(null, 2, 2);
        click(pay, R.id.tv_confirm);
        payPassword(pay, "PaymentActivity");
        Screen.idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null, 5000);
        // The screen started after paying carries index 0.
        assertEquals(0, shadowOf(pay).getNextStartedActivity().getIntExtra("index", -1));
        assertEquals(500, backend.members.byId("2").balance, 0.001);
    }

    /** Clicks every shown text view (button, option) with this text under view. */
    private static void press(View view, String text) {
        // Depth-first over the whole tree: every matching text view is clicked, not only the first
        // one, and a matching view's own children are not searched.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                press(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Types 666666 into the pay password dialog shown under tag. */
    private static void payPassword(Activity pay, String tag) throws Exception {
        // The dialog fragment is added asynchronously under a tag that depends on the screen,
        // which is PaymentActivity or WithdrawActivity in these tests.
        Screen.idleUntil(() -> ((FragmentActivity) pay).getSupportFragmentManager().findFragmentByTag(tag) != null, 5000);
        View keys = ((FragmentActivity) pay).getSupportFragmentManager().findFragmentByTag(tag).getView();
        // Six presses of the key labelled 6 type 666666; each press clicks every view showing 6 in
        // the dialog.
        for (int i = 0; i < 6; i++) {
            press(keys, "6");
        }
    }

    @Test
    public void seesClearingRecords() throws Exception {
        Activity console = fromMeTab("1", R.id.RL_mcmg_center);
        click(console, R.id.layout_capital);
        Activity funds = next(console);
        click(funds, R.id.layout_fundClearing);
        Activity clearing = next(funds);
        // The clearing records load asynchronously, so this waits for one known product before
        // reading the screen.
        Screen.idleUntil(() -> Screen.describe(clearing).contains("向日葵鲜花花束"), 5000);
        String shown = Screen.describe(clearing);
        // Covers an order number, a second product with its price and quantity, and the empty
        // message of the pending-settlement part.
        assertTrue(shown, shown.contains("订单号：20261201001") && shown.contains("毛绒小熊玩偶") && shown.contains("¥89.00")
                && shown.contains("x2") && shown.contains("暂无待结算的订单"));
    }

    /**
     * Returns the fee grid of a fees screen once its adapter is set, so item clicks have rows to
     * act on.
     */
    private GridView fees(Activity fees) throws Exception {
        GridView grid = (GridView) fees.findViewById(R.id.grid_pay);
        Screen.idleUntil(() -> grid.getAdapter() != null, 5000);
        return grid;
    }

    @Test
    public void paysDepositUnpaidByAlipayAndWeChatThenFromBalance() throws Exception {
        Activity console = fromMeTab("2", R.id.RL_mcmg_center);
        click(console, R.id.Rlayout_pay);
        Activity platform = next(console);
        // Tile 1 opens the deposit payment; the deposit price shown is 2000.
        fees(platform).performItemClick(null, 1, 1);
        Activity deposit = next(platform);
        TextView price = (TextView) deposit.findViewById(R.id.tv_bottomprice);
        Screen.idleUntil(() -> price.getText().toString().equals("2000"), 5000);
        click(deposit, R.id.Rlayout_depositDex);
        // The deposit help screen is built only to check its title; the deposit screen stays open
        // behind it.
        assertTrue(Screen.describe(next(deposit)).contains("保证金问题中心"));
        ((ListView) deposit.findViewById(R.id.lv_pay)).performItemClick(null, 1, 1);
        click(deposit, R.id.tv_confirm);
        Screen.idleUntil(() -> shadowOf(deposit).peekNextStartedActivity() != null, 5000);
        Activity alipay = next(deposit);
        assertTrue(Screen.describe(alipay).contains("¥2000"));
        click(alipay, R.id.btn_alipay);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("未支付"));
        ((ListView) deposit.findViewById(R.id.lv_pay)).performItemClick(null, 0, 0);
        click(deposit, R.id.tv_confirm);
        Screen.idleUntil(() -> shadowOf(deposit).peekNextStartedActivity() != null, 5000);
        // Method 0 starts a screen with the next order code, PAY1001; peek leaves the intent for
        // next() to build.
        assertEquals("PAY1001", shadowOf(deposit).peekNextStartedActivity().getStringExtra("orderCode"));
        next(deposit);
        // Building that screen without completing it ends in a cancel toast, which this waits for.
        Screen.idleUntil(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());

        ((ListView) deposit.findViewById(R.id.lv_pay)).performItemClick(null, 2, 2);
        click(deposit, R.id.tv_confirm);
        // The balance is too small at this point, so after the password the toast reports
        // insufficient balance and iscash stays 0.
        payPassword(deposit, "WithdrawActivity");
        Screen.idleUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(0, backend.members.byId("2").iscash);
        // With 2500 the same method, still selected, succeeds: 2500 - 2000 = 500 and iscash
        // becomes 1.
        backend.members.byId("2").balance = 2500;
        click(deposit, R.id.tv_confirm);
        payPassword(deposit, "WithdrawActivity");
        Screen.idleUntil(() -> shadowOf(deposit).peekNextStartedActivity() != null, 5000);
        Activity paid = next(deposit);
        assertEquals(1, backend.members.byId("2").iscash);
        assertEquals(500, backend.members.byId("2").balance, 0.001);
        // Neither the balance payment path nor the second-password path appears in the backend's
        // cleartext record.
        assertFalse(backend.cleartext.contains("/app/service/commonpay/payByBalance.do"));
        assertFalse(backend.cleartext.contains("/HRTLWF.APP/service/member/checkingSecondPass.do"));
        // Tile 1 now only toasts that the deposit is paid; tile 4 opens the history, which lists
        // the ¥2000.00 deposit.
        fees(paid).performItemClick(null, 1, 1);
        assertEquals("已经缴过保证金了", ShadowToast.getTextOfLatestToast());
        fees(paid).performItemClick(null, 4, 4);
        Activity history = next(paid);
        Screen.idleUntil(() -> Screen.describe(history).contains("¥2000.00"), 5000);
        assertTrue(Screen.describe(history), Screen.describe(history).contains("保证金"));
    }

    /** Opens 广告推广 of member 2 and waits for the products without an ad. */
    private Activity ads() throws Exception {
        Activity console = fromMeTab("2", R.id.RL_mcmg_center);
        click(console, R.id.Rlayout_AD);
        Activity ads = next(console);
        Screen.idleUntil(() -> ((ListView) ads.findViewById(R.id.lv_ad_putting)).getAdapter() != null, 5000);
        return ads;
    }

    @Test
    public void buysAnAdSlotFromBalance() throws Exception {
        // 500 covers the ¥300 slot bought below, leaving 200.
        backend.members.byId("2").balance = 500;
        Activity ads = ads();
        click(ads, R.id.tv_confirm);
        // Confirming with no product chosen only toasts and starts nothing.
        assertEquals("请先选择要投放的商品", ShadowToast.getTextOfLatestToast());
        ((ListView) ads.findViewById(R.id.lv_ad_putting)).performItemClick(null, 0, 0);
        click(ads, R.id.tv_confirm);
        Activity select = next(ads);
        // The slot screen names its ad type after loading, so this waits for the name before
        // opening the slot popup.
        Screen.idleUntil(() -> ((TextView) select.findViewById(R.id.tv_adName2)).getText().toString().equals("人气排行"), 5000);
        click(select, R.id.Rlayout_ranking);
        // The popup appears after a backend reply, so this waits for it.
        Screen.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 5000);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        press(popup, "30天");
        // After picking the first position the total stays empty; it shows ¥300 only once the
        // second position is picked.
        press(popup, "第1位");
        TextView total = (TextView) popup.findViewById(R.id.tv_price);
        assertEquals("", total.getText().toString());
        press(popup, "第2位");
        assertEquals("¥300", total.getText().toString());
        // Buying starts the pay screen with the same ¥300; the balance payment leaves 500 - 300 =
        // 200.
        press(popup, "确定购买");
        Screen.idleUntil(() -> shadowOf(select).peekNextStartedActivity() != null, 5000);
        Activity pay = next(select);
        assertEquals("¥300", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        click(pay, R.id.tv_confirm);
        payPassword(pay, "PaymentActivity");
        Screen.idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null, 5000);
        assertEquals(200, backend.members.byId("2").balance, 0.001);
        Activity placed = next(pay);
        // The screen after paying lists the ad at position 2 with the chosen product.
        Screen.idleUntil(() -> Screen.describe(placed).contains("人气排行 第2位"), 5000);
        assertTrue(Screen.describe(placed), Screen.describe(placed).contains("永生花音乐盒"));
    }

    @Test
    public void editsAndRenewsAPlacedAd() throws Exception {
        // 150 covers the first renewal at 100, leaving 50, but not the later 300.
        backend.members.byId("2").balance = 150;
        Activity ads = ads();
        Screen.idleUntil(() -> Screen.describe(ads).contains("人气排行 第1位"), 5000);
        click(ads, R.id.tv_edit);
        // The starting intent is peeked and kept, because receiveResult below needs it after
        // next() has popped it.
        Intent editing = shadowOf(ads).peekNextStartedActivity();
        Activity edit = next(ads);
        ((ListView) edit.findViewById(R.id.lv_replaceGift)).performItemClick(null, 0, 0);
        click(edit, R.id.tv_confirm);
        // The edit screen finishes after saving; its result is then handed back by hand with code
        // 400.
        Screen.idleUntil(() -> edit.isFinishing(), 5000);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        shadowOf(ads).receiveResult(editing, 400, null);
        ListView placed = (ListView) ads.findViewById(R.id.lv_aleradyAD);
        // The placed list is refreshed by that result, so this waits until its first row shows the
        // replacement product.
        Screen.idleUntil(() -> ((TextView) placed.getChildAt(0).findViewById(R.id.tv_name)).getText().toString().equals("永生花音乐盒"), 5000);
        assertEquals("永生花音乐盒", ((TextView) placed.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        click(ads, R.id.tv_renew);
        Intent renewing = shadowOf(ads).peekNextStartedActivity();
        Activity renew = next(ads);
        TextView price = (TextView) renew.findViewById(R.id.tv_bottomprice);
        // Renewal defaults to 300; period 0 lowers it to 100, which is the amount charged: 150 -
        // 100 = 50.
        assertEquals("300", price.getText().toString());
        ((ListView) renew.findViewById(R.id.lv_payMoney)).performItemClick(null, 0, 0);
        assertEquals("100", price.getText().toString());
        click(renew, R.id.tv_confirm);
        payPassword(renew, "WithdrawActivity");
        Screen.idleUntil(renew::isFinishing, 5000);
        assertEquals(50, backend.members.byId("2").balance, 0.001);
        // The renew screen's own result code is forwarded, so the ad page reloads and shows the
        // new expiry.
        shadowOf(ads).receiveResult(renewing, shadowOf(renew).getResultCode(), null);
        Screen.idleUntil(() -> Screen.describe(ads).contains("到期时间:2027-01-07 10:00:00"), 5000);
        assertTrue(Screen.describe(ads), Screen.describe(ads).contains("到期时间:2027-01-07 10:00:00"));

        click(ads, R.id.tv_renew);
        Activity again = next(ads);
        ((ListView) again.findViewById(R.id.lv_pay)).performItemClick(null, 1, 1);
        click(again, R.id.tv_confirm);
        Screen.idleUntil(() -> shadowOf(again).peekNextStartedActivity() != null, 5000);
        Activity alipay = next(again);
        assertTrue(Screen.describe(alipay).contains("¥300"));
        click(alipay, R.id.btn_alipay);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("未支付"));
        ((ListView) again.findViewById(R.id.lv_pay)).performItemClick(null, 0, 0);
        click(again, R.id.tv_confirm);
        Screen.idleUntil(() -> shadowOf(again).peekNextStartedActivity() != null, 5000);
        next(again);
        Screen.idleUntil(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertEquals(50, backend.members.byId("2").balance, 0.001);
    }

    /** Hands a finished child screen's result back to the screen that started it. */
    private static void back(Activity from, Activity child) {
        // The child's received intent stands in as the request that started it; its result code
        // and data are read from the child's shadow after it finishes.
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /**
     * label is the child index in the specification layout; each child holds one edit_addview
     * field.
     */
    private static void typeSpec(Activity spec, int label, String value) {
        ViewGroup labels = (ViewGroup) spec.findViewById(R.id.layout_specification);
        ((EditText) labels.getChildAt(label).findViewById(R.id.edit_addview)).setText(value);
    }

    @Test
    public void publishesAProductAndManagesMyProducts() throws Exception {
        // Granted in addition to those from start(), before the video and recorder screens below
        // are reached.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Activity console = fromMeTab("2", R.id.RL_mcmg_center);
        click(console, R.id.layout_commodity);
        Activity govern = next(console);
        // Both existing products must be loaded before the add-product entry is used.
        Screen.idleUntil(() -> Screen.describe(govern).contains("手工香薰蜡烛") && Screen.describe(govern).contains("永生花音乐盒"), 5000);
        assertTrue(Screen.describe(govern).contains("永生花音乐盒"));
        click(govern, R.id.layout_addProduct);
        Activity issue = next(govern);
        // Publishing the empty form toasts the first missing field, the product name.
        click(issue, R.id.tv_publish);
        assertEquals("请输入产品名称", ShadowToast.getTextOfLatestToast());
        type(issue, R.id.edt_giftName, "桂花糕礼盒");
        type(issue, R.id.edt_giftBrand, "稻香村");
        type(issue, R.id.edt_postage, "10");

        click(issue, R.id.Rlayout_giftClassify);
        Activity classify = next(issue);
        ListView categories = (ListView) classify.findViewById(R.id.lv_classify);
        Screen.idleUntil(() -> categories.getAdapter() != null, 5000);
        // Category 1 shows a dialog whose button starts a screen with source classify; that intent
        // is popped and not built.
        categories.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        press(((FragmentActivity) classify).getSupportFragmentManager().findFragmentByTag("CommodityClassify").getView(), "去缴纳");
        assertEquals("classify", shadowOf(classify).getNextStartedActivity().getStringExtra("source"));
        // Category 2 shows an agreement dialog under tag sp; agreeing dismisses it and sets the
        // member's isign to 1.
        categories.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        press(((FragmentActivity) classify).getSupportFragmentManager().findFragmentByTag("sp").getView(), "同意");
        Screen.idleUntil(() -> ((FragmentActivity) classify).getSupportFragmentManager().findFragmentByTag("sp") == null, 5000);
        assertEquals(1, backend.members.byId("2").isign);
        // Finishing the category screen and passing its result back fills the chosen category on
        // the form.
        classify.onBackPressed();
        back(issue, classify);
        assertEquals("美食特产", ((TextView) issue.findViewById(R.id.tv_giftClassify)).getText().toString());

        click(issue, R.id.Rlayout_giftSize);
        Activity spec = next(issue);
        // Only the first specification gets a value, so confirming toasts that every specification
        // needs one.
        typeSpec(spec, 0, "礼盒装");
        click(spec, R.id.tv_confirm);
        assertEquals("请为每项规格添加规格值", ShadowToast.getTextOfLatestToast());
        typeSpec(spec, 1, "500g");
        click(spec, R.id.tv_confirm);
        // With both values set, the result becomes the form's text, joined with colons and
        // semicolons.
        back(issue, spec);
        assertEquals("包装:礼盒装;重量:500g", ((TextView) issue.findViewById(R.id.tv_giftSize)).getText().toString());

        // Two pictures give two pager pages; tapping the first opens the picture screen, and
        // closing it still leaves two dots.
        pick(issue, R.id.Rlayout_giftPic, 100);
        pick(issue, R.id.Rlayout_giftPic, 100);
        ViewGroup pager = (ViewGroup) issue.findViewById(R.id.vpg_rootPic);
        Screen.idleUntil(() -> pager.getChildCount() == 2, 5000);
        pager.getChildAt(0).performClick();
        Activity pictures = next(issue);
        click(pictures, R.id.menulayout);
        back(issue, pictures);
        assertEquals(2, ((ViewGroup) issue.findViewById(R.id.layout_dot)).getChildCount());

        click(issue, R.id.Rlayout_giftDatum);
        Activity datum = next(issue);
        // The details screen takes one picture (code 103) and a description before being
        // confirmed.
        pick(datum, R.id.tv_addPic, 103);
        type(datum, R.id.edt_describe, "苏式传统糕点，每盒六块");
        click(datum, R.id.tv_yes);
        back(issue, datum);

        click(issue, R.id.Rlayout_giftVideo);
        Activity video = next(issue);
        click(video, R.id.img_addVideo);
        // The recorder is built and its result handed back at once, which makes the video preview
        // visible.
        Activity recorder = next(video);
        back(video, recorder);
        assertEquals(View.VISIBLE, video.findViewById(R.id.Rlayout_video).getVisibility());
        click(video, R.id.menulayout);
        back(issue, video);

        // Kept so the wait below can tell a newly shown dialog from an earlier one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(issue, R.id.Rlayout_address);
        // Waits for a new alert dialog that is not the loading ProgressDialog; its positive button
        // then picks an address.
        Screen.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog), 5000);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String shown = Screen.describe(issue);
        // The form shows the region and the added state of pictures, details and video before
        // publishing.
        assertTrue(shown, shown.contains("广东") && shown.contains("#tv_giftPic \"已添加\"") && shown.contains("#tv_giftDatum \"已填写\"")
                && shown.contains("#tv_giftVideo \"已添加\""));
        click(issue, R.id.tv_publish);
        // Publishing finishes the form and toasts success.
        Screen.idleUntil(issue::isFinishing, 5000);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // The console is still alive, so opening the product list again shows the new product
        // loaded from the backend.
        click(console, R.id.layout_commodity);
        Activity again = next(console);
        Screen.idleUntil(() -> Screen.describe(again).contains("桂花糕礼盒"), 5000);
        assertTrue(Screen.describe(again), Screen.describe(again).contains("桂花糕礼盒"));
    }
}
