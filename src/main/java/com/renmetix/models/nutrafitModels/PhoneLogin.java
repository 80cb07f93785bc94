package com.renmetix.models.nutrafitModels;

import com.google.gson.annotations.SerializedName;

/**
 * The backend's answer to auth/phone_login/: its access token and the signed-in user.
 */
public class PhoneLogin {

    @SerializedName("access_token")
    String accessToken;

    @SerializedName("user")
    User user;

    public String getAccessToken() {
        return accessToken;
    }

    public User getUser() {
        return user;
    }
}
