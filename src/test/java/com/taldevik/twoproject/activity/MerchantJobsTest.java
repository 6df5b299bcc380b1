package com.taldevik.twoproject.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MerchantJobsTest {

    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = Screen.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Logs member id in and opens an entry of the me tab. */
    private Activity fromMeTab(String id, int entry) throws Exception {
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("MEMBERID", id);
        prefs.saveUser(new Gson().fromJson("{\"LOGIN\":" + new Gson().toJson(backend.members.byId(id)) + "}", UserBean.class));
        prefs.putInt(Constant.LOGIN_STATE, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.tv_tab_me).performClick();
        Screen.idleUntil(() -> main.findViewById(entry) != null, 1000);
        main.findViewById(entry).performClick();
        return next(main);
    }

    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** Taps a picture and hands a file back as the image selector does. */
    private static void pick(Activity screen, int view, int requestCode) throws Exception {
        click(screen, view);
        File file = File.createTempFile("licence" + requestCode, ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(file.getPath());
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", paths));
    }

    /** Clicks a view and idles, so ButterKnife's debounce lets the next click through. */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static Activity entry(Activity agreement, int type) throws Exception {
        agreement.findViewById(type).performClick();
        agreement.findViewById(R.id.btn_consent).performClick();
        Activity entry = next(agreement);
        Spinner spinner = (Spinner) entry.findViewById(R.id.spinner_classify);
        Screen.idleUntil(() -> spinner.getAdapter() != null, 5000);
        return entry;
    }

    @Test
    public void appliesAsEnterpriseAndTheIndividualFormChecksItsFields() throws Exception {
        Activity agreement = fromMeTab("1", R.id.RL_mc_center);
        agreement.findViewById(R.id.cb_agreement).performClick();
        Activity screen = entry(agreement, R.id.rdb_enterprise);
        assertEquals("鲜花绿植", ((TextView) ((Spinner) screen.findViewById(R.id.spinner_classify)).getSelectedView()
                .findViewById(R.id.tv_spinnerclassify_title)).getText().toString());
        type(screen, R.id.edt_companyName, "飞鸟礼品有限公司");
        type(screen, R.id.edt_phoneID, "13800000001");
        type(screen, R.id.edt_bossName, "张三");
        pick(screen, R.id.img_yingye, 0);
        click(screen, R.id.btn_yes);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        pick(screen, R.id.img_shouquanshu, 1);
        pick(screen, R.id.img_sfz_zheng, 4);
        pick(screen, R.id.img_sfz_fan, 5);
        click(screen, R.id.btn_yes);
        Screen.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 5000);
        assertEquals(EnterFeedBack.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        Activity individual = entry(agreement, R.id.rdb_individual);
        type(individual, R.id.edt_phoneID, "13800000002");
        type(individual, R.id.edt_bossName, "李四");
        pick(individual, R.id.img_sfz_zheng, 4);
        click(individual, R.id.btn_yes);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void seesConsoleAndCreditExplanation() throws Exception {
        Activity console = fromMeTab("1", R.id.RL_mcmg_center);
        assertTrue(Screen.describe(console), Screen.describe(console).contains("信用管理"));
        click(console, R.id.Rlayout_creditManage);
        Activity credit = next(console);
        shadowOf(Looper.getMainLooper()).idle();
        String shown = Screen.describe(credit);
        assertTrue(shown, shown.contains("信用:" + backend.members.byId("1").credit) && shown.contains("如何获取信用值"));
    }

    @Test
    public void seesFundsAndGuarantees() throws Exception {
        backend.members.byId("1").balance = 520;
        Activity console = fromMeTab("1", R.id.RL_mcmg_center);
        click(console, R.id.layout_capital);
        Activity funds = next(console);
        TextView balance = (TextView) funds.findViewById(R.id.tv_balance);
        Screen.idleUntil(() -> balance.getText().toString().startsWith("¥"), 5000);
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
        assertEquals(6, grid.getAdapter().getCount());
        grid.performItemClick(null, 2, 2);
        assertEquals("已经缴费过了", ShadowToast.getTextOfLatestToast());
        grid.performItemClick(null, 0, 0);
        assertEquals("平台服务费", shadowOf(fees).getNextStartedActivity().getStringExtra("paymentname"));
        grid.performItemClick(null, 4, 4);
        Activity history = next(fees);
        ListView list = (ListView) history.findViewById(R.id.lv_paymentHistory);
        Screen.idleUntil(() -> list.getAdapter() != null, 5000);
        shadowOf(Looper.getMainLooper()).idle();
        String shown = Screen.describe(history);
        assertTrue(shown, shown.contains("技术服务费") && shown.contains("¥300.00"));
    }

    @Test
    public void paysPlatformFeeFromBalanceWithPayPassword() throws Exception {
        backend.members.byId("2").balance = 1500;
        Activity console = fromMeTab("2", R.id.RL_mcmg_center);
        click(console, R.id.Rlayout_pay);
        Activity fees = next(console);
        GridView grid = (GridView) fees.findViewById(R.id.grid_pay);
        Screen.idleUntil(() -> grid.getAdapter() != null, 5000);
        grid.performItemClick(null, 0, 0);
        Activity pay = next(fees);
        TextView price = (TextView) pay.findViewById(R.id.tv_bottomprice);
        Screen.idleUntil(() -> price.getText().toString().equals("1000"), 5000);
        click(pay, R.id.tv_confirm);
        Screen.idleUntil(() -> ((FragmentActivity) pay).getSupportFragmentManager().findFragmentByTag("PaymentActivity") != null, 5000);
        View keys = ((FragmentActivity) pay).getSupportFragmentManager().findFragmentByTag("PaymentActivity").getView();
        for (int i = 0; i < 6; i++) {
            press(keys, "6");
        }
        Screen.idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null, 5000);
        assertEquals(0, shadowOf(pay).getNextStartedActivity().getIntExtra("index", -1));
        assertEquals(500, backend.members.byId("2").balance, 0.001);
    }

    private static void press(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                press(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
