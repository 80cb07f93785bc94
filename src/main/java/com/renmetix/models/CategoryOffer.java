/*
 * Model of one offer banner: an image, a target URL and an update time, with each field mapped by
 * Gson to the JSON key of the same name.
 */
package com.renmetix.models;

import com.google.gson.annotations.SerializedName;

public class CategoryOffer {

    @SerializedName("offerBannerImage")
    String offerBannerImage;

    @SerializedName("url")
    String url;

    /**
     * Keeps 0 when the JSON lacks "updatedTime", because Gson runs field initializers when it uses
     * the no-argument constructor.
     */
    @SerializedName("updatedTime")
    long updatedTime=0;


    public String getOfferBannerImage() {
        return offerBannerImage;
    }

    public void setOfferBannerImage(String offerBannerImage) {
        this.offerBannerImage = offerBannerImage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }
}
