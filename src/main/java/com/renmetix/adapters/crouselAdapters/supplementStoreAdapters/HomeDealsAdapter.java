/*
 * Shows deal cards in a RecyclerView. Each card has a banner image, the app's logo, its name and
 * deal description, and a click listener built from the same deal. Every view is refilled on each
 * bind, so a recycled card carries nothing over from an earlier deal.
 */
package com.renmetix.adapters.crouselAdapters.supplementStoreAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renmetix.R;
import com.renmetix.holders.crouselHolders.supplementStoreHolders.HomeDealsHolder;
import com.renmetix.listeners.DealAppClickListener;
import com.renmetix.models.DealApp;

import java.util.List;

public class HomeDealsAdapter extends RecyclerView.Adapter<HomeDealsHolder> {

    private Context context;
    private List<DealApp> dealApps;

    public HomeDealsAdapter(Context context, List<DealApp> dealApps) {
        this.context = context;
        this.dealApps = dealApps;
    }

    @NonNull
    @Override
    public HomeDealsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ss_home_deals_layout, null);
        return new HomeDealsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeDealsHolder holder, int position) {

        DealApp dealApp = dealApps.get(position);

        // Glide loads the banner and logo asynchronously. Starting a load into a recycled view
        // replaces any earlier request for that view, so a slow earlier image does not land on
        // this card.
        Glide.with(context).load(dealApp.getDealBannerImage()).into(holder.ivDealImage);
        Glide.with(context).load(dealApp.getIcon()).into(holder.ivDealAppLogo);

        holder.tvDealAppName.setText(dealApp.getAppName());
        holder.tvDealDesp.setText(dealApp.getDealDisp());

        // A fresh listener holding this deal replaces the one the recycled card had before.
        DealAppClickListener listener =
                new DealAppClickListener(context, dealApp);
        holder.cvDealCard.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return dealApps.size();
    }
}
