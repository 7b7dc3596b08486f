package listing

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.ixretec.ixretec.api.network.NetworkState

/**
 * A paged list as a repository hands it out: the list, the state of its page loads and of its
 * refreshes, and the actions that retry failed loads and refresh it.
 */
data class Listing<T : Any>(
    val pagedList: LiveData<PagedList<T>>,
    val networkState: LiveData<NetworkState>,
    val refreshState: LiveData<NetworkState>,
    val refresh: () -> Unit,
    val retry: () -> Unit
)
