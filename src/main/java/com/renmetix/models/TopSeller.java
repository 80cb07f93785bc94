/*
 * Model of a top seller, parsed from snake_case JSON keys and ignoring unknown ones under Jackson.
 * Unlike the app models it does not extend App.
 */
package com.renmetix.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TopSeller {

    /**
     * Held as a string, so any counting or sorting must parse it first.
     */
    @SerializedName("count")
    private String count;

    @SerializedName("seller_id")
    private String seller_id;

    @SerializedName("seller_name")
    private String seller_name;

    @SerializedName("seller_logo")
    private String seller_logo;

    @SerializedName("seller_desp")
    private String seller_desp;

    /**
     * Also a string, so a numeric rating has to be parsed by callers.
     */
    @SerializedName("seller_rating")
    private String seller_rating;

    /**
     * The key must match the JSON spelling "seller_lisance" exactly, or the value stays null.
     */
    @SerializedName("seller_lisance")
    private String seller_lisance;

    /**
     * Read from "products_url"; it stays null if the key is absent.
     */
    @SerializedName("products_url")
    private String products_url;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public String getSeller_logo() {
        return seller_logo;
    }

    public void setSeller_logo(String seller_logo) {
        this.seller_logo = seller_logo;
    }

    public String getSeller_desp() {
        return seller_desp;
    }

    public void setSeller_desp(String seller_desp) {
        this.seller_desp = seller_desp;
    }

    public String getSeller_rating() {
        return seller_rating;
    }

    public void setSeller_rating(String seller_rating) {
        this.seller_rating = seller_rating;
    }

    public String getSeller_lisance() {
        return seller_lisance;
    }

    public void setSeller_lisance(String seller_lisance) {
        this.seller_lisance = seller_lisance;
    }

    public String getProducts_url() {
        return products_url;
    }

    public void setProducts_url(String products_url) {
        this.products_url = products_url;
    }
}
