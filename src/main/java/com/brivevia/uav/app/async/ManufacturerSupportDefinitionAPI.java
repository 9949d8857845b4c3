/*
 * Fetches manufacturer support definitions: makeRequest builds a fresh instance, whose getApiBase
 * supplies the endpoint, and passes the caller's string callback to BasicAPI's performApiCall.
 */
package com.brivevia.uav.app.async;

/** Fetch manufacturer support definitions from server */
public class ManufacturerSupportDefinitionAPI extends BasicAPI {

    @Override
    protected String getApiBase() {
        return APIEndpoint.ManufacturerSupport.toString();
    }

    static public void makeRequest(APICallback<String> callback) {
        ManufacturerSupportDefinitionAPI api = new ManufacturerSupportDefinitionAPI();
        api.performApiCall(callback);
    }
}
