/*
 * Turns each answer callback into a FormViewModel setter call, casting the question to the type
 * that setter expects, and raises isSubmitting when the input is non-empty. It also uploads
 * pending files. uploadPendingFiles gathers the to-upload files of every UploadSurveyAnswer and
 * starts one upload. UploadObserver then writes each returned file back into the matching answer
 * as saved before the callback reports success.
 */
package survey.adapter

import android.widget.ProgressBar
import androidx.lifecycle.LifecycleOwner
import app.download.UploadedFile
import com.ixretec.ixretec.api.model.DateRangeQuestion
import com.ixretec.ixretec.api.model.DateTimeQuestion
import com.ixretec.ixretec.api.model.MultiChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.OpenSurveyQuestion
import com.ixretec.ixretec.api.model.SingleChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.StarSurveyQuestion
import com.ixretec.ixretec.api.model.TurnoverField
import com.ixretec.ixretec.api.model.UploadSurveyAnswer
import com.ixretec.ixretec.api.model.UploadSurveyQuestion
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import fileselect.FileUploadViewModel
import fileselect.SelectedFile

/**
 * Forwards each form answer input to the [FormViewModel].
 */
class SurveyAnswerSubmitter(private val viewModel: FormViewModel) : AnswerHandler {
    /**
     * isSubmitting is only ever set to true in this class, never reset. An empty selection still
     * reaches the view model. Each handler's cast throws ClassCastException if the question is of
     * another type.
     */
    override fun onCheckboxAnswer(question: FormQuestion, input: CheckboxInput) {
        if (input.selected.isNotEmpty()) {
            viewModel.isSubmitting = true
        }
        viewModel.setMultiChoiceAnswer(
            question.question as MultiChoiceSurveyQuestion,
            input.selected,
            input.otherAnswer
        )
    }

    override fun onMoneyAnswer(question: FormQuestion, input: MoneyInput) {
        if (input.value != 0) {
            viewModel.isSubmitting = true
        }
        viewModel.setTurnoverAnswer(question.question as TurnoverField, input.value, input.formattedValue)
    }

    override fun onUploadAnswer(question: FormQuestion, input: FilesUpdate) {
        if (input.files.isNotEmpty()) {
            viewModel.isSubmitting = true
        }
        viewModel.setUploadAnswer(
            question = question.question as UploadSurveyQuestion,
            rawAnswer = input.files
        )
    }

    override fun onStarAnswer(question: FormQuestion, input: RatingAnswers) {
        if (input.answers.isNotEmpty()) {
            viewModel.isSubmitting = true
        }
        viewModel.setStarAnswer(question.question as StarSurveyQuestion, input.answers)
    }

    override fun onDateRangeAnswer(question: FormQuestion, input: DateRangeInput) {
        if (input.start != null || input.end != null) {
            viewModel.isSubmitting = true
        }
        viewModel.setDateRangeAnswer(question.question as DateRangeQuestion, input)
    }

    /**
     * Unlike the other handlers, a selection below 0 is dropped entirely: the view model is not
     * called at all.
     */
    override fun onRadioAnswer(question: FormQuestion, input: RadioButtonInput) {
        if (input.selected > -1) {
            viewModel.isSubmitting = true
            viewModel.setSingleChoiceAnswer(
                question.question as SingleChoiceSurveyQuestion,
                input.selected,
                input.otherAnswer
            )
        }
    }

    override fun onDateAnswer(question: FormQuestion, input: DateInput) {
        if (input.date != null) {
            viewModel.isSubmitting = true
        }
        // A null date is still forwarded to setDateTimeAnswer.
        viewModel.setDateTimeAnswer(question.question as DateTimeQuestion, input.date)
    }

    override fun onTextAnswer(question: FormQuestion, input: OpenAnswer) {
        if (input.text.isNotEmpty()) {
            viewModel.isSubmitting = true
        }
        viewModel.setOpenAnswer(question.question as OpenSurveyQuestion, input.text)
    }

    /**
     * Observes the upload result. On success it matches each uploaded file to every upload
     * question whose pending list holds that file's selectedFile, so the cost is files times
     * questions.
     */
    class UploadObserver (
        private val formQuestions: List<FormQuestion>,
        private val submitter: SurveyAnswerSubmitter,
        private val progressBar: ProgressBar,
        private val uploadCallback: UploadCallback
    ) : ResourceObserver<Resource<List<UploadedFile>>>() {

        override fun onSuccess(resource: Resource<List<UploadedFile>>?) {
            // Both !! throw if success arrives without a resource or its data.
            for (file in resource!!.data!!) {
                for (formQuestion in formQuestions) {
                    if (formQuestion.question is UploadSurveyQuestion) {
                        // Reads the current answer from viewModel.answers, not the formQuestions
                        // snapshot. An id absent from the map makes the cast throw.
                        val answer = submitter.viewModel
                            .answers.value[formQuestion.id] as UploadSurveyAnswer
                        val asset = answer.answers.toMutableList()
                        val filesToUpload = answer.getFilesToUpload().toMutableList()
                        // Matching relies on SelectedFile equality against the answer's unmodified
                        // pending list.
                        if (answer.getFilesToUpload().contains(file.selectedFile)) {
                            // Saved once; it stays listed, with its saved file, so it is not uploaded again.
                            if (file.file !in asset) asset.add(file.file)
                            // Replaces the matched entry in place with a copy that points at its
                            // saved file, keeping list order. For example, pending [a, b] with b
                            // uploaded becomes [a, b with existingFile set].
                            filesToUpload[filesToUpload.indexOf(file.selectedFile)] = file.selectedFile.copy(existingFile = file.file)
                            submitter.viewModel.setUploadAnswer(
                                question = formQuestion.question as UploadSurveyQuestion,
                                alreadySaved = asset,
                                rawAnswer = filesToUpload)
                        }
                    }
                }
            }
            // Runs only after every returned file has been written back, and the success callback
            // follows it.
            progressBar.progress = 1
            uploadCallback.onSuccess()
        }

        /**
         * onError and onLoading only relay to the callback; no answer is changed.
         */
        override fun onError(resource: Resource<List<UploadedFile>>?) {
            uploadCallback.onError()
        }

        override fun onLoading(resource: Resource<List<UploadedFile>>?) {
            uploadCallback.onStart()
        }


    }

    /**
     * Lets the caller react to upload start, success and failure. onSuccess is also called
     * directly when nothing is pending.
     */
    interface UploadCallback {
        fun onStart()
        fun onSuccess()
        fun onError()
    }

    /**
     * Sends the pending files from all questions to the upload view model in one request for
     * activeCompany. The observer is tied to lifecycleOwner.
     */
    fun uploadPendingFiles(
        lifecycleOwner: LifecycleOwner,
        uploadViewModel: FileUploadViewModel,
        progressBar: ProgressBar,
        activeCompany: String,
        uploadListener: UploadCallback
    ) {
        // This snapshot is also the list the observer later searches for upload questions.
        val formQuestions = viewModel.formQuestions.value

        ArrayList<SelectedFile>().run {
            formQuestions.forEach { question ->
                val answer = question.answer
                if (answer is UploadSurveyAnswer) {
                    this.addAll(answer.getFilesToUpload())
                }
            }

            // With nothing pending, success is reported at once without touching the progress bar
            // or the upload view model.
            if (this.size > 0) {
                progressBar.isIndeterminate = true
                uploadViewModel.upload(this, activeCompany)
                    .observe(lifecycleOwner, UploadObserver(formQuestions, this@SurveyAnswerSubmitter, progressBar, uploadListener))
            } else {
                uploadListener.onSuccess()
            }
        }
    }
}
