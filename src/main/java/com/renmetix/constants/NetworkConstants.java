/*
 * Collects base URLs, relative endpoint paths and JSON file names for network requests, and builds
 * country-specific base URLs from the selected country in CountryData.
 */
package com.renmetix.constants;

import com.renmetix.extra.CountryData;

public class NetworkConstants {

    /**
     * Mutable, and reset to this same value inside getFirebaseSelectedCountryBaseUrl.
     */
    public static String FIREBASE_BASE_URL = "https://store-database.example/suppliments_store_new/";
    public static String NUTRAFIT_BASE_URL = "https://api.store-backend.example/v1/";
    public static final String ICONS_BASE_URL_OLD = "http://www.icons-host.example/";
    public static final String AWS_BASE_URL = "http://203.0.113.10/supplementstore/";

    /**
     * These hold only file names and carry no host.
     */
    public static final String HOME_DEALS_DATA_API = "deals_data.json";
    public static final String HOME_DEALS_DATA_API2 = "deals_data2.json";

    public static final String HOME_DEALS_BANNER_DATA = "deals_data_banner.json";

    public static final String RECOMMENDED_APPS_API = "recommended_apps_data.json";

    public static final String NEW_TOP_SELLERS_API = "all_top_sellers.json";

    public static final String GYM_ASSENTIALS_APPS_API = "gym_essentials_apps.json";

    //All offers categories data
    public static final String OFFER_CATEGORIES_API = "offer_categories_data.json";

    //All offer categories data with timestamp time
    public static final String OFFER_CATEGORIES_TIMESTAMPED_API = "offer_categories_timestamped_data.json";

    public static final String OFFER_APPS_API = "offer_apps_data.json";

    // Track Order Apps
    public static final String TRACK_ORDER_APPS_API = "track_orders_apps_data.json";

    // Main Crousel Data
    public static final String MAIN_CROUSEL_DATA_API = "main_crousel_data.json";
    public static final String MAIN_CROUSEL_CARDS_DATA_API = "main_crousel_data_cards.json";

    // Help Cards Data
    public static final String HELP_CARDS_DATA_API = "help_cards_data.json";

    public static final String ALL_APPS_API = "apps_data.json";

    // WhatsApp Group Link
    public static final String WHATSAPP_GROUP_LINK = FIREBASE_BASE_URL + "getWhatsapGroupLink.json";

    // for Version Code
    public static final String UPDATED_VERSION_API = FIREBASE_BASE_URL + "updated_version.json";

    /**
     * Paths end in a slash, so anything appended lands in a sub-path.
     */
    public static final String NUTRAFIT_PHONE_LOGIN = "auth/phone_login/";
    public static final String NUTRAFIT_USER = "user/";

    // for Fetching User Addresses
    public static final String USER_ADDRESSES = "user/addresses/";

    public static String getFirebaseSelectedCountryBaseUrl() {

        // Resetting first undoes any earlier reassignment, so the result never builds on a changed
        // base; a selected country of "india" yields the base plus "india/".
        FIREBASE_BASE_URL = "https://store-database.example/suppliments_store_new/";
        return FIREBASE_BASE_URL + CountryData.getInstance().getSelectedCountry() + "/";
    }

    public static String getAWSSelectedCountryBaseUrl() {

        // Same pattern on the AWS base, which is final and needs no reset.
        return AWS_BASE_URL + CountryData.getInstance().getSelectedCountry() + "/";
    }
}
