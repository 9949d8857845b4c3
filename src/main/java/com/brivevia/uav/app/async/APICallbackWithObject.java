package com.brivevia.uav.app.async;

import android.os.Build;
import android.util.Log;

/**
 * Same contract as APICallback, except onOffline receives a T, so offline handling gets data of
 * the result type.
 */
public interface APICallbackWithObject<T> {
    void onSuccess(T result);
    void onFailure(String message);
    void onOffline(T data);

    /**
     * Logs under the "APICallback" tag too; the catch covers classes with no type parameters on
     * the pre-O path.
     */
    default void onAuthError() {
        try {
            String name = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                name = getClass().toGenericString();
                Log.d("APICallback", "Unhandled authorization error for object type " + name);
            } else {
                name = getClass().getTypeParameters()[0].getName();
                Log.d("APICallback", "Unhandled authorization error for object type " + name);
            }
        } catch (Exception ex) {
            Log.d("APICallback", "Unhandled authorization error...");
        }
    }
}
