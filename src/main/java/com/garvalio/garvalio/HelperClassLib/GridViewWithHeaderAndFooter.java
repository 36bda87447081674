/*
 * A GridView whose adapter is wrapped in HeaderAdapter, which places headers.size() full rows of
 * header cells in front of the real items. Counts, item lookups, enabled flags and views are all
 * mapped by subtracting headerCellCount(), and setOnItemClickListener shifts click positions the
 * same way. HeaderCell draws the header in a row's first cell, measured at the grid's width, and
 * gives the row's other cells the header's height. The column count is read on every call, so the
 * mapping follows the current layout.
 */
package com.garvalio.garvalio.HelperClassLib;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView whose header views show above the adapter's items, each across the whole grid. A
 * header takes a full row of cells: its view in the first cell, spanning the grid's width, and
 * empty cells of its height after it. Header cells are disabled, so a click on them reaches no
 * item listener, and the listener gets positions of the adapter's own items.
 */
public class GridViewWithHeaderAndFooter extends GridView {

    /**
     * Header order is display order: header i fills grid row i.
     */
    private final List<HeaderCell> headers = new ArrayList<>();

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View view) {
        // The view is wrapped in a HeaderCell with no source header, which marks it as the cell
        // that holds the view.
        HeaderCell cell = new HeaderCell(getContext(), null);
        cell.addView(view);
        headers.add(cell);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // null passes through and clears the adapter; any other adapter is wrapped on every call.
        super.setAdapter(adapter == null ? null : new HeaderAdapter(adapter));
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(listener == null ? null : new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: with 3 columns and 2 headers there are 6 header cells, so grid position
                // 7 is item 1 of the caller's adapter; the id is passed through unchanged.
                listener.onItemClick(parent, view, position - headerCellCount(), id);
            }
        });
    }

    private int columns() {
        // Kept at least 1 so the divisions and remainders below stay valid when the grid reports
        // no column count yet.
        return Math.max(1, getNumColumns());
    }

    private int headerCellCount() {
        return headers.size() * columns();
    }

    /**
     * The first cell of a header row holds the header and is measured at the grid's width; the
     * other cells of the row are empty and as high as the header.
     */
    private class HeaderCell extends FrameLayout {
        /**
         * null in the cell that holds the view; otherwise the header whose height this filler cell
         * copies.
         */
        private final HeaderCell header;

        HeaderCell(Context context, HeaderCell header) {
            super(context);
            this.header = header;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (header == null) {
                // The grid's width inside its padding: a width of 1080 with 16 padding on each
                // side gives 1048. Before the grid is measured this is not positive, and the given
                // spec is used instead.
                int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth() - GridViewWithHeaderAndFooter.this.getPaddingLeft() - GridViewWithHeaderAndFooter.this.getPaddingRight();
                super.onMeasure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY) : widthMeasureSpec, heightMeasureSpec);
            } else {
                // A filler takes the width it is offered and the header's last measured height, so
                // the whole row is as tall as the header.
                setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
            }
        }
    }

    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter adapter;

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            // Forwards changes and invalidation from the wrapped adapter, so the grid redraws when
            // the items change.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return headerCellCount() + adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return position < headerCellCount() ? null : adapter.getItem(position - headerCellCount());
        }

        @Override
        public long getItemId(int position) {
            return position < headerCellCount() ? -1 : adapter.getItemId(position - headerCellCount());
        }

        @Override
        public boolean areAllItemsEnabled() {
            // false makes the grid ask isEnabled for each position, which is how header cells are
            // kept unclickable.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return position >= headerCellCount() && adapter.isEnabled(position - headerCellCount());
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            // IGNORE_ITEM_VIEW_TYPE keeps header cells out of the grid's recycler, so they are
            // never passed to the wrapped adapter as convertView.
            return position < headerCellCount() ? IGNORE_ITEM_VIEW_TYPE : adapter.getItemViewType(position - headerCellCount());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < headerCellCount()) {
                // With 3 columns, positions 3, 4 and 5 belong to headers[1]: position 3 returns
                // that header's own cell, and 4 and 5 get new fillers.
                HeaderCell header = headers.get(position / columns());
                return position % columns() == 0 ? header : new HeaderCell(getContext(), header);
            }
            // A header cell is never handed to the wrapped adapter for reuse.
            return adapter.getView(position - headerCellCount(), convertView instanceof HeaderCell ? null : convertView, parent);
        }
    }
}
