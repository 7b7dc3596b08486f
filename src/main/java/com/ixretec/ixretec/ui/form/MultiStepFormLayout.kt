/*
 * Runs a multi-step form: a ViewPager of pages with back, next, confirm and secondary buttons
 * underneath and a title label above. Next, confirm and the secondary button first validate the
 * current page, then move forward or report to a StepListener; back moves without validating.
 * Whenever the pager selects a page, PageChangeListener calls showStep, which sets button
 * visibility, tells the listener, clears the page's errors and refreshes the title.
 * currentStepPosition is the shared state: the actions, moveToStep and restored state change it,
 * and onSaveInstanceState stores it in a Bundle.
 */
package com.ixretec.ixretec.ui.form

import survey.adapter.FormPagerSource
import survey.adapter.ValidatedPage
import android.content.Context
import android.database.DataSetObserver
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.ui.binding.PagerButtonsBinding
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import java.lang.ref.WeakReference
import app.ui.hide
import app.ui.show

class MultiStepFormLayout(context: Context, attributeSet: AttributeSet?) :
	RelativeLayout(context, attributeSet) {

	/**
	 * Read by currentStep, the buttons and the saved state; setting it alone does not move the
	 * pager.
	 */
	var currentStepPosition: Int = 0
	val progressBar get() = binding.progressBar

	private val binding: PagerButtonsBinding = PagerButtonsBinding
		.inflate(LayoutInflater.from(context), this, true)

	var hasSecondaryButton: Boolean = false
	var secondaryConfirmButtonIcon: Drawable? = null
		set(value) {
			field = value
			binding.negativeButton.icon = value
		}
	var confirmButtonText: CharSequence? = null
		set(value) {
			field = value
			binding.confirmButton.text = value
		}

	/**
	 * Throws when stepAdapter is unset, and is null when the adapter has no page for the position.
	 */
	private val currentStep: ValidatedPage? get() = stepAdapter!!.findPage(currentStepPosition)

	var listener: StepListener = StepListener.empty
	private var stopTitleObserver: (() -> Unit)? = null
	/**
	 * Assigning null throws at value!!. The layout listener removes itself on its first call, so
	 * showStep runs once, after the pager has been laid out, for the step stored so far. Later
	 * adapter data changes only refresh the title.
	 */
	var stepAdapter: FormPagerSource? = null
		set(value) {
			field = value
			val adapter = value!!
			binding.pager.adapter = adapter.pagerAdapter
			binding.pager.offscreenPageLimit = 10
			binding.pager.viewTreeObserver.addOnGlobalLayoutListener(object :
				ViewTreeObserver.OnGlobalLayoutListener {

				override fun onGlobalLayout() {
					binding.pager.viewTreeObserver.removeOnGlobalLayoutListener(this)
					showStep(currentStepPosition, userTriggeredChange = false)
				}
			})
			adapter.pagerAdapter.registerDataSetObserver(object : DataSetObserver() {
				override fun onChanged() {
					super.onChanged()
					refreshTitle()
				}
			})
		}

	// Keeps the buttons and title in sync with the page the pager selected.
	private class PageChangeListener(layout: MultiStepFormLayout) : ViewPager.OnPageChangeListener {
		/**
		 * Held weakly so the pager's listener does not keep the layout alive; get()!! throws if
		 * the layout was collected.
		 */
		val layout = WeakReference(layout)
		override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
		override fun onPageScrollStateChanged(state: Int) = Unit
		override fun onPageSelected(newStepPosition: Int) {
			val layout = this.layout.get()!!
			// Set before showStep because refreshTitle reads the page through currentStepPosition.
			layout.currentStepPosition = newStepPosition
			layout.showStep(newStepPosition, userTriggeredChange = true)
		}
	}

	interface StepListener {
		fun onStepSelected(newStepPosition: Int)
		fun onConfirm()

		/**
		 * Has a default body, so the empty listener overrides only the other two methods.
		 */
		fun onFinish() = Unit

		companion object {
			val empty = object : StepListener {
				override fun onStepSelected(newStepPosition: Int) = Unit
				override fun onConfirm() = Unit
			}
		}
	}

	init {
		// Next and confirm validate first and negative validates too, while back moves straight
		// away.
		binding.nextButton.setOnClickListener { validateAndNext() }
		binding.positiveButton.setOnClickListener { goBack() }
		binding.confirmButton.setOnClickListener { validateAndConfirm() }
		binding.negativeButton.setOnClickListener { validateAndFinish() }

		setConfirmButtonText(R.string.confirm_and_exit)
		binding.pager.addOnPageChangeListener(PageChangeListener(this))
	}

	/**
	 * With a count of 3, only position 2 is the last step.
	 */
	private fun isLastStep(position: Int): Boolean {
		return position == stepAdapter!!.getCount() - 1
	}

	private fun validateAndConfirm() {
		// If there is no current page, validate does nothing, so no callback fires and no action
		// runs.
		val step = currentStep
		validate(step, object : Validator.ValidationListener {
			override fun onValidationFailed(errors: List<ValidationError>?) {
				step?.onValidationFailed(errors)
			}

			override fun onValidationSucceeded() {
				step?.onValidationSucceeded()
				ConfirmAction().execute()
			}
		})
	}

	private fun validateAndNext() {
		val step = currentStep
		validate(step, object : Validator.ValidationListener {
			override fun onValidationFailed(errors: List<ValidationError>?) {
				step?.onValidationFailed(errors)
			}

			override fun onValidationSucceeded() {
				step?.onValidationSucceeded()
				NextAction().execute()
			}
		})
	}

	private fun validateAndFinish() {
		val step = currentStep
		validate(step, object : Validator.ValidationListener {
			override fun onValidationFailed(errors: List<ValidationError>?) {
				step?.onValidationFailed(errors)
			}

			override fun onValidationSucceeded() {
				step?.onValidationSucceeded()
				FinishAction().execute()
			}
		})
	}

	private fun showStep(newStepPosition: Int, userTriggeredChange: Boolean) {
		val isLastStep = isLastStep(newStepPosition)
		// Back is hidden only on step 0. Next shows on every step but the last, and confirm only
		// on the last. The secondary button shows only on the last step and only when enabled, so
		// with 3 steps, position 2 shows back and confirm and hides next.
		val showPositive = if (newStepPosition != 0) VISIBLE else GONE
		val showConfirm = if (isLastStep) VISIBLE else GONE
		val showNext = if (isLastStep) GONE else VISIBLE
		val showSecondary = if (isLastStep && hasSecondaryButton) VISIBLE else GONE

		binding.nextButton.visibility = showNext
		binding.positiveButton.visibility = showPositive
		binding.confirmButton.visibility = showConfirm
		binding.negativeButton.visibility = showSecondary

		// The listener hears of the step before the page's errors are cleared and the title is
		// refreshed.
		listener.onStepSelected(newStepPosition)
		val page = stepAdapter!!.findPage(newStepPosition)

		page?.clearErrors()

		refreshTitle()
	}

	fun refreshTitle() {
		val pageToUpdate = currentStep ?: return
		// Stops any earlier title subscription so that only the current page ever feeds the label.
		stopTitleObserver?.invoke()
		stopTitleObserver = null
		val turnoverFields = pageToUpdate.turnoverFields

		// An error formatter wins over the turnover fields, and the string resource named by
		// pageIndex is the fallback.
		when {
			pageToUpdate.errorFormatter != null -> binding.label.text = pageToUpdate.errorFormatter!!.invoke(context)
			turnoverFields != null -> {
				val observer = Observer<TurnoverReportingViewModel.FormattedText?> { updateTitle(it) }
				// The page is the lifecycle owner here; the cast throws if the page is not a
				// Fragment.
				turnoverFields.observe(pageToUpdate as Fragment, observer)
				stopTitleObserver = { turnoverFields.removeObserver(observer) }
			}
			else -> binding.label.text = context.getString(pageToUpdate.pageIndex)
		}
	}

	private fun updateTitle(text: TurnoverReportingViewModel.FormattedText?) {
		// A null value blanks the label.
		binding.label.text = text?.format(context)
	}

	private fun validate(step: ValidatedPage?, listener: Validator.ValidationListener) {
		if (step != null) {
			step.validateWith(listener)
		}
	}

	fun moveToStep(step: Int) {
		currentStepPosition = step
		// Without animation; when the pager's page changes, onPageSelected sets the position again
		// and calls showStep.
		binding.pager.setCurrentItem(step, false)
	}

	fun goBack() {
		// Fails fast when no step adapter has been set.
		currentStep
		BackAction().execute()
	}

	override fun onRestoreInstanceState(state: Parcelable?) {
		// Only a Bundle from onSaveInstanceState is accepted; anything else fails the cast. A
		// missing key falls back to step 0.
		val bundle = state as Bundle
		super.onRestoreInstanceState(bundle.getParcelable("superState"))
		currentStepPosition = bundle.getInt("selectedPage", 0)
		binding.pager.setCurrentItem(currentStepPosition, false)
	}

	override fun onSaveInstanceState(): Parcelable? {
		val bundle = Bundle()
		bundle.putParcelable("superState", super.onSaveInstanceState())
		bundle.putInt("selectedPage", currentStepPosition)
		return bundle
	}

	fun setConfirmButtonText(id: Int) {
		confirmButtonText = context.getString(id)
	}

	fun setSecondarySubButtonIcon(id: Int) {
		secondaryConfirmButtonIcon = ContextCompat.getDrawable(context, id)
	}

	fun confirmOrNext() {
		// With 3 steps, position 2 validates and confirms, and position 1 validates and moves to
		// step 2.
		if (isLastStep(currentStepPosition)) {
			validateAndConfirm()
		} else {
			validateAndNext()
		}
	}

	/**
	 * The internal constructor keeps subclasses inside this module.
	 */
	abstract class StepAction internal constructor()

	fun setLoading(loading: Boolean) {
		/**
		 * Loading swaps the form out for the progress bar, and the reverse when done.
		 */
		if (loading) {
			binding.progressBar.show()
			binding.formLinearLayout.hide()
		} else {
			binding.progressBar.hide()
			binding.formLinearLayout.show()
		}
	}

	inner class FinishAction : StepAction() {
		fun execute() {
			listener.onFinish()
		}
	}

	inner class ConfirmAction : StepAction() {
		fun execute() {
			listener.onConfirm()
		}
	}

	inner class BackAction : StepAction() {
		fun execute() {
			// Step 0 has nothing before it, so the call does nothing there.
			if (currentStepPosition <= 0) {
				return
			}

			// Decremented before the animated move; onPageSelected then stores the same value and
			// calls showStep.
			currentStepPosition--
			binding.pager.setCurrentItem(currentStepPosition, true)
		}
	}

	inner class NextAction : StepAction() {
		fun execute() {
			// With 3 steps, position 2 stops here, so next never runs past the last page.
			if (currentStepPosition >= stepAdapter!!.getCount() - 1) {
				return
			}

			currentStepPosition++
			binding.pager.setCurrentItem(currentStepPosition, true)
		}
	}
}

// PagerButtonsBinding names its views by their ids; these are the names the layout goes by here.
private val PagerButtonsBinding.pager get() = includedRow
private val PagerButtonsBinding.label get() = buttonText
private val PagerButtonsBinding.progressBar get() = categoryCircularProgress
private val PagerButtonsBinding.formLinearLayout get() = topDownPadding
private val PagerButtonsBinding.nextButton get() = legacyTextArrow
private val PagerButtonsBinding.confirmButton get() = button
