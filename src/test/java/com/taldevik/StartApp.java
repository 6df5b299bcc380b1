package com.taldevik;

import com.taldevik.giftfly.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example (README): starts the backend stand-in, then launches the app's first screen in
 * Robolectric and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Screen.startBackend();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.idleUntil(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(com.taldevik.giftfly.R.id.main_container) != null;
            }
        }, 5000);
        System.out.println(Screen.describe(activity));
    }
}
