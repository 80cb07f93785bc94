/*
 * App entry whose type defaults to "recommendedApp", the same value GymAssentialsApp uses.
 */
package com.renmetix.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendedApp extends App {

    @SerializedName("type")
    String type="recommendedApp";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
