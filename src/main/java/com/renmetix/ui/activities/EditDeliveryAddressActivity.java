/*
 * Edits an existing delivery address that arrives as JSON. onCreate parses the "addressData" extra
 * into userAddress and fills the nine fields from it through addOldAddressData. The save button
 * runs isAddressDataValid and, if it passes, saveEditedAddress posts the UserAddress that
 * getEditedUserAddress builds from the current fields and the original address's email. The screen
 * stays open after saving, showing a toast on success and writing only a log entry on failure.
 */
package com.renmetix.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;
import com.renmetix.R;
import com.renmetix.constants.NetworkConstants;
import com.renmetix.models.nutrafitModels.UserAddress;
import com.renmetix.utilities.Preferences;

import org.json.JSONObject;

public class EditDeliveryAddressActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = EditDeliveryAddressActivity.class.getCanonicalName();
    private Preferences preferences;
    private TextView tvSaveAddressButton;
    private EditText etFirstName, etLastName, etMobileNumber, etFlatAddress, etPincode;
    private EditText etArea, etTownCity, etStateName, etLandmark;
    /**
     * Parsed once from the "addressData" extra; its getters prefill the form, and its email is
     * carried into the edited copy.
     */
    private UserAddress userAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_delivery_address);

        preferences = new Preferences(this);

        tvSaveAddressButton = findViewById(R.id.tvSaveAddressButton);
        etFirstName = findViewById(R.id.etFirstName);
        etLastName = findViewById(R.id.etLastName);
        etMobileNumber = findViewById(R.id.etMobileNumber);
        etFlatAddress = findViewById(R.id.etFlatAddress);
        etPincode = findViewById(R.id.etPincode);
        etArea = findViewById(R.id.etArea);
        etTownCity = findViewById(R.id.etTownCity);
        etStateName = findViewById(R.id.etStateName);
        etLandmark = findViewById(R.id.etLandmark);

        // Without the extra, getStringExtra returns null and Gson then returns null, so the screen
        // that launches this one must set "addressData".
        userAddress = new Gson().fromJson(getIntent().getStringExtra("addressData"), UserAddress.class);

        tvSaveAddressButton.setOnClickListener(this);

        // Must run after userAddress is set, since it reads every field from it.
        addOldAddressData();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.tvSaveAddressButton:
                // Invalid input shows only the toast for the first failing field; nothing is
                // posted.
                if (isAddressDataValid()) {
                    saveEditedAddress();
                }
                break;
        }
    }

    /**
     * Uses the same first-empty-field rule as the add screen: trimmed fields are tested in form
     * order, one toast names the first empty field, and the result is true only when all nine have
     * text.
     */
    private boolean isAddressDataValid() {

        String userFirstName, userLastName, mobileNumber, flatAddress, pincode, areaAddress, townCity, stateName, landmark;

        userFirstName = etFirstName.getText().toString().trim();
        userLastName = etLastName.getText().toString().trim();
        mobileNumber = etMobileNumber.getText().toString().trim();
        flatAddress = etFlatAddress.getText().toString().trim();
        pincode = etPincode.getText().toString().trim();
        areaAddress = etArea.getText().toString().trim();
        townCity = etTownCity.getText().toString().trim();
        stateName = etStateName.getText().toString().trim();
        landmark = etLandmark.getText().toString().trim();

        if (userFirstName.equals("")) {
            Toast.makeText(this, "Please Enter Valid First Name!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (userLastName.equals("")) {
            Toast.makeText(this, "Please Enter Valid Last Name!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (mobileNumber.equals("")) {
            Toast.makeText(this, "Please Enter Valid Mobile Number!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (flatAddress.equals("")) {
            Toast.makeText(this, "Please Enter Valid Flat Address!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (pincode.equals("")) {
            Toast.makeText(this, "Please Enter Valid PIN Code!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (areaAddress.equals("")) {
            Toast.makeText(this, "Please Enter Valid Area Address!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (townCity.equals("")) {
            Toast.makeText(this, "Please Enter Valid Town/City!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (stateName.equals("")) {
            Toast.makeText(this, "Please Enter Valid State Name!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (landmark.equals("")) {
            Toast.makeText(this, "Please Enter Valid Landmarl!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void addOldAddressData(){

        etFirstName.setText(userAddress.getFirstName());
        etLastName.setText(userAddress.getLastName());
        etMobileNumber.setText(userAddress.getPhoneNumber());
        etFlatAddress.setText(userAddress.getHouseNumber());
        etPincode.setText(userAddress.getPincode());
        etArea.setText(userAddress.getArea());
        etTownCity.setText(userAddress.getCity());
        // The state field is filled from getStateName, while the saved copy sets a numeric state
        // rather than this text.
        etStateName.setText(userAddress.getStateName());
        etLandmark.setText(userAddress.getLandmark());
    }

    /**
     * Sends the edited address to the backend with the stored "authToken", as a new address is
     * posted from the delivery address screen.
     */
    private void saveEditedAddress() {
        AndroidNetworking.post(NetworkConstants.NUTRAFIT_BASE_URL + "user/addresses/")
                .addHeaders("Authorization", preferences.getPreferences().getString("authToken", null))
                .addHeaders("Content-Type", "application/json").addBodyParameter(getEditedUserAddress())
                .build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                Toast.makeText(EditDeliveryAddressActivity.this, "Address Saved!!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(ANError anError) {
                Log.d(TAG, "AddressSavingError: " + anError.toString());
            }
        });
    }

    /**
     * Builds a new UserAddress instead of changing userAddress, so only the fields set here go
     * into the request. The email comes from the original address, the other fields come from the
     * trimmed form, and state is the fixed value 18.
     */
    private UserAddress getEditedUserAddress(){

        UserAddress editedAddress = new UserAddress();
        editedAddress.setEmailId(userAddress.getEmailId());
        editedAddress.setPhoneNumber(etMobileNumber.getText().toString().trim());
        editedAddress.setFirstName(etFirstName.getText().toString().trim());
        editedAddress.setLastName(etLastName.getText().toString().trim());
        editedAddress.setPincode(etPincode.getText().toString().trim());
        editedAddress.setHouseNumber(etFlatAddress.getText().toString().trim());
        editedAddress.setArea(etArea.getText().toString().trim());
        editedAddress.setState(18);
        editedAddress.setCity(etTownCity.getText().toString().trim());
        editedAddress.setLandmark(etLandmark.getText().toString().trim());

        return editedAddress;
    }
}
