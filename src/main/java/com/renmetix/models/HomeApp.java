/*
 * App entry for the home screen whose type defaults to "homeApp" unless the JSON or a caller sets
 * another value.
 */
package com.renmetix.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HomeApp extends App {

    @SerializedName("type")
    String type= "homeApp";


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
