/*
 * Shows authenticity information and reports to the screen that launched it. Each way of leaving
 * (the tab button, the back key and a country change) sets a result under
 * SupplementStoreActivity.AUTHENTICITY_ACTIVITY_CODE with a "finishType" extra and then finishes,
 * so the caller can tell which one happened. The rating bar and the join and share rows pass
 * string keys to ActionManager.perform and leave the screen open.
 */
package com.renmetix.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.renmetix.R;
import com.renmetix.listeners.ChangeCountryListener;
import com.renmetix.updaters.UserSelectedRegionUpdater;
import com.renmetix.utilities.ActionManager;
import com.renmetix.utilities.Preferences;

public class AuthenticityInfoActivity extends Activity implements View.OnClickListener, UserSelectedRegionUpdater {

    private CardView cvAuthenticityTabButton;
    private SimpleRatingBar ratingBarAuthenticityActivity;
    private LinearLayout llWhatsappJoinUsAIA, llShareAppAIA;
    private TextView tvChangeCountryAIA;
    private Preferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authenticity_info);

        cvAuthenticityTabButton = findViewById(R.id.cvAuthenticityTabButton);
        ratingBarAuthenticityActivity = findViewById(R.id.ratingBarAuthenticityActivity);
        llWhatsappJoinUsAIA = findViewById(R.id.llWhatsappJoinUsAIA);
        llShareAppAIA = findViewById(R.id.llShareAppAIA);
        tvChangeCountryAIA = findViewById(R.id.tvChangeCountryAIA);
        preferences = new Preferences(this);

        cvAuthenticityTabButton.setOnClickListener(this);
        llWhatsappJoinUsAIA.setOnClickListener(this);
        llShareAppAIA.setOnClickListener(this);
        tvChangeCountryAIA.setOnClickListener(this);

        // Fires "rateApp" when the finger lifts and returns false, so the rating bar still handles
        // the touch itself.
        ratingBarAuthenticityActivity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if( event.getAction() == MotionEvent.ACTION_UP){
                    ActionManager.perform(AuthenticityInfoActivity.this, "rateApp");
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            // finishType "authenticSellerTab" tells the caller the tab button closed the screen.
            case R.id.cvAuthenticityTabButton:
                Intent resultIntent = new Intent();
                resultIntent.putExtra("finishType", "authenticSellerTab");
                setResult(SupplementStoreActivity.AUTHENTICITY_ACTIVITY_CODE, resultIntent);
                finish();
                break;
            case R.id.llWhatsappJoinUsAIA:
                ActionManager.perform(AuthenticityInfoActivity.this, "joinWhatsappGroup");
                break;
            case R.id.llShareAppAIA:
                ActionManager.perform(AuthenticityInfoActivity.this, "shareApp");
                break;
            case R.id.tvChangeCountryAIA:
                // A new ChangeCountryListener is built on each click, with this activity for both
                // arguments; because the activity implements UserSelectedRegionUpdater, it can be
                // called back through onLocationUpdate.
                new ChangeCountryListener(this, this).onClick(view);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("finishType", "backPresses");
        setResult(SupplementStoreActivity.AUTHENTICITY_ACTIVITY_CODE, resultIntent);
        finish();
    }

    @Override
    public void onLocationUpdate(String newLocation) {

        Intent resultIntent = new Intent();
        resultIntent.putExtra("finishType", "locationUpdated");
        resultIntent.putExtra("updatedLocation", newLocation);
        setResult(SupplementStoreActivity.AUTHENTICITY_ACTIVITY_CODE, resultIntent);
        finish();
    }
}
