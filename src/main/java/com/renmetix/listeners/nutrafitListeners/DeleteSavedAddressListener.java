/*
 * Click handler that does not act on the clicked view.
 */
package com.renmetix.listeners.nutrafitListeners;

import android.view.View;

public class DeleteSavedAddressListener implements View.OnClickListener{

    @Override
    public void onClick(View v) {

    }
}
