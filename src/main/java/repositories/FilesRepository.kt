/*
 * Supplies directory contents in two ways: as a Flow of a directory's stored children, and as a
 * LiveData built on NetworkBoundResource. getDirectory passes four overrides to
 * NetworkBoundResource: read the directory from the DirectoryDao, fetch when nothing is stored or
 * a reload is requested, call FilesApi for the resource, and save it. Before saving, the fetched
 * resource and its children are given parent links and converted to generic records. Both paths go
 * through the same GenericResourceTransformer, so stored rows and returned models stay in one
 * format.
 */
package repositories

import app.di.AppExecutors
import app.messages.DirectoryDao
import androidx.lifecycle.LiveData
import network.NetworkBoundResource
import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.api.model.Resource
import com.ixretec.ixretec.api.services.FilesApi
import com.ixretec.ixretec.api.utils.GenericResourceTransformer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import retrofit2.Call
import kotlinx.coroutines.flow.distinctUntilChanged
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FilesRepository @Inject constructor(
        private val appExecutors: AppExecutors,
        private val filesDao: DirectoryDao,
        private val filesApi: FilesApi,
        private val transformer: GenericResourceTransformer
) {

    /**
     * Emits only when the stored child list actually changes, then converts each generic record
     * back into a Resource.
     */
    fun getChildrenOfDirectory(dirId: String): Flow<List<Resource>> {
        return filesDao.observeChildren(dirId).distinctUntilChanged().map {
            it.map {res ->
                transformer.fromGenericResource(res)
            }
        }
    }

    fun getDirectory(
            communityId: String,
            parentId: String?,
            dirId: String,
            reload: Boolean
    ): LiveData<com.ixretec.ixretec.mvp.Resource<Directory>> {
        return object : NetworkBoundResource<Directory, com.ixretec.ixretec.api.model.Resource>(appExecutors) {
            override fun saveCallResult(dir: com.ixretec.ixretec.api.model.Resource) {
                val dirResources = mutableListOf<com.ixretec.ixretec.api.model.Resource>()
                // The fetched resource takes the caller's parentId, which may be null, so it
                // attaches to the right place in the stored tree.
                dir.parent = parentId
                dirResources.add(dir)


                // Only a Directory carries children, and each child gets parent = dir.id so that
                // observeChildren(dir.id) finds it later. For example, directory "a" with two
                // children stores three rows, and both children have parent "a".
                if (dir is Directory) {
                    dir.children.forEach {
                        it.parent = dir.id
                        dirResources.add(it)
                    }
                }

                // on a reload replace the stored children of the fetched dir,
                // otherwise just insert the resources

                if(reload) {
                    filesDao.replaceChildren(dirId, dirResources.let { transformer.toGenericResource(it) })
                } else {
                    filesDao.insertDirectories(dirResources.let { transformer.toGenericResource(it) })
                }
            }

            /**
             * Fetches when nothing is stored yet, or always when the caller forces a reload.
             */
            override fun shouldFetch(data: Directory?): Boolean {
                return data == null || reload
            }

            override fun loadFromDb(): LiveData<Directory> {
                // The id "group" is read as the root directory rather than looked up by id.
                return if (dirId == "group") {
                    filesDao.observeRootDirectory()
                } else {
                    filesDao.observeDirectory(dirId)
                }
            }

            override fun createCall(): Call<com.ixretec.ixretec.api.model.Resource> {
                return filesApi.getResource(communityId, dirId)
            }

        }.asLiveData()
    }
}
