/*
 * Holds a list of CategoryGridRow items that starts empty. The setter stores the given reference,
 * so the caller and this object share one list.
 */
package com.garvalio.garvalio.HelperClassLib;

import java.util.ArrayList;
import java.util.List;

public class CategoryGridRowList {

    List<CategoryGridRow> categoryGridRowList = new ArrayList<>();

    public List<CategoryGridRow> getCategoryGridRowList() {
        return categoryGridRowList;
    }

    public void setCategoryGridRowList(List<CategoryGridRow> categoryGridRowList) {
        this.categoryGridRowList = categoryGridRowList;
    }

}
