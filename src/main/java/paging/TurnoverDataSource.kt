/*
 * Supplies the network calls for paging a company's turnover reports, including their question
 * answers and permissions. The initial call fixes page 1; later calls use the page counter, which
 * handleResponse advances after each successful response.
 */
package paging

import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.api.services.TurnoverApi
import com.ixretec.ixretec.ui.turnover.TurnoverListViewmodel
import com.ixretec.ixretec.util.PagingRequestHelper
import java.util.concurrent.Executor
import retrofit2.Call
import retrofit2.Response

class TurnoverDataSource(
    private val turnoverQuery: TurnoverListViewmodel.TurnoverQuery,
    webservice: TurnoverApi,
    handleResponse: (TurnoverListViewmodel.TurnoverQuery, List<TurnoverReport>?) -> Unit,
    ioExecutor: Executor,
    networkPageSize: Int
) : PagedBoundaryCallback<TurnoverReport, List<TurnoverReport>, TurnoverApi, TurnoverListViewmodel.TurnoverQuery>(
    turnoverQuery, webservice, handleResponse, ioExecutor, networkPageSize
) {

    /**
     * The counter starts at 1 because the initial call's successful response is what moves it to 2
     * before the first append.
     */
    var page = 1


    override fun createInitialCall(): Call<List<TurnoverReport>> {
        // The initial call always requests the first page
        return webService.getTurnoverReportsOfCompany(
            turnoverQuery.community,
            turnoverQuery.activeCompany,
            "turnover_question_answers,permissions",
            1,
            networkPageSize)
    }

    override fun handleResponse(
        response: Response<List<TurnoverReport>>,
        it: PagingRequestHelper.Request.Callback
    ) {
        super.handleResponse(response, it)
        // The page counter advances for every successful response, after the base class has
        // processed it; a page answered with an error status is asked for again.
        if (response.isSuccessful) page++
    }


    /**
     * The item at the end of the list is not used; the page to load comes only from the counter.
     */
    override fun createCall(itemAtEnd: TurnoverReport): Call<List<TurnoverReport>> {
        return webService.getTurnoverReportsOfCompany(
            turnoverQuery.community,
            turnoverQuery.activeCompany,
            "turnover_question_answers,permissions",
            page,
            networkPageSize
        )
    }

}
