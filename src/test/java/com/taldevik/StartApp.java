package com.taldevik;

import com.taldevik.giftfly.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start example (README): starts the backend stand-in, then launches the app's first screen in
 * Robolectric and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp") // a tall screen, so the gift grid shows below the home tab's header
public class StartApp {

    @Test
    public void start() throws Exception {
        Screen.startBackend();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.idleUntil(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                // loaded: the gift grid holds gifts besides its header and footer rows
                android.support.v7.widget.RecyclerView grid =
                        (android.support.v7.widget.RecyclerView) activity.findViewById(com.taldevik.giftfly.R.id.home_Rcv);
                return grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() > 2;
            }
        }, 5000);
        System.out.println(Screen.describe(activity));
    }
}
