/*
 * Feeds order rows to an Android list view. Objects added through add go into both the
 * ArrayAdapter store and a separate list, and that list alone answers getCount and getItem.
 * getView reuses a recycled row or inflates a new one, caches its TextViews in a holder stored as
 * the row tag, and writes each field of the UserAllOrdersRow at that position into them.
 */
package com.garvalio.garvalio.HelperClassLib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvalio.garvalio.R;

import java.util.ArrayList;
import java.util.List;

public class UserAllOrdersAdapter extends ArrayAdapter {

    /**
     * Raw list behind getCount and getItem. Its elements must be UserAllOrdersRow objects, because
     * getView casts them.
     */
    List list = new ArrayList();

    Context context;

    public UserAllOrdersAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
    }

    /**
     * Unlike the product adapter, this one does not override clear, so the superclass clear leaves
     * this list as it is.
     */
    @Override
    public void add(Object object) {
        super.add(object);
        list.add(object);
    }

    @Override
    public int getCount() {
        // The row count comes from the own list, not the superclass store.
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        UserAllOrdersAdapter.UserAllProductsHolder userAllProductsHolder;
        // A new row is inflated unattached and bound once. Recycled rows reuse the holder kept in
        // their tag.
        if (row == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = layoutInflater.inflate(R.layout.layout_user_all_orders_row, parent, false);
            userAllProductsHolder = new UserAllOrdersAdapter.UserAllProductsHolder(row);
            row.setTag(userAllProductsHolder);
        } else {
            userAllProductsHolder = (UserAllOrdersAdapter.UserAllProductsHolder) row.getTag();
        }
        // Any item that is not a UserAllOrdersRow throws ClassCastException here.
        UserAllOrdersRow orders = (UserAllOrdersRow) this.getItem(position);
        // The numbers are converted to String because setText(int) would look them up as resource
        // ids.
        userAllProductsHolder.orderDiscount.setText(Integer.toString(orders.getDiscount()));
        userAllProductsHolder.total.setText(Integer.toString(orders.getTotal()));
        // getOrderTime must not return null, because toString is called on it directly.
        userAllProductsHolder.orderTime.setText(orders.getOrderTime().toString());
        userAllProductsHolder.paymentMethod.setText(orders.getPaymentMethod());
        userAllProductsHolder.status.setText(orders.getStatus());
        userAllProductsHolder.orderId.setText(Integer.toString(orders.getOrderId()));
        return row;
    }

    /**
     * Caches the six TextViews of one order row. Its fields are filled through ButterKnife at
     * construction.
     */
    static class UserAllProductsHolder {
        @BindView(R.id.user_all_products_order_discount)
        TextView orderDiscount;

        @BindView(R.id.user_all_products_order_payment_method)
        TextView paymentMethod;

        @BindView(R.id.user_all_products_order_status)
        TextView status;

        @BindView(R.id.user_all_products_order_time)
        TextView orderTime;

        @BindView(R.id.user_all_products_order_total)
        TextView total;

        @BindView(R.id.user_all_products_order_id)
        TextView orderId;

        public UserAllProductsHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
