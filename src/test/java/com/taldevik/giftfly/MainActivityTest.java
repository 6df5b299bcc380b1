/*
 * Robolectric tests of MainActivity's bottom tab bar. Each test runs the activity through its
 * whole start lifecycle, then tells which tab is on screen by finding the fragment in
 * main_container that is not hidden. The tests cover the three tab labels and the default tab,
 * switching tabs by a tap, picking the start tab with the "Flag" extra, a splash screen that is
 * started only once, and recreation leaving exactly one tab visible.
 */
package com.taldevik.giftfly;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.taldevik.activity.SplashActivity;
import com.taldevik.fragment.FragmentClassfication;
import com.taldevik.fragment.Fragment_GiftHome;
import com.taldevik.fragment.Fragment_Me;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Walks every fragment the support manager holds and keeps the last one placed in
     * main_container that is not hidden, so it returns null when none is visible and hides the
     * case where two are visible.
     */
    private static Fragment shown(MainActivity activity) {
        Fragment visible = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.main_container && !fragment.isHidden()) {
                visible = fragment;
            }
        }
        return visible;
    }

    @Test
    public void startsIntoThreeTabsAndATapSwitchesTheTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("首页", ((android.widget.TextView) activity.findViewById(R.id.tv_tab_home)).getText());
        assertEquals("选礼", ((android.widget.TextView) activity.findViewById(R.id.tv_tab_classify)).getText());
        assertEquals("我的", ((android.widget.TextView) activity.findViewById(R.id.tv_tab_me)).getText());
        assertTrue(shown(activity) instanceof Fragment_GiftHome);

        // The click only queues the fragment transaction; idling the main looper lets it commit
        // before the visible fragment is checked.
        activity.findViewById(R.id.tv_tab_me).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof Fragment_Me);
    }

    @Test
    public void flagPicksTheTab() {
        // A Flag of 1 makes the classification tab, the second one, the starting tab instead of
        // the home tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("Flag", 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(shown(activity) instanceof FragmentClassfication);
    }

    @Test
    public void theSplashShowsOnTheFirstLaunchOnly() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(SplashActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // A second launch in the same test starts nothing, so whatever the first launch leaves
        // behind is what keeps the splash from showing again.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void aRecreatedScreenShowsOneTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tv_tab_me).performClick();
        shadowOf(controller.get().getMainLooper()).idle();
        MainActivity activity = controller.recreate().get();
        shadowOf(activity.getMainLooper()).idle();
        // Counts the visible fragments instead of calling shown, because shown would still return
        // one fragment if recreation restored several of them visible.
        int visible = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.main_container && !fragment.isHidden()) {
                visible++;
            }
        }
        assertEquals(1, visible);
        // The tab bar must still switch tabs after recreation, not only show one.
        activity.findViewById(R.id.tv_tab_me).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof Fragment_Me);
    }
}
