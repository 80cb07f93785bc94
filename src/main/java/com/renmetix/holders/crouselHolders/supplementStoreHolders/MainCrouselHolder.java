/*
 * Holds the one image view of a main carousel item, found by id once when the row is created, so
 * recycled rows can be rebound without another lookup.
 */
package com.renmetix.holders.crouselHolders.supplementStoreHolders;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.R;

public class MainCrouselHolder extends RecyclerView.ViewHolder {
    public ImageView ivMainCrouselItem;


    public MainCrouselHolder(@NonNull View itemView) {
        super(itemView);
        ivMainCrouselItem = itemView.findViewById(R.id.ivMainCrouselItem);
    }
}
