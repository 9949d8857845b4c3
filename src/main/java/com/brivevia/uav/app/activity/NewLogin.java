package com.brivevia.uav.app.activity;

import android.content.Intent;
import android.os.Bundle;

import com.brivevia.uav.app.user.User;
import com.brivevia.uav.core.common.storage.Prefs;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The earlier log-in screen. Its saved-profile entry (SavedUserProfile) is still the stored form
 * of the log-in profiles (SavedProfilesManager); the log-in itself is LoginComposeActivity's now,
 * so an intent that still names this screen is handed on to it.
 */
@AndroidEntryPoint
public class NewLogin extends Hilt_NewLogin {

    @Inject
    Prefs prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent login = new Intent(this, LoginComposeActivity.class);
        if (getIntent() != null && getIntent().getExtras() != null) {
            login.putExtras(getIntent().getExtras());
        }
        startActivity(login);
        finish();
    }

    /** One saved log-in profile, kept as JSON under "saved_profiles". */
    public static class SavedUserProfile {
        private String userEmail;
        private String password;
        private String pictureUrl;
        private String uniqueId;

        public SavedUserProfile(String userEmail, String password) {
            this.userEmail = userEmail;
            this.password = password;
        }

        public SavedUserProfile(String userEmail, String password, String pictureUrl, User user) {
            this(userEmail, password);
            this.pictureUrl = pictureUrl;
            if (user != null && user.getUser() != null) {
                this.uniqueId = user.getUser().getUniqueId();
            }
        }

        public String getUserEmail() {
            return userEmail;
        }

        public void setUserEmail(String userEmail) {
            this.userEmail = userEmail;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }
    }
}
