/*
 * Shows product categories as swipeable tabs, with a navigation drawer of account and order
 * shortcuts. Each page is a TabbedProductsFragment that loads products for one category id.
 * onCreate parses the category list passed as JSON in the launching intent and hands it to
 * SectionsPagerAdapter. It then adds one tab per category in the same order and opens the page
 * whose id matches the intent's categoryId. Two listeners keep the ViewPager and TabLayout in step
 * in both directions. The user-info JSON stored in shared preferences fills the drawer header;
 * when it is empty, the preferences are cleared and the login screen replaces this one.
 */
package com.garvalio.garvalio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garvalio.garvalio.HelperClassLib.CategoryGridRow;
import com.garvalio.garvalio.HelperClassLib.CategoryGridRowList;
import com.garvalio.garvalio.HelperClassLib.ExceptionHandler;
import com.garvalio.garvalio.HelperClassLib.UserInfoViewModel;

import java.util.ArrayList;
import java.util.List;

public class TabbedProductsActivity extends AppCompatActivity {

    /**
     * Holds one page per category; it must be filled by setTitlesAndIds before it is attached to
     * mViewPager.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    @BindView(R.id.appbar) AppBarLayout mAppBar;
    /**
     * Looked up by hand in onCreate rather than bound, so selectPage works only after onCreate has
     * assigned it.
     */
    TabLayout tabLayout;
    @BindView(R.id.drawer_layout) DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Installed before anything else in onCreate, so an uncaught exception thrown later in
        // onCreate goes to ExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.layout_drawer_products);
        // Must follow setContentView, because the binding looks up mAppBar, drawer and every click
        // target in the inflated layout and fails if a required view is missing.
        ButterKnife.bind(this);

        // Create the adapter that will return a fragment for each category.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        Gson gson = new Gson();
        // getExtras() is null when the intent carries no extras, so the launching intent must
        // supply the "Categories" JSON string.
        String json = getIntent().getExtras().getString("Categories");
        CategoryGridRowList list = gson.fromJson(json, CategoryGridRowList.class);
        // Must run before setAdapter, since getCount returns the pageCount set here and is 0 until
        // then.
        mSectionsPagerAdapter.setTitlesAndIds(list);

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);



        tabLayout = (TabLayout)findViewById(R.id.tabs_products);
        // position stays 0, the first tab, when no category matches. For example, ids [4, 9, 12]
        // with categoryId 9 give position 1. If an id repeats, the last match wins.
        int passedCategoryId = getIntent().getIntExtra("categoryId", 0);
        int position = 0;
        for (int i = 0; i < list.getCategoryGridRowList().size(); i++) {
            if (list.getCategoryGridRowList().get(i).getId() == passedCategoryId) {
                position = i;
            }
            // Tabs are added in list order, so tab i and adapter page i refer to the same
            // category.
            tabLayout.addTab(tabLayout.newTab().setText(list.getCategoryGridRowList().get(i).getName()));
        }
        // Runs before the two listeners below are added, so it sets both the tab and the page
        // itself instead of relying on them to sync.
        selectPage(position);

        // Swiping a page moves the tab selection, and the listener on the next line makes a tab
        // tap move the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        String userInfoViewModelString = getSharedPreferences(getString(R.string.userInfoPref), Context.MODE_PRIVATE)
                .getString(getString(R.string.UserInfoViewModel), "");

        // The empty string is the default passed to getString above, so it means no user info is
        // stored.
        if (userInfoViewModelString.equals("")) {
            getSharedPreferences(getString(R.string.userInfoPref),Context.MODE_PRIVATE).edit().clear().commit();
            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(i);
            // finish() does not leave onCreate, so the lines below still run in this case, and the
            // null check on the parsed model decides whether the header is filled.
            this.finish();
        }
        Gson gson2 = new Gson();
        UserInfoViewModel userInfoViewModel = gson2.fromJson(userInfoViewModelString, UserInfoViewModel.class);

        // Skips the drawer header when parsing yields no object.
        if (userInfoViewModel != null) {
            NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
            ((TextView)navigationView.findViewById(R.id.user_name_txt_nav_header)).setText(userInfoViewModel.name);
            ((TextView)navigationView.findViewById(R.id.user_email_txt_nav_header)).setText(userInfoViewModel.email);
        }

    }

    /**
     * Keeps the tab and the pager page on the same index; pageIndex must be a valid tab index.
     */
    void selectPage(int pageIndex){
        // Selects the tab itself, so a later tap on the first tab is a change, not a reselect.
        tabLayout.getTabAt(pageIndex).select();
        mViewPager.setCurrentItem(pageIndex);
    }

    @OnClick(R.id.search_view_edit_text)
    public void search_view_edit_text(View view){
        Intent i = new Intent(getApplicationContext(), SearchProductsActivity.class);
        startActivity(i);
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Fragments need a public no-argument constructor so the system can re-create them; the
         * section number travels only through the arguments Bundle set in newInstance.
         */
        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // The section number argument is not read; the page is only the inflated layout.
            View rootView = inflater.inflate(R.layout.fragment_tabbed_products, container, false);
            return rootView;
        }
    }

    @OnClick(R.id.show_nav_bar)
    public void showNavBar(View view){
        // DrawerLayout throws if no drawer child has start gravity, so the layout must provide
        // one.
        drawer.openDrawer(Gravity.START);
    }
    @OnClick(R.id.show_cart_img)
    public void showCart(View view){
        Intent i = new Intent(getApplicationContext(), NewCartActivity.class);
        startActivity(i);
    }

    /**
     * Two views share each drawer handler. The drawer is closed after the next activity starts, so
     * it is shut when the user comes back.
     */
    @OnClick({R.id.drawer_map, R.id.drawer_map_linear_layout})
    public void onMap(View view){
        Intent i = new Intent(getApplicationContext(), MapsActivity.class);
        startActivity(i);
        drawer.closeDrawer(Gravity.START);
    }

    @OnClick({R.id.drawer_pending_orders_linear_layout,R.id.drawer_pending_orders})
    public void pendingOrders(View view){
        Intent i = new Intent(getApplicationContext(), UserPendingOrders.class);
        startActivity(i);
        drawer.closeDrawer(Gravity.START);
    }

    @OnClick({R.id.drawer_signout, R.id.drawer_signout_linear_layout})
    public void onSignOut(View view){
        // commit() writes synchronously, so the cleared preferences are saved before LoginActivity
        // starts. The flags clear the task so Back cannot return here.
        getSharedPreferences(getString(R.string.userInfoPref),Context.MODE_PRIVATE).edit().clear().commit();
        Intent i = new Intent(getApplicationContext(), LoginActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(i);
        this.finish();
    }

    /**
     * This handler and the two below leave the drawer as it is.
     */
    @OnClick({R.id.drawer_profile_linear_layout,R.id.drawer_profile})
    public void onProfile(View view){
        Intent i = new Intent(getApplicationContext(),  ProfileActivity.class);
        startActivity(i);
    }

    @OnClick({R.id.drawer_myorders_linear_layout, R.id.drawer_myorders})
    public void onMyOrders(View view){
        startActivity(new Intent(getApplicationContext(), AllOrdersActivity.class));
    }

    @OnClick({R.id.drawer_home, R.id.drawer_home_linear_layout})
    public void home(View view){
        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        /**
         * Stays 0 until setTitlesAndIds runs, so the pager shows no pages before then.
         */
        int pageCount;
        List<String> titles;
        List<String> ids;

        /**
         * Copies names and ids in list order, so position i maps to category i. For example,
         * entries (7, "Fruit") and (3, "Dairy") give ids ["7", "3"], and getItem(1) passes 3.
         */
        public void setTitlesAndIds(CategoryGridRowList list) {
            pageCount = list.getCategoryGridRowList().size();
            titles = new ArrayList<>();
            ids = new ArrayList<>();

            for (int i = 0; i < pageCount; i++) {
                titles.add(list.getCategoryGridRowList().get(i).getName());
                ids.add(Integer.toString(list.getCategoryGridRowList().get(i).getId()));
            }
        }

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // FragmentPagerAdapter calls getItem only when it holds no fragment for that position
            // yet, and it reuses that instance afterwards.
            TabbedProductsFragment tabbedProductsFragment = new TabbedProductsFragment();
            Bundle bundle = new Bundle();
            // The "position" key carries the category id, not the page index;
            // TabbedProductsFragment reads it under the same key.
            bundle.putInt("position",Integer.parseInt(ids.get(position)));
            tabbedProductsFragment.setArguments(bundle);
            return tabbedProductsFragment;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return "shit";
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_tabbed_products, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item counts as handled, but no action is taken.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
