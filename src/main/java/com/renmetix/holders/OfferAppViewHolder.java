/*
 * Caches the banner image, name text and CardView of one offer-app row, so an adapter can bind
 * them directly. They are looked up by id once per holder instead of on each bind.
 */
package com.renmetix.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.R;

public class OfferAppViewHolder extends RecyclerView.ViewHolder {


    public ImageView ivOfferAppBanner;
    public TextView tvOfferAppName;
    public CardView cvOfferApp;

    public OfferAppViewHolder(@NonNull View itemView) {
        super(itemView);

        ivOfferAppBanner = itemView.findViewById(R.id.ivOfferAppBanner);
        tvOfferAppName = itemView.findViewById(R.id.tvOfferAppName);
        cvOfferApp = itemView.findViewById(R.id.cvOfferApp);
    }
}
