/*
 * Each instance renders one page of a category carousel into four fixed slots, each with an icon
 * loaded by Glide and a name. onCreateView first makes sure the list and page index are set,
 * reading the Gson JSON arguments only when the constructor fields are empty. It then picks which
 * slice of the list to bind from the page index.
 */
package com.renmetix.ui.fragments.crouselFragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetix.R;
import com.renmetix.models.ProductCategory;

import java.util.List;

/**
 * A two-page category carousel. The list and page index are also kept in the arguments, from
 * which a fragment that the framework re-creates takes them. The list must hold at least 7
 * categories (indexes 0–6); fewer throws IndexOutOfBoundsException. A position other than 0 or 1
 * leaves the inflated layout unfilled.
 */
@SuppressLint("ValidFragment")
public class CategoriesCrouselFragment extends Fragment {
    /**
     * Null after the framework re-creates the fragment through the no-argument constructor.
     * onCreateView uses that null as the signal to restore from the arguments.
     */
    private List<ProductCategory> productCategories;
    /**
     * Defaults to 0 until it is restored from the arguments, so it is only meaningful after the
     * check in onCreateView.
     */
    private int position;
    /**
     * Leaves both fields unset; the framework uses this constructor when it re-creates the
     * fragment, and the arguments then supply the data.
     */
    public CategoriesCrouselFragment() {
    }

    /**
     * ValidFragment suppresses the lint check on this non-default constructor.
     */
    public CategoriesCrouselFragment(List<ProductCategory> productCategories, int position) {
        this.productCategories = productCategories;
        this.position = position;
    }

    /**
     * Fills the fields directly and also writes the same data to the arguments, so the fragment
     * works both right away and after re-creation.
     */
    public static CategoriesCrouselFragment newInstance(List<ProductCategory> productCategories, int position) {
        CategoriesCrouselFragment f = new CategoriesCrouselFragment(productCategories, position);
        Bundle args = new Bundle();
        args.putString("msg", "");
        // The list is stored as a JSON string, so it survives only through the fields Gson
        // serializes on ProductCategory.
        args.putString("productCategories", new Gson().toJson(productCategories));
        args.putInt("position", position);
        f.setArguments(args);
        return f;
    }
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (productCategories == null) {
            // The TypeToken gives Gson the element type, so the elements come back as
            // ProductCategory objects; a plain List.class would leave them as generic maps.
            // getArguments() is non-null here only when the fragment came from newInstance.
            productCategories = new Gson().fromJson(getArguments().getString("productCategories"), new TypeToken<List<ProductCategory>>() {}.getType());
            // Restored together with the list, since both were written by newInstance at the same
            // time.
            position = getArguments().getInt("position");
        }

        // attachToRoot is false because the container attaches the returned view itself.
        View category_fragment_view = inflater.inflate(R.layout.categories_crousel_fragment_view, container, false);


        ImageView imageView1 = category_fragment_view.findViewById(R.id.ivCategoryCrouselItem1);
        ImageView imageView2 = category_fragment_view.findViewById(R.id.ivCategoryCrouselItem2);
        ImageView imageView3 = category_fragment_view.findViewById(R.id.ivCategoryCrouselItem3);
        ImageView imageView4 = category_fragment_view.findViewById(R.id.ivCategoryCrouselItem4);

        TextView tvCategoryCrouselItem1 = category_fragment_view.findViewById(R.id.tvCategoryCrouselItem1);
        TextView tvCategoryCrouselItem2 = category_fragment_view.findViewById(R.id.tvCategoryCrouselItem2);
        TextView tvCategoryCrouselItem3 = category_fragment_view.findViewById(R.id.tvCategoryCrouselItem3);
        TextView tvCategoryCrouselItem4 = category_fragment_view.findViewById(R.id.tvCategoryCrouselItem4);


        LinearLayout llCategory1 = category_fragment_view.findViewById(R.id.llCategoryItem1);
        LinearLayout llCategory2 = category_fragment_view.findViewById(R.id.llCategoryItem2);
        LinearLayout llCategory3 = category_fragment_view.findViewById(R.id.llCategoryItem3);
        LinearLayout llCategory4 = category_fragment_view.findViewById(R.id.llCategoryItem4);


        // Page 0 shows categories 0-3, page 1 shows categories 4-6 with the fourth slot hidden
        if (position == 0) {
            // Set explicitly so a page-0 view always shows the fourth slot, whatever state its
            // layout starts in.
            llCategory4.setVisibility(View.VISIBLE);

            // Each slot takes one icon URL and one name from the same list index.
            Glide.with(getContext()).load(productCategories.get(0).getCategoryIcon()).into(imageView1);
            tvCategoryCrouselItem1.setText(productCategories.get(0).getCategoryName());
            Glide.with(getContext()).load(productCategories.get(1).getCategoryIcon()).into(imageView2);
            tvCategoryCrouselItem2.setText(productCategories.get(1).getCategoryName());
            Glide.with(getContext()).load(productCategories.get(2).getCategoryIcon()).into(imageView3);
            tvCategoryCrouselItem3.setText(productCategories.get(2).getCategoryName());
            Glide.with(getContext()).load(productCategories.get(3).getCategoryIcon()).into(imageView4);
            tvCategoryCrouselItem4.setText(productCategories.get(3).getCategoryName());

        } else if (position == 1) {
            // INVISIBLE, unlike GONE, keeps the slot's space, so the three filled slots stay in
            // the same places as on page 0.
            llCategory4.setVisibility(View.INVISIBLE);

            // The slots are offset by 4. For position 1 and 7 categories, index 4 goes to slot 1,
            // index 5 to slot 2 and index 6 to slot 3.
            Glide.with(getContext()).load(productCategories.get(4).getCategoryIcon()).into(imageView1);
            tvCategoryCrouselItem1.setText(productCategories.get(4).getCategoryName());
            Glide.with(getContext()).load(productCategories.get(5).getCategoryIcon()).into(imageView2);
            tvCategoryCrouselItem2.setText(productCategories.get(5).getCategoryName());
            Glide.with(getContext()).load(productCategories.get(6).getCategoryIcon()).into(imageView3);
            tvCategoryCrouselItem3.setText(productCategories.get(6).getCategoryName());
        }
        return  category_fragment_view;
    }

}
