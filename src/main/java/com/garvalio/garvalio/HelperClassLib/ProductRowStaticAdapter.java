/*
 * Supplies product rows to an Android list view from a list of ProductRow objects. add and clear
 * keep the adapter's own list and the ArrayAdapter store in step, but getCount and getItem read
 * only the adapter's own list. getView inflates a row layout or reuses a recycled one. A
 * ProductHolder kept in the row's tag caches the bound child views, and getView fills them from
 * the item at that position, loading the image with Picasso.
 */
package com.garvalio.garvalio.HelperClassLib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvalio.garvalio.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ProductRowStaticAdapter extends ArrayAdapter {

    /**
     * Raw list that backs getCount and getItem. Items must be ProductRow objects, because getView
     * casts them.
     */
    List list = new ArrayList();

    /**
     * Kept for Picasso. It holds the same context the superclass was given.
     */
    Context context;

    public ProductRowStaticAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
    }


    /**
     * The own list is emptied before the superclass is told to notify and clear, so any redraw
     * this triggers already sees a count of zero.
     */
    @Override
    public void clear() {
        list.clear();
        super.notifyDataSetChanged();
        super.clear();
    }

    /**
     * Each added object goes into both stores, so the own list and the superclass store grow
     * together.
     */
    @Override
    public void add(Object object) {
        list.add(object);
        super.add(object);
    }

    @Override
    public int getCount() {
        // Only the own list is counted. For example, after three add calls and one clear, the
        // count is 0.
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ProductHolder productHolder;
        // When no recycled view is offered, the row layout is inflated without attaching it to the
        // parent, and a new holder binds its children once. That holder is then stored in the
        // view's tag.
        if (row == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = layoutInflater.inflate(R.layout.layout_products_static_row, parent, false);
            productHolder = new ProductHolder(row);
            row.setTag(productHolder);
        } else {
            // A recycled row already carries the holder from its first inflation, so the id
            // lookups are not repeated.
            productHolder = (ProductHolder) row.getTag();
        }

        // The cast assumes every item is a ProductRow. Any other object throws ClassCastException
        // here.
        ProductRow productRow = (ProductRow) this.getItem(position);
        productHolder.product_name.setText(productRow.getProduct_name());

        // Picasso loads the image from the URL asynchronously into the recycled ImageView,
        // replacing any earlier request aimed at that same view.
        Picasso.with(context)
                .load(productRow.getProduct_img_url())
                .into(productHolder.product_img);
        productHolder.product_unit.setText(productRow.getProduct_unit());
        // The int is turned into a String first, because TextView.setText(int) would treat the
        // number as a string resource id.
        productHolder.product_id.setText(Integer.toString(productRow.getProduct_id()));
        productHolder.brand_name.setText(productRow.getBrand_name());
        productHolder.in_stock.setText(Integer.toString(productRow.getIn_stock()));
        productHolder.category_id.setText(Integer.toString(productRow.getCategory_id()));
        productHolder.image_path.setText(productRow.getProduct_img_url());
        // The quantity is read straight from the row's field rather than through a getter.
        productHolder.order_product_quantity.setText(Integer.toString(productRow.quantity));
        return row;
    }

    /**
     * Static holder that caches one row's child views. Its fields are filled by the matching
     * binding class and reused each time the row is recycled.
     */
    static class ProductHolder {
        @BindView(R.id.textview_product_name)
        TextView product_name;
        @BindView(R.id.imageview_product_img)
        ImageView product_img;
        @BindView(R.id.textview_product_unit)
        TextView product_unit;
        @BindView(R.id.textview_product_price)
        TextView product_price;
        @BindView(R.id.textview_product_id)
        TextView product_id;
        @BindView(R.id.textview_category_id)
        TextView category_id;
        @BindView(R.id.textview_brand_name)
        TextView brand_name;
        @BindView(R.id.textview_discount_price)
        TextView discount_price;
        @BindView(R.id.textview_in_stock)
        TextView in_stock;
        @BindView(R.id.textview_image_path)
        TextView image_path;

        @BindView(R.id.remove_product_image_view_ll)
        LinearLayout remove_product_image_view_ll;

        @BindView(R.id.add_product_linear_layout)
        LinearLayout add_product_linear_layout;

        @BindView(R.id.remove_product_image_view)
        ImageView remove_product_image_view;

        @BindView(R.id.product_count)
        TextView product_count;

        @BindView(R.id.add_more_product_image_view)
        ImageView add_more_product_image_view;

        @BindView(R.id.add_more_product_image_view_ll)
        LinearLayout add_more_product_image_view_ll;

        @BindView(R.id.order_product_quantity)
        TextView order_product_quantity;

        @BindView(R.id.product_info_linear_layout)
        LinearLayout product_info_linear_layout;

        @BindView(R.id.custom_amount_linear_layout)
        LinearLayout custom_amount_linear_layout;

        /**
         * Binds every annotated field from itemView. This throws if the layout lacks one of the
         * ids.
         */
        public ProductHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
