/*
 * Robolectric tests that run the sponsorship hub, cooperation posts and campus business-fund
 * screens end to end against the backend that Screen.startBackend returns before each test. Setup
 * logs member "1" in through shared preferences, and tests switch member by calling login again.
 * Helpers chain screens: fromHome clicks an entry on the main activity, next builds whichever
 * activity the last started intent names, and fill/done, pick and chooseSchool run a sub-screen or
 * picker and feed its result back with receiveResult. Screen.idleUntil waits, up to a time limit,
 * for a condition before any assertion that depends on loaded data.
 */
package com.taldevik.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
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
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The h2000dp qualifier gives every test a 2000dp-tall screen configuration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SponsorJobsTest {

    /**
     * Replaced before each test; login reads member records from it, so start must assign it
     * before calling login.
     */
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = Screen.startBackend();
        login("1");
    }

    private void login(String id) {
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("MEMBERID", id);
        // The stored user is built by wrapping the member's JSON under a "LOGIN" key, as
        // {"LOGIN":{...}}, and parsing the whole as a UserBean.
        prefs.saveUser(new Gson().fromJson("{\"LOGIN\":" + new Gson().toJson(backend.members.byId(id)) + "}", UserBean.class));
        // The login state of 1 is written last, after the member id and user it goes with.
        prefs.putInt(Constant.LOGIN_STATE, 1);
    }

    /** The sponsorship hub, opened from the home tab's 赞助 entry. */
    private Activity hub() throws Exception {
        return fromHome(R.id.tv_Sponsor);
    }

    private static Activity fromHome(int entry) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Pops whatever activity the main screen started during setup, so that next() below
        // returns the one started by the entry click.
        shadowOf(main).getNextStartedActivity();
        main.findViewById(entry).performClick();
        return next(main);
    }

    /** Hands a picked picture file back to the screen that asked for one. */
    private static void pick(Activity screen, View picture, String name) throws Exception {
        // The click must start a picker activity, because the result below is handed back against
        // that started intent.
        picture.performClick();
        // The temp file only has to exist; its URI is returned as the picked picture.
        File file = File.createTempFile(name, ".jpg");
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
    }

    private static void type(Activity screen, int edit, String text) {
        ((EditText) screen.findViewById(edit)).setText(text);
    }

    /**
     * The preceding click must have started an activity, otherwise getNextStartedActivity returns
     * null and the lookup fails.
     */
    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The started intent is passed to the builder so the new screen sees the same extras its
        // caller sent.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** Runs the sub-screen the form started last and hands its result back to the form. */
    private static Activity fill(Activity form, View row, int edit, String text) throws Exception {
        row.performClick();
        Activity sub = next(form);
        // An edit id of 0 means the sub-screen has no field to type into, as with the certificate
        // screen.
        if (edit != 0) {
            ((EditText) sub.findViewById(edit)).setText(text);
        }
        return sub;
    }

    private static void done(Activity form, Activity sub) {
        // Clicking the sub-screen's right button sets its result, which is then delivered to the
        // form against the sub-screen's own starting intent.
        sub.findViewById(R.id.btn_right2).performClick();
        shadowOf(form).receiveResult(sub.getIntent(), shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
    }

    @Test
    public void applyForSponsorshipWithThemeAndDate() throws Exception {
        Activity hub = hub();
        ListView mine = (ListView) hub.findViewById(R.id.lv_Sponsor);
        // The list only has an adapter once member 1's sponsorships have loaded; footer rows are
        // left out of the count.
        Screen.idleUntil(() -> mine.getAdapter() != null, 5000);
        assertEquals(0, mine.getCount() - mine.getFooterViewsCount());
        hub.findViewById(R.id.RL_addsponsor).performClick();
        Activity form = next(hub);

        // The form checks the sponsor name before the certificate, so each missing field gives its
        // own toast in turn.
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入发起人名称", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edit_company_name)).setText("番禺学生会");
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请上传证件", ShadowToast.getTextOfLatestToast());

        File paper = File.createTempFile("paper", ".jpg");
        new FileOutputStream(paper).close();
        // Opens the certificate screen without typing anything; the paper is picked there instead.
        Activity auth = fill(form, form.findViewById(R.id.RL_Carpic), 0, null);
        auth.findViewById(R.id.btn_choose_paper).performClick();
        shadowOf(auth).receiveResult(shadowOf(auth).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(paper)));
        done(form, auth);
        done(form, fill(form, form.findViewById(R.id.RL_theme), R.id.edit_Theme, "毕业晚会"));
        done(form, fill(form, form.findViewById(R.id.RL_Demand_plan), R.id.edit_demandplan, "礼品200份"));
        form.findViewById(R.id.RL_population).performClick();
        // The population dialog is a fragment found under the tag "dilog", so the test waits for
        // it to be added.
        Screen.idleUntil(() -> ((FragmentActivity) form).getSupportFragmentManager().findFragmentByTag("dilog") != null, 2000);
        DialogFragment people = (DialogFragment) ((FragmentActivity) form).getSupportFragmentManager().findFragmentByTag("dilog");
        ((EditText) people.getView().findViewById(R.id.edit_population)).setText("200");
        people.getView().findViewById(R.id.btn_confirm).performClick();
        form.findViewById(R.id.RL_Activitytime).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 5 is June and the form shows 2027-06-18.
        picker.updateDate(2027, 5, 18);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the date callback write to the time field before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2027-06-18", ((TextView) form.findViewById(R.id.tv_time)).getText().toString());
        ((EditText) form.findViewById(R.id.edit_people)).setText("李明");
        ((EditText) form.findViewById(R.id.edit_phone)).setText("1380000");
        // A seven-digit number passes the empty-field checks but fails the phone-number check.
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edit_phone)).setText("13800000009");
        form.findViewById(R.id.btnSubmit).performClick();
        Screen.idleUntil(() -> form.isFinishing(), 5000);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());

        // Hands the hub result code 75 for the form's request; the following wait shows that the
        // list then reloads to one row.
        shadowOf(hub).receiveResult(form.getIntent(), 75, null);
        Screen.idleUntil(() -> mine.getCount() - mine.getFooterViewsCount() == 1, 5000);
        String shown = Screen.describe(hub);
        assertTrue(shown, shown.contains("毕业晚会") && shown.contains("礼品200份"));

        // Row views exist only after populateItems, so getChildAt(0) below depends on it.
        shadowOf(mine).populateItems();
        mine.getOnItemLongClickListener().onItemLongClick(mine, mine.getChildAt(0), 0, 0);
        // The second button of the confirm dialog deletes the sponsorship, and the list then drops
        // back to zero rows.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        Screen.idleUntil(() -> mine.getCount() - mine.getFooterViewsCount() == 0, 5000);
        assertTrue(!Screen.describe(hub).contains("毕业晚会"));
    }

    /** Member id opens the first approved sponsorship under 我要赞助 and asks to sponsor it. */
    private Activity offer(String id) throws Exception {
        // Logging in again before building the hub makes the hub read the new member from
        // preferences.
        login(id);
        Activity hub = hub();
        // This button switches to the 我要赞助 tab, whose list sits in the second fragment.
        hub.findViewById(R.id.btn_mybirthday).performClick();
        Screen.idleUntil(() -> Screen.describe(hub).contains("社区亲子运动会"), 5000);
        ListView passed = (ListView) ((FragmentActivity) hub).getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.lv_Sponsor);
        shadowOf(passed).performItemClick(0);
        Activity detail = next(hub);
        Screen.idleUntil(() -> Screen.describe(detail).contains("番禺学生会"), 5000);
        detail.findViewById(R.id.btn_sponsor).performClick();
        // Waits for any toast, so callers reset ShadowToast first or an older toast would end the
        // wait at once.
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
        // Cleared so that the next offer waits for its own toast rather than the previous 发送成功.
        ShadowToast.reset();
        offer("1");
        // A second offer by the same member on the same sponsorship is refused with this toast.
        assertEquals("发送次数过多", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        offer("3");

        // Member 2 owns the sponsorship, so its hub lists the requests from members 1 and 3.
        login("2");
        Activity hub = hub();
        ListView mine = (ListView) hub.findViewById(R.id.lv_Sponsor);
        Screen.idleUntil(() -> Screen.describe(hub).contains("校园毕业晚会"), 5000);
        shadowOf(mine).performItemClick(0);
        Activity requests = next(hub);
        ListView patrons = (ListView) requests.findViewById(R.id.lv_spdatils);
        // Two requests are expected: member 1's first offer and member 3's offer.
        Screen.idleUntil(() -> patrons.getAdapter() != null && patrons.getCount() == 2, 5000);
        assertTrue(Screen.describe(requests).contains("小明"));
        shadowOf(patrons).populateItems();
        // Rejecting the first row removes it, leaving one request to accept.
        patrons.getChildAt(0).findViewById(R.id.btn_repulse).performClick();
        Screen.idleUntil(() -> patrons.getCount() == 1, 5000);
        assertEquals("拒绝成功", ShadowToast.getTextOfLatestToast());
        shadowOf(patrons).populateItems();
        patrons.getChildAt(0).findViewById(R.id.btn_ok).performClick();
        Screen.idleUntil(() -> "接收成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Accepting starts a chat screen whose userId extra is checked.
        Intent chat = shadowOf(requests).getNextStartedActivity();
        assertEquals("13800000003", chat.getStringExtra("userId"));

        ShadowToast.reset();
        offer("1");
        // After the owner's refusal, member 1 gets a different toast than the earlier 发送次数过多.
        assertEquals("请求被拒绝无法再次发送请求", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void writeSeeAndDeleteCooperationPost() throws Exception {
        Activity hub = hub();
        hub.findViewById(R.id.btn_teamwork).performClick();
        // The cooperation list shows one seeded post and not another, so it filters which posts
        // appear.
        Screen.idleUntil(() -> Screen.describe(hub).contains("番禺礼盒包装厂"), 5000);
        assertTrue(!Screen.describe(hub).contains("花语鲜花工作室"));
        hub.findViewById(R.id.RL_addteamwork).performClick();
        Activity write = next(hub);
        write.findViewById(R.id.btnSubmit).performClick();
        // Product photos are checked first, before any text field.
        assertEquals("请添加产品照片！", ShadowToast.getTextOfLatestToast());

        // Permissions are granted before tapping the image slot so the tap goes on to start the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ((RecyclerView) write.findViewById(R.id.rv_select_img)).getChildAt(0).findViewById(R.id.ivImgs).performClick();
        // Two paths are returned as the select_result extra; the detail grid later shows exactly
        // these two.
        ArrayList<String> chosen = new ArrayList<String>();
        chosen.add(File.createTempFile("box", ".jpg").getPath());
        chosen.add(File.createTempFile("ribbon", ".jpg").getPath());
        shadowOf(write).receiveResult(shadowOf(write).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", chosen));
        type(write, R.id.edit_company_name, "星光文创有限公司");
        write.findViewById(R.id.btnSubmit).performClick();
        // With photos and a company name given, the licence is the next check to fail.
        assertEquals("请添加营业执照副本！", ShadowToast.getTextOfLatestToast());
        pick(write, write.findViewById(R.id.iv_zhizhao), "licence");
        type(write, R.id.ed_Trade, "文创礼品");
        type(write, R.id.edit_introduce, "校园纪念品定制");
        type(write, R.id.edit_linkman, "王磊");
        type(write, R.id.edit_Phonenumber, "13800000009");
        write.findViewById(R.id.btnSubmit).performClick();
        Screen.idleUntil(() -> write.isFinishing(), 5000);
        assertEquals("申请合作成功！", ShadowToast.getTextOfLatestToast());

        // Result code 75 again makes the hub reload, so the new post appears.
        shadowOf(hub).receiveResult(write.getIntent(), 75, null);
        Screen.idleUntil(() -> Screen.describe(hub).contains("星光文创有限公司"), 5000);
        shadowOf((ListView) hub.findViewById(R.id.lv_teamwork)).performItemClick(0);
        Activity detail = next(hub);
        Screen.idleUntil(() -> Screen.describe(detail).contains("王磊"), 5000);
        String shown = Screen.describe(detail);
        assertTrue(shown, shown.contains("文创礼品") && shown.contains("校园纪念品定制") && shown.contains("13800000009"));
        assertEquals(2, ((GridView) detail.findViewById(R.id.temwork_gvImg)).getAdapter().getCount());
        detail.findViewById(R.id.Ly_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        Screen.idleUntil(() -> detail.isFinishing(), 5000);
        // The delete result is passed back with the detail screen's own code, after which the hub
        // no longer lists the post.
        shadowOf(hub).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), null);
        Screen.idleUntil(() -> !Screen.describe(hub).contains("星光文创有限公司"), 5000);
        assertTrue(Screen.describe(hub).contains("番禺礼盒包装厂"));
    }

    private static TextView cell(ListView list, int row, int id) {
        // Rows are repopulated on each call so a row read after a change shows the list's current
        // views.
        shadowOf(list).populateItems();
        return (TextView) list.getChildAt(row).findViewById(id);
    }

    @Test
    public void seeSchoolListsSupportAndShareAnApplicantAndAnAcceptedState() throws Exception {
        login("2");
        Activity campus = fromHome(R.id.Ly_Campus);
        Screen.idleUntil(() -> Screen.describe(campus).contains("广州市第一中学"), 5000);
        // Member 2 sees a support count of 1 on the first high-school row.
        assertEquals("1", cell((ListView) campus.findViewById(R.id.lv_hightschool), 0, R.id.tv_supportnum).getText().toString());
        type(campus, R.id.edit_search, "番禺");
        // Typing into the search box filters the list: only schools containing 番禺 stay.
        Screen.idleUntil(() -> !Screen.describe(campus).contains("广州市第一中学"), 5000);
        assertTrue(Screen.describe(campus).contains("番禺中学"));

        campus.findViewById(R.id.btn_university).performClick();
        // Idling the main looper lets the tab switch finish before the university list is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        ListView universities = (ListView) campus.findViewById(R.id.lv_university);
        Screen.idleUntil(() -> universities.getAdapter() != null, 5000);
        assertEquals("中山大学", cell(universities, 0, R.id.tv_schoolname).getText().toString());
        assertEquals("3", cell(universities, 0, R.id.tv_supportnum).getText().toString());
        shadowOf(universities).performItemClick(0);
        Activity details = next(campus);
        ListView applicants = (ListView) details.findViewById(R.id.lv_businessdetails);
        Screen.idleUntil(() -> applicants.getAdapter() != null, 5000);
        assertEquals("林小雨", cell(applicants, 1, R.id.tv_name).getText().toString());
        applicants.getChildAt(1).findViewById(R.id.btn_like).performClick();
        Screen.idleUntil(() -> "支持成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The like raises this applicant's count from 1 to 2.
        assertEquals("2", cell(applicants, 1, R.id.tv_like).getText().toString());
        applicants.getChildAt(0).findViewById(R.id.btn_share).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        // The first share option shows a toast instead of sharing.
        assertEquals("微信好友分享暂不可用", ShadowToast.getTextOfLatestToast());
        details.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(campus).receiveResult(details.getIntent(), shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        // Going back hands the school its updated support count: 3 before, plus the one like,
        // gives 4.
        assertEquals("4", cell(universities, 0, R.id.tv_supportnum).getText().toString());

        campus.findViewById(R.id.btn_applyfor_business).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This row opens an information screen that mentions 3个工作日.
        campus.findViewById(R.id.RL_cmpusup_mes).performClick();
        assertTrue(Screen.describe(next(campus)).contains("3个工作日"));
        campus.findViewById(R.id.RL_Erson).performClick();
        // The person row first checks the member's state, so the test waits until a screen has
        // been started.
        Screen.idleUntil(() -> shadowOf(campus).peekNextStartedActivity() != null, 5000);
        Activity accepted = next(campus);
        accepted.findViewById(R.id.btn_check).performClick();
        // From the accepted-state screen, the check button opens a screen that lists 小红.
        Activity mine = next(accepted);
        Screen.idleUntil(() -> Screen.describe(mine).contains("小红"), 5000);
    }

    /** Member id's 申请创业金 tab: taps the row and opens what the state check starts. */
    private static Activity applyFor(Activity campus, int row) throws Exception {
        campus.findViewById(R.id.btn_applyfor_business).performClick();
        // Idles the looper so the tab change is done before the row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        campus.findViewById(row).performClick();
        Screen.idleUntil(() -> shadowOf(campus).peekNextStartedActivity() != null, 5000);
        return next(campus);
    }

    /** Picks the last school found by text through the form's school search. */
    private static void chooseSchool(Activity form, String text) throws Exception {
        form.findViewById(R.id.edit_schoolname).performClick();
        Activity search = next(form);
        type(search, R.id.edit_schoolname, text);
        ListView found = (ListView) search.findViewById(R.id.lv_school);
        Screen.idleUntil(() -> found.getAdapter() != null, 5000);
        // Picks the last search result, so a search that matches several schools picks the last of
        // them.
        shadowOf(found).performItemClick(found.getCount() - 1);
        // The search screen's result fills the form's school field.
        shadowOf(form).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    @Test
    public void applyAsTeamAfterAddingTheSchoolThenSeeItWaiting() throws Exception {
        login("1");
        Activity campus = fromHome(R.id.Ly_Campus);
        Activity team = applyFor(campus, R.id.RL_group);
        team.findViewById(R.id.edit_schoolname).performClick();
        Activity search = next(team);
        type(search, R.id.edit_schoolname, "北京");
        Screen.idleUntil(() -> ((ListView) search.findViewById(R.id.lv_school)).getAdapter() != null, 5000);
        search.findViewById(R.id.Ly_AddSchool).performClick();
        Activity add = next(search);
        add.findViewById(R.id.btnSubmit).performClick();
        // An empty add-school form is refused before any lookup.
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edit_schoolname, "中山大学");
        type(add, R.id.edit_SchoolAddress, "广东省中山市");
        add.findViewById(R.id.btnSubmit).performClick();
        // 中山大学 already exists, so adding it again is refused.
        Screen.idleUntil(() -> "您想要添加的学校已存在".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // a name that is part of another's (中山大学) is a new school
        type(add, R.id.edit_schoolname, "中山");
        // Choosing the college type before submitting; the submit then succeeds and closes the
        // screen.
        add.findViewById(R.id.Ly_College).performClick();
        add.findViewById(R.id.btnSubmit).performClick();
        Screen.idleUntil(() -> add.isFinishing(), 5000);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        chooseSchool(team, "中山");
        // The form shows the picked school's name exactly as added.
        assertEquals("中山", ((TextView) team.findViewById(R.id.edit_schoolname)).getText().toString());

        // Storage permission is granted before the image picks so the picture taps start a picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pick(team, team.findViewById(R.id.iv_team), "team");
        pick(team, team.findViewById(R.id.iv_identitycard), "idcard");
        pick(team, team.findViewById(R.id.iv_studentidcard), "student");
        type(team, R.id.edit_name, "李雷");
        type(team, R.id.edit_Phonenumber, "13800000001");
        type(team, R.id.edit_allteammember, "李雷");
        team.findViewById(R.id.btnSubmit).performClick();
        // A single name in the members field fails the two-member rule.
        assertEquals("队员至少两位以上", ShadowToast.getTextOfLatestToast());
        // Two comma-separated names pass the member check.
        type(team, R.id.edit_allteammember, "李雷,韩梅梅");
        team.findViewById(R.id.btnSubmit).performClick();
        Screen.idleUntil(() -> team.isFinishing(), 5000);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());

        campus.findViewById(R.id.RL_group).performClick();
        Screen.idleUntil(() -> shadowOf(campus).peekNextStartedActivity() != null, 5000);
        // Reopening the team row after applying now leads to the under-review screen.
        assertTrue(Screen.describe(next(campus)).contains("正在审核中"));
    }

    @Test
    public void reapplyAsPersonAfterRefusal() throws Exception {
        // Member 3's person application was refused, so the row opens the refusal screen with a
        // reapply button.
        login("3");
        Activity campus = fromHome(R.id.Ly_Campus);
        Activity refused = applyFor(campus, R.id.RL_Erson);
        assertTrue(Screen.describe(refused).contains("未通过审核"));
        refused.findViewById(R.id.btn_reapply).performClick();
        Activity form = next(refused);
        // An empty form gives the same complete-the-form toast as the add-school screen.
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        chooseSchool(form, "华南理工");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pick(form, form.findViewById(R.id.iv_personage), "mine");
        pick(form, form.findViewById(R.id.iv_identitycard), "idcard");
        pick(form, form.findViewById(R.id.iv_studentidcard), "student");
        type(form, R.id.edit_name, "阿强");
        type(form, R.id.edit_Phonenumber, "1380000");
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // The search text 华南理工 picked the full name 华南理工大学.
        assertEquals("华南理工大学", ((TextView) form.findViewById(R.id.edit_schoolname)).getText().toString());
        type(form, R.id.edit_Phonenumber, "13800000003");
        form.findViewById(R.id.btnSubmit).performClick();
        Screen.idleUntil(() -> form.isFinishing(), 5000);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());

        campus.findViewById(R.id.RL_Erson).performClick();
        Screen.idleUntil(() -> shadowOf(campus).peekNextStartedActivity() != null, 5000);
        // After reapplying, the person row shows the under-review state again.
        assertTrue(Screen.describe(next(campus)).contains("正在审核中"));
    }

    /** Holding back on a school's applicants (the key repeats) hands the school's support count back once. */
    @Test
    public void holdingBackOnTheApplicantsGivesTheSchoolsSupportCountOnce() throws Exception {
        login("2");
        Activity campus = fromHome(R.id.Ly_Campus);
        campus.findViewById(R.id.btn_university).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView universities = (ListView) campus.findViewById(R.id.lv_university);
        Screen.idleUntil(() -> universities.getAdapter() != null, 5000);
        // Member 2 starts at a count of 3 and gives no like on the details screen.
        assertEquals("3", cell(universities, 0, R.id.tv_supportnum).getText().toString());
        shadowOf(universities).performItemClick(0);
        Activity details = next(campus);
        ListView applicants = (ListView) details.findViewById(R.id.lv_businessdetails);
        Screen.idleUntil(() -> applicants.getAdapter() != null, 5000);
        details.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // changeTimeRepeat copies the down event with repeat count 1, as a held key sends.
        details.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent.changeTimeRepeat(
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK), 0, 1));
        shadowOf(campus).receiveResult(details.getIntent(), shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        // The count is still 3: no like was given, and the repeated back key adds nothing further.
        assertEquals("3", cell(universities, 0, R.id.tv_supportnum).getText().toString());
    }

    /** A licence picked and then deleted is asked for again, and nothing is posted without one. */
    @Test
    public void aDeletedLicenceIsAskedForAgain() throws Exception {
        Activity hub = hub();
        hub.findViewById(R.id.btn_teamwork).performClick();
        Screen.idleUntil(() -> Screen.describe(hub).contains("番禺礼盒包装厂"), 5000);
        hub.findViewById(R.id.RL_addteamwork).performClick();
        Activity write = next(hub);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ((RecyclerView) write.findViewById(R.id.rv_select_img)).getChildAt(0).findViewById(R.id.ivImgs).performClick();
        ArrayList<String> chosen = new ArrayList<String>();
        chosen.add(File.createTempFile("box", ".jpg").getPath());
        shadowOf(write).receiveResult(shadowOf(write).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", chosen));
        type(write, R.id.edit_company_name, "星光文创有限公司");
        pick(write, write.findViewById(R.id.iv_zhizhao), "licence");
        // This button removes the licence that pick just supplied.
        write.findViewById(R.id.bt_zhidao).performClick();
        type(write, R.id.ed_Trade, "文创礼品");
        type(write, R.id.edit_introduce, "校园纪念品定制");
        type(write, R.id.edit_linkman, "王磊");
        type(write, R.id.edit_Phonenumber, "13800000009");
        write.findViewById(R.id.btnSubmit).performClick();
        // With the licence gone, submit shows the licence toast even though every other field is
        // filled.
        assertEquals("请添加营业执照副本！", ShadowToast.getTextOfLatestToast());
        // Allows up to a second for any finish before checking that the screen is still open.
        Screen.idleUntil(() -> write.isFinishing(), 1000);
        assertTrue(!write.isFinishing());
    }
}
