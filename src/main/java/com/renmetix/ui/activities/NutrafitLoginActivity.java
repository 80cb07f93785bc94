/*
 * Runs a three-step phone sign-in on one screen. First the user enters a ten-character number and
 * Firebase phone auth sends a code. The typed code, or a credential Firebase completes by itself,
 * signs in to Firebase, and the fresh Firebase ID token is traded at the backend's phone_login
 * endpoint for an access token. A profile card then collects names and email, which are PATCHed to
 * the user endpoint. The login, OTP and profile cards are swapped by visibility, while a progress
 * overlay sized to the current card's measured height covers them during requests. Fields carry
 * state between steps: verificationId from onCodeSent feeds verifyOTP, and the "authToken"
 * preference written by requestUserLogin is read by patchUserData, so the profile step depends on
 * a successful login.
 */
package com.renmetix.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.Gson;
import com.renmetix.R;
import com.renmetix.constants.NetworkConstants;
import com.renmetix.models.nutrafitModels.PhoneLogin;
import com.renmetix.models.nutrafitModels.User;
import com.renmetix.utilities.Preferences;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * A single onClick handles all five clickable text views by view id, and text watchers keep the
 * flags below in step with the inputs.
 */
public class NutrafitLoginActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView tvVerifyOTPButton;
    private TextView tvSendOTPButton;
    private TextView tvProfileDoneButton;
    private TextView tvEditPhoneNumber;
    private TextView tvOTPCountDownTimer;
    private TextView tvOTPReceiverNumber;
    private CountDownTimer countDownTimer;
    private LinearLayout llVerifyOTPCard;
    private LinearLayout llLoginCard;
    private LinearLayout llCompleteProfileCard;
    private LinearLayout llProgressView;
    private EditText etPhoneNumber;
    private EditText etOTPHolder;
    private EditText etUserFirstName;
    private EditText etUserLastName;
    private EditText etUserEmail;
    /**
     * Heights are filled by the global-layout listeners and copied into the progress overlay's
     * layout height. They stay 0 until the matching card has been laid out.
     */
    private int loginCardHeight;
    private int verifyOTPCardHeight;
    private int completeProfileCardHeight;
    private RelativeLayout.LayoutParams progressViewParams;
    /**
     * Set only in onCodeSent; verifyOTP pairs it with the typed code to build the credential.
     */
    private String verificationId;
    private boolean isOTPEntered = false;
    /**
     * Starts true, so tapping the timer text does nothing before the first countdown ends;
     * onFinish sets it false to allow a resend.
     */
    private boolean isCountDownTicking = true;
    /**
     * Each "empty" flag means the field holds fewer than two characters; checkForWholeProfileData
     * combines them into isProfileDataValid.
     */
    private boolean isUserFirstNameEmpty = true;
    private boolean isUserLastNameEmpty = true;
    private boolean isUserEmailEmpty = true;
    private boolean isProfileDataValid = false;
    private static final String TAG = NutrafitLoginActivity.class.getCanonicalName();
    private Preferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        setContentView(R.layout.activity_nutrafit_login);
        tvVerifyOTPButton = findViewById(R.id.tvVerifyOTPButton);
        tvSendOTPButton = findViewById(R.id.tvSendOTPButton);
        tvProfileDoneButton = findViewById(R.id.tvProfileDoneButton);
        tvEditPhoneNumber = findViewById(R.id.tvEditPhoneNumber);
        tvOTPCountDownTimer = findViewById(R.id.tvOTPCountDownTimer);
        tvOTPReceiverNumber = findViewById(R.id.tvOTPReceiverNumber);
        llVerifyOTPCard = findViewById(R.id.llVerifyOTPCard);
        llLoginCard = findViewById(R.id.llLoginCard);
        llCompleteProfileCard = findViewById(R.id.llCompleteProfileCard);
        llProgressView = findViewById(R.id.llProgressView);
        etPhoneNumber = findViewById(R.id.etPhoneNumber);
        etOTPHolder = findViewById(R.id.etOTPHolder);
        etUserFirstName = findViewById(R.id.etUserFirstName);
        etUserLastName = findViewById(R.id.etUserLastName);
        etUserEmail = findViewById(R.id.etUserEmail);
        //set onclick listener to text views
        tvSendOTPButton.setOnClickListener(this);
        tvVerifyOTPButton.setOnClickListener(this);
        tvProfileDoneButton.setOnClickListener(this);
        tvEditPhoneNumber.setOnClickListener(this);
        tvOTPCountDownTimer.setOnClickListener(this);
        //get preferences instance
        preferences = new Preferences(this);
        // Registered before the first layout pass so loginCardHeight is known before requestOTP
        // sizes the overlay with it.
        loginCardHeightListener();
        // Only registers the profile watchers; the profile card itself is shown later by
        // requestUserLogin.
        verifyProfileTextWatcher();
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only recolours the button, which stays clickable; onClick validates the number
                // separately with isValidMobile.
                if (s.length() > 0) {
                    tvSendOTPButton.setBackgroundColor(Color.parseColor("#FF3200"));
                } else {
                    tvSendOTPButton.setBackgroundColor(Color.parseColor("#838383"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etOTPHolder.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d(TAG, "onTextChangedCount: " + count);
                // Needs at least two characters; shorter text reverts the colour and the flag. The
                // profile watchers also set it to true.
                if (s.length() > 1) {
                    tvVerifyOTPButton.setBackgroundColor(Color.parseColor("#FF3200"));
                    isOTPEntered = true;
                } else {
                    tvVerifyOTPButton.setBackgroundColor(Color.parseColor("#838383"));
                    isOTPEntered = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSendOTPButton:
                // The untrimmed text is checked, and the same untrimmed text is sent by
                // requestOTP.
                if (isValidMobile(etPhoneNumber.getText().toString())) {
                    requestOTP();
                } else {
                    Toast.makeText(this, "Your mobile number is not correct!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tvVerifyOTPButton:
                // Verification is deferred to the layout pass that showing the progress view brings
                // about (see verifyOTPCardHeightListener). Taps while it is shown are ignored.
                if (isOTPEntered && llProgressView.getVisibility() != View.VISIBLE) {
                    llProgressView.setVisibility(View.VISIBLE);
                    verifyOTPCardHeightListener();
                }
                break;
            case R.id.tvProfileDoneButton:
                // isProfileDataValid() runs first, so an invalid email always shows its toast,
                // even when the field flag is false.
                if (isProfileDataValid() && isProfileDataValid) {
                    llProgressView.setVisibility(View.VISIBLE);
                    // The profile card is hidden while the PATCH runs, and onError brings it back.
                    llCompleteProfileCard.setVisibility(View.GONE);
                    patchUserData();
                }
                break;
            case R.id.tvEditPhoneNumber:
                // The running countdown is left alone; a new code request restarts it from
                // onCodeSent.
                llLoginCard.setVisibility(View.VISIBLE);
                llVerifyOTPCard.setVisibility(View.GONE);
                break;
            // Requests a new code once the countdown has ended.
            case R.id.tvOTPCountDownTimer:
                if (!isCountDownTicking) requestOTP();
                break;
            default:
        }
    }

    /**
     * Sends the trimmed names and email with the "authToken" stored by requestUserLogin. On
     * success it caches the user as JSON, marks the user logged in and opens
     * DeliveryAddressActivity. On error the profile card comes back with a message.
     */
    private void patchUserData() {
        AndroidNetworking.patch(NetworkConstants.NUTRAFIT_BASE_URL + "user/")
                .addHeaders("Authorization", preferences.getPreferences().getString("authToken", null))
                .addBodyParameter("first_name", etUserFirstName.getText().toString().trim())
                .addBodyParameter("last_name", etUserLastName.getText().toString().trim())
                .addBodyParameter("email_id", etUserEmail.getText().toString().trim())
                .setPriority(Priority.HIGH)
                .build()
                .getAsObject(User.class, new ParsedRequestListener<User>() {
                    @Override
                    public void onResponse(User user) {
                        Log.d(TAG, "id : " + user.getId());
                        Log.d(TAG, "firstname : " + user.getFirstName());
                        Log.d(TAG, "lastname : " + user.getLastName());
                        // The cached JSON and the logged-in flag are written with two separate
                        // apply calls on the editor.
                        preferences.getEditor().putString("nutrafitUser", new Gson().toJson(user)).apply();
                        preferences.getEditor().putBoolean("isNutrafitLoggedIn", true).apply();
                        // This activity is not finished, so it stays below DeliveryAddressActivity
                        // on the back stack.
                        startActivity(new Intent(NutrafitLoginActivity.this, DeliveryAddressActivity.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        llProgressView.setVisibility(View.GONE);
                        llCompleteProfileCard.setVisibility(View.VISIBLE);
                        Toast.makeText(NutrafitLoginActivity.this, "Something is wrong!", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Shows the overlay at the login card's height and starts Firebase phone verification. Three
     * outcomes are possible: an automatic credential goes straight to sign-in, a sent code
     * switches to the OTP card, and a failure just hides the overlay. On a resend from the OTP
     * card the overlay still takes the login card's height.
     */
    private void requestOTP() {
        Log.d(TAG, "onApplyingHeight loginCardHeight: " + loginCardHeight);
        llProgressView.getLayoutParams().height = loginCardHeight;
        llProgressView.setVisibility(View.VISIBLE);
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                "+91" + etPhoneNumber.getText().toString(),
                30,
                TimeUnit.SECONDS,
                this,
                new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onVerificationCompleted(@NonNull PhoneAuthCredential phoneAuthCredential) {
                        // An automatically completed credential skips the OTP card and uses the
                        // same sign-in path as a typed code.
                        signInWithPhoneAuthCredential(phoneAuthCredential);
                    }

                    @Override
                    public void onCodeSent(@NonNull String s, @NonNull PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                        super.onCodeSent(s, forceResendingToken);
                        Toast.makeText(getBaseContext(), "OTP Sent!!", Toast.LENGTH_SHORT).show();
                        llProgressView.setVisibility(View.GONE);
                        // Saved for verifyOTP; each new code replaces the previous id.
                        verificationId = s;
                        llLoginCard.setVisibility(View.GONE);
                        tvOTPReceiverNumber.setText(etPhoneNumber.getText().toString().trim());
                        llVerifyOTPCard.setVisibility(View.VISIBLE);
                        // Restarts the countdown on every code sent, including resends.
                        OTPCountDown();
                    }

                    @Override
                    public void onVerificationFailed(@NonNull FirebaseException e) {
                        llProgressView.setVisibility(View.GONE);
                        Toast.makeText(getBaseContext(), "OTP Fialed! Please Check Your Number!!", Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    /**
     * Only reached from the OTP card's layout listener, and that card is shown only after
     * onCodeSent has set verificationId.
     */
    private void verifyOTP() {
        signInWithPhoneAuthCredential(PhoneAuthProvider.getCredential(verificationId, etOTPHolder.getText().toString()));
    }

    /**
     * Both the typed-code path and the automatic path end here. The overlay is hidden on either
     * outcome, so it is no longer shown during the token and login requests that follow a success.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential phoneAuthCredential) {
        FirebaseAuth.getInstance().signInWithCredential(phoneAuthCredential).addOnCompleteListener(this, task -> {
                    llProgressView.setVisibility(View.GONE);
                    if (task.isSuccessful()) {
                        getAuthToken();
                    } else {
                        Toast.makeText(NutrafitLoginActivity.this,
                                task.getException() instanceof FirebaseAuthInvalidCredentialsException ? "Invalid OTP!" : "Something is wrong!",
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                }
        );
    }

    // Accepts ten characters that are not all letters
    private boolean isValidMobile(String mobile) {
        // Examples: "98765abcde" is not all letters and has length 10, so it passes. "abcdefghij"
        // fails the letter check, and "12345" fails the length check.
        return !Pattern.matches("[a-zA-Z]+", mobile) ? mobile.length() == 10 : false;
    }

    private boolean isValidMail(String email) {
        // The whole string must match Android's EMAIL_ADDRESS pattern, so an empty string fails.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private void getAuthToken() {
        // getIdToken(true) forces a fresh token from Firebase. This runs only after a successful
        // sign-in, which is why getCurrentUser() is used without a check. A failed task ends the
        // flow with a message.
        FirebaseAuth.getInstance().getCurrentUser().getIdToken(true).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                String token = task.getResult().getToken();
                Log.d("firebase", "onComplete: token received");
                // Only the Firebase ID token goes to the backend, not the phone number.
                requestUserLogin(token);
            } else {
                Toast.makeText(NutrafitLoginActivity.this, "Something is wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Exchanges the Firebase ID token for the backend access token. On success it stores that
     * token as "authToken" and moves to the profile card. On error the current card stays visible
     * and a toast is shown.
     */
    private void requestUserLogin(String token) {
        AndroidNetworking.post(NetworkConstants.NUTRAFIT_BASE_URL + "auth/phone_login/")
                .addBodyParameter("token", token)
                .addHeaders("Content-Type", "application/json")
                .build()
                .getAsObject(PhoneLogin.class, new ParsedRequestListener<PhoneLogin>() {
                    @Override
                    public void onResponse(PhoneLogin phoneLogin) {
                        Log.d(TAG, "id : " + phoneLogin.getUser().getId());
                        Log.d(TAG, "token received");
                        // patchUserData reads this value as its Authorization header, so the
                        // profile PATCH depends on this write.
                        preferences.getEditor().putString("authToken", phoneLogin.getAccessToken()).apply();
                        llLoginCard.setVisibility(View.GONE);
                        llVerifyOTPCard.setVisibility(View.GONE);
                        llCompleteProfileCard.setVisibility(View.VISIBLE);
                        // Registered after the card becomes visible, so the next layout pass
                        // measures it for the overlay used during the PATCH.
                        completeProfileCardHeightListener();
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.d(TAG, "onLoginError: " + anError.getErrorBody());
                        Log.d(TAG, "onLoginErrorCode: " + anError.getErrorCode());
                        Toast.makeText(NutrafitLoginActivity.this, "Something is wrong!", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching this activity's views after it is
        // destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    /**
     * Keeps at most one countdown by cancelling the previous timer first. It ticks once a second
     * for 30000 ms and shows whole seconds after "00:". For example, 25000 ms left shows "00:25",
     * and 9500 ms shows "00:9" because there is no zero padding.
     */
    private void OTPCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Set again on every tick, so a restarted countdown blocks resends again after a
                // previous one finished.
                isCountDownTicking = true;
                tvOTPCountDownTimer.setTextColor(Color.parseColor("#838383"));
                tvOTPCountDownTimer.setText("00:" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                tvOTPCountDownTimer.setText("Resend OTP");
                tvOTPCountDownTimer.setTextColor(Color.parseColor("#FF3200"));
                isCountDownTicking = false;
            }
        }.start();
    }

    /**
     * The listener removes itself on its first callback, so the login card is measured once. The
     * removal method is chosen by SDK level, with removeGlobalOnLayoutListener used below Jelly
     * Bean.
     */
    private void loginCardHeightListener() {
        progressViewParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        llLoginCard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    llLoginCard.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    llLoginCard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                loginCardHeight = llLoginCard.getMeasuredHeight();
                Log.d(TAG, "onGlobalLayout loginCardHeight: " + loginCardHeight);
            }
        });
    }

    /**
     * Only the email is validated here; the names are checked only through the length flags.
     */
    private boolean isProfileDataValid() {
        if (!isValidMail(etUserEmail.getText().toString().trim())) {
            Toast.makeText(NutrafitLoginActivity.this, "Please Enter Valid Email!",
                    Toast.LENGTH_SHORT)
                    .show();
            return false;
        }
        return true;
    }

    // Sizes the progress view to the OTP card on the next layout pass, then verifies the code
    private void verifyOTPCardHeightListener() {
        // The listener removes itself before verifying, so each accepted tap verifies once.
        llVerifyOTPCard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    llVerifyOTPCard.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    llVerifyOTPCard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // The OTP card is still visible at this point, so its measured height gives the
                // overlay its size.
                verifyOTPCardHeight = llVerifyOTPCard.getMeasuredHeight();
                Log.d(TAG, "onGlobalLayout verifyOTPCardHeight: " + verifyOTPCardHeight);
                llProgressView.getLayoutParams().height = verifyOTPCardHeight;
                llProgressView.setVisibility(View.VISIBLE);
                verifyOTP();
            }
        });
    }

    /**
     * The three watchers follow one rule: a field with two or more characters clears its "empty"
     * flag. After any change the combined state is recomputed.
     */
    private void verifyProfileTextWatcher() {
        etUserFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d(TAG, "onTextChangedCount: " + count);
                if (s.length() > 1) {
                    isUserFirstNameEmpty = false;
                    isOTPEntered = true;
                } else {
                    isUserFirstNameEmpty = true;
                }
                checkForWholeProfileData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etUserLastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d(TAG, "onTextChangedCount: " + count);
                if (s.length() > 1) {
                    isUserLastNameEmpty = false;
                    isOTPEntered = true;
                } else {
                    isUserLastNameEmpty = true;
                }
                checkForWholeProfileData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etUserEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d(TAG, "onTextChangedCount: " + count);
                if (s.length() > 1) {
                    isUserEmailEmpty = false;
                    isOTPEntered = true;
                } else {
                    isUserEmailEmpty = true;
                }
                checkForWholeProfileData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * The profile counts as valid as soon as any one field has two or more characters. For
     * example, first name "Al" with the other fields empty gives valid = true, while "A" alone
     * gives false.
     */
    private void checkForWholeProfileData() {
        if (isUserFirstNameEmpty && isUserLastNameEmpty && isUserEmailEmpty) {
            isProfileDataValid = false;
            tvProfileDoneButton.setBackgroundColor(Color.parseColor("#838383"));
        } else {
            isProfileDataValid = true;
            tvProfileDoneButton.setBackgroundColor(Color.parseColor("#FF3200"));
        }
    }

    /**
     * Only measures the profile card and sizes the overlay that patchUserData shows once the card
     * is hidden.
     */
    private void completeProfileCardHeightListener() {
        llCompleteProfileCard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    llCompleteProfileCard.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    llCompleteProfileCard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                completeProfileCardHeight = llCompleteProfileCard.getMeasuredHeight();
                Log.d(TAG, "onGlobalLayout completeProfileCardHeight: " + completeProfileCardHeight);
                llProgressView.getLayoutParams().height = completeProfileCardHeight;
            }
        });
    }
}
