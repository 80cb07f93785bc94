/*
 * Stand-in for the Firebase Realtime Database client, which no registry serves: only the members
 * this app calls. Writes go to the database's REST interface (PUT <path>.json with the value as
 * JSON). With the system property stub.server set, they go to that origin instead.
 */
package com.google.firebase.database;

public class FirebaseDatabase {

    static final String DATABASE_URL = "https://store-database.example";

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
