/*
 * Exposes service data for a community as LiveData of Resource, each call building an anonymous
 * NetworkBoundResource over the shared AppExecutors. The four community-wide loaders all call
 * getServices with permissions and store the whole returned list, replacing the community's
 * services when reload is set and otherwise inserting. They differ only in which DAO query they
 * observe and when shouldFetch returns true. loadServiceDetail instead fetches and stores a single
 * service by id.
 */
package repositories

import androidx.lifecycle.LiveData
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.services.ServicesApi
import com.ixretec.ixretec.mvp.Resource
import app.messages.ServiceDao
import app.di.AppExecutors
import network.NetworkBoundResource
import retrofit2.Call
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ServicesRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val servicesDao: ServiceDao,
    private val servicesApi: ServicesApi
) {

    fun loadService(communityId: String, reload: Boolean): LiveData<Resource<Service>> {
        return object : NetworkBoundResource<Service, List<Service>>(appExecutors) {
            /**
             * True when the observed row is null or the caller forced reload.
             */
            override fun shouldFetch(data: Service?): Boolean {
                return data == null || reload
            }

            override fun loadFromDb(): LiveData<Service?> {
                return servicesDao.observeService(communityId)
            }

            override fun createCall(): Call<List<Service>> {
                return servicesApi.getServices(communityId, "permissions")
            }

            override fun saveCallResult(item: List<Service>) {
                // The network returns the full list even though one service is observed, so the
                // whole list is saved; with reload the community's set is replaced rather than
                // added to.
                if (reload) servicesDao.replaceServices(communityId, item)
                else servicesDao.insertServices(item)

            }

        }.asLiveData()
    }

    fun loadServices(
        communityId: String,
        reload: Boolean
    ): LiveData<Resource<List<Service>>> {
        return object : NetworkBoundResource<List<Service>, List<Service>>(appExecutors) {

            override fun shouldFetch(data: List<Service>?): Boolean {
                // isNullOrEmpty treats an empty cached list like a missing one, so an empty table
                // still triggers the call.
                return data.isNullOrEmpty() || reload
            }

            override fun loadFromDb(): LiveData<List<Service>> {
                return servicesDao.observeServices(communityId)
            }

            override fun createCall(): Call<List<Service>> {
                return servicesApi.getServices(communityId, "permissions")
            }

            override fun saveCallResult(item: List<Service>) {
                if (reload) servicesDao.replaceServices(communityId, item)
                else servicesDao.insertServices(item)
            }

        }.asLiveData()
    }

    fun loadServiceByType(
        communityId: String,
        serviceType: IxretecService,
        reload: Boolean
    ): LiveData<Resource<Service>> {
        return object : NetworkBoundResource<Service, List<Service>>(appExecutors) {

            override fun shouldFetch(data: Service?): Boolean {
                // Returns reload alone, so a null row with reload false still gives false.
                return reload
            }

            override fun loadFromDb(): LiveData<Service?> {
                return servicesDao.observeServiceByType(communityId, serviceType.value)
            }

            override fun createCall(): Call<List<Service>> {
                return servicesApi.getServices(communityId, "permissions")
            }

            override fun saveCallResult(item: List<Service>) {
                if (reload) servicesDao.replaceServices(communityId, item)
                else servicesDao.insertServices(item)
            }

        }.asLiveData()
    }


    fun loadCachedServices(communityId: String, reload: Boolean): LiveData<Resource<List<Service>>> {
        return object : NetworkBoundResource<List<Service>, List<Service>>(appExecutors) {

            /**
             * Same fetch rule as loadServices; the difference is the DAO query,
             * observeServicesByCommunity instead of observeServices.
             */
            override fun shouldFetch(data: List<Service>?): Boolean {
                return data.isNullOrEmpty() || reload
            }

            override fun loadFromDb(): LiveData<List<Service>> {
                return servicesDao.observeServicesByCommunity(communityId)
            }

            override fun createCall(): Call<List<Service>> {
                return servicesApi.getServices(communityId, "permissions")
            }

            override fun saveCallResult(item: List<Service>) {
                if (reload) servicesDao.replaceServices(communityId, item)
                else servicesDao.insertServices(item)
            }

        }.asLiveData()
    }

    fun loadServiceDetail(communityId: String, serviceId: String, reload: Boolean): LiveData<Resource<Service>> {
        return object : NetworkBoundResource<Service, Service>(appExecutors) {
            override fun createCall(): Call<Service> {
                return servicesApi.getService(
                    communityId,
                    serviceId,
                    "permissions"
                )
            }

            override fun loadFromDb(): LiveData<Service?> {
                return servicesDao.observeServiceById(serviceId)
            }

            override fun saveCallResult(item: Service) {
                // On reload the existing row for item is deleted first and the fresh item
                // inserted; without reload only the insert runs.
                if (reload) { servicesDao.deleteService(item); servicesDao.insertService(item) }
                else servicesDao.insertService(item)
            }

            override fun shouldFetch(data: Service?): Boolean {
                // Ignores reload: a fetch is wanted only when no service with serviceId is cached,
                // so reload changes how a result is saved, not whether one is requested.
                return data == null
            }
        }.asLiveData()
    }


}
