/*
 * Sends a request to the session validity endpoint on a new instance, passing true as
 * performApiCall's second argument, named checkSession in VerificationAPI's override.
 */
package com.brivevia.uav.app.async;

/** Perform a session validity test against the server */
public class SessionValidityTestAPI extends BasicAPI {

    @Override
    protected String getApiBase() {
        return APIEndpoint.SessionValidityTest.toString();
    }

    static public void performSessionTest(APICallback<String> callback) {
        SessionValidityTestAPI api = new SessionValidityTestAPI();
        api.performApiCall(callback, true);
    }
}
