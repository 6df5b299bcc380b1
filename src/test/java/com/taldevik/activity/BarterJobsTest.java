/*
 * Exercises the barter (换物) screens under Robolectric against a fresh test backend: browsing and
 * filtering posts, publishing with pictures from the gallery or the camera, asking for an
 * exchange, reading and answering exchange requests, certifying a company, and editing or deleting
 * one's own post. Sessions are written straight into shared preferences by login, the hub is
 * reached from the main activity's 换物 entry, and views are found mostly by the text they show.
 * Each started screen is built from its intent by next, and the results a finished screen would
 * hand back are delivered by hand with receiveResult.
 */
package com.taldevik.activity;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.taldevik.Screen;
import com.taldevik.bean.UserBean;
import com.taldevik.giftfly.MainActivity;
import com.taldevik.giftfly.R;
import com.taldevik.hxchat.DemoHelper;
import com.taldevik.hxchat.db.DemoDBManager;
import com.taldevik.hxchat.db.InviteMessgeDao;
import com.taldevik.server.Backend;
import com.taldevik.utils.Constant;
import com.taldevik.utils.FileUtil;
import com.taldevik.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs on a tall screen so that ListViews lay out more rows as children; row and the loops over
 * getChildCount see only rows that have been laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BarterJobsTest {

    /**
     * Restarted before each test; the tests read seeded members from it and compare them with what
     * the screens show.
     */
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = Screen.startBackend();
    }

    /** Logs member id in, the way the login screen leaves the session. */
    private void login(String id) {
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("MEMBERID", id);
        // Serializes the whole backend member into the LOGIN object, so every field it shares with
        // UserBean is filled, not just id, name and mobile.
        prefs.saveUser(new Gson().fromJson("{\"LOGIN\":" + new Gson().toJson(backend.members.byId(id)) + "}", UserBean.class));
        prefs.putInt(Constant.LOGIN_STATE, 1);
    }

    /** Logs the chat client in as the member with this mobile too, as the login screen does. */
    private void chatLogin(String mobile) throws Exception {
        // Signs the previous chat user out and closes the chat database before the user name
        // switches to this mobile.
        DemoHelper.getInstance().logout(true, null);
        DemoDBManager.getInstance().closeDB();
        DemoHelper.getInstance().setCurrentUserName(mobile);
        // The callback ignores the outcome; instead, the test waits below for the contact sync.
        EMClient.getInstance().login(mobile, "123456", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        // Sets the app session to the same member, so the barter screens and the chat agree on who
        // is logged in.
        login(String.valueOf(backend.members.byMobile(mobile).id));
        // Waits up to 5 seconds for the helper to report its contacts synced; the result is not
        // checked.
        Screen.idleUntil(() -> DemoHelper.getInstance().isContactsSyncedWithServer(), 5000);
    }

    /** The barter hub, opened from the home tab's 换物 entry. */
    private Activity hub() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Discards whatever the main activity started while launching, so the next intent read is
        // the one from the 换物 tap.
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.tv_change).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    private static void waitFor(Activity activity, String text) throws Exception {
        // The message argument is evaluated before the wait, so a failure shows the screen as it
        // was when waiting began, not as it was at the deadline.
        assertTrue(Screen.describe(activity), Screen.idleUntil(() -> Screen.describe(activity).contains(text), 5000));
    }

    /** Builds the screen the activity started last. */
    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** The first view under root showing exactly text, or null. */
    private static View find(View root, String text) {
        // Matches the whole text exactly, so a title inside longer text is missed; Buttons count
        // too, since they are TextViews.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        // Searches depth first in child order, and the first match in that order wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void tap(View root, String text) {
        // Throws NullPointerException when no view shows the text.
        find(root, text).performClick();
    }

    /** Member 1 asks to exchange his 旧吉他换滑板 for member 2's 三体 from the hub's list. */
    private Activity askForBooks() throws Exception {
        return askForBooks("1", "旧吉他换滑板");
    }

    /** Member id asks to exchange his personal post mine for member 2's 三体 from the hub's list. */
    private Activity askForBooks(String id, String mine) throws Exception {
        login(id);
        Activity hub = hub();
        waitFor(hub, "九成新《三体》全套换耳机");
        // Taps 我要换 in every laid-out row that shows the title of member 2's post.
        android.widget.ListView rows = (android.widget.ListView) hub.findViewById(R.id.lv_bartering);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (find(rows.getChildAt(i), "九成新《三体》全套换耳机") != null) {
                tap(rows.getChildAt(i), "我要换");
            }
        }
        Activity choose = next(hub);
        waitFor(choose, mine);
        ((ViewGroup) choose.findViewById(R.id.lv_abouttochange)).getChildAt(0).performClick();
        // Peeking leaves the intent queued for next to consume.
        assertTrue(Screen.idleUntil(() -> shadowOf(choose).peekNextStartedActivity() != null, 5000));
        return next(choose);
    }

    /** A member's user center (hub menu 我的约换), personal tab, showing his post title. */
    private Activity userCenter(String id, String title) throws Exception {
        login(id);
        Activity hub = hub();
        // Ly_compile opens a popup window, and RL_me in it opens the user center.
        hub.findViewById(R.id.Ly_compile).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.RL_me).performClick();
        Activity center = next(hub);
        waitFor(center, title);
        return center;
    }

    /** The row of the user center's list showing title. */
    private static View row(Activity center, String title) {
        // Searches only the rows the ListView has laid out, so a title further down returns null.
        android.widget.ListView rows = (android.widget.ListView) center.findViewById(R.id.lv_company);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (find(rows.getChildAt(i), title) != null) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /** Opens the category dialog and taps the category named. */
    private static void pickCategory(Activity activity, String name) throws Exception {
        activity.findViewById(R.id.Ly_classify).performClick();
        // Waits until the dialog fragment tagged Bartering exists and its flow group holds
        // category buttons.
        Screen.idleUntil(() -> activity.getFragmentManager().findFragmentByTag("Bartering") != null
                && ((ViewGroup) ((DialogFragment) activity.getFragmentManager().findFragmentByTag("Bartering"))
                .getView().findViewById(R.id.flowViewGroup)).getChildCount() > 0, 5000);
        ViewGroup flow = (ViewGroup) ((DialogFragment) activity.getFragmentManager().findFragmentByTag("Bartering"))
                .getView().findViewById(R.id.flowViewGroup);
        // Clicks every button whose text equals name, so a duplicated name would be clicked twice.
        for (int i = 0; i < flow.getChildCount(); i++) {
            if (((Button) flow.getChildAt(i)).getText().toString().equals(name)) {
                flow.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void browsePersonalAndCompanyPostsAndFilterByCategory() throws Exception {
        login("1");
        Activity hub = hub();
        waitFor(hub, "九成新《三体》全套换耳机");
        // The hub opens on personal posts; the company post appears only after Ly_Company is
        // tapped at the end.
        assertTrue(Screen.describe(hub).contains("羊毛围巾换手套"));
        assertFalse(Screen.describe(hub).contains("公司库存鼠标换办公用品"));

        pickCategory(hub, "图书");
        // The filter has applied once the non-book post is gone; the book post remains.
        assertTrue(Screen.idleUntil(() -> !Screen.describe(hub).contains("羊毛围巾换手套"), 5000));
        assertTrue(Screen.describe(hub).contains("九成新《三体》全套换耳机"));

        // region: the picker opens on 广东 广州 番禺; 确定 keeps the posts of 番禺区
        hub.findViewById(R.id.Ly_Area).performClick();
        assertTrue(Screen.idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null, 5000));
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(hub, "旧吉他换滑板");
        assertFalse(Screen.describe(hub).contains("羊毛围巾换手套"));
        assertFalse(Screen.describe(hub).contains("闲置蓝牙音箱换书"));

        // time: the wheel opens on 一周内
        hub.findViewById(R.id.Ly_Time).performClick();
        // The time wheel is a fragment tagged BarteringActivity, and its btn_ok confirms the range
        // it opened on.
        assertTrue(Screen.idleUntil(() -> hub.getFragmentManager().findFragmentByTag("BarteringActivity") != null
                && hub.getFragmentManager().findFragmentByTag("BarteringActivity").getView() != null, 5000));
        hub.getFragmentManager().findFragmentByTag("BarteringActivity").getView().findViewById(R.id.btn_ok).performClick();
        waitFor(hub, "闲置蓝牙音箱换书");
        assertFalse(Screen.describe(hub).contains("旧吉他换滑板"));

        hub.findViewById(R.id.Ly_Company).performClick();
        waitFor(hub, "公司库存鼠标换办公用品");
    }

    @Test
    public void publishPostWithPicturesAndPlace() throws Exception {
        login("1");
        // Granted up front so that no permission prompt stands between the taps and the form.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity hub = hub();
        waitFor(hub, "旧吉他换滑板");
        hub.findViewById(R.id.Ly_compile).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.RL_save).performClick();
        // Kept because next consumes the intent; the hub later receives the publish result against
        // it.
        Intent toSave = shadowOf(hub).peekNextStartedActivity();
        Activity save = next(hub);
        waitFor(save, "广州番禺区");
        waitFor(save, "数码");

        ((EditText) save.findViewById(R.id.edit_title)).setText("全新台灯换绿植");
        ((EditText) save.findViewById(R.id.edit_content)).setText("暖光三档");
        ((EditText) save.findViewById(R.id.edit_contacts)).setText("小明");
        ((EditText) save.findViewById(R.id.edit_Phonenumber)).setText("13800000001");
        save.findViewById(R.id.btnSubmit).performClick();
        // The category is still unset, so submit is refused with the incomplete-info toast.
        assertEquals("请填写完整信息", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        tap(save.getWindow().getDecorView(), "数码");
        android.support.v7.widget.RecyclerView pics = (android.support.v7.widget.RecyclerView) save.findViewById(R.id.rv_select_img);
        pics.getChildAt(0).findViewById(R.id.ivImgs).performClick();
        // With an always-true condition and no time, idleUntil just idles the main looper once,
        // which lets the picker dialog fragment attach.
        Screen.idleUntil(() -> true, 0);
        android.support.v4.app.DialogFragment choose = (android.support.v4.app.DialogFragment)
                ((android.support.v4.app.FragmentActivity) save).getSupportFragmentManager().findFragmentByTag("dialog_select_image");
        // tv_option2 starts a picker whose result returns the paths in a select_result list.
        choose.getView().findViewById(R.id.tv_option2).performClick();
        ArrayList<String> chosen = new ArrayList<String>();
        for (String name : new String[]{"lamp.jpg", "lamp-side.jpg"}) {
            File picture = new File(save.getCacheDir(), name);
            // The files are empty; they only need to exist at those paths.
            picture.createNewFile();
            chosen.add(picture.getPath());
        }
        shadowOf(save).receiveResult(shadowOf(save).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", chosen));
        save.findViewById(R.id.btnSubmit).performClick();
        assertTrue(Screen.idleUntil(() -> save.isFinishing(), 5000));
        assertEquals("发布成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // Hands the hub the publish screen's result with code 9090, after which the hub lists the
        // new post.
        shadowOf(hub).receiveResult(toSave, 9090, null);
        waitFor(hub, "全新台灯换绿植");
        assertTrue(Screen.describe(hub).contains("广州番禺区"));
        // Two pictures were chosen, so the new post's grid has two cells.
        assertEquals(2, ((android.widget.GridView) hubRow(hub, "全新台灯换绿植").findViewById(R.id.Gv_img)).getCount());
    }

    @Test
    public void askToExchangeAndSeeTheRequestArrive() throws Exception {
        Activity success = askForBooks();
        // Asking for an exchange ends on the success screen.
        assertEquals(BarteringSuccessActivity.class, success.getClass());

        // member 2 sees the offer on his post (约换我的)
        Activity center = userCenter("2", "九成新《三体》全套换耳机");
        // RL_Aroundinmy lists the offers made on the owner's post, and the asker's post title must
        // appear there.
        row(center, "九成新《三体》全套换耳机").findViewById(R.id.RL_Aroundinmy).performClick();
        waitFor(next(center), "旧吉他换滑板");
    }

    @Test
    public void seeMyExchangeRecord() throws Exception {
        askForBooks();
        // member 1 sees what his post was offered for (我的约换)
        Activity center = userCenter("1", "旧吉他换滑板");
        // RL_Mycovenant lists what the asker's own post was offered for.
        row(center, "旧吉他换滑板").findViewById(R.id.RL_Mycovenant).performClick();
        waitFor(next(center), "九成新《三体》全套换耳机");
    }

    @Test
    public void readAndAnswerExchangeMessages() throws Exception {
        // the chat stand-in keeps its friends for the whole run: start with 小明 and 小红 no friends
        chatLogin("13800000002");
        for (String friend : EMClient.getInstance().contactManager().getAllContactsFromServer()) {
            EMClient.getInstance().contactManager().deleteContact(friend);
        }
        // Member 1's chat login makes the friend request come from him.
        chatLogin("13800000001");
        Activity success = askForBooks();
        // the asker offers the owner his friendship (加对方为好友), to talk the exchange over
        success.findViewById(R.id.btn_AddFriend).performClick();
        assertTrue(Screen.idleUntil(() -> "发送请求成功，等待对方验证".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 5000));
        // 阿强 offers his seeded 闲置蓝牙音箱换书 too
        askForBooks("3", "闲置蓝牙音箱换书");

        chatLogin("13800000002");
        Activity center = userCenter("2", "九成新《三体》全套换耳机");
        // btn_right opens the owner's exchange messages.
        center.findViewById(R.id.btn_right).performClick();
        Activity messages = next(center);
        waitFor(messages, "旧吉他换滑板");
        assertTrue(Screen.describe(messages).contains("小明"));
        assertTrue(Screen.describe(messages).contains("闲置蓝牙音箱换书"));
        // Taps the first 查看 in the view tree; its detail page must show member 3's mobile and
        // address.
        tap(messages.getWindow().getDecorView(), "查看");
        Activity detail = next(messages);
        waitFor(detail, "13800000003");
        assertTrue(Screen.describe(detail).contains("广东省深圳市南山区"));

        // the owner answers in the chat's 通知: the request from the exchange, 同意
        InviteMessgeDao invites = new InviteMessgeDao(RuntimeEnvironment.getApplication());
        // The friend request has to be stored before the notice list can show it.
        assertTrue(Screen.idleUntil(() -> invites.getMessagesList().size() > 0, 5000));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.tv_seniority).performClick();
        Activity home = next(main);
        android.widget.ListView entries = (android.widget.ListView) home.findViewById(R.id.lv_homegroup);
        // Waits for at least two entries, because position 1, the second, is the one that opens
        // the notices screen.
        assertTrue(Screen.idleUntil(() -> entries.getAdapter() != null && entries.getAdapter().getCount() > 1, 5000));
        // performItemClick needs a view, so one is made from the adapter instead of relying on a
        // laid-out row.
        entries.performItemClick(entries.getAdapter().getView(1, null, entries), 1, 1);
        Activity inform = next(home);
        waitFor(inform, "来自以物换物好友请求");
        // rowOf climbs from the requester's name to its whole row, where the yes button is.
        View request = rowOf(find(inform.getWindow().getDecorView(), "小明"));
        // Holding this monitor keeps the answer from storing itself while the main looper is
        // idled; the monitor is released only after the storing thread is seen blocked.
        synchronized (DemoDBManager.getInstance()) {
            // the answer announces the new contact before it stores itself: the screen gets that news first
            request.findViewById(R.id.tv_yes).performClick();
            // Looks for any thread that is BLOCKED with updateMessage on its stack, which shows
            // that the store is waiting on the monitor held here.
            assertTrue(Screen.idleUntil(() -> Thread.getAllStackTraces().entrySet().stream().anyMatch(t -> t.getKey().getState() == Thread.State.BLOCKED
                    && Arrays.toString(t.getValue()).contains("updateMessage")), 5000));
            // Runs what the answer posted to the main thread while the store is still held back;
            // leaving the block then lets the store go on.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        waitFor(inform, "已同意");
        // Afterwards each side lists the other as its only contact.
        assertEquals(Arrays.asList("13800000001"), EMClient.getInstance().contactManager().getAllContactsFromServer());
        chatLogin("13800000001");
        assertEquals(Arrays.asList("13800000002"), EMClient.getInstance().contactManager().getAllContactsFromServer());
    }

    @Test
    public void certifyMyCompanyFromTheUserCenter() throws Exception {
        Activity center = userCenter("2", "九成新《三体》全套换耳机");
        // btn_right2 opens the company certification screen.
        center.findViewById(R.id.btn_right2).performClick();
        Activity approve = next(center);
        approve.findViewById(R.id.iv_zhizhao).performClick();
        // Hands back a file Uri of an empty temp file as the picked licence picture.
        shadowOf(approve).receiveResult(shadowOf(approve).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(File.createTempFile("licence", ".jpg"))));
        approve.findViewById(R.id.btnSubmit).performClick();
        // Submit is refused while the company name is empty.
        assertEquals("请填写完整信息", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) approve.findViewById(R.id.edit_company_name)).setText("小红书店");
        approve.findViewById(R.id.btnSubmit).performClick();
        assertTrue(Screen.idleUntil(() -> approve.isFinishing(), 5000));
        assertEquals("提交成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // her company post's poster page now shows 已认证
        Activity hub = hub();
        waitFor(hub, "九成新《三体》全套换耳机");
        hub.findViewById(R.id.Ly_Company).performClick();
        waitFor(hub, "书店库存绘本换文具");
        // Taps the avatar on the company post's row to open the poster's page.
        hubRow(hub, "书店库存绘本换文具").findViewById(R.id.iv_user).performClick();
        Activity page = next(hub);
        waitFor(page, "小红");
        // The certified badge is drawn from btn_rect_red.
        assertEquals(R.drawable.btn_rect_red, shadowOf(page.findViewById(R.id.certified).getBackground()).getCreatedFromResId());
    }

    /** Opens my post titled title from the user center, returning the details screen. */
    private static Activity openMine(Activity center, String title, Intent[] started) throws Exception {
        android.widget.ListView rows = (android.widget.ListView) center.findViewById(R.id.lv_company);
        View row = row(center, title);
        // Clicks the row at its adapter position, the way a tap on the list does.
        rows.performItemClick(row, rows.getPositionForView(row), 0);
        // Peeked before next consumes it, and handed out through started[0] so the caller can
        // deliver the details screen's result against it.
        started[0] = shadowOf(center).peekNextStartedActivity();
        Activity details = next(center);
        // The title field fills in after loading; matching it confirms that the right post opened.
        assertTrue(Screen.idleUntil(() -> ((EditText) details.findViewById(R.id.edit_title)).getText().toString().equals(title), 5000));
        return details;
    }

    @Test
    public void editAndDeleteMyPost() throws Exception {
        Activity center = userCenter("1", "旧吉他换滑板");
        Intent[] started = new Intent[1];
        Activity details = openMine(center, "旧吉他换滑板", started);
        assertEquals("小明", ((EditText) details.findViewById(R.id.edit_contacts)).getText().toString());
        ((EditText) details.findViewById(R.id.edit_title)).setText("旧吉他换滑板车");
        details.findViewById(R.id.btn_update).performClick();
        assertTrue(Screen.idleUntil(() -> details.isFinishing(), 5000));
        assertEquals("保存成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Delivers the details screen's own result code and intent, after which the center shows
        // the new title.
        shadowOf(center).receiveResult(started[0], shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        waitFor(center, "旧吉他换滑板车");

        Activity again = openMine(center, "旧吉他换滑板车", started);
        again.findViewById(R.id.btn_delete).performClick();
        // Deleting asks for confirmation, and 确定 in the dialog confirms.
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(Screen.idleUntil(() -> again.isFinishing(), 5000));
        shadowOf(center).receiveResult(started[0], shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        // One idle lets the updated list be drawn before it is checked.
        Screen.idleUntil(() -> true, 0);
        assertFalse(Screen.describe(center).contains("旧吉他换滑板车"));
        Activity hub = hub();
        waitFor(hub, "九成新《三体》全套换耳机");
        // The deleted post is gone from the hub too.
        assertFalse(Screen.describe(hub).contains("旧吉他换滑板"));
    }

    /** The row (of a list or a recycler) holding view. */
    private static View rowOf(View view) {
        // Climbs until the parent is a list or a recycler; the view must sit inside one, or the
        // walk reaches the root and fails with a ClassCastException or NullPointerException.
        while (!(view.getParent() instanceof android.widget.AdapterView)
                && !(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The hub's row showing title, in the tab shown. */
    private static View hubRow(Activity hub, String title) {
        // Throws NullPointerException when no view shows the title.
        return rowOf(find(hub.getWindow().getDecorView(), title));
    }

    @Test
    public void openPostPicturesAndRefuseExchangingMyOwn() throws Exception {
        login("1");
        Activity hub = hub();
        waitFor(hub, "九成新《三体》全套换耳机");
        ViewGroup pictures = (ViewGroup) hubRow(hub, "九成新《三体》全套换耳机").findViewById(R.id.Gv_img);
        // Tapping the first picture cell opens the preview, which shows 1/1 for the post's single
        // picture.
        pictures.getChildAt(0).findViewById(R.id.ivImgs).performClick();
        Activity preview = next(hub);
        assertEquals(PreviewImage.class, preview.getClass());
        assertTrue(Screen.describe(preview), Screen.describe(preview).contains("1/1"));

        tap(hubRow(hub, "旧吉他换滑板"), "我要换");
        // Asking to exchange one's own post is refused with a toast, and no screen is started.
        assertEquals("不允许对自己的换物进行此操作", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(hub).getNextStartedActivity());
    }

    @Test
    public void openAPostersPage() throws Exception {
        login("1");
        Activity hub = hub();
        waitFor(hub, "九成新《三体》全套换耳机");
        hubRow(hub, "九成新《三体》全套换耳机").findViewById(R.id.iv_user).performClick();
        Activity page = next(hub);
        waitFor(page, "小红");
        // Ly_ren is hidden for a personal poster and shown for a company poster.
        assertEquals(View.GONE, page.findViewById(R.id.Ly_ren).getVisibility());

        // a company poster's page shows whether the company is certified
        hub.findViewById(R.id.Ly_Company).performClick();
        waitFor(hub, "公司库存鼠标换办公用品");
        hubRow(hub, "公司库存鼠标换办公用品").findViewById(R.id.iv_user).performClick();
        Activity company = next(hub);
        waitFor(company, "阿强");
        assertEquals(View.VISIBLE, company.findViewById(R.id.Ly_ren).getVisibility());
        assertEquals(R.drawable.btn_rect_red, shadowOf(company.findViewById(R.id.certified).getBackground()).getCreatedFromResId());
    }

    /** A photo taken with the camera (which hands back a result intent) goes into the post's pictures. */
    @Test
    public void publishPostWithAPhotoFromTheCamera() throws Exception {
        login("1");
        // The camera path writes to external storage, so storage is marked mounted first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity hub = hub();
        waitFor(hub, "旧吉他换滑板");
        hub.findViewById(R.id.Ly_compile).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.RL_save).performClick();
        Intent toSave = shadowOf(hub).peekNextStartedActivity();
        Activity save = next(hub);
        waitFor(save, "广州番禺区");
        waitFor(save, "数码");
        ((EditText) save.findViewById(R.id.edit_title)).setText("全新台灯换绿植");
        ((EditText) save.findViewById(R.id.edit_content)).setText("暖光三档");
        ((EditText) save.findViewById(R.id.edit_contacts)).setText("小明");
        ((EditText) save.findViewById(R.id.edit_Phonenumber)).setText("13800000001");
        tap(save.getWindow().getDecorView(), "数码");

        android.support.v7.widget.RecyclerView pics = (android.support.v7.widget.RecyclerView) save.findViewById(R.id.rv_select_img);
        pics.getChildAt(0).findViewById(R.id.ivImgs).performClick();
        Screen.idleUntil(() -> true, 0);
        android.support.v4.app.DialogFragment choose = (android.support.v4.app.DialogFragment)
                ((android.support.v4.app.FragmentActivity) save).getSupportFragmentManager().findFragmentByTag("dialog_select_image");
        choose.getView().findViewById(R.id.tv_option1).performClick();
        // The camera is never run; its intent is read here and answered by hand.
        Intent camera = shadowOf(save).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Creates the file the capture Uri points to, named by its last path segment inside
        // FileUtil's directory, as the camera would write it.
        assertTrue(new File(FileUtil.getFileDir(), out.getLastPathSegment()).createNewFile());
        // The result carries no data; the photo exists only at the output path created above.
        shadowOf(save).receiveResult(camera, Activity.RESULT_OK, new Intent());

        save.findViewById(R.id.btnSubmit).performClick();
        assertTrue(Screen.idleUntil(() -> save.isFinishing(), 5000));
        assertEquals("发布成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        shadowOf(hub).receiveResult(toSave, 9090, null);
        waitFor(hub, "全新台灯换绿植");
        // The single photo gives a single grid cell.
        assertEquals(1, ((android.widget.GridView) hubRow(hub, "全新台灯换绿植").findViewById(R.id.Gv_img)).getCount());
    }
}
