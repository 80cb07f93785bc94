/*
 * On a tap, records the position and the categories-offers view type in static Constants fields
 * and redraws the adapter. It then stores the current time in seconds as "lastOffersCheckedTime"
 * and posts an event marking offers as seen.
 */
package com.renmetix.listeners;

import android.content.Context;
import android.view.View;

import com.renmetix.adapters.OfferAppViewAdapter;
import com.renmetix.constants.Constants;
import com.renmetix.updaters.OfferFragmentOffersCountUpdaterEvent;
import com.renmetix.utilities.Preferences;

import org.greenrobot.eventbus.EventBus;

public class OfferCategoryClickListener implements View.OnClickListener {
    private OfferAppViewAdapter offerAppViewAdapter;
    private int position;
    private Preferences preferences;

    public OfferCategoryClickListener(OfferAppViewAdapter offerAppViewAdapter, int position, Context context) {
        this.position = position;
        this.offerAppViewAdapter = offerAppViewAdapter;
        preferences = new Preferences(context);
    }

    @Override
    public void onClick(View v) {
        // These process-wide static fields are written before notifyDataSetChanged, so a rebind
        // that reads them sees the new values.
        Constants.OFFER_CATEGORY_CLICKED_POSITION = position;
        Constants.OFFER_VIEW_TYPE = Constants.OFFER_TYPE_CATEGORIES_OFFERS;
        offerAppViewAdapter.notifyDataSetChanged();
        // Dividing by 1000 stores epoch seconds, so 1700000000123 ms becomes 1700000000.
        preferences.getEditor().putLong("lastOffersCheckedTime", System.currentTimeMillis() / 1000).commit();
        OfferFragmentOffersCountUpdaterEvent offerFragmentOffersCountUpdaterEvent = new OfferFragmentOffersCountUpdaterEvent();
        offerFragmentOffersCountUpdaterEvent.setOffresSeen(true);
        EventBus.getDefault().post(offerFragmentOffersCountUpdaterEvent);
    }
}
