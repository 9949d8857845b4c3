/*
 * Lists the server endpoints, each holding the string resource id of its path. toString joins
 * AppData's API home with that string at every call, so a changed API home affects later URLs.
 * Login and UpdateUser share one resource, and Alerts and RecentAlerts share another.
 */
package com.brivevia.uav.app.async;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.storage.AppData;

public enum APIEndpoint {
    Login(R.string.endpointLogin),
    UpdateUser(R.string.endpointLogin),
    ForgotPassword(R.string.endpointForgotPassword),

    PostFlight(R.string.endpointPostFlight),
    PreFlight(R.string.endpointPreFlight),

    Forms(R.string.endpointForms),
    Upload(R.string.endpointUpload),
    FormSubmit(R.string.endpointFormSubmit),

    VersionCheck(R.string.endpointVersionCheck),

    Forecast(R.string.endpointForecast),
    RecentFlights(R.string.endpointRecentFlights),
    Alerts(R.string.endpointRecentAlerts),
    RecentAlerts(R.string.endpointRecentAlerts),

    StreamInfo(R.string.endpointStreamInfo),
    StreamStop(R.string.endpointStreamStop),
    StreamShareInfo(R.string.endpointStreamSharing),
    UserSettings(R.string.endpointUserSettings),

    LegalAcceptance(R.string.endpointLegalAcceptance),
    FlightDetails(R.string.endpointFlightDetails),

    StreamMediaLibrary(R.string.endpointStreamMedia),

    PhoneVerification(R.string.endpointPhoneVerification),

    SessionValidityTest(R.string.endpointSessionTest),
    ManufacturerSupport(R.string.endpointManufacturerSupport),

    RecentMissions(R.string.endpointRecentMissions),
    FlightAirspace(R.string.endpointFlightAirspace),
    FlightLAANC(R.string.endpointRecentLaanc);

    private int stringId;

    APIEndpoint(int id) {
        this.stringId = id;
    }

    /**
     * String concatenation therefore gives the full URL, e.g. Alerts becomes the API home followed
     * by the endpointRecentAlerts text; name() still gives the constant's name.
     */
    public String toString() {
        return getEndpoint();
    }

    private String getEndpoint() {
        return AppData.getAPIHome() + AppData.getString(stringId);
    }
}
