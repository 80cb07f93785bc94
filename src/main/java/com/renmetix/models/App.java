/*
 * Plain holder of the fields all store apps share. Gson fills it through the SerializedName keys,
 * and Jackson fills it through the public getters and setters. Each key equals its field name, so
 * both libraries read the same JSON key. ignoreUnknown lets Jackson skip keys it has no property
 * for, so extra keys in an entry do not fail the read.
 */
package com.renmetix.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

/**
 * The fields every store app shares. WebViewActivity reads url, icon, themeColor and id from its
 * JSON; the type key belongs to each subclass.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class App {

    @SerializedName("appName")
    String appName;

    @SerializedName("icon")
    String icon;

    @SerializedName("id")
    String id;

    @SerializedName("themeColor")
    String themeColor;

    @SerializedName("themeLightColor")
    String themeLightColor;

    @SerializedName("url")
    String url;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public String getThemeLightColor() {
        return themeLightColor;
    }

    public void setThemeLightColor(String themeLightColor) {
        this.themeLightColor = themeLightColor;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
