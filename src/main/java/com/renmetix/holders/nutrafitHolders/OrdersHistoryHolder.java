/*
 * Keeps references to one order-history row's container for ordered items and its
 * tvViewOrderDetails text view. Both are looked up once per created row, so an adapter can fill
 * and wire them on each bind.
 */
package com.renmetix.holders.nutrafitHolders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.R;

public class OrdersHistoryHolder extends RecyclerView.ViewHolder {
    public LinearLayout llOrderedItemsContainer;
    public TextView tvViewOrderDetails;


    public OrdersHistoryHolder(@NonNull View itemView) {
        super(itemView);
        llOrderedItemsContainer = itemView.findViewById(R.id.llOrderedItemsContainer);
        tvViewOrderDetails = itemView.findViewById(R.id.tvViewOrderDetails);
    }
}
