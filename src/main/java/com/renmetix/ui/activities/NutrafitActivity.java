/*
 * Builds a store home screen from four JSON feeds fetched in parallel: a main carousel, a category
 * carousel, a brand grid and four horizontal trending lists. Each response callback fills its own
 * views, sets its own received flag and calls checkAndRemoveShimmer, which swaps the loading
 * shimmer for the content only when all four flags are set. After its data arrives, the main
 * carousel is advanced by a Timer that onDestroy cancels. If no city has been chosen, a pulsing
 * overlay points at the city picker, and the picker's result is saved to preferences.
 */
package com.renmetix.ui.activities;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.auth.api.Auth;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pixelcan.inkpageindicator.InkPageIndicator;
import com.renmetix.R;
import com.renmetix.adapters.ProductBrandsGridAdapter;
import com.renmetix.adapters.TrendingProductsAdapter;
import com.renmetix.adapters.crouselAdapters.CategoriesCrouselPagerAdapter;
import com.renmetix.adapters.crouselAdapters.NutrafitMainCrouselPagerAdapter;
import com.renmetix.customViews.ExpandableHeightGridView;
import com.renmetix.extra.Log;
import com.renmetix.models.MainCrouselItem;
import com.renmetix.models.ProductBrand;
import com.renmetix.models.ProductCategory;
import com.renmetix.models.TrendingProduct;
import com.renmetix.utilities.Preferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NutrafitActivity extends FragmentActivity implements NavigationView.OnNavigationItemSelectedListener,View.OnClickListener  {


    /**
     * Log tag shared by every Log.d call in this activity, including the network error and
     * animation callbacks.
     */
    private static final String TAG = NutrafitActivity.class.getCanonicalName();
    private DrawerLayout drawer;

    /**
     * Holds whichever carousel adapter was assigned last, because both the category and the main
     * carousel callbacks write to this field.
     */
    private PagerAdapter crouselPagerAdapter;
    private ViewPager mainCrouselViewPager;
    private InkPageIndicator crouselIndicator;
    private TrendingProductsAdapter trendingProductsAdapter;
    /**
     * Computed once in onCreate, before any request is sent, and passed to every
     * TrendingProductsAdapter the trending callback creates.
     */
    private boolean isDateChanged;
    private Preferences preferences;
    /**
     * Keeps the ripple animation restarting itself; stopRippleAnimation clears it, and nothing in
     * this activity sets it back to true.
     */
    private boolean isAnimationRepeating = true;
    private CoordinatorLayout clNutrafitWrapper;
    private ViewPager categoriesCrouselViewPager;
    private InkPageIndicator categoriesCrouselIndicator;
    private ImageView ivUserCityDropdown;
    private LinearLayout llAppDataWrapper;
    private ShimmerFrameLayout sfNutrafitHomeShimmer;
    /**
     * One flag per feed, each set only in that feed's onResponse; checkAndRemoveShimmer needs all
     * four to be true.
     */
    private boolean isCrouselDataReceived = false;
    private boolean isCategoriesDataReceived = false;
    private boolean isBrandsDataReceived = false;
    private boolean isTrendingDataReceived = false;
    /**
     * Kept so that onDestroy can cancel the auto-advance task; it stays null until the carousel
     * response arrives.
     */
    private Timer crouselTimer;
    private RecyclerView rvTrendingMass;
    private RecyclerView rvTrendingWhey;
    private RecyclerView rvTrendingPreWprkouts;
    private RecyclerView rvTrendingEquipments;

    //request codes
    private static final int GOOGLE_REQ_CODE = 101;
    /**
     * Request and result codes; onActivityResult compares resultCode, not requestCode, against
     * LOCATION_FINDER_REQUEST_CODE and AUTHENTICITY_ACTIVITY_CODE.
     */
    private static final int PEMISSION_REQUEST_CODE = 1001;
    public static final int LOCATION_FINDER_REQUEST_CODE = 1002;
    public static final int AUTHENTICITY_ACTIVITY_CODE = 999;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or Android throws, so this
        // order matters.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_nutrafit);

        drawer = findViewById(R.id.drawer_layout);
        mainCrouselViewPager = findViewById(R.id.crouselViewPager);
        categoriesCrouselViewPager = findViewById(R.id.categoriesViewPager);
        categoriesCrouselIndicator = findViewById(R.id.categoriesIndicator);
        ivUserCityDropdown = findViewById(R.id.ivUserCityDropdown);
        clNutrafitWrapper = findViewById(R.id.clNutrafitWrapper);
        sfNutrafitHomeShimmer = findViewById(R.id.sfNutrafitHomeShimmer);
        llAppDataWrapper = findViewById(R.id.llAppDataWrapper);

        // Preferences must exist before startLocationAnimation and isDateChanged run, since both
        // read and write through it.
        preferences= new Preferences(this);
        /* Start Animation of location highlighter */
        boolean isCitySelected = preferences.getPreferences().getBoolean("isCitySelected", false);
        // startLocationAnimation itself stores isCitySelected as true, so the overlay shows only
        // on a launch where the flag is still false or absent.
        if (!isCitySelected){
            startLocationAnimation();
        }
        /* End Animation of location highlighter */

        isDateChanged = isDateChanged();
        // Do initial preparations
        addCrouselData();
        addProductCategoryData();
        addProductBrandsData();
        addTrendingData();

        // Only the dropdown icon is wired here; onClick sends it to the city picker.
        ivUserCityDropdown.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer thread from posting page changes to the pager after the
        // activity is gone; it is null if the carousel response never came.
        if (crouselTimer != null) crouselTimer.cancel();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only leaves the activity when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        item.getItemId();

        // Returning true marks the tapped item as selected; the drawer closes for every item.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvUserSelectedCity:
                // Both cases open LocationFinderActivity under the same request code; this one
                // also passes an extra naming the calling screen as "NutraFit".
                startActivityForResult(new Intent(this, LocationFinderActivity.class).putExtra("locationFinderRequestActivity", "NutraFit"), LOCATION_FINDER_REQUEST_CODE);
                break;
            case R.id.ivUserCityDropdown:
                startActivityForResult(new Intent(this, LocationFinderActivity.class), LOCATION_FINDER_REQUEST_CODE);
                break;
            default:
        }
    }

    private void addProductCategoryData() {
        // Parses the response straight into ProductCategory objects. On error it only logs, so
        // isCategoriesDataReceived stays false and the shimmer is never removed.
        AndroidNetworking.get("https://store-data.example/suppliments_store_2/india/product_categories.json")
                .setTag(this)
                .setPriority(Priority.HIGH)
                .build()
                .getAsObjectList(ProductCategory.class, new ParsedRequestListener<List<ProductCategory>>() {
                    @Override
                    public void onResponse(List<ProductCategory> productCategories) {
                        // The adapter is given the support fragment manager, and the indicator is
                        // bound only after the pager has its adapter, so its dot count matches the
                        // list.
                        crouselPagerAdapter = new CategoriesCrouselPagerAdapter(getSupportFragmentManager(), productCategories);
                        categoriesCrouselViewPager.setAdapter(crouselPagerAdapter);
                        categoriesCrouselIndicator.setViewPager(categoriesCrouselViewPager);
                        categoriesCrouselViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Page changes are only logged; the scroll callbacks do nothing.
                                Log.d(TAG, "onPageSelected: "+position);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        // The flag is set after the views are bound, so checkAndRemoveShimmer
                        // never reveals an empty category carousel.
                        isCategoriesDataReceived = true;
                        checkAndRemoveShimmer();
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.d(TAG, "onError: "+anError.toString());
                    }
                });
    }

    private void addCrouselData() {
        // The list captured as crouselItems is also read by the timer task below to find the last
        // page.
        AndroidNetworking.get("https://store-data.example/suppliments_store_2/india/getCrouselData.json")
                .setTag(this)
                .setPriority(Priority.HIGH)
                .build()
                .getAsObjectList(MainCrouselItem.class, new ParsedRequestListener<List<MainCrouselItem>>() {
                    @Override
                    public void onResponse(final List<MainCrouselItem> crouselItems) {

                        crouselPagerAdapter = new NutrafitMainCrouselPagerAdapter(getSupportFragmentManager(), crouselItems);
                        // The main carousel indicator is looked up here, in the response, rather
                        // than in onCreate, so the field is null until this callback runs.
                        crouselIndicator = findViewById(R.id.crouselIndicator);
                        mainCrouselViewPager.setAdapter(crouselPagerAdapter);
                        crouselIndicator.setViewPager(mainCrouselViewPager);
                        mainCrouselViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                Log.d(TAG, "onPageSelected: "+position);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });
                        // auto-advance the carousel, wrapping to the first page after the last,
                        // until the activity is destroyed
                        Timer timer = new Timer();
                        crouselTimer = timer;
                        // The first move comes 2000 ms after the data arrives and later ones every
                        // 3000 ms. TimerTask runs on the timer's own thread, so the page change is
                        // posted to the UI thread through runOnUiThread.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                int currentPos = mainCrouselViewPager.getCurrentItem();
                                Log.d(TAG, "currentPos: "+ currentPos);
                                final int finalMovingPos;
                                // Worked example with 4 items: from page 2 it moves to 3, and from
                                // page 3 (size - 1) it wraps to 0 instead of going to 4.
                                if (currentPos == crouselItems.size() - 1){
                                    finalMovingPos = 0;
                                }else {
                                    finalMovingPos= currentPos + 1;
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Passing true animates the scroll, including the jump
                                        // from the last page back to the first.
                                        mainCrouselViewPager.setCurrentItem(finalMovingPos, true);
                                    }
                                });
                            }
                        },2000,3000);
                        isCrouselDataReceived = true;
                        checkAndRemoveShimmer();
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.d(TAG, "onError: "+anError.toString());
                    }
                });

    }

    private void addProductBrandsData() {
        // Fills the brand grid with ProductBrand objects; as with the other feeds, a failure only
        // logs and leaves isBrandsDataReceived false.
        AndroidNetworking.get("https://store-data.example/suppliments_store_2/india/product_brands.json")
                .setTag(this)
                .setPriority(Priority.HIGH)
                .build()
                .getAsObjectList(ProductBrand.class, new ParsedRequestListener<List<ProductBrand>>() {
                    @Override
                    public void onResponse(List<ProductBrand> productBrands) {

                        ExpandableHeightGridView gridView = findViewById(R.id.productBrandssGrid);
                        gridView.setAdapter(new ProductBrandsGridAdapter(NutrafitActivity.this, productBrands));
                        // Expanded mode lets the grid take its full content height, so all brands
                        // show inside the scrolling page rather than in a grid that scrolls on its
                        // own.
                        gridView.setExpanded(true);
                        // Item clicks are accepted but do nothing yet.
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            }
                        });
                        // Fades the grid in over 500 ms, starting from whatever alpha the layout
                        // gives it.
                        gridView.animate().alpha(1).setDuration(500);
                        isBrandsDataReceived = true;
                        checkAndRemoveShimmer();
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.d(TAG, "onError: "+anError.toString());
                    }
                });
    }

    private void addTrendingData() {
        // This feed is one JSON object holding four named arrays, so it is read as a raw
        // JSONObject and each array is converted with Gson.
        AndroidNetworking.get("https://store-data.example/suppliments_store_2/india/trending_data_new.json")
                .setTag(this)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // All four lists start empty, so an adapter always receives a list even
                        // when parsing stops early.
                        List<TrendingProduct> wheyTrendingProductList = new ArrayList<>();
                        List<TrendingProduct> massTrendingProductList = new ArrayList<>();
                        List<TrendingProduct> preWorkoutTrendingProductList = new ArrayList<>();
                        List<TrendingProduct> equipemntTrendingProductList = new ArrayList<>();

                        // getJSONArray throws on the first missing key. Lists parsed before it
                        // keep their data, while that list and the ones after it stay empty; the
                        // catch only prints the trace, and the views are still bound below.
                        try {
                            //for getting trending whey data
                            JSONArray wheyProducts = response.getJSONArray("trendingWhey");
                            Gson gson = new Gson();
                            // Each array is turned back into a JSON string and parsed by Gson,
                            // with TypeToken providing the generic List<TrendingProduct> type.
                            wheyTrendingProductList = gson.fromJson(String.valueOf(wheyProducts), new TypeToken<List<TrendingProduct>>() {}.getType());

                            //for getting trending mass data
                            JSONArray massProducts = response.getJSONArray("trendingmass");
                            massTrendingProductList = gson.fromJson(String.valueOf(massProducts), new TypeToken<List<TrendingProduct>>() {}.getType());

                            //for getting trending pre workout data
                            JSONArray preWorkoutProducts = response.getJSONArray("trendingPreWorkouts");
                            preWorkoutTrendingProductList = gson.fromJson(String.valueOf(preWorkoutProducts), new TypeToken<List<TrendingProduct>>() {}.getType());

                            //for getting trending gym equipment data
                            JSONArray equipmentProducts = response.getJSONArray("trendingGymEquip");
                            equipemntTrendingProductList = gson.fromJson(String.valueOf(equipmentProducts), new TypeToken<List<TrendingProduct>>() {}.getType());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        rvTrendingWhey = findViewById(R.id.rvTrendingWhey);
                        // The one field is reused for all four adapters, so afterwards it refers
                        // to the equipment adapter only. The string passed to each adapter is the
                        // section title, and isDateChanged goes to all four alike.
                        trendingProductsAdapter = new TrendingProductsAdapter(NutrafitActivity.this, wheyTrendingProductList, "Trending Whey", isDateChanged);
                        rvTrendingWhey.setAdapter(trendingProductsAdapter);
                        rvTrendingWhey.setLayoutManager(new LinearLayoutManager(NutrafitActivity.this, LinearLayoutManager.HORIZONTAL, false)); //false-> if not reverse
                        rvTrendingMass = findViewById(R.id.rvTrendingMass);
                        trendingProductsAdapter = new TrendingProductsAdapter(NutrafitActivity.this, massTrendingProductList, "Trending Mass", isDateChanged);
                        rvTrendingMass.setAdapter(trendingProductsAdapter);
                        rvTrendingMass.setLayoutManager(new LinearLayoutManager(NutrafitActivity.this, LinearLayoutManager.HORIZONTAL, false)); //false-> if not reverse

                        rvTrendingPreWprkouts = findViewById(R.id.rvTrendingPreWprkouts);
                        trendingProductsAdapter = new TrendingProductsAdapter(NutrafitActivity.this, preWorkoutTrendingProductList, "Trending Tre-Workout", isDateChanged);
                        rvTrendingPreWprkouts.setAdapter(trendingProductsAdapter);
                        rvTrendingPreWprkouts.setLayoutManager(new LinearLayoutManager(NutrafitActivity.this, LinearLayoutManager.HORIZONTAL, false)); //false-> if not reverse

                        rvTrendingEquipments = findViewById(R.id.rvTrendingEquipments);
                        trendingProductsAdapter = new TrendingProductsAdapter(NutrafitActivity.this, equipemntTrendingProductList, "Trending Gym Equipments", isDateChanged);
                        rvTrendingEquipments.setAdapter(trendingProductsAdapter);
                        rvTrendingEquipments.setLayoutManager(new LinearLayoutManager(NutrafitActivity.this, LinearLayoutManager.HORIZONTAL, false)); //false-> if not reverse

                        // Set even when parsing failed, since only a network error skips this
                        // callback.
                        isTrendingDataReceived = true;
                        checkAndRemoveShimmer();
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.d(TAG, "onError: " + anError.toString());
                    }
                });
    }

    /**
     * Called from every onResponse. Because the flags are only ever set to true, the reveal can
     * happen at most once per activity.
     */
    private void checkAndRemoveShimmer() {
        // The shimmer gives way to the data once all four lists have arrived.
        if (isBrandsDataReceived && isCategoriesDataReceived && isCrouselDataReceived && isTrendingDataReceived){
            sfNutrafitHomeShimmer.stopShimmer();
            // The shimmer is stopped before it is hidden, so its animation does not keep running
            // while gone.
            sfNutrafitHomeShimmer.setVisibility(View.GONE);
            llAppDataWrapper.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Compares only the day of the month with the stored one and always writes the current day
     * back, so each call refreshes the stored value. On a first run the default is today, so it
     * returns false. Example: stored 14 and today the 15th, it stores 15 and returns true; a
     * second call on the same day then returns false.
     */
    public boolean isDateChanged() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int savedDay = preferences.getPreferences().getInt("savedPreviousTime", today);
        if (today == savedDay) {
//            Donot update the date
            preferences.getEditor().putInt("savedPreviousTime", savedDay).commit();
            return false;
        } else {
            //update the date
            preferences.getEditor().putInt("savedPreviousTime", today).commit();
            //date changed return true
            return true;
        }
    }

    private void startLocationAnimation() {
        // The flag is saved before the overlay is even shown, so a later launch skips the
        // highlighter whether or not the user taps it.
        preferences.getEditor().putBoolean("isCitySelected", true).commit();
        LayoutInflater inflater= LayoutInflater.from(this);
        // Inflated without a parent, so match-parent params are set by hand before it is added.
        final View locationHighlighter = inflater.inflate(R.layout.home_location_highlighter, null);
        locationHighlighter.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        final View locationRippleTextBackground = locationHighlighter.findViewById(R.id.locationRippleTextBackground);
        RelativeLayout rlLocationRippleAnimationWrapper = locationHighlighter.findViewById(R.id.rlLocationRippleAnimationWrapper);
        LinearLayout llChooseCityBox = locationHighlighter.findViewById(R.id.llChooseCityBox);
        // Tapping either the city box or the ripple wrapper dismisses the overlay; neither opens
        // the city picker from here.
        llChooseCityBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopRippleAnimation(locationHighlighter);
            }
        });

        rlLocationRippleAnimationWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopRippleAnimation(locationHighlighter);
            }
        });

        // Added last so it draws above the rest of the coordinator layout's children, then the
        // ripple starts.
        clNutrafitWrapper.addView(locationHighlighter);
        repeatRippleAnimation(locationRippleTextBackground);
    }

    private void repeatRippleAnimation(final View locationRippleTextBackground) {
        // One pulse grows the background to 3x its size while fading it to invisible over 500 ms.
        // Each pulse sets a new listener, and the listener starts the next pulse.
        locationRippleTextBackground.animate().scaleX(3).scaleY(3).alpha(0).setDuration(500).setListener(new Animator.AnimatorListener() {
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
                // Restores scale 1 and alpha 1 so the next pulse starts from the original look
                // instead of from 3x and invisible.
                locationRippleTextBackground.setAlpha(1f);
                locationRippleTextBackground.setScaleX(1f);
                locationRippleTextBackground.setScaleY(1f);
                // Once stopRippleAnimation clears the flag, the pulse in progress finishes and no
                // new one starts.
                if (isAnimationRepeating) {
                    repeatRippleAnimation(locationRippleTextBackground);
                }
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

    private void stopRippleAnimation(View locationRipowleAnimationWrapper) {
        // The flag is cleared before the overlay is removed, so any pulse still running does not
        // schedule another one.
        isAnimationRepeating = false;
        clNutrafitWrapper.removeView(locationRipowleAnimationWrapper);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For the Google request code, the sign-in result is read from the returned intent, but
        // nothing is done with it here.
        if (data != null && requestCode == GOOGLE_REQ_CODE) {
            Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        }

        // Results are ignored when no intent came back or when the result code equals
        // AUTHENTICITY_ACTIVITY_CODE.
        if (data != null && resultCode != AUTHENTICITY_ACTIVITY_CODE) {
            if (resultCode == LOCATION_FINDER_REQUEST_CODE) {
                String location = data.getStringExtra("selectedCity");
                // Marks the city as chosen, so the first-launch highlighter is not shown again,
                // and stores the city name. apply writes in the background.
                preferences.getEditor().putBoolean("isCitySelected", true).apply();
                preferences.getEditor().putString("selectedCity", location).apply();
                // Choosing "Other" replaces this screen with SupplementStoreActivity. The
                // no-animation flag and the zero transitions on both sides of finish keep the
                // switch free of animation.
                if (location.equals("Other")) {
                    Intent i = new Intent(this, SupplementStoreActivity.class);
                    overridePendingTransition(0, 0);
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    finish();
                    overridePendingTransition(0, 0);
                    startActivity(i);
                }
            }
        }
    }
}
