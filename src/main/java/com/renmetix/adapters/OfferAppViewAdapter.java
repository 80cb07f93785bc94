/*
 * Drives one RecyclerView in two modes, chosen by the static Constants.OFFER_VIEW_TYPE. In one
 * mode it lists offer categories; in the other it lists the offers of the category at
 * Constants.OFFER_CATEGORY_CLICKED_POSITION. getItemViewType, getItemCount and onBindViewHolder
 * all read these shared values, so every row in the list is in the same mode. A category row gets
 * an OfferCategoryClickListener holding this adapter and the row position. An offer row gets an
 * OfferAppClickListener with an OfferApp built from the category and the offer. Each bind also
 * tells the lock visibility updater which mode is showing.
 */
package com.renmetix.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renmetix.R;
import com.renmetix.constants.Constants;
import com.renmetix.holders.OfferAppViewHolder;
import com.renmetix.holders.OfferCategoryViewHolder;
import com.renmetix.listeners.OfferAppClickListener;
import com.renmetix.listeners.OfferCategoryClickListener;
import com.renmetix.models.CategoryOffer;
import com.renmetix.models.OfferApp;
import com.renmetix.models.OfferCategoriesApp;
import com.renmetix.updaters.OfferFragmentLockVisiblityUpdater;

import java.util.List;

public class OfferAppViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<OfferCategoriesApp> offerCategoriesApps;
    private OfferFragmentLockVisiblityUpdater lockVisiblityUpdater;

    public OfferAppViewAdapter(Context applicationContext, List<OfferCategoriesApp> offerCategoriesApps, OfferFragmentLockVisiblityUpdater lockVisiblityUpdater) {
        this.context=applicationContext;
        this.offerCategoriesApps=offerCategoriesApps;
        this.lockVisiblityUpdater=lockVisiblityUpdater;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same type, read from the global, so the list never mixes
        // categories and offers.
        return Constants.OFFER_VIEW_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case Constants.OFFER_TYPE_CATEGORIES:
                View view = LayoutInflater.from(context).inflate(R.layout.offer_category_layout,parent,false);
                OfferCategoryViewHolder offerCategoryViewHolder = new OfferCategoryViewHolder(view);
                return offerCategoryViewHolder;

            case Constants.OFFER_TYPE_CATEGORIES_OFFERS:
                View offerAppView = LayoutInflater.from(context).inflate(R.layout.offer_app_layout,parent,false);
                OfferAppViewHolder offerAppViewHolder = new OfferAppViewHolder(offerAppView);
                return offerAppViewHolder;

            default:
                Log.w("Exception-->: ", "checkSellerContainerAdapter-onBind");
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case Constants.OFFER_TYPE_CATEGORIES:
                // In category mode the row position indexes the category list directly.
                OfferCategoriesApp offerCategoriesApp = offerCategoriesApps.get(position);
                OfferCategoryViewHolder offerCategoryViewHolder = (OfferCategoryViewHolder)holder;
                offerCategoryViewHolder.tvOfferCategoryIdentifier.setBackgroundColor(Color.parseColor(offerCategoriesApp.getThemeColor()));
                // The badge shows only when the count is above 0; at 0 it is set GONE so a
                // recycled row does not keep an old count.
                if(offerCategoriesApp.getNewOffersCount()>0){
                    offerCategoryViewHolder.tvOfferCategoryNewOffersCount.setVisibility(View.VISIBLE);
                    offerCategoryViewHolder.tvOfferCategoryNewOffersCount.setText(String.valueOf(offerCategoriesApp.getNewOffersCount()));
                    // mutate() gives this row's badge its own drawable, so setting its colour does
                    // not recolour other rows that share the same background.
                    GradientDrawable drawable=(GradientDrawable)offerCategoryViewHolder.tvOfferCategoryNewOffersCount.getBackground().mutate();
                    drawable.setColor(Color.parseColor(offerCategoriesApp.getThemeColor()));
                } else {
                    offerCategoryViewHolder.tvOfferCategoryNewOffersCount.setVisibility(View.GONE);
                }

                offerCategoryViewHolder.tvOfferCategoryName.setText(offerCategoriesApp.getAppName());

                Glide.with(context).load(offerCategoriesApp.getIcon()).into(offerCategoryViewHolder.ivOfferCategoryArrow);
                offerCategoryViewHolder.cvOfferCategory.setOnClickListener(new OfferCategoryClickListener(this,position,context));

                // true is passed when a category row binds, false when an offer row binds.
                lockVisiblityUpdater.offerFragmentLockVisibilityUpdate(true);

                break;
            case Constants.OFFER_TYPE_CATEGORIES_OFFERS:
                // In offer mode the category is fixed and position indexes its offers; with
                // clicked position 2 and row 0, for example, this shows the first offer of the
                // third category.
                OfferCategoriesApp clickedCategory = offerCategoriesApps.get(Constants.OFFER_CATEGORY_CLICKED_POSITION);
                OfferAppViewHolder offerAppViewHolder = (OfferAppViewHolder)holder;
                CategoryOffer categoryOffer = offerCategoriesApps.get(Constants.OFFER_CATEGORY_CLICKED_POSITION).getOffers().get(position);

                Glide.with(context).load(categoryOffer.getOfferBannerImage()).into(offerAppViewHolder.ivOfferAppBanner);
                offerAppViewHolder.tvOfferAppName.setText(clickedCategory.getAppName());

                // Same mutate step as the category badge, so only this row's name background takes
                // the category colour.
                GradientDrawable drawable = (GradientDrawable)offerAppViewHolder.tvOfferAppName.getBackground().mutate();
                drawable.setColor(Color.parseColor(clickedCategory.getThemeColor()));

                // A new OfferApp carries the category's icon, colour and id plus this offer's URL,
                // typed "offerApp", for the click listener to use.
                OfferApp offerApp = new OfferApp();
                offerApp.setIcon(clickedCategory.getIcon());
                offerApp.setThemeColor(clickedCategory.getThemeColor());
                offerApp.setUrl(categoryOffer.getUrl());
                offerApp.setId(clickedCategory.getId());
                offerApp.setType("offerApp");
                offerAppViewHolder.cvOfferApp.setOnClickListener(new OfferAppClickListener(this.context,offerApp));

                lockVisiblityUpdater.offerFragmentLockVisibilityUpdate(false);
        }
    }

    @Override
    public int getItemCount() {
       // Constants.OFFER_VIEW_TYPE==0 corresponds to offerscategories adapter and Constants.OFFER_VIEW_TYPE==1 corresponds to offerapp adapter
        switch (Constants.OFFER_VIEW_TYPE){
            case Constants.OFFER_TYPE_CATEGORIES:
                return offerCategoriesApps.size();
            case Constants.OFFER_TYPE_CATEGORIES_OFFERS:
                // Row count is the size of the clicked category's offer list, matching the index
                // used in onBindViewHolder.
                return offerCategoriesApps.get(Constants.OFFER_CATEGORY_CLICKED_POSITION).getOffers().size();
            default:
                // Any other mode value gives an empty list.
                return 0;
        }
    }
}
