/*
 * Caches the views of one seller-profile card for a RecyclerView row. The constructor looks up
 * each view by id once, so an adapter can set the logo, name, rating count,
 * tvAuthenticSellerLisanceNumber text, buy-now text and star rating without repeated lookups. The
 * fields are public for direct adapter access. findViewById returns null for any id the inflated
 * layout lacks.
 */
package com.renmetix.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.renmetix.R;

public class AuthenticSellerProfileHolder extends RecyclerView.ViewHolder {

    public ImageView ivAuthenticSellerLogo;
    public TextView tvAuthenticSellerName, tvAuthenticSellerRatingCount, tvAuthenticSellerLisanceNumber, tvAuthrnticSellerCardBuyNow;
    /**
     * This is the SimpleRatingBar widget from an external library, not the platform RatingBar.
     */
    public SimpleRatingBar authenticSellerRating;
    public LinearLayout llAuthenticSellerCardWrapper;

    public AuthenticSellerProfileHolder(@NonNull View itemView) {
        // super keeps itemView as the row root that RecyclerView recycles together with these
        // cached references.
        super(itemView);

        ivAuthenticSellerLogo = itemView.findViewById(R.id.ivAuthenticSellerLogo);
        tvAuthenticSellerName = itemView.findViewById(R.id.tvAuthenticSellerName);
        tvAuthenticSellerRatingCount = itemView.findViewById(R.id.tvAuthenticSellerRatingCount);
        tvAuthenticSellerLisanceNumber = itemView.findViewById(R.id.tvAuthenticSellerLisanceNumber);
        tvAuthrnticSellerCardBuyNow = itemView.findViewById(R.id.tvAuthrnticSellerCardBuyNow);
        authenticSellerRating = itemView.findViewById(R.id.authenticSellerRating);
        llAuthenticSellerCardWrapper = itemView.findViewById(R.id.llAuthenticSellerCardWrapper);
    }
}
