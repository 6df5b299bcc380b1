/*
 * Robolectric tests drive the Me tab of MainActivity and the screens it opens, against a backend
 * started fresh before each test. Most tests first write a session with logIn and then call
 * openMeTab, which builds a new MainActivity, so the tab reads that session. Clicks are followed
 * by reading the next started intent, and build turns that intent into a live activity so a test
 * can walk from screen to screen. Assertions check both the text on screen and the member record
 * the backend holds.
 */
package com.taldevik.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldevik.Screen;
import com.taldevik.activity.BatchcustomizationActivity;
import com.taldevik.activity.BusinessStateActivity;
import com.taldevik.activity.GamePlayActivity;
import com.taldevik.activity.GiftRule;
import com.taldevik.activity.LWFacitivity;
import com.taldevik.activity.LoginActivity;
import com.taldevik.activity.PersonInformation;
import com.taldevik.activity.Settings;
import com.taldevik.activity.UserdetailsActivity;
import com.taldevik.bean.UserBean;
import com.taldevik.giftfly.MainActivity;
import com.taldevik.giftfly.R;
import com.taldevik.server.Backend;
import com.taldevik.server.Members;
import com.taldevik.utils.Constant;
import com.taldevik.utils.FileUtil;
import com.taldevik.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

    /**
     * Fake server replaced in start for each test; tests read and change its member records
     * directly to check what the app saved.
     */
    private Backend backend;
    /**
     * Activity from the latest openMeTab call; each call replaces it, so a test that reopens the
     * tab reads a new instance.
     */
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // Runs before every test, so member edits made by one test cannot show up in the next.
        backend = Screen.startBackend();
    }

    /** The session a login leaves: MEMBERID, the saved member, its picture and login state 1. */
    private void logIn(String id) {
        // Uses the application context, so the activities built later read the same preference
        // store.
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        Members.Member member = backend.members.byId(id);
        prefs.putString("MEMBERID", id);
        // The member is serialized and wrapped as a LOGIN object so Gson fills the UserBean that
        // saveUser stores.
        prefs.saveUser(new Gson().fromJson("{\"LOGIN\":" + new Gson().toJson(member) + "}", UserBean.class));
        prefs.putString("userPic", member.pic);
        prefs.putInt(Constant.LOGIN_STATE, 1);
    }

    private void openMeTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Takes any activity started during setup off the queue, so later getNextStartedActivity
        // calls return only what the test's own clicks start.
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.tv_tab_me).performClick();
        // Waits up to 1000 ms for the header view; the result is not checked here, so the later
        // text lookups are what fail if it never appears.
        Screen.idleUntil(() -> main.findViewById(R.id.tv_head_name) != null, 1000);
    }

    private String text(Activity activity, int id) {
        // Works for EditText ids as well, since EditText extends TextView; any other view type
        // throws ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks a view of the me tab and returns the intent of the screen it starts. */
    private Intent clickIntent(int id) {
        main.findViewById(id).performClick();
        // Returns null if the click started nothing, and build then fails on the null intent.
        return shadowOf(main).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T build(Intent intent) throws Exception {
        // The activity class is loaded by the name in the intent's component, and the intent is
        // passed in so its extras reach the new screen; the cast to T is unchecked, so a wrong
        // expected type fails only at the caller's assignment.
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    @Test
    public void theMeTabShowsTheWayToLogInThenMyProfile() throws Exception {
        openMeTab();
        assertEquals("未登录", text(main, R.id.tv_head_name));
        // With no session the header shows the logged-out label, and the avatar leads to
        // LoginActivity.
        assertEquals(LoginActivity.class.getName(), clickIntent(R.id.iv_uImg).getComponent().getClassName());
        main.findViewById(R.id.LL_money).performClick();
        // The wallet entry shows a dialog first; its btn2 is the choice that must lead to
        // LoginActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        logIn("1");
        // The tab is reopened after logIn so the header is built from the new session.
        openMeTab();
        assertEquals("小明", text(main, R.id.tv_head_name));
    }

    @Test
    public void eachEntryOfTheMeTabOpensItsScreen() throws Exception {
        logIn("1");
        openMeTab();
        // ids and screens are paired by index: entry i must start the activity whose simple name
        // is screens[i], for example RL_setting at index 13 opens Settings.
        int[] ids = {R.id.iv_uImg, R.id.tv_edit, R.id.LL_gift_package, R.id.LL_money, R.id.LL_mylove,
                R.id.LL_Mybirdegg, R.id.RL_my_order, R.id.RL_shopping_car, R.id.RL_address, R.id.RL_Coupon,
                R.id.RL_mc_center, R.id.RL_mcmg_center, R.id.RL_service_center, R.id.RL_setting};
        String[] screens = {"UserdetailsActivity", "PersonInformation", "MyGift", "Mpurse", "MyloveActivity",
                "MybirdeggActivity", "MyordersActivity", "ShoppingCar", "AddressMgActivity", "MyCoupon",
                "MerchantAgreement", "MerchantConsole", "ServiceCenter", "Settings"};
        for (int i = 0; i < ids.length; i++) {
            // Each target is fully built, so a screen that throws during setup fails the test as
            // well as a wrong target.
            Activity screen = build(clickIntent(ids[i]));
            assertEquals(screens[i], screen.getClass().getSimpleName());
        }
    }

    @Test
    public void editsMyProfileAndSeesItKept() throws Exception {
        logIn("1");
        openMeTab();
        main.findViewById(R.id.iv_uImg).performClick();
        // Kept so the details screen's result can be delivered for this same request later.
        Intent started = shadowOf(main).getNextStartedActivity();
        final UserdetailsActivity details = build(started);
        assertEquals("小明", text(details, R.id.edit_uname));

        ((EditText) details.findViewById(R.id.edit_uname)).setText("明明");
        // Clicking radioSex must end with sex 1 in the stored member.
        details.findViewById(R.id.radioSex).performClick();
        details.findViewById(R.id.edit_birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 2000, 0, 2 must show as 2000-01-02.
        picker.updateDate(2000, 0, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Screen.idleUntil(() -> "2000-01-02".equals(text(details, R.id.edit_birthday)), 1000));

        details.findViewById(R.id.userimg).performClick();
        details.getSupportFragmentManager().executePendingTransactions();
        // executePendingTransactions above makes the avatar chooser findable by its tag at once.
        DialogFragment choose = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("dialog_select_image");
        // The permission is granted before the album option is clicked, since the test expects
        // that click to start the picker intent directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        choose.getView().findViewById(R.id.tv_option2).performClick();
        Intent album = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // A small file in app storage is returned as the album result through a file Uri.
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "me.jpg");
        FileOutputStream out = new FileOutputStream(picture);
        out.write(new byte[]{1, 2, 3});
        out.close();
        shadowOf(details).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // btn_right2 saves; the test waits up to 5000 ms for the screen to finish before checking
        // the backend record.
        details.findViewById(R.id.btn_right2).performClick();
        assertTrue(Screen.idleUntil(() -> details.isFinishing(), 5000));
        Members.Member stored = backend.members.byId("1");
        assertEquals("明明", stored.mbrname);
        assertEquals(1, stored.sex);
        assertEquals("2000-01-02", stored.born);
        // Only checks that the stored picture is an http address after the upload.
        assertTrue(stored.pic.startsWith("http://"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Delivers the details screen's result code to MainActivity for the original request
        // before the tab is reopened.
        shadowOf(main).receiveResult(started, shadowOf(details).getResultCode(), null);
        openMeTab();
        assertEquals("明明", text(main, R.id.tv_head_name));
        main.findViewById(R.id.iv_uImg).performClick();
        UserdetailsActivity again = build(shadowOf(main).getNextStartedActivity());
        assertEquals("明明", text(again, R.id.edit_uname));
        assertEquals("2000-01-02", text(again, R.id.edit_birthday));
        assertTrue(((RadioButton) again.findViewById(R.id.radioSex)).isChecked());
        // The saved picture URL must also be written to userPic in preferences.
        assertEquals(stored.pic, SharedPreferencesUtil.getInstance(again).getString("userPic"));
    }

    @Test
    public void takesTheAvatarWithTheCamera() throws Exception {
        logIn("3");
        // External storage is marked mounted before the camera option is clicked.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final UserdetailsActivity details = Robolectric.buildActivity(UserdetailsActivity.class).setup().get();
        details.findViewById(R.id.userimg).performClick();
        details.getSupportFragmentManager().executePendingTransactions();
        DialogFragment choose = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("dialog_select_image");
        choose.getView().findViewById(R.id.tv_option1).performClick();
        Intent camera = shadowOf(details).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file is written under FileUtil.getFileDir using the last segment of the output Uri
        // the app chose, so the capture result has a file to upload.
        FileOutputStream out = new FileOutputStream(new File(FileUtil.getFileDir(), output.getLastPathSegment()));
        out.write(new byte[]{4, 5});
        out.close();
        // The camera result carries no data intent; only the file at the output Uri holds the
        // image.
        shadowOf(details).receiveResult(camera, Activity.RESULT_OK, null);

        details.findViewById(R.id.btn_right2).performClick();
        assertTrue(Screen.idleUntil(() -> details.isFinishing(), 5000));
        assertTrue(backend.members.byId("3").pic.startsWith("http://"));
    }

    @Test
    public void aNicknameMustBeGivenPlainAndFree() throws Exception {
        logIn("1");
        final UserdetailsActivity details = Robolectric.buildActivity(UserdetailsActivity.class).setup().get();
        EditText name = (EditText) details.findViewById(R.id.edit_uname);
        // Inputs and expected toasts are paired by index: a blank name, a name with a symbol, and
        // the name member 2 already holds.
        String[] inputs = {" ", "明明!", "小红"};
        String[] toasts = {"昵称不能为空", "您修改的用户名包含特殊符号,请重新输入", "用户名已存在"};
        for (int i = 0; i < inputs.length; i++) {
            final String toast = toasts[i];
            name.setText(inputs[i]);
            details.findViewById(R.id.btn_right2).performClick();
            // The expected toast is the assertion message, so a failure names the case whose toast
            // never showed.
            assertTrue(toast, Screen.idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()), 5000));
        }
        // None of the three rejected saves may finish the screen or change the stored name.
        assertFalse(details.isFinishing());
        assertEquals("小明", backend.members.byId("1").mbrname);
    }

    @Test
    public void seesMyPersonalInformation() throws Exception {
        logIn("2");
        openMeTab();
        PersonInformation info = build(clickIntent(R.id.tv_edit));
        assertEquals("昵称：小红", text(info, R.id.tv_info_name));
        assertEquals("手机号：13800000002", text(info, R.id.tv_info_mobile));
        assertEquals("性别：女", text(info, R.id.tv_info_sex));
        assertEquals("生日：1996-08-08", text(info, R.id.tv_info_born));
    }

    /**
     * Logs in as member 1 and reaches Settings through the Me tab, leaving main set for tests that
     * use it afterward.
     */
    private Settings openSettings() throws Exception {
        logIn("1");
        openMeTab();
        return build(clickIntent(R.id.RL_setting));
    }

    @Test
    public void clearsTheCacheAndLogsOut() throws Exception {
        Settings settings = openSettings();
        // A file in a subfolder of the cache dir checks that clearing also removes nested files.
        File cached = new File(settings.getCacheDir(), "img/a.jpg");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        settings.findViewById(R.id.tv_WipeCache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        assertFalse(cached.exists());
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.tv_exit).performClick();
        // Confirming exit must finish Settings; the reopened tab then shows the logged-out header,
        // proving the session was cleared.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        assertTrue(settings.isFinishing());
        openMeTab();
        assertEquals("未登录", text(main, R.id.tv_head_name));
    }

    @Test
    public void sharesTheApp() throws Exception {
        Settings settings = openSettings();
        settings.findViewById(R.id.tv_AppRecommend).performClick();
        AlertDialog share = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("分享到", shadowOf(share).getTitle());
        // The first share target must report by toast that it is unavailable.
        shadowOf(share).clickOnItem(0);
        assertEquals("微信好友分享暂不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readsTheAboutAndInformationPages() throws Exception {
        Settings settings = openSettings();
        settings.findViewById(R.id.tv_About).performClick();
        LWFacitivity about = build(shadowOf(settings).getNextStartedActivity());
        assertEquals("关于我们", text(about, R.id.tvtitle));
        settings.findViewById(R.id.tv_PlayingMethod).performClick();
        GamePlayActivity play = build(shadowOf(settings).getNextStartedActivity());
        assertEquals("玩法", text(play, R.id.tvtitle));
        assertTrue(Screen.describe(play).contains("玩法说明：\n1. 选择礼物送给好友。"));

        // Reuses main from openSettings to switch to the home tab and reach batch customization.
        main.findViewById(R.id.tv_tab_home).performClick();
        Screen.idleUntil(() -> main.findViewById(R.id.tv_personer) != null, 1000);
        BatchcustomizationActivity batch = build(clickIntent(R.id.tv_personer));
        assertEquals("批量定制", text(batch, R.id.tvtitle));
        // GiftRule and BusinessStateActivity are built directly, without an intent.
        assertEquals("礼物包规则", text(Robolectric.buildActivity(GiftRule.class).setup().get(), R.id.tvtitle));
        assertEquals("申请说明", text(Robolectric.buildActivity(BusinessStateActivity.class).setup().get(), R.id.tvtitle));
    }

    /** A member with no picture on record still sees their own name in the Me tab's header. */
    @Test
    public void aMemberWithoutAPictureSeesTheirNameOnTheMeTab() throws Exception {
        // The record is changed on the backend before logIn copies it, so the saved userPic is
        // null too.
        backend.members.byId("2").pic = null;
        logIn("2");
        openMeTab();
        assertEquals("小红", text(main, R.id.tv_head_name));
    }
}
