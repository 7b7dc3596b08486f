/*
 * Shows the booking questions step of a multi-step form. Survey items from the shared
 * CreateBookingViewModel fill a SurveyQuestionAdapter, which is given a SurveyAnswerSubmitter
 * built on the same view model. A slot button opens SelectSlotsDialog. Validation first requires a
 * chosen start period and then defers to the view model's answer check. Rows, layout animations
 * and late-arriving content change this step's height, so several hooks ask the parent's
 * MultiStepFormLayoutV2 pager to remeasure its current page. onCreate builds the adapter before
 * onViewCreated attaches it to the recycler.
 */
package com.ixretec.ixretec.ui.booking.form

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.ui.hide
import app.ui.show
import app.ui.viewBinding
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.BookingCreateStepQuestionsBinding
import com.ixretec.ixretec.ui.form.v2.MultiStepFormLayoutV2
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel
import com.mobsandgeeks.saripaar.Validator
import survey.adapter.SurveyAnswerSubmitter
import survey.adapter.SurveyQuestionAdapter

class BookingQuestionsStepFragment :
    ViewModelFragmentBase<CreateBookingViewModel>(R.layout.booking_create_step_questions, R.id.submitButton) {
    protected val viewModelClass: Class<CreateBookingViewModel>
        get() = CreateBookingViewModel::class.java
    private val binding by viewBinding(BookingCreateStepQuestionsBinding::bind)
    private lateinit var formHandler: SurveyAnswerSubmitter
    private lateinit var formQuestionAdapter: SurveyQuestionAdapter

    // The view model is shared with the parent fragment
    override fun createViewModel(): CreateBookingViewModel {
        // Scoping to requireParentFragment() throws if this fragment is not nested. Any other
        // fragment using the same parent as owner, with the same class, gets this same instance.
        return ViewModelProvider(
            requireParentFragment(),
            defaultViewModelProviderFactory
        ).get(viewModelClass)
    }

    override fun validate(listener: Validator.ValidationListener) {
        // A null selection is treated the same as a selection with a null startPeriodKey, so the
        // slot feedback is shown.
        val selection = viewModel.getSelection().value
        if (selection?.startPeriodKey != null) {
            binding.slotsFeedback.hide()

            // On failure the listener is not called at all. The step only scrolls to the offending
            // question.
            if (viewModel.validateAnswers()) {
                listener.onValidationSucceeded()
            } else {
                // Scroll to the first question that has an error
                viewModel.formQuestions.value.indexOfFirst { it.error != null }.let {
                    // indexOfFirst returns -1 when no question carries an error, and then no
                    // scroll happens. The index is used as a recycler position, which assumes
                    // formQuestions and the adapter list share one order.
                    if (it != -1)
                        binding.turnoverQuestionRecycler.smoothScrollToPosition(it)
                }
            }
        } else {
            binding.slotsFeedback.show()
        }
    }

    override fun onStepHidden() {
    }

    override fun titleRes(): Int = R.string.new_booking_questions

    override fun summaryText(): LiveData<TurnoverReportingViewModel.FormattedText> {
        return viewModel.getTitle()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The submitter and adapter are created in onCreate, before any view exists. They live as
        // long as the fragment, not the view.
        formHandler = SurveyAnswerSubmitter(viewModel)
        formQuestionAdapter = SurveyQuestionAdapter(
            requireContext(),
            childFragmentManager,
            formHandler,
            false
        ).apply {
            // When a row reports a change, the recycler is re-laid out and the pager remeasured,
            // so the page height follows the content.
            onChanged = {
                binding.turnoverQuestionRecycler.requestLayout()
                refreshParentLayout()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty observer keeps the title LiveData active for the view's lifetime. summaryText
        // returns that same LiveData.
        viewModel.getTitle().observe(viewLifecycleOwner) {
            // No op
        }
        viewModel.getSelection().observe(viewLifecycleOwner) {
            // A null selection sets null text, which clears the button label.
            binding.submitButton.text = it?.date
        }
        binding.submitButton.setOnClickListener {
            SelectSlotsDialog.newInstance().show(childFragmentManager, "slot_popup")
        }
        viewModel.getPrice().observe(viewLifecycleOwner) {
            // The pricing box appears only when rate is non-null and non-empty. A null calculated
            // value is then shown as an empty label.
            if (!it?.rate.isNullOrEmpty()) {
                binding.pricingInfo.show()
                binding.valueThree.text = it?.rate ?: ""
                binding.labelTwo.text = it?.calculated ?: ""
            } else {
                binding.pricingInfo.hide()
            }
        }
        // The recycler does not take part in nested scrolling, so scrolling is left to the
        // surrounding layout.
        binding.turnoverQuestionRecycler.isNestedScrollingEnabled = false
        binding.turnoverQuestionRecycler.adapter = formQuestionAdapter
        binding.turnoverQuestionRecycler.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself first, so only the first layout change triggers a
                // remeasure.
                v.removeOnLayoutChangeListener(this)
                refreshParentLayout()
            }
        })
        viewModel.getSurveyItems().observe(viewLifecycleOwner) {
            formQuestionAdapter.submitList(it)
        }
        // post runs after the current layout pass, so the remeasure sees measured children.
        binding.root.post {
            refreshParentLayout()
        }
        // binding.root must have a LayoutTransition, for example from animateLayoutChanges.
        // Otherwise layoutTransition is null and this line throws.
        binding.root.layoutTransition.addTransitionListener(object :
            LayoutTransition.TransitionListener {
            override fun startTransition(
                transition: LayoutTransition?,
                container: ViewGroup?,
                view: View?,
                transitionType: Int
            ) {
            }

            override fun endTransition(
                transition: LayoutTransition?,
                container: ViewGroup?,
                view: View?,
                transitionType: Int
            ) {
                // The remeasure runs when each animated change ends, once final sizes are known.
                refreshParentLayout()
            }
        })
    }

    private fun refreshParentLayout() {
        // If the parent has no view, or no pager is found, the call does nothing.
        requireParentFragment().view?.findViewById<MultiStepFormLayoutV2>(R.id.pager)
            ?.remeasureCurrentPage()
    }

    companion object
}
