/*
 * Adds a seller's kind to the shared app fields, plus either website details or a list of top
 * sellers. Which of these is filled depends on type. The class itself does not check or enforce
 * that pairing.
 */
package com.renmetix.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A "website" seller carries websiteDesp and websiteUrl; a "sellers" one carries its top sellers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthenticSellerApp extends App {

    @SerializedName("type")
    String type;

    @SerializedName("websiteDesp")
    String websiteDesp;

    @SerializedName("websiteUrl")
    String websiteUrl;

    /**
     * Gson leaves this null when the JSON has no topSellers key, as for a website seller, so
     * callers must not assume an empty list.
     */
    @SerializedName("topSellers")
    List<TopSeller> topSellers;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWebsiteDesp() {
        return websiteDesp;
    }

    public void setWebsiteDesp(String websiteDesp) {
        this.websiteDesp = websiteDesp;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    public List<TopSeller> getTopSellers() {
        return topSellers;
    }

    public void setTopSellers(List<TopSeller> topSellers) {
        this.topSellers = topSellers;
    }
}
