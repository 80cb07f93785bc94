/*
 * Lets a user pick or add a delivery address. onCreate restores the stored "nutrafitUser" from
 * JSON and starts getSavedAddresses. That call fetches the user's addresses with the stored
 * "authToken" and shows them in a horizontal list, or hides the list heading. Saving goes through
 * addNewAddress, which checks the nine form fields with isAddressDataValid, builds a UserAddress
 * from them and the stored user's email, posts it to the same endpoint, and opens
 * OrderDetailsActivity on success. The user and the form views are set in onCreate and read by
 * these later calls.
 */
package com.renmetix.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.renmetix.R;
import com.renmetix.adapters.nutrafitAdapters.SavedDeliveryAddressesAdapter;
import com.renmetix.constants.NetworkConstants;
import com.renmetix.models.nutrafitModels.User;
import com.renmetix.models.nutrafitModels.UserAddress;
import com.renmetix.utilities.Preferences;

import java.util.List;

import org.json.JSONObject;

public class DeliveryAddressActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView rvSavedDeliveryAddresses;
    private Preferences preferences;
    private TextView tvSaveAddressButton, tvSelectDeliveryAddress;
    private SavedDeliveryAddressesAdapter savedDeliveryAddressesAdapter;
    private ShimmerFrameLayout slSavedAddresses;
    /**
     * Parsed once in onCreate from the "nutrafitUser" preference; only its email is used, when a
     * new address is built.
     */
    private User user;
    private EditText etFirstName, etLastName, etMobileNumber, etFlatAddress, etPincode;
    private static final String TAG = DeliveryAddressActivity.class.getCanonicalName();
    private EditText etArea, etTownCity, etStateName, etLandmark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_address);

        preferences = new Preferences(this);

        rvSavedDeliveryAddresses = findViewById(R.id.rvSavedDeliveryAddresses);
        tvSaveAddressButton = findViewById(R.id.tvSaveAddressButton);
        tvSelectDeliveryAddress = findViewById(R.id.tvSelectDeliveryAddress);
        slSavedAddresses = findViewById(R.id.slSavedAddresses);
        etFirstName = findViewById(R.id.etFirstName);
        etLastName = findViewById(R.id.etLastName);
        etMobileNumber = findViewById(R.id.etMobileNumber);
        etFlatAddress = findViewById(R.id.etFlatAddress);
        etPincode = findViewById(R.id.etPincode);
        etArea = findViewById(R.id.etArea);
        etTownCity = findViewById(R.id.etTownCity);
        etStateName = findViewById(R.id.etStateName);
        etLandmark = findViewById(R.id.etLandmark);

        user = new Gson().fromJson(preferences.getPreferences().getString("nutrafitUser", null), User.class);

        // Logs only whether a token is stored, never its value.
        Log.d(TAG, "authToken present: " + (preferences.getPreferences().getString("authToken", null) != null));

        // The fetch starts at creation, and the shimmer placeholder stays visible until a response
        // or an error arrives.
        getSavedAddresses();

        tvSaveAddressButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            // The post runs asynchronously. The order screen opens once it has saved the address.
            case R.id.tvSaveAddressButton:
                addNewAddress();
                break;
        }
    }

    private void getSavedAddresses(){

        // The request is tagged with this activity, which lets the networking library cancel it by
        // tag. The Authorization header is the raw stored token, or null when none is stored.
        AndroidNetworking.get(NetworkConstants.NUTRAFIT_BASE_URL + "user/addresses/").addHeaders("Authorization", preferences.getPreferences()
                .getString("authToken", null))
                .setTag(this).setPriority(Priority.HIGH)
                .build().getAsObjectList(UserAddress.class, new ParsedRequestListener<List<UserAddress>>() {
            @Override
            public void onResponse(List<UserAddress> userAddresses) {

                Log.d(TAG, "userSavedAddreddList: "+userAddresses);

                // With at least one address, the adapter and a horizontal layout manager are set
                // and the list replaces the shimmer. With none, the shimmer and the select-address
                // heading are both hidden, leaving only the form.
                if(userAddresses.size() > 0) {
                    savedDeliveryAddressesAdapter = new SavedDeliveryAddressesAdapter(DeliveryAddressActivity.this, userAddresses);
                    rvSavedDeliveryAddresses.setAdapter(savedDeliveryAddressesAdapter);
                    rvSavedDeliveryAddresses.setLayoutManager(new LinearLayoutManager(DeliveryAddressActivity.this, LinearLayoutManager.HORIZONTAL, false));

                    slSavedAddresses.setVisibility(View.GONE);
                    rvSavedDeliveryAddresses.setVisibility(View.VISIBLE);
                }
                else{
                    tvSelectDeliveryAddress.setVisibility(View.GONE);
                    slSavedAddresses.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ANError anError) {
                // A failed fetch is handled like an empty list: the heading and the shimmer are
                // hidden and no message is shown.
                tvSelectDeliveryAddress.setVisibility(View.GONE);
                slSavedAddresses.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Trims each field and tests them in form order, stopping at the first empty one with a toast
     * that names it, so the user sees one message at a time. For example, with everything filled
     * except pincode and landmark, only the PIN code toast appears and the result is false.
     * Returns true only when all nine fields have text; no format of number or PIN is checked.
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

    private void addNewAddress(){

        // Nothing is sent when validation fails; the toast from isAddressDataValid is the only
        // feedback.
        if(isAddressDataValid()) {

            // The fields are read and trimmed again here, because validation keeps its values in
            // locals.
            UserAddress tempUserAddress = new UserAddress();
            tempUserAddress.setEmailId(user.getEmailId());
            tempUserAddress.setPhoneNumber(etMobileNumber.getText().toString().trim());
            tempUserAddress.setFirstName(etFirstName.getText().toString().trim());
            tempUserAddress.setLastName(etLastName.getText().toString().trim());
            tempUserAddress.setPincode(etPincode.getText().toString().trim());
            tempUserAddress.setHouseNumber(etFlatAddress.getText().toString().trim());
            tempUserAddress.setArea(etArea.getText().toString().trim());
            // State is set to the fixed value 18; etStateName is checked for emptiness, but its
            // text is not put into the address.
            tempUserAddress.setState(18);
            tempUserAddress.setCity(etTownCity.getText().toString().trim());
            tempUserAddress.setLandmark(etLandmark.getText().toString().trim());

            // The whole UserAddress object is handed to addBodyParameter. The URL is the same one
            // the GET above reads from.
            AndroidNetworking.post(NetworkConstants.NUTRAFIT_BASE_URL + "user/addresses/")
                    .addHeaders("Authorization", preferences.getPreferences().getString("authToken", null))
                    .addHeaders("Content-Type", "application/json").addBodyParameter(tempUserAddress)
                    .build().getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.d(TAG, "SavedAddressResponse: " + response);
                    // A success toast is shown and the order screen opens; a failure is only logged.
                    Toast.makeText(DeliveryAddressActivity.this, "Address Saved!!", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(DeliveryAddressActivity.this, OrderDetailsActivity.class));
                }

                @Override
                public void onError(ANError anError) {
                    Log.d(TAG, "AddreddAdingError: " + anError.toString());
                }
            });
        }
    }
}
