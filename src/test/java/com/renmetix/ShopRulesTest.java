/*
 * Checks the input rules of the login and delivery-address forms under Robolectric. Each test
 * launches an activity, types into its fields, clicks its button and reads the latest toast. Where
 * a request would otherwise follow, the test lets pending work settle and then checks the stub
 * server's recorded requests to show that nothing was sent.
 */
package com.renmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import com.renmetix.ui.activities.DeliveryAddressActivity;
import com.renmetix.ui.activities.NutrafitLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the shop's forms rest on.
 */
public class ShopRulesTest extends AppTestBase {

    @Test
    public void aNumberMustHaveTenCharactersNotAllLettersAndVerificationRefusesTheRest() {
        NutrafitLoginActivity login = launch(NutrafitLoginActivity.class);
        EditText number = login.findViewById(R.id.etPhoneNumber);
        // These two inputs fail the screen's own check: ten letters with no digit, and nine
        // digits. Each must raise the same toast before any verification starts.
        for (String wrong : new String[]{"abcdefghij", "987654321"}) {
            number.setText(wrong);
            login.findViewById(R.id.tvSendOTPButton).performClick();
            assertEquals("Your mobile number is not correct!", ShadowToast.getTextOfLatestToast());
        }
        // Ten characters with digits pass the screen's rule; the phone verification refuses them.
        number.setText("98765abcde");
        login.findViewById(R.id.tvSendOTPButton).performClick();
        // The refusal comes after the click has returned, so the test polls for the toast instead
        // of asserting at once. The OTP card staying GONE shows that the flow stopped at the
        // refusal.
        waitUntil(() -> "OTP Fialed! Please Check Your Number!!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, login.findViewById(R.id.llVerifyOTPCard).getVisibility());
    }

    @Test
    public void theProfileNeedsAValidEmailBeforeItIsSent() throws Exception {
        NutrafitLoginActivity login = launch(NutrafitLoginActivity.class);
        ((EditText) login.findViewById(R.id.etUserFirstName)).setText("Asha");
        ((EditText) login.findViewById(R.id.etUserEmail)).setText("asha@");
        login.findViewById(R.id.tvProfileDoneButton).performClick();
        assertEquals("Please Enter Valid Email!", ShadowToast.getTextOfLatestToast());
        // Settling first means any request queued by the click would already be recorded, so the
        // absence check below has meaning.
        settle();
        assertFalse(server.requests.contains("PATCH /v1/user/"));
    }

    @Test
    public void theFirstEmptyFieldIsTheOneReportedAndBlankCountsAsEmpty() throws Exception {
        DeliveryAddressActivity form = launch(DeliveryAddressActivity.class);
        // Every field is filled with the shared valid address before two of them are blanked. The
        // mobile field holds only three spaces and the landmark is empty. The mobile error is the
        // one expected, so whitespace counts as empty and mobile is checked before landmark.
        NutrafitShopTest.fill(form, NutrafitShopTest.ADDRESS);
        ((EditText) form.findViewById(R.id.etMobileNumber)).setText("   ");
        ((EditText) form.findViewById(R.id.etLandmark)).setText("");
        form.findViewById(R.id.tvSaveAddressButton).performClick();
        assertEquals("Please Enter Valid Mobile Number!", ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(server.requests.contains(NutrafitShopTest.POST_ADDRESS));
    }
}
