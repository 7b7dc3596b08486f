/*
 * Verifies, decrypts and passes a signed digital key to the Justin SDK for this installation. On
 * construction a per-installation key pair is created and stored if none exists, and the API
 * public key is imported. requestKey then checks the key's signature with that public key,
 * decrypts the signed body with the stored private key, hex-encodes it into a DigitalKey and hands
 * it to the SDK. Failures at each step surface as ClayException with a code for that step, and the
 * SDK's outcome reaches the caller's callback.
 */
package clay.digitalkey

import android.content.Context
import android.util.Base64
import com.myclay.claysdk.api.DigitalKeyHandler
import com.myclay.claysdk.api.SaltoCallback
import com.saltosystems.justinmobile.sdk.listeners.DigitalKeyProvider
import com.saltosystems.justinmobile.sdk.JustinSdk
import com.saltosystems.justinmobile.sdk.model.DigitalKey
import com.saltosystems.justinmobile.sdk.model.DigitalKeyParams
import com.myclay.claysdk.api.error.ClayException
import com.myclay.claysdk.api.error.ErrorCode
import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import com.virgilsecurity.sdk.crypto.exceptions.CryptoException
import com.virgilsecurity.sdk.crypto.exceptions.VerificationException
import com.virgilsecurity.sdk.crypto.VirgilCrypto
import com.virgilsecurity.sdk.crypto.VirgilKeyPair
import com.virgilsecurity.sdk.crypto.VirgilPublicKey
import storage.PrivateKeyStore
import java.util.LinkedList

/**
 * mInstallationUID is the key under which the private key is stored and read, so managers built
 * with the same value share one key pair.
 */
class DigitalKeyManager(
    private val mContext: Context,
    private val mCrypto: VirgilCrypto,
    private val mSharedPreferences: PrivateKeyStore,
    apiKey: String?,
    private val mInstallationUID: String,
) : DigitalKeyHandler {
    /**
     * Created on the first request and reused afterwards.
     */
    private var justinClient: JustinSdk? = null
    private var apiPublicKey: VirgilPublicKey

    init {
        try {
            // Runs before the API key import, so any manager that finishes construction already
            // has a stored key pair for loadPrivateKey.
            ensureInstallation(mInstallationUID)
            apiPublicKey = if (!apiKey.isNullOrEmpty()) {
                mCrypto.importPublicKey(decodeBase64(apiKey))
            } else {
                throw ClayException(ErrorCode.EMPTY_API_PUBLIC_KEY)
            }
        } catch (e: Exception) {
            throw ClayException(ErrorCode.INVALID_API_PUBLIC_KEY)
        }
    }

    private fun decodeBase64(hash: String): ByteArray {
        return Base64.decode(hash, Base64.DEFAULT)
    }

    private fun loadPrivateKey(): VirgilKeyPair {
        // Reads the Base64 text written by ensureInstallation; a missing entry and an empty entry
        // fail with different codes.
        val base64Key = mSharedPreferences.getPrivateKey(mInstallationUID) ?: throw ClayException(
            ErrorCode.PRIVATE_KEY_IS_NULL
        )

        if (base64Key.isNotEmpty()) {
            val bytes = base64Key.toByteArray()
            // Reverses the Base64 step from ensureInstallation to get the exported private key
            // bytes back.
            val encryptedKey = Base64.decode(bytes, Base64.DEFAULT)

            return try {
                mCrypto.importPrivateKey(encryptedKey)!!
            } catch (e: Exception) {
                throw ClayException(ErrorCode.INVALID_PRIVATE_KEY)
            }
        } else {
            throw ClayException(ErrorCode.PRIVATE_KEY_IS_EMPTY)
        }
    }

    private fun verifyDigitalKey(digitalKey: String): ByteArray {
        try {
            val payload = decodeBase64(digitalKey)
            // The decoded payload must hold a signature and a signed body separated by the marker;
            // malformed Base64 surfaces as IllegalArgumentException, caught below.
            val parts = parseSignedParts(payload)

            if (parts.size >= 2) {
                val signature = parts[0]
                val body = parts[1]

                // The signature covers only the body, which is returned still encrypted for
                // parseDigitalKey to decrypt.
                val isVerified = mCrypto.verifySignature(signature, body, apiPublicKey)

                if (isVerified) {
                    return body
                } else {
                    throw ClayException(ErrorCode.INVALID_BASE64_DIGITAL_KEY)
                }
            } else {
                throw ClayException(ErrorCode.INVALID_BASE64_DIGITAL_KEY)
            }
        } catch (iae: IllegalArgumentException) {
            throw ClayException(ErrorCode.INVALID_BASE64_DIGITAL_KEY)
        } catch (ve: VerificationException) {
            throw ClayException(ErrorCode.INVALID_BASE64_DIGITAL_KEY)
        }
    }

    private fun parseDigitalKey(digitalKey: String): DigitalKey {
        // The signature is checked before the private key is loaded, so a payload not signed with
        // the API key fails without reading key storage.
        val verifiedDigitalKey = verifyDigitalKey(digitalKey)
        val privateKey = loadPrivateKey()

        val decryptedDigitalKey = decryptDigitalKey(verifiedDigitalKey, privateKey)

        // The DigitalKey is built from the uppercase hex text of the decrypted bytes, and it must
        // pass isValid as well as the constructor.
        val digitalKeyInstance = try {
            DigitalKey(decryptedDigitalKey)
        } catch (e: Exception) {
            throw ClayException(ErrorCode.INVALID_DIGITAL_KEY)
        }

        if (!digitalKeyInstance.isValid()) {
            throw ClayException(ErrorCode.INVALID_DIGITAL_KEY)
        }

        return digitalKeyInstance
    }

    private fun decryptDigitalKey(base64Decode: ByteArray, privateKey: VirgilKeyPair): String {
        val decrypted: ByteArray

        try {
            // Only the private half of the stored pair is used; a null result or any decryption
            // error becomes DIGITAL_KEY_DECRYPT_FAILED.
            decrypted = mCrypto.decrypt(base64Decode, privateKey.privateKey)!!
        } catch (e: Exception) {
            throw ClayException(ErrorCode.DIGITAL_KEY_DECRYPT_FAILED)
        }

        return toHex(decrypted)
    }

    private fun ensureInstallation(installationId: String) {
        try {
            val existingKey = mSharedPreferences.getPrivateKey(installationId)

            // A pair is generated only when no entry exists; an existing entry, even an empty one,
            // is kept, so repeated construction reuses the same pair.
            if (existingKey == null) {
                val privateKey = mCrypto.generateKeyPair()
                val base64Private = mCrypto.exportPrivateKey(privateKey.privateKey)
                // The stored value is Base64 text of the exported private key, the form
                // loadPrivateKey decodes.
                val base64Encoded = Base64.encodeToString(base64Private, Base64.DEFAULT)
                mSharedPreferences.savePrivateKey(base64Encoded, installationId)
            }
        } catch (e: Exception) {
            throw ClayException(ErrorCode.INVALID_API_PUBLIC_KEY)
        }
    }

    override fun exportPublicKey(): String {
        // The public key comes from the stored pair, so the exported value stays the same for as
        // long as the stored private key does.
        val privateKey = loadPrivateKey()

        val publicKey: ByteArray
        try {
            publicKey = mCrypto.exportPublicKey(privateKey.publicKey)!!
        } catch (e: CryptoException) {
            throw ClayException(ErrorCode.INVALID_PRIVATE_KEY)
        }

        return Base64.encodeToString(publicKey, Base64.DEFAULT)
    }

    override fun requestKey(key: String, callback: SaltoCallback) {
        // Parsing, verification and decryption errors are thrown to the caller directly; only the
        // SDK's result goes through the callback.
        val digitalKey = parseDigitalKey(key)
        retrieveDigitalKey(digitalKey, callback)
    }

    private fun retrieveDigitalKey(saltoKey: DigitalKey, callback: SaltoCallback) {
        if (justinClient == null) {
            try {
                justinClient = JustinSdk.getInstance(mContext)
            } catch (e: JustinException) {
                throw ClayException(e)
            }
        }

        try {
            // Any exception thrown synchronously by the SDK call becomes INTERNAL_ERROR; later
            // results arrive through SaltoCallbackAdapter.
            justinClient?.requestKey(
                FixedKeyRetriever(saltoKey),
                SaltoCallbackAdapter(callback)
            )
        } catch (e: Exception) {
            throw ClayException(ErrorCode.INTERNAL_ERROR)
        }
    }

    /**
     * Each byte becomes two uppercase hex digits, high nibble first; masking with 0x0F discards
     * the sign extension of negative bytes, so byte -89 (0xA7) yields 'A' then '7'.
     */
    private fun toHex(data: ByteArray): String {
        val hexChars = HEX_CHARS
        val result = StringBuilder(data.size * 2)

        for (b in data) {
            val i = b.toInt()
            result.append(hexChars[i ushr 4 and 0x0F])
            result.append(hexChars[i and 0x0F])
        }

        return result.toString()
    }

    /**
     * Returns the same key whatever params the SDK passes.
     */
    private class FixedKeyRetriever(private val key: DigitalKey) : DigitalKeyProvider {
        override fun retrieve(digitalKeyRetrieveParams: DigitalKeyParams): DigitalKey = key
    }

    companion object {
        private val HEX_CHARS = "0123456789ABCDEF".toCharArray()

        // Splits the payload at the signature marker into its first two parts.
        private fun parseSignedParts(response: ByteArray): List<ByteArray> {
            val results = LinkedList<ByteArray>()
            // The payload and the marker are read with the same charset, and the parts are turned
            // back into bytes with it.
            val content = String(response, ContentType.getStandardCharsetISO())
            val delimiter = String(ContentType.CUSTOM_PARAM_KEY_SIGNATURE, ContentType.getStandardCharsetISO())
            // The marker is used as a regular expression, so any regex metacharacters in it take
            // their regex meaning; limit 0 splits at every match.
            val parts = delimiter.toRegex().split(content, 0)
            // Trailing empty parts are dropped, so a payload like "sig<marker>" leaves one part
            // and fails below.
            val filteredParts = parts.dropLastWhile { it.length == 0 }

            val partsArray = filteredParts.toTypedArray()
            // Parts after the second are ignored.
            if (partsArray.size >= 2) {
                results.add(partsArray[0].toByteArray(ContentType.getStandardCharsetISO()))
                results.add(partsArray[1].toByteArray(ContentType.getStandardCharsetISO()))
                return results
            } else {
                throw ClayException(ErrorCode.INVALID_DIGITAL_KEY)
            }
        }
    }
}
