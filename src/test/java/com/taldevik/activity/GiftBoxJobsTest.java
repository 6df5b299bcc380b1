/*
 * Robolectric tests that drive the gift-box screens through the UI against the backend from
 * Screen.startBackend. Each test checks what the screens show and what the backend's giftBox,
 * members and talents data hold afterwards. Before each test, logIn stores member 1 as signed in
 * and logs the chat client in with member 2 accepted as a contact. The helpers chain screens: next
 * builds whatever activity was last started, and item and click tap a list row or a view and
 * return that next activity, so a test reads as one path through the app. failsOnce makes one
 * request path fail for a single tap, and lastGive reads the newest give the backend recorded.
 */
package com.taldevik.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.duanqu.qupai.sdk.android.QupaiRecordActivity;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.taldevik.Screen;
import com.taldevik.bean.UserBean;
import com.taldevik.giftfly.MainActivity;
import com.taldevik.giftfly.R;
import com.taldevik.hxchat.DemoHelper;
import com.taldevik.server.Backend;
import com.taldevik.server.GiftBox;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GiftBoxJobsTest {

    /**
     * Backend returned by Screen.startBackend and reassigned in logIn before each test; tests
     * change its lists to set up a case and read them back to check the outcome.
     */
    private Backend backend;

    /** Member 1 (小明) logged in, with 小红 (13800000002) as a chat friend. */
    @Before
    public void logIn() throws Exception {
        backend = Screen.startBackend();
        // ButterKnife's click debounce is static; a test that ends right after a click leaves it off
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        // Member id, nick name and login state are written to the preferences the app reads to
        // treat member 1 as logged in.
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("MEMBERID", "1");
        prefs.putString("nick", "小明");
        prefs.putInt(Constant.LOGIN_STATE, 1);
        // Gson builds the user bean from a JSON literal whose LOGIN object carries member 1's id,
        // name and mobile.
        prefs.saveUser(new Gson().fromJson("{LOGIN:{id:1,mbrname:'小明',mobile:'13800000001'}}", UserBean.class));
        // Logging out first drops any chat session left by an earlier test. The login callback
        // ignores every outcome, so setup never waits on or fails because of it.
        EMClient.getInstance().logout(true);
        EMClient.getInstance().login("13800000001", "123456", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        // Accepting the invitation makes member 2 a contact; the friend lists in the giving tests
        // then pick that contact at row 0.
        EMClient.getInstance().contactManager().acceptInvitation("13800000002");
    }

    /**
     * The cast to T is unchecked, so a wrong expected type only fails as a ClassCastException
     * where the caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from) throws Exception {
        // Takes the last intent the source started; if nothing was started it is null and
        // getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Loads the target class by name and builds it with the same intent, so the new screen
        // sees the extras the app passed.
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    private static <T extends Activity> T item(Activity from, int listId, final int position) throws Exception {
        final ListView list = (ListView) from.findViewById(listId);
        // Waits up to 5000 until the adapter has a row at position. Without this the click could
        // run before the list has loaded.
        Screen.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > position, 5000);
        // A fresh row view is built for the click. The id argument equals the position, which is
        // what an item listener reading either one expects.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return next(from);
    }

    private static <T extends Activity> T click(Activity activity, int id) throws Exception {
        // The condition never holds, so the call waits out its whole 50 limit. This lets pending
        // work settle before the tap.
        Screen.idleUntil(() -> false, 50);
        activity.findViewById(id).performClick();
        // A second short wait after the tap makes sure the started intent is recorded before next
        // reads it.
        Screen.idleUntil(() -> false, 50);
        return next(activity);
    }

    private static boolean shows(Activity activity, String text) throws Exception {
        // True once Screen.describe of the screen contains the text, polled up to 5000. Fragments
        // such as an id followed by quoted text match the way describe prints a view.
        return Screen.idleUntil(() -> Screen.describe(activity).contains(text), 5000);
    }

    private static MyGift openGiftBox() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Discards the activity MainActivity starts on launch, so the later next call gets the
        // gift box instead.
        shadowOf(main).getNextStartedActivity();
        // The me tab is selected and allowed to settle before its gift-package entry is tapped.
        main.findViewById(R.id.tv_tab_me).performClick();
        Screen.idleUntil(() -> false, 50);
        main.findViewById(R.id.LL_gift_package).performClick();
        MyGift box = next(main);
        // A count of 2 confirms the box has loaded. That is the received category, which rises to
        // 3 once a pending gift is accepted.
        assertTrue(shows(box, "#tv_mygift_count \"2\""));
        return box;
    }

    /** The received chocolate box (pack 502, from 小红) opened from 我的礼物 → 收到的礼物. */
    private static Activity receivedChocolate() throws Exception {
        // Category row 1 lists received gifts, and its first row is the chocolate box that the
        // ship, exchange and give tests use.
        Activity received = item(openGiftBox(), R.id.lv_giftclassify, 1);
        Activity des = item(received, R.id.lv_receivegift, 0);
        assertTrue(shows(des, "来自：小红"));
        return des;
    }

    /** Taps the record button and hands the Qupai recorder stand-in's recording back. */
    private static void recordVideo(Activity activity, int button) throws Exception {
        // Tapping the record button starts the recorder activity, which is built from that intent.
        activity.findViewById(button).performClick();
        Screen.idleUntil(() -> false, 50);
        Intent record = shadowOf(activity).getNextStartedActivity();
        Activity recorder = Robolectric.buildActivity(QupaiRecordActivity.class, record).setup().get();
        // The recorder's result code and intent are delivered back through receiveResult as if it
        // had finished, so the screen gets a recording without a camera.
        shadowOf(activity).receiveResult(record, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
    }

    /** Taps the button while the path's requests are lost, waits for the toast that tells so, then brings the path back. */
    private void failsOnce(String path, View button, String toast) throws Exception {
        // Requests to the listed path fail while it is in backend.down.
        backend.down.add(path);
        // The toast count is taken before the tap, so an older toast with the same text cannot
        // satisfy the wait.
        int shown = ShadowToast.shownToastCount();
        button.performClick();
        assertTrue(Screen.idleUntil(() -> ShadowToast.shownToastCount() > shown && toast.equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Clearing the whole set also restores any other path a test had taken down.
        backend.down.clear();
    }

    private GiftBox.Give lastGive() {
        // Newest give record; throws when the list is empty.
        return backend.giftBox.gives.get(backend.giftBox.gives.size() - 1);
    }

    @Test
    public void seesReceivedBoughtAndPendingGiftsAndTheirDetails() throws Exception {
        MyGift box = openGiftBox();
        String counts = Screen.describe(box);
        // counts is also the failure message, so the full description is printed when the fragment
        // is missing. The newline and indent follow describe's nesting of a label above its count.
        assertTrue(counts, counts.contains("\"待处理的礼物\"\n                  AppCompatTextView #tv_mygift_count \"1\""));
        assertTrue(counts.contains("\"自购的礼物\"\n                  AppCompatTextView #tv_mygift_count \"1\""));

        // Category rows used across these tests: 0 is pending, 1 received, 2 virtual, 3 talent and
        // 4 bought.
        Activity received = item(box, R.id.lv_giftclassify, 1);
        assertTrue(shows(received, "来自:  阿强"));
        Activity des = item(received, R.id.lv_receivegift, 0);
        assertTrue(shows(des, "礼物规格:黑色   12颗"));
        assertTrue(Screen.describe(des).contains("#tv_wish \"生日快乐\""));

        // The bought category totals 198.00, and its first row is the bouquet whose spec line ends
        // in x2.
        Activity bought = item(box, R.id.lv_giftclassify, 4);
        assertTrue(shows(bought, "#tv_sum \"198.00\""));
        assertTrue(shows(item(bought, R.id.lv_receivegift, 0), "玫瑰花束【颜色:红色  尺寸:11枝  x2】"));

        // The pending list shows the sender-to-recipient title, and its first row's details carry
        // the sender's message.
        Activity pending = item(box, R.id.lv_giftclassify, 0);
        assertTrue(shows(pending, "小红 送给 小明 的礼物"));
        assertTrue(shows(item(pending, R.id.lv_giftundisposed, 0), "送你一只熊"));
    }

    private static DialogFragment dialog(Activity activity, final String tag) throws Exception {
        // The dialog is a support fragment, so it lives in the support manager and not the
        // framework one.
        final android.support.v4.app.FragmentManager fm = ((AppCompatActivity) activity).getSupportFragmentManager();
        // Polls up to 5000 for the tagged fragment; if it never appears this returns null, and the
        // caller fails on its next call.
        Screen.idleUntil(() -> fm.findFragmentByTag(tag) != null, 5000);
        return (DialogFragment) fm.findFragmentByTag(tag);
    }

    @Test
    public void acceptsAPendingGiftIntoTheBox() throws Exception {
        // Opens pending category row 0, then its first pending gift's details.
        Activity details = item(item(openGiftBox(), R.id.lv_giftclassify, 0), R.id.lv_giftundisposed, 0);
        assertTrue(shows(details, "送你一只熊"));
        details.findViewById(R.id.btn_receive).performClick();
        // The accept dialog's OK view leads to the gift box.
        TextView ok = (TextView) dialog(details, "acceptGift_dialog").getDialog().findViewById(R.id.tv_dialog_ok);
        assertEquals("查看我的礼物", ok.getText().toString());
        ok.performClick();
        // The received count goes from 2 to 3 once the pending gift has been accepted.
        assertTrue(shows(next(details), "\"收到的礼物\"\n                  AppCompatTextView #tv_mygift_count \"3\""));
        // Give index 2 is the pending one. State 1 marks it accepted; the refusal test expects
        // state 2.
        assertEquals(1, backend.giftBox.gives.get(2).state);
        // Accepting creates a fourth pack, at index 3, with the gift's name and owned by member 1.
        assertEquals("毛绒熊", backend.giftBox.packs.get(3).giftName);
        assertEquals(1, backend.giftBox.packs.get(3).memberId);
    }

    @Test
    public void refusingAPendingGiftSendsItBackAndAnAnsweredGiftCannotBeAnsweredAgain() throws Exception {
        Activity details = item(item(openGiftBox(), R.id.lv_giftclassify, 0), R.id.lv_giftundisposed, 0);
        assertTrue(shows(details, "送你一只熊"));
        details.findViewById(R.id.btn_refuse).performClick();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        // negativeButton is the button that confirms the refusal in this dialog.
        confirm.findViewById(R.id.negativeButton).performClick();
        // Refusing returns to MyGift, so the test waits for that start before checking it.
        Screen.idleUntil(() -> shadowOf(details).peekNextStartedActivity() != null, 5000);
        assertEquals(MyGift.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        // The refusal sets state 2 and puts pack 3 under member 2, the sender, so the gift goes
        // back.
        assertEquals(2, backend.giftBox.gives.get(2).state);
        assertEquals(2, backend.giftBox.packs.get(3).memberId);

        // A second answer to the same gift must open no accept dialog.
        details.findViewById(R.id.btn_receive).performClick();
        Screen.idleUntil(() -> false, 300);
        assertEquals(null, ((AppCompatActivity) details).getSupportFragmentManager().findFragmentByTag("acceptGift_dialog"));
        // The pack count staying at 4 shows the second answer created no pack.
        assertEquals(4, backend.giftBox.packs.size());
    }

    @Test
    public void shipsAReceivedGiftToTheDefaultAddress() throws Exception {
        Shipment ship = click(receivedChocolate(), R.id.btn_giftEntityFh);
        // The default address fills in by itself, and the summary counts one item.
        assertTrue(shows(ship, "科技园1号"));
        assertTrue(Screen.describe(ship).contains("共1件礼品"));
        ship.findViewById(R.id.confirm_giverfigtlist).performClick();
        // The Shipment dialog's message confirms the request was submitted.
        TextView message = (TextView) dialog(ship, "Shipment").getDialog().findViewById(R.id.tv_dialog_message);
        assertEquals("发货申请已提交，可在我的订单查看进度", message.getText().toString());
        assertEquals("巧克力礼盒", backend.giftBox.shippings.get(0).giftName);
        // Address id 71 is the default address from the seed.
        assertEquals("71", backend.giftBox.shippings.get(0).addressId);
        // Shipping uses up received pack index 1, bringing its quantity to 0.
        assertEquals(0, backend.giftBox.packs.get(1).quantity);
    }

    @Test
    public void shippingNeedsAnAddress() throws Exception {
        // With every address removed, the shipment screen shows its add-address layout instead of
        // a default.
        backend.giftBox.addresses.clear();
        Shipment ship = click(receivedChocolate(), R.id.btn_giftEntityFh);
        assertTrue(Screen.idleUntil(() -> ship.findViewById(R.id.lay_addaddress).getVisibility() == android.view.View.VISIBLE, 5000));
        // Confirming without an address only raises a dialog; no shipping is recorded.
        ship.findViewById(R.id.confirm_giverfigtlist).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(backend.giftBox.shippings.isEmpty());
    }

    @Test
    public void exchangesAReceivedGiftForBalance() throws Exception {
        Activity des = receivedChocolate();
        des.findViewById(R.id.btn_exchange).performClick();
        DialogFragment exchange = dialog(des, "dialog_conversion");
        // Exchange value and the 10% recycling fee as shown in the dialog.
        assertEquals("¥58.00", ((TextView) exchange.getView().findViewById(R.id.tv_money)).getText().toString());
        assertEquals("将收取10%的回收费", ((TextView) exchange.getView().findViewById(R.id.tv_hint)).getText().toString());
        exchange.getView().findViewById(R.id.btn_confirm).performClick();
        Screen.idleUntil(() -> shadowOf(des).peekNextStartedActivity() != null, 5000);
        assertEquals("兑换成功可在我的钱包查看", ShadowToast.getTextOfLatestToast());
        // 58.00 less the 10% fee is 58 × 0.9 = 52.2, added to member 1's starting balance of 200.
        assertEquals(200 + 52.2, backend.members.byId("1").balance, 0.001);
        // The exchanged pack is used up.
        assertEquals(0, backend.giftBox.packs.get(1).quantity);
    }

    @Test
    public void givesAReceivedGiftOnToAFriendWithAWishAndAVideo() throws Exception {
        // Camera, audio, storage and phone-state permissions are granted up front, so recording
        // starts without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // The give button opens the friend list; row 0 is member 2, whose wish screen opens next.
        Activity friends = click(receivedChocolate(), R.id.btn_bergabe);
        addWish_Bergabe wish = item(friends, R.id.list_friend, 0);
        assertTrue(Screen.describe(wish).contains("小红"));
        ((EditText) wish.findViewById(R.id.wishes)).setText("节日快乐");
        recordVideo(wish, R.id.shoot_video);
        // show_video becomes visible once the recording has come back.
        assertEquals(android.view.View.VISIBLE, wish.findViewById(R.id.show_video).getVisibility());
        // The video upload and the give request each fail once in turn, and both failures show the
        // same toast.
        failsOnce("/app/web/giveFile/uploadVideo.do", wish.findViewById(R.id.save_wish), "转赠失败，请重试");
        failsOnce("/app/web/giveGift/ZsGift.do", wish.findViewById(R.id.save_wish), "转赠失败，请重试");
        // After the failed attempts the save button must be enabled again, or the final tap would
        // do nothing.
        assertTrue(wish.findViewById(R.id.save_wish).isEnabled());
        wish.findViewById(R.id.save_wish).performClick();
        Screen.idleUntil(() -> shadowOf(wish).peekNextStartedActivity() != null, 5000);
        assertEquals("转赠成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MyGift.class.getName(), shadowOf(wish).getNextStartedActivity().getComponent().getClassName());
        GiftBox.Give given = lastGive();
        // The give goes to member 2 with the entered wish and an .mp4 video url.
        assertEquals(2, given.toId);
        assertEquals("巧克力礼盒", given.giftName);
        assertEquals("节日快乐", given.wish);
        assertTrue(given.videourl.endsWith(".mp4"));
        // The given pack is used up.
        assertEquals(0, backend.giftBox.packs.get(1).quantity);
        // The upload path must not be in the backend's cleartext record.
        assertFalse(backend.cleartext.contains("/app/web/giveFile/uploadVideo.do"));
    }

    @Test
    public void givesSeveralReceivedGiftsToAFriendWithAWishAndAVideo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Activity received = item(openGiftBox(), R.id.lv_giftclassify, 1);
        assertTrue(shows(received, "香薰蜡烛"));
        // Edit mode and then select-all put every received gift in the batch; the batch screen
        // counts 2 items.
        received.findViewById(R.id.tv_redact).performClick();
        Screen.idleUntil(() -> false, 50);
        received.findViewById(R.id.cb_chooseall).performClick();
        Screen.idleUntil(() -> false, 50);
        BatchGiver batch = item(click(received, R.id.btn_transfer), R.id.list_friend, 0);
        assertTrue(Screen.describe(batch).contains("转赠给：小红"));
        assertTrue(Screen.describe(batch).contains("共2件礼品"));

        // The batch screen's add-wish view opens the wish screen, where the wish and the video are
        // set.
        Activity wish = click(batch, R.id.addwish);
        ((EditText) wish.findViewById(R.id.wishes)).setText("一起快乐");
        recordVideo(wish, R.id.shoot_video);
        wish.findViewById(R.id.save_wish).performClick();
        // The wish screen's result is handed to the batch screen through receiveResult, and the
        // batch screen then shows the wish.
        shadowOf(batch).receiveResult(wish.getIntent(), shadowOf(wish).getResultCode(), shadowOf(wish).getResultIntent());
        assertTrue(Screen.describe(batch).contains("#tv_wish \"一起快乐\""));
        Screen.idleUntil(() -> false, 50);
        // The video upload fails first, then the give request. After each failure no dialog may
        // still be showing.
        failsOnce("/app/web/giveFile/uploadVideo.do", batch.findViewById(R.id.confirm_giverfigtlist), "赠送失败，请重试");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        failsOnce("/app/web/giveGift/ZsGift.do", batch.findViewById(R.id.confirm_giverfigtlist), "赠送失败，请重试");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        batch.findViewById(R.id.confirm_giverfigtlist).performClick();
        // This dialog is a framework fragment, so it is looked up in getFragmentManager rather
        // than through dialog().
        Screen.idleUntil(() -> batch.getFragmentManager().findFragmentByTag("BatchGiver") != null, 5000);
        android.app.DialogFragment done = (android.app.DialogFragment) batch.getFragmentManager().findFragmentByTag("BatchGiver");
        assertEquals("小红", ((TextView) done.getDialog().findViewById(R.id.nick_giver_feedback_dialog)).getText().toString());
        assertEquals("香薰蜡烛", lastGive().giftName);
        // A single give record carries the quantity 2 for the batch.
        assertEquals(2, lastGive().quantity);
        assertEquals("一起快乐", lastGive().wish);
        assertTrue(lastGive().videourl.endsWith(".mp4"));
        assertEquals(5, backend.giftBox.gives.size());
    }

    @Test
    public void seesTheRecordsOfGiftsReceivedAndGivenAndDeletesOne() throws Exception {
        // btn_right2 on the gift box opens the records of gifts received and given.
        Activity records = click(openGiftBox(), R.id.btn_right2);
        assertTrue(shows(records, "来自：阿强"));
        // Edit mode shows each row's checkbox; row 0 is the chocolate box record.
        records.findViewById(R.id.tv_redact).performClick();
        Screen.idleUntil(() -> false, 50);
        ListView list = (ListView) records.findViewById(R.id.lv_receive);
        ((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.item_cb)).setChecked(true);
        records.findViewById(R.id.tv_delete).performClick();
        DialogFragment confirm = dialog(records, "Dialog_giftdelete");
        // Confirming the tagged delete dialog removes the checked record.
        confirm.getDialog().findViewById(R.id.tv_dialog_ok).performClick();
        assertTrue(Screen.idleUntil(() -> !Screen.describe(records).contains("巧克力礼盒"), 5000));
        // Deletion sets give 0's inDeleted flag and keeps the record, and the record from the
        // other sender stays listed.
        assertTrue(backend.giftBox.gives.get(0).inDeleted);
        assertTrue(Screen.describe(records).contains("来自：阿强"));
    }

    @Test
    public void exchangesReceivedVirtualGiftsForBalance() throws Exception {
        Activity virtual = item(openGiftBox(), R.id.lv_giftclassify, 2);
        assertTrue(shows(virtual, "蛋糕"));
        GridView grid = (GridView) virtual.findViewById(R.id.gv_gift);
        ((EditText) virtual.findViewById(R.id.edt_quantity)).setText("2");
        grid.performItemClick(null, 0, 0);
        virtual.findViewById(R.id.btn_givergift).performClick();
        Screen.idleUntil(() -> false, 50);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ((EditText) virtual.findViewById(R.id.edt_quantity)).setText("1");
        virtual.findViewById(R.id.btn_givergift).performClick();
        DialogFragment done = dialog(virtual, "Mygift_TalentVirtual");
        assertEquals("兑换成功", ((TextView) done.getDialog().findViewById(R.id.tv_dialog_message)).getText().toString());
        // The single virtual gift adds 4.5 to the balance of 200.
        assertEquals(200 + 4.5, backend.members.byId("1").balance, 0.001);
        done.getDialog().findViewById(R.id.tv_dialog_ok).performClick();
        // The grid empties because the only virtual gift held has been exchanged.
        assertTrue(Screen.idleUntil(() -> grid.getAdapter().getCount() == 0, 5000));
    }

    @Test
    public void exchangesTalentGiftsForBalance() throws Exception {
        Activity talent = item(openGiftBox(), R.id.lv_giftclassify, 3);
        GridView grid = (GridView) talent.findViewById(R.id.gv_gift);
        // The talent grid loads asynchronously, so the test waits for rows before selecting one.
        Screen.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0, 5000);
        assertTrue(shows(talent, "玫瑰"));
        ((EditText) talent.findViewById(R.id.edt_quantity)).setText("1");
        grid.performItemClick(null, 0, 0);
        talent.findViewById(R.id.btn_givergift).performClick();
        DialogFragment done = dialog(talent, "Mygift_TalentVirtual");
        assertEquals("兑换成功", ((TextView) done.getDialog().findViewById(R.id.tv_dialog_message)).getText().toString());
        // One talent gift adds 1.8 to the balance of 200.
        assertEquals(200 + 1.8, backend.members.byId("1").balance, 0.001);
        // The backend reports 1 held for arguments 1 and 3 after the exchange.
        assertEquals(1, backend.talents.held(1, 3));
    }

    @Test
    public void buysAGiftForAFriendPaidFromTheBalanceAndGivesIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops the activity MainActivity starts on launch.
        shadowOf(main).getNextStartedActivity();
        final android.support.v7.widget.RecyclerView grid = (android.support.v7.widget.RecyclerView) main.findViewById(R.id.home_Rcv);
        // Item 2 is scrolled into view so its holder exists before its image is tapped.
        Screen.idleUntil(() -> grid.getAdapter().getItemCount() > 2, 5000);
        grid.scrollToPosition(2);
        Screen.idleUntil(() -> grid.findViewHolderForAdapterPosition(2) != null, 2000);
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_comm).performClick();
        Activity detail = next(main);
        assertTrue(shows(detail, "¥188.00"));
        detail.findViewById(R.id.bottomRBtn).performClick();
        // The buy button opens the spec dialog, and its colour grid loads before a choice can be
        // made.
        android.app.Dialog spec = dialog(detail, "dialog").getDialog();
        Screen.idleUntil(() -> ((GridView) spec.findViewById(R.id.Grid_color)).getChildCount() > 0, 5000);
        ((GridView) spec.findViewById(R.id.Grid_color)).getChildAt(0).findViewById(R.id.bt_specification).performClick();
        // A colour is picked, then a size, each followed by a wait so the choice is applied before
        // the next one.
        Screen.idleUntil(() -> false, 300);
        ((GridView) spec.findViewById(R.id.Grid_gdName)).getChildAt(0).findViewById(R.id.bt_specification).performClick();
        Screen.idleUntil(() -> false, 200);
        spec.findViewById(R.id.btnSubmit).performClick();
        Screen.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null, 5000);
        Activity pay = next(detail);
        // 6寸 at its own price, ¥128, not the list price ¥188
        assertTrue(Screen.describe(pay).contains("¥128.00"));
        // Paying before choosing a method only toasts.
        pay.findViewById(R.id.ok_pay_lay).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.cb_purse).performClick();
        // A balance of 50 is below 128, so payment is refused.
        backend.members.byId("1").balance = 50;
        pay.findViewById(R.id.ok_pay_lay).performClick();
        Screen.idleUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The pack count stays at 3, showing the refused payment created nothing.
        assertEquals(3, backend.giftBox.packs.size());
        backend.members.byId("1").balance = 200;
        pay.findViewById(R.id.ok_pay_lay).performClick();
        Screen.idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null, 5000);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // 200 − 128 = 72 after a successful payment.
        assertEquals(72.0, backend.members.byId("1").balance, 0.001);
        Activity paid = next(pay);
        assertTrue(Screen.describe(paid).contains("支付金额:128.00元"));
        Screen.idleUntil(() -> false, 300);

        // From the paid screen, send-to-friend opens the friend list, and row 0 opens the give
        // screen.
        Activity gift = item(click(paid, R.id.tv_sendFriend), R.id.list_friend, 0);
        assertTrue(shows(gift, "送给：小红"));
        // Giving a paid order uses the /HRTApp give path, so that path is the one taken down.
        failsOnce("/HRTApp/web/giveGift/ZsGift.do", gift.findViewById(R.id.confirm_giverfigtlist), "网络请求失败");
        gift.findViewById(R.id.confirm_giverfigtlist).performClick();
        Screen.idleUntil(() -> shadowOf(gift).peekNextStartedActivity() != null, 5000);
        assertTrue(Screen.describe(next(gift)).contains("小红"));
        assertEquals("巧克力慕斯蛋糕", lastGive().giftName);
        // The give records the 128 actually paid, not the 188 list price.
        assertEquals(128.0, lastGive().price, 0.001);
        assertEquals(2, lastGive().toId);
    }

    @Test
    public void sendsABoughtGiftToAGroupOfFriends() throws Exception {
        for (String[] friend : new String[][]{{"13800000002", "小红"}, {"13800000003", "阿强"}}) {
            // Two contacts are saved into the chat helper, so the group picker can list two
            // friends.
            EaseUser user = new com.hyphenate.easeui.domain.EaseUser(friend[0]);
            user.setNickname(friend[1]);
            user.setMobile(friend[0]);
            DemoHelper.getInstance().getContactList();
            DemoHelper.getInstance().saveContact(user);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).getNextStartedActivity();
        Screen.idleUntil(() -> false, 50);
        // The seniority tab leads to the group-send entry, which opens the group gift screen.
        QFGift group = click(click(main, R.id.tv_seniority), R.id.Rlayout_qf);

        ((android.widget.Spinner) group.findViewById(R.id.sp_giftgenre)).setSelection(1);
        Screen.idleUntil(() -> false, 50);
        Intent pick = shadowOf(group).getNextStartedActivity();
        Activity gifts = Robolectric.buildActivity(com.taldevik.hxchat.redpacket.Redpacket_Entity.class, pick).setup().get();
        assertTrue(shows(gifts, "玫瑰花束"));
        ((GridView) gifts.findViewById(R.id.gv_gift)).performItemClick(null, 0, 0);
        ((EditText) gifts.findViewById(R.id.edt_quantity)).setText("2");
        gifts.findViewById(R.id.btn_givergift).performClick();
        // The picker's result gives the group screen the gift and the quantity 2.
        shadowOf(group).receiveResult(pick, shadowOf(gifts).getResultCode(), shadowOf(gifts).getResultIntent());
        assertTrue(Screen.describe(group).contains("礼物数量：2个"));
        // Clearing the started activities keeps the picker's intent from being taken for the
        // friend list.
        shadowOf(group).clearNextStartedActivities();

        Activity friends = click(group, R.id.tv_selectfriend);
        ListView list = (ListView) friends.findViewById(R.id.lv_friend);
        // Rows 0 and 1 select both saved contacts.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        friends.findViewById(R.id.tv_right).performClick();
        // The friend screen's result returns the chosen friends to the group screen.
        shadowOf(group).receiveResult(friends.getIntent(), shadowOf(friends).getResultCode(), shadowOf(friends).getResultIntent());
        Screen.idleUntil(() -> false, 50);
        group.findViewById(R.id.btn_qf).performClick();
        // The group screen finishes once the send succeeds.
        assertTrue(Screen.idleUntil(() -> group.isFinishing(), 5000));
        assertEquals("礼物群发成功", ShadowToast.getTextOfLatestToast());
        // Bought pack 0, with quantity 2, is used up.
        assertEquals(0, backend.giftBox.packs.get(0).quantity);
        int n = backend.giftBox.packs.size();
        // Two new packs go to members 2 and 3 in either order, so their ids are summed: 2 + 3 = 5.
        assertEquals(2 + 3, backend.giftBox.packs.get(n - 1).memberId + backend.giftBox.packs.get(n - 2).memberId);
    }

    @Test
    public void givesABoughtGiftOnWithoutAWish() throws Exception {
        // Opens the first row of bought gifts, the bouquet.
        Activity des = item(item(openGiftBox(), R.id.lv_giftclassify, 4), R.id.lv_receivegift, 0);
        assertTrue(shows(des, "玫瑰花束【颜色:红色"));
        Activity give = item(click(des, R.id.btn_bergabe), R.id.list_friend, 0);
        Screen.idleUntil(() -> false, 50);
        // The give request fails once before the successful tap.
        failsOnce("/HRTApp/web/giveGift/ZsGift.do", give.findViewById(R.id.confirm_giverfigtlist), "赠送失败，请重试");
        give.findViewById(R.id.confirm_giverfigtlist).performClick();
        assertTrue(Screen.idleUntil(() -> give.getFragmentManager().findFragmentByTag("BatchGiver") != null, 5000));
        assertEquals("玫瑰花束", lastGive().giftName);
        assertEquals(2, lastGive().quantity);
        // With no wish entered, the give records an empty string.
        assertEquals("", lastGive().wish);
        assertEquals(0, backend.giftBox.packs.get(0).quantity);
    }
}
