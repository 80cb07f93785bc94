/*
 * Shows the coupon layout and nothing else. No views are bound, and no result goes back to the
 * caller.
 */
package com.renmetix.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.renmetix.R;

/**
 * The cart's coupon screen.
 */
public class CouponActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
    }
}
