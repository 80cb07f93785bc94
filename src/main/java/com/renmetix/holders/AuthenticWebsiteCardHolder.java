/*
 * Holds references to the views of one trusted-website card row: icon, seller name, tvSellerDesp
 * text and the wrapping LinearLayout. They are found once in the constructor for reuse on every
 * bind. A field stays null if the row layout has no view with its id.
 */
package com.renmetix.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.R;

public class AuthenticWebsiteCardHolder extends RecyclerView.ViewHolder {


    public ImageView ivTrustedWebsiteIcon;
    public TextView tvSellerName, tvSellerDesp;
    public LinearLayout llAuthenticSellerWebsiteWrapper;

    public AuthenticWebsiteCardHolder(@NonNull View itemView) {
        super(itemView);

        ivTrustedWebsiteIcon = itemView.findViewById(R.id.ivTrustedWebsiteIcon);
        tvSellerName = itemView.findViewById(R.id.tvSellerName);
        tvSellerDesp = itemView.findViewById(R.id.tvSellerDesp);
        llAuthenticSellerWebsiteWrapper = itemView.findViewById(R.id.llAuthenticSellerWebsiteWrapper);
    }
}
