/*
 * A delivery address in the backend's snake_case form, which Gson reads and writes. Most fields
 * are plain text with a getter and a setter. The state is split in two: state, the backend's
 * number, has only a setter, and stateName, the name the backend answers with, has only a getter.
 * So an address built in the app carries the number, and only one read back from JSON carries the
 * name.
 */
package com.renmetix.models.nutrafitModels;

import com.google.gson.annotations.SerializedName;

/**
 * A delivery address as the backend stores it. state is the backend's state number; stateName is
 * the name it answers with.
 */
public class UserAddress {

    @SerializedName("first_name")
    String firstName;

    @SerializedName("last_name")
    String lastName;

    /**
     * The phone number and pincode are strings, so leading zeros and any formatting pass through
     * unchanged.
     */
    @SerializedName("phone_number")
    String phoneNumber;

    @SerializedName("email_id")
    String emailId;

    @SerializedName("house_number")
    String houseNumber;

    @SerializedName("area")
    String area;

    @SerializedName("city")
    String city;

    /**
     * Set through setState only. It has no getter, so the number leaves the object only when the
     * object is serialised.
     */
    @SerializedName("state")
    int state;

    /**
     * Filled only from backend JSON. It has no setter, so it stays null on an address built
     * locally.
     */
    @SerializedName("state_name")
    String stateName;

    @SerializedName("pincode")
    String pincode;

    @SerializedName("landmark")
    String landmark;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Takes the backend's state number, not a name. The name read back is a separate field.
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * Null unless this address came from the backend.
     */
    public String getStateName() {
        return stateName;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }
}
