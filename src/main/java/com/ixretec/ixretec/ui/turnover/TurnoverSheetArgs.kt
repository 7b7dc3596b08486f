/*
 * Rebuilds a turnover sheet's navigation arguments from a Bundle. fromBundle reads the keys in a
 * fixed order (contact, period, scheme, origin) and throws at the first bad required key, so a
 * caller sees one failure at a time. contact must be present but may be null. period and scheme
 * must be present and non-null, and origin is optional. The result is a data class implementing
 * NavArgs, so its equality and copy follow its four fields.
 */
package com.ixretec.ixretec.ui.turnover

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ixretec.ixretec.api.model.Contact
import com.ixretec.ixretec.api.model.TurnoverPeriod
import com.ixretec.ixretec.api.model.TurnoverScheme
import java.io.Serializable

data class TurnoverSheetArgs(
    val contact: Contact?,
    val period: TurnoverPeriod,
    val scheme: TurnoverScheme,
    val origin: String?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TurnoverSheetArgs {
            // The class loader is set before any read so that Parcelable values in the bundle can
            // be unmarshalled with this app's classes.
            bundle.classLoader = TurnoverSheetArgs::class.java.classLoader
            val __contact : Contact?
            if (bundle.containsKey("contact")) {
                // The check looks at the declared type, not at the stored value, so it gives the
                // same answer for every bundle.
                if (Parcelable::class.java.isAssignableFrom(Contact::class.java) ||
                    Serializable::class.java.isAssignableFrom(Contact::class.java)
                ) {
                    // A present key mapped to null gives a null contact, which period and scheme
                    // do not allow.
                    __contact = bundle.get("contact") as Contact?
                } else {
                    throw UnsupportedOperationException(
                        Contact::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // No default exists, so a missing "contact" key is an error even though its value
                // may be null.
                throw IllegalArgumentException("Required argument \"contact\" is missing " +
                        "and does not have an android:defaultValue")
            }

            val __period: TurnoverPeriod?
            if (bundle.containsKey("period")) {
                if (Parcelable::class.java.isAssignableFrom(TurnoverPeriod::class.java) ||
                    Serializable::class.java.isAssignableFrom(TurnoverPeriod::class.java)
                ) {
                    __period = bundle.get("period") as TurnoverPeriod?
                } else {
                    throw UnsupportedOperationException(
                        TurnoverPeriod::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // Presence alone is not enough here: a key mapped to null is rejected so that the
                // non-null period field can be filled.
                if (__period == null) {
                    throw IllegalArgumentException("Argument \"period\" is marked as non-null" +
                            " but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"period\" is missing " +
                        "and does not have an android:defaultValue")
            }
            val __scheme: TurnoverScheme?
            if (bundle.containsKey("scheme")) {
                if (Parcelable::class.java.isAssignableFrom(TurnoverScheme::class.java) ||
                    Serializable::class.java.isAssignableFrom(TurnoverScheme::class.java)
                ) {
                    __scheme = bundle.get("scheme") as TurnoverScheme?
                } else {
                    throw UnsupportedOperationException(
                        TurnoverScheme::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__scheme == null) {
                    throw IllegalArgumentException("Argument \"scheme\" is marked as non-null" +
                            " but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"scheme\" is missing " +
                        "and does not have an android:defaultValue")
            }
            // Example: a bundle without "origin" gives the origin "undefined", while a bundle
            // holding "origin" mapped to null gives null, as getString returns the stored null.
            val __origin = if (bundle.containsKey("origin")) {
                bundle.getString("origin")
            } else {
                "undefined"
            }

            // Because of the null checks above, period and scheme are smart-cast to non-null here,
            // so no extra assertion is needed.
            return TurnoverSheetArgs(
                    contact = __contact,
                    period = __period,
                    scheme = __scheme,
                    origin = __origin,
            )
        }
    }

    override fun toString(): String {
        return "ContactManagementBottomSheetDialogArgs(" +
                "contact=$contact, " +
                "period=$period, " +
                "scheme=$scheme, " +
                "origin=$origin)"
    }
}
