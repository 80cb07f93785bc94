/*
 * Holds shared string keys, CleverTap event names and offer view-type codes, plus two mutable
 * static ints that act as global state.
 */
package com.renmetix.constants;

public class Constants {

    public static final String SUPPORT = "support";
    public static final String SHARE_APP = "shareApp";
    public static final String RATE_APP = "rateApp";
    public static final String TERMS_OF_USE_AGREEMENT = "termsOfUseAgreement";
    public static final String PRIVACY_POLICY = "privacyPolicy";
    public static final String JOIN_WHATSAPP_GROUP = "joinWhatsappGroup";
    public static final String LOCATION_FINDER_REQUEST_ACTIVITY = "locationFinderRequestActivity";

    public static final String CT_APP_OPEN_EVENT = "App Opened";
    public static final String CT_APP_OPEN_CATEGORY = "App Opened Category";

    /**
     * Non-final and starting at 0, which equals OFFER_TYPE_CATEGORIES until something assigns it.
     */
    public static int OFFER_VIEW_TYPE;
    public static final int OFFER_TYPE_CATEGORIES = 0;
    public static final int OFFER_TYPE_CATEGORIES_OFFERS = 1;

    /**
     * Also a mutable global, 0 until set.
     */
    public static int OFFER_CATEGORY_CLICKED_POSITION;
}
