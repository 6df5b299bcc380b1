/*
 * Robolectric tests load the shop's home and category tabs from a backend started before each
 * test, then follow taps into the gift list and detail screens. start builds MainActivity and
 * takes its first started activity off the queue, so each test sees only intents its own clicks
 * start. Screen.describe renders an activity as text for shows to search, and Screen.idleUntil
 * waits let replies land before assertions. The paging test swaps in its own handler for the home
 * page request and marks that path down to make a request fail.
 */
package com.taldevik.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.taldevik.Screen;
import com.taldevik.activity.GiftDetailPage;
import com.taldevik.activity.GoodsItem;
import com.taldevik.carousel.ADInfo;
import com.taldevik.giftfly.MainActivity;
import com.taldevik.giftfly.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop's tabs: the home tab (carousel, activity entries, gift grid) and the choose-gift tab. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    private MainActivity main;
    /**
     * Fake server; tests add handlers with on, list failing paths in down and read seed data.
     */
    private com.taldevik.server.Backend backend;

    @Before
    public void start() throws Exception {
        backend = Screen.startBackend();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Removes the activity started during setup from the queue.
        shadowOf(main).getNextStartedActivity();
    }

    private boolean shows(Activity activity, String text) {
        return Screen.describe(activity).contains(text);
    }

    @Test
    public void homeTabShowsCarouselAndGiftsOfTheCatalogue() throws Exception {
        final RecyclerView grid = (RecyclerView) main.findViewById(R.id.home_Rcv);
        Screen.idleUntil(() -> grid.getAdapter().getItemCount() > 2, 5000);
        // header + 8 gifts + footer
        assertEquals(10, grid.getAdapter().getItemCount());
        // The carousel's ViewPager is the first child of the loopswitch container.
        ViewPager carousel = (ViewPager) ((ViewGroup) main.findViewById(R.id.loopswitch)).getChildAt(0);
        assertEquals(3, carousel.getAdapter().getCount());
        assertEquals("http://img.giftshop.example/banner/valentine.jpg",
                ((ADInfo) ((com.taldevik.adapter.AutoSwitchAdapter) carousel.getAdapter()).getItem(0)).getImageUrl());

        // Scrolling to position 2 brings a gift card into the laid-out views so describe can find
        // its text.
        grid.scrollToPosition(2);
        Screen.idleUntil(() -> shows(main, "红玫瑰鲜花礼盒"), 2000);
        System.out.println(Screen.describe(main));
        assertTrue(shows(main, "红玫瑰鲜花礼盒"));
        assertTrue(shows(main, "¥99.00"));

        // the festival entry lists its category's gifts
        main.findViewById(R.id.Ly_festival).performClick();
        // The festival entry's intent is built into GoodsItem, whose list must hold exactly one
        // gift.
        final GoodsItem festival = Robolectric.buildActivity(GoodsItem.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Screen.idleUntil(() -> shows(festival, "巧克力慕斯蛋糕"), 5000);
        assertTrue(shows(festival, "\"鲜花蛋糕月饼\""));
        assertEquals(1, ((ListView) festival.findViewById(R.id.lv_goodsitem)).getCount());
    }

    @Test
    public void chooseGiftTabBrowsesGiftsByCategory() throws Exception {
        main.findViewById(R.id.tv_tab_classify).performClick();
        Screen.idleUntil(() -> shows(main, "美妆饰品"), 5000);
        ListView types = (ListView) main.findViewById(R.id.listview);
        assertTrue(shows(main, "鲜花蛋糕"));

        // Clicking the first category opens a sub-grid inside its row, which is why child 0 of the
        // list holds the grid read below.
        shadowOf(types).performItemClick(0);
        Screen.idleUntil(() -> shows(main, "\"蛋糕月饼\""), 5000);
        System.out.println(Screen.describe(main));
        GridView sons = (GridView) types.getChildAt(0).findViewById(R.id.item_gridview);
        shadowOf(sons).performItemClick(0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The first sub-category passes id 11 to GoodsItem as an int extra.
        assertEquals(11, intent.getIntExtra("id", 0));
        final GoodsItem goods = Robolectric.buildActivity(GoodsItem.class, intent).setup().get();
        final ListView list = (ListView) goods.findViewById(R.id.lv_goodsitem);
        // Waits until both gifts are listed; row 1 must then open GiftDetailPage with id 8 as a
        // string extra.
        Screen.idleUntil(() -> list.getCount() == 2 && shows(goods, "向日葵鲜花花束"), 5000);
        System.out.println(Screen.describe(goods));
        assertTrue(shows(goods, "\"鲜花\""));
        assertTrue(shows(goods, "红玫瑰鲜花礼盒"));

        shadowOf(list).performItemClick(1);
        intent = shadowOf(goods).getNextStartedActivity();
        assertEquals(GiftDetailPage.class.getName(), intent.getComponent().getClassName());
        assertEquals("8", intent.getStringExtra("id"));
    }

    /** Drags the grid's content up by dy pixels and lets go without a fling, as a slow finger does. */
    private static void drag(RecyclerView grid, int dy) {
        // All events share one down time; the up comes 990 ms after the move at the same point, so
        // the drag has no speed left to fling.
        long t = android.os.SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 300, 0));
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, 100, 300 - dy, 0));
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000, android.view.MotionEvent.ACTION_UP, 100, 300 - dy, 0));
    }

    /** A full first page asks for the next at the grid's end; a next page lost to the network says so and is asked for again. */
    @Test
    public void aNextPageLostToTheNetworkIsAskedForAgain() throws Exception {
        final RecyclerView grid = (RecyclerView) main.findViewById(R.id.home_Rcv);
        Screen.idleUntil(() -> grid.getAdapter().getItemCount() > 2, 5000);
        final java.util.List<String> asked = new java.util.ArrayList<String>();
        // Replaces the home page handler: pageIndex 1 gets ten gifts and any other page an empty
        // list, with carousel and activities from the seed, and every request's pageIndex is
        // recorded.
        backend.on("/HRTApp/web/firstPage.do", call -> {
            asked.add(call.get("pageIndex"));
            java.util.List<Object> gifts = new java.util.ArrayList<Object>();
            for (int i = 0; "1".equals(call.get("pageIndex")) && i < 10; i++) {
                gifts.add(com.taldevik.server.Backend.reply("id", "g" + i, "giftName", "礼物" + i, "salePrice", 10, "concernCount", "0", "pic", ""));
            }
            return com.taldevik.server.Backend.reply("carouselFigure", backend.seed.getAsJsonObject("shop").get("carousel"),
                    "activityManage", backend.seed.getAsJsonObject("shop").get("activities"), "giftInfor", gifts);
        });
        // Refresh is called directly on the home fragment so the grid reloads through the new
        // handler.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Fragment_GiftHome) {
                ((Fragment_GiftHome) f).onRefresh();
            }
        }
        // 12 items are the header, ten gifts and the footer.
        Screen.idleUntil(() -> grid.getAdapter().getItemCount() == 12, 5000);
        // the refreshed grid is laid out before it is scrolled
        shadowOf(main.getMainLooper()).idleFor(1, java.util.concurrent.TimeUnit.SECONDS);
        // With the path down, dragging to the grid's end asks for page 2 and must fail with the
        // network error toast.
        backend.down.add("/HRTApp/web/firstPage.do");
        drag(grid, 20000);
        shadowOf(main.getMainLooper()).idleFor(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(Screen.idleUntil(() -> "网络异常，请检查网络连接".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 5000));
        // Clearing down lets the second drag ask for the page again.
        backend.down.clear();
        drag(grid, 20000);
        shadowOf(main.getMainLooper()).idleFor(2, java.util.concurrent.TimeUnit.SECONDS);
        Screen.idleUntil(() -> asked.size() == 2, 5000);
        // The failed request never reaches the handler, so only the refresh (1) and the retry (2)
        // are recorded; the retry asks for page 2 again, not page 3.
        assertEquals("[1, 2]", asked.toString());
    }
}
