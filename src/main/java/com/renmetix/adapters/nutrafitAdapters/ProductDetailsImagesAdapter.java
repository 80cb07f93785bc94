/*
 * Supplies a pager with a fixed five pages, each a fresh ProductDetailsImageCardFragment from its
 * no-argument newInstance, so the page index never changes what is shown.
 */
package com.renmetix.adapters.nutrafitAdapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renmetix.models.DealApp;
import com.renmetix.ui.fragments.crouselFragments.nutrafitCrousels.ProductDetailsImageCardFragment;

import java.util.List;

public class ProductDetailsImagesAdapter extends FragmentPagerAdapter {

    private static final String TAG = ProductDetailsImagesAdapter.class.getCanonicalName();

    private List<DealApp> dealApps;

    public ProductDetailsImagesAdapter(FragmentManager fm){

        super(fm);
    }

    @Override
    public Fragment getItem(int i) {

        Fragment fragment = ProductDetailsImageCardFragment.newInstance();

        return fragment;
    }

    @Override
    public int getCount() {

        // The page count is fixed and does not depend on any data.
        return 5;
    }
}
