/*
 * Shows AllPromotionViewModel items in a grid, each with a title and a background image loaded by
 * Picasso. getCount and getItem read the adapter's own list. add and clear also update the
 * ArrayAdapter store, so both stay the same length. Rows are recycled, with their holder kept in
 * the view tag.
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

public class HomeGridRowAdapter extends ArrayAdapter {

    List list = new ArrayList();
    Context context;

    public HomeGridRowAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
    }

    @Override
    public void add(Object object) {
        // Stored in both lists. The order does not matter as long as both calls run.
        super.add(object);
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
        HomeGridRowHolder row;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_home_grid_row, parent, false);
            row = new HomeGridRowHolder(convertView);
            convertView.setTag(row);
        }
        else {
            row = (HomeGridRowHolder) convertView.getTag();
        }
        // Every item must be an AllPromotionViewModel, or the cast fails.
        AllPromotionViewModel promotion = (AllPromotionViewModel) getItem(position);
        row.promotion_title_txt.setText(promotion.title);
        // The relative imageUrl is joined to the imagesUrl base and every space is encoded. For
        // example, "summer sale.png" ends as the base followed by "summer%20sale.png". Spaces in
        // the base are encoded as well.
        Picasso.with(context).load((context.getString(R.string.imagesUrl) + promotion.imageUrl).replaceAll(" ", "%20")).into(row.promotion_background_img);
        return convertView;
    }

    static class HomeGridRowHolder
    {
        @BindView(R.id.promotion_title_txt) TextView promotion_title_txt;
        @BindView(R.id.promotion_background_img) ImageView promotion_background_img;

        public HomeGridRowHolder(View view) {
            ButterKnife.bind(this,view);
        }

    }

    public List getList() {
        return list;
    }

    /**
     * Clears both stores and then notifies, so the grid empties.
     */
    public void clear(){
        list.clear();
        super.clear();
        super.notifyDataSetChanged();
    }
}
