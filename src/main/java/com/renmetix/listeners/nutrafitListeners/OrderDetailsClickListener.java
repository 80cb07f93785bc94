/*
 * Click handler that opens the order tracking screen, NutrafitTrackOrdersActivity, from the
 * context given at construction.
 */
package com.renmetix.listeners.nutrafitListeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.renmetix.ui.NutrafitTrackOrdersActivity;

public class OrderDetailsClickListener implements View.OnClickListener {

    private Context context;

    public OrderDetailsClickListener(Context context){
        this.context = context;
    }

    @Override
    public void onClick(View v) {

        // Each click starts a new activity launch, with no extras attached.
        context.startActivity(new Intent(context, NutrafitTrackOrdersActivity.class));
    }
}
