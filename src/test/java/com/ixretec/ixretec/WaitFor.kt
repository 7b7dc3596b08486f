package com.ixretec.ixretec

import android.os.Looper
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [condition] holds, failing after 15 seconds with "timed out waiting for [what]". */
fun waitFor(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/**
 * Waits until the paged reply [list] has settled, its replies fetched and stored with nothing loading
 * for a second, as a user waits for the replies to show: a screen that refreshes what it shows starts
 * a new fetch, and a reply sent while one runs is cleared from the list with the page it stores.
 */
fun waitForReplies(list: RecyclerView) {
    var states: CombinedLoadStates? = null
    val watch = CoroutineScope(Dispatchers.Unconfined).launch { (list.adapter as PagingDataAdapter<*, *>).loadStateFlow.collect { states = it } }
    var last: CombinedLoadStates? = null
    var quietSince = System.currentTimeMillis()
    waitFor("the replies loaded") {
        val idle = states?.mediator?.refresh is LoadState.NotLoading && states?.source?.refresh is LoadState.NotLoading
        if (!idle || states !== last) quietSince = System.currentTimeMillis()
        last = states
        System.currentTimeMillis() - quietSince > 1000
    }
    watch.cancel()
}

/**
 * Shows [page] unless the pager shows it already, for use inside a wait: a screen that builds its
 * pages anew on each load puts them back on the first, and a user picks the tab again.
 */
fun ViewPager2.keepOn(page: Int) {
    if (currentItem != page) setCurrentItem(page, false)
}
