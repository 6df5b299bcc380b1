/*
 * Robolectric tests that drive the app's birthday-post and crowd-gift flows screen by screen
 * against the backend that Screen starts before each test. Each test logs a member in, builds
 * MainActivity, and moves on by taking the intent the current activity started and building that
 * activity with next(). It waits on text in Screen.describe output, then checks both the screen
 * and the backend's stored members, gift packs and circle gifts. login must run before any
 * activity is built, and stop() undoes the chat side, because the chat client is shared by every
 * test in the run.
 */
package com.taldevik.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.taldevik.Screen;
import com.taldevik.bean.UserBean;
import com.taldevik.giftfly.MainActivity;
import com.taldevik.giftfly.R;
import com.taldevik.server.Backend;
import com.taldevik.utils.Constant;
import com.taldevik.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BirthdayJobsTest {

    /**
     * Replaced before every test, so member balances and posted records start fresh each time.
     */
    private Backend backend;
    /**
     * Empty by default, so stop() deletes nothing for a test that logged in without friends.
     */
    private String[] friends = {};

    @Before
    public void start() throws Exception {
        backend = Screen.startBackend();
    }

    /** The chat client is one for the whole run: drop the friends made here and log out. */
    @After
    public void stop() throws Exception {
        for (String friend : friends) {
            // Only the contacts accepted in login are removed, which leaves the shared chat client
            // with no leftover friends for the next test.
            EMClient.getInstance().contactManager().deleteContact(friend);
        }
        EMClient.getInstance().logout(true);
    }

    /** Logs member id in (app session and chat client), with the given chat contacts as friends. */
    private void login(String id, String... friends) throws Exception {
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("MEMBERID", id);
        prefs.putString("number", backend.members.byId(id).mobile);
        // UserBean is read from JSON, so the member is serialised and wrapped under a "LOGIN" key
        // to give the shape that UserBean expects, then saved as the current user.
        prefs.saveUser(new Gson().fromJson("{\"LOGIN\":" + new Gson().toJson(backend.members.byId(id)) + "}", UserBean.class));
        // With the member id, number and user already saved, setting the login state marks the
        // session as logged in for the screens built afterwards.
        prefs.putInt(Constant.LOGIN_STATE, 1);
        // Any earlier chat session is closed first, so the login below is always made as this
        // member.
        EMClient.getInstance().logout(true);
        // The callbacks are empty, so a failed chat login is not reported here and shows up only
        // through the screens that need it.
        EMClient.getInstance().login(backend.members.byId(id).mobile, "123456", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        // Kept so that stop() can delete exactly these contacts after the test.
        this.friends = friends;
        for (String friend : friends) {
            EMClient.getInstance().contactManager().acceptInvitation(friend);
        }
    }

    /** The birthday hub, opened from the home tab's 庆生 entry. */
    private Activity hub() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains whatever MainActivity started during setup, so the next() below returns the
        // screen opened by the tap and not an earlier one.
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.tv_birthday).performClick();
        return next(main);
    }

    /** Builds the screen the activity started last. */
    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The intent must name an explicit component, because its class name is loaded by
        // reflection; the activity is built with that same intent so it sees the extras the caller
        // put in.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** Taps the view and lets the screen run what that posted (ButterKnife clicks are debounced till then). */
    private static void tap(android.view.View view) throws Exception {
        view.performClick();
        Screen.idleUntil(() -> true, 0);
    }

    private static boolean shows(Activity activity, String text) {
        return Screen.describe(activity).contains(text);
    }

    private static void waitFor(Activity activity, String text) throws Exception {
        // On timeout the assertion message is the whole screen description, which shows what was
        // on screen in place of the expected text.
        assertTrue(Screen.describe(activity), Screen.idleUntil(() -> shows(activity, text), 5000));
    }

    /** Taps a row of the list of the visible fragment (the hubs' tabs use the same ids). */
    private static void clickRow(Activity activity, int list, int position) throws Exception {
        ListView view = null;
        // The tabs of a hub reuse the same list id, so only a fragment that is not hidden counts;
        // if several match, the last one found wins.
        for (android.support.v4.app.Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null && f.getView().findViewById(list) != null) {
                view = (ListView) f.getView().findViewById(list);
            }
        }
        // Screens with no matching fragment hold the list directly in the activity layout.
        if (view == null) {
            view = (ListView) activity.findViewById(list);
        }
        final ListView rows = view;
        // Waits up to five seconds for the adapter to hold more than position rows; the result is
        // not checked, so a row that never arrives makes the item click below fail.
        Screen.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > position, 5000);
        shadowOf(rows).performItemClick(position);
    }

    @Test
    public void postMyBirthdayWithAWishAndAVideo() throws Exception {
        login("1");
        Activity hub = hub();
        hub.findViewById(R.id.btn_mybirthday).performClick();
        // The member starts with no birthday post, so the empty state must show before the issue
        // button is used.
        waitFor(hub, "还没有生日会");
        hub.findViewById(R.id.btn_issue).performClick();
        Activity paste = next(hub);

        tap(paste.findViewById(R.id.lay_time));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Three days ahead keeps the chosen date in the future whatever day the test runs.
        day.add(Calendar.DAY_OF_YEAR, 3);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        ((EditText) paste.findViewById(R.id.edt_reason)).setText("今年想要一束花");
        // The recorder needs camera, microphone, storage and phone-state permissions; granting
        // them before the tap keeps the choice dialog from being replaced by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        tap(paste.findViewById(R.id.lay_pic));
        DialogFragment choose = (DialogFragment) ((FragmentActivity) paste).getSupportFragmentManager().findFragmentByTag("Dialog_giftdelete");
        // The second option of the picture/video choice starts the recorder activity, whose result
        // intent is then returned to the post form as if recording had finished.
        choose.getDialog().findViewById(R.id.tv_option2).performClick();
        Intent record = shadowOf(paste).getNextStartedActivity();
        Activity recorder = Robolectric.buildActivity(com.duanqu.qupai.sdk.android.QupaiRecordActivity.class, record).setup().get();
        shadowOf(paste).receiveResult(record, Activity.RESULT_OK, shadowOf(recorder).getResultIntent());
        // While the save endpoint is listed in backend.down, the post request fails, so the first
        // submit should show the network-failure toast.
        backend.down.add("/HRTLWF.APP/service/celebrateBirthday/saveCelebrateBirthday.do");
        paste.findViewById(R.id.btn_issue).performClick();
        assertTrue(Screen.idleUntil(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // After the failure the progress dialog must be gone, or the form would stay blocked for
        // the retry.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        backend.down.clear();
        paste.findViewById(R.id.btn_issue).performClick();
        // Once the path is removed, the same submit succeeds and the form finishes itself.
        assertTrue(Screen.idleUntil(() -> paste.isFinishing(), 5000));

        // Returning RESULT_OK to the hub for the form's intent is what makes the hub reload and
        // show the new post.
        shadowOf(hub).receiveResult(paste.getIntent(), Activity.RESULT_OK, null);
        waitFor(hub, "今年想要一束花");
        assertTrue(shows(hub, "正在进行"));
        // The new post is checked in row 1, the second row of the list.
        clickRow(hub, R.id.lv_friendbirthday, 1);
        Activity post = next(hub);
        waitFor(post, "今年想要一束花");
        System.out.println(Screen.describe(post));
        assertTrue(shows(post, "小明"));
        assertTrue(shows(post, "进行中"));
    }

    @Test
    public void seeAFriendsPostLeaveAMessageAndGiveItAGift() throws Exception {
        login("1", "13800000002");
        Activity hub = hub();
        waitFor(hub, "快要过生日啦，想要一束花");
        assertTrue(shows(hub, "小红"));
        // Row 0 is the friend's post, which shows the wish text waited for above.
        clickRow(hub, R.id.lv_friendbirthday, 0);
        Activity post = next(hub);
        waitFor(post, "快要过生日啦，想要一束花");

        post.findViewById(R.id.tv_ly).performClick();
        Activity board = next(post);
        waitFor(board, "提前祝你生日快乐！");
        ((EditText) board.findViewById(R.id.edit_ly)).setText("生日快乐，天天开心");
        board.findViewById(R.id.tv_confirm).performClick();
        // The board shows the message as sent by the logged-in member once the confirm round trip
        // has finished.
        waitFor(board, "小明");
        assertTrue(shows(board, "生日快乐，天天开心"));

        post.findViewById(R.id.tv_type).performClick();
        Activity records = next(post);
        waitFor(records, "暂无收礼记录");
        records.findViewById(R.id.img_lb).performClick();
        Activity give = next(records);
        GridView grid = (GridView) give.findViewById(R.id.gv_gift);
        Screen.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0, 5000);
        waitFor(give, "玫瑰花束");
        shadowOf(grid).performItemClick(0);
        ((EditText) give.findViewById(R.id.edt_quantity)).setText("1");
        give.findViewById(R.id.btn_givergift).performClick();
        // The confirmation fragment appears only after the backend accepts the gift, so its
        // presence marks the gift as sent.
        Screen.idleUntil(() -> ((FragmentActivity) give).getSupportFragmentManager().findFragmentByTag("GiverEntityGift") != null, 5000);
        give.onBackPressed();
        // The records screen reloads when it gets result code 100 for the give screen's intent,
        // and then lists the new gift.
        shadowOf(records).receiveResult(give.getIntent(), 100, null);
        waitFor(records, "小明");
        assertTrue(shows(records, "送了1个玫瑰花束"));
        // The backend must hold a pack for member 2 from member 1, which shows that the gift was
        // stored and not only displayed.
        assertTrue(backend.giftBox.packs.stream().anyMatch(p -> p.memberId == 2 && p.fromId == 1 && p.giftName.equals("玫瑰花束")));
    }

    @Test
    public void giveAVirtualGiftToAFriendsPostFromHeldGiftsAndHearts() throws Exception {
        login("1", "13800000002");
        Activity hub = hub();
        clickRow(hub, R.id.lv_friendbirthday, 0);
        Activity post = next(hub);
        waitFor(post, "快要过生日啦，想要一束花");
        post.findViewById(R.id.tv_type).performClick();
        Activity records = next(post);
        waitFor(records, "暂无收礼记录");
        records.findViewById(R.id.img_xl).performClick();
        Activity give = next(records);
        waitFor(give, "爱心数量：25");
        GridView grid = (GridView) give.findViewById(R.id.gv_gift);
        assertTrue(shows(give, "玫瑰") && shows(give, "蛋糕"));
        // Position 1 is the cake in the gift grid, which also holds the rose.
        shadowOf(grid).performItemClick(1);

        // one cake held and 25 hearts at 5 a cake: at most 6
        ((EditText) give.findViewById(R.id.edt_quantity)).setText("7");
        tap(give.findViewById(R.id.btn_givergift));
        // Seven is over the limit worked out above, so the screen refuses it with a dialog and
        // sends nothing.
        assertEquals("礼物个数不够，请先购买", dialogMessage(R.id.message));
        ((EditText) give.findViewById(R.id.edt_quantity)).setText("3");
        tap(give.findViewById(R.id.btn_givergift));
        Screen.idleUntil(() -> ((FragmentActivity) give).getSupportFragmentManager().findFragmentByTag("GiverEntityGift") != null, 5000);
        DialogFragment done = (DialogFragment) ((FragmentActivity) give).getSupportFragmentManager().findFragmentByTag("GiverEntityGift");
        assertEquals("礼物已送出", ((TextView) done.getDialog().findViewById(R.id.tv_dialog_message)).getText().toString());
        tap(done.getDialog().findViewById(R.id.tv_dialog_ok));
        // Three cakes use the one held and two paid for with hearts: 2 × 5 = 10, so 25 − 10 = 15.
        waitFor(give, "爱心数量：15");
        // The stored record must carry sender 1, receiver 2, gift id 4 and quantity 3.
        assertTrue(backend.circles.gifts.stream().anyMatch(g -> g.from == 1 && g.to == 2 && g.vId == 4 && g.quantity == 3));
        give.onBackPressed();
        // Here the records screen reloads on result code 1, not the 100 used after an entity gift.
        shadowOf(records).receiveResult(give.getIntent(), 1, null);
        waitFor(records, "小明");
        assertTrue(shows(records, "送了3个蛋糕"));
    }

    /** The crowd-gift hub, opened from the home tab's 筹礼 entry. */
    private Activity crowdGifts() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.tv_chouliHome).performClick();
        return next(main);
    }

    @Test
    public void seeFriendsCrowdGiftsGiveHeartsAndSeeTheProgress() throws Exception {
        login("1", "13800000002");
        // Read before any screen opens, so the dialog balance and the final check both compare
        // with the starting heart count.
        int hearts = backend.members.byId("1").love;
        Activity hub = crowdGifts();
        waitFor(hub, "丝绒口红套装");
        assertTrue(shows(hub, "目标:268"));
        clickRow(hub, R.id.lv_friend_couli, 0);
        Activity detail = next(hub);
        waitFor(detail, "阿强");
        // The figure drops by the hearts given, 258 − 10 = 248, which is why the same text is
        // waited for after giving.
        assertTrue(shows(detail, "  258"));

        tap(detail.findViewById(R.id.btn_giveGift));
        // Looked up by tag right after the tap; it may not yet have a dialog or balance, so the
        // wait below checks both.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("FriendFunding");
        Screen.idleUntil(() -> dialog.getDialog() != null
                && ((TextView) dialog.getDialog().findViewById(R.id.tv_quantity)).getText().toString().equals("爱心数量:" + hearts), 5000);
        tap(dialog.getDialog().findViewById(R.id.btn_givenum));
        // The amount button opens a popup window and not a dialog, so the choice of ten is taken
        // from the application's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ten).performClick();
        dialog.getDialog().findViewById(R.id.btn_giveGift).performClick();
        waitFor(detail, "  248");
        assertTrue(shows(detail, "小明"));
        assertEquals("送礼成功", ShadowToast.getTextOfLatestToast());
        // The member's balance in the backend must fall by exactly the ten hearts given.
        assertEquals(hearts - 10, backend.members.byId("1").love);

        hub.findViewById(R.id.btn_mybirthday).performClick();
        // Member 1 has no crowd gift of their own, so the "mine" tab shows its empty state.
        waitFor(hub, "您目前没有任何筹礼项目");
    }

    @Test
    public void seeWhoGaveToMyCrowdGift() throws Exception {
        // Member 2 owns the crowd gift that member 1 gives to in the other tests, so the giver and
        // amount should appear in its detail.
        login("2");
        Activity hub = crowdGifts();
        hub.findViewById(R.id.btn_mybirthday).performClick();
        waitFor(hub, "帮我凑一套口红吧");
        clickRow(hub, R.id.lv_underway, 0);
        Activity detail = next(hub);
        waitFor(detail, "阿强");
        System.out.println(Screen.describe(detail));
        // The quotes are part of the matched text, so the check needs "10" to appear exactly that
        // way in the screen description.
        assertTrue(shows(detail, "\"10\""));
    }

    @Test
    public void startACrowdGiftForAGift() throws Exception {
        login("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).getNextStartedActivity();
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.home_Rcv);
        // More than two items must be loaded before position 1 is scrolled to and its view holder
        // looked up.
        Screen.idleUntil(() -> grid.getAdapter().getItemCount() > 2, 5000);
        grid.scrollToPosition(1);
        // A view holder exists only once its row is laid out, hence the scroll and the wait before
        // the lookup.
        Screen.idleUntil(() -> grid.findViewHolderForAdapterPosition(1) != null, 2000);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_comm).performClick();
        FragmentActivity detail = (FragmentActivity) next(main);
        waitFor(detail, "¥99.00");
        tap(detail.findViewById(R.id.tv_couli));
        // The spec dialog fills its colour grid after it opens, so the wait covers both the
        // fragment and a first child in that grid.
        Screen.idleUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("dialog") != null
                && ((GridView) ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog()
                .findViewById(R.id.Grid_color)).getChildCount() > 0, 5000);
        android.app.Dialog spec = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        // The first colour and the first name are picked before submit, so the spec dialog has a
        // full choice to pass on.
        tap(((GridView) spec.findViewById(R.id.Grid_color)).getChildAt(0).findViewById(R.id.bt_specification));
        tap(((GridView) spec.findViewById(R.id.Grid_gdName)).getChildAt(0).findViewById(R.id.bt_specification));
        tap(spec.findViewById(R.id.btnSubmit));
        // The start screen opens only after submit is handled, so next() must wait until an
        // activity has actually been started.
        Screen.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null, 5000);
        Activity start = next(detail);
        assertTrue(shows(start, "礼物名称：红玫瑰鲜花礼盒"));
        // The starting form shows the product price of 99 from the detail screen, matched with its
        // quotes.
        assertTrue(shows(start, "\"99\""));
        ((EditText) start.findViewById(R.id.edit_remark)).setText("一起送我一束花吧");
        tap(start.findViewById(R.id.btnSubmit));
        assertTrue(Screen.idleUntil(() -> start.isFinishing(), 5000));
        assertEquals("筹礼发布成功，快去我的筹礼中查看吧", ShadowToast.getTextOfLatestToast());

        // A fresh hub is built to read the crowd-gift list again after the post.
        Activity hub = crowdGifts();
        tap(hub.findViewById(R.id.btn_mybirthday));
        waitFor(hub, "一起送我一束花吧");
        // A new crowd gift starts with no hearts given.
        assertTrue(shows(hub, "0心"));
    }

    /** The text of the message view of the dialog shown last. */
    private static String dialogMessage(int id) {
        // Assumes a dialog is showing; the id is passed in because the two checks in the post-form
        // test read different message views.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void aBirthdayPostNeedsADateAWishAndAPictureOrVideo() throws Exception {
        login("1");
        Activity hub = hub();
        tap(hub.findViewById(R.id.btn_mybirthday));
        waitFor(hub, "还没有生日会");
        tap(hub.findViewById(R.id.btn_issue));
        Activity paste = next(hub);
        ((EditText) paste.findViewById(R.id.edt_reason)).setText("今年想要一束花");
        // With a wish but no date, submit fails on the first check and shows the required-fields
        // message.
        tap(paste.findViewById(R.id.btn_issue));
        assertEquals("生日日期和留言为必填", dialogMessage(R.id.message));

        tap(paste.findViewById(R.id.lay_time));
        // Accepting the picker without changing it sets a date, so the next submit passes the date
        // check and stops at the missing picture or video.
        tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        tap(paste.findViewById(R.id.btn_issue));
        assertEquals("请添加图片或视频", dialogMessage(R.id.alert_message));
        // Neither refused submit may close the form.
        assertTrue(!paste.isFinishing());
    }

    @Test
    public void heartsBeyondTheBalanceAreNotGiven() throws Exception {
        login("1", "13800000002");
        Activity hub = crowdGifts();
        clickRow(hub, R.id.lv_friend_couli, 0);
        Activity detail = next(hub);
        waitFor(detail, "  258");
        tap(detail.findViewById(R.id.btn_giveGift));
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("FriendFunding");
        // The wait expects the starting balance of 25 hearts for member 1.
        Screen.idleUntil(() -> ((TextView) dialog.getDialog().findViewById(R.id.tv_quantity)).getText().toString().equals("爱心数量:25"), 5000);
        tap(dialog.getDialog().findViewById(R.id.btn_givenum));
        // Ninety-nine is far above the 25-heart balance, so the gift must be refused.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ninety_nine));
        tap(dialog.getDialog().findViewById(R.id.btn_giveGift));
        assertEquals("您的爱心数量不足!", ShadowToast.getTextOfLatestToast());
        // Neither the backend balance nor the shown figure changes when the gift is refused.
        assertEquals(25, backend.members.byId("1").love);
        assertTrue(shows(detail, "  258"));
    }
}
