/*
 * Main screen with a two-tab pager, a navigation drawer of shortcuts, and a banner showing how
 * much the cart still needs to reach the chosen merchant's minimum order. onCreate binds views,
 * links pager and tabs, and reads the stored user JSON from the userInfoPref preferences, sending
 * the user to login when it is absent. onResume re-reads the stored cart and merchant JSON on
 * every return to this screen, so cart changes made elsewhere update the banner. Back presses
 * close the drawer first, then go to a registered listener, then to the default behaviour.
 */
package com.garvalio.garvalio;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garvalio.garvalio.HelperClassLib.APIMerchantResult;
import com.garvalio.garvalio.HelperClassLib.Cart;
import com.garvalio.garvalio.HelperClassLib.CartProductRow;
import com.garvalio.garvalio.HelperClassLib.ExceptionHandler;
import com.garvalio.garvalio.HelperClassLib.UserInfoViewModel;

public class HomeActivity extends AppCompatActivity{

    private ViewPager mViewPager;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * These annotated fields are filled by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @BindView((R.id.search_view_edit_text)) TextView search_view_edit_text;
    @BindView(R.id.drawer_layout) DrawerLayout drawer;
    @BindView(R.id.appbar) AppBarLayout mAppBar;
    @BindView(R.id.min_order_amount_linear_layout)LinearLayout min_order_amount_linear_layout;
    @BindView(R.id.min_order_amount_txt) TextView min_order_amount_txt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Installed first so that failures later in onCreate, and in any thread without its own
        // handler, reach ExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.layout_drawer_home);
        // Must follow setContentView so the ids exist; it also attaches the @OnClick methods
        // below.
        ButterKnife.bind(this);
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // The two listeners keep both sides in step: swiping the pager moves the tab indicator,
        // and selecting a tab scrolls the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        String userInfoViewModelJson = getSharedPreferences(getString(R.string.userInfoPref), MODE_PRIVATE).getString(getString(R.string.UserInfoViewModel), "");
        // An empty string means no user was ever stored; clearing the whole preference file also
        // drops any stored cart and merchant.
        if (userInfoViewModelJson.equals("")) {
            getSharedPreferences(getString(R.string.userInfoPref), MODE_PRIVATE).edit().clear().commit();
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            // These flags clear the task so that pressing back on the login screen cannot return
            // here.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // finish does not return from onCreate, so execution continues; Gson yields null for
            // an empty string, and the null check below then skips the header.
            finish();
        }
        UserInfoViewModel userInfo = new Gson().fromJson(userInfoViewModelJson, UserInfoViewModel.class);

        if (userInfo!= null) {
            // The name and email views live in the drawer header, so they are found through the
            // NavigationView and not through ButterKnife.
            NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
            TextView username = (TextView) navigationView.findViewById(R.id.user_name_txt_nav_header);
            TextView email = (TextView) navigationView.findViewById(R.id.user_email_txt_nav_header);
            username.setText(userInfo.name);
            email.setText(userInfo.email);
        }

    }
    @OnClick(R.id.search_view_edit_text)
    public void search_view_edit_text(View view){
        Intent intent = new Intent(getApplicationContext(), SearchProductsActivity.class);
        startActivity(intent);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Cart and merchant share the userInfoPref file; a missing key gives an empty string and
        // therefore a null object.
        String cartjson = getSharedPreferences(getString(R.string.userInfoPref), MODE_PRIVATE).getString(getString(R.string.cart), "");
        Cart cart = new Gson().fromJson(cartjson, Cart.class);

        String apiMerchantResultJson = getSharedPreferences(getString(R.string.userInfoPref), MODE_PRIVATE).getString(getString(R.string.APIMerchantResult), "");
        APIMerchantResult apiMerchantResult = new Gson().fromJson(apiMerchantResultJson, APIMerchantResult.class);

        // With no merchant chosen the banner is left unchanged and the map screen opens so one can
        // be picked.
        if (apiMerchantResult == null){
            Toast.makeText(HomeActivity.this, "Please select a merchant", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(getApplicationContext(),MapsActivity.class);
            startActivity(intent);
        }
        else if (cart != null) {
            // The bill sums discount price times quantity for rows with a positive quantity.
            // Example: rows 50.0 x 2, 30.0 x 0 and 20.0 x 1 give 120.0; a minimum of 200.0 shows
            // 80.0 INR left, while a minimum of 100.0 hides the banner.
            if (cart.cartProductList.size() > 0) {
                double cartBill = 0.0;
                for (int i = 0; i < cart.cartProductList.size(); i++) {
                    CartProductRow cartProductRow = cart.cartProductList.get(i);
                    if (cartProductRow.getQuantityInCart() > 0) {
                        cartBill = cartBill + ( cartProductRow.getDiscount_price() * cartProductRow.getQuantityInCart());
                    }
                }
                // A bill exactly equal to the minimum counts as reached, because the difference is
                // zero.
                if ((cartBill - apiMerchantResult.minOrderAmount) >= 0) {
                    min_order_amount_linear_layout.setVisibility(View.GONE);
                }
                else {
                    min_order_amount_linear_layout.setVisibility(View.VISIBLE);
                    // Double.toString prints the raw double, so 80 appears as 80.0 and inexact
                    // sums may show long fractions.
                    min_order_amount_txt.setText("Minimum Amount Required to Order Left: " + Double.toString( (apiMerchantResult.minOrderAmount - cartBill)) + " INR");
                }
            }
            else {
                // A cart with an empty list behaves like no cart: the full minimum is shown as
                // remaining.
                min_order_amount_linear_layout.setVisibility(View.VISIBLE);
                min_order_amount_txt.setText("Minimum Amount Required to Order Left: " + Double.toString( (apiMerchantResult.minOrderAmount)) + " INR");
            }
        }
        else {
            min_order_amount_linear_layout.setVisibility(View.VISIBLE);
            min_order_amount_txt.setText("Minimum Amount Required to Order Left: " + Double.toString( (apiMerchantResult.minOrderAmount)) + " INR");
        }

    }
    /**
     * Lets another component take over back presses that arrive while the drawer is closed; it
     * stays set until replaced, and passing null restores the default.
     */
    public OnBackPressedListener onBackPressedListener;

    public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }

    @OnClick({R.id.home_nav_bar_txt_view, R.id.home_nav_bar_img_view})
    public void home(View view){
        // The user is already on the home screen, so this entry only closes the drawer.
        drawer.closeDrawer(GravityCompat.START);
    }
    @OnClick({R.id.share_nav_bar_txt_view, R.id.share_nav_bar_img_view})
    public void onShare(View view){
        // ACTION_SEND with text/plain lets the system offer any app that accepts shared text.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out this amazing app at: https://link.example/app");
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
        drawer.closeDrawer(GravityCompat.START);
    }
    @OnClick({R.id.map_nav_bar_txt_view, R.id.map_nav_bar_img_view})
    public void onMap(View view){
        Intent intent = new Intent(getApplicationContext(), MapsActivity.class);
        startActivity(intent);
        drawer.closeDrawer(GravityCompat.START);
    }
    @OnClick(R.id.nav_bar_hamburger)
    public void showNavBar(View view){
        drawer.openDrawer(GravityCompat.START);
    }
    @OnClick(R.id.nav_bar_cart)
    public void showCart(View view){
        Intent intent = new Intent(getApplicationContext(), NewCartActivity.class);
        startActivity(intent);
    }
    @OnClick({R.id.signout_nav_bar_txt_view, R.id.signout_nav_bar_img_view})
    public void onSignOut(View view){
        // Sign-out clears every stored value, including user, cart and merchant, then opens login
        // with the task cleared so back cannot return.
        getSharedPreferences(getString(R.string.userInfoPref), MODE_PRIVATE).edit().clear().commit();
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
    @OnClick({R.id.my_profile_nav_bar_img_view, R.id.my_profile_nav_bar_txt_view})
    public void onProfile(View view){
        Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
        startActivity(intent);
    }
    @OnClick({R.id.pending_orders_nav_bar_img_view, R.id.pending_orders_nav_bar_txt_view})
    public void pendingOrders(View view){
        Intent intent = new Intent(getApplicationContext(), UserPendingOrders.class);
        startActivity(intent);
        drawer.closeDrawer(GravityCompat.START);
    }
    @OnClick({R.id.my_orders_nav_bar_img_view, R.id.my_orders_nav_bar_txt_view})
    public void onMyOrders(View view){
        Intent intent = new Intent(getApplicationContext(), AllOrdersActivity.class);
        startActivity(intent);
    }
    @Override
    public void onBackPressed() {

        // Looks the drawer up again by the same id that the bound field uses, so both refer to the
        // same view.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        else {
            if (onBackPressedListener != null) {
                onBackPressedListener.doBack();
            }
            else {
                 super.onBackPressed();
            }
        }
    }

    /**
     * Supplies the two tab fragments: position 0 is home and 1 is categories. Because getCount
     * returns 2, the pager never asks for another position, so the null fallbacks are not reached.
     * FragmentPagerAdapter calls getItem only when the fragment for a position does not yet exist.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new HomeTab1_Home();
                case 1:
                    return new HomeTab2_Categories();

            }
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same position order as getItem, so the two switches must be
            // changed together.
            switch (position) {
                case 0:
                    return "Home";
                case 1:
                    return "Categories";
            }
            return null;
        }
    }
}
