/*
 * Shows the cart and routes its two buttons. onCreate inflates two rows from cart_product_view,
 * with no product data bound, and strikes through each row's actual price. The coupon row opens
 * CouponActivity. Checkout opens DeliveryAddressActivity when the "isNutrafitLoggedIn" preference
 * is true and NutrafitLoginActivity otherwise.
 */
package com.renmetix.ui.activities;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renmetix.R;
import com.renmetix.utilities.Preferences;

public class CartActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout llCartProductsHolder, llApplyCouponLayout;
    private TextView tvProceedCheckout;
    private Preferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);

        preferences = new Preferences(this);
        tvProceedCheckout = findViewById(R.id.tvProceedCheckout);
        llApplyCouponLayout = findViewById(R.id.llApplyCouponLayout);

        llCartProductsHolder = findViewById(R.id.llCartProductsHolder);

        View cartProdView;
        TextView tvActualPrice;
        for(int i = 0; i < 2; i++){
            cartProdView = LayoutInflater.from(this).inflate(R.layout.cart_product_view, null);

            tvActualPrice = cartProdView.findViewById(R.id.tvActualPrice);
            // ORing in STRIKE_THRU_TEXT_FLAG keeps the view's existing paint flags and adds the
            // strike-through.
            tvActualPrice.setPaintFlags(tvActualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            llCartProductsHolder.addView(cartProdView);
        }

        llApplyCouponLayout.setOnClickListener(this);
        tvProceedCheckout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.llApplyCouponLayout:
                startActivity(new Intent(this, CouponActivity.class));
                break;
            case R.id.tvProceedCheckout:
                // A missing flag reads as false, so a user with nothing stored goes to login
                // first.
                if(preferences.getPreferences().getBoolean("isNutrafitLoggedIn", false)) {
                    startActivity(new Intent(this, DeliveryAddressActivity.class));
                } else {
                    startActivity(new Intent(this, NutrafitLoginActivity.class   ));
                }
                break;
        }
    }
}
