package com.taldevik;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.taldevik.hxchat.DemoHelper;
import com.taldevik.server.Backend;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The shared test helper: starts the backend stand-in, waits on the paused main looper, and reads
 * what a screen shows.
 */
public final class Screen {

    private static Backend backend;

    private Screen() {
    }

    /** Starts a fresh backend stand-in with the seed data (stopping the last one) and points the app at it. */
    public static Backend startBackend() throws IOException {
        if (backend != null) {
            backend.stop();
        }
        backend = Backend.start();
        // the chat stand-in keeps its accounts for the whole run: each test starts with no one logged in and no friends
        EMClient chat = EMClient.getInstance();
        for (String mobile : new String[]{"13800000001", "13800000002", "13800000003"}) {
            chat.logout(true);
            chat.login(mobile, "123456", new EMCallBack() {
                public void onSuccess() {
                }

                public void onError(int code, String error) {
                }

                public void onProgress(int progress, String status) {
                }
            });
            try {
                for (String friend : chat.contactManager().getAllContactsFromServer()) {
                    chat.contactManager().deleteContact(friend);
                }
            } catch (HyphenateException e) {
                throw new IllegalStateException(e);
            }
        }
        chat.logout(true);
        // the app's own contact cache must not outlive that reset
        DemoHelper.getInstance().setContactList(null);
        // FileProvider keeps the storage roots of the test that used it first: each test has its own
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return backend;
    }

    /** Idles the main looper until the condition holds or the deadline passes; returns the last answer. */
    public static boolean idleUntil(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call() || System.currentTimeMillis() > end) {
                return condition.call();
            }
            Thread.sleep(10);
        }
    }

    /** One line per shown view: its class, its id name and its text. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        describe(activity.getWindow().getDecorView(), "", out);
        return out.toString();
    }

    private static void describe(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() > 0) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                id = "";
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (id.length() > 0 || text.length() > 0) {
            out.append(indent).append(view.getClass().getSimpleName()).append(id).append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
