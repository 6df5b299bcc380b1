package com.taldevik.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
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

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class TalentJobsTest {

    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = Screen.startBackend();
    }

    /** Logs member 1 in and opens the talent show from the home tab. */
    private TalentGift openHub() throws Exception {
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("MEMBERID", "1");
        prefs.saveUser(new Gson().fromJson("{\"LOGIN\":" + new Gson().toJson(backend.members.byId("1")) + "}", UserBean.class));
        prefs.putInt(Constant.LOGIN_STATE, 1);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).getNextStartedActivity();
        Screen.idleUntil(() -> main.findViewById(R.id.tv_art) != null, 2000);
        main.findViewById(R.id.tv_art).performClick();
        return (TalentGift) next(main);
    }

    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** Opens the second talent of the recommended feed (member 2's 吉他弹唱). */
    private TalentDetails openGuitar(final TalentGift hub) throws Exception {
        assertTrue(Screen.idleUntil(() -> Screen.describe(hub).contains("吉他弹唱《晴天》"), 5000));
        RecyclerView list = (RecyclerView) hub.findViewById(R.id.EmptyRV);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_TalentPic).performClick();
        final TalentDetails details = (TalentDetails) next(hub);
        final TextView title = (TextView) details.findViewById(R.id.tv_talentTitle);
        assertTrue(Screen.idleUntil(() -> "吉他弹唱《晴天》".equals(title.getText().toString()), 5000));
        return details;
    }

    /** Types a comment on the started TalentComment screen, sends it and hands its result back. */
    private void comment(Activity from, String text) throws Exception {
        Intent request = shadowOf(from).peekNextStartedActivity();
        final TalentComment screen = (TalentComment) next(from);
        ((EditText) screen.findViewById(R.id.edt_comment)).setText(text);
        screen.findViewById(R.id.tv_right).performClick();
        assertTrue(Screen.idleUntil(() -> screen.isFinishing(), 5000));
        shadowOf(from).receiveResult(request, 530, null);
    }

    @Test
    public void browseRecommendedThenOpenAndLikeATalent() throws Exception {
        final TalentGift hub = openHub();
        assertTrue(Screen.idleUntil(() -> Screen.describe(hub).contains("街舞一分钟"), 5000));
        final TalentDetails details = openGuitar(hub);

        details.findViewById(R.id.layout_zan).performClick();
        assertTrue(Screen.idleUntil(() -> details.findViewById(R.id.img_zan).isSelected(), 5000));
        // the like list, computed by the stand-in from its likes, shows me
        final String me = backend.members.byId("1").mbrname;
        boolean ok = Screen.idleUntil(() -> Screen.describe(details).contains(me), 5000);
        assertTrue(Screen.describe(details), ok);
    }

    @Test
    public void commentOnATalentAndReplyToAComment() throws Exception {
        final TalentDetails details = openGuitar(openHub());
        assertTrue(Screen.idleUntil(() -> Screen.describe(details).contains("阿强：弹得真好"), 5000));

        details.findViewById(R.id.layout_conment).performClick();
        comment(details, "太好听了");
        assertTrue(Screen.idleUntil(() -> Screen.describe(details).contains("小明：太好听了"), 5000));

        // a tap on another member's comment replies to it
        clickText(details, "阿强：弹得真好");
        comment(details, "谢谢分享");
        assertTrue(Screen.idleUntil(() -> Screen.describe(details).contains("小明 回复 阿强：谢谢分享"), 5000));
        assertTrue(Screen.describe(details).contains("小明：太好听了"));
    }

    @Test
    public void followAMemberSeeTheFollowedFeedThenUnfollow() throws Exception {
        final TalentGift hub = openHub();
        final TalentDetails details = openGuitar(hub);
        details.findViewById(R.id.img_attention).performClick();
        assertTrue(Screen.idleUntil(() -> image(details, R.id.img_attention) == R.mipmap.already_concerned, 5000));

        // the followed tab now lists member 2's talent only
        final TalentGift again = openHub();
        again.findViewById(R.id.tv_Attention).performClick();
        final View followed = again.findViewById(R.id.rlv_recommendTalent);
        assertTrue(Screen.idleUntil(() -> ((RecyclerView) followed).getAdapter().getItemCount() == 1, 5000));

        details.findViewById(R.id.img_attention).performClick();
        assertTrue(Screen.idleUntil(() -> image(details, R.id.img_attention) == R.mipmap.add_concerned, 5000));
    }

    @Test
    public void browseACategory() throws Exception {
        final TalentGift hub = openHub();
        hub.findViewById(R.id.tv_Classify).performClick();
        assertTrue(Screen.idleUntil(() -> Screen.describe(hub).contains("舞蹈"), 5000));
        GridView grid = (GridView) hub.findViewById(R.id.gv_classfy);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        final Activity category = next(hub);
        assertTrue(Screen.idleUntil(() -> Screen.describe(category).contains("街舞一分钟"), 5000));
        assertTrue(!Screen.describe(category).contains("吉他弹唱"));
    }

    private static int image(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void clickText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
