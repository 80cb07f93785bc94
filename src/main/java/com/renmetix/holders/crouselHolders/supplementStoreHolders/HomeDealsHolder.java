/*
 * Caches the views of one deal card row for a RecyclerView adapter. Each view is looked up by id
 * once, when the row is created, so binding a recycled row reuses these references instead of
 * searching the layout again.
 */
package com.renmetix.holders.crouselHolders.supplementStoreHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.R;

public class HomeDealsHolder extends RecyclerView.ViewHolder {
    public ImageView ivDealImage,ivDealAppLogo;
    public TextView tvDealAppName,tvDealDesp;
    public CardView cvDealCard;


    /**
     * Any id missing from the inflated layout leaves its field null.
     */
    public HomeDealsHolder(@NonNull View itemView) {
        super(itemView);
        ivDealImage = itemView.findViewById(R.id.ivDealImage);
        ivDealAppLogo = itemView.findViewById(R.id.ivDealAppLogo);
        tvDealAppName = itemView.findViewById(R.id.tvDealAppName);
        tvDealDesp = itemView.findViewById(R.id.tvDealDesp);
        cvDealCard = itemView.findViewById(R.id.cvDealCard);
    }
}
