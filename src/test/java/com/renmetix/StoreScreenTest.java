/*
 * Drives the store's screens against the stub server: the tab set for each country, the home tab's
 * grids, lists and carousels, the offers tab with its new-offer counts and lock, the sellers tab,
 * the update dialog and the order-tracking screen. Each test selects a country, starts a screen
 * and waits for the adapters to appear. It then counts items, reads cell text and icon colours,
 * clicks cells, and inspects the intent the activity started next, usually by reading its
 * websiteData extra as JSON. The private helpers at the end read tab titles, tap carousel items,
 * make a grid reuse a cell and collect texts from a list.
 */
package com.renmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renmetix.customViews.ExpandableHeightGridView;
import com.renmetix.ui.activities.ProductsListActivity;
import com.renmetix.ui.activities.SupplementStoreActivity;
import com.renmetix.ui.activities.TrackOrderActivity;
import com.renmetix.ui.activities.WebViewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class StoreScreenTest extends AppTestBase {

    @Test
    public void storeScreenCachesEachAppAndBuildsTheCountrysTabs() throws Exception {
        selectCountry("india");
        SupplementStoreActivity store = startStore();
        // The store caches one entry per app in this preference file, keyed by the app's id. Six
        // served apps give six entries, each a JSON string holding the app's fields.
        SharedPreferences cache = context().getSharedPreferences("all_apps_pref", Context.MODE_PRIVATE);
        assertEquals(6, cache.getAll().size());
        assertEquals("MuscleBlaze", new JSONObject(cache.getString("muscleblaze", null)).getString("appName"));
        // India gets three tabs, while the other country checked below gets only the first two.
        assertEquals(Arrays.asList("Home", "Offers", "Authentic Sellers"), tabTitles(store));

        closeAll();
        selectCountry("other");
        SupplementStoreActivity other = startStore();
        assertEquals(Arrays.asList("Home", "Offers"), tabTitles(other));
        // The home tab's India-only sections stay hidden.
        waitUntil(() -> ((ExpandableHeightGridView) other.findViewById(R.id.recommendedAppsGrid)).getAdapter() != null);
        assertEquals(View.GONE, other.findViewById(R.id.tvGymAssentialsText).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.rvHomeDeals).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.vpSupplementStoreBottomCrousel).getVisibility());
    }

    @Test
    public void homeTabFillsItsListsAndOpensEachAppInTheWebView() throws Exception {
        selectCountry("india");
        // Timer threads are snapshotted before the screen starts, so the ones it starts can be
        // told apart later and checked to have ended.
        Set<Thread> timersBefore = timerThreads();
        SupplementStoreActivity store = startStore();
        ExpandableHeightGridView allApps = store.findViewById(R.id.allAppsGrid);
        ExpandableHeightGridView recommended = store.findViewById(R.id.recommendedAppsGrid);
        ExpandableHeightGridView gymEssentials = store.findViewById(R.id.gymEssentialsGrid);
        RecyclerView deals = store.findViewById(R.id.rvHomeDeals);
        ViewPager dealsBanner = store.findViewById(R.id.vpSupplementStoreBottomCrousel);
        // Each adapter is set only after its data has arrived, so waiting on all four covers every
        // list counted below.
        waitUntil(() -> recommended.getAdapter() != null && gymEssentials.getAdapter() != null
                && deals.getAdapter() != null && dealsBanner.getAdapter() != null);
        // The served data has six apps in all, three in each curated grid, and three entries each
        // for the deals list and the banner.
        assertEquals(6, allApps.getAdapter().getCount());
        assertEquals(3, recommended.getAdapter().getCount());
        assertEquals(3, gymEssentials.getAdapter().getCount());
        assertEquals(3, deals.getAdapter().getItemCount());
        assertEquals(3, dealsBanner.getAdapter().getCount());
        // Each icon keeps its own colour, and a recycled cell shows its new app.
        assertNotEquals(iconColour(recommended.getChildAt(0), R.id.ivRecommendedAppIcon), iconColour(recommended.getChildAt(1), R.id.ivRecommendedAppIcon));
        // Passing the first cell back in for position 1 must still show the second app's name, so
        // the adapter rebinds reused cells instead of keeping stale text.
        assertEquals("MuscleBlaze", text(recycledCell(recommended), R.id.tvRecommendedAppName));
        // For the gym grid, the reused cell must read the same as the grid's own second cell.
        assertEquals(text(gymEssentials.getChildAt(1), R.id.tvGymAssentialAppName), text(recycledCell(gymEssentials), R.id.tvGymAssentialAppName));

        // Clicking the second app opens the web view with that app's id and the type homeApp.
        allApps.performItemClick(allApps.getChildAt(1), 1, 0);
        Intent web = nextStarted(store);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("muscleblaze", websiteData(web).getString("id"));
        assertEquals("homeApp", websiteData(web).getString("type"));

        // The main carousel: webview, share, rate and nutrafit.
        RecyclerView carousel = store.findViewById(R.id.llMainCarousel);
        assertEquals("mainCrousel", websiteData(tapCarousel(store, carousel, 0)).getString("type"));
        assertEquals(Intent.ACTION_CHOOSER, tapCarousel(store, carousel, 1).getAction());
        assertEquals("market", tapCarousel(store, carousel, 2).getData().getScheme());
        assertEquals(ProductsListActivity.class.getName(), tapCarousel(store, carousel, 3).getComponent().getClassName());

        // The deals banner advances by itself every 3 s, until the screen is left.
        waitUntil(() -> dealsBanner.getCurrentItem() == 1);
        // Only the timer threads started since the snapshot belong to the screen, and after
        // closeAll each of them must have ended.
        Set<Thread> timers = timerThreads();
        timers.removeAll(timersBefore);
        closeAll();
        assertEnded(timers);
    }

    @Test
    public void offersTabCountsNewOffersLocksTheRestAndOpensACategory() throws Exception {
        // Marks offers as last checked now, in seconds. The served offer times then decide which
        // offers count as new: 1, 2 and 1 across the three shown categories and 8 on the tab
        // badge. So the badge counts more than the three visible categories.
        prefs().edit().putLong("lastOffersCheckedTime", System.currentTimeMillis() / 1000).commit();
        selectCountry("india");
        SupplementStoreActivity store = startStore();
        RecyclerView offers = store.findViewById(R.id.rvOfferAppsContainer);
        waitUntil(() -> offers.getAdapter() != null);
        idle(100);
        // While offers are locked, only three of the six categories show.
        assertEquals(3, offers.getAdapter().getItemCount());
        assertEquals(Arrays.asList("1", "2", "1"), texts(offers, R.id.tvOfferCategoryNewOffersCount));
        TabLayout tabs = store.findViewById(R.id.mTabs);
        TextView badge = tabs.getTabAt(1).getCustomView().findViewById(R.id.tvOfferTabNewOffersCount);
        assertEquals("8", badge.getText().toString());

        ((ViewPager) store.findViewById(R.id.mPager)).setCurrentItem(1);
        // Opening the second category replaces the list with that category's three offers and
        // removes the badge view from the tab.
        offers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cvOfferCategory).performClick();
        idle(100);
        assertEquals(3, offers.getAdapter().getItemCount());
        assertNull(tabs.getTabAt(1).getCustomView());
        // The first offer opens the web view with its own URL and the type offerApp.
        offers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cvOfferApp).performClick();
        JSONObject offer = websiteData(nextStarted(store));
        assertEquals("https://www.muscleblaze.com/offers/0", offer.getString("url"));
        assertEquals("offerApp", offer.getString("type"));

        // Back returns from a category's offers to the category list, whose cards carry the
        // category view again.
        store.onBackPressed();
        idle(100);
        assertNotNull(offers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cvOfferCategory));

        View rateBanner = store.findViewById(R.id.llOffersRateLayout);
        // Tapping the rate banner opens the market link. Two seconds later offers unlock, so all
        // six categories show and the banner is hidden.
        rateBanner.performClick();
        assertEquals("market", nextStarted(store).getData().getScheme());
        idle(2000);
        assertEquals(6, offers.getAdapter().getItemCount());
        assertEquals(View.GONE, rateBanner.getVisibility());
        // A card recycled for a category without new offers shows no badge.
        RecyclerView.Adapter cards = offers.getAdapter();
        // Position 0 has new offers, so binding it first sets the badge. Rebinding the same holder
        // to position 4 must hide the badge again.
        RecyclerView.ViewHolder card = cards.createViewHolder(offers, cards.getItemViewType(0));
        cards.bindViewHolder(card, 0);
        cards.bindViewHolder(card, 4);
        assertEquals(View.GONE, card.itemView.findViewById(R.id.tvOfferCategoryNewOffersCount).getVisibility());
    }

    @Test
    public void sellersTabShowsWebsitesAndTopSellersAndOpensThem() throws Exception {
        selectCountry("india");
        SupplementStoreActivity store = startStore();
        RecyclerView sellers = store.findViewById(R.id.rvSellersContainer);
        waitUntil(() -> sellers.getAdapter() != null);
        idle(100);
        // There are four seller cards, mixing website cards with top-seller cards, and each
        // top-seller card holds its own nested list.
        assertEquals(4, sellers.getAdapter().getItemCount());

        // A website card opens its site in the web view.
        sellers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llAuthenticSellerWebsiteWrapper).performClick();
        assertEquals("https://www.healthkart.com/", websiteData(nextStarted(store)).getString("url"));

        View amazon = sellers.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Amazon Top Sellers", ((TextView) amazon.findViewById(R.id.tvAuthenticSellerProfileName)).getText().toString());
        RecyclerView topSellers = amazon.findViewById(R.id.rvAuthenticSellerProfile);
        assertEquals(3, topSellers.getAdapter().getItemCount());
        // Tapping a top seller opens that seller's product page URL.
        topSellers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llAuthenticSellerCardWrapper).performClick();
        assertEquals("https://sellers.example/1/products", websiteData(nextStarted(store)).getString("url"));

        // Amazon's card recycled for Flipkart lists Flipkart's two sellers.
        RecyclerView.Adapter cards = sellers.getAdapter();
        RecyclerView.ViewHolder card = cards.createViewHolder(sellers, cards.getItemViewType(1));
        cards.bindViewHolder(card, 3);
        assertEquals(2, ((RecyclerView) card.itemView.findViewById(R.id.rvAuthenticSellerProfile)).getAdapter().getItemCount());
    }

    @Test
    public void fifthOpenShowsTheUpdateOfferWhoseButtonsAct() {
        selectCountry("india");
        // A stored count of 5 makes this start check the version. The served version differs from
        // the installed one, so the dialog shows and the count resets to 1.
        prefs().edit().putInt("appOpenCount", 5).commit();
        SupplementStoreActivity store = startStore();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(1, prefs().getInt("appOpenCount", 0));

        // Update opens the market link but leaves the dialog showing; only Cancel dismisses it.
        dialog.findViewById(R.id.tvUpdateApp).performClick();
        assertEquals("market", nextStarted(store).getData().getScheme());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tvCancelUpdate).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void trackOrdersListsTheTrackingAppsAndOpensOne() throws Exception {
        selectCountry("india");
        // The tracking screen loads its own list of apps. Once its adapter is set, the loading
        // progress bar must be GONE.
        TrackOrderActivity screen = launch(TrackOrderActivity.class);
        ExpandableHeightGridView grid = screen.findViewById(R.id.trackaOrdersApps);
        waitUntil(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.pbAppsLoadingProgress).getVisibility());
        assertNotEquals(iconColour(grid.getChildAt(0), R.id.ivTrackOrderAppIcon), iconColour(grid.getChildAt(1), R.id.ivTrackOrderAppIcon));
        assertEquals("Track from MuscleBlaze", text(recycledCell(grid), R.id.tvTrackOrderAppName));

        // The third app opens its order page in the web view with the type trackOrder.
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        Intent web = nextStarted(screen);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("trackOrder", websiteData(web).getString("type"));
        assertEquals("https://nutrabay.com/store/102/orders", websiteData(web).getString("url"));
    }

    /**
     * Collects the tab titles in order, for comparing with an expected list.
     */
    private static List<String> tabTitles(SupplementStoreActivity store) {
        TabLayout tabs = store.findViewById(R.id.mTabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTabAt(i).getText().toString());
        return titles;
    }

    /**
     * Scrolling first lets the item be laid out so its view holder exists. The intent the activity
     * started next is returned for the caller to inspect.
     */
    private static Intent tapCarousel(SupplementStoreActivity store, RecyclerView carousel, int position) {
        carousel.scrollToPosition(position);
        idle(100);
        carousel.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ivMainCrouselItem).performClick();
        return nextStarted(store);
    }

    /** The cell that a grid fills for its second item when it hands back the first item's cell. */
    static View recycledCell(ExpandableHeightGridView grid) {
        return grid.getAdapter().getView(1, grid.getAdapter().getView(0, null, grid), grid);
    }

    static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    private static int iconColour(View cell, int id) {
        // Reads the solid colour of the icon's GradientDrawable background. The cast fails if the
        // background is any other drawable type.
        return ((GradientDrawable) cell.findViewById(id).getBackground()).getColor().getDefaultColor();
    }

    /**
     * Every position must be laid out, since findViewHolderForAdapterPosition returns null
     * otherwise. So this suits only lists whose items all fit on the screen.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }
}
