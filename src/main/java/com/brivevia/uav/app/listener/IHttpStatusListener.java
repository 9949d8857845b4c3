package com.brivevia.uav.app.listener;

/**
 * An IHttpRequestListener that also hears the HTTP status and body of a failed request, before
 * onError is called.
 */
public interface IHttpStatusListener extends IHttpRequestListener {

    void onHttpStatus(int status, String body);
}
