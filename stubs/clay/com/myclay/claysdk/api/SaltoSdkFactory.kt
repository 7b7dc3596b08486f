// Stand-in for the Clay SDK's factory (not served here). The SDK it makes opens no real lock: it
// checks the key and Bluetooth, and as no lock answers it reports JustIN error 410 (no lock found)
// once the scan time is over. The certificate is the public half of a P-256 key pair made once
// per installation and kept in the app's preferences.
package com.myclay.claysdk.api

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Base64
import com.myclay.claysdk.api.error.ClayException
import com.myclay.claysdk.api.error.ErrorCode
import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import java.security.KeyPairGenerator

object SaltoSdkFactory {
    private const val SCAN_TIMEOUT_MS = 10_000L

    @JvmStatic
    @Throws(ClayException::class)
    fun create(context: Context, apiKey: String, installationUid: String): SaltoSdk? {
        if (apiKey.isEmpty()) throw ClayException(ErrorCode.EMPTY_API_PUBLIC_KEY)
        return PlainSaltoSdk(context.applicationContext, installationUid)
    }

    private class PlainSaltoSdk(private val context: Context, private val installationUid: String) : SaltoSdk {
        private val handler = Handler(Looper.getMainLooper())

        override fun unlock(mobileKey: String, listener: UnlockListener) {
            if (mobileKey.isEmpty()) throw ClayException(ErrorCode.INVALID_DIGITAL_KEY)
            val key = try {
                Base64.decode(mobileKey, Base64.DEFAULT)
            } catch (e: IllegalArgumentException) {
                throw ClayException(ErrorCode.INVALID_BASE64_DIGITAL_KEY)
            }
            if (key.isEmpty()) throw ClayException(ErrorCode.INVALID_DIGITAL_KEY)
            val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
            if (adapter == null || !adapter.isEnabled) {
                listener.onError(ClayException(ErrorCode.BLUETOOTH_FEATURE_NOT_INITIALIZED))
                return
            }
            handler.postDelayed({ listener.onError(ClayException(JustinException(410))) }, SCAN_TIMEOUT_MS)
        }

        override fun getCertificate(): String {
            val preferences = context.getSharedPreferences("claysdk", Context.MODE_PRIVATE)
            val name = "certificate_$installationUid"
            preferences.getString(name, null)?.let { return it }
            val generator = KeyPairGenerator.getInstance("EC")
            generator.initialize(256)
            val certificate = Base64.encodeToString(generator.generateKeyPair().public.encoded, Base64.NO_WRAP)
            preferences.edit().putString(name, certificate).apply()
            return certificate
        }
    }
}
