package com.taldevik;

import com.taldevik.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example (README): launches the app's first screen in Robolectric and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        final SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screen.idleUntil(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(com.taldevik.giftfly.R.id.splashPager) != null;
            }
        }, 5000);
        System.out.println(Screen.describe(activity));
    }
}
