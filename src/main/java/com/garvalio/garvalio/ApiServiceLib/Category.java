/*
 * Read-only category record that Gson fills from the categories reply by field name; with getters
 * only, its values come solely from the JSON.
 */
package com.garvalio.garvalio.ApiServiceLib;

/**
 * One category of api/Product/GetCategories; categoryChild counts its children.
 */
public class Category {
    /**
     * Missing keys leave the Java defaults, 0 or null.
     */
    private int categoryId;
    private String categoryName;
    private int categoryParent;
    private int categoryChild;
    private String imageUrl;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCategoryParent() {
        return categoryParent;
    }

    public int getCategoryChild() {
        return categoryChild;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
