/*
 * Stores per-user submission timestamps for the preflight, postflight, predeployment and risk
 * assessment forms, plus the last onboarding version shown. These live in the same userId-named
 * SharedPreferences file that StreamingPrefs uses. Every getter reads straight from the file and
 * returns 0 when the key is missing. Every setter writes through apply, so it returns before the
 * value reaches disk.
 */
package com.brivevia.uav.core.common.storage

import android.app.Application
import android.content.Context
import androidx.core.content.edit

class UserPrefs(private val application: Application, private val userId: String?) {
    private val preferences = application.applicationContext.getSharedPreferences(
        "${userId}_core_common_shared_pref_air_data_uav",
        Context.MODE_PRIVATE
    )

    companion object {
        const val KEY_LAST_PREFLIGHT_SUBMIT_TIMESTAMP = "last_preflight_submit_timestamp"
        const val KEY_LAST_POSTFLIGHT_SUBMIT_TIMESTAMP = "last_postflight_submit_timestamp"
        const val KEY_LAST_PREDEPLOYMENT_SUBMIT_TIMESTAMP = "last_predeployment_submit_timestamp"
        const val KEY_LAST_RISK_ASSESSMENT_SUBMIT_TIMESTAMP = "last_risk_assessment_submit_timestamp"
        const val KEY_ONBOARDING_LAST_SHOWN_VERSION = "onboarding_last_shown_version"
    }

    /**
     * 0L means no submission has been recorded. The stored value keeps whatever unit the caller
     * passed to the setter.
     */
    fun getLastPreflightSubmitTimestamp(): Long {
        return preferences.getLong(KEY_LAST_PREFLIGHT_SUBMIT_TIMESTAMP, 0L)
    }

    fun setLastPreflightSubmitTimestamp(value: Long) {
        preferences.edit { putLong(KEY_LAST_PREFLIGHT_SUBMIT_TIMESTAMP, value) }
    }

    fun getLastPostflightSubmitTimestamp(): Long {
        return preferences.getLong(KEY_LAST_POSTFLIGHT_SUBMIT_TIMESTAMP, 0L)
    }

    fun setLastPostflightSubmitTimestamp(value: Long) {
        preferences.edit { putLong(KEY_LAST_POSTFLIGHT_SUBMIT_TIMESTAMP, value) }
    }

    fun getLastPredeploymentSubmitTimestamp(): Long {
        return preferences.getLong(KEY_LAST_PREDEPLOYMENT_SUBMIT_TIMESTAMP, 0L)
    }

    fun setLastPredeploymentSubmitTimestamp(value: Long) {
        preferences.edit { putLong(KEY_LAST_PREDEPLOYMENT_SUBMIT_TIMESTAMP, value) }
    }

    fun getLastRiskAssessmentSubmitTimestamp(): Long {
        return preferences.getLong(KEY_LAST_RISK_ASSESSMENT_SUBMIT_TIMESTAMP, 0L)
    }

    fun setLastRiskAssessmentSubmitTimestamp(value: Long) {
        preferences.edit { putLong(KEY_LAST_RISK_ASSESSMENT_SUBMIT_TIMESTAMP, value) }
    }

    /**
     * A return of 0 means no version has been stored yet.
     */
    fun getOnboardingLastShownVersion(): Int {
        return preferences.getInt(KEY_ONBOARDING_LAST_SHOWN_VERSION, 0)
    }

    fun setOnboardingLastShownVersion(value: Int) {
        preferences.edit { putInt(KEY_ONBOARDING_LAST_SHOWN_VERSION, value) }
    }
}
