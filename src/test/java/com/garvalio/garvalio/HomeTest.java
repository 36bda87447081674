/*
 * Exercises HomeActivity once a merchant is stored: the Home tab's promotions and minimum-order
 * banner, the Categories tab's drill-down grid, back handling and the drawer. Static helpers seed
 * preferences before the screen starts (selectMerchant, storeCart). Other static helpers read the
 * UI back only as visible text (shown, waitForShown, clickCell). Tests that need to re-read
 * preferences keep an ActivityController and pause and resume the screen after changing them. A
 * plain start is enough where preferences are fixed beforehand.
 */
package com.garvalio.garvalio;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.garvalio.garvalio.HelperClassLib.CategoryGridRowList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** HomeActivity with its Home and Categories tabs and its drawer, signed in with a merchant. */
public class HomeTest extends ShopTestBase {

    /** Stores the nearest merchant to the seed user's place as MapsActivity does when it is picked. */
    static void selectMerchant() throws Exception {
        // Queries merchants near the seed location with the token signIn returns, and keeps only
        // the first one in the response. It stores that merchant's merchantId as an int and its
        // whole JSON object as a string.
        JsonArray merchants = new Gson().fromJson(call("GET", "api/Locations/GetMerchants?latLong=28.6139,77.2090", null, signIn()), JsonArray.class);
        prefs().edit().putInt(key(R.string.merchant_id), merchants.get(0).getAsJsonObject().get("merchantId").getAsInt())
                .putString(key(R.string.APIMerchantResult), merchants.get(0).toString()).commit();
    }

    /** Stores a cart of product id, discount price and quantity triples. */
    static void storeCart(int... rows) {
        StringBuilder json = new StringBuilder("{\"cartProductList\":[");
        // Each step consumes three arguments, so their count must be a multiple of three or rows[i
        // + 1] runs past the end. For example, storeCart(101, 100, 2) writes
        // {"cartProductList":[{"product_id":101,"discount_price":100,"quantityInCart":2}]}. No
        // arguments write an empty list.
        for (int i = 0; i < rows.length; i += 3)
            json.append(i > 0 ? "," : "").append("{\"product_id\":").append(rows[i]).append(",\"discount_price\":")
                    .append(rows[i + 1]).append(",\"quantityInCart\":").append(rows[i + 2]).append("}");
        // commit writes synchronously, so the cart is stored before the caller starts or resumes
        // the screen.
        prefs().edit().putString(key(R.string.cart), json.append("]}").toString()).commit();
    }

    /** The texts shown in a view tree, in order. */
    static List<String> shown(View view) {
        List<String> texts = new ArrayList<>();
        // Buttons and edit texts are collected too, since they are TextViews. isShown also checks
        // every ancestor, so text inside a hidden container is left out. Order is depth first,
        // parent before children.
        if (view.isShown() && view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(shown(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    /**
     * Polls through waitFor, with the text itself as the label, until the text is among the view's
     * shown texts.
     */
    static void waitForShown(final View view, final String text) {
        waitFor(text, new Callable<Boolean>() {
            public Boolean call() {
                return shown(view).contains(text);
            }
        });
    }

    /** Clicks the grid cell that shows the text, as a user taps it. */
    static void clickCell(GridView grid, String text) {
        // Only the grid's current children are searched, so a cell scrolled out of view is not
        // found. The first cell containing the text wins.
        for (int i = 0; i < grid.getChildCount(); i++)
            if (shown(grid.getChildAt(i)).contains(text)) {
                // Child indices count from the first visible row. Adding getFirstVisiblePosition
                // turns the child index into the adapter position the item click expects.
                grid.performItemClick(grid.getChildAt(i), grid.getFirstVisiblePosition() + i, 0);
                return;
            }
        // Listing the texts that are shown makes a missing cell easy to diagnose.
        throw new AssertionError("no cell " + text + " in " + shown(grid));
    }

    private HomeActivity home() {
        return start(HomeActivity.class, null);
    }

    /**
     * Selects the tab, then takes the fragment at the same index. This relies on the fragment
     * manager listing the tab fragments in tab order.
     */
    private View tab(HomeActivity home, int position) {
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(position).select();
        Fragment fragment = home.getSupportFragmentManager().getFragments().get(position);
        return fragment.getView();
    }

    @Test
    public void homeTabShowsPromotionsAndWhatIsLeftToTheMinimum() throws Exception {
        selectMerchant();
        // At discount prices the cart is worth 50 × 2 + 30 × 1 = 130. Against the 200 minimum,
        // shown by the empty-cart case below, that leaves 70.0.
        storeCart(102, 50, 2, 105, 30, 1);
        final HomeActivity home = home();
        final View tab = tab(home, 0);
        waitForShown(tab, "Green tea");
        assertTrue(shown(tab).contains("Snacks"));
        // Both the two carousel pages and the banner drawable arrive later than the tab texts, so
        // they are polled together.
        waitFor("carousel pages and banner", new Callable<Boolean>() {
            public Boolean call() {
                ImageView banner = (ImageView) tab.findViewById(R.id.home_banner_img);
                ViewGroup carousel = (ViewGroup) ((View) banner.getParent()).findViewById(R.id.carouselView);
                return ((ViewGroup) carousel.getChildAt(0)).getChildCount() == 2 && banner.getDrawable() != null;
            }
        });
        assertEquals("Minimum Amount Required to Order Left: 70.0 INR", text(home, R.id.min_order_amount_txt));

        // Tapping the search field and the cart icon must each start their own screen.
        click(home, R.id.search_view_edit_text);
        waitForStarted(home, SearchProductsActivity.class);
        click(home, R.id.show_cart_img);
        waitForStarted(home, NewCartActivity.class);
    }

    @Test
    public void minimumBannerHidesOnceReachedAndCountsOnlyDiscountPrices() throws Exception {
        selectMerchant();
        // One row at discount price 100 and quantity 2 reaches the 200 minimum exactly, so the
        // banner is gone.
        storeCart(101, 100, 2);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        assertEquals(View.GONE, home.findViewById(R.id.min_order_amount_linear_layout).getVisibility());

        // The new cart sums to 100 × 1 + 50 × 1 = 150, leaving 50.0. Pause and resume make the
        // screen read the cart again.
        storeCart(101, 100, 1, 102, 50, 1);
        controller.pause().resume();
        assertEquals(View.VISIBLE, home.findViewById(R.id.min_order_amount_linear_layout).getVisibility());
        assertEquals("Minimum Amount Required to Order Left: 50.0 INR", text(home, R.id.min_order_amount_txt));

        // With no cart stored nothing counts, so the full 200.0 is left.
        prefs().edit().remove(key(R.string.cart)).commit();
        controller.pause().resume();
        assertEquals("Minimum Amount Required to Order Left: 200.0 INR", text(home, R.id.min_order_amount_txt));
    }

    @Test
    public void withoutMerchantSaysSoAndOpensTheMap() throws Exception {
        // The user is signed in, but no merchant_id is stored.
        signIn();
        HomeActivity home = home();
        waitForToast("Please select a merchant");
        waitForStarted(home, MapsActivity.class);
    }

    @Test
    public void drawerEntriesOpenTheirScreensAndSignOutClearsTheUser() throws Exception {
        selectMerchant();
        HomeActivity home = home();
        assertEquals("Test User", text(home, R.id.user_name_txt_nav_header));
        // The two arrays run in parallel: each drawer entry must start the screen at the same
        // index.
        int[] entries = {R.id.drawer_map, R.id.drawer_pending_orders, R.id.drawer_myorders, R.id.drawer_profile};
        Class<?>[] screens = {MapsActivity.class, UserPendingOrders.class, AllOrdersActivity.class, ProfileActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(home, entries[i]);
            waitForStarted(home, screens[i]);
        }
        click(home, R.id.drawer_share);
        // Share is checked by its action only, reading the next started intent directly instead of
        // waiting for a class.
        assertEquals(Intent.ACTION_SEND, shadowOf(home).getNextStartedActivity().getAction());
        click(home, R.id.drawer_signout);
        Intent login = waitForStarted(home, LoginActivity.class);
        // Sign-out here must clear the task and leave the whole preference store empty.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(prefs().getAll().isEmpty());
        assertTrue(home.isFinishing());
    }

    @Test
    public void categoriesTabGoesDownAndUpLevelsAndLeavesAtTheTop() throws Exception {
        selectMerchant();
        HomeActivity home = home();
        View tab = tab(home, 1);
        GridView grid = (GridView) tab.findViewById(R.id.category_view_grid);
        waitForShown(grid, "Beverages");
        // Fruits & Vegetables has children, so clicking it goes a level down instead of opening
        // products. Fruits then goes down again, to a level holding only Exotic Fruits.
        clickCell(grid, "Fruits & Vegetables");
        waitForShown(grid, "Vegetables");
        clickCell(grid, "Fruits");
        waitForShown(grid, "Exotic Fruits");
        assertEquals("[Exotic Fruits]", shown(grid).toString());

        // While below the top, each back press climbs exactly one level: first to Fruits and
        // Vegetables, then to the top where Dairy shows. Only a back press at the top finishes the
        // activity.
        home.onBackPressed();
        waitForShown(grid, "Vegetables");
        assertEquals("[Fruits, Vegetables]", shown(grid).toString());
        home.onBackPressed();
        waitForShown(grid, "Dairy");
        assertTrue(!home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void leafOpensTabbedProductsWithItsSiblingsOrAloneAtTheTop() throws Exception {
        selectMerchant();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        GridView grid = (GridView) tab(home, 1).findViewById(R.id.category_view_grid);
        waitForShown(grid, "Snacks");
        // Snacks is a top-level leaf. It opens products for category 3 with a one-row Categories
        // list, so it stands alone.
        clickCell(grid, "Snacks");
        Intent intent = waitForStarted(home, TabbedProductsActivity.class);
        assertEquals(3, intent.getIntExtra("categoryId", 0));
        assertEquals(1, new Gson().fromJson(intent.getStringExtra("Categories"), CategoryGridRowList.class).getCategoryGridRowList().size());

        // Pausing and resuming, as on return from the product screen, is followed by waiting for
        // the top level before drilling into Dairy.
        controller.pause().resume();
        waitForShown(grid, "Dairy");
        clickCell(grid, "Dairy");
        waitForShown(grid, "Cheese");
        // Cheese is a leaf under Dairy. The product screen gets category 8 and Dairy's children,
        // Milk then Cheese, as its Categories.
        clickCell(grid, "Cheese");
        intent = waitForStarted(home, TabbedProductsActivity.class);
        assertEquals(8, intent.getIntExtra("categoryId", 0));
        CategoryGridRowList siblings = new Gson().fromJson(intent.getStringExtra("Categories"), CategoryGridRowList.class);
        assertEquals("Milk", siblings.getCategoryGridRowList().get(0).getName());
        assertEquals("Cheese", siblings.getCategoryGridRowList().get(1).getName());
    }

    @Test
    public void leavingBeforeALevelOrASliderImageArrivesDoesNotCrash() throws Exception {
        selectMerchant();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // The Home tab fragment is kept before the activity is destroyed, so its inner task can
        // still be built from it afterwards.
        HomeTab1_Home homeTab = (HomeTab1_Home) home.getSupportFragmentManager().getFragments().get(0);
        GridView grid = (GridView) tab(home, 1).findViewById(R.id.category_view_grid);
        waitForShown(grid, "Dairy");
        clickCell(grid, "Dairy");
        waitForShown(grid, "Cheese");
        // Goes back from the Cheese level, then destroys the screen while loads it started may
        // still be pending.
        home.onBackPressed();
        controller.pause().stop().destroy();
        // Gives background work time to finish, then runs whatever it posted to the main looper
        // against the destroyed screen. The test passes if none of it throws.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // A slider download still queued when the screen went away
        assertNull(homeTab.new TaskLoadCarouselImage().doInBackground("promotions/slider-1.jpg"));
    }
}
