package com.brivevia.uav.shizuku

import android.app.Application
import android.os.IBinder
import android.os.IInterface
import androidx.test.core.app.ApplicationProvider
import com.brivevia.uav.shizuku.ui.ShizukuViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShizukuTest {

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
        val viewModel = ShizukuViewModel(ApplicationProvider.getApplicationContext())
        viewModel.bindShizuku()
        assertTrue(viewModel.bindFailed.value)
        assertFalse(viewModel.isBound().value)
        assertFalse(viewModel.isShizukuServiceBound())
    }
}
