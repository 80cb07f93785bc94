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
import com.renmetix.models.HomeApp;

import java.util.List;

/**
 * Grid of all apps on the home tab, with one cell per app showing its name and icon, in the same
 * cell layout as the recommended apps. The list must be non-null.
 */
public class HomeGridAdapter extends BaseAdapter {

    private Context mContext;
    private List<HomeApp> homeApps;

    public HomeGridAdapter(Context applicationContext, List<HomeApp> homeApps) {
        this.mContext = applicationContext;
        this.homeApps = homeApps;
    }

    @Override
    public int getCount() {
        return homeApps.size();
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
        if(convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.recommended_app_display_layout, null);
            ImageView ivIcon = (ImageView) convertView.findViewById(R.id.ivRecommendedAppIcon);
            TextView tvName = (TextView) convertView.findViewById(R.id.tvRecommendedAppName);
            HomeApp homeApp = homeApps.get(position);
            tvName.setText(homeApp.getAppName());
            GradientDrawable drawable=(GradientDrawable)ivIcon.getBackground();
            drawable.setColor(Color.parseColor(homeApp.getThemeLightColor()));
            Glide.with(mContext).load(homeApp.getIcon()).into(ivIcon);
        }
        return convertView;
    }
}
