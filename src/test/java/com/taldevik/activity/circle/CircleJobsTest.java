/*
 * Drives the circle screens end to end under Robolectric, against a backend that
 * Screen.startBackend starts before each test. A member is logged in by writing shared
 * preferences, and the home screen is built. Each screen the app starts is then built from the
 * intent it fired, so a test can walk from screen to screen the way a user would. The helpers find
 * list rows, grid cells, dialogs and popups by the text they show. Each test asserts both what the
 * screens show and what the backend recorded. Tests that log in to the chat client undo the
 * contacts they create, then let member 2's pending chat events be delivered.
 */
package com.taldevik.activity.circle;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.taldevik.Screen;
import com.taldevik.bean.UserBean;
import com.taldevik.giftfly.MainActivity;
import com.taldevik.giftfly.R;
import com.taldevik.hxchat.DemoHelper;
import com.taldevik.server.Backend;
import com.taldevik.server.Circles;
import com.taldevik.utils.Constant;
import com.taldevik.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test reads and changes the members and circles of the backend that start returned, before
 * and after driving the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest {

    /**
     * Set anew before each test; tests change member fields such as love before building screens,
     * and read posts, comments, reports and dayEggs afterwards.
     */
    private Backend backend;

    @Before
    public void start() throws Exception {
        // Runs before every test method, so no test uses the backend of an earlier one.
        backend = Screen.startBackend();
    }

    /** Logs member id in and taps an entry of the home tab. */
    private Activity fromHome(String id, int entry) throws Exception {
        // The member id, the serialized member and a login state of 1 are all written before
        // MainActivity is built, so it starts as that member.
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("MEMBERID", id);
        // The backend's member object is turned into JSON and wrapped under a "LOGIN" key, so it
        // parses into a UserBean for saveUser.
        prefs.saveUser(new Gson().fromJson("{\"LOGIN\":" + new Gson().toJson(backend.members.byId(id)) + "}", UserBean.class));
        prefs.putInt(Constant.LOGIN_STATE, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Pops any activity MainActivity started during setup, so next() below sees only the
        // activity that the entry click starts.
        shadowOf(main).getNextStartedActivity();
        // The bird-egg entry sits on the "me" tab, so that tab is opened first; every other entry
        // is tapped on the tab shown at start.
        if (entry == R.id.LL_Mybirdegg) {
            main.findViewById(R.id.tv_tab_me).performClick();
        }
        // Polls for up to 2000 ms, because the entry view may only appear after the tab content is
        // laid out.
        Screen.idleUntil(() -> main.findViewById(entry) != null, 2000);
        main.findViewById(entry).performClick();
        return next(main);
    }

    /**
     * Builds the activity named by the latest started intent and passes that intent, so its extras
     * reach the new screen; if nothing was started, the intent is null and this throws.
     */
    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /**
     * Matches a substring of Screen.describe's output, so view ids in that output can be matched
     * as well, as the ranking test does with its id and quoted text.
     */
    private static boolean shows(Activity activity, String text) {
        return Screen.describe(activity).contains(text);
    }

    /** The row of the shown circle feed (or other list) that shows text, waiting for it. */
    private static View row(Activity activity, int listId, String text) throws Exception {
        // Polls for up to 5000 ms and then searches once more. If the row is still missing, the
        // failure message includes the whole screen description.
        Screen.idleUntil(() -> find(activity, listId, text) != null, 5000);
        View row = find(activity, listId, text);
        if (row == null) {
            throw new AssertionError("no row " + text + " in\n" + Screen.describe(activity));
        }
        return row;
    }

    private static View find(Activity activity, int listId, String text) {
        // The search starts at the window's decor view. If a visible fragment holds a view with
        // listId, the search moves to that fragment's view, and the last such fragment wins. A
        // list with the same id inside a hidden fragment is therefore not searched.
        View root = activity.getWindow().getDecorView();
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f.isVisible() && f.getView() != null && f.getView().findViewById(listId) != null) {
                    root = f.getView();
                }
            }
        }
        // Only the list's direct children are checked, that is, the row views currently attached.
        // A row never laid out is not found, and a missing list returns null.
        ViewGroup list = (ViewGroup) root.findViewById(listId);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Depth-first. It is true for any TextView whose text contains the string as a substring, or
     * for any view group with such a descendant.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Assumes the id belongs to a TextView under view; returns its text as a plain string.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Member 1's stranger feed shows the two public posts and hides the friends-only one. A like
     * makes the praise counter read " 1", with its leading space, and records member 1 in post 2's
     * praises.
     */
    @Test
    public void strangersFeedShowsPublicPostsAndALikeCounts() throws Exception {
        Activity circle = fromHome("1", R.id.tv_someone);
        View post = row(circle, R.id.lv_stranger, "周末去爬白云山");
        assertTrue(shows(circle, "今天收到一束花"));
        assertFalse(shows(circle, "只给好友看的小秘密"));

        post.findViewById(R.id.RL_like).performClick();
        // The row is looked up again on every poll rather than reusing post, so a row view that
        // was rebound or replaced after the like reply is still read.
        Screen.idleUntil(() -> text(row(circle, R.id.lv_stranger, "周末去爬白云山"), R.id.tv_praise).equals(" 1"), 5000);
        assertEquals(" 1", text(row(circle, R.id.lv_stranger, "周末去爬白云山"), R.id.tv_praise));
        // Praises are keyed by member id; key 1 is the member logged in by fromHome.
        assertTrue(backend.circles.post(2).praises.containsKey(1));
    }

    /** Opens the feed of a row of the title's popup. */
    private static void pickFeed(Activity circle, int rowId) {
        circle.findViewById(R.id.RL_title).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(rowId).performClick();
        popup.dismiss();
    }

    /**
     * Member 2 accepts member 1's invitation in chat, and member 1 then logs back in, so the two
     * are contacts. After that, the friends feed, member 2's profile feed and the area filter are
     * checked.
     */
    @Test
    public void friendsFeedShowsFriendsPostsAndTheAreaFilterItsPlace() throws Exception {
        EMClient chat = EMClient.getInstance();
        // Logs out any user left over, so every chat login below begins with no current user.
        if (chat.getCurrentUser() != null) {
            chat.logout(true);
        }
        // The order matters: member 2 must be logged in to accept, and member 1 must be logged in
        // last, because the screens act as member 1.
        chat.login("13800000002", "123456", new Callback());
        chat.contactManager().acceptInvitation("13800000001");
        chat.logout(true);
        chat.login("13800000001", "123456", new Callback());
        Activity circle = fromHome("1", R.id.tv_someone);
        row(circle, R.id.lv_stranger, "周末去爬白云山");

        pickFeed(circle, R.id.Ly_friend);
        // The friends feed shows member 2's friends-only and public posts, but not post 2 from the
        // stranger feed.
        row(circle, R.id.lv_friends, "只给好友看的小秘密");
        assertTrue(find(circle, R.id.lv_friends, "今天收到一束花") != null);
        assertNull(find(circle, R.id.lv_friends, "周末去爬白云山"));
        // a friend sees the friends-only post on the poster's profile too
        row(circle, R.id.lv_friends, "只给好友看的小秘密").findViewById(R.id.iv_user).performClick();
        Activity profile = next(circle);
        Screen.idleUntil(() -> shows(profile, "138****0002"), 5000);
        profile.findViewById(R.id.RL_Circle).performClick();
        row(next(profile), R.id.lv_friends, "只给好友看的小秘密");

        // Opens the area filter. Confirming the picker with its positive button applies the
        // preselected place. Post 2 then drops out, while the public post of the same place stays.
        pickFeed(circle, R.id.Ly_Screen);
        Screen.idleUntil(() -> picker() != null, 5000);
        picker().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits until post 2 is gone, since that shows the filtered reply has arrived. The
        // remaining row is then checked.
        Screen.idleUntil(() -> find(circle, R.id.lv_stranger, "周末去爬白云山") == null, 5000);
        row(circle, R.id.lv_stranger, "今天收到一束花");
        assertNull(find(circle, R.id.lv_stranger, "周末去爬白云山"));
        assertNull(find(circle, R.id.lv_stranger, "只给好友看的小秘密"));
        // Cleanup: drops the contact, logs out, and lets member 2's pending events be delivered.
        chat.contactManager().deleteContact("13800000002");
        chat.logout(true);
        deliverPending("13800000002");
    }

    /** The area picker once it shows (not the loading dialog before it). */
    private static AlertDialog picker() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog is a subclass of AlertDialog, so the loading dialog is excluded
        // explicitly. Null is returned until a showing, non-progress dialog is the latest one.
        return dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog) ? dialog : null;
    }

    /** Lets the chat stand-in hand over what waits for a member, so no other test receives it. */
    private static void deliverPending(String mobile) {
        EMClient.getInstance().login(mobile, "123456", new Callback());
        EMClient.getInstance().logout(true);
    }

    /**
     * onError throws AssertionError, so a failed chat call that reports through this callback
     * fails the test; success and progress are ignored.
     */
    private static class Callback implements EMCallBack {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String error) {
            throw new AssertionError(error);
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    }

    @Test
    public void commentOnAPostAndSeeWhoLikedIt() throws Exception {
        // Member 1 likes post 2 first, so the like list checked at the end has one entry.
        Activity circle = fromHome("1", R.id.tv_someone);
        row(circle, R.id.lv_stranger, "周末去爬白云山").findViewById(R.id.RL_like).performClick();
        Screen.idleUntil(() -> backend.circles.post(2).praises.size() == 1, 5000);
        row(circle, R.id.lv_stranger, "周末去爬白云山").findViewById(R.id.RL_Message).performClick();
        Activity dynamic = next(circle);
        EditText edit = (EditText) dynamic.findViewById(R.id.edit_ms);
        // Submits with the input still empty.
        dynamic.findViewById(R.id.btn_sm).performClick();
        // The condition never holds, so this only runs the looper for 300 ms, giving a request
        // from the empty submit time to reach the backend before it is checked.
        Screen.idleUntil(() -> false, 300);
        assertTrue(backend.circles.comments.isEmpty());

        edit.setText("风景真好");
        dynamic.findViewById(R.id.btn_sm).performClick();
        row(dynamic, R.id.lv_dynamic, "风景真好");
        assertEquals("评论 1", ((TextView) dynamic.findViewById(R.id.tv_comment)).getText().toString());
        // The first saved comment belongs to post 2, with the typed text and member id 1.
        Circles.Comment saved = backend.circles.comments.get(0);
        assertEquals(2, saved.fcid);
        assertEquals("风景真好", saved.mes);
        assertEquals(1, saved.memberid);

        // Switches to the like tab; the row for the member who liked post 2 must appear there.
        dynamic.findViewById(R.id.Ly_like).performClick();
        row(dynamic, R.id.lv_friendlike, "小明");
    }

    @Test
    public void giveAVirtualGiftOnAPostWithLoveHearts() throws Exception {
        // Set before any screen is built, so the gift dialog opens showing 10 hearts.
        backend.members.byId("1").love = 10;
        Activity circle = fromHome("1", R.id.tv_someone);
        row(circle, R.id.lv_stranger, "周末去爬白云山").findViewById(R.id.RL_gift).performClick();
        // Waits for the dialog to show the heart count, which means the member's data has loaded.
        DialogFragment dialog = giftDialog(circle, "爱心数量：10");
        tile(dialog.getView(), "玫瑰").performClick();
        dialog.getView().findViewById(R.id.btn_giveGift).performClick();
        Screen.idleUntil(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(" 1", text(row(circle, R.id.lv_stranger, "周末去爬白云山"), R.id.tv_gift));
        // One gift at the default count took 10 - 8 = 2 hearts, and the post's gift sum rose from
        // 0 to 1.
        assertEquals(8, backend.members.byId("1").love);
        assertEquals(1, backend.circles.post(2).sum);

        row(circle, R.id.lv_stranger, "周末去爬白云山").findViewById(R.id.RL_gift).performClick();
        DialogFragment again = giftDialog(circle, "爱心数量：8");
        tile(again.getView(), "蛋糕").performClick();
        // Picks the count row menu_item5. At that count the second gift costs more than the 8
        // hearts left, so it is refused and love stays at 8.
        count(again, R.id.menu_item5);
        again.getView().findViewById(R.id.btn_giveGift).performClick();
        assertEquals("您的爱心不足", ShadowToast.getTextOfLatestToast());
        assertEquals(8, backend.members.byId("1").love);
    }

    /** The gift dialog once it shows text. */
    private static DialogFragment giftDialog(Activity circle, String text) throws Exception {
        // Looks up the dialog by its tag on every poll, because it is added asynchronously. It is
        // ready once its view exists and contains the text.
        Screen.idleUntil(() -> {
            DialogFragment d = (DialogFragment) ((FragmentActivity) circle).getSupportFragmentManager().findFragmentByTag("FriendFuding");
            return d != null && d.getView() != null && contains(d.getView(), text);
        }, 5000);
        return (DialogFragment) ((FragmentActivity) circle).getSupportFragmentManager().findFragmentByTag("FriendFuding");
    }

    /** Picks a count from the count button's popup. */
    private static void count(DialogFragment dialog, int option) {
        // Opens the count popup and clicks the option in the newest popup.
        dialog.getView().findViewById(R.id.btn_givenum).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(option).performClick();
    }

    /** The clickable cell of a grid that shows text. */
    private static View tile(View root, String text) {
        // At the first AdapterView whose subtree holds the text, returns the direct child cell
        // that holds it, so the clickable cell is returned rather than its inner TextView.
        if (root instanceof android.widget.AdapterView && contains(root, text)) {
            ViewGroup grid = (ViewGroup) root;
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (contains(grid.getChildAt(i), text)) {
                    return grid.getChildAt(i);
                }
            }
        }
        // Otherwise recurses into the children in tree order, so a grid nested at any depth is
        // found; returns null when no grid shows the text.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = tile(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void seeWhoGaveGiftsOnMyPost() throws Exception {
        Activity circle = fromHome("2", R.id.tv_someone);
        row(circle, R.id.lv_stranger, "今天收到一束花").findViewById(R.id.RL_gift).performClick();
        // Member 2 opens the gift record of their own post; the giver's row names the gift and a
        // count of 3.
        View gift = row(next(circle), R.id.lv_giftRecord, "小明送了");
        assertEquals("玫瑰", text(gift, R.id.tv_giftname));
        assertEquals("3个", text(gift, R.id.tv_giftnum));
    }

    @Test
    public void publishAPostWithTwoPicturesALabelAndThePlace() throws Exception {
        // Granted up front, so location, camera and storage requests do not stop the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity circle = fromHome("1", R.id.tv_someone);
        row(circle, R.id.lv_stranger, "周末去爬白云山");
        circle.findViewById(R.id.RL_compile).performClick();
        Intent publishing = shadowOf(circle).getNextStartedActivity();
        // Built directly, not through next(), so the publishing intent is kept for the result
        // delivered to the circle screen later.
        FragmentActivity hair = (FragmentActivity) Robolectric.buildActivity(HaircircleActivity.class, publishing).setup().get();
        // Waits for the label grid; the location line then reads the backend's place with a
        // leading space.
        Screen.idleUntil(() -> tile(hair.findViewById(R.id.gvImg), "旅行") != null, 5000);
        assertEquals(" 广州番禺区", ((TextView) hair.findViewById(R.id.tv_location)).getText().toString());
        ((ViewGroup) tile(hair.findViewById(R.id.gvImg), "旅行")).getChildAt(0).performClick();

        RecyclerView pictures = (RecyclerView) hair.findViewById(R.id.rv_select_img);
        // Tapping the first picture slot opens the image source dialog; its tv_option2 starts a
        // picker activity.
        pictures.getChildAt(0).findViewById(R.id.ivImgs).performClick();
        Screen.idleUntil(() -> hair.getSupportFragmentManager().findFragmentByTag("dialog_select_image") != null, 2000);
        hair.getSupportFragmentManager().findFragmentByTag("dialog_select_image").getView().findViewById(R.id.tv_option2).performClick();
        ArrayList<String> chosen = new ArrayList<String>();
        // Two temporary three-byte files stand for the chosen pictures and are passed back under
        // "select_result".
        for (String name : new String[] {"flower", "cake"}) {
            File picture = File.createTempFile(name, ".jpg");
            Files.write(picture.toPath(), new byte[] {1, 2, 3});
            chosen.add(picture.getPath());
        }
        // Answers the picker intent that tv_option2 started, as if the picker had returned
        // RESULT_OK.
        shadowOf(hair).receiveResult(shadowOf(hair).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", chosen));

        ((EditText) hair.findViewById(R.id.edit_content)).setText("第一次发圈");
        hair.findViewById(R.id.btn_publish).performClick();
        Screen.idleUntil(() -> hair.isFinishing(), 5000);
        // Publishing finishes the screen with result code 520; the newest backend post holds the
        // text, place, two pictures and label id 2.
        assertEquals(520, shadowOf(hair).getResultCode());
        Circles.Post post = backend.circles.posts.get(backend.circles.posts.size() - 1);
        assertEquals("第一次发圈", post.content);
        assertEquals("广州番禺区", post.address);
        assertEquals(2, post.pics.size());
        assertEquals(Integer.valueOf(2), post.labels.get(0));

        // Delivering 520 to the circle screen makes it show the new post, with a trailing space
        // after the label and two picture cells.
        shadowOf(circle).receiveResult(publishing, 520, null);
        View mine = row(circle, R.id.lv_stranger, "第一次发圈");
        assertEquals("旅行 ", text(mine, R.id.tv_label));
        assertEquals("广州番禺区", text(mine, R.id.tv_location));
        assertEquals(2, ((ViewGroup) mine.findViewById(R.id.Gv_img)).getChildCount());
        // The save endpoint's path must not appear in the backend's cleartext record.
        assertFalse(backend.cleartext.contains("/service/circle/saveFriendCircle.do"));
    }

    @Test
    public void deleteMyPost() throws Exception {
        // Member 2 sees a delete control only on their own post; on post 2 it is GONE.
        Activity circle = fromHome("2", R.id.tv_someone);
        View mine = row(circle, R.id.lv_stranger, "只给好友看的小秘密");
        assertEquals(View.GONE, row(circle, R.id.lv_stranger, "周末去爬白云山").findViewById(R.id.tv_delete).getVisibility());
        mine.findViewById(R.id.tv_delete).performClick();
        // Confirms in the dialog; the post leaves the feed and post 3 leaves the backend.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Screen.idleUntil(() -> find(circle, R.id.lv_stranger, "只给好友看的小秘密") == null, 5000);
        assertNull(find(circle, R.id.lv_stranger, "只给好友看的小秘密"));
        assertNull(backend.circles.post(3));
    }

    @Test
    public void reportAPostNeedsAReason() throws Exception {
        Activity circle = fromHome("1", R.id.tv_someone);
        row(circle, R.id.lv_stranger, "周末去爬白云山").findViewById(R.id.tv_report).performClick();
        Activity report = next(circle);
        // Choosing rb_else without typing a reason is refused with a toast, and nothing is stored.
        report.findViewById(R.id.rb_else).performClick();
        report.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入举报内容", ShadowToast.getTextOfLatestToast());

        report.findViewById(R.id.rb_junk).performClick();
        report.findViewById(R.id.btnSubmit).performClick();
        Screen.idleUntil(() -> report.isFinishing(), 5000);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.circles.reports.size());
        // The stored report names post 2 as tableid, "3" as mid, and uses the radio button's own
        // text as msg.
        assertEquals("2", backend.circles.reports.get(0).get("tableid"));
        assertEquals("3", backend.circles.reports.get(0).get("mid"));
        assertEquals(((TextView) report.findViewById(R.id.rb_junk)).getText().toString(), backend.circles.reports.get(0).get("msg"));
    }

    @Test
    public void seeAMembersProfileAndPostsStealAnEggAndAskToBeFriendsWithEggs() throws Exception {
        Activity circle = fromHome("1", R.id.tv_someone);
        row(circle, R.id.lv_stranger, "今天收到一束花").findViewById(R.id.iv_user).performClick();
        Activity profile = next(circle);
        Screen.idleUntil(() -> shows(profile, "138****0002"), 5000);
        assertTrue(shows(profile, "小红"));
        assertEquals("20", ((TextView) profile.findViewById(R.id.tv_rotundity)).getText().toString());

        profile.findViewById(R.id.iv_egg).performClick();
        Screen.idleUntil(() -> "成功偷取2个鸟蛋".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // One steal moves 2 eggs: member 1 ends at 52, and member 2's day eggs go from 20 to 18. A
        // second steal on the same day is refused.
        assertEquals(52, backend.members.byId("1").eggnum);
        assertEquals(Integer.valueOf(18), backend.circles.dayEggs.get(2));
        profile.findViewById(R.id.iv_egg).performClick();
        Screen.idleUntil(() -> "当日已偷取过鸟蛋".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(52, backend.members.byId("1").eggnum);

        profile.findViewById(R.id.RL_Circle).performClick();
        Activity posts = next(profile);
        // As a non-friend, member 1 sees only member 2's public post.
        row(posts, R.id.lv_friends, "今天收到一束花");
        assertNull(find(posts, R.id.lv_friends, "周末去爬白云山"));
        assertNull(find(posts, R.id.lv_friends, "只给好友看的小秘密"));

        profile.findViewById(R.id.tv_addFriend).performClick();
        FragmentActivity asking = (FragmentActivity) next(profile);
        // Sending the request before choosing a gift is refused with a toast.
        asking.findViewById(R.id.btn_right2).performClick();
        assertEquals("加好友需要送礼物哟~", ShadowToast.getTextOfLatestToast());
        asking.findViewById(R.id.btn_SendEgg).performClick();
        Screen.idleUntil(() -> asking.getSupportFragmentManager().findFragmentByTag("dialogSendEgg") != null, 2000);
        View eggs = asking.getSupportFragmentManager().findFragmentByTag("dialogSendEgg").getView();
        ((EditText) eggs.findViewById(R.id.edit_dialog_num)).setText("60");
        eggs.findViewById(R.id.tv_dialog_ok).performClick();
        asking.findViewById(R.id.btn_right2).performClick();
        // The 60-egg request, made before any chat login in this test, fails, and member 1 keeps
        // 52 eggs.
        Screen.idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("送鸟蛋失败"), 5000);
        assertEquals(52, backend.members.byId("1").eggnum);

        EMClient chat = EMClient.getInstance();
        if (chat.getCurrentUser() != null) {
            chat.logout(true);
        }
        // Logs in to chat as member 1 before the second attempt.
        chat.login("13800000001", "123456", new Callback());
        asking.findViewById(R.id.btn_SendEgg).performClick();
        Screen.idleUntil(() -> asking.getSupportFragmentManager().findFragmentByTag("dialogSendEgg") != null, 2000);
        View five = asking.getSupportFragmentManager().findFragmentByTag("dialogSendEgg").getView();
        ((EditText) five.findViewById(R.id.edit_dialog_num)).setText("5");
        five.findViewById(R.id.tv_dialog_ok).performClick();
        asking.findViewById(R.id.btn_right2).performClick();
        Screen.idleUntil(() -> asking.isFinishing(), 5000);
        chat.logout(true);
        deliverPending("13800000002");
        // With 5 eggs the request succeeds: member 1 goes from 52 to 47, and member 2 ends at 35.
        assertEquals(47, backend.members.byId("1").eggnum);
        assertEquals(35, backend.members.byId("2").eggnum);
    }

    @Test
    public void myBirdEggsTheirRulesCollectingAndExchanging() throws Exception {
        Activity circle = fromHome("2", R.id.tv_someone);
        // Member 2 opens their own profile from their own post.
        row(circle, R.id.lv_stranger, "只给好友看的小秘密").findViewById(R.id.iv_user).performClick();
        Activity me = next(circle);
        Screen.idleUntil(() -> "20".equals(((TextView) me.findViewById(R.id.tv_rotundity)).getText().toString()), 5000);
        // the egg click waits for its own reply (selectBirdegg.do's dayeggnum), which shows nothing
        Field dayEggs = me.getClass().getDeclaredField("eggnum");
        dayEggs.setAccessible(true);
        Screen.idleUntil(() -> dayEggs.get(me) != null, 5000);
        me.findViewById(R.id.iv_egg).performClick();
        Screen.idleUntil(() -> "收取成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Collecting takes all 20 of the day's eggs: member 2 reaches 50 and dayEggs drops to 0.
        assertEquals(50, backend.members.byId("2").eggnum);
        assertEquals(Integer.valueOf(0), backend.circles.dayEggs.get(2));

        // Builds a new home screen and opens the bird-egg page; it is ready once the count shows
        // 50.
        Activity eggs = fromHome("2", R.id.LL_Mybirdegg);
        TextView number = (TextView) eggs.findViewById(R.id.tv_eggnumber);
        Screen.idleUntil(() -> "50".equals(number.getText().toString()), 5000);
        eggs.findViewById(R.id.RL_RedMes).performClick();
        assertTrue(shows(next(eggs), "规则"));

        // An empty amount is refused with a toast, before any confirm dialog is shown.
        eggs.findViewById(R.id.btn_giveGift).performClick();
        assertEquals("请输入兑换数量", ShadowToast.getTextOfLatestToast());
        ((EditText) eggs.findViewById(R.id.edit_givenum)).setText("80");
        eggs.findViewById(R.id.btn_giveGift).performClick();
        // btn2 of the confirm dialog sends the exchange. Asking for 80 with 50 eggs fails.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        Screen.idleUntil(() -> "账户鸟蛋数量不足，兑换失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        ((EditText) eggs.findViewById(R.id.edit_givenum)).setText("20");
        eggs.findViewById(R.id.btn_giveGift).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        // Exchanging 20 of the 50 eggs leaves 30 and adds 2.0 to the balance, so 20 eggs give 2.0.
        Screen.idleUntil(() -> "30".equals(number.getText().toString()), 5000);
        assertEquals(30, backend.members.byId("2").eggnum);
        assertEquals(88.5 + 2.0, backend.members.byId("2").balance, 0.001);
    }

    @Test
    public void weeklyPopularityRanking() throws Exception {
        Activity ranking = fromHome("1", R.id.Ly_Top);
        Screen.idleUntil(() -> shows(ranking, "小红"), 5000);
        // 最佳人气: 小红 got 6 hearts of gifts this week, 小明 5, so my own line says 2nd
        assertTrue(shows(ranking, "最佳人气"));
        // Screen.describe prints a view's id followed by its quoted text, so this matches the
        // ranking view showing 2.
        assertTrue(shows(ranking, "#tv_ranking \"2\""));
    }

    @Test
    public void askingAFriendToBeFriendsAgainTakesNoEggs() throws Exception {
        // Logs member 1 in through preferences only; no home screen is built, because the
        // validation screen is opened directly.
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("MEMBERID", "1");
        prefs.saveUser(new Gson().fromJson("{\"LOGIN\":" + new Gson().toJson(backend.members.byId("1")) + "}", UserBean.class));
        prefs.putInt(Constant.LOGIN_STATE, 1);
        EMClient chat = EMClient.getInstance();
        chat.login("13800000002", "123456", new Callback());
        chat.contactManager().acceptInvitation("13800000001");
        chat.logout(true);
        chat.login("13800000001", "123456", new Callback());
        // idleUntil's result is asserted, so the test fails if the chat helper's contact list
        // never includes member 2 within 5000 ms.
        assertTrue(Screen.idleUntil(() -> DemoHelper.getInstance().getContactList().containsKey("13800000002"), 5000));
        final int eggs = backend.members.byId("1").eggnum;

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CicleFriendsvalidationActivity.class)
                .putExtra("Mobile", "13800000002").putExtra("UserMemberId", "2")
                .putExtra("UserPic", "").putExtra("Username", "小红");
        // Built straight from an intent with member 2's extras, as the profile screen would send.
        FragmentActivity asking = Robolectric.buildActivity(CicleFriendsvalidationActivity.class, intent).setup().get();
        asking.findViewById(R.id.btn_SendEgg).performClick();
        Screen.idleUntil(() -> asking.getSupportFragmentManager().findFragmentByTag("dialogSendEgg") != null, 2000);
        View five = asking.getSupportFragmentManager().findFragmentByTag("dialogSendEgg").getView();
        ((EditText) five.findViewById(R.id.edit_dialog_num)).setText("5");
        five.findViewById(R.id.tv_dialog_ok).performClick();
        asking.findViewById(R.id.btn_right2).performClick();
        // Waits up to 3000 ms for a change in the egg count, then asserts that none happened and
        // the screen is still open.
        Screen.idleUntil(() -> backend.members.byId("1").eggnum != eggs, 3000);
        assertEquals(eggs, backend.members.byId("1").eggnum);
        assertFalse(asking.isFinishing());

        // Cleanup, the same as in the friends-feed test.
        chat.contactManager().deleteContact("13800000002");
        chat.logout(true);
        deliverPending("13800000002");
    }

    @Test
    public void collectingMyEggsFromMyFeedGreysTheEgg() throws Exception {
        Activity circle = fromHome("2", R.id.tv_someone);
        // Opens member 2's own feed, where their own row shows the day-egg count.
        pickFeed(circle, R.id.Ly_My);
        View mine = row(circle, R.id.lv_friends, "只给好友看的小秘密");
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_rotundity).getVisibility());
        // Clicking iv_sex on the own row collects the day's eggs: dayEggs drops to 0 and member 2
        // reaches 50.
        mine.findViewById(R.id.iv_sex).performClick();
        Screen.idleUntil(() -> backend.circles.dayEggs.get(2) == 0, 5000);
        Screen.idleUntil(() -> "收取成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("收取成功", ShadowToast.getTextOfLatestToast());
        assertEquals(50, backend.members.byId("2").eggnum);
        // The row is fetched again after collecting; the reloaded row hides the count.
        assertEquals(View.GONE, row(circle, R.id.lv_friends, "只给好友看的小秘密").findViewById(R.id.tv_rotundity).getVisibility());
    }
}
