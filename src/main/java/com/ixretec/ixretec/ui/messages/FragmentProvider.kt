/*
 * Hands back the fragment given at construction each time it is invoked.
 */
package com.ixretec.ixretec.ui.messages

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
