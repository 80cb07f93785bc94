/*
 * Shows the order details screen; its one pay button opens OrderSuccessfulActivity without passing
 * any extras.
 */
package com.renmetix.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renmetix.R;

public class OrderDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tvProceedToPayButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oreder_details);
        tvProceedToPayButton = findViewById(R.id.tvProceedToPayButton);
        tvProceedToPayButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Other views are ignored, and no order data is put into the intent, so the next screen
        // builds its own content.
        if (v.getId() == R.id.tvProceedToPayButton) {
            startActivity(new Intent(OrderDetailsActivity.this, OrderSuccessfulActivity.class));
        }
    }
}
