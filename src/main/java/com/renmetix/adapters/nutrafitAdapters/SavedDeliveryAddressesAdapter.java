/*
 * Shows one card per saved address, taking the item count and each bound row from the list passed
 * in. Each row puts the address's name and joined address on the card and wires the edit and
 * select buttons.
 */
package com.renmetix.adapters.nutrafitAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.R;
import com.renmetix.holders.nutrafitHolders.SavedDeliveryAddressesHolder;
import com.renmetix.listeners.nutrafitListeners.DeliveryOnPreviousButtonListener;
import com.renmetix.listeners.nutrafitListeners.EditSavedAddreddListener;
import com.renmetix.models.nutrafitModels.UserAddress;

import java.util.List;

public class SavedDeliveryAddressesAdapter extends RecyclerView.Adapter<SavedDeliveryAddressesHolder> {

    private Context context;
    /**
     * Read on every bind and count, so changes to it show only after the RecyclerView is notified.
     */
    private List<UserAddress> userAddressList;

    public SavedDeliveryAddressesAdapter(Context context, List<UserAddress> userAddressList){

        this.context = context;
        this.userAddressList = userAddressList;
    }

    @NonNull
    @Override
    public SavedDeliveryAddressesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.delivery_address_card, null);
        return new SavedDeliveryAddressesHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SavedDeliveryAddressesHolder holder, int position) {

        // Positions map one-to-one onto list indices.
        final UserAddress userAddress = userAddressList.get(position);
        holder.tvUserName.setText(userAddress.getFirstName()+" "+userAddress.getLastName());
        // Fields are joined as house, area, city, state, pincode with ", " between them; a null
        // field prints as "null" through string concatenation.
        holder.tvUserAddress.setText(userAddress.getHouseNumber()+", "+userAddress.getArea()+", "+userAddress.getCity()+", "+userAddress.getStateName()+", "+userAddress.getPincode());
        // The edit listener gets this row's address, while the select listener gets only the
        // context.
        holder.tvEditAddressButton.setOnClickListener(new EditSavedAddreddListener(context, userAddress));
        holder.tvSelectAddressButton.setOnClickListener(new DeliveryOnPreviousButtonListener(context));
    }

    @Override
    public int getItemCount() {

        return userAddressList.size();
    }
}
