/*
 * Keeps per-user values in its own private SharedPreferences file, with each key prefixed by the
 * current user's unique id from AppSession so users on one device keep separate values. Like
 * AppDataProvider it is one shared instance, and on each getProvider call it copies the stored
 * login email from that store. Apart from the string-set methods, every method uses the
 * preferences without a null check, so the store must have been built from a real context.
 */
package com.brivevia.uav.app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivevia.uav.app.settings.AppSession;

import java.util.HashSet;
import java.util.Set;

/**
 * Store only user data.
 */
class UserDataProvider implements IProvider {

    private final static String USER_SHARED_PREFERENCES_NAME = "user_shared_pref_air_data_uav";

    private static UserDataProvider mStore;
    private SharedPreferences mSharedPreferences;
    private Context mCtx;
    private String mUserEmail;

    private UserDataProvider(Context context) {
        if (context == null) {
            return;
        }
        mCtx = context;
        mSharedPreferences = mCtx.getSharedPreferences(USER_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The instance is built once with a usable context. The email is refreshed from the app-wide store on every call, so
     * it follows the latest stored login.
     */
    public static UserDataProvider getProvider(Context context) {
        if (mStore == null || mStore.mSharedPreferences == null) {
            mStore = new UserDataProvider(context);
        }
        // With no stored email, or an app-wide store without preferences, this sets null.
        mStore.setUserEmail(AppDataProvider.getStore(context).read(ProviderKeys.USER_EMAIL, null));
        return mStore;
    }

    /**
     * commit writes to disk before returning, so the value is stored once save returns.
     */
    public void save(String key, String vale) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(prepareKey(key), vale);
        editor.commit();
    }

    public void save(String key, int vale) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(prepareKey(key), vale);
        editor.commit();
    }

    public void save(String key, long vale) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putLong(prepareKey(key), vale);
        editor.commit();
    }

    public void save(String key, boolean vale) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(prepareKey(key), vale);
        editor.commit();
    }

    /**
     * String sets use the key as given, without the user prefix, so they are shared by every user
     * and must be read with the plain key too.
     */
    public void save(String key, Set<String> vale) {
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putStringSet(key, vale);
            editor.apply();
            editor.commit();
        }
    }

    public void remove(String key) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove(prepareKey(key));
        editor.commit();
    }

    public String read(String key, String def) {
        return mSharedPreferences.getString(prepareKey(key), def);
    }

    public int read(String key, int def) {
        return mSharedPreferences.getInt(prepareKey(key), def);
    }

    public long read(String key, long def) {
        return mSharedPreferences.getLong(prepareKey(key), def);
    }

    public boolean read(String key, boolean def) {
        return mSharedPreferences.getBoolean(prepareKey(key), def);
    }

    public Set<String> read(String key) {
        Set<String> defaultReturn = new HashSet<>();
        return mSharedPreferences != null ? mSharedPreferences.getStringSet(key, defaultReturn) : defaultReturn;

    }

    @Override
    public void clear() {

    }

    /**
     * For user id 42 and key user_form this gives 42_user_form; a null id gives null_user_form,
     * since string concatenation prints null.
     */
    private String prepareKey(String key) {
        return AppSession.getUserUniqueId() + "_" + key;
    }

    public void setUserEmail(String mUserEmail) {
        this.mUserEmail = mUserEmail;
    }
}
