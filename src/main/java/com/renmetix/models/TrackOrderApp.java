/*
 * App entry whose type defaults to "trackOrder" unless the JSON or a caller overrides it.
 */
package com.renmetix.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TrackOrderApp extends App {

    @SerializedName("type")
    String type="trackOrder";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
