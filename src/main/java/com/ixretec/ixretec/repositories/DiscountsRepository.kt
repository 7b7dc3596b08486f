/*
 * Exposes discount, submission and reply data by pairing the remote DiscountsApi with the local
 * IxretecDatabase. Paged lists come from a Pager that either reads the database while a remote
 * mediator fills it, or, when search text is present, pages straight from the network. Favorite
 * toggles write the local row first, replace it with the server copy on success and restore the
 * original on an exception. Reply writes go through NetworkResource LiveData, with database
 * changes run on the disk executor. Submissions are cached in the database and observed as flows.
 */
package com.ixretec.ixretec.repositories

import app.di.AppExecutors
import app.messages.AccountDao
import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import network.NetworkResource
import com.ixretec.ixretec.api.model.CreateDiscount
import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.Discount
import com.ixretec.ixretec.api.model.DiscountSubmission
import com.ixretec.ixretec.api.model.FavoriteDiscountRequest
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.services.DiscountsApi
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.api.utils.ApiResponse
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import repositories.DiscountRepliesFetcher
import repositories.DiscountSubmissionsFetcher
import retrofit2.Call
import javax.inject.Inject

/**
 * All discounts operations
 */
@OptIn(androidx.paging.ExperimentalPagingApi::class)
class DiscountsRepository @Inject constructor(
    private val accountDao: AccountDao,
    private val discountsApi: DiscountsApi,
    private val db: IxretecDatabase,
    private val appExecutors: AppExecutors
) {

    /**
     * Posts the new discount and, on success, stores it locally flagged as the caller's own
     * submission. Any thrown error, network or parsing, becomes an error Resource instead of
     * propagating.
     */
    suspend fun createDiscount(
        serviceId: String,
        discount: CreateDiscount
    ) : Resource<DiscountSubmission> {

        return try {
            val response = discountsApi.createDiscount(serviceId, discount, "permissions")
            if (response.isSuccessful) {
                // The body is flagged as the caller's own before it is stored, so the saved row
                // and the returned value agree.
                val body = response.body()!!.copy(isMySubmission = true)
                db.discountSubmissionDao().insertSubmissionIgnore(body)
                Resource.successResource(body)

            } else {
                Resource.errorResource(ApiResponse<DiscountSubmission>(null, response).error!!, null)
            }

        } catch (e: Throwable) {
            Resource.errorResource(ApiResponse<DiscountSubmission>(e).error!!, null)
        }
    }

    /**
     * The mediator fetches pages of 20 into the database while the database query serves the UI. A
     * non-null entityId only reaches the DAO as a boolean filter.
     */
    fun getSubmissions(serviceId: String, entityId: String?): Flow<PagingData<DiscountSubmission>> {
        val pagingConfig = PagingConfig(
            pageSize = 20,
            prefetchDistance = 20,
            enablePlaceholders = false
        )
        val remoteMediator =
            DiscountSubmissionsFetcher(serviceId, discountsApi, entityId, db, 20)

        // Pager calls the factory again on every invalidation, so each refresh gets a fresh
        // database paging source.
        return Pager(
            config = pagingConfig,
            remoteMediator = remoteMediator,
            pagingSourceFactory = {
                db.discountSubmissionDao().getPagedSubmissions(serviceId, entityId != null)

            }
        ).flow
    }

    /**
     * Reads only the local row; nothing here fetches from the network.
     */
    fun getDiscount(discountId: String): Flow<Discount?> {
        return db.discountDao().observeDiscount(discountId)
    }

    /**
     * Writes isFavorite = true locally first so observers update at once. A non-successful
     * response leaves that local value in place; only an exception restores the discount as passed
     * in.
     */
    suspend fun markFavorite(discount: Discount) {
        db.discountDao().updateDiscount(
            discount.copy(isFavorite = true)
        )

        try {
            val request = FavoriteDiscountRequest(discount.id)
            val response = discountsApi.markFavorite(discount.serviceId, request)
            if (response.isSuccessful) {
                // A null body makes the non-null assertion throw, which the catch below treats
                // like any other failure and rolls back.
                val fetched = Discount.fromDTO(discount.serviceId, response.body()!!)
                db.discountDao().updateDiscount(fetched)
            }

        } catch (e: Exception) {
            // Roll back the optimistic update
            db.discountDao().updateDiscount(discount)
        }
    }

    companion object {
        /**
         * Base page size; favorites use PAGE_SIZE + 4, that is 12 per page.
         */
        const val PAGE_SIZE = 8

    }

    /**
     * Maps the sort option to the column name handed to the DAO. The when must cover every Sort
     * constant, so adding one needs a matching column here.
     */
    private fun sortColumn(sort: Discount.Sort) = when (sort) {
        Discount.Sort.NEWEST -> "created_at"
        Discount.Sort.MEMBER -> "member_name"
    }

    /**
     * Mirrors markFavorite with isFavorite = false, including the rollback on an exception.
     */
    suspend fun unMarkFavorite(discount: Discount) {
        db.discountDao().updateDiscount(
            discount.copy(isFavorite = false)
        )

        try {
            val request = FavoriteDiscountRequest(discount.id)
            val response = discountsApi.unMarkFavorite(discount.serviceId, request)
            if (response.isSuccessful) {
                val fetched = Discount.fromDTO(discount.serviceId, response.body()!!)
                db.discountDao().updateDiscount(fetched)
            }

        } catch (e: Exception) {
            // Roll back the optimistic update
            db.discountDao().updateDiscount(discount)
        }
    }

    /**
     * The initial load of 24 fills two 12-item pages, so the first screen arrives in one request.
     */
    fun searchDiscounts(
        query: DiscountQuery
    ): Flow<PagingData<Discount>> {
        val pagingConfig = PagingConfig(
            pageSize = 12,
            enablePlaceholders = false,
            initialLoadSize = 24
        )

        val pagingSourceFactory = {
            DiscountsPagingSource(
                discountsApi = discountsApi,
                query = query,
                searchType = DiscountQuery.DiscountsType.ALL
            )
        }

        // Null or empty search text takes the cached path. Any other text pages directly from the
        // network and writes nothing to the database.
        return if (!query.query.isNullOrEmpty()) {
            Pager(
                config = pagingConfig,
                pagingSourceFactory = pagingSourceFactory
            ).flow
        } else Pager(
            config = pagingConfig,
            remoteMediator = DiscountsRemoteMediator(
                query.serviceId, discountsApi, db = db,
                searchType = DiscountQuery.DiscountsType.ALL, query.orderBy
            ),
            pagingSourceFactory = {
                db.discountDao().getPagedDiscountsOrdered(
                    query.serviceId,
                    sortColumn(query.orderBy)
                )

            }
        ).flow
    }


    /**
     * Same split as searchDiscounts, but for favorites. Without an initialLoadSize, Paging uses
     * three pages, so 36 items, for the first load.
     */
    fun getFavoriteDiscounts(
        query: DiscountQuery
    ): Flow<PagingData<Discount>> {
        val pagingConfig = PagingConfig(
            pageSize = PAGE_SIZE + 4,
            enablePlaceholders = false
        )

        val pagingSourceFactory = {
            DiscountsPagingSource(
                discountsApi = discountsApi,
                query = query,
                searchType = DiscountQuery.DiscountsType.FAVORITE
            )
        }

        // Here the database path uses getPagedDiscounts rather than the ordered query used for all
        // discounts.
        return if (!query.query.isNullOrEmpty()) {
            Pager(
                config = pagingConfig,
                pagingSourceFactory = pagingSourceFactory
            ).flow
        } else Pager(
            config = pagingConfig,
            remoteMediator = DiscountsRemoteMediator(
                query.serviceId,
                discountsApi, db = db,
                DiscountQuery.DiscountsType.FAVORITE,
                query.orderBy
            ),
            pagingSourceFactory = {
                db.discountDao().getPagedDiscounts(query.serviceId, sortColumn(query.orderBy))

            }
        ).flow
    }

    /**
     * On success the created reply is stored locally so the paged replies pick it up. A null
     * response skips the insert.
     */
    fun saveReply(discountId: String, reply: CreateReply): LiveData<Resource<Reply>> {
        return object : NetworkResource<Reply>() {

            override fun createCall(): Call<Reply> {
                return discountsApi.saveReply(discountId, reply, "permissions")
            }

            override fun onSuccess(response: Reply?) {
                super.onSuccess(response)
                if (response != null) {
                    // The database write runs on the disk executor, off the thread that delivers
                    // the callback.
                    appExecutors.diskIO().execute {
                        // ownerId ties the reply to its discount, which is what
                        // pagedReplies(discountId) filters on.
                        response.ownerId = discountId
                        db.replyDao().insert(response)
                    }
                }
            }
        }.asLiveData()
    }

    fun deleteReply(discountId: String, replyId: String): LiveData<Resource<Void?>> {
        return object : NetworkResource<Void?>() {

            override fun createCall(): Call<Void?> {
                // Cast to the nullable Void call type that NetworkResource<Void?> expects.
                return discountsApi.deleteReply(discountId, replyId) as Call<Void?>
            }

            /**
             * Removes the local copy only after the server confirmed the deletion, so a failed
             * request leaves the database as it was.
             */
            override fun onSuccess(response: Void?) {
                super.onSuccess(response)
                appExecutors.diskIO().execute {
                    db.replyDao().deleteReplyChild(discountId, replyId)
                }

            }
        }.asLiveData()
    }


    /**
     * Paging requires placeholders to be on when prefetchDistance is 0; the placeholders are what
     * let loading continue as the list is scrolled.
     */
    fun getReplies(discountId: String): Flow<PagingData<Reply>> {
        val pagingConfig =
            PagingConfig(
                pageSize = 10,
                prefetchDistance = 0,
                enablePlaceholders = true,
                initialLoadSize = 10
            )
        val remoteMediator = DiscountRepliesFetcher(
            discountId,
            discountsApi,
            db
        )
        return Pager(
            config = pagingConfig,
            remoteMediator = remoteMediator,
            pagingSourceFactory = {
                db.replyDao().pagedReplies(discountId, internal = false)
            }
        ).flow
    }

    /**
     * Fetches the submission once if no row with this id is cached, then emits database changes
     * for as long as it is collected. The refresh result is not inspected, so the flow goes on to
     * observe the database even after a failed fetch.
     */
    fun getSubmission(id: String): Flow<DiscountSubmission?> = flow {

        if (db.discountSubmissionDao().getSubmissionId(id) == null) {
            refreshSubmission(id)
        }

        emitAll(
            db.discountSubmissionDao().observeSubmission(id)
        )
    }


    /**
     * Stores the fetched submission as a public copy. If the account's activeCompany matches the
     * sender's member id, it also stores a second copy flagged as the caller's own.
     */
    suspend fun refreshSubmission(id: String): Resource<DiscountSubmission> {
        return try {
            val response = discountsApi.getSubmission(id, "permissions")
            if (response.isSuccessful) {
                val account = accountDao.getMyAccount()
                val submission = response.body()!!.also { it.isMySubmission = false }
                // Deleting first lets the insert store the fresh copy even where an existing row
                // would make an ignoring insert skip it.
                db.discountSubmissionDao().deleteSubmission(submission)
                db.discountSubmissionDao().insertSubmissionIgnore(submission)
                // When both fromMember and the account are null, both sides compare as null, so
                // the own copy is written as well.
                if (submission.fromMember?.id == account?.activeCompany) {
                    // copy() yields a separate object, so setting the flag on it leaves the public
                    // copy, and the returned value, flagged false.
                    val ownCopy = submission.copy().also {
                        it.isMySubmission = true
                    }
                    db.discountSubmissionDao().deleteSubmission(ownCopy)
                    db.discountSubmissionDao().insertSubmissionIgnore(ownCopy)
                }
                Resource.successResource(submission)

            } else {
                // When ApiResponse yields no error object, a NETWORK_ERROR is used so callers
                // always get an error to show.
                Resource.errorResource(
                    ApiResponse<DiscountSubmission>(null, response).error
                        ?: ApiError(Resource.ErrorType.NETWORK_ERROR, null),
                    null
                )
            }
        } catch (e: Throwable) {
            Resource.errorResource(
                ApiResponse<DiscountSubmission>(e).error
                    ?: ApiError(Resource.ErrorType.NETWORK_ERROR, null),
                null
            )
        }
    }
}
