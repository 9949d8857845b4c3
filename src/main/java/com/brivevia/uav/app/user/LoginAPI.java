/*
 * Handles account operations against the server over Volley: password reset, credential login,
 * refreshing the stored user, and token login, each reporting back asynchronously through a
 * callback. Login first checks connectivity. When offline it verifies the credentials locally
 * through UserManager. When online it serializes a UserRequest to JSON and posts it through
 * LoginRequest, which adds a language cookie and will not retry a 401. The reply, either a User
 * array or an error body, is mapped onto exactly one LoginCallback method. Every network call goes
 * through HttpCenter, either through its shared request queue or through its simple-request
 * helpers.
 */
package com.brivevia.uav.app.user;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.widget.EditText;

import com.brivevia.uav.app.BuildConfig;
import com.brivevia.uav.app.R;
import com.brivevia.uav.app.async.APIEndpoint;
import com.brivevia.uav.app.async.HttpCenter;
import com.brivevia.uav.app.beans.IRequest;
import com.brivevia.uav.app.helper.AppContext;
import com.brivevia.uav.app.listener.IHttpRequestListener;
import com.brivevia.uav.core.common.helpers.LocalizationHelper;
import com.brivevia.uav.app.settings.AppSession;
import com.brivevia.uav.core.common.helpers.NetworkUtil;
import com.brivevia.uav.core.common.states.OnlineState;
import com.brivevia.uav.core.localization.LocaleHelper;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static entry points and nested types, so callers need no instance; the shared context
 * comes from AppContext.get().
 */
public class LoginAPI
{
    public static String TAG = "LoginAPI";

    /**
     * On every response path of login and tokenLogin, exactly one of these methods is called,
     * whether the outcome is success, local offline success, unverified email, two-factor
     * requirement, or a failure message.
     */
    public interface LoginCallback
    {
        void onLoginSuccess(User[] users);
        void onLoginFailure(String message);
        void onLoginFailureUnverified();
        void onOfflineLoginSuccess();
        void onLoginTwoFactorAuthNeeded();
    }

    /**
     * onOffline is called only by forgotPassword's connectivity check; every server outcome
     * arrives through onResult with the title "Success!" or "Error".
     */
    public interface ForgotPasswordCallback
    {
        void onResult(String title, String message);
        void onOffline();
    }

    /**
     * Maps a login error body: "error" holds the text and "error_id" the machine code checked for
     * the two-factor case; absent keys stay null.
     */
    protected static class LoginErrorMessage
    {
        public String error;
        @SerializedName("error_id")
        public String errorId;

        /**
         * Gson throws on malformed JSON, and login's surrounding catch turns that into the generic
         * failure string.
         */
        public static LoginErrorMessage fromJson(String jsonString)
        {
            return new Gson().fromJson(jsonString, LoginErrorMessage.class);
        }
    }

    public enum LoginType
    {
        NONE,
        TOKEN,
        OFFLINE,
        FULL

    }

    /**
     * The offline check runs before the field is read, so no request is queued and the email is
     * never read while offline.
     */
    public static void forgotPassword(EditText inputView, final ForgotPasswordCallback loginCallback) {
        if (NetworkUtil.getConnectivityStatus(AppContext.get()) == OnlineState.OFFLINE) {
            loginCallback.onOffline();
            return;
        }
        
        String email = inputView.getText().toString();
        forgotPasswordRequest(email, loginCallback);
    }

    /**
     * Posts the reset request without a connectivity check of its own; forgotPassword adds that
     * check.
     */
    public static void forgotPasswordRequest(final String email, final ForgotPasswordCallback loginCallback) {
        // One shared request queue is used for every call.
        RequestQueue reqQueue = HttpCenter.getRequestQueue();

        // The body carries the same three fields as ForgotPasswordRequest (email, empty password,
        // forgot "1"), but it is built by hand with JSONObject.
        JSONObject jsonRequest = new JSONObject();

        try {
            jsonRequest.put("email", email);
            jsonRequest.put("password", "");
            jsonRequest.put("forgot", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String mURL = APIEndpoint.ForgotPassword.toString();
        
        JsonObjectRequest jsonRequestContainer = new JsonObjectRequest(JsonRequest.Method.POST, mURL, jsonRequest,
            response -> {
                // If the reply lacks "message", the JSONException is printed and an error result
                // is reported.
                try {
                    loginCallback.onResult("Success!", response.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    loginCallback.onResult("Error", "Unknown Error, try again later.");
                }
            },
            error -> {
                // Non-2xx replies carry a networkResponse whose body is decoded as UTF-8; timeouts
                // and connection failures have none and fall to the generic message.
                if (error.networkResponse != null && error.networkResponse.data != null) {
                    // A body that is not JSON is likewise printed and reported as an error. A JSON
                    // body without "message" reports "Unknown error occurred".
                    try {
                        String errorJson = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                        JSONObject jsonObject = new JSONObject(errorJson);
                        String errorMessage = jsonObject.optString("message", "Unknown error occurred");
                        loginCallback.onResult("Error", errorMessage);
                    } catch (Exception e) {
                        e.printStackTrace();
                        loginCallback.onResult("Error", "Unknown Error, try again later.");
                    }
                } else {
                    loginCallback.onResult("Error", "Unknown Error, try again later.");
                }
            }) {
                // Returns a fresh map holding only Content-Type, so no other request headers are
                // added here.
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Content-Type", "application/json");
                    return params;
                }

                @Override
                public String getBodyContentType() {
                    return "application/json";
                }
            };
        
        // A 15-second timeout with zero retries and a backoff multiplier of 1.0: a timed-out reset
        // is reported as an error rather than posted again.
        jsonRequestContainer.setRetryPolicy(new DefaultRetryPolicy(15_000, 0, 1.0f));
        reqQueue.add(jsonRequestContainer);
    }

    /**
     * Result order matters to callers: offline is decided before any request, and online outcomes
     * arrive later on Volley's delivery thread through the callbacks.
     */
    public static void login(final Context activityContext, final String email, final String password, final String verificationCode, final LoginCallback loginCallback)
    {
        // Masks the email for logging by keeping at most the first two characters before "@" plus
        // the full domain; with "@" at index 1 only one character is kept, and a null email or one
        // without "@" logs "[invalid]".
        String emailPreview = (email != null && email.contains("@"))
            ? email.substring(0, Math.min(2, email.indexOf("@"))) + "***@" + email.substring(email.indexOf("@") + 1)
            : "[invalid]";
        Log.i(TAG, "login() called — email=" + emailPreview
            + " hasVerificationCode=" + (verificationCode != null && !verificationCode.isEmpty())
            + " device=" + android.os.Build.MODEL + " manufacturer=" + android.os.Build.MANUFACTURER
            + " build=" + com.brivevia.uav.app.BuildConfig.APP_VERSION_CODE);
        // Positional mapping: a fixed version-name literal, the build's APP_VERSION_CODE as both
        // versionCode and targetInt, "production" and "apk" as the flavors, and the device SDK
        // level as sdkInt; a null verificationCode is left out of the JSON, since Gson skips null
        // fields by default.
        UserRequest data = new UserRequest(
                email,
                password, Build.MODEL,
                Build.MANUFACTURER, "2.3.0.23",
                String.valueOf(BuildConfig.APP_VERSION_CODE), "production", "apk",
                String.valueOf(Build.VERSION.SDK_INT), String.valueOf(BuildConfig.APP_VERSION_CODE),
                verificationCode
        );
        

        // When offline, only the locally stored credentials are checked, and failure uses the
        // localized offline message instead of a server error.
        if (NetworkUtil.getConnectivityStatus(AppContext.get()) == OnlineState.OFFLINE) // if we are offline
        {
            Log.i(TAG, "login() — device offline, attempting offline login");
            if (doOfflineLogin(email, password)) {
                Log.i(TAG, "login() — offline login SUCCESS");
                loginCallback.onOfflineLoginSuccess();
            } else {
                Log.w(TAG, "login() — offline login FAILED");
                loginCallback.onLoginFailure(LocalizationHelper.get(AppContext.get(), R.string.app_login_failure_offline));
            }

            return;
        }

        Log.i(TAG, "login() — sending request to " + APIEndpoint.Login.toString());
        // LoginRequest's parseNetworkResponse yields a JSONArray only for a 2xx body that parses
        // as an array; everything else reaches the error listener below.
        HttpCenter.getRequestQueue().add(new LoginRequest(activityContext, data, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.i(TAG, "login() — SUCCESS response received, parsing user data");

                // The TypeToken gives Gson the array type; a "[]" reply produces an empty User
                // array, which is still passed to onLoginSuccess.
                Type listType = new TypeToken<User[]>() {  }.getType();
                User[] users = new Gson().fromJson(response.toString(), listType);

                loginCallback.onLoginSuccess(users);
            }
        }, new Response.ErrorListener() {
            @Override public void onErrorResponse(VolleyError error) {
                // Fallback body used when the error has no response data; it parses to the text
                // "no error message" with a null error_id, so such errors end in
                // onLoginFailure("no error message").
                String raw = "{\"error\":\"no error message\"}";
                String errorLog;
                if (error != null) {
                    Log.w(TAG, "login() — ERROR response: class=" + error.getClass().getSimpleName()
                            + " message=" + error.getMessage());
                    // Checked before any status code or body: any error whose message contains
                    // "unverified" in any letter case ends in onLoginFailureUnverified with no
                    // further parsing.
                    if (error.getMessage() != null && error.getMessage().toLowerCase().contains("unverified")) {
                        Log.w(TAG, "login() — unverified email detected from error.getMessage()");
                        loginCallback.onLoginFailureUnverified();
                        return;
                    }

                    // Only here is raw replaced by the server body, decoded with the platform
                    // default charset; errorLog is used only for the debug log line.
                    if (error.networkResponse != null) {
                        int code = error.networkResponse.statusCode;
                        errorLog = code + ": ";
                        if (error.networkResponse.data != null) {
                            raw = new String(error.networkResponse.data);
                            errorLog += " " + raw;
                        } else {
                            errorLog += "[no raw data returned]";
                        }
                        Log.w(TAG, "login() — HTTP " + code + " rawResponse=" + raw);
                        // Log response headers for debugging session cookies if needed
                        if (error.networkResponse.headers != null) {
                            // Logs only the names of cookie- or session-related response headers,
                            // never their values.
                            for (java.util.Map.Entry<String, String> header : error.networkResponse.headers.entrySet()) {
                                if (header.getKey().toLowerCase().contains("cookie")
                                        || header.getKey().toLowerCase().contains("set-cookie")
                                        || header.getKey().toLowerCase().contains("session")) {
                                    Log.d(TAG, "login() — response header: " + header.getKey() + " [present]");
                                }
                            }
                        }
                    } else {
                        Log.w(TAG, "login() — no networkResponse object (timeout/connection issue?)");
                        errorLog = "[no networkResponse — possible timeout or connection error]";
                    }
                } else {
                    Log.w(TAG, "login() — null error object");
                    errorLog = "[null error object]";
                }
                Log.d(TAG, "login() — full error: " + errorLog);

                // Parse failures, such as a non-JSON body or a body without "error" (so that error
                // is null at the equalsIgnoreCase call), are caught below and end in the generic
                // localized login failure.
                try {
                    LoginErrorMessage errorMessage = LoginErrorMessage.fromJson(raw);
                    Log.i(TAG, "login() — parsed error message: \"" + errorMessage.error + "\"");

                    // The two-factor check comes first, so an EMAIL_CODE_VERIFICATION_REQUIRED
                    // error_id wins even if its error text is "Unauthorized"; the login screen is
                    // expected to call login again with a verificationCode.
                    if ("EMAIL_CODE_VERIFICATION_REQUIRED".equals(errorMessage.errorId)) {
                        Log.i(TAG, "login() — 2FA REQUIRED (error_id), showing verification dialog");
                        loginCallback.onLoginTwoFactorAuthNeeded();
                    } else if (errorMessage.error.equalsIgnoreCase("Unauthorized")) {
                        Log.w(TAG, "login() — Unauthorized, showing invalid credentials");
                        loginCallback.onLoginFailure(LocalizationHelper.get(AppContext.get(), R.string.app_login_failure));
                    } else {
                        Log.w(TAG, "login() — other error: \"" + errorMessage.error + "\"");
                        loginCallback.onLoginFailure(errorMessage.error);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "login() — EXCEPTION parsing error JSON: \"" + raw + "\"", e);
                    loginCallback.onLoginFailure(LocalizationHelper.get(AppContext.get(), R.string.app_login_failure));
                }
            }
        }));
    }

    /**
     * A JsonRequest whose response type is JSONArray; it also adds a language cookie and uses a
     * retry policy that stops on 401.
     */
    private static class LoginRequest extends JsonRequest<JSONArray> {
        private final String languageCookie;

        public LoginRequest(Context activityContext, UserRequest jsonRequest,
                            Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
            // The body is UserRequest.toString(), i.e. its Gson JSON; JsonRequest's own body
            // content type marks it as JSON.
            super(Method.POST, APIEndpoint.Login.toString(),
                    jsonRequest == null ? null : jsonRequest.toString(),
                    listener, errorListener);

            // The language code is resolved once, at construction, from the given activity
            // context, so later locale changes do not affect a queued request.
            String langCode = LocaleHelper.getLanguageCode(activityContext);
            languageCookie = "airdata_language=" + langCode;
            Log.i(TAG, "LoginRequest — activityContext=" + activityContext.getClass().getSimpleName()
                + " langCode=" + langCode
                + " cookie=" + languageCookie);

            // Default retry behaviour, except that auth failures (401) are never retried
            setRetryPolicy(new com.android.volley.DefaultRetryPolicy() {
                @Override
                public void retry(com.android.volley.VolleyError error)
                        throws com.android.volley.VolleyError {
                    // -1 stands in for the status when there is no networkResponse, e.g. a
                    // timeout, so such errors still go through the default retry logic.
                    int statusCode = error.networkResponse != null ? error.networkResponse.statusCode : -1;
                    String raw = error.networkResponse != null && error.networkResponse.data != null
                            ? new String(error.networkResponse.data) : "[no data]";
                    // In Volley, throwing from retry() ends the retry loop and delivers this error
                    // to the error listener, so a 401 is reported at once instead of being resent.
                    if (statusCode == 401) {
                        Log.w(TAG, "LoginRequest retry() — blocking retry for 401: " + raw);
                        throw error;
                    }
                    Log.w(TAG, "LoginRequest retry() — retrying after HTTP " + statusCode + ": " + raw);
                    // Other errors defer to DefaultRetryPolicy, which retries only while its
                    // default attempt count lasts and otherwise throws.
                    super.retry(error);
                }
            });
        }

        @Override
        protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
            Log.i(TAG, "LoginRequest parseNetworkResponse — HTTP " + response.statusCode);
            try {
                // The charset comes from the response Content-Type header, falling back to
                // JsonRequest's protocol charset when none is given.
                String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
                Log.d(TAG, "LoginRequest parseNetworkResponse — body length: " + jsonString.length());
                // Cache headers are parsed from the response so Volley can apply its normal
                // caching metadata to the result.
                return Response.success(new JSONArray(jsonString), HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException e) {
                Log.e(TAG, "LoginRequest parseNetworkResponse — UnsupportedEncodingException", e);
                return Response.error(new ParseError(e));
            } catch (JSONException e) {
                Log.e(TAG, "LoginRequest parseNetworkResponse — JSONException (response is not a JSONArray, likely an error object)", e);
                return Response.error(new com.android.volley.ParseError(e));
            }
        }

        /**
         * Replaces the default headers with only the Cookie header; the constructor always sets
         * languageCookie, so every login request sends it.
         */
        @Override
        public Map<String, String> getHeaders() {
            Map<String, String> headers = new HashMap<>();
            if (languageCookie != null) {
                headers.put("Cookie", languageCookie);
            }
            // Log headers (value intentionally hidden for cookies)
            for (Map.Entry<String, String> h : headers.entrySet()) {
                Log.d(TAG, "LoginRequest header: " + h.getKey() + "=[present, length=" + h.getValue().length() + "]");
            }
            return headers;
        }
    }

    public static class UserRequest implements IRequest
    {
        @SerializedName("email")
        private String email;

        @SerializedName("password")
        private String password;

        @SerializedName("model")
        private String model;

        @SerializedName("manu")
        private String manufacturer;

        @SerializedName("appName")
        private String versionName;

        @SerializedName("appVer")
        private String versionCode;

        @SerializedName("flavorServer")
        private String flavorServer;

        @SerializedName("flavorDistro")
        private String flavorDistro;

        @SerializedName("sdkVer")
        private String sdkInt;

        @SerializedName("sdkTarget")
        private String targetInt;

        /**
         * Serialized next to "appName" as a separate key, since JSON keys are case-sensitive; the
         * constructor fixes its value rather than taking it from the caller.
         */
        @SerializedName("appname")
        private String appName;

        @SerializedName("appversion")
        private String appVersion;

        @SerializedName("verification_code")
        private String verificationCode;

        public UserRequest(String email, String password, String model, String manufacturer, String versionName,
                           String versionCode, String flavorServer, String flavorDistro, String sdkInt,
                           String targetInt, String verificationCode) {
            this.email = email;
            this.password = password;
            this.model = model;
            this.manufacturer = manufacturer;
            this.versionName = versionName;
            this.versionCode = versionCode;
            this.flavorServer = flavorServer;
            this.flavorDistro = flavorDistro;
            this.sdkInt = sdkInt;
            this.targetInt = targetInt;
            this.appName = "airdata";
            // appversion is sent with the same value as sdkVer, the sdkInt argument.
            this.appVersion = sdkInt;
            this.verificationCode = verificationCode;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String value) {
            this.email = value;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String value) {
            this.password = value;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String value) {
            this.model = value;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public void setManufacturer(String value) {
            this.manufacturer = value;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String value) {
            this.versionName = value;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(String value) {
            this.versionCode = value;
        }

        public String getFlavorServer() {
            return flavorServer;
        }

        public void setFlavorServer(String value) {
            this.flavorServer = value;
        }

        public String getFlavorDistro() {
            return flavorDistro;
        }

        public void setFlavorDistro(String value) {
            this.flavorDistro = value;
        }

        public String getSdkInt() {
            return sdkInt;
        }

        public void setSdkInt(String value) {
            this.sdkInt = value;
        }

        public String getTargetInt() {
            return targetInt;
        }

        public void setTargetInt(String value) {
            this.targetInt = value;
        }

        /**
         * Gson serializes all fields, including those without accessors, and omits the ones that
         * are null.
         */
        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }

    /**
     * Holds the same fields that forgotPasswordRequest writes by hand; the constructor fixes
     * password to empty and forgot to "1".
     */
    public static class ForgotPasswordRequest implements IRequest {
        @SerializedName(value = "email")
        private String email;

        @SerializedName(value = "password")
        private final String password;

        @SerializedName(value = "forgot")
        private final String forgot;
        
        public ForgotPasswordRequest(String email) {
            this.email = email;
            this.password = "";
            this.forgot = "1";
        }
    }

    /**
     * Both runnables may be null. Without a stored user hash it fails at once without a network
     * call; otherwise it fetches the user from the login endpoint, authenticated with that hash.
     */
    public static void refreshUserData(final Runnable onSuccess, final Runnable onFailure) {
        String hash = AppSession.getUserHash();
        if (hash == null || hash.isEmpty()) {
            if (onFailure != null) onFailure.run();
            return;
        }
        String url = APIEndpoint.Login.toString();
        Log.i(TAG, "refreshUserData() — fetching from " + url);
        HttpCenter.makeSimpleRequestWithAuth(url, hash,
                new IHttpRequestListener() {
                    @Override public void onSuccess(String response) {
                        try {
                            Gson gson = new Gson();
                            // API may return a JSON array (User[]) or a single object
                            User user = null;
                            // Leading whitespace is trimmed before the check, so an array reply
                            // such as "[{...}]" takes the first user and a bare object is parsed
                            // as one User.
                            if (response.trim().startsWith("[")) {
                                Type type = new TypeToken<User[]>() {}.getType();
                                User[] users = gson.fromJson(response, type);
                                if (users != null && users.length > 0) user = users[0];
                            } else {
                                user = gson.fromJson(response, User.class);
                            }
                            // Success returns early so onFailure is not run as well; a null user,
                            // an empty array or any parse exception falls through to onFailure.
                            if (user != null) {
                                // Writes the refreshed user into the local user entry through
                                // UserManager before onSuccess is run.
                                UserManager.doUserEntryUpdate(user, null);
                                Log.i(TAG, "refreshUserData() — user session updated");
                                if (onSuccess != null) onSuccess.run();
                                return;
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "refreshUserData() — parse error", e);
                        }
                        if (onFailure != null) onFailure.run();
                    }
                    @Override public void onOffline() {
                        if (onFailure != null) onFailure.run();
                    }
                    @Override public void onError(String message) {
                        Log.w(TAG, "refreshUserData() — error: " + message);
                        if (onFailure != null) onFailure.run();
                    }
                });
    }

    /**
     * The token is lowercased and appended as the usertoken query parameter of the token-auth URL
     * read from resources.
     */
    public static void tokenLogin(final String token, final LoginCallback loginCallback) {
        HttpCenter.makeSimpleRequest(AppContext.get().getString(R.string.uploadTokenAuthAPI) + "?usertoken=" + token.toLowerCase(), new IHttpRequestListener() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "Token authentication: " + response);
                // Any reply containing "FAILURE" anywhere counts as rejection; every other reply
                // is success with a null user array, so onLoginSuccess must accept null.
                if (response.contains("FAILURE"))
                    loginCallback.onLoginFailure("Could not authenticate token!");
                else
                    loginCallback.onLoginSuccess(null);
            }

            @Override
            public void onOffline() {
                loginCallback.onLoginFailure("Offline");
            }
            @Override
            public void onError(String message) {
                loginCallback.onLoginFailure(message);
            }
        });
    }

    /**
     * Delegates entirely to UserManager's stored-credential check; it is used only on login's
     * offline branch.
     */
    private static boolean doOfflineLogin(String email, String password)
    {
        return UserManager.verifyOfflineUser(email, password);
    }
}
