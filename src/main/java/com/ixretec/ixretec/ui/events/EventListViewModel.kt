/*
 * Turns the active community plus an events query into a list of events grouped under month
 * headers. The community and query LiveData are merged into one key. Each new key switches to the
 * repository's event stream for that community. Every resource from that stream is mapped to
 * display items with its status unchanged. The screen sets the query through updateQuery and can
 * trigger it again with requestReload.
 */
package com.ixretec.ixretec.ui.events

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import app.adapter.ContentItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.messages.MessagesViewModel
import datetime.DateTimeHelper
import repositories.AccountRepository
import repositories.EventRepository
import kotlinx.coroutines.flow.filterNotNull
import java.util.Calendar
import java.util.Date

@HiltViewModel
class EventListViewModel @Inject constructor(eventRepository: EventRepository, accountRepository: AccountRepository) : ViewModel() {

  /**
   * Null communities are filtered out before conversion, so losing the active community emits
   * nothing rather than clearing the list.
   */
  private val communityFlow: LiveData<CommunityEntity?> =
    accountRepository.activeCommunityFlow.filterNotNull().asLiveData(viewModelScope.coroutineContext)

  private val query = MutableLiveData(EventsQuery())

  /**
   * A change in either source yields a new key; a missing query falls back to reload false and
   * null bounds.
   */
  private val communityAndQuery = MessagesViewModel.CombinedLiveData(communityFlow, query) { community, eventsQuery ->
    EventQueryWithCommunity(community?.id, eventsQuery?.reload ?: false, eventsQuery?.from, eventsQuery?.to)
  }

  /**
   * With no community id this yields a loading resource with an empty list; switchMap stops
   * observing the previous repository stream whenever the key changes.
   */
  private val events: LiveData<Resource<List<Event>>> = communityAndQuery.switchMap { eventQuery ->
    eventQuery.communityId?.let { communityId ->
      eventRepository.getEvents(communityId, EventsQuery(eventQuery.reload, eventQuery.from, eventQuery.to))
    } ?: MutableLiveData(Resource.loadingResource(listOf()))
  }

  /**
   * Keeps the status and the error while swapping the data for grouped display items; missing data
   * becomes an empty list.
   */
  val displayItems: LiveData<Resource<List<ContentComparable>>> = events.map { (status, data, error) ->
    val displayData: List<ContentComparable> = data?.let { buildMonthItems(it) } ?: emptyList()

    when (status) {
      Resource.Status.SUCCESS -> Resource.successResource(displayData)
      Resource.Status.LOADING -> Resource.loadingResource(displayData)
      Resource.Status.ERROR -> Resource.errorResource(error!!, displayData)
    }
  }

  private fun buildMonthItems(events: List<Event>): List<ContentComparable> {
    val result = ArrayList<ContentComparable>()
    // The key starts at the current month, so events in the current month get no header unless an
    // event from another month comes before them. For example, month index 0 of year 2000 gives
    // 2000*12+0 = 24000.
    val calendar = Calendar.getInstance()
    // key identifying a calendar month; a month header is added whenever it changes
    var currentYearMonth = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH)
    val messageTime = Calendar.getInstance()

    for (event in events) {
      // The start time goes into a default-zone Calendar, so month boundaries follow the device's
      // time zone.
      messageTime.time = Date.from(event.startDateTime.toInstant())
      // Each event is compared only with the previous key, so headers follow the order the events come in.
      if (currentYearMonth != messageTime.get(Calendar.YEAR) * 12 + messageTime.get(Calendar.MONTH)) {
        currentYearMonth = messageTime.get(Calendar.YEAR) * 12 + messageTime.get(Calendar.MONTH)
        // The header text is the event's month and year, formatted from its start time.
        result.add(ContentItem(DateTimeHelper.getBestDateFormat("MMMM yyyy").format(messageTime.time)))
      }
      result.add(event)
    }

    return result
  }

  fun updateQuery(query: EventsQuery) {
    // Non-reload queries are ignored, so a restored screen keeps the query and events already
    // loaded.
    if (!query.reload) return

    this.query.value = query
  }

  fun requestReload() {
    // Setting the value emits even when it is equal to the last one, which runs the combine and
    // switchMap again and asks the repository for events once more.
    query.value = query.value?.copy(reload = true)
  }
}
