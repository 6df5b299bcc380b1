/*
 * Robolectric tests that drive the talent-show screens end to end against the backend object from
 * Screen.startBackend, checking what the screens show and what the backend holds afterwards.
 * Member 1 is logged in through SharedPreferencesUtil, MainActivity is launched, and taps then
 * lead from screen to screen. next() pops the intent the current activity started and builds that
 * activity, so each tap that starts a screen must be followed by exactly one next() on that
 * activity, in order. Replies are awaited with Screen.idleUntil on the text from Screen.describe,
 * and results of started-for-result screens are delivered by hand with receiveResult.
 */
package com.taldevik.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldevik.Screen;
import com.taldevik.bean.UserBean;
import com.taldevik.giftfly.MainActivity;
import com.taldevik.giftfly.R;
import com.taldevik.server.Backend;
import com.taldevik.server.Talents;
import com.taldevik.utils.Constant;
import com.taldevik.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screen is fixed at 360×800 dp, so which rows get laid out depends on this size;
 * findViewHolderForAdapterPosition(2) and getChildAt(2) return views only for rows that were
 * actually laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class TalentJobsTest {

    /**
     * Replaced before every test by start(), so tests may change members, talents and reports
     * freely and read them back in their asserts.
     */
    private Backend backend;

    @Before
    public void start() throws Exception {
        // A new backend per test means each test sees the same starting data, e.g. member 1 owning
        // one talent and two fans.
        backend = Screen.startBackend();
    }

    /** Logs member 1 in and opens the talent show from the home tab. */
    private TalentGift openHub() throws Exception {
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("MEMBERID", "1");
        // The member's JSON is wrapped in an object under the LOGIN key before Gson reads it as a
        // UserBean, so the saved user carries the backend's own fields for member 1.
        prefs.saveUser(new Gson().fromJson("{\"LOGIN\":" + new Gson().toJson(backend.members.byId("1")) + "}", UserBean.class));
        // Together with MEMBERID this makes MainActivity start as a logged-in member; the three
        // writes must happen before the activity is built.
        prefs.putInt(Constant.LOGIN_STATE, 1);
        // setup() runs create, start and resume, so the home tab is built and its first requests
        // are sent.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains whatever MainActivity started while being set up, so the next queued intent is
        // the one the tv_art tap starts.
        shadowOf(main).getNextStartedActivity();
        // The wait's result is not asserted; if tv_art never appears, the click below fails with a
        // NullPointerException instead.
        Screen.idleUntil(() -> main.findViewById(R.id.tv_art) != null, 2000);
        main.findViewById(R.id.tv_art).performClick();
        // The cast fails if the tap opened any screen other than TalentGift.
        return (TalentGift) next(main);
    }

    private static Activity next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent from the queue, so the same start can't be
        // built twice; it throws a NullPointerException here if nothing was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The activity class is loaded from the intent's component name and built with that very
        // intent, so extras the caller put in reach the new screen; asSubclass rejects a
        // non-Activity class.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** Opens the second talent of the recommended feed (member 2's 吉他弹唱). */
    private TalentDetails openGuitar(final TalentGift hub) throws Exception {
        // Waits until the hub's feed has loaded the guitar talent; without it position 1 below
        // would have no view holder yet.
        assertTrue(Screen.idleUntil(() -> Screen.describe(hub).contains("吉他弹唱《晴天》"), 5000));
        RecyclerView list = (RecyclerView) hub.findViewById(R.id.EmptyRV);
        // Position 1 is the second row of EmptyRV; findViewHolderForAdapterPosition returns null
        // for a row not laid out, which would fail here.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_TalentPic).performClick();
        final TalentDetails details = (TalentDetails) next(hub);
        final TextView title = (TextView) details.findViewById(R.id.tv_talentTitle);
        // The details screen loads its title asynchronously, so the method returns only once the
        // title matches.
        assertTrue(Screen.idleUntil(() -> "吉他弹唱《晴天》".equals(title.getText().toString()), 5000));
        return details;
    }

    /** Types a comment on the started TalentComment screen, sends it and hands its result back. */
    private void comment(Activity from, String text) throws Exception {
        // peek leaves the intent in the queue for next() to take, while keeping it as the request
        // that receiveResult must answer.
        Intent request = shadowOf(from).peekNextStartedActivity();
        final TalentComment screen = (TalentComment) next(from);
        ((EditText) screen.findViewById(R.id.edt_comment)).setText(text);
        // tv_right sends the comment; the screen finishes only after the backend replies, hence
        // the wait.
        screen.findViewById(R.id.tv_right).performClick();
        assertTrue(Screen.idleUntil(() -> screen.isFinishing(), 5000));
        // Robolectric does not pass a finished activity's result to its caller, so the result code
        // 530 is handed to the caller by hand, with no data; the caller reloads its comments from
        // this.
        shadowOf(from).receiveResult(request, 530, null);
    }

    @Test
    public void browseRecommendedThenOpenAndLikeATalent() throws Exception {
        final TalentGift hub = openHub();
        // Both seeded feed entries must be present before opening one, so the check covers the
        // recommended feed as well.
        assertTrue(Screen.idleUntil(() -> Screen.describe(hub).contains("街舞一分钟"), 5000));
        final TalentDetails details = openGuitar(hub);
        // the like list loads with the page; a tap before that reply could see it come back last, still empty
        assertTrue(Screen.idleUntil(() -> ShadowLog.getLogsForTag("Fragment_TalentPraise").stream()
                .anyMatch(log -> log.msg.startsWith("网络返回的")), 5000));

        // The like is sent only after the like-list reply was seen in the log, so the reload after
        // liking is the last reply to arrive.
        details.findViewById(R.id.layout_zan).performClick();
        // img_zan turns selected once the backend accepts the like.
        assertTrue(Screen.idleUntil(() -> details.findViewById(R.id.img_zan).isSelected(), 5000));
        // the like list, computed by the stand-in from its likes, shows me
        final String me = backend.members.byId("1").mbrname;
        // The member's name is read from the backend rather than written out, so the check follows
        // whatever name member 1 has in the data.
        boolean ok = Screen.idleUntil(() -> Screen.describe(details).contains(me), 5000);
        // On failure the assert message carries the whole screen text, which shows what the like
        // list held instead.
        assertTrue(Screen.describe(details), ok);
    }

    @Test
    public void commentOnATalentAndReplyToAComment() throws Exception {
        final TalentDetails details = openGuitar(openHub());
        // The seeded comment from another member has to be shown before the test taps it below.
        assertTrue(Screen.idleUntil(() -> Screen.describe(details).contains("阿强：弹得真好"), 5000));

        // layout_conment starts TalentComment for a result; comment() takes that intent and
        // answers it.
        details.findViewById(R.id.layout_conment).performClick();
        comment(details, "太好听了");
        // The new comment is shown as from member 1, in the name-colon-text form.
        assertTrue(Screen.idleUntil(() -> Screen.describe(details).contains("小明：太好听了"), 5000));

        // a tap on another member's comment replies to it
        clickText(details, "阿强：弹得真好");
        comment(details, "谢谢分享");
        // A reply shows both names around the reply marker, unlike a plain comment.
        assertTrue(Screen.idleUntil(() -> Screen.describe(details).contains("小明 回复 阿强：谢谢分享"), 5000));
        // The first comment must still be there after the reload that followed the reply.
        assertTrue(Screen.describe(details).contains("小明：太好听了"));
    }

    @Test
    public void followAMemberSeeTheFollowedFeedThenUnfollow() throws Exception {
        final TalentGift hub = openHub();
        final TalentDetails details = openGuitar(hub);
        // Follows member 2, who owns the guitar talent.
        details.findViewById(R.id.img_attention).performClick();
        // image() compares the drawable's source resource, so this waits for the icon to switch to
        // the followed image.
        assertTrue(Screen.idleUntil(() -> image(details, R.id.img_attention) == R.mipmap.already_concerned, 5000));

        // the followed tab now lists member 2's talent only
        final TalentGift again = openHub();
        again.findViewById(R.id.tv_Attention).performClick();
        final View followed = again.findViewById(R.id.rlv_recommendTalent);
        // The followed tab's list holds exactly one item, member 2's single talent.
        assertTrue(Screen.idleUntil(() -> ((RecyclerView) followed).getAdapter().getItemCount() == 1, 5000));

        // Unfollowing from the first details screen flips the icon back to the add image.
        details.findViewById(R.id.img_attention).performClick();
        assertTrue(Screen.idleUntil(() -> image(details, R.id.img_attention) == R.mipmap.add_concerned, 5000));
    }

    @Test
    public void browseACategory() throws Exception {
        final TalentGift hub = openHub();
        hub.findViewById(R.id.tv_Classify).performClick();
        // Waits for the category names of the classify tab before tapping into its grid.
        assertTrue(Screen.idleUntil(() -> Screen.describe(hub).contains("舞蹈"), 5000));
        GridView grid = (GridView) hub.findViewById(R.id.gv_classfy);
        // Clicks position 1 with id 1; getChildAt(1) must already be laid out, or the click gets a
        // null view.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        final Activity category = next(hub);
        assertTrue(Screen.idleUntil(() -> Screen.describe(category).contains("街舞一分钟"), 5000));
        // The category screen lists only talents of that category, so the guitar talent must be
        // absent.
        assertTrue(!Screen.describe(category).contains("吉他弹唱"));
    }

    @Test
    public void giveAVirtualGiftToATalent() throws Exception {
        // Set before the details screen opens, so the gift screen loads 10 hearts from the
        // backend.
        backend.members.byId("1").love = 10;
        final TalentDetails details = openGuitar(openHub());
        details.findViewById(R.id.layout_songli).performClick();
        // Kept so the gift screen's result can be delivered back to the details screen after it
        // finishes.
        Intent request = shadowOf(details).peekNextStartedActivity();
        final TalentGiverVirtualGift give = (TalentGiverVirtualGift) next(details);
        assertTrue(Screen.idleUntil(() -> Screen.describe(give).contains("爱心数量：10"), 5000));
        // Giving with no gift chosen is refused by a dialog and no request is sent.
        tap(give.findViewById(R.id.btn_givergift));
        assertTrue(dialogShows("请先选择要赠送的礼物"));
        // I hold 2 roses (given to my talent) and 10 hearts buy 5 more at 2 hearts
        GridView grid = (GridView) give.findViewById(R.id.gv_gift);
        // Chooses the first gift of the grid; the later asserts show it is the rose.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ((EditText) give.findViewById(R.id.edt_quantity)).setText("8");
        tap(give.findViewById(R.id.btn_givergift));
        // Worked case: 2 roses held plus 10 hearts at 2 hearts each buys 5 more, 7 in all, which
        // is short of 8.
        assertTrue(dialogShows("礼物个数不够，请先购买"));
        ((EditText) give.findViewById(R.id.edt_quantity)).setText("3");
        // 3 roses need 1 more bought, costing 2 of the 10 hearts.
        tap(give.findViewById(R.id.btn_givergift));
        // The confirmation dialog fragment appears under the tag GiverEntityGift once the give is
        // accepted.
        assertTrue(Screen.idleUntil(() -> give.getSupportFragmentManager().findFragmentByTag("GiverEntityGift") != null, 5000));
        give.getSupportFragmentManager().findFragmentByTag("GiverEntityGift").getView().findViewById(R.id.tv_dialog_ok).performClick();
        // Pressing OK finishes the gift screen at once, before its result is delivered below.
        assertTrue(give.isFinishing());
        // Result code 520 makes the details screen reload its gift list.
        shadowOf(details).receiveResult(request, 520, null);
        assertTrue(Screen.idleUntil(() -> Screen.describe(details).contains("“玫瑰”"), 5000));
        assertTrue(Screen.describe(details).contains("3个"));
        // 10 hearts less 2 for the one rose bought leaves 8.
        assertEquals(8, backend.members.byId("1").love);
        // The first gift record of talent 1 now holds the 3 roses given.
        assertEquals(3, talent(1).gifts.get(0).quantity);
    }

    @Test
    public void publishATalentWithAVideoAndACategory() throws Exception {
        // centre() opens member 1's own talent centre.
        Activity centre = centre();
        centre.findViewById(R.id.RL_Publishingtalent).performClick();
        final TalentPublish publish = (TalentPublish) next(centre);
        // The categories load asynchronously; the publish grid is empty until this text shows.
        assertTrue(Screen.idleUntil(() -> Screen.describe(publish).contains("搞笑"), 5000));
        // Submitting with no title, video or category is refused by a dialog.
        publish.findViewById(R.id.tv_right).performClick();
        assertTrue(dialogShows("需要标题,视频,类别才能发布"));

        // The runtime permissions are granted before tapping the video picker, so the tap goes on
        // to start the recorder screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        publish.findViewById(R.id.img_selectvideo).performClick();
        // Kept so the recorder's result can be delivered back to the publish screen.
        Intent recording = shadowOf(publish).peekNextStartedActivity();
        Activity recorder = next(publish);
        // The recorder's own result code and intent, as set when it was built, are relayed to the
        // publish screen, which takes the video from them.
        shadowOf(publish).receiveResult(recording, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        ((EditText) publish.findViewById(R.id.et_talentTitle)).setText("一分钟学会拉花");
        GridView grid = (GridView) publish.findViewById(R.id.Gv_talentCategory);
        // Grid position 2 chooses a category; the backend records it as ctid 3, as asserted below.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        publish.findViewById(R.id.tv_right).performClick();
        // The publish screen finishes after the upload and the publish request succeed.
        assertTrue(Screen.idleUntil(() -> publish.isFinishing(), 5000));
        assertEquals("才艺发布成功", ShadowToast.getTextOfLatestToast());
        // The new talent is the last one appended to the backend's list.
        Talents.Talent t = backend.talents.talents.get(backend.talents.talents.size() - 1);
        assertEquals("一分钟学会拉花", t.title);
        assertEquals(3, t.ctid);
        assertEquals(1, t.memberid);
        // The uploaded bytes are stored by the talent's video key; decoding them as UTF-8 checks
        // that the file from the recorder was the one sent.
        assertTrue(new String(backend.talents.uploads.get(t.video), "UTF-8").startsWith("Qupai stand-in recording"));
    }

    @Test
    public void seeMyTalentsAndDeleteOne() throws Exception {
        final Activity centre = centre();
        // Member 1 owns exactly one talent, shown as the count on the centre.
        assertTrue(Screen.idleUntil(() -> "1".equals(text(centre, R.id.tv_acquirementnum)), 5000));
        centre.findViewById(R.id.Ly_acquirementnum).performClick();
        final MyTalent mine = (MyTalent) next(centre);
        assertTrue(Screen.idleUntil(() -> Screen.describe(mine).contains("三秒变魔术"), 5000));
        assertEquals("小明的才艺", text(mine, R.id.tvtitle));
        ListView list = (ListView) mine.findViewById(R.id.lv_attention);
        // The long-click listener is called directly on row 0 rather than through a touch, which
        // needs the row to be laid out.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        // The first option of the MyTalent menu deletes the talent.
        option(mine, "MyTalent");
        assertTrue(Screen.idleUntil(() -> !Screen.describe(mine).contains("三秒变魔术"), 5000));
        // The deleted talent had id 3, so talent() no longer finds it.
        assertEquals(null, talent(3));
    }

    @Test
    public void myTalentCentreMyFansAndFollows() throws Exception {
        // The magic talent belongs to member 1, so its avatar opens member 1's own centre.
        final TalentDetails details = openMagic(openHub());
        details.findViewById(R.id.img_avatar).performClick();
        final Activity centre = next(details);
        assertTrue(Screen.idleUntil(() -> "No.1".equals(text(centre, R.id.tv_ranking)), 5000));
        assertEquals("小明", text(centre, R.id.tv_name));
        // Counts joined in one string: 1 talent, 0 follows and 2 fans.
        assertEquals("1 0 2", text(centre, R.id.tv_talentquantity) + " " + text(centre, R.id.tv_attentionquantity) + " "
                + text(centre, R.id.tv_fansquantity));
        assertTrue(Screen.idleUntil(() -> Screen.describe(centre).contains("三秒变魔术"), 5000));

        centre.findViewById(R.id.Rlayout_fans).performClick();
        final Activity fans = next(centre);
        assertTrue(Screen.idleUntil(() -> Screen.describe(fans).contains("阿强"), 5000));
        assertEquals("我的粉丝", text(fans, R.id.tvtitle));
        assertTrue(Screen.describe(fans).contains("小红"));
        // following a fan back
        final View follow = row(fans, "阿强").findViewById(R.id.btn_attention);
        follow.performClick();
        // The follow-back button changes its background, not an image, so the background's source
        // resource is compared.
        assertTrue(Screen.idleUntil(() -> shadowOf(follow.getBackground()).getCreatedFromResId() == R.mipmap.already_concerned, 5000));

        centre.findViewById(R.id.Rlayout_attention).performClick();
        final Activity follows = next(centre);
        assertTrue(Screen.idleUntil(() -> Screen.describe(follows).contains("阿强"), 5000));
        assertEquals("我的关注", text(follows, R.id.tvtitle));
        // Only the fan followed back appears among the follows; the other fan does not.
        assertFalse(Screen.describe(follows).contains("小红"));
    }

    @Test
    public void seeAnotherMembersTalents() throws Exception {
        final TalentDetails details = openGuitar(openHub());
        details.findViewById(R.id.img_avatar).performClick();
        final Activity other = next(details);
        assertTrue(Screen.idleUntil(() -> Screen.describe(other).contains("吉他弹唱《晴天》"), 5000));
        // Member 2 has 1 talent and 1 fan, joined after the name.
        assertEquals("小红 1 1", text(other, R.id.tv_name) + " " + text(other, R.id.tv_talentquantity) + " " + text(other, R.id.tv_fansquantity));
        other.findViewById(R.id.btn_attention).performClick();
        // On another member's centre the follow button is an image view, checked with image().
        assertTrue(Screen.idleUntil(() -> image(other, R.id.btn_attention) == R.mipmap.already_concerned, 5000));

        other.findViewById(R.id.Rlayout_talent).performClick();
        final Activity theirs = next(other);
        assertTrue(Screen.idleUntil(() -> Screen.describe(theirs).contains("吉他弹唱《晴天》"), 5000));
        // The talents screen is titled with the member's name.
        assertEquals("小红的才艺", text(theirs, R.id.tvtitle));
    }

    @Test
    public void seeTheRankingAndTheGiftRecordsOfMyTalent() throws Exception {
        Activity centre = centre();
        centre.findViewById(R.id.RL_ranking).performClick();
        final Activity ranking = next(centre);
        assertTrue(Screen.idleUntil(() -> Screen.describe(ranking).contains("小红"), 5000));
        // Member 2 ranks first, with 2 fans shown.
        assertEquals("1", text(ranking, R.id.tv_ranking));
        assertTrue(Screen.describe(ranking).contains("粉丝：2"));

        final TalentDetails details = openMagic(openHub());
        // On member 1's own talent btn_right opens the gift records, while on another member's
        // talent it opens the report screen.
        details.findViewById(R.id.btn_right).performClick();
        final Activity records = next(details);
        assertTrue(Screen.idleUntil(() -> Screen.describe(records).contains("送了2个玫瑰"), 5000));
        ListView list = (ListView) records.findViewById(R.id.lv_giftRecord);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        // The cast is needed because option() looks up the menu through the support fragment
        // manager.
        option((FragmentActivity) records, "TalentGiftRecord");
        assertTrue(Screen.idleUntil(() -> !Screen.describe(records).contains("送了2个玫瑰"), 5000));
        // Deleting the only gift record leaves talent 3 with no gifts.
        assertTrue(talent(3).gifts.isEmpty());
    }

    @Test
    public void giftRecordsOfAllMyTalentsFromTheCentre() throws Exception {
        Activity centre = centre();
        centre.findViewById(R.id.RL_Giftrecord).performClick();
        final Activity records = next(centre);
        // The centre's gift records show the gift name in straight quotes, unlike the details
        // screen.
        assertTrue(Screen.idleUntil(() -> Screen.describe(records).contains("\"玫瑰\""), 5000));
        assertTrue(Screen.describe(records).contains("小红"));
        assertTrue(Screen.describe(records).contains("2个"));
        ListView list = (ListView) records.findViewById(R.id.lv_commonality);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        // btn2 of the latest dialog confirms deleting the record.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        assertTrue(Screen.idleUntil(() -> !Screen.describe(records).contains("\"玫瑰\""), 5000));
        assertTrue(talent(3).gifts.isEmpty());
    }

    @Test
    public void reportATalentNeedsAReason() throws Exception {
        final TalentDetails details = openGuitar(openHub());
        details.findViewById(R.id.btn_right).performClick();
        final Activity inform = next(details);
        // The report screen names the owner of the talent.
        assertTrue(Screen.describe(inform).contains("举报小红的动态"));
        tap(inform.findViewById(R.id.Rbtn_others));
        tap(inform.findViewById(R.id.btn_inform));
        // The "others" reason without a written message is refused: the screen stays open and no
        // report reaches the backend.
        assertFalse(inform.isFinishing());
        assertTrue(backend.circles.reports.isEmpty());

        tap(inform.findViewById(R.id.Rbtn_junkme));
        tap(inform.findViewById(R.id.btn_inform));
        // A preset reason is accepted; the screen finishes after the backend stores the report.
        assertTrue(Screen.idleUntil(() -> inform.isFinishing(), 5000));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.circles.reports.size());
        // The report holds the talent id 1, member 2 as owner, the business code and the chosen
        // reason text.
        assertEquals("1 2 CYDL 垃圾信息", backend.circles.reports.get(0).get("ywid") + " " + backend.circles.reports.get(0).get("mid")
                + " " + backend.circles.reports.get(0).get("ywcode") + " " + backend.circles.reports.get(0).get("msg"));
    }

    @Test
    public void seeMyCommentRecord() throws Exception {
        Activity centre = centre();
        centre.findViewById(R.id.RL_comment).performClick();
        final Activity record = next(centre);
        // Member 1's comment record shows its reply, with the talent it was made on.
        assertTrue(Screen.idleUntil(() -> Screen.describe(record).contains("小明 回复 阿强：跳得帅"), 5000));
        assertTrue(Screen.describe(record).contains("街舞一分钟"));
        // Talents member 1 never commented on are absent from the record.
        assertFalse(Screen.describe(record).contains("吉他弹唱"));
    }

    /** My talent centre, from the hub's avatar. */
    private Activity centre() throws Exception {
        // Each call logs in again and builds a new MainActivity and hub.
        TalentGift hub = openHub();
        hub.findViewById(R.id.img_avatar).performClick();
        return next(hub);
    }

    /** Opens the third talent of the recommended feed (my 三秒变魔术). */
    private TalentDetails openMagic(final TalentGift hub) throws Exception {
        assertTrue(Screen.idleUntil(() -> Screen.describe(hub).contains("三秒变魔术"), 5000));
        RecyclerView list = (RecyclerView) hub.findViewById(R.id.EmptyRV);
        // Position 2 is the third feed row, member 1's talent; its view holder must be laid out.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.img_TalentPic).performClick();
        final TalentDetails details = (TalentDetails) next(hub);
        assertTrue(Screen.idleUntil(() -> "三秒变魔术".equals(text(details, R.id.tv_talentTitle)), 5000));
        return details;
    }

    /**
     * Linear search by id over the backend's talents; returns null when none matches, which the
     * delete tests rely on.
     */
    private Talents.Talent talent(int id) {
        for (Talents.Talent t : backend.talents.talents) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    /** Taps the first option of the bottom menu shown under tag. */
    private static void option(FragmentActivity activity, String tag) throws Exception {
        // The wait is not asserted; if the menu never shows, the next line fails with a
        // NullPointerException.
        Screen.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null, 2000);
        activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.tv_option1).performClick();
    }

    /** Clicks and lets ButterKnife's click debouncing enable clicks again. */
    private static void tap(View view) throws Exception {
        view.performClick();
        // The condition is true at once, so this only lets queued work run once before the next
        // tap.
        Screen.idleUntil(() -> true, 0);
    }

    private static boolean dialogShows(String text) {
        ArrayList<View> found = new ArrayList<View>();
        // Searches only the latest dialog, so an earlier dialog's text does not count; it throws
        // if no dialog was shown.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** The row of the activity's list that shows text. */
    private static View row(Activity activity, String text) {
        // Only the list with id lv_attention is searched.
        ViewGroup list = (ViewGroup) activity.findViewById(R.id.lv_attention);
        ArrayList<View> found = new ArrayList<View>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // found collects across rows, but the method returns at the first row that adds a
            // match, so the returned row is the one that matched.
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int image(Activity activity, int id) {
        // Gives the resource id the image's drawable was created from, to compare with R.mipmap
        // ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void clickText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<View>();
        // Searches the whole window by text.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first match; throws IndexOutOfBoundsException if the text is not on screen.
        found.get(0).performClick();
    }

    @Test
    public void leavingTheTalentShowBeforeTheCategoriesArriveDoesNotCrash() throws Exception {
        // The login and hub opening are written out instead of using openHub, so the controller is
        // kept for driving the lifecycle.
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("MEMBERID", "1");
        prefs.saveUser(new Gson().fromJson("{\"LOGIN\":" + new Gson().toJson(backend.members.byId("1")) + "}", UserBean.class));
        prefs.putInt(Constant.LOGIN_STATE, 1);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).getNextStartedActivity();
        Screen.idleUntil(() -> main.findViewById(R.id.tv_art) != null, 2000);
        main.findViewById(R.id.tv_art).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Keeping the ActivityController allows pausing, stopping and destroying the hub below.
        ActivityController<TalentGift> screen = Robolectric.buildActivity(TalentGift.class, intent).setup();
        final TalentGift hub = screen.get();
        assertTrue(Screen.idleUntil(() -> Screen.describe(hub).contains("街舞一分钟"), 5000));
        // the categories are asked for as the tab shows; the user backs out before they arrive
        hub.findViewById(R.id.tv_Classify).performClick();
        // The hub is torn down while the categories request is still outstanding.
        screen.pause().stop().destroy();
        // The condition never holds, so this runs for the full 1500 ms, letting the late reply
        // arrive after destroy; the test passes if that raises nothing.
        Screen.idleUntil(() -> false, 1500);
    }
}
