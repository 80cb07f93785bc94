/*
 * A brand's name and icon, filled by Gson and read-only after that.
 */
package com.renmetix.models;

import com.google.gson.annotations.SerializedName;

public class ProductBrand {

    @SerializedName("brandName")
    String brandName;

    @SerializedName("brandIcon")
    String brandIcon;

    public String getBrandName() {
        return brandName;
    }

    public String getBrandIcon() {
        return brandIcon;
    }
}
