/*
 * Shows a drill-down grid of product categories fetched from the server, with a progress bar while
 * each request runs. onResume wires the grid and loads the top level (parent 0). Tapping a row
 * that has children loads those children, and tapping a leaf opens TabbedProductsActivity with
 * categories serialised as JSON. The activity's back listener reloads the level above through
 * loadSameLevelCategoriesFromServer. Both loaders replace the adapter's rows only on an HTTP 200
 * reply while the fragment is attached, and showProgress swaps the grid and the progress bar.
 */
package com.garvalio.garvalio;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.garvalio.garvalio.ApiServiceLib.Category;
import com.garvalio.garvalio.ApiServiceLib.RetrofitClient;
import com.garvalio.garvalio.HelperClassLib.CategoryGridRow;
import com.garvalio.garvalio.HelperClassLib.CategoryGridRowAdapter;
import com.garvalio.garvalio.HelperClassLib.CategoryGridRowList;
import com.garvalio.garvalio.HelperClassLib.GridViewWithHeaderAndFooter;
import com.garvalio.garvalio.HelperClassLib.Util;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeTab2_Categories extends Fragment {
    SharedPreferences userInfoPref;
    SharedPreferences.Editor userInfoPrefEditor;

    /**
     * Shared by both loaders and by the click and back handlers; it holds the rows of the level on
     * screen, so its first row is what the back handler uses to find the level above.
     */
    CategoryGridRowAdapter categoryGridRowAdapter;

    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    @BindView(R.id.categories_linear_layout)
    LinearLayout categories_linear_layout;

    //defining view objects
    @BindView(R.id.category_view_grid)
    GridViewWithHeaderAndFooter gridView;
    TextView headerTitleTextView;
    TextView headerCatIdTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView= inflater.inflate(R.layout.layout_hometab2_categories, container, false);
        // Binding has to follow inflation and come before any bound view is touched, or the
        // @BindView fields stay null.
        ButterKnife.bind(this, rootView);

        categoryGridRowAdapter=new CategoryGridRowAdapter(getContext(), R.layout.layout_category_grid_row);

        // Inflated with no parent; the code keeps references to the two text views inside it.
        View view= LayoutInflater.from(getContext()).inflate(R.layout.layout_grid_view_header, null);

        headerTitleTextView= (TextView) view.findViewById(R.id.header_text_view);
        headerCatIdTextView= (TextView) view.findViewById(R.id.header_cat_id);
        // Seeded with "0" for the top level; each loader then overwrites it with the parent id of
        // the rows it adds.
        headerCatIdTextView.setText("0");

        // Back navigates up one category level, or leaves the screen at the top level
        ((HomeActivity) getActivity()).setOnBackPressedListener(new BaseBackPressedListener(getActivity()) {
            @Override
            public void doBack() {
                try {
                    // The first row's parent is taken as the id of the level to return to; a
                    // parent of 0 or less means the top level is showing.
                    final CategoryGridRow gridRow = (CategoryGridRow) categoryGridRowAdapter.getItem(0);
                    if (gridRow.getParent() >0) {
                        showProgress(true);
                        loadSameLevelCategoriesFromServer(gridRow.getParent());
                    }else{
                        ((HomeActivity) getActivity()).onBackPressedListener=null;
                        ((HomeActivity) getActivity()).onBackPressed();
                    }
                }catch (Exception ex){
                    // If reading the first row throws, back leaves the screen the same way as at
                    // the top level, so the user is never stuck.
                    ex.printStackTrace();
                    ((HomeActivity) getActivity()).onBackPressedListener=null;
                    ((HomeActivity) getActivity()).onBackPressed();
                }
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();


        // Set on every resume, replacing any earlier listener on the grid.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                showProgress(true);

                // Child count, id and parent are read back as text from the tapped row's view, so
                // this relies on the row layout holding plain integer strings.
                if (Integer.parseInt(((TextView)view.findViewById(R.id.cat_row_child_count)).getText().toString()) > 0){
                    // A row with children drills down: its id becomes the parentId of the next
                    // request.
                    loadCategoriesFromServer(Integer.parseInt(((TextView)view.findViewById(R.id.cat_row_id)).getText().toString()));
                }else {
                    List<CategoryGridRow> gridRowList = categoryGridRowAdapter.getList();
                    // A leaf below the top level opens products with every row of its level as
                    // tabs; e.g. rows 7, 8 and 9 under parent 3, tapping 8 sends all three rows
                    // and categoryId 8.
                    if (!((TextView)view.findViewById(R.id.cat_row_parent)).getText().toString().equals("0")){
                        List<CategoryGridRow> tabRowList=new ArrayList<>();
                        CategoryGridRowList categoryGridRowList=new CategoryGridRowList();

                        // Copied into a new list so the wrapper does not share the adapter's list.
                        for (int j=0; j < gridRowList.size(); j++){
                            tabRowList.add(gridRowList.get(j));
                        }
                        categoryGridRowList.setCategoryGridRowList(tabRowList);

                        Intent intent = new Intent(HomeTab2_Categories.this.getContext(), TabbedProductsActivity.class);
                        // Gson serialises the wrapper to a JSON string so the whole row list fits
                        // in one string extra.
                        intent.putExtra("Categories", new Gson().toJson(categoryGridRowList));
                        intent.putExtra("categoryId",Integer.parseInt(((TextView)view.findViewById(R.id.cat_row_id)).getText().toString()));
                        startActivity(intent);
                    }else {

                        // A top-level leaf sends a single tab: only the row whose id equals the
                        // tapped id is kept.
                        List<CategoryGridRow> tabRowList=new ArrayList<>();
                        CategoryGridRowList categoryGridRowList=new CategoryGridRowList();

                        for (int j=0; j < gridRowList.size(); j++){
                            if (Integer.parseInt(((TextView)view.findViewById(R.id.cat_row_id)).getText().toString()) == gridRowList.get(j).getId()){
                                tabRowList.add(gridRowList.get(j));
                            }
                        }
                        categoryGridRowList.setCategoryGridRowList(tabRowList);
                        Intent intent = new Intent(HomeTab2_Categories.this.getContext(), TabbedProductsActivity.class);
                        intent.putExtra("Categories", new Gson().toJson(categoryGridRowList));
                        intent.putExtra("categoryId",Integer.parseInt(((TextView)view.findViewById(R.id.cat_row_id)).getText().toString()));
                        startActivity(intent);
                    }
                }
            }
        });

        // The preferences and editor are opened here on each resume.
        userInfoPref= getContext().getSharedPreferences(getString(R.string.userInfoPref), Context.MODE_PRIVATE);
        userInfoPrefEditor= userInfoPref.edit();


        gridView.setAdapter(categoryGridRowAdapter);

        showProgress(true);
        // Every resume restarts at the top level, so coming back from the products screen shows
        // the root categories again.
        loadCategoriesFromServer(0);
    }

    /**
     * Replaces the grid with the children of parentId, where 0 requests the top level; the request
     * carries the access token kept by Util.
     */
    public void loadCategoriesFromServer(int parentId){
        RetrofitClient.getClient(getString(R.string.baseUrl),
                Util.getAccessTokenFromSharedPrefAccessTokenObj(getActivity().getApplicationContext()))
                .getCategories(parentId).enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {

                // A reply that arrives after the fragment is detached is dropped, since getString
                // and the views need an attached fragment.
                if(isAdded()) {

                    if (response.code() == 200) {
                        // Old rows are cleared only once a 200 reply is in hand, so an error reply
                        // leaves the current level showing.
                        categoryGridRowAdapter.clear();
                        categoryGridRowAdapter.notifyDataSetChanged();

                        List<Category> categories = response.body();

                        if (categories.size() > 0) {
                            for (int i = 0; i < categories.size(); i++) {
                                Category catObj = categories.get(i);
                                CategoryGridRow categoryGridRow = new CategoryGridRow();
                                // The image address is imagesUrl, then the category's image path,
                                // then "/index.jpg"; a path of "cat7" gives imagesUrl +
                                // "cat7/index.jpg".
                                categoryGridRow.setImgUrl(Uri.parse(getString(R.string.imagesUrl) + catObj.getImageUrl() + "/index.jpg").toString());
                                categoryGridRow.setName(catObj.getCategoryName());
                                categoryGridRow.setParent(catObj.getCategoryParent());
                                categoryGridRow.setChildCount(catObj.getCategoryChild());
                                categoryGridRow.setId(catObj.getCategoryId());

                                // Each row overwrites the header id with its own parent, so the
                                // last row's parent is what remains.
                                headerCatIdTextView.setText(Integer.toString(catObj.getCategoryParent()));
                                categoryGridRowAdapter.add(categoryGridRow);
                            }

                            // Setting the adapter again makes the grid rebuild its views from the
                            // new rows.
                            gridView.setAdapter(categoryGridRowAdapter);
                        }else{
                            // An empty reply shows the no_products background over the now cleared
                            // grid.
                            categories_linear_layout.setBackgroundResource(R.drawable.no_products);
                        }
                    }
                }
                // Called even when detached or after a non-200 reply; showProgress checks isAdded
                // itself.
                showProgress(false);
            }

            @Override
            public void onFailure(Call<List<Category>> call, Throwable t) {
                showProgress(false);
                // The background changes only when nothing is listed, so a failed drill-down keeps
                // the previous level visible under the restored grid.
                if (categoryGridRowAdapter.getCount()==0){
                    categories_linear_layout.setBackgroundResource(R.drawable.no_products);
                }
            }
        });
    }

    /**
     * Loads the level that contains parentId, which is one step above the current one. As in the
     * call above, a reply that arrives after the fragment is detached is dropped.
     */
    public void loadSameLevelCategoriesFromServer(int parentId){
        RetrofitClient.getClient(getString(R.string.baseUrl),
                Util.getAccessTokenFromSharedPrefAccessTokenObj(getActivity().getApplicationContext()))
                .getSameLevelCategories(parentId).enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                if (!isAdded()) return;
                // The progress bar is hidden before the status check, so a non-200 reply simply
                // restores the grid with its current rows.
                showProgress(false);
                if (response.code() == 200) {
                    categoryGridRowAdapter.clear();
                    categoryGridRowAdapter.notifyDataSetChanged();

                    List<Category> categories = response.body();

                    // Same row building as loadCategoriesFromServer, but an empty reply leaves the
                    // grid cleared without setting the no_products background.
                    for (int i = 0; i < categories.size(); i++) {
                        Category catObj = categories.get(i);
                        CategoryGridRow categoryGridRow=new CategoryGridRow();
                        categoryGridRow.setImgUrl(Uri.parse(getString(R.string.imagesUrl) + catObj.getImageUrl() + "/index.jpg").toString());
                        categoryGridRow.setName(catObj.getCategoryName());
                        categoryGridRow.setParent(catObj.getCategoryParent());
                        categoryGridRow.setChildCount(catObj.getCategoryChild());
                        categoryGridRow.setId(catObj.getCategoryId());

                        // As in the other loader, the last row's parent ends up in the header id.
                        headerCatIdTextView.setText(Integer.toString(catObj.getCategoryParent()));
                        categoryGridRowAdapter.add(categoryGridRow);
                    }

                    gridView.setAdapter(categoryGridRowAdapter);
                }
            }

            @Override
            public void onFailure(Call<List<Category>> call, Throwable t) {
                showProgress(false);
            }
        });
    }

    /**
     * With show true the grid is hidden and the progress bar shown, and the reverse with false; it
     * does nothing once the fragment is detached, which lets the network callbacks call it without
     * checking.
     */
    private void showProgress(final boolean show) {
        if(isAdded()) {
            // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
            // for very easy animations. If available, use these APIs to fade-in
            // the progress spinner.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

                // Visibility is set at once for the new state and set again when the fade ends, so
                // the final state holds even if the fade is interrupted.
                gridView.setVisibility(show ? View.GONE : View.VISIBLE);
                gridView.animate().setDuration(shortAnimTime).alpha(
                        show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        gridView.setVisibility(show ? View.GONE : View.VISIBLE);
                    }
                });

                // The progress bar always takes the opposite visibility and alpha to the grid.
                progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
                progressBar.animate().setDuration(shortAnimTime).alpha(
                        show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
                    }
                });
            } else {
                // The ViewPropertyAnimator APIs are not available, so simply show
                // and hide the relevant UI components.
                progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
                gridView.setVisibility(show ? View.GONE : View.VISIBLE);
            }
        }
    }
}
