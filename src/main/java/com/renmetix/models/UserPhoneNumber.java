/*
 * Public-field holder linking a user name and phone number to a push token, with a no-argument
 * constructor for reflection-based mappers.
 */
package com.renmetix.models;

public class UserPhoneNumber {

    public String userName;
    public String phoneNumber;
    public String firebaseToken;


    public UserPhoneNumber(){

    }

    public UserPhoneNumber(String userName, String phoneNumber, String firebaseToken){
        this.userName = userName;
        this.phoneNumber = phoneNumber;
        this.firebaseToken = firebaseToken;
    }
}
