/*
 * Loads the recipients of a quick list from TargetingApi one page at a time and exposes the
 * growing list as LiveData. The constructor starts the first page request; loadMore appends the
 * next page while more remain. The two share the page counter, the hasMore flag and the current
 * job. LiveData.value is set inside the launched coroutines, and LiveData requires that on the
 * main thread, so coroutineScope must run on a main dispatcher.
 */
package paging

import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.services.TargetingApi
import com.ixretec.ixretec.api.utils.PageLinks
import com.ixretec.ixretec.ui.targeting.TargetingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.IOException

class TargetingRecipientsDataSource(
    private val coroutineScope: CoroutineScope,
    private val targetingApi: TargetingApi,
    private val targetType: String,
    private val quicklist: QuickList
) {

    /**
     * Each loaded row is tagged with this recipient type; any targetType other than company or
     * household maps to quser.
     */
    private val recipientType = when(targetType){
        "company" -> "qcompany"
        "household" -> "qhousehold"
        else -> "quser"
    }

    /**
     * Next page to request; it only moves forward after a page has been stored.
     */
    private var page  = 1
    private var hasMore = true
    private var loadJob: Job? = null

    private val mutableItems = MutableLiveData<List<TargetingViewModel.ListItem.TargetItem>>(listOf())

    val items : LiveData<List<TargetingViewModel.ListItem.TargetItem>>
    get() = mutableItems

    init {

        // On an IOException, an unsuccessful status or a null body, the job just ends. The list,
        // page and hasMore stay unchanged, so the next loadMore asks for the same page.
        loadJob = coroutineScope.launch {
            val communityId = quicklist.communityId
            val quicklistId = quicklist.id

            // The fourth parameter of the request is left at its default value
            val response = try { targetingApi.searchTargetingSystemResponse(communityId, targetType, quicklistId, page = page, include = "image") } catch (e: IOException) { return@launch }
            if (!response.isSuccessful) return@launch
            val body = response.body() ?: return@launch
            // The first page replaces the list rather than appending to it.
            mutableItems.value =  body.map {
                TargetingViewModel.ListItem.TargetItem(it.name, it.id, recipientType, it.image, false)
            }

            val links = PageLinks(response.headers().get("Link"))

            // More pages remain unless this page equals the one in the last link. If the last link
            // points to page 5, hasMore turns false after page 5 loads. With no last link, hasMore
            // stays true.
            val lastPage = links.last?.toUri()?.getQueryParameter("page")?.toInt()
            hasMore = lastPage == null || page != lastPage

            page++
        }
    }

    fun loadMore() {
        // The job check stops two requests running at once and also accepts the case of no job yet
        // (null).
        if (hasMore && loadJob?.isActive != true) {
            loadJob = coroutineScope.launch {

                // The non-null assertion relies on the list starting as an empty list and only
                // being set to non-null lists here.
                val list = mutableItems.value!!.toMutableList()

                val communityId = quicklist.communityId
                val quicklistId = quicklist.id
                val response = try { targetingApi.searchTargetingSystemResponse(communityId, targetType, quicklistId, page = page, include = "image") } catch (e: IOException) { return@launch }
                if (!response.isSuccessful) return@launch
                val body = response.body() ?: return@launch

                body.forEach {
                    list.add(
                        TargetingViewModel.ListItem.TargetItem(
                            it.name,
                            it.id,
                            recipientType,
                            it.image,
                            false
                        )
                    )
                }

                mutableItems.value = list

                val links = PageLinks(response.headers().get("Link"))

                val lastPage = links.last?.toUri()?.getQueryParameter("page")?.toInt()
                hasMore = lastPage == null || page != lastPage

                page++
            }
        }
    }

    fun removeItem(item: TargetingViewModel.ListItem.TargetItem) {
        // Removes every element equal to item, not just the first match.
        mutableItems.value = mutableItems.value?.filter { it != item }
    }
}
