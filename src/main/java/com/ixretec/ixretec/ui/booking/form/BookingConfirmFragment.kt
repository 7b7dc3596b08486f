/*
 * Shows a read-only summary of the booking just before it is submitted, using the
 * CreateBookingViewModel that the parent fragment and the other steps share. onViewCreated
 * subscribes to five view-model streams: bookable, account, selection, price and survey items.
 * Each stream writes only to its own part of the layout and is tied to viewLifecycleOwner, so
 * updates stop when the view is destroyed. Validation always succeeds at once and there are no
 * errors to clear.
 */
package com.ixretec.ixretec.ui.booking.form

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import app.ui.findAllViewsWithTag
import app.ui.hide
import app.ui.show
import app.ui.viewBinding
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.BookingCreateStepConfirmBinding
import app.ui.binding.TableRowBinding
import com.ixretec.ixretec.ui.survey.SurveyAnswerFormatter
import com.ixretec.ixretec.util.HtmlUtils
import com.mobsandgeeks.saripaar.Validator

class BookingConfirmFragment : ViewModelDialogBase<CreateBookingViewModel>(
    R.layout.booking_create_step_confirm,
    R.id.paddingBottom
) {

    private val binding by viewBinding(BookingCreateStepConfirmBinding::bind)

    override fun createViewModel(): CreateBookingViewModel {
        // The provider is scoped to requireParentFragment, so this step gets the parent's
        // CreateBookingViewModel instance and sees what earlier steps stored there.
        // requireParentFragment throws if the fragment has no parent.
        return ViewModelProvider(requireParentFragment(), defaultViewModelProviderFactory).get(viewModelClass())
    }

    protected fun viewModelClass(): Class<CreateBookingViewModel> = CreateBookingViewModel::class.java

    // The confirmation step has no input fields, so it is always valid
    override fun validate(listener: Validator.ValidationListener) {
        listener.onValidationSucceeded()
    }

    override fun clearErrors() {}

    override fun titleRes() = R.string.app_booking

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getBookable is a Flow, so asLiveData turns it into LiveData and it can be observed with
        // the view lifecycle like the other streams.
        viewModel.getBookable().asLiveData().observe(viewLifecycleOwner) { bookable ->

            /* Subtitle */

            binding.subtitleView.setText(HtmlUtils.fromHtml(bookable.name))

            /* Policy */

            if (bookable.policy.isNullOrEmpty()) {
                // A null or empty policy hides the whole notice block instead of showing an empty
                // panel. The note below follows the same rule.
                binding.noticePolicy.hide()
            } else {
                binding.noticePolicy.show()
                binding.summaryView.setText(HtmlUtils.style(HtmlUtils.fromHtml(bookable.policy)))
            }

            /* Note */

            if (bookable.note.isNullOrEmpty()) {
                binding.noticeNote.hide()
            } else {
                binding.noticeNote.show()
                binding.descriptionView.setText(HtmlUtils.style(HtmlUtils.fromHtml(bookable.note)))
            }
        }

        // The header reads "account name | company name". If no company matches activeCompany, the
        // right side is empty, giving for example "Jane | ".
        viewModel.getAccount().observe(viewLifecycleOwner) { account ->
            binding.dateView.text = TextUtils.concat(
                HtmlUtils.fromHtml(account.name),
                " | ",
                HtmlUtils.fromHtml(account.getCompany(account.activeCompany)?.name.orEmpty())
            )
        }

        // selected may be null, and then every field falls back to empty text. The duration is
        // written to two separate views.
        viewModel.getSelection().observe(viewLifecycleOwner) { selected ->
            binding.totalText.setText(selected?.date.orEmpty())
            binding.labelOne.setText(selected?.duration.orEmpty())
            binding.emptyState.subtitleText.setText(selected?.duration.orEmpty())
        }

        viewModel.getPrice().observe(viewLifecycleOwner) { price ->
            binding.emptyState.fieldIcon.hide()

            // If price is null, both values are null and both the calculated block and the pricing
            // info group are hidden.
            val indication = price?.indication
            val calculated = price?.calculated

            // Example: calculated "12.50" shows the block with that text and the rate beside it.
            // Null or "" hides the block, whatever the rate is.
            if (calculated.isNullOrEmpty()) {
                binding.emptyState.root.hide()
            } else {
                binding.emptyState.root.show()
                binding.emptyState.detailText.setText(calculated)
                binding.emptyState.iconImage.setText(price?.rate.orEmpty())
            }

            // indication controls pricingInfoGroup independently of calculated, so either section
            // can show without the other.
            if (indication.isNullOrEmpty()) binding.pricingInfoGroup.hide() else {
                binding.extraText.text = HtmlUtils.style(HtmlUtils.fromHtml(price?.indication.orEmpty()))
                binding.pricingInfoGroup.show()
            }
        }

        // A null list is ignored and leaves the table as it was. An empty list still clears the
        // tagged rows below.
        viewModel.getSurveyItems().observe(viewLifecycleOwner) { surveyItems ->
            if (surveyItems == null) return@observe

            // Views carrying this tag are removed before rows are added, so a new emission
            // replaces them instead of adding to them.
            val dynamicViews = binding.reportTable.findAllViewsWithTag("turnover_question_row")
            for (view in dynamicViews) binding.reportTable.removeView(view)

            if (surveyItems.isNotEmpty()) {
                for (surveyItem in surveyItems) {
                    val surveyQuestion = surveyItem.question
                    val answer = surveyItem.answer
                    // The row is inflated without a parent, so addView gives it the table's
                    // default layout params.
                    val itemBinding = TableRowBinding.inflate(layoutInflater)
                    itemBinding.leftText.setText(HtmlUtils.fromHtml(surveyQuestion.question))
                    // How the answer is rendered is left to SurveyAnswerFormatter, which gets the
                    // question, the answer and the target text view.
                    SurveyAnswerFormatter.bindAnswer(requireContext(), surveyQuestion, answer, itemBinding.rightText)
                    binding.reportTable.addView(itemBinding.root)
                }
            }
        }

    }
}
