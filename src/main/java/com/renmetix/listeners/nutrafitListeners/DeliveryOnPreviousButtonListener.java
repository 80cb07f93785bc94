/*
 * Click handler for a delivery screen's previous button that starts OrderDetailsActivity from the
 * context given at construction.
 */
package com.renmetix.listeners.nutrafitListeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.renmetix.ui.activities.OrderDetailsActivity;

public class DeliveryOnPreviousButtonListener implements View.OnClickListener {

    //Initialize Class Memebers
    private Context context;

    /**
     * Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which is not
     * set here.
     */
    public DeliveryOnPreviousButtonListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        //Start Order Details Activity
        context.startActivity(new Intent(context, OrderDetailsActivity.class));
    }
}
