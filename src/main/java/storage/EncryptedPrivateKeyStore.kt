package storage

import android.content.Context
import android.content.SharedPreferences
import com.myclay.claysdk.keystore.KeystoreWrapper

/**
 * Implementation of [PrivateKeyStore] that stores sensitive data in an AndroidKeyStore protected storage
 */
public class EncryptedPrivateKeyStore(
    context: Context,
    private val keystoreWrapper: KeystoreWrapper,
) : PrivateKeyStore {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("com.myclay.sdk.encrypted_data", Context.MODE_PRIVATE)

    /**
     * Stores a private key associated with the given installation UID
     * in a secure encrypted storage.
     */
    override fun savePrivateKey(privateKey: String?, installationUID: String?) {
        // The same alias must be passed to decrypt in getPrivateKey.
        val encrypted = keystoreWrapper.encrypt(privateKey, "com.myclay.sdk.privatekey")
        // A UID "abc" gives "private_key.abc"; a null UID gives "private_key.null".
        val key = String.format("%s.%s", "private_key", installationUID)
        // apply() writes to disk asynchronously.
        preferences.edit()
            .putString(key, encrypted)
            .apply()
    }

    override fun getPrivateKey(installationUID: String?): String? {
        // Must build the key the same way as savePrivateKey.
        val key = String.format("%s.%s", "private_key", installationUID)
        // A missing entry passes null on to decrypt.
        val encrypted = preferences.getString(key, null)
        return keystoreWrapper.decrypt(encrypted, "com.myclay.sdk.privatekey")
    }

}
