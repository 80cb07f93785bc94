/*
 * Model of a gym essentials app entry that adds a display icon and an offer description to App's
 * fields, using snake_case JSON keys.
 */
package com.renmetix.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GymAssentialsApp extends App {

    /**
     * Same default as RecommendedApp, so the type value alone does not tell these two models
     * apart.
     */
    @SerializedName("type")
    String type="recommendedApp";


    @SerializedName("display_icon")
    String display_icon;

    /**
     * Read from the JSON key "offer_desp".
     */
    @SerializedName("offer_desp")
    String offer_desp;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDisplay_icon() {
        return display_icon;
    }

    public void setDisplay_icon(String display_icon) {
        this.display_icon = display_icon;
    }

    public String getOffer_desp() {
        return offer_desp;
    }

    public void setOffer_desp(String offer_desp) {
        this.offer_desp = offer_desp;
    }
}
