/*
 * End-to-end Robolectric tests of the friend, group, customer-service and gift-packet flows, run
 * against the Backend from Screen.startBackend and the Hyphenate EMClient. loginAs switches both
 * the chat client and the app's saved session to one of three member accounts. The tests then walk
 * from screen to screen: tap taps a view, and next builds the activity that the previous screen
 * started. Results that arrive through a for-result start are handed over by hand with
 * receiveResult. Checks wait through Screen.idleUntil for text in Screen.describe, or read toasts,
 * dialogs, the invite-message DAO, the chat client's conversations or the backend's recorded
 * gifts.
 */
package com.taldevik.hxchat.ui;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMMessage;
import com.taldevik.Screen;
import com.taldevik.bean.UserBean;
import com.taldevik.giftfly.MainActivity;
import com.taldevik.giftfly.R;
import com.taldevik.hxchat.DemoHelper;
import com.taldevik.hxchat.db.DemoDBManager;
import com.taldevik.hxchat.db.InviteMessgeDao;
import com.taldevik.hxchat.utils.PreferenceManager;
import com.taldevik.server.Backend;
import com.taldevik.server.Circles;
import com.taldevik.server.GiftBox;
import com.taldevik.server.Members;
import com.taldevik.utils.Constant;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /**
     * The backend every test's requests reach; tests read its members, giftBox.packs,
     * circles.gifts and cleartext to check what the app sent.
     */
    private Backend backend;
    /**
     * A MainActivity built on the first groupHome call and reused by every later groupHome call in
     * the same test, across switches of the logged-in member.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = Screen.startBackend();
        // the chat stand-in keeps its accounts for the whole run: start each test without friends
        for (String mobile : new String[]{"13800000001", "13800000002", "13800000003"}) {
            // Logs in as each of the three accounts in turn and deletes all its contacts on the
            // chat server, so the friend rows and indexes the tests use start from nothing.
            loginAs(mobile);
            for (String friend : EMClient.getInstance().contactManager().getAllContactsFromServer()) {
                EMClient.getInstance().contactManager().deleteContact(friend);
            }
        }
    }

    /** Logs the chat client in as the member with this mobile and sets the app session to that member. */
    private void loginAs(String mobile) throws Exception {
        // Ends the previous member's chat session and closes the local chat database before the
        // next member's name is set and that member logs in.
        DemoHelper.getInstance().logout(true, null);
        DemoDBManager.getInstance().closeDB();
        DemoHelper.getInstance().setCurrentUserName(mobile);
        // The callbacks are empty; completion is detected by the wait below instead.
        EMClient.getInstance().login(mobile, "123456", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        // The mobile must belong to a backend member, or m.id throws a NullPointerException.
        Members.Member m = backend.members.byMobile(mobile);
        sp.putString("MEMBERID", String.valueOf(m.id));
        sp.putString("number", mobile);
        // Builds the saved user from inline JSON under a LOGIN key; the mbrname written here is
        // the nick the wait below compares against.
        sp.saveUser((UserBean) JsonExplain.fromJson("{\"LOGIN\":{\"id\":" + m.id + ",\"mbrname\":\"" + m.mbrname
                + "\",\"mobile\":\"" + mobile + "\",\"pic\":\"\"}}", UserBean.class));
        // Marks the app as logged in, which the screens opened later rely on.
        sp.putInt(Constant.LOGIN_STATE, 1);
        DemoHelper.getInstance().getUserProfileManager().fetchCurrentUserInfo();
        // the client syncs its contacts and the member's nick after logging in: let both finish
        final String nick = m.mbrname;
        // Waits up to 5000 ms for the contact sync to finish and for the chat helper's stored nick
        // to equal the backend member's name.
        Screen.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return DemoHelper.getInstance().isContactsSyncedWithServer()
                        && nick.equals(PreferenceManager.getInstance().getCurrentUserNick());
            }
        }, 5000);
        // Leaves a further 200 ms for replies that neither condition covers.
        settle(200);
    }

    /** Makes the member with this mobile a friend of 13800000001 and logs 13800000001 in. */
    private void befriend(final String mobile) throws Exception {
        // The other member sends the request, and the first account accepts it, so befriend always
        // ends logged in as the first account.
        loginAs(mobile);
        EMClient.getInstance().contactManager().addContact("13800000001", "hi");
        loginAs("13800000001");
        EMClient.getInstance().contactManager().acceptInvitation(mobile);
        // the app adds the friend to its contact list when the backend's profile reply arrives
        Screen.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return DemoHelper.getInstance().getContactList().containsKey(mobile);
            }
        }, 5000);
    }

    /** Starts the activity the last one started. */
    private static Activity next(Activity from) {
        // Consumes the last started intent; the caller must have caused a start, or intent is null
        // and getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // Builds the activity by the intent's class name and runs it to resumed, passing the
            // intent so its extras reach the new screen.
            return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** MainActivity, home tab, the 群组 entry: the group home screen. */
    private Activity groupHome() throws Exception {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Discards the splash start of the first launch, so the next call to next(main) gets
            // the group entry's intent instead.
            shadowOf(main).getNextStartedActivity();
        }
        // tv_seniority is the group entry on the home tab; each call starts a fresh group home
        // screen from the cached main.
        tap(main.findViewById(R.id.tv_seniority));
        return next(main);
    }

    /** Lets the screen's delayed start run, then idles until the list shows rows. */
    private static void waitForRows(final ListView list) throws Exception {
        // Lets 600 ms pass for the screen's delayed load, then waits up to 5000 ms for an adapter
        // with at least one row.
        shadowOf(list.getContext().getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        Screen.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        }, 5000);
    }

    /** Clicks the accept or refuse button of the request whose name or subject shows the text. */
    private static void answer(RecyclerView rv, String text, int button) throws Exception {
        // Idles 20 ms so the RecyclerView has laid out its children before they are read.
        shadowOf(rv.getContext().getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // A row matches when its name equals the text exactly or its tv_isgroup text contains
            // it; the button must be present in that row. Every matching row is tapped, not just
            // the first.
            if (row.findViewById(button) != null && (((TextView) row.findViewById(R.id.tv_name)).getText().toString().equals(text)
                    || ((TextView) row.findViewById(R.id.tv_isgroup)).getText().toString().contains(text))) {
                tap(row.findViewById(button));
            }
        }
    }

    /**
     * Taps a view the way a user does, on a laid-out screen after the last tap was handled (the
     * app's ButterKnife listeners drop a tap while the one before is still pending).
     */
    private static void tap(View view) throws Exception {
        // Runs 20 ms of the main looper first, then sets ButterKnife's static enabled flag back to
        // true by reflection so the click is not dropped.
        shadowOf(view.getContext().getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
    }

    /** Idles until the screen shows the text, and fails when it doesn't. */
    private static void showsText(final Activity activity, final String text) throws Exception {
        Screen.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return Screen.describe(activity).contains(text);
            }
        }, 5000);
        // Passes the full screen description as the failure message, so a timeout shows what the
        // screen held instead.
        assertTrue(Screen.describe(activity), Screen.describe(activity).contains(text));
    }

    /** Idles the main looper for a while, for replies that nothing on screen waits on. */
    private static void settle(long millis) throws Exception {
        Screen.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The condition is never true, so idleUntil runs the main looper for the full
                // number of milliseconds.
                return false;
            }
        }, millis);
    }

    /** Waits for the friends list and gives the row of the friend with this name. */
    private static int friendRow(ListView list, String name) throws Exception {
        waitForRows(list);
        int row = 0;
        // Builds each row afresh with a null convertView and compares its tv_Name text; the friend
        // must be in the list, because the loop has no end other than a match.
        while (!name.equals(((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv_Name)).getText())) {
            row++;
        }
        return row;
    }

    /** 群组 → 我的好友 → the friend's row: the chat with that friend. */
    private Activity chatWith(String name) throws Exception {
        Activity home = groupHome();
        // Row 0 of lv_homegroup opens the friends list; across these tests row 1 opens
        // notifications, row 2 personal groups and row 3 enterprise groups.
        clickRow((ListView) home.findViewById(R.id.lv_homegroup), 0);
        Activity friends = next(home);
        ListView list = (ListView) friends.findViewById(R.id.lv_friend);
        clickRow(list, friendRow(list, name));
        return next(friends);
    }

    /** In a chat: 礼物包 → gift type (1 bought, 2 virtual) → the first gift, quantity → wish → 塞进礼物包; the packet is sent. */
    private static void sendPacket(Activity chat, int genre, String quantity, String wish) throws Exception {
        // The packet screen is started for a result; asked keeps that request intent so the
        // packet's result can be handed back to the chat at the end.
        tap(chat.findViewById(R.id.btn_chat_giftpacket));
        final Activity packet = next(chat);
        Intent asked = shadowOf(chat).getNextStartedActivityForResult().intent;
        ((Spinner) packet.findViewById(R.id.sp_giftgenre)).setSelection(genre);
        // Picking a gift type starts the gift list only once the spinner's selection is
        // dispatched, which the 100 ms of idling allows.
        shadowOf(packet.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        Activity gifts = next(packet);
        // the spinner may report the pick twice under Robolectric: drop a second start
        shadowOf(packet).getNextStartedActivity();
        final GridView grid = (GridView) gifts.findViewById(R.id.gv_gift);
        // Waits up to 5000 ms for the gift grid to show at least one gift before it picks position
        // 0.
        Screen.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getAdapter() != null && grid.getAdapter().getCount() > 0;
            }
        }, 5000);
        grid.performItemClick(null, 0, 0);
        ((EditText) gifts.findViewById(R.id.edt_quantity)).setText(quantity);
        tap(gifts.findViewById(R.id.btn_givergift));
        // Robolectric does not pass results between these built activities, so the gift screen's
        // result code and data go to the packet screen by hand.
        shadowOf(packet).receiveResult(shadowOf(packet).getNextStartedActivityForResult().intent, shadowOf(gifts).getResultCode(), shadowOf(gifts).getResultIntent());
        ((EditText) packet.findViewById(R.id.addwish)).setText(wish);
        tap(packet.findViewById(R.id.btn_postredpacket));
        // Finishing is the sign that the packet was posted and its result set; reading the result
        // earlier would get nothing.
        Screen.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return packet.isFinishing();
            }
        }, 5000);
        shadowOf(chat).receiveResult(asked, shadowOf(packet).getResultCode(), shadowOf(packet).getResultIntent());
    }

    /** Taps the chat's gift packet row and starts the screen it opens. */
    private static Activity openPacket(final Activity chat) throws Exception {
        ListView lv = (ListView) chat.findViewById(R.id.lv_chat_messages);
        int row = 0;
        // Finds the first message whose ext map has the is_money_msg key; the chat must hold such
        // a message, or the loop runs past the adapter's end.
        while (!((EMMessage) lv.getAdapter().getItem(row)).ext().containsKey("is_money_msg")) {
            row++;
        }
        // Taps a row view built afresh by the adapter, which also carries the row's click
        // handling.
        tap(lv.getAdapter().getView(row, null, lv));
        // The packet screen can start after the tap returns, so this waits up to 5000 ms for a
        // started intent before next reads it.
        Screen.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(chat).peekNextStartedActivity() != null;
            }
        }, 5000);
        return next(chat);
    }

    /** 群组 → 创建群组: names the group, picks personal or enterprise and the first friend as its member. */
    private void createGroup(String name, int kind) throws Exception {
        Activity home = groupHome();
        tap(home.findViewById(R.id.Rlayout_newgroup));
        final Activity create = next(home);
        ((EditText) create.findViewById(R.id.edt_groupname)).setText(name);
        ((RadioButton) create.findViewById(kind)).setChecked(true);
        tap(create.findViewById(R.id.tv_create));
        Activity pick = next(create);
        // Ticks the first row of the pick list; createGroup therefore needs at least one friend,
        // which each of its callers sets up with befriend.
        clickRow((ListView) pick.findViewById(R.id.lv_friend), 0);
        tap(pick.findViewById(R.id.tv_right));
        // Hands the pick screen's result data back to the create screen with RESULT_OK, which the
        // create screen needs to go on and create the group.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        Screen.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return create.isFinishing();
            }
        }, 5000);
        // The success toast is read only after the create screen has finished, so it belongs to
        // this group.
        assertEquals("群创建成功", ShadowToast.getTextOfLatestToast());
    }

    private static void clickRow(ListView list, int position) {
        // Passes a freshly built row view and uses the position as the row id as well.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void seeFriendsStealTheirEggsAndChatWithOne() throws Exception {
        // befriend leaves the first account logged in, so it is the first account that opens the
        // friends list.
        befriend("13800000002");

        Activity home = groupHome();
        clickRow((ListView) home.findViewById(R.id.lv_homegroup), 0);
        final Activity friends = next(home);
        final ListView list = (ListView) friends.findViewById(R.id.lv_friend);
        int row = friendRow(list, "小红");
        // The layout_nd area of a friend's row takes that friend's eggs; the expected 18 and the
        // toast of 2 eggs both come from the backend's member data.
        tap(list.getAdapter().getView(row, null, list).findViewById(R.id.layout_nd));
        showsText(friends, "#tv_nds \"18\"");
        assertEquals("成功偷到2个鸟蛋", ShadowToast.getTextOfLatestToast());
        clickRow(list, row);
        Activity chat = next(friends);
        ((EditText) chat.findViewById(R.id.et_chat_input)).setText("你好");
        tap(chat.findViewById(R.id.btn_chat_send));
        showsText(chat, "#tv_chat_content \"你好\"");
        String shown = Screen.describe(chat);
        assertTrue(shown, shown.contains("#tvtitle \"小红\"") && shown.contains("#tv_chat_content \"你好\""));
        assertTrue(shown, shown.contains("#tv_chat_name \"小明\""));
        // Switching to the receiver and reading the conversation with the sender shows exactly the
        // one message sent.
        loginAs("13800000002");
        assertEquals(1, EMClient.getInstance().chatManager().getConversation("13800000001").getAllMessages().size());
    }

    @Test
    public void askToAddAFriendAndAcceptOrRefuse() throws Exception {
        final InviteMessgeDao dao = new InviteMessgeDao(RuntimeEnvironment.getApplication());
        // Both other accounts send a request to the first account through the add-friend screen,
        // and each screen finishes once its request is sent.
        for (String from : new String[]{"13800000003", "13800000002"}) {
            loginAs(from);
            Activity home = groupHome();
            clickRow((ListView) home.findViewById(R.id.lv_homegroup), 0);
            Activity friends = next(home);
            tap(friends.findViewById(R.id.lay_rigth));
            Activity add = next(friends);
            ((EditText) add.findViewById(R.id.edit_username)).setText("13800000001");
            tap(add.findViewById(R.id.btn_add_contact));
            final Activity adding = add;
            Screen.idleUntil(new Callable<Boolean>() {
                public Boolean call() {
                    return adding.isFinishing();
                }
            }, 5000);
            assertEquals("发送请求成功，等待对方验证", ShadowToast.getTextOfLatestToast());
        }
        loginAs("13800000001");
        // The invite records reach the local DAO after the first account logs in, so this waits up
        // to 5000 ms for exactly two of them.
        Screen.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return dao.getMessagesList().size() == 2;
            }
        }, 5000);
        Activity home = groupHome();
        clickRow((ListView) home.findViewById(R.id.lv_homegroup), 1);
        Activity inform = next(home);
        shadowOf(inform.getMainLooper()).idle();
        String shown = Screen.describe(inform);
        assertTrue(shown, shown.contains("\"阿强\"") && shown.contains("\"小红\"") && shown.contains("请求加你为好友"));
        RecyclerView rv = (RecyclerView) inform.findViewById(R.id.rv_inform);
        // One request is accepted and the other refused, and afterwards only the accepted sender
        // appears among the server contacts.
        answer(rv, "阿强", R.id.tv_yes);
        showsText(inform, "已同意");
        answer(rv, "小红", R.id.tv_no);
        showsText(inform, "已拒绝");
        assertEquals(Arrays.asList("13800000003"), EMClient.getInstance().contactManager().getAllContactsFromServer());
    }

    @Test
    public void createAGroupWithMembersAndChatInIt() throws Exception {
        befriend("13800000002");

        // Creates a personal group with the first friend as its member, then checks that it
        // appears under the personal group list.
        createGroup("礼物群", R.id.rdt_individual);

        Activity home = groupHome();
        clickRow((ListView) home.findViewById(R.id.lv_homegroup), 2);
        Activity groups = next(home);
        ListView lv = (ListView) groups.findViewById(R.id.lv_persongroup);
        waitForRows(lv);
        assertTrue(Screen.describe(groups).contains("#tv_group_name \"礼物群\""));
        // The invited member sees the invitation in notifications and accepts it; settle(300)
        // gives the join reply time to arrive.
        loginAs("13800000002");
        home = groupHome();
        clickRow((ListView) home.findViewById(R.id.lv_homegroup), 1);
        Activity inform = next(home);
        assertTrue(Screen.describe(inform).contains("邀请你加入群：礼物群"));
        answer((RecyclerView) inform.findViewById(R.id.rv_inform), "礼物群", R.id.tv_yes);
        settle(300);

        loginAs("13800000001");
        // lv still belongs to the group list opened while the first account was logged in, and is
        // reused after switching back to it.
        clickRow(lv, 0);
        Activity chat = next(groups);
        ((EditText) chat.findViewById(R.id.et_chat_input)).setText("大家好");
        tap(chat.findViewById(R.id.btn_chat_send));
        shadowOf(chat.getMainLooper()).idle();
        assertTrue(Screen.describe(chat).contains("#tv_chat_content \"大家好\""));
        loginAs("13800000002");
        // The second member's first joined group on the server must be the one just created, with
        // one message in its conversation.
        EMGroup group = EMClient.getInstance().groupManager().getJoinedGroupsFromServer().get(0);
        assertEquals("礼物群", group.getGroupName());
        assertEquals(1, EMClient.getInstance().chatManager().getConversation(group.getGroupId()).getAllMessages().size());
    }

    @Test
    public void createAnEnterpriseGroupWithAMemberAndChatInIt() throws Exception {
        befriend("13800000002");
        createGroup("公司群", R.id.rdt_enterprise);

        // an enterprise group shows under 企业群组, not under 个人群组
        Activity home = groupHome();
        clickRow((ListView) home.findViewById(R.id.lv_homegroup), 2);
        Activity personal = next(home);
        shadowOf(personal.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        showsText(personal, "#tv_empty \"暂无群组\"");
        // Clicks the same home screen again; the earlier click already consumed its start, so next
        // returns the enterprise list.
        clickRow((ListView) home.findViewById(R.id.lv_homegroup), 3);
        Activity groups = next(home);
        ListView lv = (ListView) groups.findViewById(R.id.lv_persongroup);
        waitForRows(lv);
        assertTrue(Screen.describe(groups).contains("#tv_group_name \"公司群\""));

        clickRow(lv, 0);
        Activity chat = next(groups);
        ((EditText) chat.findViewById(R.id.et_chat_input)).setText("开会了");
        tap(chat.findViewById(R.id.btn_chat_send));
        shadowOf(chat.getMainLooper()).idle();
        assertTrue(Screen.describe(chat).contains("#tv_chat_content \"开会了\""));
        // The chat screen's userId extra holds the group id, which is how the created group is
        // looked up.
        EMGroup group = EMClient.getInstance().groupManager().getGroup(chat.getIntent().getStringExtra("userId"));
        assertEquals("公司群", group.getGroupName());
        assertEquals(1, EMClient.getInstance().chatManager().getConversation(group.getGroupId()).getAllMessages().size());
    }

    @Test
    public void openCustomerServiceAndChat() throws Exception {
        loginAs("13800000001");
        // Builds its own MainActivity and discards the splash start, because this test goes
        // through the me tab instead of groupHome.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).getNextStartedActivity();
        tap(main.findViewById(R.id.tv_tab_me));
        shadowOf(main.getMainLooper()).idle();
        tap(main.findViewById(R.id.RL_service_center));
        final Activity service = next(main);
        // the entries take the service numbers from the backend's reply
        final Field numbers = service.getClass().getDeclaredField("list");
        numbers.setAccessible(true);
        Screen.idleUntil(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return numbers.get(service) != null;
            }
        }, 5000);
        // The second entry opens a chat whose title must be kefu02.
        tap(service.findViewById(R.id.tv_service2));
        Activity chat = next(service);
        ((EditText) chat.findViewById(R.id.et_chat_input)).setText("礼物什么时候到？");
        tap(chat.findViewById(R.id.btn_chat_send));
        shadowOf(chat.getMainLooper()).idle();
        String shown = Screen.describe(chat);
        assertTrue(shown, shown.contains("#tvtitle \"kefu02\"") && shown.contains("礼物什么时候到？"));
    }

    @Test
    public void massSendABoughtGiftToChosenFriends() throws Exception {
        befriend("13800000002");
        befriend("13800000003");
        Activity home = groupHome();
        tap(home.findViewById(R.id.Rlayout_qf));
        Activity qf = next(home);
        tap(qf.findViewById(R.id.tv_selectfriend));
        Activity select = next(qf);
        ListView friends = (ListView) select.findViewById(R.id.lv_friend);
        clickRow(friends, 0);
        clickRow(friends, 1);
        tap(select.findViewById(R.id.tv_right));
        // The chosen friends reach the mass-send screen with result code 888, handed over by hand.
        shadowOf(qf).receiveResult(shadowOf(qf).getNextStartedActivityForResult().intent, 888, shadowOf(select).getResultIntent());

        ((Spinner) qf.findViewById(R.id.sp_giftgenre)).setSelection(1);
        shadowOf(qf.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        final Activity gifts = next(qf);
        final GridView grid = (GridView) gifts.findViewById(R.id.gv_gift);
        Screen.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getAdapter() != null;
            }
        }, 5000);
        grid.performItemClick(null, 0, 0);
        ((EditText) gifts.findViewById(R.id.edt_quantity)).setText("2");
        tap(gifts.findViewById(R.id.btn_givergift));
        // The gift pick goes back with result code 100; the screen then shows the gift name, a
        // quantity of 2 and a chosen friend.
        shadowOf(qf).receiveResult(shadowOf(qf).getNextStartedActivityForResult().intent, 100, shadowOf(gifts).getResultIntent());
        String shown = Screen.describe(qf);
        assertTrue(shown, shown.contains("礼物名称：玫瑰花束") && shown.contains("礼物数量：2个") && shown.contains("\"小红\""));

        tap(qf.findViewById(R.id.btn_qf));
        final Activity sending = qf;
        Screen.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return sending.isFinishing();
            }
        }, 5000);
        assertEquals("礼物群发成功", ShadowToast.getTextOfLatestToast());
        int received = 0;
        // Counts the backend's packs of that gift sent from member 1; two friends with a quantity
        // of 2 must give exactly two packs.
        for (GiftBox.Pack p : backend.giftBox.packs) {
            if ("玫瑰花束".equals(p.giftName) && p.fromId == 1) {
                received++;
            }
        }
        assertEquals(2, received);
    }

    @Test
    public void aFriendRequestNeedsAMobileThatIsNotYourOwnNorAFriends() throws Exception {
        befriend("13800000002");
        Activity home = groupHome();
        clickRow((ListView) home.findViewById(R.id.lv_homegroup), 0);
        Activity friends = next(home);
        tap(friends.findViewById(R.id.lay_rigth));
        Activity add = next(friends);
        EditText mobile = (EditText) add.findViewById(R.id.edit_username);
        // Each case pairs a typed mobile with the dialog message expected: an empty field, the
        // logged-in account's own mobile, and a mobile that is already a friend.
        String[][] cases = {{"", "请输入手机号"}, {"13800000001", "不能添加自己"}, {"13800000002", "此用户已是你的好友"}};
        for (String[] c : cases) {
            mobile.setText(c[0]);
            tap(add.findViewById(R.id.btn_add_contact));
            assertEquals(c[1], ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_message)).getText().toString());
            // Dismissing each dialog keeps the next getLatestDialog call from returning a stale
            // one.
            ShadowDialog.getLatestDialog().dismiss();
        }
        // None of the three refused inputs may close the add screen.
        assertTrue(!add.isFinishing());
    }

    @Test
    public void aGroupNeedsAName() throws Exception {
        loginAs("13800000001");
        Activity home = groupHome();
        tap(home.findViewById(R.id.Rlayout_newgroup));
        Activity create = next(home);
        // Tapping create with no name must show the empty-name dialog and start nothing; only
        // after a name is typed is the contact pick screen started.
        tap(create.findViewById(R.id.tv_create));
        assertEquals("群组名称不能为空", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_message)).getText().toString());
        ((EditText) create.findViewById(R.id.edt_groupname)).setText("礼物群");
        tap(create.findViewById(R.id.tv_create));
        assertEquals(GroupPickContactsActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
    }

    /** The phone book: 小红 (a friend), 阿强 (a member) and 老王 (no member). */
    public static class PhoneBook extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the uri, selection and order and always returns the same three rows; the caller
         * must ask for exactly two columns, name then number, or MatrixCursor.addRow throws
         * IllegalArgumentException.
         */
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            // The numbers are written with spaces and dashes, so they only match backend members
            // if the app strips those characters before comparing.
            cursor.addRow(new Object[]{"小红", "138 0000 0002"});
            cursor.addRow(new Object[]{"阿强", "138-0000-0003"});
            cursor.addRow(new Object[]{"老王", "13900000009"});
            return cursor;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void addPhoneContactsAsFriendsOrInviteThem() throws Exception {
        // Registers the provider under the contacts authority, so the phone-contacts screen reads
        // these three rows.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        befriend("13800000002");
        Activity home = groupHome();
        clickRow((ListView) home.findViewById(R.id.lv_homegroup), 0);
        Activity friends = next(home);
        tap(friends.findViewById(R.id.lay_rigth));
        Activity add = next(friends);
        tap(add.findViewById(R.id.tv_phone_contacts));
        Activity contacts = next(add);
        ListView list = (ListView) contacts.findViewById(R.id.lv_phonecontacts);
        waitForRows(list);
        String shown = Screen.describe(contacts);
        assertTrue(shown, shown.contains("礼物飞:阿强") && shown.contains("礼物飞:小红") && shown.contains("老王"));
        // a request the chat server refuses (no one signed in) is not kept as sent
        EMClient.getInstance().logout(true);
        tap(list.getChildAt(0).findViewById(R.id.tv_state));
        Screen.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "添加好友失败".equals(ShadowToast.getTextOfLatestToast());
            }
        }, 5000);
        assertEquals("添加好友失败", ShadowToast.getTextOfLatestToast());
        ((android.widget.BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        settle(50);
        assertEquals("添加", ((TextView) list.getChildAt(0).findViewById(R.id.tv_state)).getText().toString());
        loginAs("13800000001");
        tap(list.getChildAt(0).findViewById(R.id.tv_state));
        showsText(contacts, "已发送");
        // Row 2 is the number with no member; the last item of its share dialog must start an SMS
        // to that number and mark the row 已邀请.
        tap(list.getChildAt(2).findViewById(R.id.tv_state));
        ShadowAlertDialog share = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        share.clickOnItem(share.getItems().length - 1);
        assertEquals("smsto:13900000009", shadowOf(contacts).getNextStartedActivity().getData().toString());
        showsText(contacts, "已邀请");

        final InviteMessgeDao dao = new InviteMessgeDao(RuntimeEnvironment.getApplication());
        // The third account must then find exactly one invite, sent by the first account.
        loginAs("13800000003");
        Screen.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return dao.getMessagesList().size() == 1;
            }
        }, 5000);
        assertEquals("13800000001", dao.getMessagesList().get(0).getFrom());
    }

    @Test
    public void sendAGiftPacketInAChatClaimItAndSeeWhoClaimedIt() throws Exception {
        befriend("13800000002");
        Activity chat = chatWith("小红");
        // Genre 1 is a bought gift; a quantity of 1 means the first claimer takes the whole
        // packet.
        sendPacket(chat, 1, "1", "新年快乐");
        showsText(chat, "#tv_money_greeting \"新年快乐\"");
        Activity untreated = openPacket(chat);
        assertTrue(Screen.describe(untreated), Screen.describe(untreated).contains("#tv_nick \"小明\"") && Screen.describe(untreated).contains("#tv_wish \"新年快乐\""));

        // The receiver opens the same packet from the other side, which claims it; the record
        // screen then shows 1 of 1 claimed and who took what.
        loginAs("13800000002");
        chat = chatWith("小明");
        Activity record = openPacket(chat);
        String shown = Screen.describe(record);
        assertTrue(shown, shown.contains("#tv_nick \"小明的礼物包\"") && shown.contains("#tv_giftquantity \"已领取1/1个\"")
                && shown.contains("#tv_redpacketrecord_name \"小红\"") && shown.contains("#tv_redpacketrecord_gift \"玫瑰花束\""));
        showsText(chat, "#ease_tv_money_msg \"你领取了小明的红包\"");
        // The newest pack on the backend must be the claim: member 2 receives one gift sent by
        // member 1.
        GiftBox.Pack got = backend.giftBox.packs.get(backend.giftBox.packs.size() - 1);
        assertTrue(got.memberId == 2 && got.fromId == 1 && "玫瑰花束".equals(got.giftName) && got.quantity == 1);
        // None of these three request paths may appear in the backend's cleartext record during
        // this flow.
        assertFalse(backend.cleartext.contains("/app/web/massGift/addMassGift.do"));
        assertFalse(backend.cleartext.contains("/app/web/getFriendsImage.do"));
        assertFalse(backend.cleartext.contains("/lwf/service/birdegg/checkRequest.do"));

        loginAs("13800000001");
        // Back on the sender's side, the chat must show the notice that the friend claimed the
        // packet.
        showsText(chatWith("小红"), "#ease_tv_money_msg \"小红领取了你的红包\"");
    }

    @Test
    public void aGroupPacketNeedsAGiftAndGoesToItsFirstClaimers() throws Exception {
        loginAs("13800000001");
        // Creates the three-member group through the chat client directly, skipping the
        // create-group screens; chatType 2 opens the chat screen as a group chat.
        final EMGroup group = EMClient.getInstance().groupManager().createGroup("礼物包群", "", new String[]{"13800000002", "13800000003"}, "", new EMGroupManager.EMGroupOptions());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", group.getGroupId()).putExtra("chatType", 2);
        Activity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        tap(chat.findViewById(R.id.btn_chat_giftpacket));
        FragmentActivity packet = (FragmentActivity) next(chat);
        showsText(packet, "#tv_grouppersonsum \"本群共有3人\"");
        // Posting with no gift chosen must show a dialog fragment tagged GrabGiftPacket carrying
        // the choose-a-gift message.
        tap(packet.findViewById(R.id.btn_postredpacket));
        shadowOf(packet.getMainLooper()).idle();
        DialogFragment refused = (DialogFragment) packet.getSupportFragmentManager().findFragmentByTag("GrabGiftPacket");
        assertEquals("请选择礼物放入礼物包", ((TextView) refused.getDialog().findViewById(R.id.tv_dialog_message)).getText().toString());
        // Consumes the pending for-result start of the refused packet, so sendPacket reads the
        // request of the new one.
        shadowOf(chat).getNextStartedActivityForResult();

        // Genre 2 is a virtual gift; an empty wish makes the chat show the default greeting
        // instead.
        sendPacket(chat, 2, "1", "");
        showsText(chat, "#tv_money_greeting \"吃我一记小礼飞包\"");
        for (String mobile : new String[]{"13800000002", "13800000003"}) {
            loginAs(mobile);
            chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
            Activity record = openPacket(chat);
            showsText(record, "#tv_giftquantity \"已领取1/1个\"");
            // The packet holds one gift, so the second member, who claims first, gets it, and only
            // the third member sees that it is all taken.
            assertEquals(mobile.endsWith("3"), Screen.describe(record).contains("#tv_nogift \"礼物已被领完\""));
            // the chat stand-in keeps groups for the whole run
            EMClient.getInstance().groupManager().leaveGroup(group.getGroupId());
        }
        // The newest backend gift must run from member 1 to member 2 with vId 3, and member 1's
        // love count must end at 23.
        Circles.Gift got = backend.circles.gifts.get(backend.circles.gifts.size() - 1);
        // a 玫瑰 held by none: love hearts paid its price
        assertTrue(got.from == 1 && got.to == 2 && got.vId == 3 && backend.members.byId("1").love == 23);
    }

    @Test
    public void massSendAVirtualGiftToChosenFriends() throws Exception {
        befriend("13800000002");
        befriend("13800000003");
        Activity home = groupHome();
        tap(home.findViewById(R.id.Rlayout_qf));
        Activity qf = next(home);
        // The first round picks two friends and the second round one: a virtual gift of quantity 1
        // cannot go to two friends, but it can go to one.
        for (int friends : new int[]{2, 1}) {
            tap(qf.findViewById(R.id.tv_selectfriend));
            Activity select = next(qf);
            for (int row = 0; row < friends; row++) {
                clickRow((ListView) select.findViewById(R.id.lv_friend), row);
            }
            tap(select.findViewById(R.id.tv_right));
            shadowOf(qf).receiveResult(shadowOf(qf).getNextStartedActivityForResult().intent, 888, shadowOf(select).getResultIntent());
            if (friends == 2) {
                ((Spinner) qf.findViewById(R.id.sp_giftgenre)).setSelection(2);
                shadowOf(qf.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                Activity gifts = next(qf);
                showsText(gifts, "#tv_giftName \"蛋糕\"");
                ((GridView) gifts.findViewById(R.id.gv_gift)).performItemClick(null, 0, 0);
                // A quantity of 2 is refused with the not-enough-gifts dialog, and then 1 is
                // accepted, so the result handed back carries a quantity of 1.
                for (String quantity : new String[]{"2", "1"}) {
                    ((EditText) gifts.findViewById(R.id.edt_quantity)).setText(quantity);
                    tap(gifts.findViewById(R.id.btn_givergift));
                }
                assertEquals("礼物数量不够，请先购买", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_message)).getText().toString());
                shadowOf(qf).receiveResult(shadowOf(qf).getNextStartedActivityForResult().intent, 9999, shadowOf(gifts).getResultIntent());
                assertTrue(Screen.describe(qf).contains("礼物名称：蛋糕") && Screen.describe(qf).contains("礼物数量：1个"));
                tap(qf.findViewById(R.id.btn_qf));
                // Sending 1 gift to 2 chosen friends must be refused with the count-mismatch
                // dialog and leave the screen open for the second round.
                assertEquals("礼物数量与选择的好友数不一致无法群发", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_message)).getText().toString());
            }
        }
        tap(qf.findViewById(R.id.btn_qf));
        final Activity sending = qf;
        Screen.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return sending.isFinishing();
            }
        }, 5000);
        assertEquals("礼物群发成功", ShadowToast.getTextOfLatestToast());
        Circles.Gift got = backend.circles.gifts.get(backend.circles.gifts.size() - 1);
        // Whichever friend is on the chosen row gets the gift, so either member 2 or member 3
        // passes.
        assertTrue(got.from == 1 && (got.to == 2 || got.to == 3) && got.vId == 4);
    }

    @Test
    public void searchGroupFindsAGroupByItsNumber() throws Exception {
        loginAs("13800000003");
        EMGroupManager.EMGroupOptions open = new EMGroupManager.EMGroupOptions();
        // A public, openly joinable group owned by the third account with no members besides the
        // owner, which the search must report as one member.
        open.style = EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;
        String id = EMClient.getInstance().groupManager().createGroup("登山群", "", new String[0], "", open).getGroupId();
        loginAs("13800000001");
        Activity home = groupHome();
        tap(home.findViewById(R.id.Rlayout_search));
        Activity search = next(home);
        EditText number = (EditText) search.findViewById(R.id.edit_group_id);
        // A number that matches no group must bring the not-found toast before the real group id
        // is tried.
        number.setText("99999");
        tap(search.findViewById(R.id.btn_search_group));
        Screen.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "没有找到该群".equals(ShadowToast.getTextOfLatestToast());
            }
        }, 5000);
        assertEquals("没有找到该群", ShadowToast.getTextOfLatestToast());
        number.setText(id);
        tap(search.findViewById(R.id.btn_search_group));
        showsText(search, "#tv_group_name \"登山群\"");
        assertTrue(Screen.describe(search).contains("群主：13800000003    成员：1人"));
    }

    @Test
    public void aStrangersPageShowsTheirPostsAndAsksToBeFriends() throws Exception {
        loginAs("13800000001");
        Activity home = groupHome();
        clickRow((ListView) home.findViewById(R.id.lv_homegroup), 0);
        Activity friends = next(home);
        tap(friends.findViewById(R.id.lay_rigth));
        Activity add = next(friends);
        ((EditText) add.findViewById(R.id.edit_username)).setText("13800000002");
        // Opens the page of the typed mobile without sending a request; the stranger's post must
        // show on it.
        tap(add.findViewById(R.id.tv_stranger_page));
        Activity stranger = next(add);
        showsText(stranger, "今天收到一束花，开心");
        tap(stranger.findViewById(R.id.btnSubmit));
        // the request goes out from a worker thread: let it reach the chat server before logging out
        settle(300);

        final InviteMessgeDao dao = new InviteMessgeDao(RuntimeEnvironment.getApplication());
        // The second account must then find exactly one invite and see the requester's name in its
        // notifications.
        loginAs("13800000002");
        Screen.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return dao.getMessagesList().size() == 1;
            }
        }, 5000);
        home = groupHome();
        clickRow((ListView) home.findViewById(R.id.lv_homegroup), 1);
        Activity inform = next(home);
        showsText(inform, "请求加你为好友");
        assertTrue(Screen.describe(inform).contains("\"小明\""));
    }

    /** A member who has a friend still sees 加为好友 on a stranger's page. */
    @Test
    public void theAddFriendButtonShowsOnAStrangersPage() throws Exception {
        // Making the third account a friend checks that having any friend does not hide the button
        // on the page of a member who is not one.
        befriend("13800000003");
        Activity home = groupHome();
        clickRow((ListView) home.findViewById(R.id.lv_homegroup), 0);
        Activity friends = next(home);
        tap(friends.findViewById(R.id.lay_rigth));
        Activity add = next(friends);
        ((EditText) add.findViewById(R.id.edit_username)).setText("13800000002");
        tap(add.findViewById(R.id.tv_stranger_page));
        Activity stranger = next(add);
        showsText(stranger, "今天收到一束花，开心");
        // the friend list is read from the chat server on a worker thread
        final View add2 = stranger.findViewById(R.id.btnSubmit);
        // Waits up to 3000 ms for the button to become visible, since it is shown only after the
        // friend list has been read.
        Screen.idleUntil(() -> add2.getVisibility() == View.VISIBLE, 3000);
        assertEquals(View.VISIBLE, stranger.findViewById(R.id.btnSubmit).getVisibility());
    }
}
