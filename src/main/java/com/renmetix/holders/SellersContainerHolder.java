/*
 * Holds the single profile-name TextView of a seller container row, looked up once for reuse
 * across binds.
 */
package com.renmetix.holders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.R;

public class SellersContainerHolder extends RecyclerView.ViewHolder {

    public TextView tvAuthenticSellerProfileName;

    public SellersContainerHolder(@NonNull View itemView) {
        super(itemView);

        tvAuthenticSellerProfileName = itemView.findViewById(R.id.tvAuthenticSellerProfileName);
    }
}
