/*
 * Shows the view model's display items as a pull-to-refresh list that mixes event rows with header
 * rows. EventListScreen observes the displayItems LiveData and shows an empty state once loading
 * has finished with an empty list. Otherwise it lays the items out in a LazyColumn, using
 * EventItemView for each Event and HeaderItemView for each ContentItem. Past events are dimmed by
 * comparing them against one instant captured at first composition. Each time the data list
 * changes, the list scrolls to the index returned by findFirstUpcomingIndex.
 */
package ui.events.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.adapter.ContentItem
import app.compose.AppTheme
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.events.EventListViewModel
import com.ixretec.ixretec.util.HtmlUtils
import androidx.compose.ui.Alignment
import android.text.format.DateUtils
import java.time.Instant
import java.time.format.DateTimeFormatter

@Composable
fun EventItemView(event: Event, isPast: Boolean, onClickEvent: (Event) -> Unit) {
    // The formatter is remembered so it is not rebuilt on every recomposition; "EEE" with no
    // explicit locale gives the short weekday name in the default locale, such as "Mon".
    val dayFormatter = remember {
        DateTimeFormatter.ofPattern("EEE")
    }
    // Past events are drawn at half opacity, applied to each Text rather than to the whole row.
    val opacity = if (isPast) 0.5f else 1.0f
    val style: TextStyle = MaterialTheme.typography.body1
    val contentTextStyle = style.copy(fontWeight = FontWeight.Bold)
    // Clickable comes before the vertical padding in the chain, so the padding is part of the
    // touch target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onClickEvent(event)
            }
            .padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The date column is 72dp wide, the same as HeaderItemView's start padding, so header text
        // lines up with the event titles.
        Column(
            modifier = Modifier
                .size(72.dp)
                .wrapContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = event.startDateTime.dayOfMonth.toString(),
                modifier = Modifier
                    .padding(start = 16.dp)
                    .alpha(opacity),
                fontSize = 24.sp,
                style = contentTextStyle)
            Text(
                text = event.startDateTime.format(dayFormatter),
                modifier = Modifier
                    .padding(start = 18.dp, top = 3.dp)
                    .alpha(opacity),
                fontSize = 13.sp,
                style = contentTextStyle)
        }

        // weight(1f) gives this column all the width left after the date column, which is what
        // lets the one-line title and place ellipsize.
        Column(
            modifier = Modifier
                .weight(1f)
                .wrapContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = event.title,
                modifier = Modifier
                    .padding(top = 1.dp)
                    .alpha(opacity),
                fontSize = 18.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = contentTextStyle)
            // A null place is shown as an empty string, so the row still gets its second line.
            Text(
                text = event.place ?: "",
                modifier = Modifier
                    .padding(top = 2.dp)
                    .alpha(opacity),
                color = AppTheme.colors.textSecondary,
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = style)
        }
    }
}

@Composable
fun HeaderItemView(item: ContentItem<*>, isFirst: Boolean) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 72.dp)
            .height(IntrinsicSize.Min),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only headers after the first draw a divider; the first header also gets 4dp of top
        // padding instead of 12dp.
        if (!isFirst) {
            Divider(modifier = Modifier.fillMaxWidth())
        }
        // The value is parsed as HTML and then turned back into a String, which keeps the text but
        // drops any styling spans.
        Text(
            text = HtmlUtils.fromHtml(item.value.toString()).toString(),
            modifier = if (!isFirst) Modifier.padding(top = 12.dp)
                    else Modifier.padding(top = 4.dp),
            color = AppTheme.colors.textSecondary,
            style = MaterialTheme.typography.subtitle2
        )
    }
}

@Composable
fun EventListScreen(
    viewModel: EventListViewModel,
    onClickEvent: (Event) -> Unit
) {
    val displayItems by viewModel.displayItems.observeAsState()
    val lazyListState = rememberLazyListState()
    // A null resource counts as not loading, so the refresh indicator stays hidden before the
    // first emission.
    val isLoading = displayItems?.status == Resource.Status.LOADING
    // Captured once and never updated on reload, so which events count as past stays fixed while
    // this composable remains in composition.
    val now = remember { Instant.now() }
    SwipeRefresh(
        state = rememberSwipeRefreshState(isLoading),
        onRefresh = {
            viewModel.requestReload()
        },
        modifier = Modifier.padding(top = 80.dp)
    ) {
        // The empty state needs non-null, empty data and no load in progress; null data falls
        // through to an empty LazyColumn.
        if (displayItems?.data?.isEmpty() == true && !isLoading) {
            Box(contentAlignment = Alignment.Center) {
                app.compose.EmptyState(
                    icon = R.drawable.ic_event_white_24dp,
                    title = stringResource(R.string.today_not_event),
                    subtitle = stringResource(R.string.accord_event))
            }
        } else {
            LazyColumn(
                state = lazyListState,
            ) {
                itemsIndexed(displayItems?.data ?: emptyList()) { index, item ->
                    if (item is Event) {
                        // Items that are neither an Event nor a ContentItem render nothing but
                        // still take up an index.
                        EventItemView(item, item.isInpast(now)) {
                            onClickEvent(item)
                        }
                    } else if (item is ContentItem<*>) {
                        HeaderItemView(item, index == 0)
                    }
                }
            }
        }
    }

    // Keyed on the data list, so a new list restarts the effect and cancels any scroll still
    // running.
    LaunchedEffect(displayItems?.data) {
        lazyListState.animateScrollToItem(findFirstUpcomingIndex(now, displayItems?.data ?: emptyList()))
    }
}

/**
 * Returns the index of the first Event that starts today in the device time zone or after time, so
 * an event that began earlier today still counts. For [header, past event, header, today's event]
 * it returns 3. It returns 0 when no event matches or the list is empty.
 */
fun findFirstUpcomingIndex(time: Instant, events: List<ContentComparable>) : Int {
    events.forEach {
        if (it is Event) {
            val startTime = it.startDateTime
            if (DateUtils.isToday(startTime.toInstant().toEpochMilli()) || startTime.toInstant().isAfter(time)) {
                return events.indexOf(it)
            }
        }
    }
    return 0
}
