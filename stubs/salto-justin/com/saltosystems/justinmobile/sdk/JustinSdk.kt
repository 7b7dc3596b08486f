// Stand-in for the Salto JustIN mobile SDK's entry point (not served here). It opens no real lock:
// a key request takes the key from the provider, scans, and as no lock answers it reports JustIN
// error 410 (no lock found) once the scan time is over.
package com.saltosystems.justinmobile.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import com.saltosystems.justinmobile.sdk.listeners.DeviceFoundCallbacks
import com.saltosystems.justinmobile.sdk.listeners.DigitalKeyProvider
import com.saltosystems.justinmobile.sdk.model.DigitalKeyParams

class JustinSdk private constructor() {
    private val handler = Handler(Looper.getMainLooper())

    /** Asks [provider] for the key of the lock nearby and reports the outcome to [callbacks]. */
    @Throws(JustinException::class)
    fun requestKey(provider: DigitalKeyProvider, callbacks: DeviceFoundCallbacks) {
        provider.retrieve(DigitalKeyParams(installationId = null))
        handler.postDelayed({ callbacks.onError(JustinException(NO_LOCK_FOUND)) }, SCAN_TIMEOUT_MS)
    }

    companion object {
        private const val SCAN_TIMEOUT_MS = 10_000L
        private const val NO_LOCK_FOUND = 410

        @Volatile
        private var instance: JustinSdk? = null

        @JvmStatic
        @Throws(JustinException::class)
        fun getInstance(context: Context): JustinSdk =
            instance ?: synchronized(this) {
                instance ?: JustinSdk().also { instance = it }
            }
    }
}
