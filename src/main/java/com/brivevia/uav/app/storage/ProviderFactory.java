/*
 * Returns the store for the requested kind: USER gives the per-user store, AIRDATA the app-wide
 * one. A null context only delays the call by 200 ms and is then passed on unchanged.
 */
package com.brivevia.uav.app.storage;

import android.content.Context;
import android.util.Log;

public class ProviderFactory {

    public static IProvider getProvider(Context context, ProviderKeys.Provider provider) {
        if (context == null) {
            Log.d("LOGIN", "CTX is null! waiting for 200ms...");
            try {
                Thread.sleep(200);
            } catch (Exception ex) {
            }
            Log.d("LOGIN", "CTX was null done sleeping");
        }

        IProvider store = null;
        // A null provider makes this switch throw NullPointerException.
        switch (provider) {
            case USER:
                store = UserDataProvider.getProvider(context);
                break;
            case AIRDATA:
                store = AppDataProvider.getStore(context);
                break;
        }
        return store;
    }
}
