/*
 * Lists UserAllOrdersResponse items in swipeable rows, each showing the address, order id,
 * formatted time, customer initials and total. Items live only in the adapter's own list, which
 * getCount and getItem read. Row views are recycled, with their holder kept in the view tag.
 */
package com.garvalio.garvalio.HelperClassLib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.adapters.ArraySwipeAdapter;
import com.garvalio.garvalio.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MyOrdersAdapter extends ArraySwipeAdapter{

    /**
     * Sole item store; getCount and getItem both read it.
     */
    List list = new ArrayList();
    Context context;

    public MyOrdersAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
    }

    @Override
    public void add(Object object) {
        // Only appends to list. Nothing here notifies the view, so callers need to call
        // notifyDataSetChanged after adding.
        list.add(object);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyOrdersHolder row;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.getContext().
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_accepted_orders_row, parent, false);
            row = new MyOrdersHolder(convertView);
            convertView.setTag(row);
        }
        else {
            row = (MyOrdersHolder) convertView.getTag();
        }
        // Every item must be a UserAllOrdersResponse, or the cast fails.
        UserAllOrdersResponse myOrdersFeed = (UserAllOrdersResponse) getItem(position);

        row.address_txt.setText(myOrdersFeed.shippingAddress);
        row.pending_order_id_txt.setText(Integer.toString(myOrdersFeed.orderId));

        // The pattern gives an abbreviated month, a two-digit day, a comma with no space, a
        // four-digit year and a 12-hour time with an AM/PM marker, in the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy hh:mm a");
        String orderTimeText = sdf.format(myOrdersFeed.orderTime);

        row.time_txt.setText(orderTimeText);

        String nameString ="";
        // split runs before the emptiness check below, so customerName must not be null. For
        // example, "Anil Kumar Rao" splits into three parts and gives "AKR".
        String[] nameParts = myOrdersFeed.customerName.split(" ");
        // An empty name gives an empty initials text.
        if(!myOrdersFeed.customerName.equals("")) {
            for (int i = 0; i < nameParts.length; i++) {
                // repeated or leading spaces produce empty parts
                if (!nameParts[i].isEmpty()) {
                    nameString += nameParts[i].substring(0, 1);
                }
            }
        }
        row.customer_initials_txt.setText(nameString);
        // Wraps the total in a prefix and suffix; for example, 250 becomes "INR 250/-".
        row.total_amount_txt.setText("INR "+Integer.toString(myOrdersFeed.total)+"/-");
        return convertView;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return 1;
    }

    /**
     * Not static, so every holder keeps a reference to its adapter.
     */
    public class MyOrdersHolder
    {
        @BindView(R.id.address_txt) TextView address_txt;
        @BindView(R.id.pending_order_id_txt) TextView pending_order_id_txt;
        @BindView(R.id.time_txt) TextView time_txt;
        @BindView(R.id.customer_initials_txt) TextView customer_initials_txt;
        @BindView(R.id.total_amount_txt) TextView total_amount_txt;

        public MyOrdersHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
