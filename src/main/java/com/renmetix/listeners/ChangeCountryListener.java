/*
 * On a tap, shows a dialog listing a fixed set of countries, with one inflated row per name. Each
 * row is wired to a CountrySelectedListener that receives the same dialog and region updater, so
 * choosing a row can close the dialog and report the choice.
 */
package com.renmetix.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renmetix.R;
import com.renmetix.updaters.UserSelectedRegionUpdater;

public class ChangeCountryListener implements View.OnClickListener {
    private Context context;
    private UserSelectedRegionUpdater userSelectedRegionUpdater;

    public ChangeCountryListener(Context context, UserSelectedRegionUpdater userSelectedRegionUpdater) {
        this.context = context;
        this.userSelectedRegionUpdater = userSelectedRegionUpdater;
    }

    @Override
    public void onClick(View v) {
        // This order is the display order. "Other" is passed on like any name, and
        // CountrySelectedListener stores "other" for every entry except India.
        String[] countries = {"Canada",
                "France",
                "Germany",
                "India",
                "Malaysia",
                "Philippines",
                "Russia",
                "Singapore",
                "United Arab Emirates",
                "United Kingdom",
                "United States",
                "Other"
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View countriesView = LayoutInflater.from(context).inflate(R.layout.countries_container, null);
        builder.setView(countriesView);
        LinearLayout llCountriesWrapper = countriesView.findViewById(R.id.llCountriesWrapper);
        // The dialog is shown before the rows are added, and the rows still appear because they go
        // into the view it already holds. Each row's listener needs this dialog instance so it can
        // cancel it.
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        for (int i = 0; i < countries.length; i++) {
            View vCountry = LayoutInflater.from(context).inflate(R.layout.country_view, null);
            TextView tvCountryName = vCountry.findViewById(R.id.tvCountryName);
            String countryName = countries[i];
            tvCountryName.setText(countryName);
            tvCountryName.setOnClickListener(new CountrySelectedListener(context, countryName, alertDialog, userSelectedRegionUpdater));
            llCountriesWrapper.addView(vCountry);
        }
    }
}
