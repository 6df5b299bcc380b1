/*
 * Starts the splash activity under Robolectric and checks that its pager holds two pages. It
 * checks that only the second page shows the submit button, and that clicking that button while
 * the second page is current makes the activity finish.
 */
package com.taldevik.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.taldevik.giftfly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void twoPagesAndTheLastPagesButtonClosesTheSplash() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.splashPager);
        assertEquals(2, pager.getAdapter().getCount());

        View first = pager.getChildAt(0);
        View last = pager.getChildAt(1);
        assertEquals(View.GONE, first.findViewById(R.id.btnSubmit).getVisibility());
        View button = last.findViewById(R.id.btnSubmit);
        assertEquals(View.VISIBLE, button.getVisibility());

        // The activity must not be finishing before the click, so the true result after it can
        // only come from the button.
        pager.setCurrentItem(1);
        assertFalse(activity.isFinishing());
        button.performClick();
        assertTrue(activity.isFinishing());
    }
}
