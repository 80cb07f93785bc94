/*
 * The signed-in user inside the phone-login answer. Gson maps the snake_case keys onto camelCase
 * fields, and the object is read-only after that.
 */
package com.renmetix.models.nutrafitModels;

import com.google.gson.annotations.SerializedName;

public class User {

    /**
     * An int, so a missing key leaves it 0.
     */
    @SerializedName("id")
    int id;

    @SerializedName("first_name")
    String firstName;

    @SerializedName("last_name")
    String lastName;

    @SerializedName("email_id")
    String emailId;

    public int getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmailId() {
        return emailId;
    }
}
