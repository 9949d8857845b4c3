/*
 * Fetches LAANC data from the FlightLAANC endpoint through BasicAPI: either the recent LAANC
 * missions or the request statuses for one mission. Each static entry point creates a new
 * instance, sets the path on it and lets performApiCall deliver the raw response text. A wrapper
 * callback then parses that text with Gson into LaancMission[] or LaancStatus[]. Failure and
 * offline results pass through unchanged, while a null parse or a parsing exception becomes
 * onFailure with a message.
 */
package com.brivevia.uav.app.async;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class FlightLaancStatusAPI extends BasicAPI {

    /**
     * Replaced by the mission hash, e.g. hash abc123 gives the path "/abc123/laancstatus".
     */
    private static final String HASH_TOKEN = "%hash%";
    private static final String API_PATH_STATUS = "/" + HASH_TOKEN + "/laancstatus";
    private static final String API_PATH_STATUS_LIST = "/recentlaanc";

    @Override
    protected String getApiBase() {
        return APIEndpoint.FlightLAANC.toString();
    }

    /**
     * Each call uses its own instance, on which the path is set before performApiCall runs.
     */
    public static void requestRecentLaanc(
            final APICallback<LaancMission[]> callback
    ) {
        FlightLaancStatusAPI api = new FlightLaancStatusAPI();
        api.getRecentLaancStatus(new APICallback<String>() {
            @Override
            public void onSuccess(String object) {
                try {
                    LaancMission[] ans = new Gson().fromJson(
                            object,
                            LaancMission[].class
                    );

                    // Gson returns null for an empty body; that case is reported with the raw text
                    // instead of passing null to onSuccess.
                    if (ans == null) {
                        callback.onFailure("Could not parse returned json: " + object);
                        return;
                    }

                    callback.onSuccess(ans);
                } catch (Exception ex) {
                    callback.onFailure("Exception: " + ex.getMessage());
                }
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }

            @Override
            public void onOffline() {
                callback.onOffline();
            }
        });
    }

    /**
     * The hash is placed into the path exactly as given, with no encoding.
     */
    public static void requestLaancStatus(
            String missionHash,
            final APICallback<LaancStatus[]> callback
    ) {
        FlightLaancStatusAPI api = new FlightLaancStatusAPI();
        api.getSingleMissionLaancStatus(missionHash, new APICallback<String>() {
            @Override
            public void onSuccess(String object) {
                try {
                    LaancStatus[] ans = new Gson().fromJson(
                            object,
                            LaancStatus[].class
                    );

                    if (ans == null) {
                        callback.onFailure("Could not parse returned json: " + object);
                        return;
                    }

                    callback.onSuccess(ans);
                } catch (Exception ex) {
                    callback.onFailure("Exception: " + ex.getMessage());
                }
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }

            @Override
            public void onOffline() {
                callback.onOffline();
            }
        });
    }

    private void getRecentLaancStatus(APICallback<String> callback) {

        setApiPath(API_PATH_STATUS_LIST);
        performApiCall(callback);
    }

    private void getSingleMissionLaancStatus(String missionHash, APICallback<String> callback) {

        // Only the placeholder changes; the base comes from getApiBase.
        String buildApiPath = API_PATH_STATUS.replace(HASH_TOKEN, missionHash);
        setApiPath(buildApiPath);
        performApiCall(callback);
    }

    public static class LaancMission {

        @SerializedName("missionHash")
        String missionHash;
        @SerializedName("startTime")
        String startTime;
        @SerializedName("endTime")
        String endTime;
        @SerializedName("maxOperationHeight")
        double maxOperationHeight;
        @SerializedName("laancRequests")
        LaancStatus[] requests;

        public String getMissionHash() {
            return missionHash;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public double getMaxOperationHeight() {
            return maxOperationHeight;
        }

        public LaancStatus[] getRequests() {
            return requests;
        }
    }

    /**
     * The setters only change the local object; nothing is sent back to the server.
     */
    public static class LaancStatus {
        @SerializedName("name")
        String name;

        @SerializedName("status")
        String status;

        @SerializedName("html")
        String html;

        /**
         * Returns the status of the LAANC request
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Name of the LAANC request
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Long description with HTML markup of the LAANC request
         */
        public String getHtml() {
            return html;
        }

        public void setHtml(String html) {
            this.html = html;
        }
    }

}
