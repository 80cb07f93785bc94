/*
 * Model of an app entry that groups category offers with a count of new offers. Jackson skips
 * unknown JSON keys.
 */
package com.renmetix.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OfferCategoriesApp extends App {

    @SerializedName("type")
    private String type = "offerApp";

    /**
     * Stays null when the JSON has no "offers" key, so callers must check before iterating.
     */
    @SerializedName("offers")
    private List<CategoryOffer> offers;

    /**
     * Defaults to 0 when "newOffersCount" is missing.
     */
    @SerializedName("newOffersCount")
    private int newOffersCount = 0;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<CategoryOffer> getOffers() {
        return offers;
    }

    public void setOffers(List<CategoryOffer> offers) {
        this.offers = offers;
    }

    public int getNewOffersCount() {
        return newOffersCount;
    }

    public void setNewOffersCount(int newOffersCount) {
        this.newOffersCount = newOffersCount;
    }
}
