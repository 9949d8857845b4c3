/*
 * Maps a stream share reply that holds a share id, a view PIN and a share URL. A nested static
 * type separately maps a PIN reset reply that carries the new PIN code and an sid.
 */
package com.brivevia.uav.app.beans.response;

import com.google.gson.annotations.SerializedName;

public class StreamSharingInfo {

    /**
     * The JSON key share_sid fills the field share_id, and its accessors keep the underscore name.
     */
    @SerializedName("share_sid")
    private String share_id;

    @SerializedName("view_pin")
    private String pin;

    @SerializedName("share_url")
    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    /**
     * Static nested, so it needs no enclosing StreamSharingInfo instance and can be created by
     * itself.
     */
    public static class PinResetInfo {
        /**
         * The reset reply names the PIN view_pin_code, while the share reply uses view_pin.
         */
        @SerializedName("view_pin_code")
        private String pinCode;
        @SerializedName("sid")
        private String sid;

        public String getPinCode() {
            return pinCode;
        }

        public void setPinCode(String pinCode) {
            this.pinCode = pinCode;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }
    }
}
