/*
 * A category's name, icon and background colour, filled by Gson and read-only after that.
 */
package com.renmetix.models;

import com.google.gson.annotations.SerializedName;

public class ProductCategory {

    @SerializedName("categoryName")
    String categoryName;

    @SerializedName("categoryIcon")
    String categoryIcon;

    /**
     * A colour string such as "#FFEEDD".
     */
    @SerializedName("categoryBackground")
    String categoryBackground;

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    /**
     * Returned as the raw string, so any parsing into a colour is left to the caller.
     */
    public String getCategoryBackground() {
        return categoryBackground;
    }
}
