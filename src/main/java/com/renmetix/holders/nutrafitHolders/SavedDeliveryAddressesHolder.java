/*
 * Holds the five text views of one saved delivery address row, each resolved by id once when the
 * row is created, so an adapter can set text and click listeners on recycled rows.
 */
package com.renmetix.holders.nutrafitHolders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.R;

public class SavedDeliveryAddressesHolder extends RecyclerView.ViewHolder {
    /**
     * Declaration order differs from lookup order below, which is harmless because each field is
     * assigned from its own id.
     */
    public TextView tvAddressDetailButton,tvUserName,tvUserAddress,tvSelectAddressButton,tvEditAddressButton;


    public SavedDeliveryAddressesHolder(@NonNull View itemView) {
        super(itemView);
        tvUserName = itemView.findViewById(R.id.tvUserName);
        tvUserAddress = itemView.findViewById(R.id.tvUserAddress);
        tvSelectAddressButton = itemView.findViewById(R.id.tvSelectAddressButton);
        tvEditAddressButton = itemView.findViewById(R.id.tvEditAddressButton);
        tvAddressDetailButton = itemView.findViewById(R.id.tvAddressDetailButton);
    }
}
