package registration

import androidx.navigation.fragment.FragmentNavigator
import com.ixretec.ixretec.api.model.Event

/**
 * Callbacks from an event's registration buttons to the list that shows the event.
 */
interface EventRegistrationListener {
    fun onEventClicked(event: Event)
    fun onEventLongClicked(event: Event)
    fun onEventNavigate(event: Event, extras: FragmentNavigator.Extras)
}
