/*
 * Shows the order confirmation. On create it inflates two copies of the ordered-product row into
 * the holder and makes the email helpline row open OrdersHistoryActivity. Nothing is read from the
 * launching intent.
 */
package com.renmetix.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.renmetix.R;

public class OrderSuccessfulActivity extends AppCompatActivity{
    private LinearLayout llNutrafitEmailHelpline;
    private LinearLayout llOrderedProductsHolder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_successful);
        llOrderedProductsHolder = findViewById(R.id.llOrderedProductsHolder);
        llNutrafitEmailHelpline = findViewById(R.id.llNutrafitEmailHelpline);
        addOrderedProducts();
    }

    private void addOrderedProducts(){
        // The row count is fixed at two, and no data is bound to the inflated rows.
        for (int i = 0; i < 2; i++) {
            // With a null parent, the row's root layout attributes are not applied; addView then
            // gives it the holder's default layout params.
            View view = LayoutInflater.from(this).inflate(R.layout.ordered_product_view, null);
            llOrderedProductsHolder.addView(view);
        }
        // The listener is set once, from onCreate, after the rows are added.
        llNutrafitEmailHelpline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OrderSuccessfulActivity.this, OrdersHistoryActivity.class));
            }
        });
    }
}
