/*
 * Shows offer banners in a RecyclerView carousel, loading each offer's banner image and attaching
 * a click listener to it. The listener receives the bound position and the whole offer list rather
 * than a single offer. What it opens therefore depends on that index into the list it was given.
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
import com.renmetix.holders.crouselHolders.supplementStoreHolders.MainCrouselHolder;
import com.renmetix.listeners.ssCrouselListeners.MainCrouselClickListener;
import com.renmetix.models.OfferApp;

import java.util.List;

public class MainCrouselAdapter extends RecyclerView.Adapter<MainCrouselHolder> {

    private Context context;
    private List<OfferApp> crouselData;

    public MainCrouselAdapter(Context context, List<OfferApp> crouselData) {
        this.context = context;
        this.crouselData = crouselData;
    }

    @NonNull
    @Override
    public MainCrouselHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ss_main_crousel_layout, null);
        return new MainCrouselHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MainCrouselHolder holder, int position) {
        OfferApp offerApp = crouselData.get(position);
        Glide.with(context).load(offerApp.getOfferBannerImage()).into(holder.ivMainCrouselItem);
        // Each bind builds a new listener with this bind's index, replacing the one the recycled
        // view held. The stored position stays as it was until the item is bound again.
        MainCrouselClickListener listener =
                new MainCrouselClickListener(context, position, crouselData);
        holder.ivMainCrouselItem.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return crouselData.size();
    }
}
