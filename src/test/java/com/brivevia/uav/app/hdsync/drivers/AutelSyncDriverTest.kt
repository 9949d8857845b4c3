/*
 * Builds external-storage document URIs from a document id and checks that the driver accepts a
 * .tlog file under the Autel app's FlightRecord folder. It rejects the same file name in Download,
 * so matching goes by the path and not the extension.
 */
package com.brivevia.uav.app.hdsync.drivers

import android.net.Uri
import com.brivevia.uav.core.app
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AutelSyncDriverTest {
    private fun document(id: String) =
        Uri.parse("content://com.android.externalstorage.documents/document/" + Uri.encode(id))

    @Test
    fun sharedLogIsMatchedByItsPath() {
        assertTrue(AutelSyncDriver.appliesToUri(app, document("primary:Android/data/com.autel.explorer/files/FlightRecord/2024-05-01_10-00-00.tlog")))
        assertFalse(AutelSyncDriver.appliesToUri(app, document("primary:Download/2024-05-01_10-00-00.tlog")))
    }
}
