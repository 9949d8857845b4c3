package com.brivevia.uav.shizuku

import android.content.Intent
import android.os.IBinder
import android.os.IInterface
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import com.brivevia.uav.core.app
import com.brivevia.uav.shizuku.ui.ShizukuSetup
import com.brivevia.uav.shizuku.ui.ShizukuViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Shizuku: the setup screen as the app's file-access check opens it, and the privileged UserService. */
@RunWith(RobolectricTestRunner::class)
class ShizukuTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun setupScreenShowsTheStatus() {
        // Without the Shizuku service running the screen says so and offers to open the Shizuku app.
        ActivityScenario.launch<ShizukuSetup>(Intent(app, ShizukuSetup::class.java)).use {
            compose.onNodeWithText("Shizuku is not running").assertExists()
            compose.onNodeWithText("Issues detected").assertExists()
            compose.onNodeWithText("Open the Shizuku app").assertExists()
        }
    }

    @Test
    fun userServiceRunsACommandAndReturnsItsResultThroughTheBinder() {
        val service = UserService()
        // A binder that isn't local to the caller, so the call goes through the AIDL proxy and
        // the result through a Parcel, as it does from the app into the Shizuku process.
        val remote = object : IBinder by service {
            override fun queryLocalInterface(descriptor: String): IInterface? = null
        }
        val result = IUserService.Stub.asInterface(remote)
            .execute(listOf("sh", "-c", "echo copied; echo 'no such file' 1>&2; exit 3"))

        assertEquals(3, result.exitCode)
        assertEquals("copied\n", result.output)
        assertEquals("no such file\n", result.error)
        assertFalse(result.isSuccess)
    }

    @Test
    fun bindingWithoutShizukuRunningMarksTheBindAsFailed() {
        val viewModel = ShizukuViewModel(app)
        viewModel.bindShizuku()
        assertTrue(viewModel.bindFailed.value)
        assertFalse(viewModel.isBound().value)
        assertFalse(viewModel.isShizukuServiceBound())
    }
}
