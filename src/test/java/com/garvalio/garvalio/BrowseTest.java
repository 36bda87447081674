/*
 * Drives the products, categories and search screens, plus a few static screens, under Robolectric
 * against the test API, reading lists through HomeTest's helpers. Each test starts a screen and
 * waits until its data shows. It then checks navigation by the activity that a click, drawer
 * entry, menu item or back press starts.
 */
package com.garvalio.garvalio;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.view.menu.MenuItemImpl;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.arlib.floatingsearchview.util.view.MenuView;

import org.junit.Test;

import java.time.Duration;
import java.util.concurrent.Callable;

import static com.garvalio.garvalio.HomeTest.clickCell;
import static com.garvalio.garvalio.HomeTest.shown;
import static com.garvalio.garvalio.HomeTest.storeCart;
import static com.garvalio.garvalio.HomeTest.waitForShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The products screen, the categories screen, search, and the plain screens. */
public class BrowseTest extends ShopTestBase {

    @Test
    public void productsScreenListsTheCategoryUnderItsHeaderAndTheDrawerWorks() throws Exception {
        signIn();
        ProductsActivity products = start(ProductsActivity.class, new Intent(app(), ProductsActivity.class).putExtra("categoryId", 5));
        ListView list = (ListView) products.findViewById(R.id.products_listview);
        waitForShown(list, "Banana");
        // Category 5's list starts with a header row reading "products", followed by its products.
        assertEquals("products", shown(list).get(0));
        assertTrue(shown(list).contains("Apple"));

        click(products, R.id.show_cart_img);
        waitForStarted(products, NewCartActivity.class);
        // The two arrays pair by index: each drawer entry with the screen it must start.
        int[] entries = {R.id.drawer_home, R.id.drawer_map, R.id.drawer_myorders, R.id.drawer_profile};
        Class<?>[] screens = {HomeActivity.class, MapsActivity.class, AllOrdersActivity.class, ProfileActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(products, entries[i]);
            waitForStarted(products, screens[i]);
        }
        click(products, R.id.drawer_signout_linear_layout);
        waitForStarted(products, LoginActivity.class);
        // Signing out must clear every stored preference, token and cart included.
        assertTrue(prefs().getAll().isEmpty());
    }

    @Test
    public void productsScreenSaysSoWhenTheProductsCannotBeLoaded() throws Exception {
        signIn();
        // With the server stopped the load fails. finally restarts the server so later tests still
        // have one.
        server.stop();
        try {
            start(ProductsActivity.class, new Intent(app(), ProductsActivity.class).putExtra("categoryId", 5));
            waitForToast("Failed to Connect. Check Connection.");
        } finally {
            startServer();
        }
    }

    @Test
    public void categoriesScreenGoesDownToALeafsProductsAndBackUp() throws Exception {
        signIn();
        CategoriesActivity categories = start(CategoriesActivity.class, null);
        GridView grid = (GridView) categories.findViewById(R.id.category_view_grid);
        waitForShown(grid, "Beverages");
        // The cart entry has no icon, so it sits in the search bar's overflow menu; picking it there invokes it.
        for (MenuItemImpl item : ((MenuView) categories.findViewById(R.id.menu_view)).getCurrentMenuItems())
            if (item.getItemId() == R.id.action_cart_show) item.invoke();
        waitForStarted(categories, NewCartActivity.class);

        // Dairy has children, so tapping it refills the same grid. Milk is a leaf, so tapping it
        // starts ProductsActivity with its id, 7.
        clickCell(grid, "Dairy");
        waitForShown(grid, "Cheese");
        clickCell(grid, "Milk");
        assertEquals(7, waitForStarted(categories, ProductsActivity.class).getIntExtra("categoryId", 0));

        // The first back returns from Dairy's children to the top level, where Snacks shows again.
        // A back at the top level finishes the screen.
        categories.onBackPressed();
        waitForShown(grid, "Snacks");
        categories.onBackPressed();
        assertTrue(categories.isFinishing());
    }

    @Test
    public void backOnAnEmptyCategoriesGridOpensTheMap() {
        // No sign-in comes first, so the grid stays empty. Back then starts MapsActivity instead
        // of finishing.
        CategoriesActivity categories = start(CategoriesActivity.class, null);
        categories.onBackPressed();
        waitForStarted(categories, MapsActivity.class);
    }

    /**
     * The real 600 ms sleep lets the time since the last edit pass. Idling the main looper for a
     * second then runs the screen's delayed search, and the wait ends once the results list is
     * shown.
     */
    private static void type(final SearchProductsActivity search, String text) throws InterruptedException {
        ((EditText) search.findViewById(R.id.search_products_edit_text)).setText(text);
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("search for " + text, new Callable<Boolean>() {
            public Boolean call() {
                return search.findViewById(R.id.search_products_list_view).isShown();
            }
        });
    }

    @Test
    public void searchShowsMatchesWithCartQuantitiesAfterTypingStops() throws Exception {
        signIn();
        // Puts 2 of product 105 in the stored cart so its search row shows 2 between Less and
        // More.
        storeCart(105, 30, 2);
        SearchProductsActivity search = start(SearchProductsActivity.class, null);
        ListView list = (ListView) search.findViewById(R.id.search_products_list_view);
        type(search, "potato");
        waitForShown(list, "Potato Chips");
        assertEquals("[Potato, Farm Fresh, 1 kg, 30 INR, Less, 2, More]", shown(list.getChildAt(0)).toString());

        type(search, "potato chips");
        // The longer query must narrow the matches to exactly one.
        waitFor("Potato Chips alone", () -> list.getAdapter().getCount() == 1 && shown(list).contains("Potato Chips"));

        type(search, "xyz");
        // A query with no match must clear the earlier rows, not leave them.
        waitFor("empty list", () -> list.getAdapter().getCount() == 0 && list.getChildCount() == 0);

        // Typing pauses again while the search before is still running: only the last one fills the list.
        for (String text : new String[]{"potato", "potato chips"}) {
            ((EditText) search.findViewById(R.id.search_products_edit_text)).setText(text);
            // Zeroing last_text_edit makes the last edit look long past, so each search starts
            // without the sleep used in type.
            search.last_text_edit = 0;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        waitFor("the results", () -> list.isShown());
        // Both searches ran. A count of 1 shows the later "potato chips" result filled the list,
        // not the wider "potato" one.
        assertEquals(1, list.getAdapter().getCount());

        // The toolbar's home button finishes the screen.
        shadowOf(search).clickMenuItem(android.R.id.home);
        assertTrue(search.isFinishing());
    }

    @Test
    public void plainScreensOpenOnTheirLayoutsAndPromotionsShowsItsThreeImages() {
        // These two screens need only show their layout's title text.
        assertTrue(shown(start(PlaceOrderActivity.class, null).getWindow().getDecorView()).contains("Place order"));
        DashBoardActivity dashboard = start(DashBoardActivity.class, null);
        assertTrue(shown(dashboard.getWindow().getDecorView()).contains("Dashboard"));

        // The fragment is added to the dashboard so it has a host. commitNow builds its views
        // before the lookup below.
        dashboard.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeTab3_Promotions()).commitNow();
        // The carousel's first child holds the pages, one ImageView per image in order.
        ViewGroup pages = (ViewGroup) ((ViewGroup) dashboard.findViewById(R.id.carouselView)).getChildAt(0);
        int[] images = {R.drawable.fruit1, R.drawable.isle1, R.drawable.snacks1};
        assertEquals(3, pages.getChildCount());
        for (int i = 0; i < 3; i++)
            assertEquals(images[i], shadowOf(((ImageView) pages.getChildAt(i)).getDrawable()).getCreatedFromResId());
    }
}
