/*
 * Checks the name and phone typed in the help details dialog and sends them through Events. It
 * then builds a WhatsApp text share addressed to the card's helpline and closes the dialog once
 * WhatsApp is launched. A failed check or missing WhatsApp shows a toast and leaves the dialog
 * open for another try.
 */
package com.renmetix.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.renmetix.appEvents.Events;
import com.renmetix.models.HelpCenterCard;

public class HelpCardContactButtonClickListener implements View.OnClickListener {
    private EditText userName;
    private EditText userPhoneNumber;
    private Context context;
    private HelpCenterCard helpCenterCard;
    private AlertDialog alertDialog;

    public HelpCardContactButtonClickListener(Context context, HelpCenterCard helpCenterCard, EditText etUserName, EditText etUserPhone, AlertDialog alertDialog) {
        this.context = context;
        this.userName = etUserName;
        this.userPhoneNumber = etUserPhone;
        this.helpCenterCard = helpCenterCard;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        if (userName.getText().toString().trim().equals("")) {
            Toast.makeText(context, "Please Enter your name.", Toast.LENGTH_SHORT).show();
        } else {
            // The trimmed phone must be exactly 10 characters: 9 or 11 characters show the toast,
            // and 10 pass. Spaces alone make the name count as empty above.
            if (userPhoneNumber.getText().toString().trim().equals("") || userPhoneNumber.getText().toString().trim().length() < 10 || userPhoneNumber.getText().toString().trim().length() > 10) {
                Toast.makeText(context, "Please Enter your correct phone number.", Toast.LENGTH_SHORT).show();
            } else {
                // Send User phone details on server here
                Events.getInstance().sendUsePhoneDataOnFirebase(userName.getText().toString().trim(), userPhoneNumber.getText().toString().trim());
                // The contact details are already sent at this point, whether or not WhatsApp is
                // found below.
                try {
                    // The card's help message is the format pattern and the trimmed name its only
                    // argument, so a %s in it becomes the name. A malformed pattern throws into
                    // the catch below.
                    String helpMessage = String.format(helpCenterCard.getHelpMessage(), userName.getText().toString().trim());
                    String helpPhoneNumber = helpCenterCard.getCaseHelplineNum();
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, helpMessage);
                    // The helpline number gets the "@s.whatsapp.net" suffix, and setPackage
                    // restricts the share to WhatsApp so no chooser of other apps appears.
                    intent.putExtra("jid", helpPhoneNumber + "@s.whatsapp.net");
                    intent.setPackage("com.whatsapp");
                    // resolveActivity returns null when no installed activity handles the intent,
                    // and the return then skips the "message sent" event.
                    if (intent.resolveActivity(context.getPackageManager()) == null) {
                        Toast.makeText(context, "WhatsApp not found in your device!", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // The dialog is cancelled only after startActivity succeeds, so it stays
                        // open if launching throws.
                        context.startActivity(intent);
                        alertDialog.cancel();
                    }
                } catch (Exception e) {
                    // An exception anywhere in the block, including from format(), shows this
                    // toast and skips the "message sent" event, as nothing was sent.
                    Toast.makeText(context, "WhatsApp not found in your device!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached only when WhatsApp was started, because both failure paths return first.
                Events.getInstance().pushCategorigedEvent("Help Button", "status", "message sent");
            }
        }
    }
}
