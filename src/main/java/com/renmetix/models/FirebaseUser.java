/*
 * Plain holder of one user's identity, push token, app version and device details, using public
 * fields.
 */
package com.renmetix.models;

public class FirebaseUser {

    public String username;
    public String email;
    public String firebaseToken;
    public String appVersion;
    public String appVersionCode;
    public String manufacturer;
    public String model;
    public String userCountry;



    /**
     * No-argument constructor lets reflection-based mappers create an empty instance and then fill
     * the public fields.
     */
    public FirebaseUser(){

    }
    /**
     * All eight values are strings, including appVersionCode, and are assigned in the order given.
     */
    public FirebaseUser(String username, String email, String firebaseToken, String appVersion,
                        String appVersionCode, String manufacturer, String model, String userCountry){
        this.username = username;
        this.email = email;
        this.firebaseToken = firebaseToken;
        this.appVersion=appVersion;
        this.appVersionCode = appVersionCode;
        this.manufacturer = manufacturer;
        this.model = model;
        this.userCountry = userCountry;
    }
}
