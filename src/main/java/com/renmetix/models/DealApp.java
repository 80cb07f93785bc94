/*
 * Model of a deal app entry that adds an action, a type, a banner image and a display text to the
 * fields inherited from App. Jackson skips unknown JSON keys, and the Gson annotations name the
 * keys.
 */
package com.renmetix.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DealApp extends App {

    @SerializedName("action")
    String action;

    /**
     * Defaults to "DealApp"; the deals banner listener overwrites it with "dealsBanner" before
     * serializing.
     */
    @SerializedName("type")
    String type="DealApp";

    @SerializedName("dealBannerImage")
    String dealBannerImage;

    /**
     * Read from the JSON key "dealDisp".
     */
    @SerializedName("dealDisp")
    String dealDisp;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDealBannerImage() {
        return dealBannerImage;
    }

    public void setDealBannerImage(String dealBannerImage) {
        this.dealBannerImage = dealBannerImage;
    }

    public String getDealDisp() {
        return dealDisp;
    }

    public void setDealDisp(String dealDisp) {
        this.dealDisp = dealDisp;
    }
}
