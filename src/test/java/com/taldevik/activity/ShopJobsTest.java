/*
 * Robolectric tests that drive the shop screens against a backend started fresh before each test,
 * by clicking real views and then checking both the rendered text and the backend's cart list.
 * Helpers log a member in by writing shared preferences, build the main activity, and build
 * whatever activity the current one launched last. Loads finish asynchronously, so every step that
 * depends on fetched data first calls Screen.idleUntil with a condition and a timeout. The tests
 * share the backend and main fields: lambdas read main after main() has set it, and assertions
 * read backend.shop.cart after the screens have written to it.
 */
package com.taldevik.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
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
import com.taldevik.server.Shop;
import com.taldevik.utils.Constant;
import com.taldevik.utils.SharedPreferencesUtil;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop's screens: gift detail and its spec dialog, the cart, search and share. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /**
     * Replaced before every test, so each test works on its own backend instance; tests seed and
     * inspect its shop.cart list directly.
     */
    private Backend backend;
    /**
     * Set by main() so that the lambdas passed to idleUntil can look up views on the latest main
     * activity.
     */
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // A new backend for each test, so cart items added in one test do not carry over into the
        // next.
        backend = Screen.startBackend();
    }

    private void login(String id) {
        // The same preferences instance the app reads, so the screens see the member as logged in.
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("MEMBERID", id);
        // The member record is serialized and wrapped under a "LOGIN" key before being parsed,
        // because that is the shape UserBean deserializes from.
        prefs.saveUser(new Gson().fromJson("{\"LOGIN\":" + new Gson().toJson(backend.members.byId(id)) + "}", UserBean.class));
        prefs.putInt(Constant.LOGIN_STATE, 1);
    }

    private MainActivity main() {
        // setup() runs create, start and resume, so the activity's first load has already been
        // kicked off.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains the intent that MainActivity starts on launch, so a later next(main) gets the
        // screen opened by the test's click and not this one.
        shadowOf(main).getNextStartedActivity();
        return main;
    }

    /** Builds the screen the activity started last. */
    private static Activity next(Activity from) throws Exception {
        // Consumes the newest started intent; if nothing was started this is null and the next
        // line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class is loaded from the intent's component and built with that same intent, so its
        // extras (such as the gift "id") reach the new screen.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    private static boolean shows(Activity activity, String text) {
        // Substring match on the dump; searching for a quoted value such as "\"2\"" pins an exact
        // field value instead of matching any text that contains it.
        return Screen.describe(activity).contains(text);
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the detail page of the home grid's first gift (the roses). */
    private GiftDetailPage firstGiftOfHome() throws Exception {
        final RecyclerView grid = (RecyclerView) main().findViewById(R.id.home_Rcv);
        // More than two items must be loaded before the test scrolls and clicks.
        Screen.idleUntil(() -> grid.getAdapter().getItemCount() > 2, 5000);
        // Scrolling to position 1 forces a view holder for it to be laid out; otherwise
        // findViewHolderForAdapterPosition could return null.
        grid.scrollToPosition(1);
        Screen.idleUntil(() -> grid.findViewHolderForAdapterPosition(1) != null, 2000);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_comm).performClick();
        final GiftDetailPage detail = (GiftDetailPage) next(main);
        // The price shows "¥0" until the gift's data arrives, so waiting for any other value means
        // the detail page has loaded.
        Screen.idleUntil(() -> !text(detail, R.id.tv_productdetail_price).equals("¥0"), 5000);
        return detail;
    }

    /** The spec dialog the detail page shows, once its colours have loaded. */
    private Dialog specDialog(FragmentActivity detail) throws Exception {
        final android.support.v4.app.FragmentManager fragments = detail.getSupportFragmentManager();
        // Waits for the fragment tagged "dialog" and for its colour grid to have children, because
        // the colours fill in after an async load and spec() clicks those children.
        Screen.idleUntil(() -> fragments.findFragmentByTag("dialog") != null
                && ((GridView) ((DialogFragment) fragments.findFragmentByTag("dialog")).getDialog().findViewById(R.id.Grid_color)).getChildCount() > 0, 5000);
        return ((DialogFragment) fragments.findFragmentByTag("dialog")).getDialog();
    }

    private static View spec(Dialog dialog, int grid, int position) {
        // Position counts child views, not adapter items, so it matches the adapter index only
        // while the first cells are the ones on screen.
        return ((GridView) dialog.findViewById(grid)).getChildAt(position).findViewById(R.id.bt_specification);
    }

    @Test
    public void pickColourSizeAndCountAndAddToCart() throws Exception {
        // Login comes first because the add-to-cart button only opens the spec dialog for a
        // logged-in member.
        login("1");
        final GiftDetailPage detail = firstGiftOfHome();
        System.out.println(Screen.describe(detail));
        assertEquals("红玫瑰鲜花礼盒", text(detail, R.id.tv_productdetail_name));
        assertEquals("¥99.00", text(detail, R.id.tv_productdetail_price));

        detail.findViewById(R.id.bottomLBtn).performClick();
        Dialog dialog = specDialog(detail);
        spec(dialog, R.id.Grid_color, 0).performClick();      // 红色
        // The condition never holds, so this call only lets the looper run for the given time,
        // which gives the size grid time to update after the colour pick.
        Screen.idleUntil(() -> false, 300);
        spec(dialog, R.id.Grid_gdName, 0).performClick();     // 11枝
        Screen.idleUntil(() -> false, 200);
        // The count starts at 1, so one press makes it 2.
        dialog.findViewById(R.id.btn_addcount).performClick();
        assertEquals("2", ((EditText) dialog.findViewById(R.id.et_buyquantity)).getText().toString());
        dialog.findViewById(R.id.btnSubmit).performClick();
        // Waits for both the cart write and the detail page starting its next screen, which the
        // next(detail) call below then builds.
        Screen.idleUntil(() -> backend.shop.cart.size() == 1 && shadowOf(detail).peekNextStartedActivity() != null, 5000);
        Shop.CartItem item = backend.shop.cart.get(0);
        assertEquals("1", item.memberId);
        // Red with 11 stems resolves to spec id "101".
        assertEquals("101", item.giDetailId);
        assertEquals(2, item.total);
        assertEquals("加入购物车成功~", ShadowToast.getTextOfLatestToast());

        final Activity cart = next(detail);
        Screen.idleUntil(() -> shows(cart, "红玫瑰鲜花礼盒"), 5000);
        System.out.println(Screen.describe(cart));
        assertTrue(shows(cart, "颜色分类:红色"));
        assertTrue(shows(cart, "规格:11枝"));
        assertTrue(shows(cart, "\"2\""));
    }

    @Test
    public void cartChangesCountDeletesAndGoesToCheckout() throws Exception {
        login("1");
        // Seeds three items: two for member 1 and one for member 2, so the cart screen should list
        // only the logged-in member's two rows.
        addToCart("1", "101", 1);
        addToCart("1", "601", 3);
        addToCart("2", "301", 1);
        main().findViewById(R.id.tv_tab_me).performClick();
        // The "me" tab builds its views after the click, so the shopping-car entry is not there
        // straight away.
        Screen.idleUntil(() -> main.findViewById(R.id.RL_shopping_car) != null, 1000);
        main.findViewById(R.id.RL_shopping_car).performClick();
        final ShoppingCar cart = (ShoppingCar) next(main);
        final ListView rows = (ListView) cart.findViewById(R.id.lv_shopping);
        Screen.idleUntil(() -> rows.getChildCount() == 2, 5000);
        System.out.println(Screen.describe(cart));
        assertTrue(shows(cart, "毛绒小熊玩偶"));

        rows.getChildAt(0).findViewById(R.id.shopping_jia).performClick();
        // The plus button on the first row goes to the backend and raises its total from 1 to 2.
        Screen.idleUntil(() -> backend.shop.cart.get(0).total == 2, 5000);
        assertEquals(2, backend.shop.cart.get(0).total);
        ((CheckBox) rows.getChildAt(0).findViewById(R.id.item_cb)).setChecked(true);
        // Checking the first row totals 2 × ¥99.00 = ¥198.00.
        Screen.idleUntil(() -> text(cart, R.id.tv_totalcount).equals("¥198.00"), 1000);
        assertEquals("¥198.00", text(cart, R.id.tv_totalcount));

        cart.findViewById(R.id.leftlay).performClick();
        // With a row selected, the left button starts checkout; its intent carries the row's sid
        // and the total without the "¥" sign.
        Intent checkout = shadowOf(cart).getNextStartedActivity();
        assertEquals(DisposeActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("1", checkout.getStringExtra("sid"));
        assertEquals("198.00", checkout.getStringExtra("totalcount"));

        // This switches the cart into delete mode, after which the same left button deletes
        // instead of paying.
        cart.findViewById(R.id.btn_right2).performClick();
        assertEquals("删除", text(cart, R.id.tv_gopay));
        ((CheckBox) rows.getChildAt(0).findViewById(R.id.item_cb)).setChecked(false);
        ((CheckBox) rows.getChildAt(1).findViewById(R.id.item_cb)).setChecked(true);
        // Lets the checkbox listeners update the selection before the delete is triggered.
        Screen.idleUntil(() -> false, 200);
        cart.findViewById(R.id.leftlay).performClick();
        // The delete asks for confirmation, and btn2 on that dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        // Item sid "2" (detail "601") is removed; member 1's "101" and member 2's item remain, and
        // the list shows one row.
        Screen.idleUntil(() -> backend.shop.cart.size() == 2 && rows.getCount() == 1, 5000);
        assertEquals("101", backend.shop.cart.get(0).giDetailId);
        assertEquals("2", backend.shop.cart.get(1).memberId);
        assertEquals(1, rows.getCount());
    }

    private void addToCart(String memberId, String detailId, int total) {
        Shop.CartItem item = new Shop.CartItem();
        // Sids come out as "1", "2", "3" in insertion order, which the checkout assertion on sid
        // "1" depends on.
        item.sid = String.valueOf(backend.shop.cart.size() + 1);
        item.memberId = memberId;
        item.giDetailId = detailId;
        item.total = total;
        backend.shop.cart.add(item);
    }

    @Test
    public void searchGiftsByKeywordAndSeeTheHistoryTags() throws Exception {
        main().findViewById(R.id.tv_tab_classify).performClick();
        Screen.idleUntil(() -> main.findViewById(R.id.Rlayout_search) != null, 1000);
        main.findViewById(R.id.Rlayout_search).performClick();
        final GiftSearch search = (GiftSearch) next(main);
        // No search has been stored yet, so the empty-history label is visible.
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_lsEmpty).getVisibility());

        ((EditText) search.findViewById(R.id.edit_search)).setText("鲜花");
        // Each search starts a new results screen, which next(search) then builds.
        search.findViewById(R.id.layout_search).performClick();
        final Activity found = next(search);
        final ListView list = (ListView) found.findViewById(R.id.lv_gift);
        // "鲜花" matches two gifts; waiting for one of the names makes sure the rows have been
        // rendered and not just counted.
        Screen.idleUntil(() -> list.getCount() == 2 && shows(found, "向日葵鲜花花束"), 5000);
        System.out.println(Screen.describe(found));
        assertTrue(shows(found, "红玫瑰鲜花礼盒"));
        shadowOf(list).performItemClick(0);
        // Clicking the first result opens the gift whose id is "1".
        assertEquals("1", shadowOf(found).getNextStartedActivity().getStringExtra("id"));

        ((EditText) search.findViewById(R.id.edit_search)).setText("钢琴");
        search.findViewById(R.id.layout_search).performClick();
        final Activity none = next(search);
        Screen.idleUntil(() -> false, 500);
        assertEquals(0, ((ListView) none.findViewById(R.id.lv_gift)).getCount());
        // A keyword with no match leaves the list empty and shows a message naming that keyword.
        assertTrue(shows(none, "没有‘钢琴’相关礼物"));

        // the history tags, newest first, also on the next visit
        String again = Screen.describe(Robolectric.buildActivity(GiftSearch.class).setup().get());
        System.out.println(again);
        // indexOf > 0 rules out both a missing tag and position 0, and "钢琴" coming before "鲜花"
        // shows the newest search listed first.
        assertTrue(again.indexOf("\"钢琴\"") > 0 && again.indexOf("\"钢琴\"") < again.indexOf("\"鲜花\""));
    }

    @Test
    public void shareAGift() throws Exception {
        // No login, so sharing works for a visitor.
        GiftDetailPage detail = firstGiftOfHome();
        detail.findViewById(R.id.tv_share).performClick();
        ShadowAlertDialog share = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("分享到", share.getTitle().toString());
        share.clickOnItem(0);
        // Picking the first share target only shows a toast saying that target is not available.
        assertEquals("微信好友分享暂不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailNeedsLoginAndACompleteSpec() throws Exception {
        GiftDetailPage detail = firstGiftOfHome();
        detail.findViewById(R.id.bottomLBtn).performClick();
        // Without a login, the add-to-cart button opens the login screen instead of the spec
        // dialog.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        login("1");
        // After login("1") the same page opens the dialog, so the login state is read when the
        // button is clicked.
        detail.findViewById(R.id.bottomLBtn).performClick();
        Dialog dialog = specDialog(detail);
        // Submitting with no colour or size picked is refused with a toast.
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请选择好规格", ShadowToast.getTextOfLatestToast());
        spec(dialog, R.id.Grid_color, 1).performClick();      // 粉色: only 11枝
        // Pink only comes in 11 stems, so the 19-stem cell (position 1) is dimmed; waiting on its
        // alpha shows when the grid has refreshed.
        Screen.idleUntil(() -> spec(dialog, R.id.Grid_gdName, 1).getAlpha() < 0.5f, 2000);
        assertEquals(0.1f, spec(dialog, R.id.Grid_gdName, 1).getAlpha(), 0.01f);   // 19枝 unavailable
        dialog.findViewById(R.id.btnSubmit).performClick();
        // A colour alone is not enough; the dialog still asks for a size.
        assertEquals("请选择尺寸", ShadowToast.getTextOfLatestToast());
        // At 1 the decrease button keeps the count at 1, so the count never drops below 1.
        dialog.findViewById(R.id.btn_decreasecount).performClick();
        assertEquals("1", ((EditText) dialog.findViewById(R.id.et_buyquantity)).getText().toString());
        assertEquals(0, backend.shop.cart.size());
    }

    @Test
    public void anEmptyCountIsAskedForNotACrash() throws Exception {
        login("1");
        GiftDetailPage detail = firstGiftOfHome();
        detail.findViewById(R.id.bottomLBtn).performClick();
        Dialog dialog = specDialog(detail);
        spec(dialog, R.id.Grid_color, 0).performClick();      // 红色
        Screen.idleUntil(() -> false, 300);
        spec(dialog, R.id.Grid_gdName, 0).performClick();     // 11枝
        Screen.idleUntil(() -> false, 200);
        EditText count = (EditText) dialog.findViewById(R.id.et_buyquantity);
        // Clearing the count field leaves an empty string for submit to handle.
        count.setText("");
        dialog.findViewById(R.id.btnSubmit).performClick();
        // An empty count is refused with a toast, and nothing is added to the cart.
        assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());
        // Decreasing from an empty field sets the count to 1.
        dialog.findViewById(R.id.btn_decreasecount).performClick();
        assertEquals("1", count.getText().toString());
        assertEquals(0, backend.shop.cart.size());
    }

    @Test
    public void cartRefusesCheckoutAndDeleteWithNothingSelected() throws Exception {
        login("2");
        addToCart("2", "301", 1);
        // The cart is opened directly, with member 2 logged in and a single unchecked row.
        ShoppingCar cart = Robolectric.buildActivity(ShoppingCar.class).setup().get();
        final ListView rows = (ListView) cart.findViewById(R.id.lv_shopping);
        Screen.idleUntil(() -> rows.getChildCount() == 1, 5000);
        // In buy mode, pressing the button with nothing checked only shows a toast.
        cart.findViewById(R.id.leftlay).performClick();
        assertEquals("请选择需要购买的礼品!", ShadowToast.getTextOfLatestToast());
        cart.findViewById(R.id.btn_right2).performClick();
        // In delete mode with nothing checked, another toast is shown and the backend cart keeps
        // its item.
        cart.findViewById(R.id.leftlay).performClick();
        assertEquals("请选择需要删除的商品!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.shop.cart.size());
    }

    @Test
    public void aGiftOpenedOnTheOpenDetailPageShowsThatGift() throws Exception {
        ActivityController<GiftDetailPage> page = Robolectric.buildActivity(GiftDetailPage.class,
                new Intent().putExtra("id", "1")).setup();
        // A second gift id is delivered to the page that is already open; the test expects a new
        // detail fragment showing that gift.
        page.newIntent(new Intent().putExtra("id", "2"));
        final android.support.v4.app.FragmentManager fragments = page.get().getSupportFragmentManager();
        Screen.idleUntil(() -> "巧克力慕斯蛋糕".equals(newestName(fragments)), 5000);
        assertEquals("巧克力慕斯蛋糕", newestName(fragments));
    }

    /** The gift name on the detail fragment added last. */
    private static String newestName(android.support.v4.app.FragmentManager fragments) {
        // The last fragment in the manager's list is taken as the one added most recently.
        List<Fragment> shown = fragments.getFragments();
        View view = shown.get(shown.size() - 1).getView();
        // Before that fragment has created its view this returns null, so the idle condition keeps
        // waiting.
        return view == null ? null : ((TextView) view.findViewById(R.id.tv_productdetail_name)).getText().toString();
    }
}
