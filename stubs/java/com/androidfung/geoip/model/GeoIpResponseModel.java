/*
 * Stand-in for the GeoIP client's answer (see ServicesManager): the caller's country.
 */
package com.androidfung.geoip.model;

import com.google.gson.annotations.SerializedName;

public class GeoIpResponseModel {

    @SerializedName("country")
    private String countryName;

    public String getCountryName() {
        return countryName;
    }
}
