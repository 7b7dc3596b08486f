/*
 * Room data-access object that stores account and company search results and exposes them as
 * PagingSource lists ordered by their stored index.
 */
package app.messages

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ixretec.ixretec.api.model.AccountSearchResult
import com.ixretec.ixretec.api.model.CompanySearchResult
import com.ixretec.ixretec.api.model.EntityType

@Dao
interface SearchResultsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAccountSearchResults(results: List<AccountSearchResult>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCompanySearchResults(results: List<CompanySearchResult>)

    /**
     * Only company results are deleted; account search rows stay.
     */
    @Query("DELETE FROM companysearchresult")
    fun clearSearchResults()

    @Query("DELETE FROM companysearchresult WHERE entityType = :entityType")
    fun deleteSearchResultsByType(entityType: EntityType)

    /**
     * `index` is quoted because INDEX is an SQL keyword. A null communityId makes the equality
     * false for every row, so nothing is returned.
     */
    @Query("SELECT * FROM accountsearchresult WHERE communityId = :communityId ORDER BY `index` ASC")
    fun observeAccountSearchResults(communityId: String?): PagingSource<Int, AccountSearchResult>

    @Query("SELECT * FROM companysearchresult WHERE communityId = :communityId ORDER BY `index` ASC")
    fun observeCompanySearchResults(communityId: String?): PagingSource<Int, CompanySearchResult>

    /**
     * Narrows the company list to one entityType, the same column deleteSearchResultsByType
     * deletes by.
     */
    @Query("SELECT * FROM companysearchresult WHERE communityId = :communityId AND entityType = :type ORDER BY `index` ASC")
    fun observeCompanySearchByType(communityId: String?, type: EntityType): PagingSource<Int, CompanySearchResult>

}
