package com.renmetix.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renmetix.R;
import com.renmetix.extra.Log;
import com.renmetix.models.ProductCategory;

import java.util.List;

/**
 * Fills grid cells from a list of ProductCategory items. Each cell shows the category name and its
 * icon. The icon sits on a background tinted with the category's own colour. Cells are inflated
 * only when the grid gives no recycled view.
 */
public class ProductCategoriesGridAdapter extends BaseAdapter {

    /**
     * Log tag for the debug line in getView.
     */
    private static final String TAG = ProductCategoriesGridAdapter.class.getCanonicalName();
    private Context mContext;
    private List<ProductCategory> productCategories;

    public ProductCategoriesGridAdapter(Context context, List<ProductCategory> productCategories){
        mContext =context;
        this.productCategories = productCategories;
    }
    @Override
    public int getCount() {
        return productCategories.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells skip inflation; the name, tint and icon are all set again below, so
        // nothing from the previous category stays.
        if(convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.product_category_display_layout,null);
        }
        ImageView ivIcon = convertView.findViewById(R.id.ivCategoryDispleyIcon);
        TextView tvName = convertView.findViewById(R.id.tvCategoryDisplayName);
        ProductCategory productCategory = productCategories.get(position);
        tvName.setText(productCategory.getCategoryName());
        // mutate() copies the icon's background drawable for this cell, so tinting one category
        // does not tint cells that share the resource.
        GradientDrawable drawable=(GradientDrawable)ivIcon.getBackground().mutate();
        // Color.parseColor throws IllegalArgumentException if getCategoryBackground is not a
        // colour string it accepts, such as "#RRGGBB".
        drawable.setColor(Color.parseColor(productCategory.getCategoryBackground()));
        String categoryIcon = productCategory.getCategoryIcon();
        // Logs the icon URL every time a cell is filled, before Glide loads it asynchronously.
        Log.d(TAG, "getView: "+categoryIcon);
        Glide.with(mContext).load(categoryIcon).into(ivIcon);
        return convertView;
    }
}
