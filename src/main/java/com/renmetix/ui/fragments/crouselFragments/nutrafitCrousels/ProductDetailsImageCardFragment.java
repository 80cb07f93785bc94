/*
 * A fragment that inflates one fixed product image card layout. It keeps no state and reads no
 * arguments.
 */
package com.renmetix.ui.fragments.crouselFragments.nutrafitCrousels;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.renmetix.R;

/**
 * One image card of the product details pager.
 */
public class ProductDetailsImageCardFragment extends Fragment {

    /**
     * Takes no arguments, so every card it creates shows the same inflated layout.
     */
    public static ProductDetailsImageCardFragment newInstance() {
        return new ProductDetailsImageCardFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_product_details_image_card, container, false);
    }
}
