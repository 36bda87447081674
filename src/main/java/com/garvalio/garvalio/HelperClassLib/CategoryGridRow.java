/*
 * Mutable holder for one category cell. Callers copy a category into it through the setters, and
 * the fields keep the Java defaults (0 or null) until set.
 */
package com.garvalio.garvalio.HelperClassLib;

/**
 * One cell of the category grid.
 */
public class CategoryGridRow {
    /**
     * Nothing here checks id, parent or childCount; any int is stored as given.
     */
    private int id;
    private String name;
    private int parent;
    private int childCount;
    private String imgUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParent() {
        return parent;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
