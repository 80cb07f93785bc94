/*
 * Pages through the main carousel items, one fragment per item, with the page count equal to the
 * list size. Each fragment receives its item and its index.
 */
package com.renmetix.adapters.crouselAdapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renmetix.models.MainCrouselItem;
import com.renmetix.ui.fragments.crouselFragments.NutrafitMainCrouselFragment;

import java.util.List;

public class NutrafitMainCrouselPagerAdapter extends FragmentPagerAdapter {

    private static final String TAG = NutrafitMainCrouselPagerAdapter.class.getCanonicalName();

    private List<MainCrouselItem> crouselItems;

    public NutrafitMainCrouselPagerAdapter(FragmentManager fm, List<MainCrouselItem> crouselItems) {
        super(fm);
        this.crouselItems = crouselItems;
    }

    /**
     * FragmentPagerAdapter keeps created fragments in the fragment manager and calls getItem only
     * for positions that have no fragment yet. Pages already built are not rebuilt from this list.
     */
    @Override
    public Fragment getItem(int position) {

        // returning the current position view
        Fragment fragment = NutrafitMainCrouselFragment
                .newInstance(crouselItems.get(position), position);
        return fragment;
    }

    @Override
    public int getCount() {

        // the number of views in the crousel
        return crouselItems.size();
    }
}
