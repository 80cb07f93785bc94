/*
 * Shows one deal banner: newInstance stores the DealApp as Gson JSON in the arguments, and
 * onCreateView parses it again each time. The view shows the banner image and the app name on a
 * label tinted with the app's theme color. A tap passes the parsed DealApp to
 * SSHomDealsBannerlListener.
 */
package com.renmetix.ui.fragments.crouselFragments;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.renmetix.R;
import com.renmetix.listeners.ssCrouselListeners.SSHomDealsBannerlListener;
import com.renmetix.models.DealApp;

@SuppressLint("ValidFragment")
public class SSHomeDealsBannerFragment extends Fragment {

    public static SSHomeDealsBannerFragment newInstance(DealApp dealApp) {
        SSHomeDealsBannerFragment f = new SSHomeDealsBannerFragment();

        String strJson = new Gson().toJson(dealApp);

        Bundle args = new Bundle();
        args.putString("dealAPP", strJson);
        f.setArguments(args);
        return f;
    }
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.main_crousel_fragment_view, container, false);

        ImageView imageView = view.findViewById(R.id.ivCrouselView);
        TextView tvDealBannerAppName = view.findViewById(R.id.tvDealBannerAppName);

        String dealAPPStr = getArguments().getString("dealAPP");
        DealApp dealApp   = new Gson().fromJson(dealAPPStr,DealApp.class);

        Glide.with(getContext()).load(dealApp.getDealBannerImage()).into(imageView);
        tvDealBannerAppName.setText(dealApp.getAppName());

        // mutate() gives this label its own drawable state, so the tint does not spread to other
        // views that share the background resource. The cast needs that background to be a
        // GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) tvDealBannerAppName.getBackground().mutate();

        // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB"; any other format
        // throws IllegalArgumentException.
        drawable.setColor(Color.parseColor(dealApp.getThemeColor()));

        imageView.setOnClickListener(new SSHomDealsBannerlListener(getContext(),dealApp));


        return view;

    }
}
