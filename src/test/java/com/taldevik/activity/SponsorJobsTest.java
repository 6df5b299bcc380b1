package com.taldevik.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SponsorJobsTest {

    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = Screen.startBackend();
        login("1");
    }

    private void login(String id) {
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("MEMBERID", id);
        prefs.saveUser(new Gson().fromJson("{\"LOGIN\":" + new Gson().toJson(backend.members.byId(id)) + "}", UserBean.class));
        prefs.putInt(Constant.LOGIN_STATE, 1);
    }

    /** The sponsorship hub, opened from the home tab's 赞助 entry. */
    private Activity hub() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.tv_Sponsor).performClick();
        return next(main);
    }

    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** Runs the sub-screen the form started last and hands its result back to the form. */
    private static Activity fill(Activity form, View row, int edit, String text) throws Exception {
        row.performClick();
        Activity sub = next(form);
        if (edit != 0) {
            ((EditText) sub.findViewById(edit)).setText(text);
        }
        return sub;
    }

    private static void done(Activity form, Activity sub) {
        sub.findViewById(R.id.btn_right2).performClick();
        shadowOf(form).receiveResult(sub.getIntent(), shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
    }

    @Test
    public void applyForSponsorshipWithThemeAndDate() throws Exception {
        Activity hub = hub();
        ListView mine = (ListView) hub.findViewById(R.id.lv_Sponsor);
        Screen.idleUntil(() -> mine.getAdapter() != null, 5000);
        assertEquals(0, mine.getCount() - mine.getFooterViewsCount());
        hub.findViewById(R.id.RL_addsponsor).performClick();
        Activity form = next(hub);

        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入发起人名称", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edit_company_name)).setText("番禺学生会");
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请上传证件", ShadowToast.getTextOfLatestToast());

        File paper = File.createTempFile("paper", ".jpg");
        new FileOutputStream(paper).close();
        Activity auth = fill(form, form.findViewById(R.id.RL_Carpic), 0, null);
        auth.findViewById(R.id.btn_choose_paper).performClick();
        shadowOf(auth).receiveResult(shadowOf(auth).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(paper)));
        done(form, auth);
        done(form, fill(form, form.findViewById(R.id.RL_theme), R.id.edit_Theme, "毕业晚会"));
        done(form, fill(form, form.findViewById(R.id.RL_Demand_plan), R.id.edit_demandplan, "礼品200份"));
        form.findViewById(R.id.RL_population).performClick();
        Screen.idleUntil(() -> ((FragmentActivity) form).getSupportFragmentManager().findFragmentByTag("dilog") != null, 2000);
        DialogFragment people = (DialogFragment) ((FragmentActivity) form).getSupportFragmentManager().findFragmentByTag("dilog");
        ((EditText) people.getView().findViewById(R.id.edit_population)).setText("200");
        people.getView().findViewById(R.id.btn_confirm).performClick();
        form.findViewById(R.id.RL_Activitytime).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2027, 5, 18);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2027-06-18", ((TextView) form.findViewById(R.id.tv_time)).getText().toString());
        ((EditText) form.findViewById(R.id.edit_people)).setText("李明");
        ((EditText) form.findViewById(R.id.edit_phone)).setText("1380000");
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edit_phone)).setText("13800000009");
        form.findViewById(R.id.btnSubmit).performClick();
        Screen.idleUntil(() -> form.isFinishing(), 5000);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());

        shadowOf(hub).receiveResult(form.getIntent(), 75, null);
        Screen.idleUntil(() -> mine.getCount() - mine.getFooterViewsCount() == 1, 5000);
        String shown = Screen.describe(hub);
        assertTrue(shown, shown.contains("毕业晚会") && shown.contains("礼品200份"));

        shadowOf(mine).populateItems();
        mine.getOnItemLongClickListener().onItemLongClick(mine, mine.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        Screen.idleUntil(() -> mine.getCount() - mine.getFooterViewsCount() == 0, 5000);
        assertTrue(!Screen.describe(hub).contains("毕业晚会"));
    }

    /** Member id opens the first approved sponsorship under 我要赞助 and asks to sponsor it. */
    private Activity offer(String id) throws Exception {
        login(id);
        Activity hub = hub();
        hub.findViewById(R.id.btn_mybirthday).performClick();
        Screen.idleUntil(() -> Screen.describe(hub).contains("社区亲子运动会"), 5000);
        ListView passed = (ListView) ((FragmentActivity) hub).getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.lv_Sponsor);
        shadowOf(passed).performItemClick(0);
        Activity detail = next(hub);
        Screen.idleUntil(() -> Screen.describe(detail).contains("番禺学生会"), 5000);
        detail.findViewById(R.id.btn_sponsor).performClick();
        Screen.idleUntil(() -> ShadowToast.getLatestToast() != null, 5000);
        return detail;
    }

    @Test
    public void offerSponsorshipThenOwnerRejectsOneAndAcceptsOne() throws Exception {
        Activity detail = offer("1");
        String shown = Screen.describe(detail);
        assertTrue(shown, shown.contains("校园毕业晚会") && shown.contains("晚会礼品300份") && shown.contains("发起人证件已通过认证"));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        ShadowToast.reset();
        offer("1");
        assertEquals("发送次数过多", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        offer("3");

        login("2");
        Activity hub = hub();
        ListView mine = (ListView) hub.findViewById(R.id.lv_Sponsor);
        Screen.idleUntil(() -> Screen.describe(hub).contains("校园毕业晚会"), 5000);
        shadowOf(mine).performItemClick(0);
        Activity requests = next(hub);
        ListView patrons = (ListView) requests.findViewById(R.id.lv_spdatils);
        Screen.idleUntil(() -> patrons.getAdapter() != null && patrons.getCount() == 2, 5000);
        assertTrue(Screen.describe(requests).contains("小明"));
        shadowOf(patrons).populateItems();
        patrons.getChildAt(0).findViewById(R.id.btn_repulse).performClick();
        Screen.idleUntil(() -> patrons.getCount() == 1, 5000);
        assertEquals("拒绝成功", ShadowToast.getTextOfLatestToast());
        shadowOf(patrons).populateItems();
        patrons.getChildAt(0).findViewById(R.id.btn_ok).performClick();
        Screen.idleUntil(() -> "接收成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        Intent chat = shadowOf(requests).getNextStartedActivity();
        assertEquals("13800000003", chat.getStringExtra("userId"));

        ShadowToast.reset();
        offer("1");
        assertEquals("请求被拒绝无法再次发送请求", ShadowToast.getTextOfLatestToast());
    }
}
