package com.ixretec.ixretec.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of IxretecIdDeeplinkRedirectFragment: the numeric id of the link, without the
 * two-digit prefix that tells a message from an issue.
 */
data class IxretecIdDeeplinkRedirectFragmentArgs(val id: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IxretecIdDeeplinkRedirectFragmentArgs {
            bundle.classLoader = IxretecIdDeeplinkRedirectFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("id")) throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            val id: String = bundle.getString("id")
                ?: throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
            return IxretecIdDeeplinkRedirectFragmentArgs(id)
        }
    }
}
