/*
 * Carries an optional confirmation token as navigation arguments. It is built from a Bundle, where
 * a missing "token" key gives null. Equality and hash depend only on that token.
 */
package confirmation

import android.os.Bundle
import androidx.navigation.NavArgs

data class ConfirmationFragmentArgs(
        val token: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmationFragmentArgs {
            bundle.setClassLoader(ConfirmationFragmentArgs::class.java.classLoader)
            // A key that is present but mapped to null also yields null, so callers cannot tell it
            // apart from a missing key.
            return ConfirmationFragmentArgs(
                    if (bundle.containsKey("token"))
                        bundle.getString("token")
                    else
                        null)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfirmationFragmentArgs
                )return false
        
        if (token != other.token) return false

        return true
    }

    override fun hashCode(): Int {
        // A null token hashes to 0, which agrees with equals treating two null tokens as equal.
        var result = token?.hashCode() ?: 0
        return result
    }
}
