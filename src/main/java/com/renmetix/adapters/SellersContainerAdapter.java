/*
 * Lists seller apps in a RecyclerView. Each entry is either a single website card or a titled
 * horizontal strip of that app's sellers, chosen by the entry's type string. getItemViewType maps
 * the type to 0 or 1 and stores the position it was asked about in a shared field.
 * onCreateViewHolder then reads that field to pick the app whose sellers fill a new strip.
 * onBindViewHolder works out the type again for the bound position, casts the holder to the
 * matching class and fills it. The cast holds because RecyclerView only gives back holders that
 * were created for the same view type.
 */
package com.renmetix.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renmetix.R;
import com.renmetix.holders.AuthenticWebsiteCardHolder;
import com.renmetix.holders.SellersContainerHolder;
import com.renmetix.listeners.AuthenticWebsitecardClickListener;
import com.renmetix.models.AuthenticSellerApp;

import java.util.List;

@SuppressLint("LongLogTag")
public class SellersContainerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = SellersContainerAdapter.class.getCanonicalName();

    private Context context;
    private List<AuthenticSellerApp> authenticSellerApps;
    /**
     * Position from the most recent getItemViewType call, which onCreateViewHolder reads.
     * RecyclerView asks for an item's view type before it creates a holder for it, and
     * onBindViewHolder also overwrites this value.
     */
    private int position = 0;

    public SellersContainerAdapter(Context context,
                                   List<AuthenticSellerApp> authenticSellerApps) {
        this.context = context;
        this.authenticSellerApps = authenticSellerApps;
    }

    @Override
    public int getItemViewType(int position) {
        // An index outside the list throws here, and a null type would make the string switch
        // below throw a NullPointerException.
        String authenticSellerType = authenticSellerApps.get(position).getType();
        this.position = position;

        int viewType;
        // Example: "website" gives 0 and "sellers" gives 1. Anything else, say "shop", logs a
        // warning and also gives 1, so this method only ever returns 0 or 1.
        switch (authenticSellerType) {
            case "website":
                viewType = 0;
                break;
            case "sellers":
                viewType = 1;
                break;
            default:
                // unknown types are shown as a sellers container
                Log.w("AuthenticSellerTypeException-->: ", "checkSellerContainerAdapter-getItemViewType");
                viewType = 1;
        }
        return viewType;
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This stays null only for a view type other than 0 or 1, which getItemViewType never
        // produces.
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case 0:
                Log.d(TAG, "onCreateViewHolder- website: "+position);
                View cardView = LayoutInflater.from(context)
                        .inflate(R.layout.authentic_website_card, parent, false);
                holder = new AuthenticWebsiteCardHolder(cardView);
                break;
            case 1:
                View sellersContainer = LayoutInflater.from(context)
                        .inflate(R.layout.sellers_container_view, parent, false);
                RecyclerView rvAuthenticSellerProfile = sellersContainer.findViewById(R.id.rvAuthenticSellerProfile);
                Log.d(TAG, "onCreateViewHolder- sellers: "+position);
                AuthenticSellerApp sellers = authenticSellerApps.get(position);
                // The nested list starts with this app's sellers. Binding the holder sets the
                // sellers of the app at the bound position.
                rvAuthenticSellerProfile.setAdapter(new AuthenticSellerProfileAdapter(context, sellers));
                // The horizontal layout manager is attached once, at creation, and stays when the
                // holder is recycled. Binding only replaces the strip's adapter.
                rvAuthenticSellerProfile.setLayoutManager(
                        new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                holder = new SellersContainerHolder(sellersContainer);
                break;
            default:
                Log.w("AuthenticSellerTypeBindException-->: ", "checkSellerContainerAdapter-onBind");
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int sellerPosition) {
        AuthenticSellerApp authenticSellerApp = authenticSellerApps.get(sellerPosition);
        // Calling getItemViewType here also sets the shared position field to the bound position.
        int viewType = getItemViewType(sellerPosition);

        switch (viewType) {
            case 0:
                AuthenticWebsiteCardHolder authenticWebsiteCardHolder = (AuthenticWebsiteCardHolder) holder;
                Glide.with(context).load(authenticSellerApp.getIcon()).into(authenticWebsiteCardHolder.ivTrustedWebsiteIcon);
                authenticWebsiteCardHolder.tvSellerName.setText(authenticSellerApp.getAppName());
                authenticWebsiteCardHolder.tvSellerDesp.setText(authenticSellerApp.getWebsiteDesp());
                String backgroundColor = authenticSellerApp.getThemeLightColor();
                // Color.parseColor throws IllegalArgumentException if the stored light colour is
                // not a string it accepts, such as "#RRGGBB".
                authenticWebsiteCardHolder.llAuthenticSellerWebsiteWrapper.setBackgroundColor(Color.parseColor(backgroundColor));
                // Each bind attaches a new listener carrying this app, replacing the one left from
                // the holder's previous item.
                AuthenticWebsitecardClickListener listener =
                        new AuthenticWebsitecardClickListener(context, authenticSellerApp);
                authenticWebsiteCardHolder.llAuthenticSellerWebsiteWrapper.setOnClickListener(listener);
                break;
            case 1:

                SellersContainerHolder sellersContainerHolder = (SellersContainerHolder) holder;

                String appName = authenticSellerApp.getAppName();
                // Example: an app named Shop gets the heading "Shop Top Sellers". A fresh nested
                // adapter is built for each bind, so a recycled strip is refilled for the app now
                // in that slot.
                sellersContainerHolder.tvAuthenticSellerProfileName.setText(appName+" Top Sellers");
                ((RecyclerView) sellersContainerHolder.itemView.findViewById(R.id.rvAuthenticSellerProfile))
                        .setAdapter(new AuthenticSellerProfileAdapter(context, authenticSellerApp));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return authenticSellerApps.size();
    }
}
