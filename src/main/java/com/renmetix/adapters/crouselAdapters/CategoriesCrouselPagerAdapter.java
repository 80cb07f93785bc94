/*
 * Supplies a category carousel with a fixed two pages. Each page fragment gets the whole category
 * list together with its own page index.
 */
package com.renmetix.adapters.crouselAdapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renmetix.models.ProductCategory;
import com.renmetix.ui.fragments.crouselFragments.CategoriesCrouselFragment;

import java.util.List;

public class CategoriesCrouselPagerAdapter extends FragmentPagerAdapter {

    private static final String TAG = CategoriesCrouselPagerAdapter.class.getCanonicalName();

    private List<ProductCategory> productCategories;

    public CategoriesCrouselPagerAdapter(FragmentManager fm, List<ProductCategory> productCategories) {
        super(fm);
        this.productCategories = productCategories;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = CategoriesCrouselFragment.newInstance(productCategories, position);

        return fragment;
    }

    @Override
    public int getCount() {
        // The page count does not follow the list size, so two pages are shown however many
        // categories the list holds.
        return 2;
    }
}
