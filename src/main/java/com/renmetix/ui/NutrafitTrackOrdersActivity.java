/*
 * Builds the order tracking screen from fixed layouts. onCreate inflates two ordered-product rows
 * into one container, then addOrderCheckpoints adds three checkpoint rows to a second container,
 * with no data bound to any row. Both containers must be looked up before either loop runs.
 */
package com.renmetix.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renmetix.R;

public class NutrafitTrackOrdersActivity extends AppCompatActivity {

    private LinearLayout llOrderedItemsContainer, llOrderCheckpointsHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nutrafit_track_orders);

        llOrderedItemsContainer = findViewById(R.id.llOrderedItemsContainer);
        llOrderCheckpointsHolder = findViewById(R.id.llOrderCheckpointsHolder);

        View orderedProductView;
        for(int i = 0; i < 2; i++){
            orderedProductView = LayoutInflater.from(this).inflate(R.layout.ordered_product_view, null);
            TextView tvProductUnderLine = orderedProductView.findViewById(R.id.tvProductUnderLine);
            // Only the second and last row hides its underline, so no divider follows the final
            // item.
            if(i == 1)
                tvProductUnderLine.setVisibility(View.GONE);
            llOrderedItemsContainer.addView(orderedProductView);
        }
        addOrderCheckpoints();
    }

    private void addOrderCheckpoints(){

        // Each row is inflated with a null parent, so the holder's default layout params apply
        // when it is added.
        for(int i = 0; i < 3; i++){

            View checkpointView = LayoutInflater.from(this).inflate(R.layout.track_order_checkpoint_layout, null);
            llOrderCheckpointsHolder.addView(checkpointView);
        }
    }
}
