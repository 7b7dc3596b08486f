/*
 * Turns the active community and a requested directory into a sorted, sectioned list of that
 * directory's contents for the UI. loadDirectory and reload push DirectoryQuery values, which are
 * joined with the non-null active community into a DirectoryQueryWithCommunity. That combined
 * value switchMaps into the repository's directory resource, and the loaded directory's id then
 * switchMaps into its children. items groups those children under type header entries. Nothing is
 * fetched until loadDirectory has been called and a community has been emitted.
 */
package com.ixretec.ixretec.ui.files

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.api.model.Resource
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.mvp.ValueLiveData
import com.ixretec.ixretec.ui.messages.MessagesViewModel
import repositories.AccountRepository
import repositories.FilesRepository

@HiltViewModel
class FilesViewModel @Inject constructor(
        accountRepository: AccountRepository,
        filesRepository: FilesRepository
) : ViewModel() {
    private val communities = accountRepository.activeCommunityFlow.filterNotNull()
        .asLiveData(viewModelScope.coroutineContext)

    data class DirectoryQuery(val reload: Boolean,
                              val parentId: String?,
                              val dirId: String)

    private val queries = MutableLiveData<DirectoryQuery>()
    /**
     * The result is null while either the community or the query is missing, and the directory
     * mapping turns null into an empty source.
     */
    private val communityDirectoryQuery: LiveData<DirectoryQueryWithCommunity?> = MessagesViewModel.CombinedLiveData(communities, queries) { community, query ->
        if (community != null && query != null) {
            DirectoryQueryWithCommunity(community.id, query.reload, query.parentId, query.dirId)
        } else {
            null
        }
    }

    val account: LiveData<Account?> = accountRepository.accountFlow.asLiveData(viewModelScope.coroutineContext)

    /**
     * Each new combined value drops the previous repository source; a null value yields an empty
     * LiveData instead of a fetch.
     */
    val directory: LiveData<com.ixretec.ixretec.mvp.Resource<Directory>?> = communityDirectoryQuery.switchMap {
        it?.let { (communityId, reload, parentId, dirId) ->
            filesRepository.getDirectory(communityId, parentId, dirId, reload) as LiveData<com.ixretec.ixretec.mvp.Resource<Directory>?>
        } ?: ValueLiveData.empty()
    }

    /**
     * Children are requested only once the resource carries data; until then an empty list is
     * emitted, so items still shows both headers.
     */
    private val files = directory.switchMap {
        it?.data?.let {
            filesRepository.getChildrenOfDirectory(it.id)
                    .asLiveData(viewModelScope.coroutineContext)
        } ?: MutableLiveData(emptyList())
    }

    // Directories first, then files; each group is preceded by its type entry and sorted by name.
    val items: LiveData<List<ContentComparable>> = files.map {
        val res = ArrayList<ContentComparable>()
        // For example, children [file b, dir z, dir a] give DIRECTORY, a, z, FILE, b; resources of
        // any other type are left out.
        if (it.isNotEmpty()) {
            val dirs = ArrayList<Resource>()
            val files = ArrayList<Resource>()

            res.add(Resource.ResourceTypeEnum.DIRECTORY)
            it.forEach { resource -> if (resource.resourceType == Resource.ResourceTypeEnum.DIRECTORY) dirs.add(resource) }
            if (dirs.size > 1) {
                dirs.sortWith(Comparator { a, b -> compareValues(a.name, b.name) })
            }
            res.addAll(dirs)

            res.add(Resource.ResourceTypeEnum.FILE)
            it.forEach { resource -> if (resource.resourceType == Resource.ResourceTypeEnum.FILE) files.add(resource) }
            if (files.size > 1) {
                files.sortWith(Comparator { a, b -> compareValues(a.name, b.name) })
            }
            res.addAll(files)
        } else {
            // An empty directory still shows both section headers.
            res.add(Resource.ResourceTypeEnum.DIRECTORY)
            res.add(Resource.ResourceTypeEnum.FILE)
        }

        res
    }

    fun loadDirectory(directory: String, parentDirectory: String?, reload: Boolean) {
        queries.value = DirectoryQuery(reload, parentDirectory, directory)
    }

    fun reload() {
        // This does nothing if no query has been loaded yet; otherwise it re-emits the same
        // directory query with reload set.
        queries.value = queries.value?.copy(reload = true)
    }

    data class DirectoryQueryWithCommunity(val communityId: String,
                                           val reload: Boolean,
                                           val parentId: String?,
                                           val dirId: String)
}
