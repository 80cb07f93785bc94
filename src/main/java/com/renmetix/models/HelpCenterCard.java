/*
 * Read-only help topic filled by Gson. It has only getters, so every value comes from the JSON.
 */
package com.renmetix.models;

import com.google.gson.annotations.SerializedName;

/**
 * One help topic. helpMessage is a format string that takes the user's name.
 */
public class HelpCenterCard {

    @SerializedName("icon")
    String icon;

    @SerializedName("title")
    String title;

    @SerializedName("desp")
    String desp;

    @SerializedName("helpMessage")
    String helpMessage;

    @SerializedName("caseHelplineNum")
    String caseHelplineNum;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDesp() {
        return desp;
    }

    public String getHelpMessage() {
        return helpMessage;
    }

    public String getCaseHelplineNum() {
        return caseHelplineNum;
    }
}
