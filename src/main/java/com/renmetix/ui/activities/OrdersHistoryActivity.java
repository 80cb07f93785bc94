/*
 * Lists past orders in a vertical RecyclerView backed by OrdersHistoryAdapter; only this activity
 * is handed over, with no order data.
 */
package com.renmetix.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.R;
import com.renmetix.adapters.nutrafitAdapters.OrdersHistoryAdapter;

public class OrdersHistoryActivity extends AppCompatActivity {
    private RecyclerView rvOrdersContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_history);
        rvOrdersContainer = findViewById(R.id.rvOrdersContainer);
        // The adapter receives only a context, so whatever rows it shows come from inside the
        // adapter.
        OrdersHistoryAdapter adapter = new OrdersHistoryAdapter(OrdersHistoryActivity.this);
        rvOrdersContainer.setAdapter(adapter);
        // LinearLayoutManager defaults to a vertical list.
        rvOrdersContainer.setLayoutManager(new LinearLayoutManager(this));
    }
}
