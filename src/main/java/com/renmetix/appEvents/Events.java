/*
 * Sends user analytics to CleverTap and Answers, sets the Crashlytics identity, and writes user
 * records into the Firebase Realtime Database. pushUserProgileInformation creates a random user
 * key, stores it in preferences under FIREBASE_USER and writes the first record under it. The
 * login, phone and location updates later read that key back to find the same node, so they depend
 * on that first call. A static context and a static instance are shared by all callers.
 */
package com.renmetix.appEvents;

import static com.renmetix.constants.PreferencesConstants.FIREBASE_TOKEN;
import static com.renmetix.constants.PreferencesConstants.FIREBASE_USER;
import static com.renmetix.constants.PreferencesConstants.SAVED_COUNTRY;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.clevertap.android.sdk.CleverTapAPI;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.renmetix.models.FirebaseUser;
import com.renmetix.models.UserPhoneNumber;
import com.renmetix.utilities.Preferences;

import java.util.HashMap;
import java.util.Random;

public class Events {

    private static final String TAG = Events.class.getCanonicalName();

    /**
     * Static and overwritten by every constructor call; getInstance and the notification channel
     * setup read it.
     */
    private static Context mContext;
    /**
     * Set only by init.
     */
    private static Events events;

    private CleverTapAPI cleverTap;

    private Preferences preferences;

    public Events(Context context) {

        mContext = context;
        cleverTap = CleverTapAPI.getDefaultInstance(context);
        preferences = new Preferences(context);
    }

    public void pushSingleEvent(String title) {

        cleverTap.event.push(title);
    }

    /**
     * Sends a single-entry map keyed by provider; for example ("Clicked", "ProviderA", "Protein")
     * pushes event "Clicked" with {ProviderA=Protein}.
     */
    public void pushCategorigedEvent(String eventLabel, String provider, String productType) {

        HashMap<String, Object> eventActions = new HashMap<String, Object>();
        eventActions.put(provider, productType);
        cleverTap.event.push(eventLabel, eventActions);
    }

    public void pushUserProgileInformation(String userId, String apiversion, String device_model) {

        try {

            // The userId argument is used as the FCM registration id here and as "User Token"
            // below.
            cleverTap.data.pushFcmRegistrationId(userId, true);

            String channelId = "1722";
            String channelName = "Supplement Store";
            String channelDescription = "A complete Supplement Store";
            int importance = NotificationManager.IMPORTANCE_MAX;
            boolean showBadge = true;

            CleverTapAPI.createNotificationChannel(mContext, channelId, channelName, channelDescription, importance, showBadge);

            HashMap<String, Object> updates = new HashMap<String, Object>();
            updates.put("User Token", userId);
            updates.put("Device Model", device_model);
            updates.put("Device API Level", apiversion);
            cleverTap.profile.push(updates);

            Answers.getInstance().logCustom(new CustomEvent("User's Information").putCustomAttribute("User Token", userId)
                    .putCustomAttribute("Device Model", device_model).putCustomAttribute("Device API Level", apiversion));

            String manufactureName = Build.MANUFACTURER;
            String appme = "";
            String flag = "1";
            String userUid = String.valueOf(1);

            // By position, userId fills the etInstaUsername slot, flag "1" the etEmail slot and
            // "1" the userUid slot.
            sendUserDataOnFirebase(appme, "", userId, flag, userUid, manufactureName, device_model);

        } catch (Exception e) {

            // A failure stops the remaining steps and is only printed.
            e.printStackTrace();
        }
    }

    public void updateUserProgileInformation(String userUid, String username, String userEmail, String userPhoto) {

        try {

            // Profile
            HashMap<String, Object> updates = new HashMap<String, Object>();
            updates.put("Name", username);
            updates.put("Email", userEmail);
            updates.put("Photo", userPhoto);

            cleverTap.profile.push(updates);


            // Ties later crash reports to this user.
            Crashlytics.setUserIdentifier(userUid);
            Crashlytics.setUserEmail(userEmail);
            Crashlytics.setUserName(username);


            // Writes under the key stored by sendUserDataOnFirebase.
            updateUserLoginFirebase(username, userEmail);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public static Events getInstance() {

        // Without init, each call builds a new, uncached instance from the last stored context.
        if (events != null)
            return events;
        else
            return new Events(mContext);
    }

    public static void init(Context context) {

        events = new Events(context);
    }

    private void sendUserDataOnFirebase(String user, String phoneno, String etInstaUsername, String etEmail, String userUid, String mManufacturer, String mModel) {

        FirebaseUser firebaseUser;
        FirebaseDatabase database;


        // A new key on every call, for example "user42" when nextInt returns 42; it replaces any
        // key stored earlier.
        String user_uid = "user" + new Random().nextInt(999999999);

        String country = preferences.getPreferences().getString(SAVED_COUNTRY, "India");


        // commit writes synchronously, so the key is stored before the database write.
        preferences.getEditor().putString(FIREBASE_USER, user_uid).commit();

        database = FirebaseDatabase.getInstance();
        DatabaseReference myRef = database.getReference().child("suppliments_store");

        firebaseUser = new FirebaseUser(user, phoneno, etInstaUsername, etEmail, userUid, mManufacturer, mModel, country);

        // setValue replaces the whole node at users/key.
        myRef.child("users").child(user_uid).setValue(firebaseUser);
    }

    public void sendUsePhoneDataOnFirebase(String phoneNumber, String counrtyCode) {

        String userName = preferences.getPreferences().getString(FIREBASE_USER, null);

        String token_id = preferences.getPreferences().getString(FIREBASE_TOKEN, null);

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // Uses a different root node from the other writes.
        DatabaseReference myRef = database.getReference().child("suppliments_store_new");

        // token_id is null when no FIREBASE_TOKEN has been saved.
        UserPhoneNumber userPhoneNumber = new UserPhoneNumber(phoneNumber, counrtyCode, token_id);
        myRef.child("users_phone_data").child(userName).setValue(userPhoneNumber);
    }

    private void updateUserLoginFirebase(String mloginusername, String mloginuseremail) {

        String userName = preferences.getPreferences().getString(FIREBASE_USER, null);

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference myRef = database.getReference().child("suppliments_store");
        // Two separate writes; each replaces only its own child, leaving the rest of the record.
        myRef.child("users").child(userName).child("username").setValue(mloginusername);
        myRef.child("users").child(userName).child("email").setValue(mloginuseremail);
    }

    public void updateUserLocationFirebase() {

        try {

            // "12345" is a sentinel for no stored key; generated keys start with "user" and never
            // equal it.
            String userName = preferences.getPreferences().getString(FIREBASE_USER, "12345");

            if (!userName.equals("12345")) {

                String country = preferences.getPreferences().getString(SAVED_COUNTRY, "India");

                FirebaseDatabase database = FirebaseDatabase.getInstance();
                DatabaseReference myRef = database.getReference().child("suppliments_store");
                myRef.child("users").child(userName).child("userCountry").setValue(country);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
