package com.renmetix.listeners.nutrafitCrouselListener;

import android.content.Context;
import android.view.View;

public class NutrafitMainCrouselListener implements View.OnClickListener{

    private Context context;
    private int position;

    public NutrafitMainCrouselListener(Context context,String url, int position){
    }

    @Override
    public void onClick(View v) {

    }
}
