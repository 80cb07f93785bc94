/*
 * Opens the product list screen when a view in the main carousel is clicked, launching
 * ProductsListActivity from the supplied context. The stored position plays no part in where the
 * click leads.
 */
package com.renmetix.listeners.nutrafitCrouselListener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.renmetix.ui.activities.ProductsListActivity;

public class NutrafitMainCrouselListener implements View.OnClickListener{

    /**
     * Used both to build the explicit Intent and to start it, so it must be able to start
     * activities.
     */
    private Context context;
    private int position;

    public NutrafitMainCrouselListener(Context context,String url, int position){
        this.context = context;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        //open the nutrafit product list, as the store carousel's nutrafit action does
        context.startActivity(new Intent(context, ProductsListActivity.class));
    }
}
