/*
 * Supplies grid cells for a list of GymAssentialsApp items, each showing the app icon, the app
 * name and the offer text.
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
import com.renmetix.models.GymAssentialsApp;

import java.util.List;

public class GymAssentialsGridAdapter extends BaseAdapter {
    private Context mContext;
    private List<GymAssentialsApp> gymAssentialApps;

    /**
     * The list is kept by reference, so getCount and getView see whatever it holds when the grid
     * asks.
     */
    public GymAssentialsGridAdapter(Context applicationContext, List<GymAssentialsApp> gymAssentialApps) {
        this.mContext = applicationContext;
        this.gymAssentialApps=gymAssentialApps;
    }

    @Override
    public int getCount() {
        return gymAssentialApps.size();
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
        // A recycled cell is reused as is; the icon and both texts are overwritten below, so
        // nothing from its previous position stays shown.
        if(convertView==null){
            convertView =LayoutInflater.from(mContext).inflate(R.layout.gym_assentials_app_display_layout,null);
        }
        ImageView ivIcon = convertView.findViewById(R.id.ivGymAssentialAppIcon);
        TextView tvAppName =convertView.findViewById(R.id.tvGymAssentialAppName);
        TextView tvDespName =convertView.findViewById(R.id.tvGymAssentialOffer);
        // position comes from the grid and stays below getCount, the list size.
        GymAssentialsApp gymAssentialApp = gymAssentialApps.get(position);
        tvDespName.setText(gymAssentialApp.getOffer_desp());
        tvAppName.setText(gymAssentialApp.getAppName());
        // Glide loads the icon asynchronously, so the image may appear after the cell is returned.
        Glide.with(mContext).load(gymAssentialApp.getDisplay_icon()).into(ivIcon);
        return convertView;
    }


}
