/*
 * Feeds CategoryGridRow items to an AdapterView, inflating a row layout per cell and filling its
 * texts and image. getCount and getItem read the adapter's own list. add and clear also update the
 * ArrayAdapter's internal store, which keeps the two in step. Recycled rows carry their holder in
 * the view tag, so each row's view lookups run only once, when it is first inflated.
 */
package com.garvalio.garvalio.HelperClassLib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvalio.garvalio.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CategoryGridRowAdapter extends ArrayAdapter {

    /**
     * Backs getCount and getItem. getList returns this same instance, so changing it directly
     * alters the count without any change notification.
     */
    List list = new ArrayList();
    Context context;

    public CategoryGridRowAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
    }

    @Override
    public void add(Object object) {
        // Kept in both stores: the count comes from list, while the super call lets ArrayAdapter
        // notify observers.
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
        CategoryGridRowHolder row;
        // No recycled row is available. It is inflated with attachToRoot false so the AdapterView
        // attaches it itself, and the holder is bound once and kept in the tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_category_grid_row, parent, false);
            row = new CategoryGridRowHolder(convertView);
            convertView.setTag(row);
        }
        else {
            row = (CategoryGridRowHolder) convertView.getTag();
        }
        // Every item must be a CategoryGridRow, or the cast throws ClassCastException.
        CategoryGridRow category = (CategoryGridRow) getItem(position);
        row.name.setText(category.getName());
        Picasso.with(context).load(category.getImgUrl()).into(row.img);
        // Integer.toString is needed because setText(int) would treat the number as a string
        // resource id.
        row.id.setText(Integer.toString(category.getId()));
        row.childCount.setText(Integer.toString(category.getChildCount()));
        row.parent.setText(Integer.toString(category.getParent()));
        return convertView;
    }

    static class CategoryGridRowHolder
    {
        @BindView(R.id.cat_row_name) TextView name;
        @BindView(R.id.cat_row_child_count) TextView childCount;
        @BindView(R.id.cat_row_parent) TextView parent;
        @BindView(R.id.cat_row_id) TextView id;
        @BindView(R.id.cat_row_img) ImageView img;

        public CategoryGridRowHolder(View view) {
            ButterKnife.bind(this,view);
        }


    }

    public List getList() {
        return list;
    }

    /**
     * Empties both stores, then notifies so that visible rows are dropped.
     */
    public void clear(){
        list.clear();
        super.clear();
        super.notifyDataSetChanged();
    }
}
