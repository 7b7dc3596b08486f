/*
 * Hosts the user's event registrations screen in Compose. The fragment creates a ComposeView and
 * gets a fragment-scoped MyEventRegistrationsViewModel. It then passes that view model and the
 * NavController to MyEventRegistrationsScreen inside Theme, and the composition is disposed when
 * the view's lifecycle is destroyed.
 */
package com.ixretec.ixretec.ui.messages.event_registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import ui.messages.compose.MyEventRegistrationsScreen
import app.compose.Theme

class MyEventRegistrationsFragment : MyEventRegistrationsFragmentBase() {
    
    /**
     * viewModels() scopes the instance to this fragment and creates it lazily on first access,
     * which happens inside setContent. The instance outlives view recreation within the fragment.
     */
    private val viewModel: MyEventRegistrationsViewModel by viewModels()
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(requireContext()).apply {
        // Dispose of the Composition when the view's LifecycleOwner is destroyed
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        
        setContent {
            Theme {
                MyEventRegistrationsScreen(viewModel, findNavController())
            }
        }
    }
}
