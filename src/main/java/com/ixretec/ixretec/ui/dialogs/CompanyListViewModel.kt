/*
 * Builds observable lists of profile items for a list dialog, one list per kind of interaction
 * with a message or a reply: attendees, interests, quick-list companies, repliers, votes and
 * survey submissions. The public getListForMessage and getListForReply pick a private builder by
 * ListType. Each builder asks one repository for a LiveData of Resource and maps every emission
 * into ProfileListItem entries while keeping its status. The view model keeps no state of its own
 * beyond the injected repositories, so each call returns a fresh LiveData chain.
 */
package com.ixretec.ixretec.ui.dialogs

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.model.SurveySubmission
import com.ixretec.ixretec.api.model.SurveyUserType
import com.ixretec.ixretec.mvp.Resource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import repositories.EventRepository
import repositories.MessageRepository
import repositories.ReplyRepository2
import repositories.SurveyRepository

/**
 * Hilt supplies the four repositories; each builder below uses exactly one of them.
 */
@HiltViewModel
class CompanyListViewModel @Inject constructor(
    private val surveyRepository: SurveyRepository,
    private val messageRepository: MessageRepository,
    private val eventRepository: EventRepository,
    private val repliesRepository: ReplyRepository2

) : ViewModel() {

    /**
     * The message is cast to Event, so for ATTENDS the caller must pass an Event or the cast
     * throws ClassCastException.
     */
    private fun getAttendsList(
        message: Message,
        reload: Boolean
    ): LiveData<Resource<List<ProfileListItem>>> {
        // Leaves a Crashlytics breadcrumb with the message id, so later crash reports show which
        // attendee list was being loaded.
        FirebaseCrashlytics.getInstance()
            .log("getAttendList: ${message.id}")
        // map runs on every emission from the repository, so the item list is rebuilt from scratch
        // each time; null data yields an empty list.
        return eventRepository.getEventAttendees(message as Event).map {
            val items = mutableListOf<ProfileListItem>()
            it.data?.forEach {
                val profile = it.account
                // The id comes from the account, or else from the attendee itself, and the title
                // falls back to the company name. An attendee with no account but with a company
                // therefore shows the company name as both title and subtitle.
                items.add(
                    ProfileListItem(
                        (profile?.id ?: it.id)!!,
                        profile?.name ?: it.company?.name,
                        it.company?.name,
                        image = profile?.image,
                        profileType = ProfileListItem.TYPE.ACCOUNT
                    )
                )
            }
            // The status is passed through unchanged, and the items ride along on error and
            // loading too. An ERROR emission carrying two attendees becomes an error resource with
            // the same error and those two items, so the UI can still show them.
            when (it.status) {
                Resource.Status.SUCCESS -> Resource.successResource(items)
                Resource.Status.ERROR -> Resource.errorResource(it.error!!, items)
                else -> Resource.loadingResource(items)
            }
        }
    }

    private fun getLikesList(
        message: Message,
        reload: Boolean
    ): LiveData<Resource<List<ProfileListItem>>> {
        // Each interest becomes an account-based item with its company attached.
        return messageRepository.getInterested(message).map {
            val items = mutableListOf<ProfileListItem>()

            it.data?.forEach { interest ->
                items.add(
                    ProfileListItem.createFromAccount(
                        account = interest.account,
                        company = interest.company
                    )
                )
            }

            when (it.status) {
                Resource.Status.SUCCESS -> Resource.successResource(items)
                Resource.Status.ERROR -> Resource.errorResource(
                    it.error!!,
                    items
                )

                else -> Resource.loadingResource(items)
            }
        }
    }

    private fun getQuickListItems(
        message: Message,
        reload: Boolean
    ): LiveData<Resource<List<ProfileListItem>>> {
        // The quick-list payload is a single object; only its companies list is used, so every
        // item here is company-based.
        return messageRepository.getQuickList(message).map {

            val quickListItems = mutableListOf<ProfileListItem>()
            it.data?.companies?.forEach { company ->
                quickListItems.add(ProfileListItem.createFromCompany(company = company))
            }
            when (it.status) {
                Resource.Status.SUCCESS -> Resource.successResource(quickListItems)
                Resource.Status.ERROR -> Resource.errorResource(
                    it.error!!,
                    quickListItems
                )

                else -> Resource.loadingResource(quickListItems)
            }
        }
    }

    private fun getRepliesList(
        message: Message,
        reload: Boolean
    ): LiveData<Resource<List<ProfileListItem>>> {
        // Each user who replied becomes an account-based item, built the same way as the interests
        // list.
        return messageRepository.getRepliedUsers(message).map {
            val items = mutableListOf<ProfileListItem>()
            it.data?.forEach { item ->
                items.add(
                    ProfileListItem.createFromAccount(
                        account = item.account,
                        company = item.company
                    )
                )
            }
            when (it.status) {
                Resource.Status.SUCCESS -> Resource.successResource(items)
                Resource.Status.ERROR -> Resource.errorResource(
                    it.error!!,
                    items
                )

                else -> Resource.loadingResource(items)
            }
        }
    }

    private fun getReplyLikesList(
        reply: Reply,
        reload: Boolean
    ): LiveData<Resource<List<ProfileListItem>>> {
        // Uses the reply repository rather than the message repository, because the target here is
        // a Reply.
        return repliesRepository.getReplyInterests(reply).map {
            val items = mutableListOf<ProfileListItem>()
            it.data?.forEach { interest ->
                items.add(
                    ProfileListItem.createFromAccount(
                        account = interest.account,
                        company = interest.company
                    )
                )
            }
            when (it.status) {
                Resource.Status.SUCCESS -> Resource.successResource(items)
                Resource.Status.ERROR -> Resource.errorResource(
                    it.error!!,
                    items
                )

                else -> Resource.loadingResource(items)
            }
        }
    }

    private fun getSurveySubmissionsList(
        question: Question,
        reload: Boolean
    ): LiveData<Resource<List<ProfileListItem>>> {
        // This is the only builder that forwards reload to its repository. The string
        // "account.companies" is passed as the third argument.
        return surveyRepository.loadSurveySubmissions(question, reload, "account.companies").map {
            val list = mutableListOf<ProfileListItem>()
            it.data?.forEach { submission: SurveySubmission ->
                list.add(
                    if (question.survey.userType == SurveyUserType.COMPANY) ProfileListItem.createFromCompany(
                        submission.company
                    ) else ProfileListItem.createFromAccount(submission.account, submission.company)
                )
            }
            when (it.status) {
                Resource.Status.SUCCESS -> Resource.successResource(list)
                Resource.Status.ERROR -> Resource.errorResource(
                    it.error!!,
                    list
                )

                else -> Resource.loadingResource(list)
            }
        }
    }

    private fun getVotesList(
        message: Message,
        reload: Boolean
    ): LiveData<Resource<List<ProfileListItem>>> {
        return messageRepository.getVotes(message).map {
            val votes = mutableListOf<ProfileListItem>()

            // The vote's account is force-unwrapped before it is passed as a non-null account.
            it.data?.forEach { vote ->
                votes.add(
                    ProfileListItem.createFromAccount(
                        account = vote.account!!,
                        company = vote.company
                    )
                )
            }

            when (it.status) {
                Resource.Status.SUCCESS -> Resource.successResource(votes)
                Resource.Status.ERROR -> Resource.errorResource(
                    it.error!!,
                    votes
                )
                else -> Resource.loadingResource(votes)
            }
        }
    }

    fun getListForMessage(
        listType: CompanyListDialogFragment.ListType,
        message: Message,
        reload: Boolean
    ): LiveData<Resource<List<ProfileListItem>>> {
        // Both survey list types go to the same builder and cast the message to Question, so
        // callers must pass a Question for them.
        return when (listType) {
            CompanyListDialogFragment.ListType.SURVEY_SUBMISSIONS -> getSurveySubmissionsList(
                message as Question,
                reload
            )
            CompanyListDialogFragment.ListType.SURVEY_SUBMISSIONS_USERS -> getSurveySubmissionsList(
                message as Question,
                reload
            )
            // Every other supported type accepts a plain Message. Only ATTENDS narrows it further,
            // to Event, inside its builder.
            CompanyListDialogFragment.ListType.LIKES -> getLikesList(message, reload)
            CompanyListDialogFragment.ListType.VOTES -> getVotesList(message, reload)
            CompanyListDialogFragment.ListType.ATTENDS -> getAttendsList(message, reload)
            CompanyListDialogFragment.ListType.QUICKLIST -> getQuickListItems(message, reload)
            CompanyListDialogFragment.ListType.REPLIES -> getRepliesList(message, reload)
            else -> TODO()
        }
    }

    fun getListForReply(
        listType: CompanyListDialogFragment.ListType,
        reply: Reply,
        reload: Boolean
    ): LiveData<Resource<List<ProfileListItem>>> {
        return when (listType) {
            CompanyListDialogFragment.ListType.LIKES -> getReplyLikesList(reply, reload)
            else -> TODO()
        }

    }


}
