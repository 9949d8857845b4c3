/*
 * Drives the log-in screen's sign-up and SSO buttons through to the web-view activities they start
 * and back again. Each test clicks a button in LoginComposeActivity, reads the intent the click
 * started, and builds that activity with Robolectric. It then waits for the activity's WebView to
 * load a URL. Requests go to BackendStandIn through post and request. Sign-up ends with the result
 * handed back to the log-in activity. SSO ends with the signed-in session in AppSession. The
 * backend is restarted before each test and the session cleared after it.
 */
package com.brivevia.uav.app.ui

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import backend.BackendStandIn
import com.brivevia.uav.app.R
import com.brivevia.uav.app.activity.LoginComposeActivity
import com.brivevia.uav.app.settings.AppSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Sign-up and SSO from the log-in screen. The web views' pages come from the backend stand-in; the test plays
 * the browser (posts the page's form, hands the web view's client the requests the page makes).
 */
@RunWith(RobolectricTestRunner::class)
class SignUpAndSsoTest {
    /**
     * The rule launches LoginComposeActivity before each test, so compose.activity is the log-in
     * screen the tests click in.
     */
    @get:Rule
    val compose = createAndroidComposeRule<LoginComposeActivity>()

    /** The app keeps its session in process-wide state: each test starts signed out. */
    @After
    fun signOut() = com.brivevia.uav.app.settings.AppSession.clearSession()

    /**
     * Runs before each test so every test starts from the backend's seed data.
     */
    @Before
    fun backend() = startBackend()

    /**
     * Depth-first walk of the view tree, checking children in index order; it returns the first
     * WebView found, or null if there is none.
     */
    private fun findWebView(v: View): WebView? = when (v) {
        is WebView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findWebView(v.getChildAt(it)) }
        else -> null
    }

    /**
     * The WebView may exist before it has loaded anything, so the wait also requires a non-null
     * lastLoadedUrl; callers can then read that URL without a null check.
     */
    private fun webViewOf(activity: Activity): WebView {
        compose.waitUntil(60_000) { findWebView(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl } != null }
        return findWebView(activity.window.decorView)!!
    }

    /** The browser's side: posts a form to the stand-in; returns the connection (redirects not followed). */
    private fun post(url: String, vararg fields: Pair<String, String>): HttpURLConnection =
        (URL(url).openConnection() as HttpURLConnection).apply {
            // Keeping redirects unfollowed leaves a 302 with its Location and Set-Cookie headers
            // for the caller to handle.
            instanceFollowRedirects = false
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            // Only values are URL-encoded, so for example "password" to "Survey#2025" is written
            // as password=Survey%232025, and the pairs are joined with '&'.
            outputStream.use { out ->
                out.write(fields.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }.toByteArray())
            }
            // Reading responseCode sends the request and waits for the status, so the returned
            // connection has already been answered.
            responseCode
        }

    /**
     * A GET request for the main frame with no gesture and no headers; only the URL varies between
     * calls.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun signUpPageHandsTheNewAddressBackToTheLogInScreen() {
        compose.onNodeWithText(app.getString(R.string.app_ui_login_sign_up)).performScrollTo().performClick()
        // Sign-up is started for a result, so the intent is taken from the for-result record; it
        // is needed again at the end to deliver the result.
        val forResult = shadowOf(compose.activity).nextStartedActivityForResult
        assertEquals(SignUpWebViewActivity::class.java.name, forResult.intent.component!!.className)

        // setup() takes the built activity through create, start and resume with the captured
        // intent, outside the compose rule's own activity.
        val signUp = Robolectric.buildActivity(SignUpWebViewActivity::class.java, forResult.intent).setup().get()
        val webView = webViewOf(signUp)
        val page = shadowOf(webView).lastLoadedUrl
        assertEquals(BackendStandIn.BASE_URL + "register?airdata_language=en", page)

        // A password that is too short gets the form back; the second try creates the account.
        assertEquals(400, post(page, "first_name" to "Dana", "last_name" to "Fox", "email" to "dana@example.com", "password" to "short").responseCode)
        val created = post(page, "first_name" to "Dana", "last_name" to "Fox", "email" to "dana@example.com", "password" to "Survey#2025")
        val html = created.inputStream.bufferedReader().readText()
        // Takes the first src attribute of the returned HTML that contains registeredEmail=; it
        // may be relative to the page.
        val pixel = Regex("""src="([^"]*registeredEmail=[^"]*)"""").find(html)!!.groupValues[1]
        // URL(URL(page), pixel) resolves the src against the page the way a browser would, and the
        // client's shouldInterceptRequest sees it as a request made by the page.
        shadowOf(webView).webViewClient.shouldInterceptRequest(webView, request(URL(URL(page), pixel).toString()))
        // The dialog's button is T(android.R.string.ok): a framework id, resolved by its id.
        val ok = hasText("OK")
        compose.waitUntil(60_000) { compose.onAllNodes(ok).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(ok).performClick()
        // The test expects the activity to call finish once OK is tapped; the result code and
        // intent are only read after that.
        compose.waitUntil(60_000) { signUp.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).resultCode)
        val result = shadowOf(signUp).resultIntent

        // Hands the sign-up's result to the log-in activity as if the system returned it; the new
        // address should then appear on the log-in screen.
        shadowOf(compose.activity).receiveResult(forResult.intent, Activity.RESULT_OK, result)
        compose.waitForText("dana@example.com")
        compose.onNodeWithTag(TAG_EMAIL).assertExists()
    }

    @Test
    fun ssoSignInOnTheWebLogsTheAppIn() {
        compose.onNodeWithText(app.getString(R.string.app_ui_login_sso)).performScrollTo().performClick()
        // SSO is started with startActivity rather than for a result, so nextStarted reads it from
        // the application's list of started activities.
        val intent = nextStarted()
        assertEquals(SsoActivity::class.java.name, intent.component!!.className)

        val sso = Robolectric.buildActivity(SsoActivity::class.java, intent).setup().get()
        val webView = webViewOf(sso)
        val page = shadowOf(webView).lastLoadedUrl
        assertEquals(BackendStandIn.BASE_URL + "app/main?a=sso_login&show_remember=1&airdata_language=en", page)

        val signedIn = post(page, "email" to "pilot@example.com", "password" to "Flight#2024", "remember" to "1")
        // A 302 is the accepted sign-in; a refused one would not redirect.
        assertEquals(302, signedIn.responseCode)
        // Header names are case-insensitive (the server sends "Set-cookie").
        signedIn.headerFields.filterKeys { it.equals("Set-Cookie", ignoreCase = true) }.values.flatten()
            .forEach { CookieManager.getInstance().setCookie(page, it) }
        // The redirect target is not followed by post, so it is given to the web view's client as
        // the next page the browser would load.
        val home = signedIn.getHeaderField("Location")
        val client = shadowOf(webView).webViewClient
        // Given the redirect, the client is expected to load a URL ending in
        // mobile_post_sso_login=1, which the next lines check and then report as finished.
        client.shouldOverrideUrlLoading(webView, request(home))
        val finished = shadowOf(webView).lastLoadedUrl
        assertTrue(finished.endsWith("mobile_post_sso_login=1"))
        client.onPageFinished(webView, finished)

        // loopUntil keeps the main looper running so that the work started by onPageFinished can
        // complete and finish the activity.
        loopUntil { sso.isFinishing }
        assertTrue(AppSession.isLoggedIn())
        assertEquals("pilot@example.com", AppSession.getUserEmail())
    }
}
