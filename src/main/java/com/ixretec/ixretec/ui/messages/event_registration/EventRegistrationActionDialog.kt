/*
 * Shows a bottom sheet for one event and offers two actions, managing the user's existing
 * registrations or adding guests. newInstance stores the Event in the arguments under "event", and
 * onCreate reads it back into the lateinit field, which onCreateView needs before it builds the
 * Compose content. Each action navigates through ActionMessageFragmentDirections using the event
 * id as messageId, and then dismisses the sheet.
 */
package com.ixretec.ixretec.ui.messages.event_registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.navigation.fragment.FragmentNavigatorExtras
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.ui.messages.ActionMessageFragmentDirections
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.navigation.navigateToDirections
import app.navigation.navigateToDirectionsWithExtras
import event.EventRegistrationBottomSheet
import app.compose.Theme

class EventRegistrationActionDialog : BottomSheetDialogFragment() {

    /**
     * Set only in onCreate from the arguments. If arguments is null it stays unset, and reading it
     * in onCreateView then throws.
     */
    private lateinit var event: Event

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The key must match the one newInstance writes. The cast assumes the stored value is
            // an Event.
            event = it.getSerializable("event") as Event
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Dispose of the Composition when the view's LifecycleOwner is destroyed
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            Theme {
                // canAddGuests is true only for a positive count, so 2 registrations give true and
                // 0 gives false. Adding guests passes registerMyself = false and uses the parent
                // fragment's event_content view as a shared element named
                // "shared_element_registration_" followed by the event id. Both callbacks navigate
                // first and dismiss afterwards.
                EventRegistrationBottomSheet(
                    event = event,
                    canAddGuests = event.myRegistrationsCount.toInt() > 0,
                    onManageRegistration = {
                        navigateToDirections(
                            ActionMessageFragmentDirections.toMyEventRegistrationFragment(
                                messageId = event.id
                            )
                        )

                        this@EventRegistrationActionDialog.dismiss()
                    },
                    onAddGuests = {
                        val extras = FragmentNavigatorExtras(
                            requireParentFragment().view?.findViewById<View>(R.id.event_content)!! to "shared_element_registration_${event.id}"
                        )

                        navigateToDirectionsWithExtras(
                            ActionMessageFragmentDirections.toEventRegistrationFragment(
                                messageId = event.id,
                                registerMyself = false
                            ),
                            extras
                        )

                        this@EventRegistrationActionDialog.dismiss()
                    },
                )
            }
        }
    }

    companion object {
        /**
         * Build the dialog through this factory so the arguments carry the event that onCreate
         * expects. Because the value is read with getSerializable, Event must be Serializable.
         */
        fun newInstance(event: Event) = EventRegistrationActionDialog().apply {
            arguments = bundleOf("event" to event)
        }
    }
}
