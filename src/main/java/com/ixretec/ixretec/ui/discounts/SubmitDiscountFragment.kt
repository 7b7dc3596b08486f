/*
 * Shows a form for creating a discount on one service and sends it to the server. onCreate sets
 * the shared-element enter animation, and onViewCreated installs the toolbar and the click
 * listeners. The expiry field opens a date picker that writes the chosen day back as text in
 * DateTimeHelper.shortDateFormatter. On submit, the form is validated and the text is turned into
 * a CreateDiscount, which goes through submitViewModel with the serviceId from the navigation
 * arguments. A successful result is handed to the graph-scoped DiscountsViewModel before the form
 * is cleared and the screen is left.
 */
package com.ixretec.ixretec.ui.discounts

import android.app.DatePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.CreateDiscount
import com.ixretec.ixretec.api.model.DiscountSubmission
import com.ixretec.ixretec.databinding.DiscountsFragmentDiscountFormBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.util.resolveColorAttr
import com.google.android.material.transition.MaterialContainerTransform
import datetime.DateTimeHelper
import app.ui2.showResourceErrorMessage
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import app.ui.hide
import app.ui.show
import app.ui.viewBinding
import com.afollestad.vvalidator.form

class SubmitDiscountFragment :
    InjectableSubmitDiscountFragment(R.layout.discounts_fragment_discount_form) {

    /**
     * Bound to the layout that the constructor passes to the superclass, so binding is only usable
     * while the view exists.
     */
    private val binding by viewBinding(DiscountsFragmentDiscountFormBinding::bind)
    /**
     * Scoped to this fragment alone, unlike discountViewModel, so its submission state ends with
     * this screen.
     */
    private val submitViewModel: SubmitDiscountViewModel by viewModels()
    /**
     * Supplies serviceId, which submitDiscount reads only at submit time.
     */
    private val args: SubmitDiscountFragmentArgs by navArgs()

    //scoped to the navigation graph so the view model is shared with the other discount screens
    private val discountViewModel: DiscountsViewModel by navGraphViewModels(R.id.discounts_navigation) { defaultViewModelProviderFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //customize shared element enter animation
        val animation = MaterialContainerTransform().apply {
            // The container transform is drawn inside the view with this id.
            drawingViewId = R.id.service_item_root
            duration = 450L
            scrimColor = Color.TRANSPARENT
            // Start and end container colours both come from the theme's scrimBackground
            // attribute.
            setAllContainerColors(requireContext().resolveColorAttr(R.attr.scrimBackground))
        }
        sharedElementEnterTransition = animation
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        bindListeners()
    }

    /**
     * Seeds the picker from the field's current text, or from today when the field is blank. The
     * same formatter writes the text back, so reopening the picker shows the day chosen before.
     */
    private fun showDatePicker() {
        val text = binding.discountExpireDateLayout.editText?.text.toString()
        val date: LocalDate = if (text.isNotBlank()) {
            LocalDate.parse(
                text,
                DateTimeHelper.shortDateFormatter
            )
        } else {
            LocalDate.now()
        }

        val dialog = DatePickerDialog(
            requireContext(),
            { view, year, month, day ->
                binding.discountExpireDateLayout.editText?.setText(
                    LocalDate.of(year, month + 1, day)
                        .format(DateTimeHelper.shortDateFormatter)
                )
            },
            date.year,
            date.monthValue - 1,
            date.dayOfMonth
        )

        // Earlier days are disabled, but the current day stays selectable.
        dialog.datePicker.minDate = System.currentTimeMillis()

        dialog.show()
    }

    private fun bindListeners() {
        binding.discountExpireDateLayout.editText?.setOnClickListener {
            showDatePicker()
        }

        binding.submitButton.setOnClickListener {
            submitDiscount()
        }


    }

    /**
     * Assumes the host is an AppCompatActivity and installs the layout's toolbar as its action
     * bar. The title is blanked and the up arrow uses the back icon.
     */
    private fun setupToolbar() {
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar.toolbar)
        (activity as AppCompatActivity).supportActionBar!!.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_back)
            title = ""
        }
    }

    private fun submitDiscount() {
        // The validator is built on each press, so its rules are checked against the field
        // contents at that moment.
        val form = form {
            inputLayout(binding.discountTitleLayout) {
                isNotEmpty().description(R.string.form_error_required)
                // The title must be 1 to 10 characters. A longer entry shows the limit message
                // instead of the required message.
                length().atLeast(1).atMost(10).description(R.string.form_error_limit)
            }
            inputLayout(binding.discountDescriptionLayout) {
                isNotEmpty().description(R.string.form_error_required)
                length().atLeast(1).atMost(200).description(R.string.form_error_limit)
            }
            inputLayout(binding.discountTermsLayout) {
                // Terms has no isNotEmpty rule, so it may be left blank and is then sent as an
                // empty string.
                length().atLeast(0).atMost(200).description(R.string.form_error_limit)
            }
            inputLayout(binding.discountExpireDateLayout) {
                isNotEmpty().description(R.string.form_error_required)
            }
        }

        // the expiry date can only be parsed once the form has been validated
        if (form.validate().success()) {
            // The deadline is midnight at the end of the chosen day in the device's zone. In a
            // UTC+2 zone, the 5th becomes 00:00+02:00 on the 6th.
            val deadline: OffsetDateTime = ZonedDateTime.of(
                LocalDate.parse(
                    binding.discountExpireDateLayout.editText?.text.toString(),
                    DateTimeHelper.shortDateFormatter
                ).plusDays(1),
                LocalTime.MIN,
                ZoneId.systemDefault()
            ).toOffsetDateTime()

            val title = binding.discountTitleLayout.editText?.text.toString()
            val description = binding.discountDescriptionLayout.editText?.text.toString()
            val terms = binding.discountTermsLayout.editText?.text.toString()


            val createDiscount = CreateDiscount(deadline, title, description, terms)

            // The observer is tied to viewLifecycleOwner, so it stops receiving updates once this
            // view is destroyed.
            submitViewModel.submitCreatedDiscount(createDiscount, args.serviceId!!)
                .observe(viewLifecycleOwner, object : ResourceObserver<Resource<DiscountSubmission>>() {
                    override fun onError(resource: Resource<DiscountSubmission>?) {
                        // Only the spinner is hidden on error. The entered values stay in place,
                        // so the user can press submit again.
                        binding.progressBar.hide()
                        resource?.let { showResourceErrorMessage(this@SubmitDiscountFragment, it) }
                    }

                    override fun onLoading(resource: Resource<DiscountSubmission>?) {
                        binding.progressBar.show()
                    }

                    override fun onSuccess(resource: Resource<DiscountSubmission>?) {
                        // The result is pushed into the shared view model only when it carries
                        // data, so the other discount screens can show it.
                        resource?.data?.let {
                            discountViewModel.updateSubmission(it)
                        }

                        // The fields are emptied before leaving, so any later display of this form
                        // starts blank.
                        binding.discountTitleLayout.editText?.setText("")
                        binding.discountDescriptionLayout.editText?.setText("")
                        binding.discountTermsLayout.editText?.setText("")
                        binding.discountExpireDateLayout.editText?.setText("")

                        binding.progressBar.hide()

                        // Returns to the screen that opened this form.
                        findNavController().navigateUp()
                    }
                })
        }
    }


}
