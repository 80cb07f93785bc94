/*
 * An offer entry: its banner image, what a tap does, and a type that defaults to offerApp.
 */
package com.renmetix.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OfferApp extends App {

    /**
     * Both Gson and Jackson build the object through the implicit no-argument constructor. This
     * default therefore survives JSON without a type key, and a present key overwrites it.
     */
    @SerializedName("type")
    String type = "offerApp";

    @SerializedName("offerBannerImage")
    String offerBannerImage;

    /**
     * What a main carousel tap does: webview, share, rate or nutrafit.
     */
    @SerializedName("action")
    String action;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOfferBannerImage() {
        return offerBannerImage;
    }

    public void setOfferBannerImage(String offerBannerImage) {
        this.offerBannerImage = offerBannerImage;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
