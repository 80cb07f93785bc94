/*
 * Turns each deal into a banner fragment page, so the pager shows one page per deal in list order.
 * Only the deal itself reaches the fragment, not its position.
 */
package com.renmetix.adapters.crouselAdapters.supplementStoreAdapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renmetix.models.DealApp;
import com.renmetix.ui.fragments.crouselFragments.SSHomeDealsBannerFragment;

import java.util.List;

public class HomeDealsBannerPagerAdapter extends FragmentPagerAdapter {

    private static final String TAG = HomeDealsBannerPagerAdapter.class.getCanonicalName();

    private List<DealApp> dealApps;

    public HomeDealsBannerPagerAdapter(FragmentManager fm, List<DealApp> dealApps) {
        super(fm);
        this.dealApps = dealApps;
    }

    /**
     * An index outside the list throws IndexOutOfBoundsException. getCount keeps the pager within
     * range as long as the list does not change.
     */
    @Override
    public Fragment getItem(int position) {

        // returning the current position view
        Fragment fragment = SSHomeDealsBannerFragment
                .newInstance(dealApps.get(position));
        return fragment;
    }

    @Override
    public int getCount() {

        // the number of views in the crousel
        return dealApps.size();
    }
}
