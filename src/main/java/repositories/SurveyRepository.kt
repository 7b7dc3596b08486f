/*
 * Loads and saves survey submissions for a message. The two loaders follow the cache-then-network
 * pattern: they read from the submission DAO, fetch from the API only when the cache is empty or a
 * refresh is forced, and write results back so the database LiveData emits the update. Saving a
 * submission is a plain network call; on success it triggers a background refetch of the whole
 * message, which is converted and written to the message table. That refetch is fire-and-forget,
 * so callers of the save see success before the message refresh lands.
 */
package repositories

import androidx.lifecycle.LiveData

import app.di.AppExecutors
import app.messages.CompleteMessageDao
import app.messages.SurveySubmissionDao

import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.SurveySubmission
import com.ixretec.ixretec.api.model.SurveySubmissionRequest
import com.ixretec.ixretec.api.services.MessagesApi
import com.ixretec.ixretec.api.services.SurveyApi
import com.ixretec.ixretec.api.utils.CompleteMessageTransformer
import com.ixretec.ixretec.db.QuestionSubmissions
import network.NetworkBoundResource
import network.NetworkResource
import com.ixretec.ixretec.mvp.Resource

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

class SurveyRepository @Inject constructor(private val appExecutors: AppExecutors,
                         private val surveyApi: SurveyApi,
                         private val surveyDao: SurveySubmissionDao,
                         private val messagesApi: MessagesApi,
                         private val messagesDao: CompleteMessageDao,
                         private val msgTransformer: CompleteMessageTransformer){


    fun loadQuestionSubmissions(message: Message, questionIds : List<String>, forceRefresh: Boolean) : LiveData<Resource<List<QuestionSubmissions>>> {
        return object : NetworkBoundResource<List<QuestionSubmissions>, List<SurveySubmission>>(appExecutors =  appExecutors){

            override fun loadFromDb(): LiveData<List<QuestionSubmissions>> {
                // Reads are filtered by question id, while the fetch below brings every submission
                // of the message.
                return surveyDao.getQuestionSubmissions(questionIds)
            }

            override fun shouldFetch(data: List<QuestionSubmissions>?): Boolean {
                // An empty list counts as missing, so a first view always fetches; forceRefresh
                // fetches even with cached data.
                return (data == null || data.isEmpty()) || forceRefresh
            }

            override fun createCall(): Call<List<SurveySubmission>> {
                // Answers are included so the per-question view can be built from the saved
                // submissions.
                return surveyApi.getSubmissions(message.id,  "answers")
            }

            override fun saveCallResult(item: List<SurveySubmission>) {
                // This uses saveSubmissions, while the other loader uses insertSurveySubmissions
                // for the same type.
                surveyDao.saveSubmissions(item)
            }
        }.asLiveData()
    }

    fun loadSurveySubmissions(message: Message, forceRefresh: Boolean, include: String) : LiveData<Resource<List<SurveySubmission>>> {
        return object : NetworkBoundResource<List<SurveySubmission>, List<SurveySubmission>>(appExecutors =  appExecutors) {

            override fun loadFromDb(): LiveData<List<SurveySubmission>> {
                return surveyDao.getSubmissionsForMessage(message.id)
            }

            override fun shouldFetch(data: List<SurveySubmission>?): Boolean {
                return (data == null || data.isEmpty()) || forceRefresh
            }

            override fun createCall(): Call<List<SurveySubmission>> {
                // The include list comes from the caller, so how much of each submission is
                // fetched depends on the call site.
                return surveyApi.getSubmissions(message.id, include)
            }

            override fun saveCallResult(item: List<SurveySubmission>) {
                surveyDao.insertSurveySubmissions(item)
            }
        }.asLiveData()
    }

    fun refreshMessage(msgId: String) {

        // Asks for the message with its replies, interest, registration, poll votes, survey
        // questions, latest submissions and permissions, so the stored message is refreshed in
        // full.
        messagesApi.getMessage(msgId, "latest_replies,latest_interested,my_registration,latest_registered,poll.latest_votes,survey.questions,survey.latest_submissions,permissions").enqueue(object: Callback<Message>{
            override fun onResponse(call: Call<Message>, response: Response<Message>) {
                if(response.isSuccessful){
                    // The conversion and update run on the disk executor, off the thread that
                    // delivers the Retrofit callback.
                    appExecutors.diskIO().execute {
                        val completeMessage  = msgTransformer.toCompleteMessage(response.body())
                        messagesDao.update(completeMessage)
                    }
                }

            }

            // A failed request leaves the stored message as it was; nothing is reported.
            override fun onFailure(call: Call<Message>, t: Throwable) {

            }
        })

    }

    fun saveSurveySubmission(message: Message, surveySubmission: SurveySubmissionRequest) : LiveData<Resource<SurveySubmission>>{
        return object : NetworkResource<SurveySubmission>() {

            override fun createCall(): Call<SurveySubmission> {
                return surveyApi.saveSurveySubmission(message.id, surveySubmission)
            }

            override fun onSuccess(response: SurveySubmission?) {
                // The refresh is only enqueued here, so the returned LiveData reports success
                // without waiting for the message update.
                refreshMessage(message.id);
            }
        }.asLiveData()
    }
}
