/*
 * Each row comes from the APISingleOrderDetail at that position. getView inflates the layout id
 * given at construction only when the list passes no recycled view, then writes three texts into
 * the row.
 */
package com.garvalio.garvalio.HelperClassLib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garvalio.garvalio.APISingleOrderDetail;
import com.garvalio.garvalio.R;

/**
 * Lists the product lines of an order: name, quantity with its unit, and line price.
 */
public class OrderDetailsProductsAdapter extends ArrayAdapter<APISingleOrderDetail> {

    /**
     * The layout id passed to ArrayAdapter, also inflated here for every row that arrives without
     * a recycled view.
     */
    private final int resource;

    public OrderDetailsProductsAdapter(Context context, int resource) {
        super(context, resource);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old texts until they are overwritten, so each of the three
        // texts below is set on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        // For example, quantity 2, unit "kg" and totalPrice 240 show "2 x kg" and "240 INR".
        APISingleOrderDetail detail = getItem(position);
        ((TextView) convertView.findViewById(R.id.order_detail_product_name)).setText(detail.name);
        ((TextView) convertView.findViewById(R.id.order_detail_product_quantity)).setText(Integer.toString(detail.quantity) + " x " + detail.measuringUnit);
        ((TextView) convertView.findViewById(R.id.order_detail_product_price)).setText(Integer.toString(detail.totalPrice) + " INR");
        return convertView;
    }
}
