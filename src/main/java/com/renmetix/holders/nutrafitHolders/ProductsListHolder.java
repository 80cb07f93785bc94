/*
 * Finds the original-price text view and the wrapper layout of a product list row once, when the
 * row is created, so an adapter binding recycled rows can reach them directly.
 */
package com.renmetix.holders.nutrafitHolders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.R;

public class ProductsListHolder extends RecyclerView.ViewHolder {
    public TextView tvProductOriginalPrice;
    public LinearLayout llProductWrapper;


    public ProductsListHolder(@NonNull View itemView) {
        super(itemView);
        tvProductOriginalPrice = itemView.findViewById(R.id.tvProductOriginalPrice);
        llProductWrapper = itemView.findViewById(R.id.llProductWrapper);
    }
}
