/*
 * Wraps the JCA Cipher API for AES in CBC mode without padding. Both encrypt and decrypt build a
 * transformation string from the three enums, initialise a fresh Cipher with the given key and IV,
 * and process the whole input in one doFinal call. The companion also holds a fixed 16-byte
 * default IV that callers can fetch and pass in. Any GeneralSecurityException is logged and
 * rethrown as IllegalStateException, so callers never handle checked crypto exceptions.
 */
package justin.ble

import logging.LoggerFactory
import java.security.GeneralSecurityException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AesCipher {
    companion object {
        private val logger get() = LoggerFactory.getLogger(AesCipher::class.java)
        /**
         * Sixteen bytes, the AES block size that IvParameterSpec must match for CBC; getDefaultIv
         * returns this array itself, not a copy.
         */
        private val IV: ByteArray = byteArrayOf(
            -1, -1, -1, -1, -1, -1, -1, -1,
            -1, -1, -1, -1, -1, -1, -1, -1
        )

        fun getDefaultIv(): ByteArray = IV

        /**
         * Decrypts data with AES 128
         *
         * @param   input
         * The encrypted data
         * @param   iv
         * The IV
         * @return The decrypted data
         */
        fun decrypt(input: ByteArray, key: ByteArray?, iv: ByteArray, cipherMode: CipherMode, padding: Padding): ByteArray {
            try {
                val secretKey = SecretKeySpec(key, Algorithm.AES.toString())
                // The enum names produce "AES/CBC/NoPadding". Each enum has one constant, so this
                // is the only transformation that can be built.
                val cipher = Cipher.getInstance(String.format("%1\$s/%2\$s/%3\$s", Algorithm.AES, cipherMode.toString(), padding))
                cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))
                // With NoPadding the input length must be a multiple of 16 bytes, and the output
                // has the same length; otherwise doFinal throws and the catch below rethrows.
                return cipher.doFinal(input)
            } catch (ex: GeneralSecurityException) {
                logger.error("Error decrypting AES 128", ex)
                throw IllegalStateException(ex)
            }

        }

        /**
         * Encrypts data with AES 128
         *
         * @param   input
         * The data to encrypt
         * @param   iv
         * The IV
         * @return The encrypted data
         */
        fun encrypt(input: ByteArray, key: ByteArray?, iv: ByteArray, cipherMode: CipherMode, padding: Padding = Padding.NoPadding): ByteArray {
            // Unlike decrypt, padding defaults to NoPadding here; the remaining steps mirror
            // decrypt with ENCRYPT_MODE.
            try {
                val secretKey = SecretKeySpec(key, Algorithm.AES.toString())
                val cipher = Cipher.getInstance(String.format("%1\$s/%2\$s/%3\$s", Algorithm.AES, cipherMode.toString(), padding))
                cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(iv))
                return cipher.doFinal(input)
            } catch (ex: GeneralSecurityException) {
                logger.error("Error encrypting AES 128", ex)
                throw IllegalStateException(ex)
            }

        }
    }

    enum class Algorithm {
        AES
    }

    enum class Padding {
        NoPadding
    }

    enum class CipherMode {
        CBC
    }
}
