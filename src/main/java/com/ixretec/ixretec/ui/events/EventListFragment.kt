/*
 * Shows the active community's events in a Compose screen hosted inside a view-binding layout.
 * When the view is created, it computes a window from the start of the previous month to one year
 * ahead. It passes that window to the view model as a query in epoch seconds, then renders
 * EventListScreen. Tapping an event opens that event's message screen through a deep link, marked
 * with the calendar origin.
 */
package com.ixretec.ixretec.ui.events

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.FragmentSectionCalendarBinding
import com.ixretec.ixretec.ui.messages.MessageFragment
import com.ixretec.ixretec.ui.messages.MessageFragmentArgs
import app.navigation.deeplinks.DeepLinks
import forms.FormStep
import app.navigation.navigateToDeepLink
import ui.events.compose.EventListScreen
import app.compose.Theme
import app.ui.setupActionBar
import app.ui.viewBinding
import java.util.Calendar

class EventListFragment : HiltEventsFragmentBase(R.layout.fragment_section_calendar) {
  val binding: FragmentSectionCalendarBinding by viewBinding(FragmentSectionCalendarBinding::bind)

  private val viewModel: EventListViewModel by viewModels()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupActionBar(binding.appBar.toolbar)

    // set up the time range for events
    val cal = Calendar.getInstance()
    // Moves to 04:00:00 on the first day of this month and then back one month, so the range also
    // covers all of the previous month.
    cal.set(Calendar.DAY_OF_MONTH, 1)
    cal.set(Calendar.HOUR_OF_DAY, 4)
    cal.set(Calendar.MINUTE, 0)
    cal.set(Calendar.SECOND, 0)
    cal.add(Calendar.MONTH, -1)
    val start = cal.timeInMillis

    val endCal = Calendar.getInstance()
    // The end is exactly one year from the current moment and is not aligned to a month boundary.
    endCal.add(Calendar.YEAR, 1)
    val end = endCal.timeInMillis

    // reload is true only on first creation; after a restore, updateQuery drops this query and the
    // view model keeps its current one. Milliseconds are divided by 1000 to give seconds.
    val query = EventsQuery(savedInstanceState == null, start / 1000, end / 1000)
    viewModel.updateQuery(query)

    binding.composeView.setContent {
      Theme {
        EventListScreen(viewModel) { event ->
          navigateToDeepLink(
            DeepLinks.messageUri(
              MessageFragmentArgs(event.id, MessageFragment.Origin.CALENDAR)
            ),
            FormStep.navOptions()
          )
        }
      }
    }
  }
}
