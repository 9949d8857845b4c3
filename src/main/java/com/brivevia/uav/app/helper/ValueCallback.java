/*
 * Generic single-method callback that receives one value of type T.
 */
package com.brivevia.uav.app.helper;

public interface ValueCallback<T> {
    void callback(T value);
}
