/*
 * Maps a user account JSON payload onto plain Java objects, with each field bound to its JSON key
 * by Gson's @SerializedName annotation. User is the root, and its nested static classes mirror the
 * nested JSON objects: UserData holds the account and plan, PersonalInfo and Info sit inside it,
 * Stats holds flight totals and Actions holds a list of ActionItem. Integer flags are stored as
 * int and exposed as boolean by comparing with 1. The shortcut methods on User reach through user
 * and personal_info, so they need those nested objects to be present.
 */
package com.brivevia.uav.app.user;

import com.brivevia.uav.core.common.storage.Units;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * DTO
 */
public class User {

    /**
     * Nested object under the "user" key; getPersonalInfo, getEmail and hasMaxForecastMessage all
     * read through it, so it must be non-null before any of them is called.
     */
    @SerializedName("user")
    private UserData user;

    @SerializedName("display")
    private String displayName;

    @SerializedName("stats")
    private Stats userStats;

    @SerializedName("units")
    private Units userUnits;

    /**
     * A wrapper object rather than a bare list, because the JSON nests the array under "actions"
     * and then "items".
     */
    @SerializedName("actions")
    private Actions actions;

    public UserData getUser() {
        return user;
    }

    public void setUser(UserData user) {
        this.user = user;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Stats getUserStats() {
        return userStats;
    }

    public void setUserStats(Stats userStats) {
        this.userStats = userStats;
    }

    public Units getUserUnits() {
        return userUnits;
    }

    public void setUserUnits(Units userUnits) {
        this.userUnits = userUnits;
    }

    public Actions getActions() {
        return actions;
    }

    public void setActions(Actions actions) {
        this.actions = actions;
    }

    /**
     * Two-level shortcut into user.personal_info: it throws a NullPointerException if user is
     * null, and returns null if personal_info was absent from the JSON.
     */
    public UserData.PersonalInfo getPersonalInfo() {
        return getUser().getPersonalInfo();
    }

    /**
     * Builds on getPersonalInfo, so it needs both user and personal_info present; it returns null
     * when only the email key is missing.
     */
    public String getEmail() {
        return getPersonalInfo().getEmail();
    }

    /**
     * True only for a non-null, non-empty message: null and "" give false, while a single space "
     * " gives true because isEmpty does not trim. The null check must come first so that isEmpty
     * is never called on null.
     */
    public boolean hasMaxForecastMessage() {
        String message = getUser().getMaxForecastMessage();
        return message != null && !message.isEmpty();
    }

    /**
     * Account-level data from the "user" object: identity, nested personal, business and reseller
     * details, plan display values and forecast limits.
     */
    public static class UserData {
        @SerializedName("identifier")
        private String uniqueId;

        @SerializedName("personal_info")
        private PersonalInfo personalInfo;

        @SerializedName("business_info")
        private Info businessInfo;

        @SerializedName("reseller_info")
        private Info resellerInfo;

        private String password;

        @SerializedName("user_hash")
        private String userHash;

        @SerializedName("auto_upload_token")
        private String autoUploadToken;

        @SerializedName("plan_identifier")
        private String planIdentifier;

        @SerializedName("plan_display")
        private String planDisplay;

        @SerializedName("plan_background_color")
        private String planBackgroundColor;

        @SerializedName("plan_foreground_color")
        private String planForegroundColor;

        /**
         * A primitive int, so a missing "max_forecast_day" key leaves it at 0 rather than null;
         * the JSON key is singular while the field name is plural.
         */
        @SerializedName("max_forecast_day")
        private int maxForecastDays;

        /**
         * Checked by User.hasMaxForecastMessage, which treats null and empty alike.
         */
        @SerializedName("max_forecast_message")
        private String maxForecastMessage;

        public String getPlanIdentifier() {
            return planIdentifier;
        }

        public void setPlanIdentifier(String planIdentifier) {
            this.planIdentifier = planIdentifier;
        }

        public String getPlanForegroundColor() {
            return planForegroundColor;
        }

        public void setPlanForegroundColor(String planForegroundColor) {
            this.planForegroundColor = planForegroundColor;
        }

        public String getPlanBackgroundColor() {
            return planBackgroundColor;
        }

        public void setPlanBackgroundColor(String planBackgroundColor) {
            this.planBackgroundColor = planBackgroundColor;
        }

        public String getPlanDisplay() {
            return planDisplay;
        }

        public void setPlanDisplay(String planDisplay) {
            this.planDisplay = planDisplay;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getUserHash() {
            return userHash;
        }

        public void setUserHash(String userHash) {
            this.userHash = userHash;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }

        public PersonalInfo getPersonalInfo() {
            return personalInfo;
        }

        public void setPersonalInfo(PersonalInfo personalInfo) {
            this.personalInfo = personalInfo;
        }

        public Info getBusinessInfo() {
            return businessInfo;
        }

        public void setBusinessInfo(Info businessInfo) {
            this.businessInfo = businessInfo;
        }

        public Info getResellerInfo() {
            return resellerInfo;
        }

        public void setResellerInfo(Info resellerInfo) {
            this.resellerInfo = resellerInfo;
        }

        public String getAutoUploadToken() {
            return autoUploadToken;
        }

        public void setAutoUploadToken(String autoUploadToken) {
            this.autoUploadToken = autoUploadToken;
        }

        public int getMaxForecastDays() {
            return maxForecastDays;
        }

        public void setMaxForecastDays(int maxForecastDays) {
            this.maxForecastDays = maxForecastDays;
        }

        public String getMaxForecastMessage() {
            return maxForecastMessage;
        }

        public void setMaxForecastMessage(String maxForecastMessage) {
            this.maxForecastMessage = maxForecastMessage;
        }

        /**
         * Profile fields from "personal_info", plus feature flags that arrive as integers and are
         * read back only through boolean getters.
         */
        public static class PersonalInfo {
            @SerializedName("first_name")
            private String firstName;

            @SerializedName("last_name")
            private String lastName;

            @SerializedName("full_name")
            private String fullName;

            @SerializedName("title")
            private String title;

            @SerializedName("email")
            private String email;

            @SerializedName("photo_url")
            private String photoURL;

            @SerializedName("registration_number")
            private String registrationNumber;

            @SerializedName("country")
            private String country;

            /**
             * The flag fields hold the raw integers; the boolean getters below treat exactly 1 as
             * true, so 0, 2, -1 or a missing key (which leaves 0) all read as false.
             */
            @SerializedName("is_RECENT_LAANC_available")
            private int isRecentLaancAvailable;

            @SerializedName("is_LAANC_available")
            private int isLaancAvailable;

            @SerializedName("is_MAP_available")
            private int isMapAvailable;

            @SerializedName("is_AIRBUS_available")
            private int isAirbusAvailable;

            @SerializedName("is_CAL_available")
            private int isCalAvailable;

            @SerializedName("is_duration_editable")
            private int isDurationEditable;

            @SerializedName("show_manual_flight")
            private int showManualFlight;

            @SerializedName("show_adsb")
            private int showAdsb;

            public String getFirstName() {
                return firstName;
            }

            public void setFirstName(String firstName) {
                this.firstName = firstName;
            }

            public String getLastName() {
                return lastName;
            }

            public void setLastName(String lastName) {
                this.lastName = lastName;
            }

            public String getFullName() {
                return fullName;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getPhotoURL() {
                return photoURL;
            }

            public void setPhotoURL(String photoURL) {
                this.photoURL = photoURL;
            }

            public String getRegistrationNumber() {
                return registrationNumber;
            }

            public String getCountry() {
                return country;
            }

            /**
             * Example: "is_RECENT_LAANC_available": 1 gives true, while
             * "is_RECENT_LAANC_available": 2 gives false.
             */
            public boolean getIsRecentLaancAvailable() {
                return isRecentLaancAvailable == 1;
            }

            public boolean getIsLaancAvailable() {
                return isLaancAvailable == 1;
            }

            public boolean getIsMapAvailable() {
                return isMapAvailable == 1;
            }

            /**
             * Named with an is prefix instead of getIs like the three getters above, but it
             * applies the same equals-1 rule.
             */
            public boolean isAirbusAvailable() {
                return isAirbusAvailable == 1;
            }

            public boolean isCalAvailable() {
                return isCalAvailable == 1;
            }

            public boolean isDurationEditable() {
                return isDurationEditable == 1;
            }

            public boolean showManualFlight() {
                return showManualFlight == 1;
            }

            public boolean showAdsb() {
                return showAdsb == 1;
            }
        }

        /**
         * One type is reused for both business_info and reseller_info, so either may carry any of
         * these keys, or be absent (null) on its own.
         */
        public static class Info {
            @SerializedName("name")
            private String name;

            @SerializedName("logo")
            private String logoUrl;

            /**
             * Keeps the JSON-style name in both the field and its getter, unlike the camel-case
             * logoUrl beside it.
             */
            @SerializedName("photo_url")
            private String photo_url;

            @SerializedName("vertical_logo")
            private String verticalLogoUrl;

            @SerializedName("phone")
            private String phone;

            @SerializedName("billing_help_page")
            private String billingHelpPage;

            /**
             * Logo dimensions as plain ints; absent keys leave them at 0, so code sizing the logo
             * has to expect zero.
             */
            @SerializedName("logo_width")
            private int logoWidth;

            @SerializedName("logo_height")
            private int logoHeight;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }

            public String getPhoto_url() {
                return photo_url;
            }

            public String getVerticalLogoUrl() {
                return verticalLogoUrl;
            }

            public void setVerticalLogoUrl(String verticalLogoUrl) {
                this.verticalLogoUrl = verticalLogoUrl;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getBillingHelpPage() {
                return billingHelpPage;
            }

            public void setBillingHelpPage(String billingHelpPage) {
                this.billingHelpPage = billingHelpPage;
            }

            public int getLogoWidth() {
                return logoWidth;
            }

            public void setLogoWidth(int logoWidth) {
                this.logoWidth = logoWidth;
            }

            public int getLogoHeight() {
                return logoHeight;
            }

            public void setLogoHeight(int logoHeight) {
                this.logoHeight = logoHeight;
            }
        }
    }

    /**
     * Flight totals from the "stats" object, held by User.userStats.
     */
    public static class Stats {
        @SerializedName("total_flights")
        private int totalFlights;

        /**
         * A float, so fractional hours such as 12.5 survive; an absent key leaves 0.0.
         */
        @SerializedName("flight_hours")
        private float flightHours;

        public int getTotalFlights() {
            return totalFlights;
        }

        public void setTotalFlights(int totalFlights) {
            this.totalFlights = totalFlights;
        }

        public float getFlightHours() {
            return flightHours;
        }

        public void setFlightHours(float flightHours) {
            this.flightHours = flightHours;
        }
    }

    /**
     * Holds the "items" array; items stays null, not empty, when the key is absent, so callers
     * that iterate it must check for null first.
     */
    public static class Actions {
        @SerializedName("items")
        private List<ActionItem> items;

        public List<ActionItem> getItems() {
            return items;
        }

        public void setItems(List<ActionItem> items) {
            this.items = items;
        }
    }

    /**
     * One entry of Actions.items: an id, a label and a target URL, plus an internal flag.
     */
    public static class ActionItem {
        @SerializedName("id")
        private String id;

        @SerializedName("name")
        private String name;

        @SerializedName("url")
        private String url;

        /**
         * Stored as an int to match the JSON value, and exposed as a boolean through isInternal
         * and setInternal.
         */
        @SerializedName(value = "internal")
        private int internal;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Only 1 counts as internal; 0 or any other number reads as false.
         */
        public boolean isInternal() {
            return internal == 1;
        }

        /**
         * Writes 1 or 0 so that a value set here round-trips through isInternal: setInternal(true)
         * stores 1, and isInternal then returns true.
         */
        public void setInternal(boolean internal) {
            this.internal = internal ? 1 : 0;
        }
    }
}
