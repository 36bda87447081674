/*
 * Shows ConflictProductsRow items, one inflated row each, with the product name and the available
 * and requested counts. getCount and getItem read the adapter's own list. add also passes items to
 * ArrayAdapter, so both stores grow together. Row views are recycled, with their holder kept in
 * the view tag.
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

public class ConflictProductsAdapter extends ArrayAdapter {

    /**
     * Backs getCount and getItem, so only items added through add are shown.
     */
    List list = new ArrayList();
    Context context;

    public ConflictProductsAdapter (Context context, int resource) {
        super(context, resource);
        this.context = context;
    }

    @Override
    public void add(Object object) {
        // Stored in both lists; the super call lets ArrayAdapter notify observers of the change.
        list.add(object);
        super.add(object);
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
        ConflictProductsHolder row;
        // Inflates a new row only when no recycled view exists, and binds its holder once.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.getContext().
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.layout_conflicted_products_row, parent, false);
            row = new ConflictProductsHolder(convertView);
            convertView.setTag(row);
        }
        else {
            row = (ConflictProductsHolder) convertView.getTag();
        }
        // Every item must be a ConflictProductsRow, or the cast fails.
        ConflictProductsRow conflictProductsRow = (ConflictProductsRow) getItem(position);
        row.productNameTxt.setText(conflictProductsRow.getProductName());
        // Counts are converted to strings, since setText(int) would look them up as resource ids.
        row.availableProductsTxt.setText(Integer.toString(conflictProductsRow.getProductsAvailable()));
        row.requestedProductsTxt.setText(Integer.toString(conflictProductsRow.getProductsRequested()));

        return convertView;
    }

    static class ConflictProductsHolder {
        @BindView(R.id.available_products_conflict_list) TextView availableProductsTxt;
        @BindView(R.id.requested_products_conflict_list) TextView requestedProductsTxt;
        @BindView(R.id.product_name_conflict_list) TextView productNameTxt;

        public ConflictProductsHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
