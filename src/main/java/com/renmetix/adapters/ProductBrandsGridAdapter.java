/*
 * Fills grid cells from a list of ProductBrand items. Each cell shows the brand name and an icon
 * that Glide loads from the brand's icon string. A cell is inflated from
 * product_brands_display_layout only when the grid passes no recycled view.
 */
package com.renmetix.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renmetix.R;
import com.renmetix.extra.Log;
import com.renmetix.models.ProductBrand;

import java.util.List;

public class ProductBrandsGridAdapter extends BaseAdapter {

    /**
     * Log tag for the debug line in getView.
     */
    private static final String TAG = ProductBrandsGridAdapter.class.getCanonicalName();
    private Context mContext;
    private List<ProductBrand> productBrands;

    /**
     * The list is kept by reference; getCount reflects its current size whenever the grid asks.
     */
    public ProductBrandsGridAdapter(Context context, List<ProductBrand> productBrands){
        mContext = context;
        this.productBrands = productBrands;
    }
    @Override
    public int getCount() {
        return productBrands.size();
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
        // Recycled cells skip inflation; both the name and the icon are set again below, so no
        // earlier brand stays visible.
        if(convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.product_brands_display_layout, null);
        }
        ImageView ivIcon = convertView.findViewById(R.id.ivAppIcon);
        TextView tvName = convertView.findViewById(R.id.tvAppName);
        // position is below getCount, so it is a valid index into productBrands.
        ProductBrand productBrand = productBrands.get(position);
        tvName.setText(productBrand.getBrandName());
        String brandIcon = productBrand.getBrandIcon();
        // Logs the icon URL each time a cell is filled, before Glide loads it asynchronously.
        Log.d(TAG, "getView: "+brandIcon);
        Glide.with(mContext).load(brandIcon).into(ivIcon);
        return convertView;
    }
}
