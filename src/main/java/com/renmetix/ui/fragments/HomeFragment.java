/*
 * Builds a home screen from two app lists passed in as JSON arguments and from several
 * country-specific JSON feeds that are requested when the view is created. newInstance turns the
 * home and carousel lists into JSON strings in the argument bundle, and onCreateView reads them
 * back with the same list types to fill a horizontal carousel and the all-apps grid. Recommended
 * apps are requested for every country, while deals, gym essentials and the deals banner are
 * requested only for the india setting. A click on a grid item tags that item with a type, passes
 * it as JSON to WebViewActivity and pushes analytics events. The banner pager advances on a Timer
 * that onDestroyView cancels.
 */
package com.renmetix.ui.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.pixelcan.inkpageindicator.InkPageIndicator;
import com.renmetix.R;
import com.renmetix.adapters.GymAssentialsGridAdapter;
import com.renmetix.adapters.HomeGridAdapter;
import com.renmetix.adapters.RecommendedGridAdapter;
import com.renmetix.adapters.crouselAdapters.supplementStoreAdapters.HomeDealsAdapter;
import com.renmetix.adapters.crouselAdapters.supplementStoreAdapters.HomeDealsBannerPagerAdapter;
import com.renmetix.adapters.crouselAdapters.supplementStoreAdapters.MainCrouselAdapter;
import com.renmetix.appEvents.Events;
import com.renmetix.constants.NetworkConstants;
import com.renmetix.customViews.ExpandableHeightGridView;
import com.renmetix.extra.Log;
import com.renmetix.models.DealApp;
import com.renmetix.models.GymAssentialsApp;
import com.renmetix.models.HomeApp;
import com.renmetix.models.OfferApp;
import com.renmetix.models.RecommendedApp;
import com.renmetix.ui.activities.WebViewActivity;
import com.renmetix.utilities.ActionManager;
import com.renmetix.utilities.Preferences;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("ValidFragment")
public class HomeFragment extends Fragment {

    private static final String TAG = HomeFragment.class.getCanonicalName();
    private MainCrouselAdapter mainCrouselAdapter;
    /**
     * Horizontal RecyclerView that holds the carousel of offer apps built from the
     * crouselAppsString argument.
     */
    private RecyclerView llMainCarousel;
    private Preferences preferences;
    private TextView tvGymAssentialsText, tvHomeDealsText;
    /**
     * Banner pager filled by dealsBannerData. The auto-scroll TimerTask reads its current item on
     * the timer thread and changes pages through runOnUiThread.
     */
    private ViewPager vpSupplementStoreBottomCrousel;
    private RecyclerView rvHomeDeals,rvHomeDeals2;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        preferences = new Preferences(getContext());

        // The arguments are expected to come from newInstance. If no arguments were set,
        // getArguments() returns null and this line throws.
        String homeAppsText = getArguments().getString("homeAppsString");
        String crouselAppsString = getArguments().getString("crouselAppsString");
        Gson gson = new Gson();
        // The TypeTokens keep the generic element type, so Gson builds HomeApp and OfferApp
        // objects and not untyped maps. They must match the types that newInstance used to write
        // the strings.
        Type homeAppListType = new TypeToken<ArrayList<HomeApp>>(){}.getType();
        Type offerAppListType = new TypeToken<ArrayList<OfferApp>>(){}.getType();
        // This is final because the all-apps click listener indexes into it later.
        final List<HomeApp> homeApps = gson.fromJson(homeAppsText, homeAppListType);
        List<OfferApp> offerApps = gson.fromJson(crouselAppsString, offerAppListType);

        final ImageView ivAuthincityBanner = view.findViewById(R.id.ivAuthincityBanner);

        // A tap on the banner sends three analytics events and then runs the shared "rateApp"
        // action.
        ivAuthincityBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Events.getInstance().pushCategorigedEvent("App Opened", "App Opened Category", "Home");
                Events.getInstance().pushCategorigedEvent("Home Opened", "Category", "Rating Banner");
                Events.getInstance().pushCategorigedEvent("Rate App", "position", "Home Feed");
                ActionManager.perform(getContext(), "rateApp");
            }
        });


        tvGymAssentialsText = view.findViewById(R.id.tvGymAssentialsText);
        tvHomeDealsText = view.findViewById(R.id.tvHomeDealsText);
        llMainCarousel = view.findViewById(R.id.llMainCarousel);
        mainCrouselAdapter = new MainCrouselAdapter(getContext(), offerApps);
        llMainCarousel.setAdapter(mainCrouselAdapter);
        llMainCarousel.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // The request is asynchronous, so the recommended grid is filled only when the response
        // arrives, after this method has already returned the view.
        addRecommendedAppsData(view);

        //for all apps grid
        final ExpandableHeightGridView lvAllAppsContent = view.findViewById(R.id.allAppsGrid);
        lvAllAppsContent.setAdapter(new HomeGridAdapter(getContext(), homeApps));
        lvAllAppsContent.setExpanded(true);

        lvAllAppsContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click position indexes straight into homeApps, which is the same list the
                // grid adapter was built from.
                HomeApp app = homeApps.get(i);
                // The type set here is written into the JSON together with the app, and it marks
                // the item as coming from the all-apps grid.
                app.setType("homeApp");
                String website = new Gson().toJson(app);
                startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("websiteData", website));

                Events.getInstance().pushCategorigedEvent("App Opened", "App Opened Category", "Home");
                Events.getInstance().pushCategorigedEvent("Home Opened", "Category", "All Apps");
                Events.getInstance().pushCategorigedEvent("Home App Opened", "App", app.getAppName());
            }
        });
        //for gym entials apps and Deals Layout will only be displayed if user select the country INDIA
        String userLocation = preferences.getPreferences().getString("selectedCountry", "india");
        if (userLocation.equals("india")) {
            updateDealsData(view);
            addGymAssentialsAppsData(view);
            dealsBannerData(view);

        }

        return view;
    }

    /**
     * Fragment arguments are kept when the fragment is recreated, so the lists travel as JSON
     * strings under the keys homeAppsString and crouselAppsString, which onCreateView reads back.
     */
    public static HomeFragment newInstance(String text, List<HomeApp> homeApps, List<OfferApp> crouselApps) {
        HomeFragment f = new HomeFragment();
        Bundle b = new Bundle();
        Gson gson = new Gson();
        Type homeAppListType = new TypeToken<ArrayList<HomeApp>>(){}.getType();
        Type offerAppListType = new TypeToken<ArrayList<OfferApp>>(){}.getType();
        String homeAppsString = gson.toJson(homeApps, homeAppListType);
        String crouselAppsString = gson.toJson(crouselApps, offerAppListType);
        b.putString("homeAppsString", homeAppsString);
        b.putString("crouselAppsString", crouselAppsString);
        f.setArguments(b);
        return f;
    }

    /**
     * Fetches recommended_apps_data.json from the base URL for the selected country. Tagging the
     * request with this groups it under the fragment in the networking library. On success it
     * fills and fades in the recommended grid. On error it only logs.
     */
    private void addRecommendedAppsData(final View view) {
        AndroidNetworking.get(NetworkConstants.getFirebaseSelectedCountryBaseUrl() + "recommended_apps_data.json")
                .setTag(this)
                .setPriority(Priority.HIGH)
                .build()
                .getAsObjectList(RecommendedApp.class, new ParsedRequestListener<List<RecommendedApp>>() {
                    @Override
                    public void onResponse(final List<RecommendedApp> recommendedApps) {
                        final ExpandableHeightGridView lvRecommendedAppsContent = view.findViewById(R.id.recommendedAppsGrid);
                        // This uses the root view captured at creation time, so the grid is looked
                        // up in that view even if the response arrives late.
                        lvRecommendedAppsContent.setAdapter(new RecommendedGridAdapter(getContext(), recommendedApps));
                        lvRecommendedAppsContent.setExpanded(true);
                        lvRecommendedAppsContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // The position indexes the response list, which is the same list
                                // the RecommendedGridAdapter shows. The "recommendedApp" type
                                // marks where the item came from.
                                RecommendedApp app = recommendedApps.get(i);
                                app.setType("recommendedApp");
                                String website = new Gson().toJson(app);
                                startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("websiteData", website));

                                Events.getInstance().pushCategorigedEvent("App Opened", "App Opened Category", "Home");
                                Events.getInstance().pushCategorigedEvent("Home Opened", "Category", "Recommended Apps");
                                Events.getInstance().pushCategorigedEvent("Home App Opened", "App", app.getAppName());
                            }
                        });

                        // Fades the grid to full opacity over 500 ms. If the grid is already at
                        // alpha 1, nothing visibly changes.
                        lvRecommendedAppsContent.animate().alpha(1.0f).setDuration(500);
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.d(TAG, "onError: " + anError.toString());
                    }
                });
    }

    /**
     * The section title is shown before the request returns. The grid is made visible only in
     * onResponse, so a failed request leaves the title with no grid shown here.
     */
    private void addGymAssentialsAppsData(final View view) {
        tvGymAssentialsText.setVisibility(View.VISIBLE);
        AndroidNetworking.get(NetworkConstants.getFirebaseSelectedCountryBaseUrl() + "gym_essentials_apps.json")
                .setTag(this)
                .setPriority(Priority.HIGH)
                .build()
                .getAsObjectList(GymAssentialsApp.class, new ParsedRequestListener<List<GymAssentialsApp>>() {
                    @Override
                    public void onResponse(final List<GymAssentialsApp> gymAssentialsApps) {
                        final ExpandableHeightGridView gvGymEssentialsGrid  = view.findViewById(R.id.gymEssentialsGrid);
                        gvGymEssentialsGrid.setVisibility(View.VISIBLE);
                        gvGymEssentialsGrid.setAdapter(new GymAssentialsGridAdapter(getContext(), gymAssentialsApps));
                        gvGymEssentialsGrid.setExpanded(true);
                        gvGymEssentialsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                GymAssentialsApp app = gymAssentialsApps.get(i);
                                // The "gymAssentials" tag is written into the JSON sent to
                                // WebViewActivity, in the same way as the other grids' tags.
                                app.setType("gymAssentials");
                                String website = new Gson().toJson(app);
                                startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("websiteData", website));

                                Events.getInstance().pushCategorigedEvent("App Opened", "App Opened Category", "Home");
                                Events.getInstance().pushCategorigedEvent("Home Opened", "Category", "Gym Assentials");
                                Events.getInstance().pushCategorigedEvent("Home App Opened", "App", app.getAppName());
                            }
                        });

                        gvGymEssentialsGrid.animate().alpha(1.0f).setDuration(500);

                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.d(TAG, "onError: " + anError.toString());
                    }
                });

    }

    /**
     * Shows a rating dialog built from rating_layout. A rating below 4 reveals the feedback
     * section and keeps the dialog open, while 4 or more runs "rateApp" and closes it. For
     * example, 3.5 shows feedback and 4.0 goes to rateApp.
     */
    private void rateAppDilogue() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The root is null because the AlertDialog supplies the parent once the view is set on the
        // builder.
        View dilogueView = LayoutInflater.from(getContext()).inflate(R.layout.rating_layout, null);
        builder.setView(dilogueView);
        final AlertDialog alertDialog = builder.create();
        // The dialog is shown before its views are looked up. This works because the lookups go
        // through dilogueView and not through the dialog.
        alertDialog.show();

        SimpleRatingBar ratingStars = dilogueView.findViewById(R.id.ratingBarStars);
        final LinearLayout llRatingFeedbackSection = dilogueView.findViewById(R.id.llRatingFeedbackSection);
        EditText etRatingDilogueFeedbackArea = dilogueView.findViewById(R.id.etRatingDilogueFeedbackArea);
        TextView btRatingDilogueSubmitButton = dilogueView.findViewById(R.id.tvRatingDilogueSubmitButton);

        btRatingDilogueSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });

        ratingStars.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                // Every rating change is reported, because fromUser is not checked.
                Events.getInstance().pushCategorigedEvent("Rate App", "Rate Count", String.valueOf(rating));
                if(rating < 4.0f) {
                    llRatingFeedbackSection.setVisibility(View.VISIBLE);
                }else {
                    ActionManager.perform(getContext(), "rateApp");
                    alertDialog.cancel();
                }
            }
        });
    }

    /**
     * Fetches deals_data.json and shows the deals as a horizontal list. The title is made visible
     * at once, and the list only on success.
     */
    private void updateDealsData(final View view) {
        tvHomeDealsText.setVisibility(View.VISIBLE);
        AndroidNetworking.get(NetworkConstants.getFirebaseSelectedCountryBaseUrl() + "deals_data.json")
                .setTag(this)
                .setPriority(Priority.HIGH)
                .build()
                .getAsObjectList(DealApp.class, new ParsedRequestListener<List<DealApp>>() {
                    @Override
                    public void onResponse(final List<DealApp> deals) {
                        // This stores the list in the field rvHomeDeals, looked up from the
                        // captured root view.
                        rvHomeDeals = view.findViewById(R.id.rvHomeDeals);
                        rvHomeDeals.setVisibility(View.VISIBLE);
                        HomeDealsAdapter adapter = new HomeDealsAdapter(getContext(), deals);
                        rvHomeDeals.setAdapter(adapter);
                        rvHomeDeals.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.d(TAG, "onError: " + anError.toString());
                    }
                });

    }

    /**
     * The page the auto-scroll timer moves the banner to next. onPageSelected compares the
     * selected page against it to tell timer moves apart from user swipes. It is written on the
     * timer thread and read on the UI thread.
     */
    private int movingPos = 0;
    private Timer bannerTimer;
    /**
     * Fetches deals_data_banner.json, fills the banner pager and its page indicator, and starts
     * auto-scrolling every 3 seconds. On error it only logs, and no timer is created.
     */
    private void dealsBannerData(final View view) {
        AndroidNetworking.get(NetworkConstants.getFirebaseSelectedCountryBaseUrl() + "deals_data_banner.json")
                .setTag(this)
                .setPriority(Priority.HIGH)
                .build()
                .getAsObjectList(DealApp.class, new ParsedRequestListener<List<DealApp>>() {
                    @Override
                    public void onResponse(final List<DealApp> dealApps) {
                        vpSupplementStoreBottomCrousel = view.findViewById(R.id.vpSupplementStoreBottomCrousel);
                        vpSupplementStoreBottomCrousel.setVisibility(View.VISIBLE);
                        HomeDealsBannerPagerAdapter bottomCrouselAdapter = new HomeDealsBannerPagerAdapter(getFragmentManager(), dealApps);
                        InkPageIndicator homeCrouselIndicators = view.findViewById(R.id.homeCrouselIndicators);
                        homeCrouselIndicators.setVisibility(View.VISIBLE);

                        vpSupplementStoreBottomCrousel.setAdapter(bottomCrouselAdapter);
                        // The indicator is bound after the adapter is set, so it takes its page
                        // count from the pager.
                        homeCrouselIndicators.setViewPager(vpSupplementStoreBottomCrousel);

                        // A new Timer is created on each banner response. It keeps running until a
                        // manual page change or the end of the fragment's view cancels it.
                        final Timer timer = new Timer();
                        // The field keeps only the newest timer, and that is the one onDestroyView
                        // cancels.
                        bannerTimer = timer;
                        vpSupplementStoreBottomCrousel.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {

                            }

                            @Override
                            public void onPageSelected(int i) {
                                // stop auto-scrolling once the user moves the pager manually
                                try {
                                    // A move made by the timer selects exactly movingPos, so the
                                    // timer keeps running. A different page means someone else
                                    // moved the pager, so the timer stops. For example, with
                                    // movingPos 1, a swipe to page 2 cancels it.
                                    if(movingPos != i) {
                                        timer.cancel();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {
                                Log.d(TAG, "onPageScrollStateChanged: " + i);
                            }
                        });

                        // The first move happens after 3000 ms, and then one move every 3000 ms.
                        timer.schedule(new TimerTask() {
                            public void run() {

                                int dealCardPosition = vpSupplementStoreBottomCrousel.getCurrentItem();
                                Log.d(TAG, "dealCardPosition_current: " + dealCardPosition);

                                // The banner wraps to the start from the last card. With 3 deals
                                // it goes 0→1→2→0. If the list is empty, size()-1 is -1, so this
                                // branch is never taken and movingPos only increments.
                                if (dealCardPosition == dealApps.size() - 1) {
                                    movingPos = 0;
                                } else {
                                    movingPos++;
                                }
                                try {
                                    // getActivity() returns null once the fragment is detached.
                                    // The resulting exception is caught and logged, and the timer
                                    // is not stopped.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Log.d(TAG, "dealCardPosition_final: " + movingPos);
                                            // The second argument, true, makes the change a smooth
                                            // scroll instead of a jump.
                                            vpSupplementStoreBottomCrousel.setCurrentItem(movingPos, true);
                                        }
                                    });
                                } catch(Exception e) {
                                    Log.d(TAG, "bannerCrouselTimerException: " + e.toString());
                                }

                            }
                        }, 3000, 3000);
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.d(TAG, "onError: " + anError.toString());
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the banner timer when the view goes away, so its task no longer touches the pager.
        // bannerTimer is null if no banner response ever arrived.
        if (bannerTimer != null) bannerTimer.cancel();
    }

}
