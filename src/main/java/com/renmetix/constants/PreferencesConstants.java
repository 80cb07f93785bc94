/*
 * Defines the preference key strings and default country values, so every reader and writer of a
 * stored setting uses the same key.
 */
package com.renmetix.constants;

public class PreferencesConstants {

    /**
     * Lowercase values, unlike the "India" default that Events reads for SAVED_COUNTRY.
     */
    public static final String DEFAULT_SELECTED_COUNTRY = "india";
    public static final String NON_INDIAN_SELECTED_COUNTRY = "other";

    public static final String DB_NAME = "suppliments_store_DB";
    public static final String SELECTED_COUNTRY = "selectedCountry";
    public static final String SAVED_COUNTRY = "savedCountry";
    public static final String SELECTED_CITY = "selectedCity";
    public static final String WHATSAPP_GROUP_LINK = "whatsappGroupLink";
    public static final String ALL_APPS_PREF = "all_apps_pref";
    /**
     * Stored keys differ from the constant names, so changing a string orphans values already
     * saved under the old key.
     */
    public static final String IS_LOCATION_UPDATED = "isLocationSelected";
    public static final String IS_CITY_UPDATED = "isCitySelected";
    /**
     * Holds the generated "user" key that Events writes and later reads to find the user's
     * database node.
     */
    public static final String FIREBASE_USER = "firebaseUser";
    public static final String APP_OPEN_COUNT = "appOpenCount";
    public static final String USER_NAME = "userName";
    public static final String USER_PROFILE_IMAGE = "userProfile";
    /**
     * Read by Events when writing phone data; when absent the token there is null.
     */
    public static final String FIREBASE_TOKEN = "firebaseToken";
    public static final String LAST_OFFERS_CHECKED_TIME = "lastOffersCheckedTime";
    public static final String SAVED_PREVIOUS_TIME = "savedPreviousTime";
    public static final String IS_OFFERS_UNLOCKED = "isOffersUnlocked";
    public static final String IS_USER_LOGGED_IN = "isUserLoggedIn";

    public static final String IS_NUTRAFIT_LOGGED_IN = "isNutrafitLoggedIn";
    public static final String NUTRAFIT_USER = "nutrafitUser";
    /**
     * Separate keys for the second login flow, kept apart from IS_USER_LOGGED_IN.
     */
    public static final String AUTHORIZATION_TOKEN = "authToken";

}
