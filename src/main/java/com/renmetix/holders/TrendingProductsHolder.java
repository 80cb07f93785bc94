/*
 * Caches the views of one trending-product card for a RecyclerView adapter. These cover the
 * tvSoldedCount, name, rating-count, offered-price, actual-price and offer-percentage texts, plus
 * the image, rating bar and card layout. Each is found by id once when the holder is built. Any id
 * absent from the row layout leaves its field null.
 */
package com.renmetix.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.R;
import com.whinc.widget.ratingbar.RatingBar;

public class TrendingProductsHolder extends RecyclerView.ViewHolder {


    public TextView tvSoldedCount, tvProductName, tvProductRatingCount, tvOfferedPrice, tvActualPrice, tvOfferPercentage;
    public ImageView ivProductImage;
    /**
     * This uses the RatingBar from the whinc library, a different widget from the SimpleRatingBar
     * used in the seller profile card.
     */
    public RatingBar rbProductRating;
    public LinearLayout llProductCard ;

    public TrendingProductsHolder(@NonNull View itemView) {
        super(itemView);

        tvSoldedCount = itemView.findViewById(R.id.tvSoldedCount);
        tvProductName = itemView.findViewById(R.id.tvProductName);
        tvProductRatingCount = itemView.findViewById(R.id.tvProductRatingCount);
        tvOfferedPrice = itemView.findViewById(R.id.tvOfferedPrice);
        tvActualPrice = itemView.findViewById(R.id.tvActualPrice);
        tvOfferPercentage = itemView.findViewById(R.id.tvOfferPercentage);
        ivProductImage = itemView.findViewById(R.id.ivProductImage);
        rbProductRating = itemView.findViewById(R.id.rbProductRating);
        llProductCard = itemView.findViewById(R.id.llProductCard);
    }
}
