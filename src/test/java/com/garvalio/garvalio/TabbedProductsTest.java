/*
 * Exercises TabbedProductsActivity against the local server, with the merchant chosen and a cart
 * stored through HomeTest's selectMerchant and storeCart before the screen starts. intent builds
 * the Categories extra the screen reads, and page finds each tab's fragment by the tag a
 * FragmentPagerAdapter gives it. row, tap and cart let a test press a row's buttons and read back
 * the cart saved in preferences as product-id x quantity pairs, while the minimum-order message is
 * checked as text anywhere in the window. The worked sums in the tests use a minimum of 200 INR,
 * what the empty cart shows.
 */
package com.garvalio.garvalio;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import java.util.concurrent.Callable;

import static com.garvalio.garvalio.HomeTest.selectMerchant;
import static com.garvalio.garvalio.HomeTest.shown;
import static com.garvalio.garvalio.HomeTest.storeCart;
import static com.garvalio.garvalio.HomeTest.waitForShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** TabbedProductsActivity and its drawer: one tab per passed category, the products of each, and the cart buttons of their rows. */
public class TabbedProductsTest extends ShopTestBase {

    /** Opens the screen as the Categories tab does, with sibling categories as id and name pairs. */
    static TabbedProductsActivity open(int categoryId, Object... categories) {
        return start(TabbedProductsActivity.class, intent(categoryId, categories));
    }

    /**
     * Takes id and name pairs: intent(6, 5, "Fruits", 6, "Vegetables") gives
     * {"categoryGridRowList":[{"id":5,"name":"Fruits"},{"id":6,"name":"Vegetables"}]} with
     * categoryId 6; an odd count of arguments throws ArrayIndexOutOfBoundsException.
     */
    static Intent intent(int categoryId, Object... categories) {
        StringBuilder list = new StringBuilder("{\"categoryGridRowList\":[");
        for (int i = 0; i < categories.length; i += 2)
            list.append(i > 0 ? "," : "").append("{\"id\":").append(categories[i]).append(",\"name\":\"").append(categories[i + 1]).append("\"}");
        return new Intent(app(), TabbedProductsActivity.class)
                .putExtra("Categories", list.append("]}").toString()).putExtra("categoryId", categoryId);
    }

    static View page(TabbedProductsActivity activity, int position) {
        // "android:switcher:<container id>:<position>" is the tag FragmentPagerAdapter gives its
        // pages; a page not yet created is not found, and getView then throws
        // NullPointerException.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + position).getView();
    }

    /** The list row that shows the product's name. */
    static View row(ListView list, String product) {
        // Only attached children, the rows now on screen, are searched, and the match is by
        // substring, so the first row whose text contains the name wins.
        for (int i = 0; i < list.getChildCount(); i++)
            if (shown(list.getChildAt(i)).contains(product)) return list.getChildAt(i);
        throw new AssertionError("no row " + product + " in " + shown(list));
    }

    static void tap(ListView list, String product, int button) {
        row(list, product).findViewById(button).performClick();
    }

    static String cart() throws Exception {
        // With no cart saved, the empty default fails to parse and this throws JSONException.
        JSONArray rows = new org.json.JSONObject(prefs().getString(key(R.string.cart), "")).getJSONArray("cartProductList");
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < rows.length(); i++)
            text.append(rows.getJSONObject(i).getInt("product_id")).append("x").append(rows.getJSONObject(i).getInt("quantityInCart")).append(" ");
        return text.toString().trim();
    }

    static void waitForMessage(final TabbedProductsActivity activity, final String message) {
        waitFor(message, new Callable<Boolean>() {
            public Boolean call() {
                return shown(activity.getWindow().getDecorView()).contains(message);
            }
        });
    }

    @Test
    public void tabsShowEachCategorysProductsWithCartQuantitiesAndTheDrawerWorks() throws Exception {
        selectMerchant();
        // storeCart takes product id, unit price and quantity, so this saves two of product 105 at
        // 30 each, worth 60.
        storeCart(105, 30, 2);
        // Vegetables (id 6) is the second of the two categories, so tab 1 starts selected.
        TabbedProductsActivity activity = open(6, 5, "Fruits", 6, "Vegetables");
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs_products);
        assertEquals(2, tabs.getTabCount());
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.container)).getCurrentItem());
        // Page 1 exists at once because it is the selected page.
        ListView vegetables = (ListView) page(activity, 1).findViewById(R.id.tabbed_products_listview);
        waitForShown(vegetables, "Tomato");
        assertEquals("2", ((TextView) row(vegetables, "Potato").findViewById(R.id.product_count)).getText().toString());
        // Tomato is not in the cart, so its row shows the add button rather than a count.
        assertTrue(row(vegetables, "Tomato").findViewById(R.id.add_product_linear_layout).isShown());
        // 200 - 2 × 30 = 140.
        waitForMessage(activity, "Minimum Amount Required to Order Left: 140.0 INR");

        tabs.getTabAt(0).select();
        // Selecting tab 0 lets its page load and list its products.
        waitForShown(page(activity, 0), "Banana");
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.container)).getCurrentItem());

        click(activity, R.id.search_view_edit_text);
        waitForStarted(activity, SearchProductsActivity.class);
        click(activity, R.id.show_cart_img);
        waitForStarted(activity, NewCartActivity.class);
        // Each drawer entry must open its screen; since waitForStarted consumes each intent, every
        // check sees only the start the latest click made.
        int[] entries = {R.id.drawer_home, R.id.drawer_map, R.id.drawer_pending_orders, R.id.drawer_myorders, R.id.drawer_profile};
        Class<?>[] screens = {HomeActivity.class, MapsActivity.class, UserPendingOrders.class, AllOrdersActivity.class, ProfileActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(activity, entries[i]);
            waitForStarted(activity, screens[i]);
        }
        click(activity, R.id.drawer_signout);
        waitForStarted(activity, LoginActivity.class);
        // Signing out must leave the preferences file empty.
        assertTrue(prefs().getAll().isEmpty());
    }

    @Test
    public void addMoreAndLessChangeTheCartAndTellWhatIsLeftToTheMinimum() throws Exception {
        selectMerchant();
        // The cart is worth 100 × 1 + 30 × 2 = 160 before any tap.
        storeCart(101, 100, 1, 105, 30, 2);
        TabbedProductsActivity activity = open(6, 6, "Vegetables");
        ListView list = (ListView) page(activity, 0).findViewById(R.id.tabbed_products_listview);
        waitForShown(list, "Tomato");

        // The add button appends Tomato (104, at 35) with quantity 1: 160 + 35 = 195, so 5 is
        // left.
        tap(list, "Tomato", R.id.add_product_linear_layout);
        assertEquals("101x1 105x2 104x1", cart());
        waitForMessage(activity, "Minimum Amount Required to Order Left: 5.0 INR");
        // A second Tomato gives 230, which meets the 200 minimum.
        tap(list, "Tomato", R.id.add_more_product_image_view_ll);
        assertEquals("101x1 105x2 104x2", cart());
        waitForMessage(activity, "You can place your order now!");
        assertTrue(shown(row(list, "Tomato")).contains("2"));

        // Two taps bring Potato from 2 to 0; at 0 its entry leaves the saved cart and the row
        // shows the add button again.
        tap(list, "Potato", R.id.remove_product_image_view_ll);
        tap(list, "Potato", R.id.remove_product_image_view_ll);
        assertEquals("101x1 104x2", cart());
        assertTrue(row(list, "Potato").findViewById(R.id.add_product_linear_layout).isShown());
        // 100 + 35 = 135 leaves 65.
        tap(list, "Tomato", R.id.remove_product_image_view_ll);
        assertEquals("101x1 104x1", cart());
        waitForMessage(activity, "Minimum Amount Required to Order Left: 65.0 INR");
    }

    @Test
    public void rowsFollowTheSavedCartAndKeepWhatTheirButtonsSet() throws Exception {
        selectMerchant();
        storeCart(105, 30, 2);
        TabbedProductsActivity activity = open(6, 6, "Vegetables");
        ListView list = (ListView) page(activity, 0).findViewById(R.id.tabbed_products_listview);
        waitForShown(list, "Tomato");

        // The saved cart is replaced behind the screen, so the taps below must work from what is
        // saved, not from the cart the rows were drawn with.
        storeCart(104, 35, 1);
        tap(list, "Tomato", R.id.add_product_linear_layout);
        // Tomato goes from the saved 1 to 2, and product 105 is gone because the replaced cart no
        // longer holds it.
        assertEquals("104x2", cart());
        assertEquals("2", ((TextView) row(list, "Tomato").findViewById(R.id.product_count)).getText().toString());
        // Potato is no longer in the saved cart, so removing it leaves the cart as it was.
        tap(list, "Potato", R.id.remove_product_image_view_ll);
        assertEquals("104x2", cart());
        assertTrue(row(list, "Potato").findViewById(R.id.add_product_linear_layout).isShown());

        // the rows are drawn again, as when they scroll back into view
        ((BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        // After redrawing, each row shows the state its last button press set, not the cart the
        // list first loaded with.
        assertEquals("2", ((TextView) row(list, "Tomato").findViewById(R.id.product_count)).getText().toString());
        assertTrue(row(list, "Tomato").findViewById(R.id.custom_amount_linear_layout).isShown());
        assertTrue(row(list, "Potato").findViewById(R.id.add_product_linear_layout).isShown());
    }

    @Test
    public void emptyCategoryShowsTheNoProductsBackgroundAndFullMinimumWithoutCart() throws Exception {
        selectMerchant();
        // With no storeCart call, the full 200 is left to reach.
        TabbedProductsActivity activity = open(2, 2, "Dairy");
        final View page = page(activity, 0);
        waitFor("no-products background", new Callable<Boolean>() {
            public Boolean call() {
                // A background on the products layout is how this page marks a category with no
                // products.
                return page.findViewById(R.id.products_linear_layout).getBackground() != null;
            }
        });
        waitForMessage(activity, "Minimum Amount Required to Order Left: 200.0 INR");
    }

    @Test
    public void minimumWarningGoesOnceTheCartReachesItOnAnotherScreen() throws Exception {
        selectMerchant();
        // The controller is kept so the test can pause and resume the same activity.
        ActivityController<TabbedProductsActivity> controller = Robolectric.buildActivity(TabbedProductsActivity.class, intent(6, 6, "Vegetables")).setup();
        final TabbedProductsActivity activity = controller.get();
        waitForMessage(activity, "Minimum Amount Required to Order Left: 200.0 INR");

        storeCart(101, 100, 2);
        // Resuming makes the page load its products again, which the progress bar going away
        // signals.
        controller.pause().resume();
        final View progress = page(activity, 0).findViewById(R.id.progressbar);
        waitFor("the products again", new Callable<Boolean>() {
            public Boolean call() {
                return progress.getVisibility() == View.GONE;
            }
        });
        // Gives work posted with a delay up to one second to run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Two of product 101 at 100 each make 200, exactly the minimum, so no warning remains.
        assertFalse(shown(activity.getWindow().getDecorView()).toString().contains("Minimum Amount Required"));
    }
}
