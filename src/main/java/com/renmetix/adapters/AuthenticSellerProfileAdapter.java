/*
 * Feeds a RecyclerView one card per top seller of an AuthenticSellerApp. The constructor takes the
 * seller list from the app, and onCreateViewHolder inflates the card layout. onBindViewHolder
 * fills each card with that seller's texts and rating, but takes the logo and both theme colours
 * from the shared app. Tapping a card hands the seller and the app to
 * AuthenticSellerCardClickListener.
 */
package com.renmetix.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renmetix.R;
import com.renmetix.holders.AuthenticSellerProfileHolder;
import com.renmetix.listeners.AuthenticSellerCardClickListener;
import com.renmetix.models.AuthenticSellerApp;
import com.renmetix.models.TopSeller;

import java.util.List;

public class AuthenticSellerProfileAdapter extends RecyclerView.Adapter<AuthenticSellerProfileHolder> {

    private Context context;
    private List<TopSeller> topSellers;
    private AuthenticSellerApp authenticSellerApp;

    public AuthenticSellerProfileAdapter(Context context, AuthenticSellerApp authenticSellerApp){
        this.context = context;
        this.authenticSellerApp =authenticSellerApp;
        // The list reference is taken once here; getItemCount and binding use this field, not the
        // app.
        this.topSellers = authenticSellerApp.getTopSellers();
    }

    @NonNull
    @Override
    public AuthenticSellerProfileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_ attributes on the card's root in XML are
        // not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.authentic_seller_view, null);
        AuthenticSellerProfileHolder holder = new AuthenticSellerProfileHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AuthenticSellerProfileHolder holder, int position) {
        TopSeller topSeller = topSellers.get(position);
        // Every card loads the same app icon, not a per-seller image.
        Glide.with(context).load(authenticSellerApp.getIcon()).into(holder.ivAuthenticSellerLogo);
        holder.tvAuthenticSellerName.setText(topSeller.getSeller_name());
        holder.tvAuthenticSellerRatingCount.setText(topSeller.getSeller_desp());
        holder.tvAuthenticSellerLisanceNumber.setText(topSeller.getSeller_lisance());
        holder.tvAuthrnticSellerCardBuyNow.setText("buy from "+topSeller.getSeller_name());
        // Color.parseColor throws IllegalArgumentException if the theme colour string is not a
        // colour it accepts, such as "#RRGGBB".
        holder.tvAuthrnticSellerCardBuyNow.setBackgroundColor(Color.parseColor(authenticSellerApp.getThemeColor()));
        // Float.parseFloat throws NumberFormatException on a non-numeric rating; "4.5", for
        // example, sets four and a half stars.
        holder.authenticSellerRating.setRating(Float.parseFloat(topSeller.getSeller_rating()));
        // As an indicator the rating bar only shows the value and cannot be changed by touch.
        holder.authenticSellerRating.setIndicator(true);
        holder.authenticSellerRating.setFocusable(false);
        holder.llAuthenticSellerCardWrapper.setBackgroundColor(Color.parseColor(authenticSellerApp.getThemeLightColor()));
        holder.llAuthenticSellerCardWrapper.setOnClickListener(new AuthenticSellerCardClickListener(context,topSeller,authenticSellerApp));
    }

    @Override
    public int getItemCount() {
        return topSellers.size();
    }
}
