package com.ixretec.ixretec

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun bootsTheApplicationFromTheManifest() {
        val app = ApplicationProvider.getApplicationContext<App>()
        assertEquals("Ixretec", app.getString(R.string.app_name))
    }
}
