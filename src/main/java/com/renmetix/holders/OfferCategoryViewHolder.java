/*
 * Keeps the views of one offer-category row: arrow icon, CardView, and the identifier, name and
 * new-offers-count texts. Each is looked up by id once when the holder is created and reused
 * whenever RecyclerView rebinds the row. Missing ids yield null fields.
 */
package com.renmetix.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.R;

public class OfferCategoryViewHolder extends RecyclerView.ViewHolder {

    public ImageView ivOfferCategoryArrow;
    public CardView cvOfferCategory;
    public TextView tvOfferCategoryIdentifier, tvOfferCategoryName, tvOfferCategoryNewOffersCount;

    public OfferCategoryViewHolder(@NonNull View itemView) {
        super(itemView);

        ivOfferCategoryArrow = itemView.findViewById(R.id.ivOfferCategoryArrow);
        tvOfferCategoryIdentifier = itemView.findViewById(R.id.tvOfferCategoryIdentifier);
        tvOfferCategoryName = itemView.findViewById(R.id.tvOfferCategoryName);
        tvOfferCategoryNewOffersCount = itemView.findViewById(R.id.tvOfferCategoryNewOffersCount);
        cvOfferCategory = itemView.findViewById(R.id.cvOfferCategory);
    }
}
