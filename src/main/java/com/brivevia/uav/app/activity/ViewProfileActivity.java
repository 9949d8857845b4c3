/*
 * Shows the profile of the most recent login (email, display name, company, first and last name,
 * phone and photo) and runs phone-number verification through VerificationAPI. onCreate binds the
 * views, localizes labels, fills fields from UserManager's stored entry and wires the listeners.
 * setupVerificationPanel has to run before the clipboard listener, because it creates the vcode
 * array that listener uses. One verification state, loaded from AppSettings, is shared by both API
 * callbacks and updateUIPhoneVerificationState. That method works out which of the verify button,
 * the check mark and the code panel are visible from that state and from the phone input.
 */
package com.brivevia.uav.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.async.APICallback;
import com.brivevia.uav.app.async.VerificationAPI;
import com.brivevia.uav.app.helper.LegacyEdgeToEdge;
import com.brivevia.uav.core.common.helpers.LocalizationHelper;
import com.brivevia.uav.app.localization.ViewLocalizationHelper;
import com.brivevia.uav.app.settings.AppSettings;
import com.brivevia.uav.app.user.User;
import com.brivevia.uav.app.user.UserManager;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import net.rimoto.intlphoneinput.IntlPhoneInput;

public class ViewProfileActivity extends AppCompatActivity {

    public static final String TAG = "ViewProfileActivity";
    private TextView txtCompanyName;
    private TextView txtLoginEmail;
    private TextView txtPilotName;
    private ImageButton btnUpdateProfile;
    private Button btnVerifyPhone;

    private TextView txtFirstName;
    private TextView txtLastName;
    private IntlPhoneInput phoneInputLayout;
    private ConstraintLayout verificationCodeEntryPanel;
    /**
     * Read from AppSettings in onCreate and changed by both verification callbacks. It is written
     * back to AppSettings only after a code is accepted.
     */
    private AppSettings.VerificationState verificationState;

    private ImageView phoneVerifiedCheck;

    /**
     * Only slot 0 is ever assigned (in setupVerificationPanel), and the whole six-digit code is
     * read from and written into that one field.
     */
    private TextView[] vcode;
    private Button btnVerifyCode;
    private Button btnPaste;
    private Button btnResend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_profile);
        LegacyEdgeToEdge.applySystemBarInsets(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(LocalizationHelper.get(this,R.string.view_profile_title));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        this.txtCompanyName = findViewById(R.id.lblCompany);
        this.txtLoginEmail = findViewById(R.id.txtLogin);
        this.txtPilotName = findViewById(R.id.txtPilot);
        this.btnUpdateProfile = findViewById(R.id.btnSave);
        this.btnVerifyPhone = findViewById(R.id.btnVerifyPhone);
        this.txtFirstName = findViewById(R.id.txtFirstName);
        this.txtLastName = findViewById(R.id.txtLastName);
        this.phoneInputLayout = findViewById(R.id.txtPhone);
        this.verificationCodeEntryPanel = findViewById(R.id.verificationEntryPanel);
        this.phoneVerifiedCheck = findViewById(R.id.imgPhoneIsVerified);

        // Both start hidden. Save appears only after a name edit, and the verify button only when
        // updateUIPhoneVerificationState allows it.
        btnUpdateProfile.setVisibility(View.INVISIBLE);
        btnVerifyPhone.setVisibility(View.INVISIBLE);

        // Maps view ids to string resources so ViewLocalizationHelper can set localized text; the
        // two name fields get hint strings rather than labels.
        Map<Integer,Integer> viewResourceMapping = new HashMap<>();
        viewResourceMapping.put(R.id.lblLogin, R.string.view_profile_label_login);
        viewResourceMapping.put(R.id.lblPilot, R.string.view_profile_label_pilot);
        viewResourceMapping.put(R.id.lblPilotInfo, R.string.view_profile_label_pilot_info);
        viewResourceMapping.put(R.id.lblFirstName, R.string.view_profile_label_first_name);
        viewResourceMapping.put(R.id.lblLastName, R.string.view_profile_label_last_name);
        viewResourceMapping.put(R.id.lblPhone, R.string.view_profile_label_phone);
        viewResourceMapping.put(R.id.btnVerifyPhone, R.string.view_profile_label_verify);
        viewResourceMapping.put(R.id.lblDocuments, R.string.view_profile_label_documents);
        viewResourceMapping.put(R.id.txtFirstName, R.string.view_profile_hint_first_name);
        viewResourceMapping.put(R.id.txtLastName, R.string.view_profile_hint_last_name);
        ViewLocalizationHelper.localizeViews(findViewById(android.R.id.content), this, viewResourceMapping);

        // A separate mapping, applied only within the code-entry panel.
        Map<Integer,Integer> codePanelViewResourceMapping = new HashMap<>();
        codePanelViewResourceMapping.put(R.id.textView9, R.string.view_profile_code_verification_intro);
        ViewLocalizationHelper.localizeViews(this.verificationCodeEntryPanel, this, codePanelViewResourceMapping);

        // Must come before the vcode[0] listener below, which would otherwise find a null array.
        this.setupVerificationPanel();

        // Every displayed field comes from UserManager's entry for the last logged-in user's
        // unique id.
        String wn = UserManager.getLastLoginUserUniqueId();
        UserManager.UserEntry ue = UserManager.getUserEntry(wn);
        this.txtLoginEmail.setText(ue.getEmail());
        this.txtPilotName.setText(ue.getUserData().getDisplayName());

        User.UserData.PersonalInfo pi = ue.getUserData().getPersonalInfo();

        // Captured as a final local, so the key listeners compare against the value loaded here,
        // not against later edits.
        final String fn = pi.getFirstName();
        this.txtFirstName.setText(fn);
        this.txtFirstName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                CharSequence newValue = ((TextView)v).getText();
                Log.d(TAG,"editing text - reference: [" + fn + "] new value ["+ newValue + "]");
                // Save is shown only while either name field differs from the value loaded at start;
                // typing back the originals hides it again. Returning false lets the key still
                // reach the field.
                if(!fn.contentEquals(newValue) || !pi.getLastName().contentEquals(txtLastName.getText())) {
                    btnUpdateProfile.setVisibility(View.VISIBLE);
                } else btnUpdateProfile.setVisibility(View.INVISIBLE);
                return false;
            }
        });


        // Mirrors the first-name listener, with the roles of the two fields swapped.
        final String ln = pi.getLastName();
        this.txtLastName.setText(ln);
        this.txtLastName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                CharSequence newValue = ((TextView)v).getText();
                Log.d(TAG,"editing text - reference: [" + ln + "] new value ["+ newValue + "]");
                // Example: loaded "Ann"/"Lee". Changing the last name to "Leet" shows Save, and
                // deleting back to "Lee" while the first name is still "Ann" hides it.
                if(!ln.contentEquals(newValue) || !fn.contentEquals(txtFirstName.getText())) {
                    btnUpdateProfile.setVisibility(View.VISIBLE);
                } else btnUpdateProfile.setVisibility(View.INVISIBLE);
                return false;
            }
        });

        // The company label comes from the business info of the user object, not from the personal
        // info.
        User.UserData.Info bi = ue.getUserData().getUser().getBusinessInfo();
        this.txtCompanyName.setText(bi.getName());

        // Defaults to empty, so no image load is started when there is no photo URL.
        String logoUrl = "";
        if(pi != null)
            logoUrl = pi.getPhotoURL();
        if(logoUrl!=null && !logoUrl.isEmpty()) {
            Log.d(TAG, "Loading logo: " + logoUrl);
            // On API 23 and lower, Picasso's fit() resizes the image to the view's measured size;
            // newer versions load it unscaled into the view.
            if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.M) {
                Picasso.get().load(logoUrl).fit().into(((CircleImageView) findViewById(R.id.logo)));
            } else {
                Picasso.get().load(logoUrl).into(((CircleImageView) findViewById(R.id.logo)));
            }
        }

        // Read once here; every later change goes through this field and
        // updateUIPhoneVerificationState.
        this.verificationState = AppSettings.getVerificationState();
        this.updateUIPhoneVerificationState();


        this.btnVerifyPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // No request is sent while the input holds no parsed phone number.
                if(ViewProfileActivity.this.phoneInputLayout == null || ViewProfileActivity.this.phoneInputLayout.getPhoneNumber() == null) return;
                Log.d(TAG,"Phone Number: " + ViewProfileActivity.this.phoneInputLayout.getPhoneNumber().toString());

                VerificationAPI vapi = new VerificationAPI();
                // On success the number is recorded as a new verification and the UI is refreshed,
                // which shows the code panel when the state reports it ongoing. Failure and
                // offline only log, so the user can simply press again.
                vapi.requestCode(ViewProfileActivity.this.phoneInputLayout.getNumber(), new APICallback() {
                    @Override
                    public void onSuccess(Object data) {
                        Log.d(TAG, "Verification code sent. Response: " + data.toString());
                        verificationState.setNewVerificationFor(phoneInputLayout.getNumber());
                        updateUIPhoneVerificationState();
                    }

                    @Override
                    public void onFailure(String message) {
                        Log.e(TAG, "Verification code NOT sent. Response: " + message);

                    }

                    @Override
                    public void onOffline() {
                        Log.e(TAG, "Verification code NOT sent. Offline!");

                    }
                });
            }
        });

        // Focus on the first item allows pasting the verification code from the clipboard
        this.vcode[0].setOnFocusChangeListener((v, hasFocus)
                -> {
            // Resetting the background on every focus change clears the error background set after
            // a rejected code.
            this.vcode[0].setBackgroundResource(R.drawable.bg_verification_number);
            if (!hasFocus) return;
            ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(CLIPBOARD_SERVICE);
            if (clipboard == null) return;
            if (clipboard.hasPrimaryClip() && clipboard.getPrimaryClip() != null) {
                ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                String verificationCodeFromClipboard = item.coerceToText(getApplicationContext()).toString();
                // Only a clip of exactly six digits is pasted. "123456" fills the field, while
                // "12345a" or "1234567" leave the current text unchanged.
                if (verificationCodeFromClipboard.length() == 6) {
                    char[] chars = verificationCodeFromClipboard.toCharArray();
                    for(char ch : chars)
                        if (!Character.isDigit(ch)) {
                            //not a digit
                            return;
                        }
                    //populate the text view with the copied code
                    this.vcode[0].setText(verificationCodeFromClipboard);
                }
            }


        });

        // Re-evaluated whenever validity flips, so the verify button appears as soon as the typed
        // number becomes valid and disappears when it stops being valid.
        this.phoneInputLayout.setOnValidityChange((v,validity) -> {
            this.updateUIPhoneVerificationState();
        });
    }

    /**
     * Hides all three indicators first, then re-shows them. If verified, only the check mark
     * shows, and only when the stored number equals the current input; an edited number shows
     * neither the check nor the verify button. If not verified, the verify button shows for a
     * valid number. The code panel depends only on isOngoing, independent of both branches.
     */
    private void updateUIPhoneVerificationState()
    {
        this.btnVerifyPhone.setVisibility(View.INVISIBLE);
        this.phoneVerifiedCheck.setVisibility(View.INVISIBLE);
        this.verificationCodeEntryPanel.setVisibility(View.INVISIBLE);

        if(this.verificationState.isVerified())
        {
            if(this.verificationState.getPhoneNumber().equals(this.phoneInputLayout.getNumber()))
                this.phoneVerifiedCheck.setVisibility(View.VISIBLE);
        }else if(this.phoneInputLayout.isValid()) {
            this.btnVerifyPhone.setVisibility(View.VISIBLE);
        }

        if(this.verificationState.isOngoing())
            this.verificationCodeEntryPanel.setVisibility(View.VISIBLE);
    }

    private void setupVerificationPanel()
    {
        this.vcode = new TextView[6];
        this.vcode[0] = findViewById(R.id.vcode_1);
        this.btnVerifyCode = findViewById(R.id.btnVerifyCode);
        this.btnPaste = findViewById(R.id.btnPaste);
        this.btnResend = findViewById(R.id.btnResendCode);
        // Hidden because pasting happens through the focus listener on vcode[0] instead.
        this.btnPaste.setVisibility(View.GONE);
        this.btnVerifyCode.setOnClickListener(
                (v) -> {
                    String code = this.vcode[0].getText().toString();
                    Log.d(TAG, "Verification code entered");

                    VerificationAPI vas = new VerificationAPI();
                    // Sends the entered code together with both the parsed number and the raw
                    // input text.
                    vas.verifyCode(code, this.phoneInputLayout.getNumber(), this.phoneInputLayout.getText(), new APICallback<VerificationAPI.VerificationResponse>() {

                        @Override
                        public void onSuccess(VerificationAPI.VerificationResponse data) {
                            Log.d(TAG, "Verified! Response: " + new Gson().toJson(data.toString()));
                            // Accepted: the state is marked verified for the current number and
                            // persisted, and visibility is set directly here rather than through
                            // updateUIPhoneVerificationState. Rejected: the field gets the error
                            // background until its focus next changes.
                            if (data.isSuccessful()) {
                                verificationCodeEntryPanel.setVisibility(View.GONE);
                                //Save the fact that this user verified their phone number
                                verificationState.setVerified(true);
                                verificationState.setPhoneNumber(phoneInputLayout.getNumber());
                                AppSettings.setVerificationState(verificationState);
                                btnVerifyPhone.setVisibility(View.INVISIBLE);
                                phoneVerifiedCheck.setVisibility(View.VISIBLE);
                            }else{
                                vcode[0].setBackgroundResource(R.drawable.bg_verification_number_error);
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            // Failure and offline only log; the panel stays open, so the user can
                            // retry or resend.
                            Log.d(TAG, "Failed verification! Response: " + message);

                        }

                        @Override
                        public void onOffline() {
                            Log.d(TAG, "Failed because offline!");
                        }
                    });
                }
        );

        this.btnResend.setOnClickListener((v) ->{
                    // Reuses the verify-phone listener, so a resend goes through the same guard
                    // and request. callOnClick runs the listener even while that button is
                    // invisible.
                    this.btnVerifyPhone.callOnClick();
                }
        );
        this.btnResend.setEnabled(true);
        // Starts gone; updateUIPhoneVerificationState later switches the panel between visible and
        // invisible.
        this.verificationCodeEntryPanel.setVisibility(View.GONE);
    }
}
