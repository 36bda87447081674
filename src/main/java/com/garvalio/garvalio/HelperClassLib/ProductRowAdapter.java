/*
 * A list adapter that shows one product per row and edits a shopping cart kept as JSON in shared
 * preferences. Items live in the adapter's own list, and getCount and getItem read from it.
 * getView inflates a row or reuses a recycled one, fills the row from a ProductRow, and picks
 * either the add control or the quantity controls. It then attaches remove, add and add-more
 * listeners. Each listener reads the cart JSON, changes one product's quantity, commits the cart
 * back and mirrors the count into the ProductRow and its count view. When an anchor layout was
 * given, the listener also compares the cart total with the stored merchant minimum order amount
 * and shows a Snackbar.
 */
package com.garvalio.garvalio.HelperClassLib;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.garvalio.garvalio.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Items are untyped Objects, but getView casts each one to ProductRow, so only ProductRow
 * instances may be added.
 */
public class ProductRowAdapter extends ArrayAdapter {
    /**
     * The backing store for getCount and getItem. Only add and clear keep it in step with the
     * parent's storage, so items added through other ArrayAdapter methods are never shown.
     */
    List list = new ArrayList();
    Context context;
    /**
     * The Snackbar anchor for the minimum-order messages. When it is null, all three click
     * listeners skip the merchant check entirely.
     */
    LinearLayout linearLayout;

    /**
     * Used where no minimum-order messages are wanted; linearLayout stays null.
     */
    public ProductRowAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
        this.linearLayout = null;
    }

    /**
     * The supplied layout is where the cart-total Snackbars appear.
     */
    public ProductRowAdapter(Context context, int resource, LinearLayout linearLayout) {
        super(context, resource);
        this.context = context;
        this.linearLayout = linearLayout;
    }

    /**
     * Empties the own list first, so the notified views already see a count of zero, then clears
     * the parent's copy.
     */
    @Override
    public void clear() {
        list.clear();
        this.notifyDataSetChanged();
        super.clear();
    }

    /**
     * Appends to both lists so the parent's storage matches what getCount reports.
     */
    @Override
    public void add(Object object) {
        list.add(object);
        super.add(object);
    }

    /**
     * Counts the own list, not the parent's, so the row count follows add and clear here.
     */
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int pos) {
        return list.get(pos);
    }

    /**
     * Reuses a recycled row when one is passed in. Every field and visibility is set on each call,
     * so nothing left over from a previous item survives on the row.
     */
    @Override
    public View getView(int pos, View row, ViewGroup parent) {

        final ProductHolder productHolder;
        // A fresh row binds a new holder and stores it as the tag; a recycled row gets its holder
        // back from that tag.
        if (row == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = layoutInflater.inflate(R.layout.layout_products_row, parent, false);
            productHolder = new ProductHolder(row);
            row.setTag(productHolder);
        } else {
            productHolder = (ProductHolder) row.getTag();
        }
        // Throws ClassCastException if the item at pos is not a ProductRow.
        ProductRow productRow = (ProductRow) this.getItem(pos);
        productHolder.product_name.setText(productRow.getProduct_name());
        // Picasso loads the image asynchronously into the image view, so the picture can appear
        // after the row is returned.
        Picasso.with(context)
                .load(productRow.getProduct_img_url())
                .into(productHolder.product_img);
        // The price is shown with an " INR" suffix, and the discount price below gets the same
        // suffix, so the two strings can be compared directly.
        productHolder.product_price.setText(Integer.toString(productRow.getProduct_price()) + " INR");
        productHolder.product_unit.setText(productRow.getProduct_unit());
        productHolder.product_id.setText(Integer.toString(productRow.getProduct_id()));
        productHolder.brand_name.setText(productRow.getBrand_name());
        productHolder.discount_price.setText(Integer.toString(productRow.getDiscount_price()) + " INR");
        productHolder.discount_price.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        // OR-ing the strike-through flag in leaves it unchanged when a recycled row already has
        // it.
        productHolder.product_price.setPaintFlags(productHolder.product_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Compares the formatted strings. For example, price 120 and discount 120 both give "120
        // INR", so the struck-out price is hidden; price 150 with discount 120 keeps it visible.
        // The else branch matters for recycled rows that were hidden earlier.
        if(productHolder.discount_price.getText().toString().equals(productHolder.product_price.getText().toString())){
            productHolder.product_price.setVisibility(View.GONE);
        }else{
            productHolder.product_price.setVisibility(View.VISIBLE);
        }
        // These text views hold raw values for the row. The remove and add-more listeners read the
        // product id back from product_id's text.
        productHolder.in_stock.setText(Integer.toString(productRow.getIn_stock()));
        productHolder.category_id.setText(Integer.toString(productRow.getCategory_id()));
        productHolder.image_path.setText(productRow.getProduct_img_url());
        // A positive quantity shows the count with the plus and minus controls. Zero or less shows
        // only the add control, with the count text still set.
        if (productRow.quantityInCart > 0) {
            productHolder.product_count.setText(Integer.toString(productRow.quantityInCart));
            productHolder.add_product_linear_layout.setVisibility(View.GONE);
            productHolder.custom_amount_linear_layout.setVisibility(View.VISIBLE);
        } else {
            productHolder.product_count.setText(Integer.toString(productRow.quantityInCart));
            productHolder.add_product_linear_layout.setVisibility(View.VISIBLE);
            productHolder.custom_amount_linear_layout.setVisibility(View.GONE);
        }
        // Decrements this product in the stored cart, removes the entry once it reaches zero, and
        // recomputes the cart total over all entries after the change.
        View.OnClickListener removeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is parsed from the text written at the product_id line above, so that
                // text must stay a plain integer.
                int id = Integer.parseInt(productHolder.product_id.getText().toString());
                // A missing cart value is read as the empty string and treated as an empty cart.
                String cartJSON = context.getSharedPreferences(context.getString(R.string.userInfoPref), Context.MODE_PRIVATE).getString(context.getString(R.string.cart), "");
                Cart cart = new Cart();
                if (cartJSON.equals("")) {
                    cart.cartProductList = new ArrayList<CartProductRow>();
                } else {
                    Gson gson = new Gson();
                    cart = gson.fromJson(cartJSON, Cart.class);
                }
                double totalCartAmount = 0.0;
                int removeId = -1;
                // Reset first, so a product that is not in the cart ends up with quantity 0 in its
                // ProductRow.
                productRow.quantityInCart = 0;
                // A matching entry is decremented only while positive. The total adds quantity
                // times discount price for every entry after the change. Example: entry A has 2
                // units at 50 and entry B has 1 unit at 30. Removing A leaves A at 1, so the total
                // is 50 + 30 = 80.
                for (int cItr = 0; cItr < cart.cartProductList.size(); ++cItr) {
                    if (cart.cartProductList.get(cItr).product_id == id) {
                        if (cart.cartProductList.get(cItr).quantityInCart > 0) {
                            cart.cartProductList.get(cItr).quantityInCart--;
                            removeId = cItr;
                        }
                        productRow.quantityInCart = cart.cartProductList.get(cItr).quantityInCart;
                        productHolder.product_count.setText(Integer.toString(cart.cartProductList.get(cItr).quantityInCart));
                    }
                    totalCartAmount += (cart.cartProductList.get(cItr).quantityInCart) * cart.cartProductList.get(cItr).discount_price;
                }
                // removeId is the index of the entry decremented on this click, or -1 when the
                // cart holds none of this product.
                if(removeId < 0 || cart.cartProductList.get(removeId).quantityInCart < 1){
                    // Nothing of this product remains, so the row goes back to showing only the
                    // add control.
                    productHolder.add_product_linear_layout.setVisibility(View.VISIBLE);
                    productHolder.custom_amount_linear_layout.setVisibility(View.GONE);
                }
                // The emptied entry is dropped after the loop, so the loop indices are never
                // shifted, and the stored cart keeps no zero-quantity rows.
                if(removeId >= 0 && cart.cartProductList.get(removeId).quantityInCart == 0){
                    cart.cartProductList.remove(removeId);
                }
                // commit() writes synchronously, so the next listener to read the cart sees this
                // change.
                context.getSharedPreferences(context.getString(R.string.userInfoPref), Context.MODE_PRIVATE).edit().putString(context.getString(R.string.cart), new Gson().toJson(cart)).commit();
                if(linearLayout!=null){
                    SharedPreferences sharedPreferences = getContext().getSharedPreferences(getContext().getString(R.string.userInfoPref), Context.MODE_PRIVATE);
                    String merchantResult = sharedPreferences.getString(getContext().getString(R.string.APIMerchantResult), "");
                    Gson gson = new Gson();
                    APIMerchantResult apiMerchantResult = gson.fromJson(merchantResult, APIMerchantResult.class);
                    // With a minimum of 200 and a total of 80, the Snackbar reads "Minimum Amount
                    // Required to Order Left: 120.0 INR". It stays on screen indefinitely, because
                    // remove never shows the can-order message.
                    if(totalCartAmount - apiMerchantResult.minOrderAmount < 0.0) {
                        Snackbar snackbar = Snackbar.make(linearLayout, "Minimum Amount Required to Order Left: " + Double.toString(apiMerchantResult.minOrderAmount - totalCartAmount) + " INR", Snackbar.LENGTH_INDEFINITE);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
                        TextView textView = sbView.findViewById(R.id.snackbar_text);
                        textView.setTextSize(14);
                        snackbar.show();
                    }
                }
            }
        };
        // The icon and its surrounding layout share one listener, so a tap on either one removes a
        // single unit.
        productHolder.remove_product_image_view_ll.setOnClickListener(removeListener);
        productHolder.remove_product_image_view.setOnClickListener(removeListener);

        // Unlike the other two listeners, this one finds its product through getItem(pos), not the
        // id text. It either increments the existing cart entry or appends a new one with quantity
        // 1.
        View.OnClickListener addListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductRow clickedProduct = (ProductRow)ProductRowAdapter.this.getItem(pos);
                String cartString = context.getSharedPreferences(context.getString(R.string.userInfoPref), Context.MODE_PRIVATE).getString(context.getString(R.string.cart), "");
                Cart cart = new Cart();
                if(cartString.equals("")){
                    cart.cartProductList = new ArrayList<CartProductRow>();
                }else {
                    Gson gson = new Gson();
                    cart = gson.fromJson(cartString, Cart.class);
                }
                // The count starts at 1 for the new-entry case. It is overwritten inside the loop
                // when the product is already in the cart.
                productHolder.product_count.setText(Integer.toString(1));
                double discountPrice = 0.0;
                int newProductFlag = 1;
                // Every matching entry is incremented. discountPrice keeps that entry's unit price
                // for the crossing check below.
                for(int cItr=0; cItr<cart.cartProductList.size(); ++cItr){
                    if(cart.cartProductList.get(cItr).product_id == clickedProduct.getProduct_id()){
                        cart.cartProductList.get(cItr).quantityInCart++;
                        newProductFlag = 0;
                        discountPrice = cart.cartProductList.get(cItr).discount_price;
                        clickedProduct.quantityInCart = cart.cartProductList.get(cItr).quantityInCart;
                        productHolder.product_count.setText(Integer.toString(clickedProduct.quantityInCart));
                    }
                }
                // Nothing matched, so the ProductRow's fields are copied into a new cart entry
                // with quantity 1, and its price is used for the crossing check.
                if(newProductFlag != 0){
                    CartProductRow cartProductRow = new CartProductRow();
                    cartProductRow.setCategory_id(clickedProduct.getCategory_id());
                    cartProductRow.setBrand_name(clickedProduct.getBrand_name());
                    cartProductRow.setDiscount_price(clickedProduct.getDiscount_price());
                    cartProductRow.setProduct_id(clickedProduct.getProduct_id());
                    cartProductRow.setProduct_img_url(clickedProduct.getProduct_img_url());
                    cartProductRow.setProduct_unit(clickedProduct.getProduct_unit());
                    cartProductRow.setProduct_price(clickedProduct.getProduct_price());
                    cartProductRow.setProduct_name(clickedProduct.getProduct_name());
                    cartProductRow.setIn_stock(clickedProduct.getIn_stock());
                    cartProductRow.quantityInCart = 1;
                    cart.cartProductList.add(cartProductRow);
                    discountPrice = cartProductRow.discount_price;
                    clickedProduct.quantityInCart = 1;
                }
                // The cart is saved before the controls switch to the quantity view.
                context.getSharedPreferences(context.getString(R.string.userInfoPref), Context.MODE_PRIVATE).edit().putString(context.getString(R.string.cart), new Gson().toJson(cart)).commit();
                productHolder.add_product_linear_layout.setVisibility(View.GONE);
                productHolder.custom_amount_linear_layout.setVisibility(View.VISIBLE);
                if(linearLayout!=null){
                    // Only entries with a positive quantity count toward the total.
                    double totalCartAmount = 0.0;
                    for(int i=0; i<cart.cartProductList.size(); ++i){
                        CartProductRow cartEntry = cart.cartProductList.get(i);
                        if(cartEntry.getQuantityInCart() > 0){
                            totalCartAmount += cartEntry.getDiscount_price()*cartEntry.getQuantityInCart();
                        }
                    }
                    SharedPreferences sharedPreferences = getContext().getSharedPreferences(getContext().getString(R.string.userInfoPref), Context.MODE_PRIVATE);
                    String merchantResult = sharedPreferences.getString(getContext().getString(R.string.APIMerchantResult), "");
                    Gson gson = new Gson();
                    APIMerchantResult apiMerchantResult = gson.fromJson(merchantResult, APIMerchantResult.class);
                    // Example with a minimum of 200 and a unit price of 30. Going from 180 to 210
                    // gives 210 - 200 = 10, which is not below zero, and 210 - 200 - 30 = -20,
                    // which is, so "You can place your order now!" is shown. Going from 210 to 240
                    // gives 240 - 200 - 30 = 10, so no message appears.
                    if(totalCartAmount - apiMerchantResult.minOrderAmount < 0) {
                        Snackbar snackbar = Snackbar.make(linearLayout, "Minimum Amount Required to Order Left: " + Double.toString(apiMerchantResult.minOrderAmount - totalCartAmount) + " INR", Snackbar.LENGTH_INDEFINITE);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
                        TextView textView = sbView.findViewById(R.id.snackbar_text);
                        textView.setTextSize(14);
                        snackbar.show();
                    }else if(totalCartAmount - apiMerchantResult.minOrderAmount - discountPrice < 0){
                        // Only announce once, when this click crossed the minimum order amount
                        Snackbar snackbar = Snackbar.make(linearLayout, "You can place your order now!", Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
                        TextView textView = sbView.findViewById(R.id.snackbar_text);
                        textView.setTextSize(14);
                        snackbar.show();
                    }
                }
            }
        };
        // The add icon and the add layout trigger the same listener.
        productHolder.add_product_image_view.setOnClickListener(addListener);
        productHolder.add_product_linear_layout.setOnClickListener(addListener);

        // This only increments an entry already in the cart and never appends one. discountPrice
        // holds that entry's unit price, for the same crossing check as addListener.
        View.OnClickListener addMoreListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the id the same way as the remove listener. If no cart entry matches,
                // nothing changes and discountPrice stays 0.
                int id = Integer.parseInt(productHolder.product_id.getText().toString());
                String cartJSON = context.getSharedPreferences(context.getString(R.string.userInfoPref), Context.MODE_PRIVATE).getString(context.getString(R.string.cart), "");
                Cart cart = new Cart();
                if (cartJSON.equals("")) {
                    cart.cartProductList = new ArrayList<CartProductRow>();
                } else {
                    Gson gson = new Gson();
                    cart = gson.fromJson(cartJSON, Cart.class);
                }
                double totalCartAmount = 0.0, discountPrice = 0.0;
                // The total here adds quantity times price over every entry, including any with
                // zero quantity.
                for (int cItr = 0; cItr < cart.cartProductList.size(); ++cItr) {
                    if (cart.cartProductList.get(cItr).product_id == id) {
                        cart.cartProductList.get(cItr).quantityInCart++;
                        discountPrice = cart.cartProductList.get(cItr).discount_price;
                        productRow.quantityInCart = cart.cartProductList.get(cItr).quantityInCart;
                        productHolder.product_count.setText(Integer.toString(cart.cartProductList.get(cItr).quantityInCart));
                    }
                    totalCartAmount += (cart.cartProductList.get(cItr).quantityInCart) * cart.cartProductList.get(cItr).discount_price;
                }
                // Committed before the merchant check, so the stored cart already holds the
                // increment.
                context.getSharedPreferences(context.getString(R.string.userInfoPref), Context.MODE_PRIVATE).edit().putString(context.getString(R.string.cart), new Gson().toJson(cart)).commit();
                if(linearLayout!=null){
                    SharedPreferences sharedPreferences = getContext().getSharedPreferences(getContext().getString(R.string.userInfoPref), Context.MODE_PRIVATE);
                    String merchantResult = sharedPreferences.getString(getContext().getString(R.string.APIMerchantResult), "");
                    Gson gson = new Gson();
                    APIMerchantResult apiMerchantResult = gson.fromJson(merchantResult, APIMerchantResult.class);
                    // This uses the same thresholds as the add listener. With discountPrice at 0
                    // (no match), the else-if can never hold, so only the below-minimum message
                    // can appear.
                    if(totalCartAmount - apiMerchantResult.minOrderAmount < 0.0) {
                        Snackbar snackbar = Snackbar.make(linearLayout, "Minimum Amount Required to Order Left: " + Double.toString(apiMerchantResult.minOrderAmount - totalCartAmount) + " INR", Snackbar.LENGTH_INDEFINITE);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
                        TextView textView = sbView.findViewById(R.id.snackbar_text);
                        textView.setTextSize(14);
                        snackbar.show();
                    }else if(totalCartAmount - apiMerchantResult.minOrderAmount - discountPrice < 0){
                        Snackbar snackbar = Snackbar.make(linearLayout, "You can place your order now!", Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
                        TextView textView = sbView.findViewById(R.id.snackbar_text);
                        textView.setTextSize(14);
                        snackbar.show();
                    }
                }
            }
        };
        // New listeners are attached on every getView call, so a recycled row acts on the current
        // item rather than the one it showed before.
        productHolder.add_more_product_image_view_ll.setOnClickListener(addMoreListener);
        productHolder.add_more_product_image_view.setOnClickListener(addMoreListener);
        return row;
    }
    /**
     * Holds one row's views so recycled rows skip repeated lookups. Every id here must exist in
     * layout_products_row.
     */
    static class ProductHolder {
        @BindView(R.id.textview_product_name) TextView product_name;
        @BindView(R.id.imageview_product_img) ImageView product_img;
        @BindView(R.id.textview_product_unit) TextView product_unit;
        @BindView(R.id.textview_product_price) TextView product_price;
        @BindView(R.id.textview_product_id) TextView product_id;
        @BindView(R.id.textview_category_id) TextView category_id;
        @BindView(R.id.textview_brand_name) TextView brand_name;
        @BindView(R.id.textview_discount_price) TextView discount_price;
        @BindView(R.id.textview_in_stock) TextView in_stock;
        @BindView(R.id.textview_image_path) TextView image_path;
        @BindView(R.id.remove_product_image_view_ll) LinearLayout remove_product_image_view_ll;
        @BindView(R.id.add_product_linear_layout) LinearLayout add_product_linear_layout;
        @BindView(R.id.remove_product_image_view) ImageView remove_product_image_view;
        @BindView(R.id.product_count) TextView product_count;
        @BindView(R.id.add_product_image_view) ImageView add_product_image_view;
        @BindView(R.id.add_more_product_image_view) ImageView add_more_product_image_view;
        @BindView(R.id.add_more_product_image_view_ll) LinearLayout add_more_product_image_view_ll;
        @BindView(R.id.product_info_linear_layout) LinearLayout product_info_linear_layout;
        @BindView(R.id.custom_amount_linear_layout) LinearLayout custom_amount_linear_layout;
        /**
         * Binding happens in the constructor, so every field is set before getView reads the
         * holder.
         */
        public ProductHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
