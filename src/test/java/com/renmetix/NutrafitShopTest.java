/*
 * Tests of the Nutrafit shopping flow: carousel, product list, product page, cart, phone login,
 * delivery addresses, order, order history and tracking. Screens are not chained through the
 * activity stack. Each step reads the intent a screen started with nextStarted, then launches the
 * target screen itself. The login helpers read the sent code from the FirebaseAuth log, fill in
 * the profile and wait for the logged-in flag in prefs. The address helpers fill nine fields in a
 * fixed order, and count tallies matching request lines recorded by the server.
 */
package com.renmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renmetix.ui.NutrafitTrackOrdersActivity;
import com.renmetix.ui.activities.CartActivity;
import com.renmetix.ui.activities.CouponActivity;
import com.renmetix.ui.activities.DeliveryAddressActivity;
import com.renmetix.ui.activities.EditDeliveryAddressActivity;
import com.renmetix.ui.activities.FlavourActivity;
import com.renmetix.ui.activities.NutrafitActivity;
import com.renmetix.ui.activities.NutrafitLoginActivity;
import com.renmetix.ui.activities.OrderDetailsActivity;
import com.renmetix.ui.activities.OrderSuccessfulActivity;
import com.renmetix.ui.activities.OrdersHistoryActivity;
import com.renmetix.ui.activities.ProductDetailsActivity;
import com.renmetix.ui.activities.ProductsListActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class NutrafitShopTest extends AppTestBase {

    /**
     * Values pair with ADDRESS_FIELDS by index, so both arrays must keep the same length and
     * order. For example, index 4, "122002", goes into etPincode.
     */
    static final String[] ADDRESS = {"Asha", "Rao", "9876543210", "12 Lake View", "122002", "DLF Phase 2", "Gurgaon", "Haryana", "Near the mall"};
    static final int[] ADDRESS_FIELDS = {R.id.etFirstName, R.id.etLastName, R.id.etMobileNumber, R.id.etFlatAddress, R.id.etPincode,
            R.id.etArea, R.id.etTownCity, R.id.etStateName, R.id.etLandmark};
    /**
     * The request line the server records when an address is saved. Tests count it to check how
     * many saves were posted.
     */
    static final String POST_ADDRESS = "POST /v1/user/addresses/";

    @Test
    public void productPageSetsQuantityAndWeightAndTheCartChecksOutByLoginState() {
        selectCountry("india");
        NutrafitActivity home = launch(NutrafitActivity.class);
        ViewPager carousel = home.findViewById(R.id.crouselViewPager);
        // The click waits until the first carousel page has its image view, because before the
        // pager builds a page, findViewById returns null.
        waitUntil(() -> carousel.getAdapter() != null && carousel.findViewById(R.id.ivCrouselView) != null);
        carousel.findViewById(R.id.ivCrouselView).performClick();
        assertEquals(ProductsListActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        // The list is launched by class only, without the intent the home screen started.
        ProductsListActivity list = launch(ProductsListActivity.class);
        RecyclerView products = list.findViewById(R.id.rvProductsList);
        products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llProductWrapper).performClick();
        assertEquals(ProductDetailsActivity.class.getName(), nextStarted(list).getComponent().getClassName());

        ProductDetailsActivity details = launch(ProductDetailsActivity.class);
        TextView quantity = details.findViewById(R.id.tvProductsQuantity);
        // Decreasing from 1 leaves 1, so quantity never goes below one. Then +1, +1, −1 gives 2.
        details.findViewById(R.id.ivDecreaseQuantityButton).performClick();
        assertEquals("1", quantity.getText().toString());
        details.findViewById(R.id.ivIncreaseQuantityButton).performClick();
        details.findViewById(R.id.ivIncreaseQuantityButton).performClick();
        details.findViewById(R.id.ivDecreaseQuantityButton).performClick();
        assertEquals("2", quantity.getText().toString());
        // Child 2 is the third weight option. Once clicked, it must show white text on a #192A56
        // card.
        View weight = ((android.view.ViewGroup) details.findViewById(R.id.llProductWeightButtonsContainer)).getChildAt(2);
        weight.performClick();
        assertEquals(Color.WHITE, ((TextView) weight.findViewById(R.id.tvProductWeightButtonText)).getCurrentTextColor());
        assertEquals(Color.parseColor("#192A56"), ((CardView) weight.findViewById(R.id.cvProductWeightButton)).getCardBackgroundColor().getDefaultColor());
        details.findViewById(R.id.llFlavourCard).performClick();
        assertEquals(FlavourActivity.class.getName(), nextStarted(details).getComponent().getClassName());
        details.findViewById(R.id.tvAddCart).performClick();
        assertEquals(CartActivity.class.getName(), nextStarted(details).getComponent().getClassName());

        CartActivity cart = launch(CartActivity.class);
        cart.findViewById(R.id.llApplyCouponLayout).performClick();
        assertEquals(CouponActivity.class.getName(), nextStarted(cart).getComponent().getClassName());
        // Checkout depends on the isNutrafitLoggedIn preference. While it is unset, the button
        // leads to login. After commit() writes it as true, synchronously and before the second
        // click, the same button leads to the address screen.
        cart.findViewById(R.id.tvProceedCheckout).performClick();
        assertEquals(NutrafitLoginActivity.class.getName(), nextStarted(cart).getComponent().getClassName());
        prefs().edit().putBoolean("isNutrafitLoggedIn", true).commit();
        cart.findViewById(R.id.tvProceedCheckout).performClick();
        assertEquals(DeliveryAddressActivity.class.getName(), nextStarted(cart).getComponent().getClassName());
    }

    @Test
    public void phoneLoginChecksTheSmsCodeGetsTheBackendTokenAndSendsTheProfile() throws Exception {
        NutrafitLoginActivity login = launch(NutrafitLoginActivity.class);
        // The returned code is the last six characters of the latest FirebaseAuth log message.
        String code = requestCode(login, "9876543210");
        assertEquals("OTP Sent!!", ShadowToast.getTextOfLatestToast());
        // A code typed and then cleared is not sent.
        ((EditText) login.findViewById(R.id.etOTPHolder)).setText("12");
        // Verifying with the field cleared must not run a check, so the latest toast is still "OTP
        // Sent!!" after settling.
        verify(login, "");
        settle();
        assertEquals("OTP Sent!!", ShadowToast.getTextOfLatestToast());

        // Swaps only the first digit to build a wrong code of the same length. For example, 123456
        // becomes 023456, and 012345 becomes 112345.
        verify(login, code.startsWith("0") ? "1" + code.substring(1) : "0" + code.substring(1));
        waitUntil(() -> "Invalid OTP!".equals(ShadowToast.getTextOfLatestToast()));

        // A second tap while the code is checked signs in only once.
        verify(login, code);
        login.findViewById(R.id.tvVerifyOTPButton).performClick();
        waitUntil(() -> login.findViewById(R.id.llCompleteProfileCard).getVisibility() == View.VISIBLE);
        assertTrue(prefs().contains("authToken"));
        settle();
        assertEquals(1, count(server.requests, "POST /v1/auth/phone_login/"));

        // A refused profile brings the card back with a message.
        String token = prefs().getString("authToken", null);
        // The saved token is replaced with "expired" so the profile request is refused. After
        // checking that the card is back and the progress view hidden, the real token is restored
        // for the next send.
        prefs().edit().putString("authToken", "expired").commit();
        ((EditText) login.findViewById(R.id.etUserFirstName)).setText("Asha");
        ((EditText) login.findViewById(R.id.etUserEmail)).setText("asha@example.com");
        login.findViewById(R.id.tvProfileDoneButton).performClick();
        waitUntil(() -> "Something is wrong!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, login.findViewById(R.id.llCompleteProfileCard).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.llProgressView).getVisibility());
        prefs().edit().putString("authToken", token).commit();

        sendProfile(login);
        // nutrafitUser is stored as a JSON object whose first_name is the name that was sent.
        assertEquals("Asha", new JSONObject(prefs().getString("nutrafitUser", null)).getString("first_name"));
        assertEquals(DeliveryAddressActivity.class.getName(), nextStarted(login).getComponent().getClassName());

        // The resend countdown ends after 30 s.
        idle(30000);
        assertEquals("Resend OTP", ((TextView) login.findViewById(R.id.tvOTPCountDownTimer)).getText().toString());
    }

    @Test
    public void addressesComeFromTheBackendAndANewOneIsCheckedThenPostedOnToTheOrder() {
        logIn();
        DeliveryAddressActivity form = launch(DeliveryAddressActivity.class);
        // A new user has no saved addresses. Once loading ends, the saved-address view and the
        // "select" heading are both gone.
        waitUntil(() -> form.findViewById(R.id.slSavedAddresses).getVisibility() == View.GONE);
        assertEquals(View.GONE, form.findViewById(R.id.tvSelectDeliveryAddress).getVisibility());

        fill(form, ADDRESS);
        ((EditText) form.findViewById(R.id.etFirstName)).setText("");
        form.findViewById(R.id.tvSaveAddressButton).performClick();
        assertEquals("Please Enter Valid First Name!", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(form));
        fill(form, ADDRESS);
        form.findViewById(R.id.tvSaveAddressButton).performClick();
        waitUntil(() -> "Address Saved!!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(OrderDetailsActivity.class.getName(), nextStarted(form).getComponent().getClassName());
        // Exactly one address POST is recorded after the valid save.
        assertEquals(1, count(server.requests, POST_ADDRESS));

        // A fresh address screen reloads from the backend and must now list the single saved
        // address.
        RecyclerView saved = savedAddresses();
        assertEquals(1, saved.getAdapter().getItemCount());
        View card = saved.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Asha Rao", ((TextView) card.findViewById(R.id.tvUserName)).getText().toString());
        card.findViewById(R.id.tvSelectAddressButton).performClick();
        // The list's context is the activity that holds it, so that activity is the one whose
        // started intent is read.
        assertEquals(OrderDetailsActivity.class.getName(), nextStarted((android.app.Activity) saved.getContext()).getComponent().getClassName());

        OrderDetailsActivity order = launch(OrderDetailsActivity.class);
        order.findViewById(R.id.tvProceedToPayButton).performClick();
        assertEquals(OrderSuccessfulActivity.class.getName(), nextStarted(order).getComponent().getClassName());
        OrderSuccessfulActivity placed = launch(OrderSuccessfulActivity.class);
        placed.findViewById(R.id.llNutrafitEmailHelpline).performClick();
        assertEquals(OrdersHistoryActivity.class.getName(), nextStarted(placed).getComponent().getClassName());
        OrdersHistoryActivity history = launch(OrdersHistoryActivity.class);
        RecyclerView orders = history.findViewById(R.id.rvOrdersContainer);
        RecyclerView.Adapter cards = orders.getAdapter();
        // One holder is created and bound at position 0, then bound again at position 3. Rebinding
        // must rebuild the items container, leaving exactly the two items of position 3.
        RecyclerView.ViewHolder orderCard = cards.createViewHolder(orders, 0);
        cards.bindViewHolder(orderCard, 0);
        cards.bindViewHolder(orderCard, 3);
        assertEquals(2, ((ViewGroup) orderCard.itemView.findViewById(R.id.llOrderedItemsContainer)).getChildCount());
        orders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvViewOrderDetails).performClick();
        assertEquals(NutrafitTrackOrdersActivity.class.getName(), nextStarted(history).getComponent().getClassName());
        // Only checks that the tracking screen launches without throwing.
        launch(NutrafitTrackOrdersActivity.class);
    }

    @Test
    public void editAddressIsFilledFromTheChosenAddressAndSavedWhenComplete() {
        logIn();
        DeliveryAddressActivity form = launch(DeliveryAddressActivity.class);
        fill(form, ADDRESS);
        form.findViewById(R.id.tvSaveAddressButton).performClick();
        waitUntil(() -> "Address Saved!!".equals(ShadowToast.getTextOfLatestToast()));

        RecyclerView saved = savedAddresses();
        saved.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvEditAddressButton).performClick();
        // The edit screen is launched with the very intent the list started, so its fields are
        // filled from the chosen address.
        Intent editIntent = nextStarted((android.app.Activity) saved.getContext());
        EditDeliveryAddressActivity edit = launch(EditDeliveryAddressActivity.class, editIntent);
        assertEquals("12 Lake View", ((EditText) edit.findViewById(R.id.etFlatAddress)).getText().toString());
        assertEquals("Gurgaon", ((EditText) edit.findViewById(R.id.etTownCity)).getText().toString());
        assertEquals("9876543210", ((EditText) edit.findViewById(R.id.etMobileNumber)).getText().toString());

        EditText landmark = edit.findViewById(R.id.etLandmark);
        landmark.setText("");
        edit.findViewById(R.id.tvSaveAddressButton).performClick();
        // The empty landmark is rejected with this toast before anything is posted.
        assertEquals("Please Enter Valid Landmarl!", ShadowToast.getTextOfLatestToast());
        landmark.setText("Opposite the park");
        // Clears earlier toasts so the wait below can only match the "Address Saved!!" from this
        // second save.
        ShadowToast.reset();
        edit.findViewById(R.id.tvSaveAddressButton).performClick();
        waitUntil(() -> "Address Saved!!".equals(ShadowToast.getTextOfLatestToast()));
        // Two POSTs in total, the first save and the edit, so an edit posts to the same path as a
        // new address.
        assertEquals(2, count(server.requests, POST_ADDRESS));
    }

    /** Asks for a code for the number and reads it from the "SMS" the stand-in writes to the log. */
    static String requestCode(NutrafitLoginActivity login, String number) {
        // The log is cleared first, so the last FirebaseAuth entry comes from this request. Its
        // final six characters are taken as the code.
        ShadowLog.clear();
        ((EditText) login.findViewById(R.id.etPhoneNumber)).setText(number);
        login.findViewById(R.id.tvSendOTPButton).performClick();
        // The log is read only after the verify card shows, which is when the request has
        // completed.
        waitUntil(() -> login.findViewById(R.id.llVerifyOTPCard).getVisibility() == View.VISIBLE);
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("FirebaseAuth");
        String message = sms.get(sms.size() - 1).msg;
        return message.substring(message.length() - 6);
    }

    /** Types the code and taps Verify. */
    static void verify(NutrafitLoginActivity login, String code) {
        ((EditText) login.findViewById(R.id.etOTPHolder)).setText(code);
        login.findViewById(R.id.tvVerifyOTPButton).performClick();
    }

    /** Logs in on the login screen, as a new user: phone number, code, then the profile. */
    private void logIn() {
        // Starts as a new user, so verifying the code leads to the profile card rather than
        // straight to a finished login.
        NutrafitLoginActivity login = launch(NutrafitLoginActivity.class);
        verify(login, requestCode(login, "9876543210"));
        waitUntil(() -> login.findViewById(R.id.llCompleteProfileCard).getVisibility() == View.VISIBLE);
        sendProfile(login);
        // The profile opens the address screen, which the tests launch themselves.
        assertEquals(DeliveryAddressActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    /**
     * Fills first name, last name and email, submits, and then waits for isNutrafitLoggedIn to
     * become true in prefs.
     */
    static void sendProfile(NutrafitLoginActivity login) {
        ((EditText) login.findViewById(R.id.etUserFirstName)).setText("Asha");
        ((EditText) login.findViewById(R.id.etUserLastName)).setText("Rao");
        ((EditText) login.findViewById(R.id.etUserEmail)).setText("asha@example.com");
        login.findViewById(R.id.tvProfileDoneButton).performClick();
        waitUntil(() -> prefs().getBoolean("isNutrafitLoggedIn", false));
    }

    /**
     * Writes values[i] into ADDRESS_FIELDS[i] for all nine fields. A shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    static void fill(android.app.Activity form, String[] values) {
        for (int i = 0; i < ADDRESS_FIELDS.length; i++) ((EditText) form.findViewById(ADDRESS_FIELDS[i])).setText(values[i]);
    }

    /**
     * Opens a fresh address screen and waits for the saved list to become visible. It then idles
     * 100 ms so the rows are laid out before holders are looked up.
     */
    private RecyclerView savedAddresses() {
        DeliveryAddressActivity again = launch(DeliveryAddressActivity.class);
        RecyclerView saved = again.findViewById(R.id.rvSavedDeliveryAddresses);
        waitUntil(() -> saved.getVisibility() == View.VISIBLE);
        idle(100);
        return saved;
    }

    /**
     * Counts exact matches only. For example, three identical lines give 3.
     */
    static int count(List<String> requests, String request) {
        // Iterates while holding the list's monitor, so appends made under the same lock cannot
        // change the list during the loop.
        synchronized (requests) {
            int n = 0;
            for (String r : requests) if (r.equals(request)) n++;
            return n;
        }
    }
}
