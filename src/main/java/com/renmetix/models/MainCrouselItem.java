/*
 * Plain pair of carousel URLs, one for the image and one for the data. Without annotations, Gson
 * keys are the field names.
 */
package com.renmetix.models;

public class MainCrouselItem {

    private String crouselImageURL;
    private String crouselDataURL;

    public String getCrouselImageURL() { return crouselImageURL; }

    public void setCrouselImageURL(String crouselImageURL) { this.crouselImageURL = crouselImageURL; }

    public String getCrouselDataURL() { return crouselDataURL; }

    public void setCrouselDataURL(String crouselDataURL) { this.crouselDataURL = crouselDataURL; }
}
