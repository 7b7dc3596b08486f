package paging

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.ixretec.ixretec.api.network.NetworkState
import com.ixretec.ixretec.util.toNetworkStateLiveData
import com.ixretec.ixretec.util.PagingRequestHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.util.concurrent.Executor

/**
 * Boundary callback that requests further pages from a web service whenever the paged list
 * runs out of items, and hands each response body to [handleResponse] on the io executor.
 *
 * ResponseType is the body type of the Api call, WebService the Api interface and QueryType
 * the query that is passed along with every response body.
 */
abstract class PagedBoundaryCallback<ItemType : Any, ResponseType, WebService, QueryType>(
        private val query: QueryType,
        val webService: WebService,
        private val handleResponse: (QueryType, ResponseType?) -> Unit,
        private val ioExecutor: Executor,
        val networkPageSize: Int
) : PagedList.BoundaryCallback<ItemType>() {

    // Keeps track of and handles requests for paged lists.
    val requestHelper = PagingRequestHelper(ioExecutor)

    // Adapts the requestHelper into a network state
    val networkState: LiveData<NetworkState> = requestHelper.toNetworkStateLiveData()

    /**
     * Calls an Api's endpoint using the provided function
     */
    abstract fun createInitialCall() : Call<ResponseType>
    abstract fun createCall(itemAtEnd: ItemType): Call<ResponseType>

    /**
     * Called when the list has no items. INITIAL requests share one slot in requestHelper, so
     * repeated calls while one is in flight start no second request.
     */
    override fun onZeroItemsLoaded() {
        requestHelper.runIfNotRunning(PagingRequestHelper.RequestType.INITIAL) { requestCallback ->
            val call = createInitialCall()
            call.enqueue(createCallback(requestCallback))
        }
    }

    /**
     * Called each time the last loaded item is shown. A running AFTER request turns this into a
     * no-op, so only one next page is fetched at a time.
     */
    override fun onItemAtEndLoaded(itemAtEnd: ItemType) {
        requestHelper.runIfNotRunning(PagingRequestHelper.RequestType.AFTER) { requestCallback ->
            val call = createCall(itemAtEnd)
            call.enqueue(createCallback(requestCallback))
        }
    }

    /**
     * recordSuccess runs only after the handler returns, so no new request of the same type starts
     * before the body has been handled.
     */
    protected open fun handleResponse(response: Response<ResponseType>, requestCallback: PagingRequestHelper.Request.Callback) {
        // Handling runs on the io executor rather than the Retrofit callback thread. The body is
        // null for non-2xx responses, hence the nullable parameter.
        ioExecutor.execute {
            // Handle the response into a callback
            handleResponse.invoke(query, response.body())
            if (response.isSuccessful) {
                requestCallback.recordSuccess()
            } else {
                requestCallback.recordFailure(HttpException(response))
            }
        }
    }

    private fun createCallback(requestCallback: PagingRequestHelper.Request.Callback): Callback<ResponseType> {
        return ApiCallback(requestCallback)
    }

    /**
     * Inner class which handles Api calls
     */
    private inner class ApiCallback(private val requestCallback: PagingRequestHelper.Request.Callback) : Callback<ResponseType> {
        override fun onResponse(call: Call<ResponseType>, response: Response<ResponseType>) {
            handleResponse(response, requestCallback)
        }

        /**
         * Network and conversion failures are recorded on requestHelper, which networkState adapts
         * into a failed state.
         */
        override fun onFailure(call: Call<ResponseType>, t: Throwable) {
            requestCallback.recordFailure(t)
        }
    }
}
