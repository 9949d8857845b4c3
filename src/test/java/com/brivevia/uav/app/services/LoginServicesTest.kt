/*
 * Each test calls LoginAPI.login with a fresh Outcome that records whichever callback fires, then
 * drives the main looper through awaitMain until one has. Where a profile is chosen,
 * UserManager.doLogin follows, and its callback is awaited the same way. setUp resets the backend
 * and reports Wi-Fi before every test, and setOnline(false) later moves the next log-in onto the
 * path that checks stored credentials. The tests check the session fields, the stored password
 * check, and each failure the log-in can report.
 */
package com.brivevia.uav.app.services

import backend.BackendStandIn
import com.brivevia.uav.app.AirDataApplication
import com.brivevia.uav.app.R
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.app.user.LoginAPI
import com.brivevia.uav.app.user.User
import com.brivevia.uav.app.user.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Log-in through LoginAPI and UserManager against the backend stand-in, as the log-in screen calls them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AirDataApplication::class)
class LoginServicesTest {
    /**
     * Each callback sets only its own field, so after one answer exactly one of the five outcomes
     * is set and the others keep their defaults.
     */
    private class Outcome : LoginAPI.LoginCallback {
        var users: Array<User>? = null
        var failure: String? = null
        var unverified = false
        var twoFactor = false
        var offline = false
        /**
         * True as soon as any callback has fired. awaitMain polls this, so a log-in that never
         * answers ends in that helper's timeout failure rather than a hang.
         */
        val done get() = users != null || failure != null || unverified || twoFactor || offline
        override fun onLoginSuccess(users: Array<User>) { this.users = users }
        override fun onLoginFailure(message: String) { failure = message }
        override fun onLoginFailureUnverified() { unverified = true }
        override fun onOfflineLoginSuccess() { offline = true }
        override fun onLoginTwoFactorAuthNeeded() { twoFactor = true }
    }

    /**
     * Uses a new Outcome on every call, so results from an earlier log-in in the same test cannot
     * satisfy the wait. A null code means no second-factor code is sent.
     */
    private fun login(email: String, password: String, code: String? = null): Outcome {
        val outcome = Outcome()
        LoginAPI.login(app, email, password, code, outcome)
        awaitMain("log-in answer") { outcome.done }
        return outcome
    }

    @Before
    fun setUp() = startBackend()

    @Test
    fun logInStoresTheUserAndRefreshesItOverBasicAuth() {
        // The !! fails the test with a null-pointer error if the log-in answered anything other
        // than success.
        val users = login("pilot@example.com", "Flight#2024").users!!
        var refreshed: Boolean? = null
        // The first returned profile is the one signed in; the callback's Boolean is the refresh
        // result, and the wait below ends on either true or false.
        UserManager.doLogin(users[0], "Flight#2024") { _, ok -> refreshed = ok }
        awaitMain("profile refresh") { refreshed != null }
        // The refresh is GET api/login with the session hash as Basic auth user.
        assertEquals(true, refreshed)
        assertTrue(AppSession.isLoggedIn())
        assertEquals("pilot@example.com", AppSession.getUserEmail())
        // The password is kept only as a hash, for the offline log-in.
        assertTrue(UserManager.verifyOfflineUser("pilot@example.com", "Flight#2024"))
        // Differs from the real password only in the case of its first letter, so this shows that
        // the offline check is case-sensitive.
        assertFalse(UserManager.verifyOfflineUser("pilot@example.com", "flight#2024"))
    }

    @Test
    fun wrongPasswordUnverifiedAndTwoFactor() {
        // A wrong password comes back as the localized app_login_failure text, not as a server
        // message.
        assertEquals(app.getString(R.string.app_login_failure), login("pilot@example.com", "nope").failure)
        assertTrue(login("pending@example.com", "Pending#2024").unverified)
        assertTrue(login("secure@example.com", "Secure#2024").twoFactor)
        // Reads the code that BackendStandIn recorded for this account when the previous log-in
        // asked for a second factor, so it must come after that call.
        val code = BackendStandIn.lastCodeSentTo("secure@example.com")
        // The test expects this code to be refused, as an ordinary failure message rather than
        // another two-factor request.
        assertTrue(login("secure@example.com", "Secure#2024", "000000x").failure != null)
        // With the recorded code the same credentials succeed and yield exactly one profile.
        assertEquals(1, login("secure@example.com", "Secure#2024", code).users!!.size)
    }

    @Test
    fun offlineLogInChecksTheStoredPasswordHash() {
        val users = login("pilot@example.com", "Flight#2024").users!!
        var refreshed: Boolean? = null
        UserManager.doLogin(users[0], "Flight#2024") { _, ok -> refreshed = ok }
        awaitMain("profile refresh") { refreshed != null }
        // From here on, LoginAPI takes its offline branch and reports success through
        // onOfflineLoginSuccess.
        setOnline(false)
        assertTrue(login("pilot@example.com", "Flight#2024").offline)
        // Offline, a wrong password yields the separate app_login_failure_offline text.
        assertEquals(app.getString(R.string.app_login_failure_offline), login("pilot@example.com", "wrong").failure)
    }

    @Test
    fun offlineLogInRefusesAnAccountStoredWithoutPassword() {
        // A single sign-on or a server refresh stores the account with no password: empty hash and salt.
        val users = login("pilot@example.com", "Flight#2024").users!!
        // No doLogin runs in this test, so this null-password entry is the only stored copy of the
        // account that the offline check can use.
        UserManager.addUserEntry(users[0], null)
        setOnline(false)
        assertEquals(app.getString(R.string.app_login_failure_offline), login("pilot@example.com", "anything").failure)
    }
}
