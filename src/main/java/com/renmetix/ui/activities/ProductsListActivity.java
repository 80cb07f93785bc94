/*
 * Lists products in a two-column grid, with the adapter built with this activity as its context.
 */
package com.renmetix.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.R;
import com.renmetix.adapters.nutrafitAdapters.ProductsListAdapter;

public class ProductsListActivity extends AppCompatActivity {

    private RecyclerView rvProductsList;
    private ProductsListAdapter productsListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products_list);

        rvProductsList = findViewById(R.id.rvProductsList);

        productsListAdapter = new ProductsListAdapter(this);

        rvProductsList.setAdapter(productsListAdapter);
        // A span count of 2 puts two items on each row, and a RecyclerView lays out nothing until
        // it has a layout manager.
        rvProductsList.setLayoutManager(new GridLayoutManager(this, 2));

    }
}
