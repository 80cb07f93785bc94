/*
 * Supplies the tab pages of a ViewPager. Position 0, and any position past 2, gives a HomeFragment
 * built from the home apps and carousel offers. Position 1 gives an OffersFragment and position 2
 * a SellersFragment, each with a matching title. The number of tabs comes from the constructor,
 * not from this switch.
 */
package com.renmetix.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renmetix.models.HomeApp;
import com.renmetix.models.OfferApp;
import com.renmetix.ui.fragments.HomeFragment;
import com.renmetix.ui.fragments.OffersFragment;
import com.renmetix.ui.fragments.SellersFragment;

import java.util.List;

public class MainTabsAdapter extends FragmentPagerAdapter {

    /**
     * Static, so all instances share it: the latest constructor call sets the tab count for every
     * adapter.
     */
    private static int FRAGMENT_COUNT = 0;
    private static final String TAG = MainTabsAdapter.class.getCanonicalName();
    private Context context;
    private List<HomeApp> homeApps;
    private List<OfferApp> crouselData;



    public MainTabsAdapter(FragmentManager fm, Context context, List<HomeApp> homeApps, List<OfferApp> crouselData, int fragmentCount){
        super(fm);
        this.context=context;
        this.homeApps=homeApps;
        this.crouselData=crouselData;
        FRAGMENT_COUNT=fragmentCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Only position 0 and the default branch pass homeApps and crouselData; the other two
        // fragments get just a label.
        switch (position) {
            case 0:
                return HomeFragment.newInstance("ZerothFragment, Instance 0",homeApps,crouselData);
            case 1:
                return OffersFragment.newInstance("FirstFragment, Instance 1");
            case 2:
                return SellersFragment.newInstance("SecondFragment, Instance 2");
            default:
                return HomeFragment.newInstance("ZerothFragment, Default",homeApps,crouselData);
        }

    }

    @Override
    public int getCount() {
        return FRAGMENT_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions beyond 2 get a null title; with a count of 4, for example, the fourth tab has
        // no title.
        return position==0 ? "Home" : position==1 ? "Offers" : position==2 ?"Authentic Sellers" : null;
    }
}
