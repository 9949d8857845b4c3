/*
 * Drives phone verification in two steps against the phone verification endpoint. requestCode
 * posts a phone number to the request path, and verifyCode posts the code with both forms of the
 * phone number to the verify path. Each method sets the path and stores its JSON body in
 * requestBody before calling the overridden performApiCall. That override posts the body through
 * HttpCenter and relays the raw response, which the wrappers parse into a VerificationResponse.
 */
package com.brivevia.uav.app.async;

import android.util.Log;

import com.brivevia.uav.app.listener.IHttpRequestListener;
import com.brivevia.uav.app.settings.AppSession;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;

/** Handles the verification API calling. Sends code requests, and code verifications. */
public class VerificationAPI extends BasicAPI {
    /**
     * JSON body for the next post, set by requestCode or verifyCode just before performApiCall
     * reads it; null until one of them runs.
     */
    private String requestBody;

    @Override
    protected String getApiBase() {
        return APIEndpoint.PhoneVerification.toString();
    }

    /** GSON request object for sending/resending codes. */
    private class SendCodeRequestObject {
        @SerializedName("phone_number")
        String phoneNumber;

        public SendCodeRequestObject(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
    }

    /** GSON request object for verifying codes. */
    private class CodeVerificationRequestObject {
        @SerializedName("verification_code")
        String code;

        @SerializedName("normalized_phone_number")
        String normalizedPhoneNumber;

        @SerializedName("phone_number")
        String phoneNumber;

        public CodeVerificationRequestObject(String code, String normalizedPhoneNumber, String phoneNumber) {
            this.code = code;
            this.normalizedPhoneNumber = normalizedPhoneNumber;
            this.phoneNumber = phoneNumber;
        }
    }

    /** Response object used for holding a result from an API and a message regarding the result. */
    public static class VerificationResponse {
        @SerializedName("result")
        private boolean result;

        @SerializedName("message")
        private String message;

        public VerificationResponse(boolean result, String message) {
            this.result = result;
            this.message = message;
        }

        /** Returns true if the API call had a successful result. */
        public boolean isSuccessful() {
            return result;
        }

        /** Returns a message from an API call. */
        public String getMessage() {
            return message;
        }
    }

    /** Sends a new code, or resends a previous code using an unparsed phone number. */
    public void requestCode(String phoneNumber, APICallback<VerificationResponse> callback) {
        // Selects the request path before performApiCall builds the URL with getApiCallString.
        setApiPath("request");

        Gson gson = new Gson();

        SendCodeRequestObject sendCodeRequest = new SendCodeRequestObject(phoneNumber);
        requestBody = gson.toJson(sendCodeRequest);

        performApiCall(new APICallback<String>() {
            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                // Gson maps result and message onto VerificationResponse; a missing result key
                // leaves isSuccessful false, and an empty body makes fromJson return null, which
                // is passed on as is.
                VerificationResponse result = gson.fromJson(json, VerificationResponse.class);
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure(error);
            }

            @Override
            public void onOffline() {
               callback.onOffline();
            }

        }, false);
    }

    /** Verifies the code submitted, paired with the parsed and unparsed phone numbers. */
    public void verifyCode(String code, String normalizedPhoneNumber, String phoneNumber, APICallback<VerificationResponse> callback) {
        // The path is instance state, so it is reset here; the same instance can run requestCode
        // and then verifyCode.
        setApiPath("verify");

        Gson gson = new Gson();
        // Both numbers are sent, under normalized_phone_number and phone_number, alongside
        // verification_code.
        CodeVerificationRequestObject verifyCodeRequest = new CodeVerificationRequestObject(code, normalizedPhoneNumber, phoneNumber);
        requestBody = gson.toJson(verifyCodeRequest);

        performApiCall(new APICallback<String>() {
            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                VerificationResponse result = gson.fromJson(json, VerificationResponse.class);
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(String error) {
               callback.onFailure(error);
            }

            @Override
            public void onOffline() {
                callback.onOffline();
            }

        }, false);
    }

    /** Performs the actual API call. See BasicAPI for more info. */
    @Override
    protected void performApiCall(final APICallback<String> callback, boolean checkSession) {
        String apiCall = getApiCallString();
        Log.d(TAG, "Performing API call: " + apiCall);

        try {
            new HttpCenter().sendPostRequest(apiCall, requestBody, new IHttpRequestListener() {
                @Override
                public void onSuccess(String json) {
                    callback.onSuccess(json);
                }

                @Override
                public void onOffline() {
                    callback.onOffline();
                }

                @Override
                public void onError(String result) {
                    callback.onFailure(result);
                }
            }, false, AppSession.getUserHash());
        } catch (JSONException e) {
            // On a JSONException the stack trace is printed and none of the callback's methods are
            // called.
            e.printStackTrace();
        }
    }
}
