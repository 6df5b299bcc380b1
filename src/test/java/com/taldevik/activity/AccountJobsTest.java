/*
 * Drives the account screens end to end under Robolectric against a fresh test backend: sign-up,
 * login, logout, resetting and changing the login password, and setting and resetting the payment
 * password. Each test reaches a screen through the 我的 tab, types into fields, taps buttons, and
 * follows each started screen with next, which builds it from the intent its predecessor fired.
 * Results are checked three ways: toasts and finishing screens, the backend's stored members and
 * sent SMS codes, and the session left in shared preferences and in the chat client.
 */
package com.taldevik.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.taldevik.Screen;
import com.taldevik.bean.UserBean;
import com.taldevik.giftfly.MainActivity;
import com.taldevik.giftfly.R;
import com.taldevik.server.Backend;
import com.taldevik.server.Members;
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

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Restarted for each test by setUp; the tests read its members and its SMS log back in their
     * assertions.
     */
    private Backend backend;
    private SharedPreferencesUtil sp;
    /**
     * The launched main activity that every test starts from; headName cycles it through pause and
     * resume before reading the header.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        backend = Screen.startBackend();
        EMClient.getInstance().logout(true);
        sp = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Consumes whatever the main activity started while launching, so the first next call gets
        // the screen a tap opened rather than that launch intent.
        shadowOf(main.get()).getNextStartedActivity();
    }

    /** The app's session for this member, as LoginActivity stores it. */
    private void session(Members.Member m) {
        // Only id, mbrname and mobile are filled in, inside a LOGIN object that Gson maps onto
        // UserBean; every other UserBean field keeps its default.
        sp.saveUser(new Gson().fromJson("{\"LOGIN\":{\"id\":" + m.id + ",\"mbrname\":\"" + m.mbrname
                + "\",\"mobile\":\"" + m.mobile + "\"}}", UserBean.class));
        sp.putString("MEMBERID", String.valueOf(m.id));
        // Login state 1 marks a session; logOutFromSettings expects 0 after the exit.
        sp.putInt(Constant.LOGIN_STATE, 1);
    }

    /** Starts the activity the last one started. */
    private static Activity next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen is built only once; if nothing was started, the intent is null and this throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // setup() runs create, start and resume, so the returned screen is showing and its views
        // exist. The cast is unchecked: a started class that is not an Activity fails here.
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** 我的 tab, then a tap on the given entry: the screen it opens. */
    private Activity fromMeTab(int id) throws Exception {
        main.get().findViewById(R.id.tv_tab_me).performClick();
        // Runs the queued tab switch before the entry is looked up and tapped.
        shadowOf(main.get().getMainLooper()).idle();
        // One entry can open different screens: with no session, iv_uImg opens the login screen;
        // after session has been called, it opens the member details screen.
        main.get().findViewById(id).performClick();
        return next(main.get());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static boolean toast(String text) throws Exception {
        // Compares only the latest toast, so a matching toast from before the action also passes
        // at once if nothing newer has appeared.
        return Screen.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        }, 5000);
    }

    private static boolean finished(final Activity a) throws Exception {
        // Covers screens that finish only after the backend's reply has been handled; this gives
        // up after 5 seconds.
        return Screen.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        }, 5000);
    }

    /**
     * Taps the button that asks for an SMS code, waits until the screen holds the reply's smsId
     * (in its field of that name: the reply shows nothing else) and returns the code the stand-in sent.
     */
    private String smsCode(final Activity a, int button, String smsIdField) throws Exception {
        // The field is looked up before the tap, so a wrong field name fails with
        // NoSuchFieldException instead of as a timeout.
        final java.lang.reflect.Field field = a.getClass().getDeclaredField(smsIdField);
        field.setAccessible(true);
        tap(a, button);
        assertTrue(Screen.idleUntil(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // The field stays null until the reply to the code request has been handled.
                return field.get(a) != null;
            }
        }, 5000));
        // Once a code is requested, the button is disabled and shows a countdown ending in 秒后重新获取;
        // both are checked right after the reply.
        assertFalse(a.findViewById(button).isEnabled());
        assertTrue(((TextView) a.findViewById(button)).getText().toString().endsWith("秒后重新获取"));
        // The backend logs each SMS it sends; the newest entry holds the code for this request.
        return backend.members.sms.get(backend.members.sms.size() - 1).code;
    }

    private String headName() {
        // The tests rely on this pause and resume to get the header reread after they change the
        // session.
        main.pause().resume();
        return ((TextView) main.get().findViewById(R.id.tv_head_name)).getText().toString();
    }

    @Test
    public void registerANewMember() throws Exception {
        Activity login = fromMeTab(R.id.iv_uImg);
        tap(login, R.id.btn_right2);
        Activity register = next(login);
        // Opens the user agreement; next(register) consumes that start, so the register screen's
        // queue of started screens is empty again before submit.
        tap(register, R.id.Ly_user_agreement);
        assertEquals("礼物飞（平台）用户协议", ((TextView) next(register).findViewById(R.id.tvtitle)).getText());
        type(register, R.id.username_editText, "13900000009");
        // The register screen keeps the reply id in a field named smsId; the forgotten-password
        // and change-password screens name theirs smsid.
        String code = smsCode(register, R.id.btnSendcode, "smsId");
        type(register, R.id.yzm_editText, code);
        type(register, R.id.password_editText, "abc12345");
        type(register, R.id.ispassword_editText, "abc12345");
        ((CheckBox) register.findViewById(R.id.checkbox_register)).setChecked(true);
        tap(register, R.id.btnSubmit);

        assertTrue(finished(register));
        Members.Member m = backend.members.byMobile("13900000009");
        assertEquals("abc12345", m.password);
        assertEquals(String.valueOf(m.id), sp.getString("MEMBERID"));
        // Signing up also signs the chat client in, with the mobile number as its user name.
        assertEquals("13900000009", EMClient.getInstance().getCurrentUser());
        // Hands the login screen the result that register delivers; with RESULT_OK the login
        // screen finishes. The intent must be the one login started register with, and
        // register.getIntent returns it.
        shadowOf(login).receiveResult(register.getIntent(), Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertEquals("13900000009", headName());
    }

    @Test
    public void logInAndBeRefusedWithAWrongPassword() throws Exception {
        Activity login = fromMeTab(R.id.iv_uImg);
        type(login, R.id.phone_number, "13800000001");
        type(login, R.id.password_editText, "654321");
        tap(login, R.id.btnSubmit);
        // A wrong password is refused with a toast, and the login screen stays open for another
        // try.
        assertTrue(toast("密码错误"));
        assertFalse(login.isFinishing());

        type(login, R.id.password_editText, "123456");
        tap(login, R.id.btnSubmit);
        assertTrue(finished(login));
        assertTrue(toast("登录成功"));
        // Member 1 is the seeded account for 13800000001, with password 123456.
        assertEquals("1", sp.getString("MEMBERID"));
        assertEquals("13800000001", EMClient.getInstance().getCurrentUser());
        assertEquals("小明", headName());
        // The login request's path must not appear in the backend's record of cleartext traffic.
        assertFalse(backend.cleartext.contains("/HRTLWF.APP/service/member/login.do"));
    }

    @Test
    public void logOutFromSettings() throws Exception {
        session(backend.members.byId("1"));
        // Signs the chat client in so that the exit can be seen clearing getCurrentUser to an
        // empty string.
        EMClient.getInstance().login("13800000001", "123456", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        Activity settings = fromMeTab(R.id.RL_setting);
        tap(settings, R.id.tv_exit);
        // The exit asks for confirmation in a dialog, and btn2 confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();

        assertTrue(settings.isFinishing());
        // Logging out sets the login state to 0, drops the stored user and leaves the chat client
        // with an empty current user.
        assertEquals(0, sp.getInt(Constant.LOGIN_STATE));
        assertNull(sp.getUser());
        assertEquals("", EMClient.getInstance().getCurrentUser());
        assertEquals("未登录", headName());
    }

    @Test
    public void resetAForgottenPasswordBySmsCode() throws Exception {
        Activity login = fromMeTab(R.id.iv_uImg);
        tap(login, R.id.forget_password);
        Activity forget = next(login);
        type(forget, R.id.edit_phone, "13800000003");
        String code = smsCode(forget, R.id.btn_getcode, "smsid");
        type(forget, R.id.yzm_editText, code);
        type(forget, R.id.new_pwd_edit, "abcdef");
        tap(forget, R.id.btnSubmit);

        assertTrue(finished(forget));
        // The forgotten-password screen finishes back onto the login screen, which is still open
        // and is used below to log in with the new password.
        assertTrue(toast("修改密码成功"));
        assertEquals("abcdef", backend.members.byMobile("13800000003").password);
        type(login, R.id.phone_number, "13800000003");
        type(login, R.id.password_editText, "abcdef");
        tap(login, R.id.btnSubmit);
        assertTrue(finished(login));
        assertEquals("3", sp.getString("MEMBERID"));
    }

    @Test
    public void changeTheLoginPassword() throws Exception {
        session(backend.members.byId("3"));
        // With member 3's session, the same avatar entry opens the details screen, which holds the
        // change-password entry.
        Activity details = fromMeTab(R.id.iv_uImg);
        tap(details, R.id.layout_updatepwd);
        Activity update = next(details);
        String code = smsCode(update, R.id.btn_getcode, "smsid");
        type(update, R.id.yzm_editText, code);
        type(update, R.id.new_pwd_edit, "qwerty");
        type(update, R.id.again_pwd_edit, "qwerty");
        tap(update, R.id.btnSubmit);

        assertTrue(finished(update));
        assertTrue(toast("修改密码成功"));
        assertEquals("qwerty", backend.members.byId("3").password);
    }

    /** 我的 → 我的钱包 → 提现 with a payment password still to set (member 2 has a bound card). */
    @Test
    public void setAndChangeThePaymentPassword() throws Exception {
        Members.Member m = backend.members.byId("2");
        // An empty payment password makes the withdrawal ask for one to be set first; member 2's
        // bound card lets the withdrawal form come up.
        m.payPassword = "";
        session(m);
        Activity wallet = fromMeTab(R.id.LL_money);
        tap(wallet, R.id.RL_Withdraw);
        final FragmentActivity withdraw = (FragmentActivity) next(wallet);
        // Waits for the bound account row to show before the amount is typed.
        Screen.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return withdraw.findViewById(R.id.RL_Account).getVisibility() == View.VISIBLE;
            }
        }, 5000);
        type(withdraw, R.id.edit_summmery, "20");
        // This submit opens a dialog about the missing payment password; its positiveButton leads
        // to the set-password screen.
        tap(withdraw, R.id.btn_WithdrawSubmit);
        Screen.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        }, 5000);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Activity set = next(withdraw);
        type(set, R.id.edit_password, "246810");
        type(set, R.id.edit_notarizePassword, "246810");
        tap(set, R.id.btnSubmit);
        assertTrue(finished(set));
        assertTrue(toast("创建成功"));
        assertEquals(520, shadowOf(set).getResultCode());
        assertEquals("246810", m.payPassword);

        // With a password now stored, a second submit shows the password-entry fragment tagged
        // WithdrawActivity instead of the dialog, and its forgot link opens the reset screen.
        tap(withdraw, R.id.btn_WithdrawSubmit);
        Screen.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return withdraw.getSupportFragmentManager().findFragmentByTag("WithdrawActivity") != null;
            }
        }, 5000);
        withdraw.getSupportFragmentManager().findFragmentByTag("WithdrawActivity").getView()
                .findViewById(R.id.tv_pwd_forget).performClick();
        Activity change = next(withdraw);
        // The reset screen names its reply field smsId.
        String code = smsCode(change, R.id.btnSendcode, "smsId");
        type(change, R.id.edit_code, code);
        type(change, R.id.edit_password, "135790");
        tap(change, R.id.btnSubmit);
        assertTrue(finished(change));
        assertTrue(toast("重置密码成功"));
        assertEquals("135790", m.payPassword);
    }

    @Test
    public void loginAndRegisterRefusals() throws Exception {
        Activity login = fromMeTab(R.id.iv_uImg);
        tap(login, R.id.btnSubmit);
        // With every field empty, submit gives the empty-phone toast.
        assertTrue(toast("手机号码不能为空。"));
        type(login, R.id.phone_number, "13700000000");
        type(login, R.id.password_editText, "123456");
        tap(login, R.id.btnSubmit);
        assertTrue(toast("该用户未注册"));

        tap(login, R.id.btn_right2);
        Activity register = next(login);
        type(register, R.id.username_editText, "13800000002");
        tap(register, R.id.btnSendcode);
        // A registered number is refused, and no SMS is sent, so the backend's log stays empty.
        assertTrue(toast("该手机号码已注册"));
        assertEquals(0, backend.members.sms.size());
        type(register, R.id.yzm_editText, "123456");
        type(register, R.id.password_editText, "abcdef");
        type(register, R.id.ispassword_editText, "abcdeg");
        tap(register, R.id.btnSubmit);
        // The confirmation abcdeg differs from abcdef only in its last letter, and that is enough
        // to be refused.
        assertTrue(toast("确认密码与密码输入不一致"));
    }

    @Test
    public void forgottenPasswordOfAnUnregisteredNumberIsRefused() throws Exception {
        Activity login = fromMeTab(R.id.iv_uImg);
        tap(login, R.id.forget_password);
        Activity forget = next(login);
        type(forget, R.id.edit_phone, "13700000000");
        tap(forget, R.id.btn_getcode);
        assertTrue(toast("您输入的号码未注册"));
        // Refused before any SMS is sent.
        assertEquals(0, backend.members.sms.size());
    }

    @Test
    public void wrongSmsCodesAndUnequalPaymentPasswordsAreRefused() throws Exception {
        Activity login = fromMeTab(R.id.iv_uImg);
        tap(login, R.id.forget_password);
        Activity forget = next(login);
        type(forget, R.id.edit_phone, "13800000003");
        String code = smsCode(forget, R.id.btn_getcode, "smsid");
        // Picks a code that is sure to be wrong: if the sent code is 000000 it types 111111, and
        // for any other code, say 482913, it types 000000.
        type(forget, R.id.yzm_editText, code.equals("000000") ? "111111" : "000000");
        type(forget, R.id.new_pwd_edit, "abcdef");
        tap(forget, R.id.btnSubmit);
        assertTrue(toast("验证码错误"));
        // Member 3's seeded password 123456 is unchanged after the refusal.
        assertEquals("123456", backend.members.byId("3").password);

        session(backend.members.byId("2"));
        // Both payment-password screens are built directly, with member 2's session, instead of
        // being reached through the wallet.
        Activity set = Robolectric.buildActivity(SettingPasswordActivity.class).setup().get();
        type(set, R.id.edit_password, "111111");
        type(set, R.id.edit_notarizePassword, "222222");
        tap(set, R.id.btnSubmit);
        assertTrue(toast("确认密码与密码不一致,请重新输入"));
        Activity change = Robolectric.buildActivity(UpdateSecondPassaActivity.class).setup().get();
        code = smsCode(change, R.id.btnSendcode, "smsId");
        type(change, R.id.edit_code, code.equals("000000") ? "111111" : "000000");
        type(change, R.id.edit_password, "111111");
        tap(change, R.id.btnSubmit);
        assertTrue(toast("输入的验证码错误"));
        // Member 2's seeded payment password 666666 survives both refusals.
        assertEquals("666666", backend.members.byId("2").payPassword);
    }
}
