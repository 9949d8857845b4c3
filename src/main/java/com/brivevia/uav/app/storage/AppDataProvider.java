/*
 * Keeps app-wide settings in one private SharedPreferences file behind the IProvider methods, as a
 * single shared instance. Each save or remove writes one key through its own editor, and each read
 * passes the caller's default to the preferences. When no context was available the preferences
 * stay null, so writes do nothing and reads give fixed fallbacks instead of the default. clear
 * keeps every key except the four login keys, and UserDataProvider reads the stored user email
 * from this store.
 */
package com.brivevia.uav.app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Store only general application data (if any).
 */
class AppDataProvider implements IProvider {
    /**
     * One instance per process, created on the first getStore call with a context and reused for
     * every later caller, whatever context they pass.
     */
    private static AppDataProvider mStore;
    private SharedPreferences mSharedPreferences;
    private Context mCtx;

    /**
     * Differs from the file UserDataProvider opens, so the two stores never see each other's keys.
     */
    private final static String DEFAULT_SHARED_PREFERENCES_NAME = "default_shared_pref_air_data_uav";

    private AppDataProvider(Context context) {
        // Leaves mCtx and mSharedPreferences null; getStore sees that and tries again with the
        // next caller's context.
        if (context == null) {
            Log.e("DATA", "ERROR: Unable to get context to load shared preferences");
            return;
        }

        mCtx = context;
        mSharedPreferences = mCtx.getSharedPreferences(DEFAULT_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first usable context is used. A store built from a null context is built again on
     * the next call, so it doesn't stay without preferences for the life of the process.
     */
    public static AppDataProvider getStore(Context context) {
        if (mStore == null || mStore.mSharedPreferences == null) {
            mStore = new AppDataProvider(context);
        }
        return mStore;
    }

    public void save(String key, String vale) {
        // Without preferences the value is dropped silently; the same guard covers every other
        // save and remove here.
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString(key, vale);
            editor.apply();
            editor.commit();
        }
    }

    public void save(String key, int vale) {
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putInt(key, vale);
            editor.apply();
            editor.commit();
        }
    }

    public void save(String key, long vale) {
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putLong(key, vale);
            editor.apply();
            editor.commit();
        }
    }

    public void save(String key, boolean vale) {
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putBoolean(key, vale);
            editor.apply();
            editor.commit();
        }
    }

    public void save(String key, Set<String> vale) {
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putStringSet(key, vale);
            editor.apply();
            editor.commit();
        }
    }

    public void remove(String key) {
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.remove(key);
            editor.apply();
            editor.commit();
        }
    }

    /**
     * Gives null, not def, when there are no preferences.
     */
    public String read(String key, String def) {
        return mSharedPreferences != null ? mSharedPreferences.getString(key, def) : null;
    }

    /**
     * Gives 0 instead of def when there are no preferences or when getInt throws, for example a
     * ClassCastException because the key holds a long or a string.
     */
    public int read(String key, int def) {
        if (mSharedPreferences != null) {
            try {
                return mSharedPreferences.getInt(key, def);
            } catch (Exception ex) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Without preferences this and the boolean read give 0 and false whatever def is.
     */
    public long read(String key, long def) {
        return mSharedPreferences != null ? mSharedPreferences.getLong(key, def) : 0;
    }

    public boolean read(String key, boolean def) {
        return mSharedPreferences != null ? mSharedPreferences.getBoolean(key, def) : false;
    }

    /**
     * A fresh empty set is made on every call and returned when the key is missing or there are no
     * preferences.
     */
    public Set<String> read(String key) {
        Set<String> defaultReturn = new HashSet<>();
        return mSharedPreferences != null ? mSharedPreferences.getStringSet(key, defaultReturn) : defaultReturn;
    }

    @Override
    public void clear() {
        // Unlike the other methods this uses the preferences without a null check, so it needs a
        // store built from a real context.
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        String[] keysToRemove = new String[]{
                ProviderKeys.USER_EMAIL,
                ProviderKeys.USER_HASH,
                ProviderKeys.USER_UPLOAD_TOKEN,
                ProviderKeys.RESPONSE_LOGIN
        };

        // Only the email, hash, upload token and login response are removed; a file holding
        // user_email and unitSystem keeps unitSystem. All removals take effect together when the
        // editor is written.
        for (Map.Entry<String, ?> entry : mSharedPreferences.getAll().entrySet()) {
            String key = entry.getKey();

            if (Arrays.asList(keysToRemove).contains(key)) {
                editor.remove(key);
            }
        }
        editor.apply();
        editor.commit();
    }


}
