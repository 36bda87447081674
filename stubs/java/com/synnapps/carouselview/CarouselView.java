// Stand-in for carouselview's CarouselView: a horizontally scrolling row (its one child, a LinearLayout)
// of setPageCount ImageViews, each filled by the ImageListener. The row is rebuilt whenever the count or
// the listener is set, so either may come first. It takes no layout attributes of its own.
package com.synnapps.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class CarouselView extends HorizontalScrollView {
    private final LinearLayout pages;
    private ImageListener imageListener;
    private int pageCount;

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pages = new LinearLayout(context);
        addView(pages, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
        showPages();
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        showPages();
    }

    private void showPages() {
        pages.removeAllViews();
        if (imageListener == null) return;
        for (int i = 0; i < pageCount; i++) {
            ImageView page = new ImageView(getContext());
            page.setAdjustViewBounds(true);
            imageListener.setImageForPosition(i, page);
            pages.addView(page, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }
}
