/*
 * Loads offer categories from a country-specific JSON feed, counts the offers updated since a
 * stored time, and lists the categories in a RecyclerView. If more than three categories arrive
 * and offers are not yet unlocked, only the first three are shown, together with a rate banner.
 * Tapping the banner runs the rate action, stores the unlocked flag and fills in the full list two
 * seconds later. The fragment listens on the default EventBus from onStart to onStop, and it acts
 * as the adapter's lock-visibility callback.
 */
package com.renmetix.ui.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.renmetix.R;
import com.renmetix.adapters.OfferAppViewAdapter;
import com.renmetix.appEvents.Events;
import com.renmetix.constants.Constants;
import com.renmetix.constants.NetworkConstants;
import com.renmetix.extra.Log;
import com.renmetix.models.CategoryOffer;
import com.renmetix.models.OfferCategoriesApp;
import com.renmetix.updaters.OfferFragmentLockVisiblityUpdater;
import com.renmetix.updaters.OfferFragmentOffersCountUpdaterEvent;
import com.renmetix.updaters.OfferFragmnetBackEvent;
import com.renmetix.utilities.ActionManager;
import com.renmetix.utilities.Preferences;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class OffersFragment extends Fragment implements OfferFragmentLockVisiblityUpdater {

    private static final String TAG = OffersFragment.class.getCanonicalName();
    private static final int PEMISSION_REQUEST_CODE = 100;
    private Preferences preferences;
    private LinearLayout llOffersRateLayout;
    /**
     * This stays null unless the locked three-category view was built.
     * offerFragmentLockVisibilityUpdate treats null as meaning no lock is in effect.
     */
    private List<OfferCategoriesApp> lockedOffersList = null;
    private OfferAppViewAdapter offerAppViewAdapter;

    @Override
    public void onStart() {
        super.onStart();
        // Register and unregister must stay paired with onStop, because EventBus rejects a second
        // registration of the same subscriber. Events arrive only while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which lets the adapter refresh safely.
     * The handler resets the shared static view type to categories before redrawing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OfferFragmnetBackEvent event) {
        Log.d(TAG, "onMessageEvent: eventReceived");
        Constants.OFFER_VIEW_TYPE = Constants.OFFER_TYPE_CATEGORIES;
        offerAppViewAdapter.notifyDataSetChanged();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.offers_fragment, container, false);

        final RecyclerView rvOfferAppsContainer = view.findViewById(R.id.rvOfferAppsContainer);

        llOffersRateLayout = view.findViewById(R.id.llOffersRateLayout);
        preferences = new Preferences(getContext());

        // The whole list is built inside this callback. Until the response arrives the
        // RecyclerView has no adapter.
        AndroidNetworking.get(NetworkConstants.getFirebaseSelectedCountryBaseUrl() + "offer_categories_timestamped_data.json")
                .setTag(this)
                .setPriority(Priority.HIGH)
                .build()
                .getAsObjectList(OfferCategoriesApp.class, new ParsedRequestListener<List<OfferCategoriesApp>>() {
                    @Override
                    public void onResponse(final List<OfferCategoriesApp> offerCategoriesApps) {

                        Constants.OFFER_VIEW_TYPE = Constants.OFFER_TYPE_CATEGORIES;
                        // If no check time has been stored, 100 is used. Every offer whose
                        // updatedTime is above 100 then counts as new.
                        long lastCheckedTime = preferences.getPreferences().getLong("lastOffersCheckedTime", 100l);
                        Log.d("lastCheckedTime: " + lastCheckedTime, "systemCurrentTime: " + System.currentTimeMillis() / 1000);

                        // count offers updated since the last check, per category and in total
                        int totalNewOffers = 0;
                        for(int i = 0; i < offerCategoriesApps.size(); i++) {
                            int categoryNewOffers = 0;
                            List<CategoryOffer> categoryOffers = offerCategoriesApps.get(i).getOffers();
                            for(int j = 0; j < categoryOffers.size(); j++) {
                                CategoryOffer offer = categoryOffers.get(j);
                                Log.d("updatedTime: " + offer.getUpdatedTime(), ",  lastCheckedTime: " + lastCheckedTime);

                                // Only offers strictly newer than the stored time count. For
                                // example, with lastCheckedTime 1000 and offers updated at 900,
                                // 1000 and 1500, the category count is 1.
                                if(offer.getUpdatedTime() > lastCheckedTime) {
                                    categoryNewOffers += 1;
                                    totalNewOffers +=1;
                                }
                            }
                            offerCategoriesApps.get(i).setNewOffersCount(categoryNewOffers);
                        }
                        // The count event is posted only when something is new. A total of 0 posts
                        // nothing.
                        if(totalNewOffers > 0) {
                            OfferFragmentOffersCountUpdaterEvent event = new OfferFragmentOffersCountUpdaterEvent();
                            event.setTotalOffersCount(totalNewOffers);
                            event.setOffresSeen(false);
                            EventBus.getDefault().post(event);
                        }

                        // The lock applies only to more than three categories. For example, 5
                        // categories while still locked show just indices 0 to 2, while 3
                        // categories are always shown in full.
                        if(offerCategoriesApps.size() > 3) {
                            if(!preferences.getPreferences().getBoolean("isOffersUnlocked", false)) {
                                llOffersRateLayout.setVisibility(View.VISIBLE);
                                lockedOffersList = new ArrayList<>();
                                for (int i = 0; i < 3; i++) {
                                    lockedOffersList.add(offerCategoriesApps.get(i));
                                }
                                // The fragment passes itself to the adapter as the
                                // OfferFragmentLockVisiblityUpdater callback.
                                offerAppViewAdapter = new OfferAppViewAdapter(getContext(), lockedOffersList, OffersFragment.this);
                            }else {
                                offerAppViewAdapter = new OfferAppViewAdapter(getContext(), offerCategoriesApps, OffersFragment.this);
                            }
                        }else {
                           offerAppViewAdapter = new OfferAppViewAdapter(getContext(), offerCategoriesApps, OffersFragment.this);
                        }

                        rvOfferAppsContainer.setAdapter(offerAppViewAdapter);
                        rvOfferAppsContainer.setLayoutManager(new LinearLayoutManager(getContext()));

                        llOffersRateLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Events.getInstance().pushCategorigedEvent("App Opened", "App Opened Category", "Offers");
                                Events.getInstance().pushCategorigedEvent("Rate App", "position", "Locked Offers");
                                ActionManager.perform(getContext(), "rateApp");
                                // commit() writes the unlocked flag synchronously, so the flag is
                                // stored before the delayed list change runs.
                                preferences.getEditor().putBoolean("isOffersUnlocked", true).commit();

                                // The Handler posts to the looper of the click, which is the main
                                // thread, so the view changes run on the UI thread after 2000 ms.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        llOffersRateLayout.setVisibility(View.GONE);
                                        // lockedOffersList is refilled in place with every
                                        // category and no new adapter is built. The adapter is
                                        // then notified to redraw.
                                        lockedOffersList.clear();
                                        lockedOffersList.addAll(offerCategoriesApps);
                                        offerAppViewAdapter.notifyDataSetChanged();
                                    }
                                }, 2000);
                            }
                        });

                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.d(TAG, "onError: " + anError.toString());
                    }
                });
        return view;
    }

    public static OffersFragment newInstance(String text) {
        OffersFragment f = new OffersFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        f.setArguments(b);
        return f;
    }

    /**
     * Called by the adapter to show or hide the rate banner. The flag is honoured only while a
     * locked list exists and isOffersUnlocked is still false. In every other case the banner is
     * hidden.
     */
    @Override
    public void offerFragmentLockVisibilityUpdate(boolean lockStatuShouldUpdate) {
        // Only a locked list (more than three categories) has the rate banner to show.
        if(lockedOffersList != null && !preferences.getPreferences().getBoolean("isOffersUnlocked", false)) {
            if(lockStatuShouldUpdate)
                llOffersRateLayout.setVisibility(View.VISIBLE);
            else
                llOffersRateLayout.setVisibility(View.GONE);
        }else {
            llOffersRateLayout.setVisibility(View.GONE);
        }
    }
}
