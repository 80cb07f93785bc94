/*
 * Fills a grid of order-tracking shortcuts, one cell per app in the list. Each cell shows a "Track
 * from <name>" label and the app's icon over a background tinted with the app's light theme
 * colour. A recycled cell view is reused when one is passed in, and every field is set again on
 * each call.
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
import com.renmetix.models.TrackOrderApp;

import java.util.List;

public class TrackOrderGridAdapter extends BaseAdapter {

    private Context mContext;
    private List<TrackOrderApp> trackOrderApps;

    public TrackOrderGridAdapter(Context mContext, List<TrackOrderApp> trackOrderApps) {
        this.mContext = mContext;
        this.trackOrderApps = trackOrderApps;
    }

    @Override
    public int getCount() {
        return trackOrderApps.size();
    }

    /**
     * Items are not exposed through getItem or getItemId. getView reads the list directly by
     * index.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater;
        if (view == null) {
            inflater = LayoutInflater.from(mContext);
            // A new cell is inflated only when no recycled one is passed in; either is filled below.
            view = inflater.inflate(R.layout.track_order_display_layout, null);
        }
        ImageView ivAppIcon = view.findViewById(R.id.ivTrackOrderAppIcon);
        TextView tvAppName = view.findViewById(R.id.tvTrackOrderAppName);
        TrackOrderApp trackOrderApp = trackOrderApps.get(i);

        String appName = "Track from "+trackOrderApp.getAppName();
        tvAppName.setText(appName);
        String backgroundColor = trackOrderApp.getThemeLightColor();
        // The cast requires the icon's layout background to be a GradientDrawable. mutate() gives
        // this view its own drawable state, so tinting one cell does not recolour other cells that
        // share the same background resource.
        GradientDrawable drawable = (GradientDrawable) ivAppIcon.getBackground().mutate();
        // Color.parseColor throws IllegalArgumentException if the theme colour string is not in a
        // form it accepts.
        drawable.setColor(Color.parseColor(backgroundColor));
        // Glide sets the loaded icon as the image content, so the tinted background stays visible
        // behind it.
        Glide.with(mContext).load(trackOrderApp.getIcon()).into(ivAppIcon);
        return view;

    }
}
