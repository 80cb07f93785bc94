/*
 * Marks a product weight option as selected by recoloring a given label and card when clicked. The
 * recolored views are fixed at construction rather than taken from the clicked view.
 */
package com.renmetix.listeners.nutrafitListeners;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public class WeightButtonClickListener implements View.OnClickListener {

    //Initialize Class Members
    private TextView tvProductWeightButtonText;
    private CardView cvProductWeightButton;

    /**
     * The view passed to onClick is ignored, so the caller must pair each listener with its own
     * text and card.
     */
    public WeightButtonClickListener(TextView tvProductWeightButtonText, CardView cvProductWeightButton) {
        this.tvProductWeightButtonText = tvProductWeightButtonText;
        this.cvProductWeightButton = cvProductWeightButton;
    }

    @Override
    public void onClick(View v) {
        //Change the button color when a product weight option is selected
        tvProductWeightButtonText.setTextColor(Color.parseColor("#ffffff"));
        // Nothing here restores the earlier colors, so clearing a previous selection has to happen
        // elsewhere.
        cvProductWeightButton.setCardBackgroundColor(Color.parseColor("#192A56"));
    }
}
