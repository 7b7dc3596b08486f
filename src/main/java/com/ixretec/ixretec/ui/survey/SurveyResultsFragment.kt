/*
 * Shows finished survey results as a horizontal pager, one page per question, with charts,
 * attachments and per-answer respondent lists. onCreate builds a SurveyAdapter with two listeners:
 * attachment taps are logged, downloaded and opened, and answer taps open a dialog listing who
 * gave that answer. onViewCreated attaches the adapter to the ViewPager2 and then feeds it the
 * survey from questionResource and the submissions from submissionsByQuestion as the view model
 * emits them. The current page index is kept in the view model so that onResume can restore it,
 * and each page change updates the navigation buttons, the counter text and the chart animation.
 */
package com.ixretec.ixretec.ui.survey

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.download.DownloadCompletionReceiver
import app.download.FileDownloadListener
import app.ui.hide
import app.ui.setupActionBar
import app.ui.show
import app.ui.viewBinding
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.Survey
import com.ixretec.ixretec.api.model.SurveyUserType
import com.ixretec.ixretec.databinding.FragmentSurveyAnswerBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.dialogs.CompanyListDialogFragment
import com.ixretec.ixretec.ui.files.FileListener
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class SurveyResultsFragment : Hilt_SurveyResultsFragment(R.layout.fragment_survey_answer) {
    @Inject
    lateinit var fileDownloader: DownloadCompletionReceiver

    @Inject
    lateinit var analytics: FirebaseAnalytics

    /**
     * Built in onCreate, before onViewCreated attaches it to the pager, so it exists before any
     * observer calls setSurvey or setSubmissions.
     */
    lateinit var adapter: SurveyAdapter
    private val binding by viewBinding(FragmentSurveyAnswerBinding::bind)
    private val viewModel: SurveyResultsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        val fileListener = object : FileListener {
            override fun onFileClicked(file: File) {
                analytics.logEvent("open_attachment", bundleOf("origin" to "survey_results"))
                // Each caught exception below leads to its own snackbar message, and both download
                // failure paths show the same text. Any other exception type thrown while opening
                // the file is not caught here.
                fileDownloader.enqueueDownload(file, object : FileDownloadListener {
                    override fun onDownloaded(filePath: String) {
                        try {
                            fileDownloader.openDownloadedFile(filePath, file)
                        } catch (exception: ActivityNotFoundException) {
                            showMessage(R.string.activity_not_found)
                        } catch (exception: IllegalArgumentException) {
                            exception.message
                            showMessage(R.string.failed_downloading_file)
                        }
                    }

                    override fun onError(exception: Exception) {
                        exception.message
                        showMessage(R.string.failed_downloading_file)
                    }
                })
            }

            // Directory taps do nothing on this screen.
            override fun onDirectoryClicked(directory: Directory) {
            }
        }
        val answerListener = object : SurveyAdapter.SurveyAnswerListener {
            override fun onAnswerSelected(survey: Survey, description: String?, users: ArrayList<ProfileListItem>) {
                analytics.logEvent("survey_click_bar", null)
                // The event is logged before this check, so taps on answers with no respondents
                // are still counted but open nothing.
                if (users.isEmpty()) return
                // Company surveys list companies, and every other userType falls back to the user
                // list.
                val type = when (survey.userType) {
                    SurveyUserType.COMPANY -> CompanyListDialogFragment.ListType.SURVEY_ANSWERS_COMPANIES
                    else -> CompanyListDialogFragment.ListType.SURVEY_ANSWERS_USERS
                }
                val fragment = CompanyListDialogFragment.newSurveyInstance(survey, type, users, description = description, count = users.size)
                // The dialog is always built, but it is shown only when no dialog with this tag is
                // already attached, so quick repeated taps cannot stack two lists.
                if (childFragmentManager.findFragmentByTag("fragment_survey_list") == null) {
                    fragment.show(childFragmentManager, "fragment_survey_list")
                }
            }

        }
        adapter = SurveyAdapter(context, fileListener, answerListener)
    }

    override fun onResume() {
        super.onResume()
        // Restores the saved page without animation. selectedIndex is written by onPageSelected
        // each time the page changes.
        binding.viewPager.setCurrentItem(viewModel.selectedIndex, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val actionBar = binding.headerInclude.toolbarForm
        // The three lines after this assume the host is an AppCompatActivity with a support action
        // bar set, and they throw if either is not the case.
        setupActionBar(actionBar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar!!.setHomeAsUpIndicator(R.drawable.toolbar_close_icon)
        (activity as AppCompatActivity).supportActionBar!!.title = ""

        binding.viewPager.adapter = adapter
        // The answer form's Next and Submit of the shared layout have no part in the results.
        binding.surveySliderNavigation.hide()
        // Keeps up to 100 pages on each side of the current one built, so chart pages are not
        // recreated while swiping.
        binding.viewPager.offscreenPageLimit = 100

        viewModel.questionResource.observe(viewLifecycleOwner, object : ResourceObserver<Resource<Question>>() {
            override fun onMessage(resource: Resource<Question>) {
                super.onMessage(resource)
                if (resource.data != null) {
                    val survey = resource.data.survey
                    adapter.setSurvey(survey)
                }
            }

            override fun onError(resource: Resource<Question>?) {
                binding.progressBar.hide()
            }

            override fun onLoading(resource: Resource<Question>?) {
                binding.progressBar.show()
            }

            override fun onSuccess(resource: Resource<Question>?) {
                binding.progressBar.hide()
                // With more than one question, the counter starts at 1 of adapter.itemCount, so
                // for 4 pages it shows 1 and 4. The back button's visibility is left to
                // onPageSelected.
                if (resource!!.data!!.survey.questionCount > 1) {
                    binding.rightNav.show()
                    binding.surveyQuestionIndicator.show()
                    binding.surveyQuestionIndicator.text = getString(R.string.question_counter, 1, adapter.itemCount)
                } else {
                    binding.surveyQuestionIndicator.hide()
                    binding.rightNav.hide()
                }
            }
        })

        viewModel.submissionsByQuestion.observe(viewLifecycleOwner) { submissions ->
            if (submissions?.data != null) {
                // The survey and the submissions arrive on separate streams, and the adapter takes
                // each one as it comes.
                adapter.setSubmissions(submissions.data)
            }
        }

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                viewModel.selectedIndex = position
                // Positions are zero-based, so with 5 pages, position 4 hides the forward button.
                // At position 0 the back button becomes INVISIBLE rather than GONE, which keeps
                // its space in the layout.
                if (position == adapter.itemCount - 1) {
                    binding.rightNav.visibility = View.GONE
                } else {
                    binding.rightNav.visibility = View.VISIBLE
                }
                if (position == 0) {
                    binding.actionButton.visibility = View.INVISIBLE
                } else {
                    binding.actionButton.visibility = View.VISIBLE
                }
                // The counter is one-based, so position 2 of 5 shows 3 and 5.
                binding.surveyQuestionIndicator.text = getString(R.string.question_counter, position + 1, adapter.itemCount)
                adapter.animateChartAt(position)
            }
        })

        binding.actionButton.setOnClickListener { showPreviousPage() }
        binding.rightNav.setOnClickListener { showNextPage() }
    }

    fun showPreviousPage() {
        // The page change runs 100 ms after the click, and the index is read when it runs, not
        // when the button was clicked.
        binding.viewPager.postDelayed({
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem - 1, true)
        }, 100)
    }

    fun showNextPage() {
        binding.viewPager.postDelayed({
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
        }, 100)
    }

    /**
     * message is a string resource id, and the snackbar is anchored to the pager.
     */
    fun showMessage(message: Int) {
        Snackbar.make(binding.viewPager, message, Snackbar.LENGTH_SHORT)
                .show()
    }
}
