/*
 * Shows a grid of product categories fetched over Retrofit, one level of the category tree at a
 * time, under a floating search bar that moves with the app bar. onCreate binds views, builds the
 * adapter and a header row, then loads the root level with parent id 0. Tapping a row either loads
 * that row's children through loadCategoriesFromServer or, for a row with no children, opens
 * ProductsActivity with its id. The back button walks up the tree with
 * loadSameLevelCategoriesFromServer, using the parent id of the first shown row, and leaves the
 * screen only at the root. Both loaders replace the adapter's rows on a 200 response and record
 * the level's parent id in the header's cat id TextView.
 */
package com.garvalio.garvalio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.SearchSuggestionsAdapter;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.garvalio.garvalio.ApiServiceLib.Category;
import com.garvalio.garvalio.ApiServiceLib.RetrofitClient;
import com.garvalio.garvalio.HelperClassLib.CategoryGridRow;
import com.garvalio.garvalio.HelperClassLib.CategoryGridRowAdapter;
import com.garvalio.garvalio.HelperClassLib.ExceptionHandler;
import com.garvalio.garvalio.HelperClassLib.GridViewWithHeaderAndFooter;
import com.garvalio.garvalio.HelperClassLib.Util;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoriesActivity extends AppCompatActivity implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.appbar)
    AppBarLayout mAppBar;

    @BindView(R.id.floating_search_view)
    FloatingSearchView mSearchView;
    /**
     * Holds the rows of the level currently on screen; onBackPressed reads its first row to learn
     * which level that is, so every row of a level is expected to share one parent id.
     */
    CategoryGridRowAdapter categoryGridRowAdapter;
    /**
     * Header TextView holding, as text, the parent id of the shown level: "0" at start, then
     * overwritten by each loaded row.
     */
    TextView headerCatIdTextView;
    TextView headerTitleTextView;
    SharedPreferences userInfoPref;
    SharedPreferences.Editor userInfoPrefEditor;
    @BindView(R.id.category_view_grid)
    GridViewWithHeaderAndFooter gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed before anything else, so an uncaught exception on any thread without its own
        // handler, including failures in the setup below, is routed to ExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.activity_categories);
        // Must follow setContentView, since binding looks up mAppBar, mSearchView and gridView in
        // the content hierarchy; the listener and search setup below need those fields to be
        // non-null.
        ButterKnife.bind(this);
        mAppBar.addOnOffsetChangedListener(this);
        setupSearchBar();

        // prepare the Adapter
        categoryGridRowAdapter = new CategoryGridRowAdapter(getApplicationContext(),
                R.layout.layout_category_grid_row);
        // Inflated with a null parent, so the header root's layout params are not resolved against
        // the grid.
        View header = LayoutInflater.from(this).inflate(
                R.layout.layout_grid_view_header, null);
        headerTitleTextView = (TextView) header.findViewById(R.id.header_text_view);
        headerCatIdTextView = (TextView) header.findViewById(R.id.header_cat_id);
        headerCatIdTextView.setText("0");
        gridView.addHeaderView(header);

        // categories with children open the next level, leaf categories open their products
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // The child count and id are read back from TextViews in the clicked row, so the
                // row layout must show them as plain integers; Integer.parseInt throws
                // NumberFormatException on other text. Example: a row showing child count 3 and id
                // 12 loads the categories under 12, while child count 0 and id 12 opens
                // ProductsActivity with categoryId 12.
                if (Integer.parseInt(((TextView) v.findViewById(R.id.cat_row_child_count))
                        .getText().toString()) > 0) {
                    loadCategoriesFromServer(Integer.parseInt(((TextView) v.findViewById(R.id.cat_row_id))
                            .getText().toString()));
                } else {
                    Intent intent = new Intent(getApplicationContext(),
                            ProductsActivity.class);
                    intent.putExtra("categoryId",Integer.parseInt(((TextView) v.findViewById(R.id.cat_row_id))
                            .getText().toString()));
                    startActivity(intent);
                }
            }
        });
        userInfoPref = getSharedPreferences(getString(R.string.userInfoPref), Context.MODE_PRIVATE);
        userInfoPrefEditor = userInfoPref.edit();
        // The adapter is set while still empty; loadCategoriesFromServer(0) requests the root
        // level asynchronously and fills it when the response arrives.
        gridView.setAdapter(categoryGridRowAdapter);
        loadCategoriesFromServer(0);
    }


    /**
     * Sends the request with the access token read from shared preferences. enqueue runs it off
     * the main thread, and Retrofit delivers the callbacks on the main thread after this method
     * has returned, which is what lets them touch the adapter and TextView. Responses with any
     * status other than 200 are ignored without a message, leaving the current rows in place; a
     * network failure only shows a toast.
     */
    public void loadCategoriesFromServer(final int categoryParentId){
        Call<List<Category>> call = RetrofitClient.getClient(getString(R.string.baseUrl),
                Util.getAccessTokenFromSharedPrefAccessTokenObj(getApplicationContext())).getCategories(categoryParentId);
        call.enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                if (response.code() == 200) {
                    // Old rows are cleared before new ones are added, so the grid shows one level
                    // only; if the body is an empty list the grid ends up empty and the header
                    // keeps the previous parent id.
                    categoryGridRowAdapter.clear();
                    categoryGridRowAdapter.notifyDataSetChanged();
                    List<Category> categories = response.body();
                    for(int i=0; i<categories.size(); i++){
                        Category category = categories.get(i);
                        CategoryGridRow categoryGridRow = new CategoryGridRow();
                        // The image address is imagesUrl, the category's image path and
                        // "/index.jpg" joined as they are, with no separator added: if imagesUrl
                        // ends with a slash and the path is "shoes", the row gets
                        // ".../shoes/index.jpg".
                        categoryGridRow.setImgUrl(
                                Uri.parse(getString(R.string.imagesUrl)
                                        + category.getImageUrl() + "/index.jpg").
                                        toString());
                        categoryGridRow.setName(category.getCategoryName());
                        categoryGridRow.setParent(category.getCategoryParent());
                        categoryGridRow.setChildCount(category.getCategoryChild());
                        categoryGridRow.setId(category.getCategoryId());
                        // Written for every row, so the header ends up with the last row's parent
                        // id; because all rows of a level share it, that is the level's parent id.
                        headerCatIdTextView.setText(Integer.toString(category.getCategoryParent()));
                        categoryGridRowAdapter.add(categoryGridRow);
                    }
                    // Setting the same adapter again makes the grid rebuild from the newly added
                    // rows.
                    gridView.setAdapter(categoryGridRowAdapter);
                }
            }

            @Override
            public void onFailure(Call<List<Category>> call, Throwable t) {
                Toast.makeText(CategoriesActivity.this, "Failed to Connect. Check Connection.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same mapping, status check and failure handling as loadCategoriesFromServer, but through
     * getSameLevelCategories; onBackPressed passes the parent id of the shown rows here to move up
     * one level, and the result replaces the grid.
     */
    public void loadSameLevelCategoriesFromServer(final int categoryId){
        Call<List<Category>> call = RetrofitClient.getClient(getString(R.string.baseUrl),
                Util.getAccessTokenFromSharedPrefAccessTokenObj(getApplicationContext())).getSameLevelCategories(categoryId);
        call.enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                if (response.code() == 200) {
                    categoryGridRowAdapter.clear();
                    categoryGridRowAdapter.notifyDataSetChanged();
                    List<Category> categories = response.body();
                    for(int i=0; i<categories.size(); i++){
                        Category category = categories.get(i);
                        CategoryGridRow categoryGridRow = new CategoryGridRow();
                        categoryGridRow.setImgUrl(
                                Uri.parse(getString(R.string.imagesUrl)
                                        + category.getImageUrl() + "/index.jpg").
                                        toString());
                        categoryGridRow.setName(category.getCategoryName());
                        categoryGridRow.setParent(category.getCategoryParent());
                        categoryGridRow.setChildCount(category.getCategoryChild());
                        categoryGridRow.setId(category.getCategoryId());
                        headerCatIdTextView.setText(Integer.toString(category.getCategoryParent()));
                        categoryGridRowAdapter.add(categoryGridRow);
                    }
                    gridView.setAdapter(categoryGridRowAdapter);
                }
            }

            @Override
            public void onFailure(Call<List<Category>> call, Throwable t) {
                Toast.makeText(CategoriesActivity.this, "Failed to Connect. Check Connection.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Called when the {@link AppBarLayout}'s layout offset changes.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // AppBarLayout reports 0 when fully expanded and a negative offset as it collapses;
        // applying that offset as translationY moves the search bar up by the same distance, so it
        // scrolls with the bar.
        mSearchView.setTranslationY(offset);
    }

    private void setupSearchBar() {
        mSearchView.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(String oldQuery, final String newQuery) {
                Toast.makeText(CategoriesActivity.this, "onSearchTextChanged", Toast.LENGTH_SHORT).show();

                // Only a change from some text to none clears the suggestions; for any other
                // change the progress indicator is shown and hidden at once, and no suggestions
                // are fetched here.
                if (!oldQuery.equals("") && newQuery.equals("")) {
                    mSearchView.clearSuggestions();
                } else {

                    //this shows the top left circular progress
                    mSearchView.showProgress();

                    mSearchView.hideProgress();

                }

            }
        });

        mSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
                Toast.makeText(CategoriesActivity.this, "onSuggestionClicked", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSearchAction(String query) {
                Toast.makeText(CategoriesActivity.this, "onSearchAction", Toast.LENGTH_SHORT).show();
            }
        });

        mSearchView.setOnFocusChangeListener(new FloatingSearchView.OnFocusChangeListener() {
            @Override
            public void onFocus() {
                Toast.makeText(CategoriesActivity.this, "onFocus", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFocusCleared() {
                Toast.makeText(CategoriesActivity.this, "onFocusCleared", Toast.LENGTH_SHORT).show();

            }
        });

        mSearchView.setOnLeftMenuClickListener(new FloatingSearchView.OnLeftMenuClickListener() {
            @Override
            public void onMenuOpened() {
                Toast.makeText(CategoriesActivity.this, "onMenuOpened", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onMenuClosed() {
                Toast.makeText(CategoriesActivity.this, "onMenuClosed", Toast.LENGTH_SHORT).show();

            }
        });
        mSearchView.setOnMenuItemClickListener(new FloatingSearchView.OnMenuItemClickListener() {

            @Override
            public void onActionMenuItemSelected(MenuItem item) {
                // The cart action opens NewCartActivity; every other menu item only shows its
                // title as a toast.
                if(item.getItemId() == R.id.action_cart_show) {
                    Intent intent = new Intent(getApplicationContext(),
                            NewCartActivity.class);
                    startActivity(intent);
                }else {
                    Toast.makeText(CategoriesActivity.this, item.getTitle(),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        mSearchView.setOnHomeActionClickListener(new FloatingSearchView.OnHomeActionClickListener() {
            @Override
            public void onHomeClicked() {
                Toast.makeText(CategoriesActivity.this, "onHomeClicked", Toast.LENGTH_SHORT).show();

            }
        });

        mSearchView.setOnBindSuggestionCallback(new SearchSuggestionsAdapter.OnBindSuggestionCallback() {
            @Override
            public void onBindSuggestion(View suggestionView, ImageView leftIcon, TextView textView, SearchSuggestion item, int itemPosition) {
                Toast.makeText(CategoriesActivity.this, "onBindSuggestion", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The first row stands for the whole level, since all its rows share one parent id.
        // Example: rows with parent 5 trigger loadSameLevelCategoriesFromServer(5), while rows
        // with parent 0 are the root level, so back performs the normal activity back.
        if(categoryGridRowAdapter.getCount()>0) {
            CategoryGridRow categoryGridRow = (CategoryGridRow) categoryGridRowAdapter.getItem(0);
            if (categoryGridRow.getParent() != 0) {
                loadSameLevelCategoriesFromServer(categoryGridRow.getParent());
            } else {
                super.onBackPressed();
            }
        }
        else
        {
           // With no rows on screen, as before the first response arrives or after an empty one,
           // back opens MapsActivity instead of closing, and this activity stays in the back stack
           // beneath it.
           Intent intent = new Intent(this.getApplicationContext(), MapsActivity.class);
           startActivity(intent);
        }
    }


}
