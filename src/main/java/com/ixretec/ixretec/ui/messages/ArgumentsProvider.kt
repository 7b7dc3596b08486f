/*
 * Supplies the fragment's arguments bundle on demand and throws IllegalStateException when the
 * fragment has none set.
 */
package com.ixretec.ixretec.ui.messages

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke() = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
