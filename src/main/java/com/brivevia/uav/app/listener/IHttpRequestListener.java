package com.brivevia.uav.app.listener;

/**
 * Result of one HttpCenter request: the response body, an error text, or no connection.
 */
public interface IHttpRequestListener {

    void onSuccess(String response);

    void onError(String error);

    void onOffline();
}
