package com.brivevia.uav.app.storage

import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Stored JSON read back through AppData's content helper. */
@RunWith(RobolectricTestRunner::class)
class AppDataContentTest {
    @Test
    fun storedJsonReadsBackAsItsType() {
        val content = AppData.AppDataContent<HashSet<String>>()
        val json = content.serialize(hashSetOf("/logs/a.txt", "/logs/b.txt"))
        val token = object : TypeToken<HashSet<String>>() {}

        val read: HashSet<String> = content.deserialize(json, token)
        assertEquals(hashSetOf("/logs/a.txt", "/logs/b.txt"), read)
        // Unparseable stored JSON gives null.
        assertNull(content.deserialize("{not json", token))
    }
}
