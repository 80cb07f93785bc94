/*
 * Fills grid cells from any list of App items. Each cell shows the app name and the app icon. The
 * icon sits on a background tinted with the app's light theme colour. Cells are inflated only when
 * no recycled view is passed in.
 */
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
import com.renmetix.models.App;

import java.util.List;

public class RecommendedGridAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The wildcard accepts a list of any App subtype; this adapter only reads items from it.
     */
    private List<? extends App> recommendedApps;

    public RecommendedGridAdapter(Context applicationContext, List<? extends App> recommendedApps) {
        this.mContext = applicationContext;
        this.recommendedApps=recommendedApps;
    }

    @Override
    public int getCount() {
        return recommendedApps.size();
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
        // A recycled cell is reused as is; the name, tint and icon are all set again below, so
        // nothing from its previous app stays shown.
        if(convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.recommended_app_display_layout, null);
        }
        ImageView ivIcon = convertView.findViewById(R.id.ivRecommendedAppIcon);
        TextView tvName = convertView.findViewById(R.id.tvRecommendedAppName);
        App recommendedApp = recommendedApps.get(position);
        tvName.setText(recommendedApp.getAppName());
        // mutate() gives this cell its own background copy, so tinting it leaves other cells'
        // icons untouched.
        GradientDrawable drawable=(GradientDrawable)ivIcon.getBackground().mutate();
        // Color.parseColor throws IllegalArgumentException if the light theme colour is not a
        // colour string it accepts.
        drawable.setColor(Color.parseColor(recommendedApp.getThemeLightColor()));
        Glide.with(mContext).load(recommendedApp.getIcon()).into(ivIcon);
        return convertView;
    }
}
