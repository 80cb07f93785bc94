/*
 * Shows one product's details: an image carousel with a page indicator, a struck-through original
 * price, four weight buttons built at start-up and a quantity counter. onCreate binds the views
 * and makes this activity the click listener for the flavour card, the two quantity arrows and the
 * add-to-cart label, and onClick picks the action by view id. The quantity lives only as the text
 * of tvProductsQuantity, which is parsed and rewritten on each arrow tap, so that view must start
 * out holding an integer.
 */
package com.renmetix.ui.activities;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.pixelcan.inkpageindicator.InkPageIndicator;
import com.renmetix.R;
import com.renmetix.adapters.nutrafitAdapters.ProductDetailsImagesAdapter;
import com.renmetix.listeners.nutrafitListeners.WeightButtonClickListener;

public class ProductDetailsActivity extends FragmentActivity implements View.OnClickListener {

    private ViewPager vpProductImagesCrousel;

    private LinearLayout llFlavourCard;
    private LinearLayout llProductWeightButtonsContainer;

    private TextView tvProductOriginalPrice;
    private TextView tvProductsQuantity;
    private TextView tvAddCart;

    private ImageView ivIncreaseQuantityButton;
    private ImageView ivDecreaseQuantityButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);

        vpProductImagesCrousel = findViewById(R.id.vpProductImagesCrousel);
        ProductDetailsImagesAdapter productDetailsImagesAdapter = new ProductDetailsImagesAdapter(getSupportFragmentManager());

        InkPageIndicator inkPageIndicator = findViewById(R.id.homeCrouselIndicators);
        inkPageIndicator.setVisibility(View.VISIBLE);
        vpProductImagesCrousel.setAdapter(productDetailsImagesAdapter);
        inkPageIndicator.setViewPager(vpProductImagesCrousel);

        ivIncreaseQuantityButton = findViewById(R.id.ivIncreaseQuantityButton);
        ivDecreaseQuantityButton = findViewById(R.id.ivDecreaseQuantityButton);

        tvProductsQuantity = findViewById(R.id.tvProductsQuantity);
        tvAddCart = findViewById(R.id.tvAddCart);
        tvProductOriginalPrice = findViewById(R.id.tvProductOriginalPrice);
        // OR-ing in the strike-through flag keeps the paint flags the view already has, such as
        // anti-aliasing, and only adds the line through the old price.
        tvProductOriginalPrice.setPaintFlags(tvProductOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        llFlavourCard = findViewById(R.id.llFlavourCard);
        llProductWeightButtonsContainer = findViewById(R.id.llProductWeightButtonsContainer);
        // The number of weight buttons is fixed at four and does not depend on product data.
        for (int i = 0; i < 4; i++) {

            // With a null parent the layout_* attributes on the root of product_weight_button are
            // ignored, so each button takes the container's default layout params when it is
            // added.
            View weightButtonView = LayoutInflater.from(this).inflate(R.layout.product_weight_button, null);
            CardView cvWeightButtonCard = weightButtonView.findViewById(R.id.cvProductWeightButton);
            TextView tvProductWeightButtonText = weightButtonView.findViewById(R.id.tvProductWeightButtonText);
            llProductWeightButtonsContainer.addView(weightButtonView);

            // Each button gets its own listener that holds that button's text and card views, and
            // the listener is set on the inflated root rather than on the card.
            weightButtonView.setOnClickListener(new WeightButtonClickListener(tvProductWeightButtonText, cvWeightButtonCard));
        }

        llFlavourCard.setOnClickListener(this);
        ivIncreaseQuantityButton.setOnClickListener(this);
        ivDecreaseQuantityButton.setOnClickListener(this);
        tvAddCart.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Ids not matched below fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.llFlavourCard:
                startActivity(new Intent(this, FlavourActivity.class));
                break;

            case R.id.ivIncreaseQuantityButton:
                // parseInt throws if the text is not a plain integer; for "3" the view becomes
                // "4", and no upper limit is applied.
                int productsQuantity = Integer.parseInt(tvProductsQuantity.getText().toString());
                productsQuantity++;
                tvProductsQuantity.setText(String.valueOf(productsQuantity));
                break;

            case R.id.ivDecreaseQuantityButton:

                int currentQuantity = Integer.parseInt(tvProductsQuantity.getText().toString());
                // This keeps the quantity at least 1: "2" becomes "1", while a tap at "1" leaves
                // it unchanged.
                if(currentQuantity > 1) {
                    currentQuantity--;
                    tvProductsQuantity.setText(String.valueOf(currentQuantity));
                }

                break;

            case R.id.tvAddCart:
                // The cart intent carries no extras, so neither the product nor the chosen
                // quantity is passed on.
                startActivity(new Intent(this, CartActivity.class));
                break;
        }

    }
}
