/*
 * Shows cart entries as list rows and lets each row raise, lower or first add a product's
 * quantity, keeping the cart stored as JSON in shared preferences in step. getView inflates or
 * reuses a row, binds a CartProductRow into its CartProductHolder and attaches three click
 * listeners. Each listener reads the cart from preferences, changes the matching entry and writes
 * it back with commit. The increase and remove listeners also refresh the item count, subtotal,
 * service charge and total views passed to the constructor. The merchant settings, also JSON in
 * preferences, give the service-charge percentage, delivery charge and minimum order, and a
 * snackbar reports progress toward that minimum when a layout was passed in.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.garvalio.garvalio.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CartProductRowAdapter extends ArrayAdapter {
    //variable declaration
    List list = new ArrayList();
    /**
     * Used for preferences, resource strings, colours and Picasso; the listeners use it alongside
     * getContext().
     */
    Context context;
    /**
     * These summary views belong to the screen that built the adapter; the increase and remove
     * listeners overwrite their text on every click.
     */
    TextView totalItemsTextView,totalPriceTextViewUp,totalPriceTextViewDown,service_charges_txt;
    /**
     * Anchor for the minimum-order snackbars; it stays null with the shorter constructor, and
     * every listener checks it before making one.
     */
    LinearLayout linearLayout;

    //constructor
    public CartProductRowAdapter(Context context, int resource, TextView totalItemsTextView,TextView totalPriceTextViewUp,TextView totalPriceTextViewDown, LinearLayout linearLayout, TextView service_charges_txt) {
        // The resource id goes to ArrayAdapter, but getView inflates layout_cart_products itself
        // and does not use this id.
        super(context, resource);
        this.context = context;
        this.totalItemsTextView = totalItemsTextView;
        this.totalPriceTextViewUp = totalPriceTextViewUp;
        this.totalPriceTextViewDown = totalPriceTextViewDown;
        this.linearLayout = linearLayout;
        this.service_charges_txt = service_charges_txt;
    }

    /**
     * Leaves linearLayout null, so rows of this adapter update the totals but never show
     * minimum-order snackbars.
     */
    public CartProductRowAdapter(Context context, int resource, TextView totalItemsTextView,TextView totalPriceTextViewUp,TextView totalPriceTextViewDown, TextView service_charges_txt) {
        super(context, resource);
        this.context = context;
        this.totalItemsTextView = totalItemsTextView;
        this.totalPriceTextViewUp = totalPriceTextViewUp;
        this.totalPriceTextViewDown = totalPriceTextViewDown;
        this.service_charges_txt = service_charges_txt;
    }

    //helper methods
    @Override
    public void add(Object object) {
        // Each item is stored both in the own list and in ArrayAdapter's storage, but getCount and
        // getItem read only the own list, so that list decides which rows exist.
        list.add(object);
        super.add(object);
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        // A position outside the own list throws IndexOutOfBoundsException from ArrayList.get.
        return this.list.get(position);
    }


    //return the row view to be fed into listview
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A non-null convertView is a row this adapter inflated earlier, so its tag holds the
        // CartProductHolder stored below.
        View row = convertView;
        final CartProductRowAdapter.CartProductHolder cartProductHolder;

        //inflate a new row or reuse the holder of a recycled one
        if (row == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = layoutInflater.inflate(R.layout.layout_cart_products, parent, false);
            cartProductHolder = new CartProductRowAdapter.CartProductHolder(row);
            // Keeping the holder as the tag lets a recycled row skip the eighteen view lookups.
            row.setTag(cartProductHolder);
        } else {
            cartProductHolder = (CartProductHolder) row.getTag();
        }

        //take the current object from list and assign the object method to the holder object
        final CartProductRow cartProductRow = (CartProductRow) this.getItem(position);
        // Every shown field is overwritten on each bind, so a recycled row shows nothing left from
        // the product it displayed before.
        cartProductHolder.product_name.setText(cartProductRow.getProduct_name());
        // Picasso loads the image asynchronously into the holder's ImageView, so the picture can
        // appear after the text.
        Picasso.with(context).load(cartProductRow.getProduct_img_url()).into(cartProductHolder.product_img);
        cartProductHolder.product_price.setText(Integer.toString(cartProductRow.getProduct_price())+" INR");
        cartProductHolder.product_unit.setText(cartProductRow.getProduct_unit());
        // The increase and remove listeners parse this text back to an int to find the cart entry,
        // so it must hold the plain id.
        cartProductHolder.textview_product_id.setText(Integer.toString(cartProductRow.getProduct_id()));
        cartProductHolder.brand_name.setText(cartProductRow.getBrand_name());

        // A discount applies only when discount_price is strictly below the list price: with 80
        // against 100 the row shows 80 INR in the primary colour and 100 INR struck through, and
        // equal prices take the no-discount branch.
        if(cartProductRow.discount_price < cartProductRow.getProduct_price()){
            //discount product
            cartProductHolder.discount_price.setText(Integer.toString(cartProductRow.getDiscount_price())+" INR");
            cartProductHolder.discount_price.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
            cartProductHolder.product_price.setPaintFlags(cartProductHolder.product_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // A recycled row may carry the full-price colour; the unit text keeps the default one.
            cartProductHolder.product_price.setTextColor(cartProductHolder.product_unit.getTextColors());
        }
        else{
            //no discount product
            cartProductHolder.discount_price.setText("");
            // Both branches set the strike flag and the price colour explicitly, because a reused
            // row may still carry the other branch's styling.
            cartProductHolder.product_price.setPaintFlags(cartProductHolder.product_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            cartProductHolder.product_price.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
        }
        cartProductHolder.in_stock.setText(Integer.toString(cartProductRow.getIn_stock()));
        cartProductHolder.category_id.setText(Integer.toString(cartProductRow.getCategory_id()));
        cartProductHolder.image_path.setText(cartProductRow.getProduct_img_url());
        // Looks up the same view that the holder already bound as product_count.
        TextView product_count = (TextView) row.findViewById(R.id.product_count);
        product_count.setText(Integer.toString(cartProductRow.quantityInCart));

        //adding more of same products into cart
        // Listeners are rebuilt on each getView, replacing those of the position a recycled row
        // showed before.
        View.OnClickListener addMoreProductsCall = new View.OnClickListener() {

            // Reads the product id from the row's id text instead of using the position, then
            // recounts the whole stored cart.
            @Override
            public void onClick(View v) {
                //get the pid of the clicked product and change the shared preference list
                //on click try to increase the item count in the list
                int productId = Integer.parseInt(cartProductHolder.textview_product_id.getText().toString());
                //get the shared preference cartObj
                String userCartInformation = context.getSharedPreferences(context.getString(R.string.userInfoPref), Context.MODE_PRIVATE).getString(context.getString(R.string.cart),"");
                //decode shared preference to cart object
                Cart cart = new Cart();
                // An empty stored string means no cart exists yet, so the count starts from an
                // empty list; otherwise Gson restores the saved Cart.
                if(userCartInformation.equals("")){
                    cart.cartProductList = new ArrayList<>();
                }else{
                    cart = new Gson().fromJson(userCartInformation,Cart.class);
                }
                //iterate over this shared preference object and increase the product count
                int totalItemsInCart = 0;
                double totalPriceOnCart = 0;
                // Holds the clicked product's unit price, which the minimum-order check below uses
                // to tell whether this click crossed the minimum.
                double discount_price = 0;
                for(int i=0; i<cart.cartProductList.size(); i++){
                    if(cart.cartProductList.get(i).product_id == productId){
                        int productCount = cart.cartProductList.get(i).quantityInCart;
                        cart.cartProductList.get(i).quantityInCart = ++productCount;
                        discount_price = cart.cartProductList.get(i).discount_price;
                        //set the product count new
                        cartProductHolder.product_count.setText(Integer.toString(cart.cartProductList.get(i).quantityInCart));
                    }
                    // The sums run after the increment, so they include this click: the quantities
                    // add up to the item count, and quantity times discount_price adds up to the
                    // subtotal.
                    totalItemsInCart += cart.cartProductList.get(i).quantityInCart;
                    double tempPriceOnCart = cart.cartProductList.get(i).quantityInCart*cart.cartProductList.get(i).discount_price;
                    totalPriceOnCart += tempPriceOnCart;
                }
                //set the product count and total price on parent
                totalItemsTextView.setText(Integer.toString(totalItemsInCart)+" Items");
                //apply service charges to the current price
                SharedPreferences sharedPref = getContext().getSharedPreferences(getContext().getString(R.string.userInfoPref), Context.MODE_PRIVATE);
                String apiMerchantResultObj = sharedPref.getString(getContext().getString(R.string.APIMerchantResult),"");
                APIMerchantResult apiMerchantResult = new Gson().fromJson(apiMerchantResultObj,APIMerchantResult.class);
                // The service charge is a percentage of the unrounded subtotal, capped at 30: 5
                // percent of 249.6 is 12.48, while 10 percent of 500 is 50 and becomes 30.
                double serviceCharges = apiMerchantResult.serviceCharges*totalPriceOnCart/100;
                double serviceCharges_temp = serviceCharges > 30 ? 30 : serviceCharges;
                //round to whole amounts
                double serviceCharges_fin = (int)(serviceCharges_temp + 0.5);
                // Adding 0.5 and truncating to int rounds half up for non-negative amounts, so
                // 12.48 becomes 12.0 and 249.6 becomes 250.0.
                double totalPriceOnCartDouble = (int)(totalPriceOnCart + 0.5);
                service_charges_txt.setText("INR "+Double.toString(serviceCharges_fin));
                // The lower total is the rounded subtotal plus the rounded charge plus the
                // delivery charge, so 250.0 + 12.0 + 20 gives INR 282.0; the upper view shows the
                // subtotal alone.
                totalPriceTextViewDown.setText("INR "+Double.toString(totalPriceOnCartDouble + serviceCharges_fin + apiMerchantResult.deliveryCharges));
                totalPriceTextViewUp.setText("INR "+Double.toString(totalPriceOnCartDouble));
                //write the changes to shared preference
                context.getSharedPreferences(context.getString(R.string.userInfoPref), Context.MODE_PRIVATE).edit().putString(context.getString(R.string.cart), new Gson().toJson(cart)).commit();

                // The merchant settings are parsed again here, and the check uses the rounded
                // subtotal computed above.
                if(linearLayout!=null){
                    //set min amount text message
                    //check total amount compared to min amount
                    SharedPreferences sharedPref2 = getContext().getSharedPreferences(getContext().getString(R.string.userInfoPref), Context.MODE_PRIVATE);
                    String apiMerchantResultObj2 = sharedPref2.getString(getContext().getString(R.string.APIMerchantResult),"");
                    APIMerchantResult apiMerchantResult2 = new Gson().fromJson(apiMerchantResultObj2,APIMerchantResult.class);
                    double totalPriceTemp = totalPriceOnCartDouble;
                    // The order-now message appears only on the click that crosses the minimum.
                    // With a minimum of 500 and a unit price of 100, going from 450 to 550 gives
                    // 50 - 100 < 0 and shows it, while going from 550 to 650 gives 650 - 500 - 100
                    // = 50 and shows nothing.
                    if(totalPriceTemp - apiMerchantResult2.minOrderAmount >= 0){
                        if(totalPriceTemp - apiMerchantResult2.minOrderAmount - discount_price < 0){
                            //show snackbar order now
                            Snackbar snackbar = Snackbar.make(linearLayout,"You can place your order now!",Snackbar.LENGTH_SHORT);
                            View snackbarView = snackbar.getView();
                            snackbarView.setBackgroundColor(ContextCompat.getColor(context,R.color.colorPrimary));
                            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                            textView.setTextSize(14);
                            snackbar.show();
                        }
                    }else{
                        //show snackbar min amount not reached
                        Snackbar snackbar = Snackbar.make(linearLayout,"Minimum Amount Required to Order Left: "+ Double.toString(apiMerchantResult2.minOrderAmount - totalPriceTemp)+" INR",Snackbar.LENGTH_INDEFINITE);
                        // Below the minimum, the snackbar shows the remaining amount with
                        // LENGTH_INDEFINITE, so it stays until it is dismissed or replaced.
                        View snackbarView = snackbar.getView();
                        snackbarView.setBackgroundColor(ContextCompat.getColor(context,R.color.colorPrimary));
                        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                        textView.setTextSize(14);
                        snackbar.show();
                    }
                }
            }
        };
        // The row area and the icon share one listener, so a tap on either raises the count the
        // same way.
        cartProductHolder.add_more_product_linear_layout.setOnClickListener(addMoreProductsCall);
        cartProductHolder.add_more_product_image_view.setOnClickListener(addMoreProductsCall);

        //click event to add the first element to cart
        View.OnClickListener addProductsCall = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //test statement
                String productName = cartProductHolder.product_name.getText().toString();
                // Shows the product name as a toast on every tap.
                Toast.makeText(getContext(), productName, Toast.LENGTH_SHORT).show();

                //get the row data item
                final CartProductRow cartProductRow = (CartProductRow) getItem(position);

                //get the cart object from shared preference to add the new item
                String userCartInformation = context.getSharedPreferences(context.getString(R.string.userInfoPref), Context.MODE_PRIVATE).getString(context.getString(R.string.cart),"");
                //decode shared preference to cart object
                Cart cart = new Cart();
                // The cart is decoded the same way as in the increase listener, so a missing cart
                // starts empty.
                if(userCartInformation.equals("")){
                    cart.cartProductList = new ArrayList<>();
                }else{
                    cart = new Gson().fromJson(userCartInformation,Cart.class);
                }

                //a) check if the product id is already there on the cart, simply increase the count
                //b) add the new item to cart with count 1
                cartProductHolder.product_count.setText(Integer.toString(1));
                // The loop increments any entry that already has this id; a new entry is added
                // below only when none matches.
                boolean isNewProduct = true;
                double discount_price = 0;
                for(int i=0; i<cart.cartProductList.size(); i++){
                    if(cart.cartProductList.get(i).product_id == cartProductRow.getProduct_id()){
                        int productCount = cart.cartProductList.get(i).quantityInCart;
                        cart.cartProductList.get(i).quantityInCart = ++productCount;
                        discount_price = cart.cartProductList.get(i).discount_price;
                        isNewProduct = false;
                    }
                }

                //b)add the new product to cart
                if(isNewProduct){

                    //add the new object to the ArrayList
                    CartProductRow newCartProductRow = new CartProductRow();
                    // A fresh CartProductRow is filled field by field with quantity 1, so the
                    // object serialized into the cart is a separate copy and not the adapter's own
                    // item.
                    newCartProductRow.setCategory_id(cartProductRow.getCategory_id());
                    newCartProductRow.setBrand_name(cartProductRow.getBrand_name());
                    newCartProductRow.setDiscount_price(cartProductRow.getDiscount_price());
                    newCartProductRow.setProduct_id(cartProductRow.getProduct_id());
                    newCartProductRow.setProduct_img_url(cartProductRow.getProduct_img_url());
                    newCartProductRow.setProduct_unit(cartProductRow.getProduct_unit());
                    newCartProductRow.setProduct_price(cartProductRow.getProduct_price());
                    newCartProductRow.setProduct_name(cartProductRow.getProduct_name());
                    newCartProductRow.setIn_stock(cartProductRow.getIn_stock());
                    newCartProductRow.quantityInCart = 1;
                    cart.cartProductList.add(newCartProductRow);
                    // For a new entry, the crossing test below uses this entry's unit price as the
                    // step.
                    discount_price = newCartProductRow.discount_price;
                }

                //write the changes to shared preference
                context.getSharedPreferences(context.getString(R.string.userInfoPref), Context.MODE_PRIVATE).edit().putString(context.getString(R.string.cart), new Gson().toJson(cart)).commit();
                //toggle the linear layout from add_product --> to increase or deceasse product count
                cartProductHolder.add_product_linear_layout.setVisibility(View.GONE);
                // Swaps the add button for the quantity controls on this row; getView sets the
                // same state on every bind.
                cartProductHolder.custom_amount_linear_layout.setVisibility(View.VISIBLE);

                // The subtotal here is recomputed from entries with a positive quantity and is not
                // rounded, unlike the one checked in the increase listener.
                if(linearLayout!=null){
                    //check if minimum order amount reached or not

                    double totalPriceTemp = 0;
                    for(int i=0; i<cart.cartProductList.size(); i++){
                        CartProductRow cartEntry = cart.cartProductList.get(i);
                        if(cartEntry.getQuantityInCart() > 0){
                            totalPriceTemp += cartEntry.getDiscount_price()*cartEntry.getQuantityInCart();
                        }
                    }
                    // This local context shadows the field and holds the adapter's getContext().
                    Context context = getContext();
                    SharedPreferences sharedPref2 = context.getSharedPreferences(context.getString(R.string.userInfoPref), Context.MODE_PRIVATE);
                    String apiMerchantResultObj2 = sharedPref2.getString(getContext().getString(R.string.APIMerchantResult),"");
                    APIMerchantResult apiMerchantResult2 = new Gson().fromJson(apiMerchantResultObj2,APIMerchantResult.class);
                    // Uses the same crossing rule as the increase listener, applied to the
                    // unrounded total.
                    if(totalPriceTemp - apiMerchantResult2.minOrderAmount >= 0){
                        // discount_price is the unit price of the entry just added or increased.
                        if(totalPriceTemp - apiMerchantResult2.minOrderAmount - discount_price < 0){
                            //show snackbar order now
                            Snackbar snackbar = Snackbar.make(linearLayout,"You can place your order now!",Snackbar.LENGTH_SHORT);
                            View snackbarView = snackbar.getView();
                            snackbarView.setBackgroundColor(ContextCompat.getColor(context,R.color.colorPrimary));
                            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                            textView.setTextSize(14);
                            snackbar.show();
                        }
                    }else{
                        //show snackbar min amount not reached
                        Snackbar snackbar = Snackbar.make(linearLayout,"Minimum Amount Required to Order Left: "+ Double.toString(apiMerchantResult2.minOrderAmount - totalPriceTemp)+" INR",Snackbar.LENGTH_INDEFINITE);
                        View snackbarView = snackbar.getView();
                        snackbarView.setBackgroundColor(ContextCompat.getColor(context,R.color.colorPrimary));
                        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                        textView.setTextSize(14);
                        snackbar.show();
                    }
                }

            }
        };
        // Only the icon gets this listener; add_product_linear_layout gets no click handler here.
        cartProductHolder.add_product_image_view.setOnClickListener(addProductsCall);
        //for removing the products from cart
        View.OnClickListener removeMoreProductsCall = new View.OnClickListener() {

            // Works like the increase listener but lowers the count, never below zero, and drops
            // an entry once it reaches zero.
            @Override
            public void onClick(View v) {
                //get the pid of the clicked product and change the shared preference list
                //on click try to decrease the item count in the list
                int productId = Integer.parseInt(cartProductHolder.textview_product_id.getText().toString());
                //get the shared preference cartObj
                String userCartInformation = context.getSharedPreferences(context.getString(R.string.userInfoPref), Context.MODE_PRIVATE).getString(context.getString(R.string.cart),"");
                //decode shared preference to cart object
                Cart cart = new Cart();
                if(userCartInformation.equals("")){
                    cart.cartProductList = new ArrayList<>();
                }else{
                    cart = new Gson().fromJson(userCartInformation,Cart.class);
                }
                //iterate over this shared preference object and decrease the product count
                int totalItemsInCart = 0;
                double totalPriceOnCart = 0;
                // Stays -1 unless a matching entry with quantity above zero was decremented, and
                // then nothing is removed below.
                int index = -1;
                for(int i=0; i<cart.cartProductList.size(); i++){

                    if(cart.cartProductList.get(i).product_id == productId){
                        //set the product count new
                        if(cart.cartProductList.get(i).quantityInCart > 0){
                            int productCount = cart.cartProductList.get(i).quantityInCart;
                            cart.cartProductList.get(i).quantityInCart = --productCount;
                            // index stays -1 unless a matching entry with a quantity above zero
                            // was decremented, and in that case nothing is removed below.
                            index = i;
                        }
                        cartProductHolder.product_count.setText(Integer.toString(cart.cartProductList.get(i).quantityInCart));
                    }

                    // The totals include the decremented entry, and an entry at zero adds nothing
                    // to either sum.
                    totalItemsInCart += cart.cartProductList.get(i).quantityInCart;
                    double tempPriceOnCart = cart.cartProductList.get(i).quantityInCart*cart.cartProductList.get(i).discount_price;
                    totalPriceOnCart += tempPriceOnCart;
                }

                //set the product count and total price on parent
                totalItemsTextView.setText(Integer.toString(totalItemsInCart)+" Items");
                //apply the service charges to total price while setting
                SharedPreferences sharedPref = getContext().getSharedPreferences(getContext().getString(R.string.userInfoPref), Context.MODE_PRIVATE);
                String apiMerchantResultObj = sharedPref.getString(getContext().getString(R.string.APIMerchantResult),"");
                APIMerchantResult apiMerchantResult = new Gson().fromJson(apiMerchantResultObj,APIMerchantResult.class);
                // The service charge is capped and rounded half up as in the increase listener;
                // here the subtotal variable itself is rounded, and that rounded value feeds the
                // minimum check below.
                double serviceCharges = apiMerchantResult.serviceCharges*totalPriceOnCart/100;
                double serviceCharges_temp = serviceCharges > 30 ? 30 : serviceCharges;
                //round to whole amounts
                double serviceCharges_fin = (int)(serviceCharges_temp + 0.5);
                totalPriceOnCart = (int)(totalPriceOnCart + 0.5);
                service_charges_txt.setText("INR "+Double.toString(serviceCharges_fin));
                totalPriceTextViewDown.setText("INR "+Double.toString(totalPriceOnCart + serviceCharges_fin + apiMerchantResult.deliveryCharges));
                totalPriceTextViewUp.setText("INR "+Double.toString(totalPriceOnCart));

                //remove the entry from the list if product count is zero
                if(index >= 0 && cart.cartProductList.get(index).quantityInCart == 0){
                    cart.cartProductList.remove(index);
                    CartProductRowAdapter.this.list.remove(index);
                    CartProductRowAdapter.this.notifyDataSetChanged();
                }

                //write the changes to shared preference
                context.getSharedPreferences(context.getString(R.string.userInfoPref), Context.MODE_PRIVATE).edit().putString(context.getString(R.string.cart), new Gson().toJson(cart)).commit();

                // Removing can only lower the total, so only the below-minimum message is shown
                // here and reaching the minimum shows nothing.
                if(linearLayout!=null){
                    //set min amount text message
                    //check total amount compared to min amount
                    SharedPreferences sharedPref2 = getContext().getSharedPreferences(getContext().getString(R.string.userInfoPref), Context.MODE_PRIVATE);
                    String apiMerchantResultObj2 = sharedPref2.getString(getContext().getString(R.string.APIMerchantResult),"");
                    APIMerchantResult apiMerchantResult2 = new Gson().fromJson(apiMerchantResultObj2,APIMerchantResult.class);
                    double totalPriceTemp = totalPriceOnCart;
                    if(totalPriceTemp - apiMerchantResult2.minOrderAmount >= 0){
                        //do nothing, just leave it
                    }else{
                        //show snackbar min amount not reached
                        Snackbar snackbar = Snackbar.make(linearLayout,"Minimum Amount Required to Order Left: "+ Double.toString(apiMerchantResult2.minOrderAmount - totalPriceTemp)+" INR",Snackbar.LENGTH_INDEFINITE);
                        View snackbarView = snackbar.getView();
                        snackbarView.setBackgroundColor(ContextCompat.getColor(context,R.color.colorPrimary));
                        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                        textView.setTextSize(14);
                        snackbar.show();
                    }
                }


            }
        };
        // The icon and the row area share the remove listener.
        cartProductHolder.remove_product_image_view.setOnClickListener(removeMoreProductsCall);
        cartProductHolder.remove_product_linear_layout.setOnClickListener(removeMoreProductsCall);

        //show the quantity controls instead of the add button
        cartProductHolder.add_product_linear_layout.setVisibility(View.GONE);
        cartProductHolder.custom_amount_linear_layout.setVisibility(View.VISIBLE);




        return row;
    }

    //pass the single row data into holder
    static class CartProductHolder {
        @BindView(R.id.textview_product_name)
        TextView product_name;
        @BindView(R.id.imageview_product_img)
        ImageView product_img;
        @BindView(R.id.textview_product_unit)
        TextView product_unit;
        @BindView(R.id.textview_product_price)
        TextView product_price;
        @BindView(R.id.textview_product_id)
        TextView textview_product_id;
        @BindView(R.id. textview_category_id)
        TextView category_id;
        @BindView(R.id. textview_brand_name)
        TextView brand_name;
        @BindView(R.id. textview_discount_price)
        TextView discount_price;
        @BindView(R.id. textview_in_stock)
        TextView in_stock;
        @BindView(R.id. textview_image_path)
        TextView image_path;
        @BindView(R.id.product_count)
        TextView product_count;
        @BindView(R.id.add_more_product_linear_layout)
        LinearLayout add_more_product_linear_layout;
        @BindView(R.id.add_more_product_image_view)
        ImageView add_more_product_image_view;
        @BindView(R.id.add_product_image_view)
        ImageView add_product_image_view;
        @BindView(R.id.custom_amount_linear_layout)
        LinearLayout custom_amount_linear_layout;
        @BindView(R.id.add_product_linear_layout)
        LinearLayout add_product_linear_layout;
        @BindView(R.id.remove_product_image_view)
        ImageView remove_product_image_view;
        @BindView(R.id.remove_product_linear_layout)
        LinearLayout remove_product_linear_layout;

        public CartProductHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }



}
