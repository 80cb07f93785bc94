/*
 * Opens the address edit screen for one saved address, passing that address as a JSON string
 * extra.
 */
package com.renmetix.listeners.nutrafitListeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.renmetix.models.nutrafitModels.UserAddress;
import com.renmetix.ui.activities.EditDeliveryAddressActivity;

public class EditSavedAddreddListener implements View.OnClickListener{

    //Initialize Class Members
    private Context context;
    private UserAddress userAddress;

    public EditSavedAddreddListener(Context context, UserAddress userAddress) {
        this.context = context;
        this.userAddress=userAddress;
    }

    @Override
    public void onClick(View v) {

        // Gson serializes the address under the key "addressData", so the edit screen must read
        // that key and parse it back into the same model type.
        context.startActivity(new Intent(context, EditDeliveryAddressActivity.class)
                .putExtra("addressData",new Gson().toJson(userAddress)));

    }
}
