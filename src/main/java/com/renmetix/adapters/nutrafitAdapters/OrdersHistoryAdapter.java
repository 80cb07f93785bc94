package com.renmetix.adapters.nutrafitAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.R;
import com.renmetix.holders.nutrafitHolders.OrdersHistoryHolder;
import com.renmetix.listeners.nutrafitListeners.OrderDetailsClickListener;

/**
 * One card per fixed position, not backed by data. Each bind also inflates its own ordered-product
 * rows into the holder's emptied container.
 */
public class OrdersHistoryAdapter extends RecyclerView.Adapter<OrdersHistoryHolder> {

    private Context context;

    public OrdersHistoryAdapter(Context context){

        this.context = context;
    }

    @NonNull
    @Override
    public OrdersHistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.order_history_proccessing_order_card,null);
        return new OrdersHistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrdersHistoryHolder holder, int position) {

        // Two ordered-product rows per card. Each bind replaces the rows a recycled card holds.
        holder.llOrderedItemsContainer.removeAllViews();
        for(int i=0;i<2;i++){

            View view = LayoutInflater.from(context).inflate(R.layout.ordered_product_view,null);
            TextView tvProductUnderLine = view.findViewById(R.id.tvProductUnderLine);
            // The second row hides its underline, so a separator shows only between the two rows.
            if(i==1)
                tvProductUnderLine.setVisibility(View.GONE);

            holder.llOrderedItemsContainer.addView(view);
        }

        // A new listener per bind replaces the one set for the holder's earlier position.
        holder.tvViewOrderDetails.setOnClickListener(new OrderDetailsClickListener(context));
    }

    @Override
    public int getItemCount() {

        return 5;
    }
}
