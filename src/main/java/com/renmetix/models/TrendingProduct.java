/*
 * One trending product as the store lists it, filled by Gson and read-only after that. The prices,
 * percentage and rating count stay as text, and the rating is a whole number of stars.
 */
package com.renmetix.models;

import com.google.gson.annotations.SerializedName;

public class TrendingProduct {

    @SerializedName("productName")
    String productName;

    @SerializedName("productThumbnail")
    String productThumbnail;

    /**
     * The count, the prices and the percentage are strings, kept as received. No arithmetic is
     * done on them here.
     */
    @SerializedName("productRatingCount")
    String productRatingCount;

    @SerializedName("productActualPrice")
    String productActualPrice;

    /**
     * Also the preferences key of the product's "sold today" count.
     */
    @SerializedName("productOfferPrice")
    String productOfferPrice;

    @SerializedName("productOfferPercentage")
    String productOfferPercentage;

    /**
     * Whole stars, from 0 to 5.
     */
    @SerializedName("productRating")
    int productRating;

    public String getProductName() {
        return productName;
    }

    public String getProductThumbnail() {
        return productThumbnail;
    }

    public String getProductRatingCount() {
        return productRatingCount;
    }

    public String getProductActualPrice() {
        return productActualPrice;
    }

    public String getProductOfferPrice() {
        return productOfferPrice;
    }

    public String getProductOfferPercentage() {
        return productOfferPercentage;
    }

    public int getProductRating() {
        return productRating;
    }
}
