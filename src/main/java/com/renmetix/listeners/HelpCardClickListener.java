/*
 * Works in two steps. A tap dismisses the dialog handed in, then inflates and shows a second
 * dialog with name and phone fields. That dialog's button gets a
 * HelpCardContactButtonClickListener holding this card, both fields and the new dialog, and an
 * event with the card title is logged once it is shown.
 */
package com.renmetix.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.renmetix.R;
import com.renmetix.appEvents.Events;
import com.renmetix.models.HelpCenterCard;

public class HelpCardClickListener implements View.OnClickListener {

    private HelpCenterCard helpCenterCard;
    private Context context;
    /**
     * The caller's dialog, dismissed on tap before the details dialog opens.
     */
    private AlertDialog alertDialog;


    public HelpCardClickListener(Context context, HelpCenterCard helpCenterCard, AlertDialog alertDialog) {
        this.helpCenterCard = helpCenterCard;
        this.context = context;
        this.alertDialog = alertDialog;
    }


    @Override
    public void onClick(View v) {
        alertDialog.dismiss();
        helpUserDataDilogue();
    }


    private void helpUserDataDilogue() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View userDetailsView = LayoutInflater.from(context).inflate(R.layout.help_center_user_details_dilogue, null);
        builder.setView(userDetailsView);
        // This local dialog shadows the field. Passing it on lets the contact listener close the
        // details dialog rather than the caller's.
        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        EditText etUserName = userDetailsView.findViewById(R.id.etUserName);
        EditText etUserPhone = userDetailsView.findViewById(R.id.etUserPhone);
        Button btContactCare = userDetailsView.findViewById(R.id.btContactCare);
        btContactCare.setOnClickListener(new HelpCardContactButtonClickListener(context, helpCenterCard, etUserName, etUserPhone, alertDialog));
        Events.getInstance().pushCategorigedEvent("Help Button", "Category", helpCenterCard.getTitle());
    }

}
