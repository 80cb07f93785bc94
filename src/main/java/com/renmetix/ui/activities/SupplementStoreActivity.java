/*
 * Runs the store's home screen: it fetches remote JSON lists, builds the tab pager, and drives the
 * navigation drawer, Google sign-in, location choice and a help dialog. Three requests start from
 * onCreate: home apps, carousel offers and help cards. The first two each set a flag and call
 * proceedApp, which builds the tabs only once both flags are true. Sign-in state, the saved
 * country, the launch counter and one-time flags live in SharedPreferences, read again on each
 * onCreate. Changing the location saves the new country and restarts the activity, so every fetch
 * runs again. Offer-badge events reach onMessageEvent only between onStart and onStop.
 */
package com.renmetix.ui.activities;

import android.Manifest;
import android.animation.Animator;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.bumptech.glide.Glide;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.renmetix.R;
import com.renmetix.adapters.MainTabsAdapter;
import com.renmetix.appEvents.Events;
import com.renmetix.constants.Constants;
import com.renmetix.constants.NetworkConstants;
import com.renmetix.extra.CountryData;
import com.renmetix.extra.Log;
import com.renmetix.listeners.ChangeCountryListener;
import com.renmetix.listeners.HelpCardClickListener;
import com.renmetix.models.HelpCenterCard;
import com.renmetix.models.HomeApp;
import com.renmetix.models.OfferApp;
import com.renmetix.updaters.OfferFragmentOffersCountUpdaterEvent;
import com.renmetix.updaters.OfferFragmnetBackEvent;
import com.renmetix.updaters.UserSelectedRegionUpdater;
import com.renmetix.utilities.ActionManager;
import com.renmetix.utilities.Preferences;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives clicks from its own views, drawer menu selections, Google API connection failures and
 * region changes, the last through onLocationUpdate.
 */
public class SupplementStoreActivity extends FragmentActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, GoogleApiClient.OnConnectionFailedListener, UserSelectedRegionUpdater {
    /**
     * Used as the request code when AuthenticityInfoActivity is launched, and also as a case
     * matched against the result code in onActivityResult, where a finishType extra is expected.
     */
    static public final int AUTHENTICITY_ACTIVITY_CODE = 999;
    private static final String TAG = SupplementStoreActivity.class.getCanonicalName();
    /**
     * Request code for the Google sign-in intent; onActivityResult parses the sign-in result only
     * when it matches and data is non-null.
     */
    private static final int GOOGLE_REQ_CODE = 101;
    /**
     * onRequestPermissionsResult reacts only to this request code.
     */
    private static final int PEMISSION_REQUEST_CODE = 1001;
    /**
     * Passed as the request code when LocationFinderActivity is started; onActivityResult compares
     * it with the result code to read the selectedCity extra.
     */
    private static final int LOCATION_FINDER_REQUEST_CODE = 1002;
    /**
     * Requests the email on top of the default sign-in scopes, so handleGoogleLoginResult can read
     * getEmail().
     */
    private GoogleSignInOptions googleSignInOptions;
    private GoogleApiClient googleApiClient;
    /**
     * Carousel offers from getCrouselData; handed to MainTabsAdapter together with homeApps.
     */
    private List<OfferApp> crouselData;

    private ImageView ivNavLogout, ivHelpButton;
    private MainTabsAdapter mAdapter;
    private ViewPager mPager;
    private TabLayout mTabs;
    private TextView tvUserSelectedCity, tvNavUserName, tvUserCountry;
    private DrawerLayout drawer;
    /**
     * Home app list from getMainTabData; stays null until that request succeeds.
     */
    private List<HomeApp> homeApps;
    private Preferences preferences;
    private CircleImageView ivUserImage;
    private ShimmerFrameLayout sflHomeScreen;
    private RelativeLayout rlUserLoginIcon, rvAddUserLogin, rlNavUserNameContainer;
    private LinearLayout llAppDataWrapper, llNavShareApp, llNavRateApp, llNavTermsConditions, llNavllTrackOrders, llNavSupportApp, llNavJoinWhatsappGroup, llNavPrivacyPolicy;
    private CardView cvLoginCard;
    private CircleImageView ivUserNavProfileImage;
    private CoordinatorLayout rlMainWrapper;
    /**
     * Kept as fields so the asynchronous update-check callback can compare the installed
     * versionName with the server's value.
     */
    private String downloadedVersion, updatedVersion;
    /**
     * Null until the help card request succeeds; helpCategoriesDilogue then shows only the
     * greeting with no cards.
     */
    private List<HelpCenterCard> helpCardsDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Light status bar flag gives dark status bar icons, to contrast with the status bar color
        // set just below.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // setStatusBarColor exists only from API 21, hence the version check here and in the other
        // status bar changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(Color.parseColor("#ffffff"));
        }
        // The layout must be inflated before any findViewById call below.
        setContentView(R.layout.activity_supplement_store);
        googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // enableAutoManage ties the client's connection to this activity's lifecycle and reports
        // connection failures to onConnectionFailed on this activity.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
                .build();
        preferences = new Preferences(this);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Drawer rows and the login card live in the navigation header (index 0), so they are
        // looked up from it, not from the activity layout.
        View navHeader = navigationView.getHeaderView(0);
        cvLoginCard = navHeader.findViewById(R.id.cvLoginCard);
        ivUserNavProfileImage = navHeader.findViewById(R.id.ivUserNavProfileImage);
        tvNavUserName = navHeader.findViewById(R.id.tvNavUserName);
        ivNavLogout = navHeader.findViewById(R.id.ivNavLogout);
        rlNavUserNameContainer = navHeader.findViewById(R.id.rlNavUserNameContainer);
        // rlMainWrapper must be found before startLocationAnimation runs, because the location
        // overlay is added to it.
        rlMainWrapper = findViewById(R.id.rlMainWrapper);
        llNavRateApp = navHeader.findViewById(R.id.llNavRateApp);
        llNavShareApp = navHeader.findViewById(R.id.llNavShareApp);
        llNavSupportApp = navHeader.findViewById(R.id.llNavSupportApp);
        llNavJoinWhatsappGroup = navHeader.findViewById(R.id.llNavJoinWhatsappGroup);
        llNavPrivacyPolicy = navHeader.findViewById(R.id.llNavPrivacyPolicy);
        llNavTermsConditions = navHeader.findViewById(R.id.llNavTermsConditions);
        llNavllTrackOrders = navHeader.findViewById(R.id.llNavllTrackOrders);
        // On the first run isCitySelected is false and the location overlay shows;
        // startLocationAnimation commits the flag as true, so it shows once.
        if (!preferences.getPreferences().getBoolean("isCitySelected", false)) {
            startLocationAnimation();
        }
        mTabs = findViewById(R.id.mTabs);
        mPager = findViewById(R.id.mPager);
        rlUserLoginIcon = findViewById(R.id.rlUserLoginIcon);
        tvUserSelectedCity = findViewById(R.id.tvUserSelectedCity);
        // Shows the saved country, falling back to "India" when nothing has been saved yet.
        tvUserSelectedCity.setText(preferences.getPreferences().getString("savedCountry", "India"));
        drawer = findViewById(R.id.drawer_layout);
        ivUserImage = findViewById(R.id.ivUserImage);
        rvAddUserLogin = findViewById(R.id.rvAddUserLogin);
        sflHomeScreen = findViewById(R.id.sflHomeScreen);
        llAppDataWrapper = findViewById(R.id.llAppDataWrapper);
        ivHelpButton = findViewById(R.id.ivHelpButton);
        //method to call APIs.

        initApp();
        // Restores the signed-in header from preferences; the nav header views must already be
        // assigned. The requests started by initApp answer later on the main thread, after all
        // views here are set.
        checkLoginAndUpdate();
        // All these views share the onClick switch, which dispatches on the view id.
        rlUserLoginIcon.setOnClickListener(this);
        cvLoginCard.setOnClickListener(this);
        tvUserSelectedCity.setOnClickListener(this);
        ivNavLogout.setOnClickListener(this);
        llNavRateApp.setOnClickListener(this);
        llNavShareApp.setOnClickListener(this);
        llNavSupportApp.setOnClickListener(this);
        llNavJoinWhatsappGroup.setOnClickListener(this);
        llNavPrivacyPolicy.setOnClickListener(this);
        llNavTermsConditions.setOnClickListener(this);
        llNavllTrackOrders.setOnClickListener(this);
        ivHelpButton.setOnClickListener(this);
        navDrawerOpenListener();
        // Counts this launch and, on every fifth one, checks for a newer version.
        checkAndUpdateAppDilogue();
        // Refreshes the stored WhatsApp group link on every onCreate.
        getWhatsappGroupLink();

        Log.d(TAG, "firebaseToken: " + preferences.getPreferences().getString("firebaseToken", null));
        Log.d(TAG, "onCreate: ");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribes to EventBus while started; onStop unsubscribes, so badge events are handled
        // only while the activity is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode runs this on the UI thread so it can change the tab views. An unseen-offers
     * event shows a count badge on the tab at index 1; a seen event removes that badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OfferFragmentOffersCountUpdaterEvent offerSeenEvent) {
        Log.d(TAG, "OfferFragmentOffersCountUpdaterEvent: " + offerSeenEvent.getTotalOffersCount());
        //offer seen updater listener
        if (!offerSeenEvent.isOffresSeen()) {
            // Builds a fresh custom header for each event, so repeated events replace the tab view
            // instead of stacking.
            View view = LayoutInflater.from(this).inflate(R.layout.offer_fragment_custom_header, null);
            TextView tvOfferTabTitle = view.findViewById(R.id.tvOfferTabName);
            TextView tvOfferTabNewOffersCount = view.findViewById(R.id.tvOfferTabNewOffersCount);
            tvOfferTabNewOffersCount.setVisibility(View.VISIBLE);
            tvOfferTabNewOffersCount.setText(String.valueOf(offerSeenEvent.getTotalOffersCount()));
            tvOfferTabTitle.setTextColor(Color.parseColor("#a4a4a4"));
            // mutate() gives this badge its own drawable state, so recoloring it leaves other
            // views that share the same background resource unchanged.
            GradientDrawable background = (GradientDrawable) tvOfferTabNewOffersCount.getBackground().mutate();
            background.setColor(Color.parseColor("#FFF58383"));
            // Assumes the tabs already exist; setupWithViewPager in proceedApp creates them.
            mTabs.getTabAt(1).setCustomView(view);
            // setOnTabSelectedListener replaces the listener set by an earlier event, so only the
            // latest branch's behavior stays active.
            mTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int position = tab.getPosition();
                    Log.d(TAG, "onTabSelected: " + position);

                    // Reads the custom view at selection time because a later event may have
                    // replaced it.
                    View tab1View = mTabs.getTabAt(1).getCustomView();

                    TextView tvOfferTabTitle = tab1View.findViewById(R.id.tvOfferTabName);
                    TextView tvOfferTabNewOffersCount = tab1View.findViewById(R.id.tvOfferTabNewOffersCount);
                    // Selecting the offers tab darkens its title and badge; selecting any other
                    // tab returns them to the unselected colors used when the header was built.
                    if (position == 1) {
                        tvOfferTabTitle.setTextColor(Color.parseColor("#000000"));
                        GradientDrawable background = (GradientDrawable) tvOfferTabNewOffersCount.getBackground();
                        background.setColor(Color.parseColor("#DF2727"));
                    } else {
                        tvOfferTabTitle.setTextColor(Color.parseColor("#a4a4a4"));
                        GradientDrawable background = (GradientDrawable) tvOfferTabNewOffersCount.getBackground();
                        background.setColor(Color.parseColor("#FFF58383"));
                    }

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } else {
            //if custom view is removed no need to change the colour of it as it is removed from the layout
            mTabs.getTabAt(1).setCustomView(null);
            // Installs a no-op listener over the coloring one; otherwise the coloring listener
            // would call findViewById on the tab's now-null custom view and throw.
            mTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {


                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });


        }


    }

    /**
     * Starts three independent requests whose answers may come in any order; only the home app and
     * carousel responses gate proceedApp.
     */
    private void initApp() {
        getMainTabData();
        getCrouselData();
        getHelpCardData();
    }


    @Override
    public void onBackPressed() {
        // Back is handled in order: close an open drawer, then let the offers tab step back out of
        // its categories view, then return to the first tab, and only from the first tab leave the
        // activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

            // With the offers tab selected and the static view type set to categories offers, back
            // is posted as OfferFragmnetBackEvent for the offers fragment to handle, and the
            // activity stays.
            if (mTabs.getSelectedTabPosition() == 1 && Constants.OFFER_VIEW_TYPE == Constants.OFFER_TYPE_CATEGORIES_OFFERS) {
                EventBus.getDefault().post(new OfferFragmnetBackEvent());
            } else {
                // Example: on tab 2, back jumps to tab 0 with a smooth scroll; a second back on
                // tab 0 reaches super.onBackPressed.
                if (mTabs.getSelectedTabPosition() > 0) {
                    mPager.setCurrentItem(0, true);
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // No item has a case, so every selection just closes the drawer; returning true marks the
        // item as selected.
        switch (item.getItemId()) {

        }

        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.rlUserLoginIcon:
                drawer.openDrawer(GravityCompat.START);
                break;
            case R.id.cvLoginCard:
                // Each drawer action logs an analytics event before acting.
                Events.getInstance().pushCategorigedEvent("Nav Drawer Opened", "Action", "Login");
                googleSignIn();
                break;
            case R.id.tvUserSelectedCity:
                // The extra names this screen as the requester; the chosen city returns through
                // onActivityResult.
                Intent locationFinderIntent = new Intent(this, LocationFinderActivity.class).putExtra("locationFinderRequestActivity", "SupplementStore");
                startActivityForResult(locationFinderIntent, LOCATION_FINDER_REQUEST_CODE);
                break;
            case R.id.ivNavLogout:
                Events.getInstance().pushCategorigedEvent("Nav Drawer Opened", "Action", "Logout");
                googleSignOut();
                break;
            case R.id.llNavRateApp:
                Events.getInstance().pushCategorigedEvent("Rate App", "position", "Nav Drawer");
                Events.getInstance().pushCategorigedEvent("Nav Drawer Opened", "Action", "Rate App");
                ActionManager.perform(this, "rateApp");
                break;
            case R.id.llNavShareApp:
                Events.getInstance().pushCategorigedEvent("Share App", "position", "Nav Drawer");
                Events.getInstance().pushCategorigedEvent("Nav Drawer Opened", "Action", "Share App");
                ActionManager.perform(this, "shareApp");
                break;
            case R.id.llNavSupportApp:
                Events.getInstance().pushCategorigedEvent("Nav Drawer Opened", "Action", "Support");
                ActionManager.perform(this, "support");
                break;
            case R.id.llNavJoinWhatsappGroup:
                Events.getInstance().pushCategorigedEvent("Nav Drawer Opened", "Action", "Join WhatsApp Group");
                ActionManager.perform(this, "joinWhatsappGroup");
                break;
            case R.id.llNavPrivacyPolicy:
                Events.getInstance().pushCategorigedEvent("Nav Drawer Opened", "Action", "Privacy Policies");
                ActionManager.perform(this, "privacyPolicy");
                break;
            case R.id.llNavTermsConditions:
                Events.getInstance().pushCategorigedEvent("Nav Drawer Opened", "Action", "Terms of use Agreement");

                ActionManager.perform(this, "termsOfUseAgreement");
                break;
            case R.id.llNavllTrackOrders:
                Events.getInstance().pushCategorigedEvent("Nav Drawer Opened", "Action", "Track Orders");
                // Unlike the other drawer rows, this one closes the drawer itself after starting
                // the tracking screen.
                startActivity(new Intent(this, TrackOrderActivity.class));
                drawer.closeDrawer(GravityCompat.START);
                break;
            case R.id.ivHelpButton:
                Events.getInstance().pushCategorigedEvent("App Opened", "App Opened Category", "Help Button");
                // The dialog is built from whatever help cards have arrived by the time of the
                // click.
                helpCategoriesDilogue();
                break;
        }

    }

    /**
     * The sign-in result returns through onActivityResult under GOOGLE_REQ_CODE.
     */
    public void googleSignIn() {
        Intent signinIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(signinIntent, GOOGLE_REQ_CODE);
    }

    /**
     * Puts the header back into the signed-out state and clears isUserLoggedIn, so
     * checkLoginAndUpdate leaves that state alone on later launches. The stored userName and
     * userProfile stay until the next sign-in overwrites them.
     */
    private void googleSignOut() {
        Auth.GoogleSignInApi.signOut(googleApiClient);
        rlNavUserNameContainer.setVisibility(View.GONE);
        cvLoginCard.setVisibility(View.VISIBLE);
        rvAddUserLogin.setVisibility(View.VISIBLE);
        ivUserNavProfileImage.setBorderColor(Color.parseColor("#5298ed"));
        ivUserNavProfileImage.setImageResource(R.drawable.user_icon);
        ivUserImage.setImageResource(R.drawable.user_icon);
        // commit writes synchronously, so the flag is stored before any restart reads it.
        preferences.getEditor().putBoolean("isUserLoggedIn", false).commit();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Fetches the country's apps_data.json as a list of HomeApp; on success it caches each app and
     * marks the main tab data as received.
     */
    private void getMainTabData() {
        Log.d(TAG, "getMainTabData: " + NetworkConstants.getFirebaseSelectedCountryBaseUrl() + "apps_data.json");
        Log.d(TAG, "getMainTabData: " + CountryData.getInstance().getSelectedCountry());

        // setTag(this) tags the request with this activity, so AndroidNetworking can cancel
        // requests by that tag.
        AndroidNetworking.get(NetworkConstants.getFirebaseSelectedCountryBaseUrl() + "apps_data.json")
                .setTag(this)
                .setPriority(Priority.HIGH)
                .build()
                .getAsObjectList(HomeApp.class, new ParsedRequestListener<List<HomeApp>>() {
                    @Override
                    public void onResponse(List<HomeApp> fetchedHomeApps) {

                        //save all app Details in the shared preference for main screens
                        SharedPreferences preferences = getSharedPreferences("all_apps_pref", MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        for (HomeApp homeApp : fetchedHomeApps) {
                            // Each app is stored as Gson JSON under its own id; two apps with ids
                            // "a" and "b" give two keys, and a repeated id keeps the last app.
                            editor.putString(homeApp.getId(), new Gson().toJson(homeApp)).apply();
                        }

                        android.util.Log.d(TAG, "onResponse: " + fetchedHomeApps);
                        // The flag is set before proceedApp runs, so whichever of the two requests
                        // finishes second builds the tabs.
                        isMainTabDataReceived = true;
                        homeApps = fetchedHomeApps;
                        proceedApp();

                    }

                    @Override
                    public void onError(ANError anError) {
                        // Errors are only logged; the flag stays false, so the tabs are not built
                        // and the shimmer placeholder stays visible.
                        Log.d(TAG, "onError: " + anError.toString());
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //for Google Signin.
        if (data != null && requestCode == GOOGLE_REQ_CODE) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleGoogleLoginResult(result);
        }

        // Switches on the code the launched activity returned, not on the request code.
        switch (resultCode) {
            case AUTHENTICITY_ACTIVITY_CODE://for authentic_seller keys.
                String finishType = data.getStringExtra("finishType");
                // "authenticSellerTab" jumps to tab index 2, which exists only in the three-tab
                // layout built for India.
                if (finishType.equals("authenticSellerTab")) {
                    mPager.setCurrentItem(2, true);

                } else if (finishType.equals("locationUpdated")) {
                    String updatedLocation = data.getStringExtra("updatedLocation");
                    // A location change here goes through onLocationUpdate, which restarts this
                    // activity.
                    onLocationUpdate(updatedLocation);

                }
                break;
            case LOCATION_FINDER_REQUEST_CODE: {
                // The selectedCity extra becomes the new location, which also leads to a restart.
                onLocationUpdate(data.getStringExtra("selectedCity"));
            }
        }

    }

    private void handleGoogleLoginResult(GoogleSignInResult result) {

        // A null account (failed or cancelled sign-in) leaves the stored state unchanged.
        GoogleSignInAccount signInAccount = result.getSignInAccount();
        if (signInAccount != null) {
            String name = signInAccount.getDisplayName();
            String email = signInAccount.getEmail();
            // Concatenating with "" turns a null photo URL into the text "null", which
            // checkLoginAndUpdate tests to skip loading the image.
            String profileImage = signInAccount.getPhotoUrl() + "";
            String id = signInAccount.getId().toString();

            Log.d("uniqueUserName: " + name, "profileImage: " + profileImage);
            // All three values are committed before checkLoginAndUpdate reads them back to refresh
            // the header.
            preferences.getEditor().putString("userName", name).commit();
            preferences.getEditor().putString("userProfile", profileImage).commit();
            preferences.getEditor().putBoolean("isUserLoggedIn", true).commit();
            checkLoginAndUpdate();
            String firebaseToken = preferences.getPreferences().getString("firebaseToken", "");
            // Sends profile details with the stored token, or "" when no token has been stored.
            Events.getInstance().updateUserProgileInformation(firebaseToken, name, email, profileImage);
        }

    }

    /**
     * Changes views only when signed in; otherwise the header keeps its layout defaults or
     * whatever googleSignOut set.
     */
    private void checkLoginAndUpdate() {
        if (preferences.getPreferences().getBoolean("isUserLoggedIn", false)) {
            // A missing name falls back to the text "null".
            String name = preferences.getPreferences().getString("userName", "null");
            cvLoginCard.setVisibility(View.GONE);
            rlNavUserNameContainer.setVisibility(View.VISIBLE);
            rvAddUserLogin.setVisibility(View.GONE);
            tvNavUserName.setText(name);
            String profileImage = preferences.getPreferences().getString("userProfile", null);
            // Skips Glide for accounts saved without a photo, whose URL was stored as "null".
            if (!profileImage.equals("null")) {
                ivUserNavProfileImage.setBorderColor(Color.parseColor("#e6e4e4"));
                ivUserImage.setBorderColor(Color.parseColor("#e6e4e4"));
                Glide.with(this).load(profileImage).into(ivUserNavProfileImage);
                Glide.with(this).load(profileImage).into(ivUserImage);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PEMISSION_REQUEST_CODE) {
            // Both coarse and fine location must be granted; if either is missing, a snackbar
            // stays until dismissed and offers a manual country change.
            if (!(ContextCompat.checkSelfPermission(SupplementStoreActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(SupplementStoreActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                Snackbar snackbar = Snackbar.make(sflHomeScreen, "You can still change your country Manually!", Snackbar.LENGTH_INDEFINITE).setAction("OK", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The OK action hands the click to ChangeCountryListener with this
                        // activity as its region updater, so the choice comes back through
                        // onLocationUpdate.
                        new ChangeCountryListener(SupplementStoreActivity.this, SupplementStoreActivity.this).onClick(view);

                    }
                });
                snackbar.show();
            }
        }
    }

    //every fifth app open, checks the latest version and offers an update dilogue.
    public void checkAndUpdateAppDilogue() {
        // The counter starts at 1. Example: launches read 1, 2, 3, 4 and store 2, 3, 4, 5; the
        // launch that reads 5 runs the check and stores 1. A restart from onLocationUpdate counts
        // as a launch too.
        int appOpenCount = preferences.sharedPreferences.getInt("appOpenCount", 1);

        if (appOpenCount == 5) {
            try {
                // If the package lookup fails, downloadedVersion keeps its previous value.
                downloadedVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                Log.d(TAG, "updateDilogue downloadedVersion: " + downloadedVersion);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Not tagged and at low priority, unlike the content requests.
            AndroidNetworking.get(NetworkConstants.UPDATED_VERSION_API)
                    .setPriority(Priority.LOW)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            boolean showUpdateDilogue = false;
                            try {
                                updatedVersion = response.getString("updatedVersion");
                                showUpdateDilogue = response.getBoolean("showUpdateDilogue");
                                Log.d(TAG, "updateDilogue updatedVersion: " + updatedVersion);
                                // No dialog when the installed version equals the server version,
                                // when the server sends the "stopUpdateDilogue" marker, or when
                                // showUpdateDilogue is false. A missing key throws JSONException,
                                // which is caught, so no dialog shows.
                                if (downloadedVersion.equals(updatedVersion) || updatedVersion.equals("stopUpdateDilogue") || !showUpdateDilogue)
                                    return;
                                AlertDialog.Builder builder = new AlertDialog.Builder(SupplementStoreActivity.this);
                                View dilogueView = LayoutInflater.from(SupplementStoreActivity.this).inflate(R.layout.update_dilogue, null);
                                builder.setView(dilogueView);
                                AlertDialog dilog = builder.create();
                                dilog.show();
                                // With outside touches disabled, the dialog closes only through
                                // the cancel button or back.
                                dilog.setCanceledOnTouchOutside(false);
                                // The transparent window background lets the custom layout's own
                                // shape show instead of the default dialog frame.
                                dilog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                TextView tvCancelUpdate = dilogueView.findViewById(R.id.tvCancelUpdate);
                                TextView tvUpdateApp = dilogueView.findViewById(R.id.tvUpdateApp);
                                tvUpdateApp.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Events.getInstance().pushCategorigedEvent("Update App Permission", "Approval", "Accepted");
                                        // Accepting the update reuses the "rateApp" action.
                                        ActionManager.perform(SupplementStoreActivity.this, "rateApp");
                                    }
                                });
                                tvCancelUpdate.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Events.getInstance().pushCategorigedEvent("Update App Permission", "Approval", "Rejected");
                                        dilog.cancel();
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            Log.d(TAG, "onError: " + anError);
                        }
                    });

            //reset the appOpenCount.
            preferences.getEditor().putInt("appOpenCount", 1).commit();
        } else
            preferences.getEditor().putInt("appOpenCount", appOpenCount + 1).commit();

    }

    /**
     * Both flags start false and only the success callbacks set them, so proceedApp stays a no-op
     * until both lists have arrived.
     */
    private boolean isCrouselDataReceived = false, isMainTabDataReceived = false;

    /**
     * Fetches the country's carousel cards as a list of OfferApp; on success it stores them and
     * tries proceedApp.
     */
    private void getCrouselData() {
        AndroidNetworking.get(NetworkConstants.getFirebaseSelectedCountryBaseUrl() + "main_crousel_data_cards.json")
                .setTag(this)
                .setPriority(Priority.HIGH)
                .build()
                .getAsObjectList(OfferApp.class, new ParsedRequestListener<List<OfferApp>>() {
                    @Override
                    public void onResponse(List<OfferApp> offerApps) {
                        Log.d(TAG, "onResponse: " + offerApps);
                        isCrouselDataReceived = true;
                        crouselData = offerApps;
                        proceedApp();
                    }

                    @Override
                    public void onError(ANError anError) {
                        // A failure only logs, leaving isCrouselDataReceived false so the tabs are
                        // not built.
                        Log.d(TAG, "onError: " + anError.toString());
                    }
                });
    }

    private void proceedApp() {
        // Called from both success callbacks; only the second one to arrive passes this check.
        if (isCrouselDataReceived && isMainTabDataReceived) {
            int tabCount;

            //set number of tabs here based on country
            if (CountryData.getInstance().getSelectedCountry().toLowerCase().equals("india")) {
                tabCount = 3;
            } else
                tabCount = 2;

            mAdapter = new MainTabsAdapter(getSupportFragmentManager(), this, homeApps, crouselData, tabCount);
            mPager.setAdapter(mAdapter);
            // A limit of 2 keeps pages up to two positions away alive, so with three tabs every
            // page stays loaded.
            mPager.setOffscreenPageLimit(2);
            // setupWithViewPager rebuilds the tab list from the adapter, dropping any custom tab
            // view set before this point.
            mTabs.setupWithViewPager(mPager);
            // Swaps the shimmer placeholder for the loaded content.
            sflHomeScreen.stopShimmer();
            sflHomeScreen.setVisibility(View.GONE);
            llAppDataWrapper.setVisibility(View.VISIBLE);
            // The authenticity info, which leads to the Authentic Sellers tab, shows once.
            if (tabCount == 3 && !preferences.getPreferences().getBoolean("isAuthenticityInfoShown", false)) {
                preferences.getEditor().putBoolean("isAuthenticityInfoShown", true).commit();
                startActivityForResult(new Intent(this, AuthenticityInfoActivity.class), AUTHENTICITY_ACTIVITY_CODE);
            }
        }
    }

    /**
     * The link is stored under whatsappGroupLink. If the key is missing, null is stored, which
     * removes the key in SharedPreferences; a failed request keeps the previous value.
     */
    private void getWhatsappGroupLink() {
        AndroidNetworking.get(NetworkConstants.WHATSAPP_GROUP_LINK)
                .setTag(this)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        String whatsAppGroupLink = null;
                        try {
                            whatsAppGroupLink = response.getString("whatsAppGroupLink");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.d(TAG, "onResponse whatsappLink: " + whatsAppGroupLink);
                        preferences.getEditor().putString("whatsappGroupLink", whatsAppGroupLink).apply();
                    }

                    @Override
                    public void onError(ANError anError) {

                    }
                });
    }



    /*handling push notification callbacks*/
    @Override
    protected void onNewIntent(Intent intent) {
        /*Push Notification Clevertap Event*/
        try {
            // Hands notification extras to CleverTap; catching Throwable keeps any failure there
            // from skipping super.onNewIntent.
            CleverTapAPI.getInstance(this).event.pushNotificationEvent(intent.getExtras());
        } catch (Throwable e) {
            e.printStackTrace();
        }

        super.onNewIntent(intent);
    }


    private void navDrawerOpenListener() {
        // With no toolbar and zero string ids, the toggle serves only as a drawer listener for
        // logging open and close.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, null, 0, 0) {
            @Override
            public void onDrawerClosed(View drawerView) {
                // Triggered once the drawer closes
                super.onDrawerClosed(drawerView);
                Log.d(TAG, "onDrawerClosed: ");
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Each drawer opening logs an analytics event.
                Events.getInstance().pushCategorigedEvent("App Opened", "App Opened Category", "Nav Drawer opened");
            }

        };
        // Set the drawer toggle as the DrawerListener
        drawer.addDrawerListener(toggle);
    }


    /**
     * Keeps the ripple loop running; it starts true and stopRippleAnimation sets it to false.
     */
    private boolean isAnimationRepeating = true;

    /**
     * Shows the first-run overlay that points at the city selector, with a repeating ripple behind
     * the country text.
     */
    private void startLocationAnimation() {
        //mark the location highlighter as shown so it appears only once.
        preferences.getEditor().putBoolean("isCitySelected", true).commit();

        // The status bar takes the overlay's color while it is shown; stopRippleAnimation sets it
        // back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(Color.parseColor("#006DF0"));
        }


        LayoutInflater inflater = LayoutInflater.from(this);
        View locationHighlighter = inflater.inflate(R.layout.home_location_highlighter, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The overlay fills its parent and is added over the screen content.
        locationHighlighter.setLayoutParams(params);
        View locationRippleTextBackground = locationHighlighter.findViewById(R.id.locationRippleTextBackground);
        RelativeLayout rlLocationRippleAnimationWrapper = locationHighlighter.findViewById(R.id.rlLocationRippleAnimationWrapper);
        TextView tvLocationHeighLiterText = locationHighlighter.findViewById(R.id.tvLocationHeighLiterText);
        tvLocationHeighLiterText.setText(preferences.getPreferences().getString("savedCountry", "India"));
        LinearLayout llChooseCityBox = locationHighlighter.findViewById(R.id.llChooseCityBox);
        llChooseCityBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the overlay, then performs a click on the city text to start
                // LocationFinderActivity through the shared onClick path.
                stopRippleAnimation(locationHighlighter);
                tvUserSelectedCity.performClick();
            }
        });
        // Tapping elsewhere on the overlay only dismisses it.
        rlLocationRippleAnimationWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopRippleAnimation(locationHighlighter);
            }
        });
        rlMainWrapper.addView(locationHighlighter);
        repeatRippleAnimation(locationRippleTextBackground);

    }

    /**
     * One pass scales the ripple to 3x and fades it to 0 over 500 ms; its end callback resets the
     * view and starts the next pass while isAnimationRepeating is true, which forms the loop.
     */
    private void repeatRippleAnimation(View locationRippleTextBackground) {
        // animate() returns the view's single ViewPropertyAnimator, so each pass replaces the
        // listener set by the previous one.
        locationRippleTextBackground.animate().scaleX(3f).scaleY(3f).alpha(0f).setDuration(500).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                Log.d(TAG, "animationLog: start");
                Log.d(TAG, "animationLog: start scaleX" + locationRippleTextBackground.getScaleX());
                Log.d(TAG, "animationLog: start scaleY" + locationRippleTextBackground.getScaleY());
                Log.d(TAG, "animationLog: start alpha" + locationRippleTextBackground.getAlpha());

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Log.d(TAG, "animationLog: end");
                Log.d(TAG, "animationLog: end scaleX" + locationRippleTextBackground.getScaleX());
                Log.d(TAG, "animationLog: end scaleY" + locationRippleTextBackground.getScaleY());
                Log.d(TAG, "animationLog: end alpha" + locationRippleTextBackground.getAlpha());
                // The reset is needed because the next pass animates from the current values;
                // without it the ripple would start at 3x and fully transparent, and nothing would
                // show.
                locationRippleTextBackground.setAlpha(1f);
                locationRippleTextBackground.setScaleX(1f);
                locationRippleTextBackground.setScaleY(1f);
                if (isAnimationRepeating)
                    repeatRippleAnimation(locationRippleTextBackground);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                Log.d(TAG, "animationLog: cancel");

            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                Log.d(TAG, "animationLog: repeat");

            }
        });

    }

    /**
     * Clearing the flag lets the running pass finish without starting another; the overlay is then
     * removed and the status bar color restored.
     */
    private void stopRippleAnimation(View animationView) {
        isAnimationRepeating = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(Color.parseColor("#ffffff"));
        }
        rlMainWrapper.removeView(animationView);
    }

    @Override
    public void onLocationUpdate(final String locationUpdateName) {
        Toast.makeText(this, "Switching location to " + locationUpdateName + "!", Toast.LENGTH_LONG).show();
        drawer.closeDrawer(GravityCompat.START);
        tvUserSelectedCity.setText(locationUpdateName);
        // Marking a city as selected keeps the first-run overlay from showing after the restart.
        preferences.getEditor().putBoolean("isCitySelected", true).apply();
        preferences.getEditor().putString("savedCountry", locationUpdateName).commit();
        String selectedCountry;
        // Only these three spellings count as India; "India" gives "india", while "iNdia" gives
        // "other".
        if (locationUpdateName.equals("india") || locationUpdateName.equals("India") || locationUpdateName.equals("INDIA")) {
            selectedCountry = "india";
        } else {
            selectedCountry = "other";
        }
        // Committed synchronously, so the value is stored before the CountryData refresh and the
        // restart below.
        preferences.getEditor().putString("selectedCountry", selectedCountry).commit();

        try {
            // An analytics failure is caught so the location switch still completes.
            Events.getInstance().updateUserLocationFirebase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //refresh the countryData Info
        CountryData.getInstance().refreshSelectedCountry();

        //restart this activity without animation.
        Intent updateIntent = new Intent(this, SupplementStoreActivity.class);
        // Zero transitions around finish, plus the no-animation flag on the new intent, stop both
        // the closing and the opening animation.
        overridePendingTransition(0, 0);
        updateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        // The new instance runs onCreate again, repeating the fetches and the launch counter
        // increment.
        startActivity(updateIntent);
    }

    /**
     * Builds a star rating dialog: a rating under 4 reveals the feedback section, and 4 or more
     * opens the "rateApp" action and closes the dialog. Example: 3.5 shows feedback and 4.0 goes
     * to rating.
     */
    private void rateAppDilogue() {
        //open a feedback app
        AlertDialog.Builder builder = new AlertDialog.Builder(SupplementStoreActivity.this);
        View dilogueView = LayoutInflater.from(SupplementStoreActivity.this).inflate(R.layout.rating_layout, null);
        builder.setView(dilogueView);
        AlertDialog dilog = builder.create();
        dilog.show();
        SimpleRatingBar ratingBar = dilogueView.findViewById(R.id.ratingBarStars);
        LinearLayout llRatingFeedbackSection = dilogueView.findViewById(R.id.llRatingFeedbackSection);
        EditText etRatingDilogueFeedbackArea = dilogueView.findViewById(R.id.etRatingDilogueFeedbackArea);
        TextView tvRatingDilogueSubmitButton = dilogueView.findViewById(R.id.tvRatingDilogueSubmitButton);
        tvRatingDilogueSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit only closes the dialog.
                dilog.cancel();
            }
        });
        ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                if (rating < 4) {
                    //show feedback section
                    llRatingFeedbackSection.setVisibility(View.VISIBLE);
                } else {
                    //rate app playstore
                    ActionManager.perform(SupplementStoreActivity.this, "rateApp");
                    dilog.cancel();
                }
            }
        });

    }

    /**
     * Fetches help cards from FIREBASE_BASE_URL directly, not from the selected-country URL the
     * other content requests use.
     */
    private void getHelpCardData() {
        AndroidNetworking.get(NetworkConstants.FIREBASE_BASE_URL + "help_cards_data.json")
                .setTag(this)
                .setPriority(Priority.HIGH)
                .build()
                .getAsObjectList(HelpCenterCard.class, new ParsedRequestListener<List<HelpCenterCard>>() {
                    @Override
                    public void onResponse(List<HelpCenterCard> helpCenterCards) {
                        // Stored for later; nothing is drawn until the help button is pressed.
                        helpCardsDataList = helpCenterCards;
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.d(TAG, "onError: " + anError.toString());
                    }
                });

    }

    /**
     * Builds the help dialog from the stored cards. The transparent background is set before show
     * so the custom card layout defines the look.
     */
    private void helpCategoriesDilogue() {
        //open the help center dilogue
        AlertDialog.Builder builder = new AlertDialog.Builder(SupplementStoreActivity.this);
        View dilogueView = LayoutInflater.from(SupplementStoreActivity.this).inflate(R.layout.help_center_dilogue, null);
        builder.setView(dilogueView);
        AlertDialog dilog = builder.create();
        Window window = dilog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dilog.show();

        LinearLayout llHelpCardWeapper = dilogueView.findViewById(R.id.llHelpCardWeapper);
        TextView tvUserNameHelpText = dilogueView.findViewById(R.id.tvUserNameHelpText);
        // With no stored name the greeting reads "Hi ," followed by the question.
        tvUserNameHelpText.setText("Hi " + preferences.getPreferences().getString("userName", "") + ",\nHow can we help you with?");

        // Each card gets its own inflated view, added to the wrapper before binding, and a
        // HelpCardClickListener that receives the card and the dialog.
        if (helpCardsDataList != null) {
            for (int i = 0; i < helpCardsDataList.size(); i++) {
                View view = LayoutInflater.from(SupplementStoreActivity.this).inflate(R.layout.help_center_card, null);
                llHelpCardWeapper.addView(view);
                ImageView ivHelpCardIcon = view.findViewById(R.id.ivHelpCardIcon);
                TextView tvHelpCardTitle = view.findViewById(R.id.tvHelpCardTitle);
                TextView tvHelpCardDesp = view.findViewById(R.id.tvHelpCardDesp);
                HelpCenterCard helpCard = helpCardsDataList.get(i);
                Glide.with(this).load(helpCard.getIcon()).into(ivHelpCardIcon);
                tvHelpCardTitle.setText(helpCard.getTitle());
                tvHelpCardDesp.setText(helpCard.getDesp());
                view.setOnClickListener(new HelpCardClickListener(SupplementStoreActivity.this, helpCard, dilog));
            }
        }

    }
}
