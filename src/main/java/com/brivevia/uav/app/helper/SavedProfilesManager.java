/*
 * Keeps a list of saved login profiles as JSON under the "saved_profiles" key of the AIRDATA
 * storage provider, and upgrades entries stored in an older shape. Reads go through
 * loadSavedUserProfiles, which falls back to convertSavedProfiles when the JSON will not parse as
 * profiles or its first entry has no email. Conversion parses the same JSON as
 * LoginAPI.UserRequest entries, adds data from UserManager and writes the result back. Changes are
 * persisted by rewriting the whole list with saveUserProfiles.
 */
package com.brivevia.uav.app.helper;

import android.util.Log;

import com.brivevia.uav.app.activity.NewLogin;
import com.brivevia.uav.app.storage.ProviderFactory;
import com.brivevia.uav.app.storage.ProviderKeys;
import com.brivevia.uav.app.user.LoginAPI;
import com.brivevia.uav.app.user.User;
import com.brivevia.uav.app.user.UserManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SavedProfilesManager {

    private static String TAG = "SavedProfilesManager";

    public static void updateSavedProfiles(String email, String password, String pictureUrl, User user) {
        List<NewLogin.SavedUserProfile> profiles = null;
        try {
            profiles = loadSavedUserProfiles();

            if(!profiles.isEmpty() && profiles.get(0).getUserEmail() == null) {
                profiles = convertSavedProfiles();
            }
        } catch (JsonSyntaxException jse) {
            profiles = convertSavedProfiles();
        }

        boolean updated = false;
        // The email match ignores case, and every matching entry is updated, duplicates included.
        // Each match takes the new email's casing and password. A picture is only filled in when
        // none is stored, and the unique id is only replaced when the given user carries one.
        for(NewLogin.SavedUserProfile profile : profiles) {
            if(profile.getUserEmail() != null && profile.getUserEmail().equalsIgnoreCase(email)) {
                profile.setUserEmail(email);
                profile.setPassword(password);

                if(profile.getPictureUrl() == null || profile.getPictureUrl().isEmpty()) {
                    profile.setPictureUrl(pictureUrl);
                }

                if(user != null && user.getUser() != null && user.getUser().getUniqueId() != null) {
                    profile.setUniqueId(user.getUser().getUniqueId());
                }

                updated = true;
            }
        }
        // With no match, the profile is appended, so a first login for an email adds exactly one
        // entry.
        if(!updated) {
            profiles.add(new NewLogin.SavedUserProfile(email, password, pictureUrl, user));
        }
        saveUserProfiles(profiles);
    }

    public static NewLogin.SavedUserProfile loadSavedProfileFromEmail(String email) {
        List<NewLogin.SavedUserProfile> profiles = null;
        try {
            profiles = loadSavedUserProfiles();

            if(!profiles.isEmpty() && profiles.get(0).getUserEmail() == null) {
                profiles = convertSavedProfiles();
            }

        } catch (JsonSyntaxException jse) {
            profiles = convertSavedProfiles();
        }

        // Returns the first entry whose email matches ignoring case, or null when none does,
        // including when nothing is stored.
        for(NewLogin.SavedUserProfile profile : profiles) {
            if(profile.getUserEmail() != null && profile.getUserEmail().equalsIgnoreCase(email)) {
                return profile;
            }
        }
        return null;
    }

    public static List<NewLogin.SavedUserProfile> loadSavedUserProfiles() {
        Type profileList = new TypeToken<ArrayList<NewLogin.SavedUserProfile>>() {}.getType();
        // A missing key reads as null; both null and an empty string skip parsing and yield a new
        // empty list.
        String json = ProviderFactory.getProvider(AppContext.get(), ProviderKeys.Provider.AIRDATA).read("saved_profiles", null);
        if(json != null && !json.isEmpty()) {
            try {
                List<NewLogin.SavedUserProfile> profiles = new Gson().fromJson(json, profileList);

                // A first entry without an email marks the older format. Only the first element is
                // checked, so the list is converted either entirely or not at all.
                if(!profiles.isEmpty() && profiles.get(0).getUserEmail() == null) {
                    profiles = convertSavedProfiles();
                }

                return profiles;
            } catch (JsonSyntaxException jse) {
                return convertSavedProfiles();
            }
        }
        return new ArrayList<>();
    }

    /**
     * The whole list is serialised and replaces whatever was stored under the key; nothing is
     * merged.
     */
    public static void saveUserProfiles(List<NewLogin.SavedUserProfile> profiles) {
        String json = new Gson().toJson(profiles);
        ProviderFactory.getProvider(AppContext.get(), ProviderKeys.Provider.AIRDATA).save("saved_profiles", json);
    }

    private static List<NewLogin.SavedUserProfile> convertSavedProfiles() {
        Log.d(TAG, "Detected old saved profiles format - converting...");
        String json = ProviderFactory.getProvider(AppContext.get(), ProviderKeys.Provider.AIRDATA).read("saved_profiles", null);
        // When nothing is stored, an empty list is returned and nothing is written.
        if(json != null) {
            Type profileList = new TypeToken<ArrayList<LoginAPI.UserRequest>>() {}.getType();
            List<LoginAPI.UserRequest> oldProfiles;
            try {
                oldProfiles = new Gson().fromJson(json, profileList);
            } catch (JsonSyntaxException jse) {
                // Data that parses in neither format is overwritten with an empty list, so later
                // loads find valid JSON instead of failing again.
                Log.w(TAG, "Saved profiles could not be read - clearing them.", jse);
                saveUserProfiles(new ArrayList<NewLogin.SavedUserProfile>());
                return new ArrayList<>();
            }

            List<NewLogin.SavedUserProfile> newProfiles = new ArrayList<>();

            for(LoginAPI.UserRequest oldProfile : oldProfiles) {
                // An email known to UserManager gets the photo URL and user data of its first
                // stored entry; otherwise only the email and password are kept.
                List<UserManager.UserEntry> users = UserManager.getUsersWithEmail(oldProfile.getEmail());
                NewLogin.SavedUserProfile newProfile = null;
                if(users != null && !users.isEmpty()) {
                    //use the first stored user entry for this email
                    newProfile = new NewLogin.SavedUserProfile(oldProfile.getEmail(), oldProfile.getPassword(), users.get(0).getUserData().getPersonalInfo().getPhotoURL(), users.get(0).getUserData());
                } else {
                    newProfile = new NewLogin.SavedUserProfile(oldProfile.getEmail(), oldProfile.getPassword());
                }
                newProfiles.add(newProfile);
                Log.d(TAG, "Converted saved user profile for user " + oldProfile.getEmail());
            }

            // Writing the converted list back lets later loads parse the new format directly
            // without converting again.
            String newJson = new Gson().toJson(newProfiles);
            ProviderFactory.getProvider(AppContext.get(), ProviderKeys.Provider.AIRDATA).save("saved_profiles", newJson);
            Log.d(TAG, "Converted " + newProfiles.size() + " old saved profile entries.");
            return newProfiles;
        }

        return new ArrayList<>();
    }
}
