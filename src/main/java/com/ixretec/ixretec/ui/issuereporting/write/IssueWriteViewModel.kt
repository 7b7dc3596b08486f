/*
 * Holds the state of an issue-report form and turns it into a save request for the active
 * community. The account and active company come from repository flows as LiveData. The reporting
 * service is loaded for that community when observed. The screen pushes the location name and
 * coordinates through the setters, and submitIssue reads them back together with the category,
 * description and attached files. updateAccount separately sends whichever profile fields are
 * non-null to the account repository.
 */
package com.ixretec.ixretec.ui.issuereporting.write

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Address
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.model.Contact
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.api.model.IssueLocationType
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.IssueV2Request
import com.ixretec.ixretec.api.model.Point
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.message_write.LocationLiveData
import com.ixretec.ixretec.ui.messages.MessagesViewModel
import com.google.android.gms.maps.model.LatLng
import fileselect.SelectedFile
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import repositories.AccountRepository
import repositories.IssueRepository
import repositories.ServicesRepository

@HiltViewModel
class IssueWriteViewModel @Inject constructor(
    application: Application,
    private val serviceRepo: ServicesRepository,
    private val accountRepository: AccountRepository,
    private val issueRepo: IssueRepository
) : AndroidViewModel(application) {
    /**
     * Attachments passed unchanged as the last argument of the request built in submitIssue.
     */
    var files: List<File> = ArrayList()
    var isBusy: Boolean = false
    var photoUris: List<Uri> = listOf()
    var photoList: List<SelectedFile>? = null
    var avatar: File? = null
    var photo: SelectedFile? = null
    var firstName: String? = null
    var lastName: String? = null
    var phone: String? = null
    var issueDescription: String? = null

    /**
     * Read by submitIssue: NONE drops both point and name, OTHER drops only the point, and every
     * other type can send both.
     */
    var locationType: IssueLocationType = IssueLocationType.COMPANY

    private val locationNameData = MutableLiveData<String?>()
    val locationName: LiveData<String?> get() = locationNameData

    private val locationData = MutableLiveData<LatLng?>()
    val location: LiveData<LatLng?> get() = locationData

    val account: LiveData<Account?> =
        accountRepository.accountFlow.asLiveData(viewModelScope.coroutineContext)

    val company: LiveData<FullCompany?> =
        accountRepository.activeCompanyFlow.asLiveData(viewModelScope.coroutineContext)

    val address: LiveData<Address?> = company.map { it?.address }

    /**
     * The block calls emitSource only when fetchActiveCommunity returns a community, so with no
     * active community observers receive no value.
     */
    var service: LiveData<Resource<Service>> = liveData {
        accountRepository.fetchActiveCommunity()?.let { community ->
            emitSource(
                serviceRepo.loadServiceByType(
                    community.id,
                    IxretecService.ISSUEREPORTING,
                    false
                )
            )
        }
    }
        private set

    val messageWriter =
        LocationLiveData(getApplication<Application>())

    var category = MutableLiveData<IssueCategory?>()
        private set
    var title = MutableLiveData<String?>()
        private set

    val categories = MutableLiveData<List<IssueCategory>?>()

    /**
     * True only when both values are non-null, the category is PUBLIC and the account is PRIVATE;
     * for example, a PUBLIC category with a PUBLIC account gives false.
     */
    val categoryAllowed: LiveData<Boolean> =
        MessagesViewModel.CombinedLiveData(category, account) { category, account ->
            category != null && account != null && category.visibility == IssueCategory.Visibility.PUBLIC &&
                    account.visibility == Account.Visibility.PRIVATE
        }

    fun submitIssue(): LiveData<Resource<IssueV2>> =
        liveData(viewModelScope.coroutineContext) {
            var point: Point? = null
            if (locationType != IssueLocationType.NONE && locationType != IssueLocationType.OTHER) {
                // A point is built only if a location was set, so a COMPANY report without
                // coordinates is sent with a null point.
                location.value?.let { latLng ->
                    // coordinates as longitude, latitude
                    point = Point(coordinates = doubleArrayOf(latLng.longitude, latLng.latitude))
                }
            }

            // The name is kept for OTHER as well, which lets a named place be sent without
            // coordinates.
            val name =
                if (locationType != IssueLocationType.NONE) locationNameData.value else null
            // Calling submit before category and issueDescription are set makes the !! operators
            // throw NullPointerException inside the coroutine.
            val request =
                IssueV2Request(
                    name,
                    point,
                    locationType,
                    category.value!!,
                    issueDescription!!,
                    files
                )
            // Without an active community, nothing is saved and the returned LiveData never emits.
            accountRepository.fetchActiveCommunity()?.id?.let { communityId ->
                emitSource(issueRepo.saveIssue(communityId, request))
            }
        }

    fun updateAccount() {
        // Keys are added only for non-null fields, so a form with nothing filled in still calls
        // editAccount with an empty map.
        val map = LinkedHashMap<String, Any>()
        firstName?.let { map["first_name"] = it }
        lastName?.let { map["last_name"] = it }
        // The phone number is sent nested inside a Contact object under the contact key, not as a
        // top-level field.
        phone?.let {
            val contact = Contact()
            contact.phone = it
            map["contact"] = contact
        }
        avatar?.let {
            map["image"] = it
        }
        viewModelScope.launch(viewModelScope.coroutineContext) {
            // runCatching discards any exception from editAccount, so the caller gets no result or
            // error from this call.
            runCatching { accountRepository.editAccount(map) }
        }
    }

    fun setLocationName(name: String) {
        locationNameData.value = name
    }

    fun setLocation(point: LatLng) {
        locationData.value = point
    }

    /**
     * Resets both values, so the next submit sends neither a point nor a name.
     */
    fun clearLocation() {
        locationNameData.value = null
        locationData.value = null
    }

}
