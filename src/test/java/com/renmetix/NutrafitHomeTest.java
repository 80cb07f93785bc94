/*
 * Robolectric tests of the Nutrafit home screen for India. The first test checks that the
 * carousels, brand grid and four trending rows fill from the server data, and that the image
 * carousel advances by itself. It also checks that a re-created activity rebuilds its pages and
 * stops the timer threads of the old one, and that choosing "Other" in the city finder leaves for
 * the store screen. The second test removes the categories list, then the brands list, and checks
 * that the shimmer stays visible while either is missing.
 */
package com.renmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.renmetix.customViews.ExpandableHeightGridView;
import com.renmetix.ui.activities.LocationFinderActivity;
import com.renmetix.ui.activities.NutrafitActivity;
import com.renmetix.ui.activities.SupplementStoreActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class NutrafitHomeTest extends AppTestBase {

    @Test
    public void nutrafitHomeFillsItsCarouselsBrandsAndTrendingRows() throws Exception {
        selectCountry("india");
        // Timer threads alive before launch are recorded, so that only the threads this screen
        // starts are checked after re-creation.
        Set<Thread> timersBefore = timerThreads();
        NutrafitActivity home = launch(NutrafitActivity.class);
        RecyclerView whey = home.findViewById(R.id.rvTrendingWhey);
        ExpandableHeightGridView brands = home.findViewById(R.id.productBrandssGrid);
        ViewPager categories = home.findViewById(R.id.categoriesViewPager);
        ViewPager carousel = home.findViewById(R.id.crouselViewPager);
        // The wait ends only when the shimmer is gone and both the grid and category pager have
        // adapters. The following idle(100) lets queued work run before any counts are read.
        waitUntil(() -> home.findViewById(R.id.sfNutrafitHomeShimmer).getVisibility() == View.GONE
                && brands.getAdapter() != null && categories.getAdapter() != null);
        idle(100);
        assertEquals(View.VISIBLE, home.findViewById(R.id.llAppDataWrapper).getVisibility());
        assertEquals(3, carousel.getAdapter().getCount());
        assertEquals(2, categories.getAdapter().getCount());
        assertTrue(texts(categories, R.id.tvCategoryCrouselItem1).containsAll(Arrays.asList("Whey Protein", "Creatine")));
        assertEquals(6, brands.getAdapter().getCount());
        // Compares the title in the grid's second child with the title of a cell from
        // StoreScreenTest.recycledCell, so a reused cell must show the same text.
        assertEquals(StoreScreenTest.text(brands.getChildAt(1), R.id.tvAppName), StoreScreenTest.text(StoreScreenTest.recycledCell(brands), R.id.tvAppName));
        // Each of the four trending rows must hold exactly three products.
        for (int row : new int[]{R.id.rvTrendingWhey, R.id.rvTrendingMass, R.id.rvTrendingPreWprkouts, R.id.rvTrendingEquipments}) {
            assertEquals(3, ((RecyclerView) home.findViewById(row)).getAdapter().getItemCount());
        }
        View card = whey.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("\u20B92500", ((TextView) card.findViewById(R.id.tvOfferedPrice)).getText().toString());
        assertTrue(((TextView) card.findViewById(R.id.tvSoldedCount)).getText().toString().endsWith(" sold today"));

        // The carousel advances by itself.
        waitUntil(() -> carousel.getCurrentItem() == 1);

        // Re-created by the system, as after a rotation, its pages come back and the old carousel stops.
        Set<Thread> timers = timerThreads();
        // Removing the earlier set leaves only the threads started since launch. assertEnded then
        // requires every one of them to stop once the old activity is re-created.
        timers.removeAll(timersBefore);
        NutrafitActivity again = recreate(home);
        assertEnded(timers);
        ViewPager categoriesAgain = again.findViewById(R.id.categoriesViewPager);
        // A child count of 2 means the pager has built both category pages, so their texts can be
        // read.
        waitUntil(() -> categoriesAgain.getAdapter() != null && categoriesAgain.getChildCount() == 2);
        assertTrue(texts(categoriesAgain, R.id.tvCategoryCrouselItem1).containsAll(Arrays.asList("Whey Protein", "Creatine")));
        assertEquals(3, ((ViewPager) again.findViewById(R.id.crouselViewPager)).getAdapter().getCount());

        // The city drop-down: choosing "Other" switches to the store screen.
        again.findViewById(R.id.ivUserCityDropdown).performClick();
        Intent finder = nextStarted(again);
        assertEquals(LocationFinderActivity.class.getName(), finder.getComponent().getClassName());
        // Delivers the finder's result under request code 1002 with selectedCity "Other". The home
        // must react by starting the store screen and finishing.
        shadowOf(again).receiveResult(finder, 1002, new Intent().putExtra("selectedCity", "Other"));
        assertEquals(SupplementStoreActivity.class.getName(), nextStarted(again).getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void theShimmerStaysWhileTheCategoriesOrTheBrandsAreMissing() throws Exception {
        selectCountry("india");
        // Each pass replaces one list with the JSON string "unavailable" and launches a fresh
        // home. It then restores the saved value, so the next pass sees the other list intact.
        for (String list : new String[]{"product_categories", "product_brands"}) {
            String path = "suppliments_store_2/india/" + list;
            JsonElement kept = server.get(path);
            server.put(path, new JsonPrimitive("unavailable"));
            NutrafitActivity home = launch(NutrafitActivity.class);
            // Waiting for the whey row and the carousel shows that the remaining data did load. A
            // shimmer still visible after settling is then tied to the missing list.
            waitUntil(() -> ((RecyclerView) home.findViewById(R.id.rvTrendingWhey)).getAdapter() != null
                    && ((ViewPager) home.findViewById(R.id.crouselViewPager)).getAdapter() != null);
            settle();
            assertEquals(View.VISIBLE, home.findViewById(R.id.sfNutrafitHomeShimmer).getVisibility());
            server.put(path, kept);
        }
    }

    /**
     * Reads the TextView with the given id from each child the pager has currently built, in child
     * order. A pager with no children gives an empty list, and a child without that view throws.
     */
    static List<String> texts(ViewGroup pages, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < pages.getChildCount(); i++) {
            texts.add(((TextView) pages.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
