/*
 * Lists twenty identical product cards that show no per-item data; binding only strikes through
 * the original price and makes each card open the product details screen.
 */
package com.renmetix.adapters.nutrafitAdapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.R;
import com.renmetix.holders.nutrafitHolders.ProductsListHolder;
import com.renmetix.ui.activities.ProductDetailsActivity;

public class ProductsListAdapter extends RecyclerView.Adapter<ProductsListHolder> {

    private Context context;

    public ProductsListAdapter(Context context){

        this.context = context;
    }

    @NonNull
    @Override
    public ProductsListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.product_card,null);
        return new ProductsListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductsListHolder holder, int position) {

        // OR-ing keeps the view's other paint flags, and repeating it when a card is recycled
        // changes nothing.
        holder.tvProductOriginalPrice.setPaintFlags(holder.tvProductOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.llProductWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The intent carries no extras, so every card opens the same details screen.
                context.startActivity(new Intent(context, ProductDetailsActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {

        // The count is fixed at twenty and is not tied to any data.
        return 20;
    }
}
