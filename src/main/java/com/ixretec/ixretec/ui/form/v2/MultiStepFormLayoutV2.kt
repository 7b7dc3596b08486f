/*
 * A ConstraintLayout that shows a multi-step form, with steps supplied by a FormStepAdapter in a
 * pager that cannot be swiped. Steps change only through the next, back and confirm buttons. Next
 * and confirm first run the current step's validation, then either move forward or call the
 * listener's onConfirm, and only when validation succeeds. Every page change reported by
 * PageChangeCallback updates the buttons, notifies the listener, refreshes the title and header,
 * scrolls to the top and resizes the pager. currentStepPosition is the shared cursor pushed to the
 * pager and saved with the view state, and stepAdapter must be set before navigation since most
 * paths dereference it with !!.
 */
package com.ixretec.ixretec.ui.form.v2

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.view.ProgressStepper
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import app.ui.binding.StepperPagerBinding
import steps.FormStep
import steps.FormStepAdapter
import app.ui.hide
import app.ui.show

class MultiStepFormLayoutV2(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

  private val binding =
      StepperPagerBinding.inflate(LayoutInflater.from(context), this, true)
  /**
   * Starts as a listener whose two callbacks do nothing, so navigation works before a caller
   * assigns a real one.
   */
  var listener: StepListener = StepListener.DEFAULTS.NO_OP_LISTENER

  /**
   * Assigning wires the adapter to the pager and step indicator, and re-reads the title whenever
   * the adapter reports a full data change. Assigning null throws at the !! below.
   */
  var stepAdapter: FormStepAdapter? = null
    set(value) {
      field = value

      binding.formStepPager.adapter = value
      // Keep off-screen steps in memory
      binding.formStepPager.offscreenPageLimit = 10

      binding.stepIndicator.bindViewPager(binding.formStepPager, value!!.getTitleProvider())
      value.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
          super.onChanged()
          updateTitle()
        }
      })
    }
  /**
   * Resolved from currentStepPosition rather than the pager, so it follows NextAction and
   * BackAction at once. It is null when the adapter has no step at that index.
   */
  private val currentStep: FormStep?
    get() = stepAdapter!!.getStep(currentStepPosition)

  var confirmButtonText: CharSequence? = null
    set(value) {
      field = value
      binding.confirmButton.text = value
    }

  /**
   * With 3 steps, only position 2 counts as last.
   */
  private fun isLastStep(position: Int): Boolean {
    return position == stepAdapter!!.itemCount - 1
  }

  /**
   * Changed by the action classes and by state restore, then pushed to the pager with
   * setCurrentItem.
   */
  var currentStepPosition = 0

  val progressBar: ProgressBar
    get() = binding.progressBar
  val stepIndicator: ProgressStepper
    get() = binding.stepIndicator

  init {
    // Disabling swipes means the user can only leave a step through the buttons, which run
    // validation before moving forward.
    binding.formStepPager.isUserInputEnabled = false
    binding.nextButton.setOnClickListener { validateAndGoNext() }
    binding.backButton.setOnClickListener { goBack() }
    binding.confirmButton.setOnClickListener { validateAndConfirm() }
    setConfirmButtonText(R.string.common_confirm)
    binding.formStepPager.registerOnPageChangeCallback(PageChangeCallback(this))
  }

  /**
   * On failure nothing happens and the form stays on the current step. With no current step,
   * neither callback runs.
   */
  private fun validateAndConfirm() = currentStep.runValidation(object:Validator.ValidationListener{
    override fun onValidationSucceeded() {
      ConfirmAction().perform()
    }

    override fun onValidationFailed(errors: MutableList<ValidationError>?) {
    }
  })
  /**
   * Returns null and validates nothing when there is no current step.
   */
  private fun FormStep?.runValidation(listener:Validator.ValidationListener) = this?.validate(listener)
  private fun validateAndGoNext() = currentStep.runValidation(object:Validator.ValidationListener{
    override fun onValidationSucceeded() {
      NextAction().perform()
    }

    override fun onValidationFailed(errors: MutableList<ValidationError>?) {

    }
  })

  /**
   * With 4 steps, position 0 hides back and confirm and shows next, while position 3 hides next
   * and shows back and confirm. The listener is told before the step's onShown and before the
   * title and header refresh.
   */
  fun onPageSelected(newStepPosition: Int, userTriggeredChange: Boolean) {
    val isLast = isLastStep(newStepPosition)
    binding.nextButton.visibility = if (isLast) View.GONE else View.VISIBLE
    binding.backButton.visibility = if (newStepPosition == 0) View.GONE else View.VISIBLE
    binding.confirmButton.visibility = if (isLast) View.VISIBLE else View.GONE
    listener.onStepChanged(newStepPosition)
    stepAdapter!!.getStep(newStepPosition)?.onShown()
    updateTitle()
    updateHeader()
    binding.scrollView.scrollTo(0,0)
  }

  private fun updateHeader() {
    val forStep = currentStep
    if(forStep!=null){
      // The old header is removed first, so headers from earlier steps do not pile up. A step that
      // returns no header leaves the area hidden.
      binding.headerArea.removeAllViews()
      val header = forStep.createHeader(binding.headerArea)
      if(header == null){
        binding.headerArea.hide()
      }else{
        binding.headerArea.addView(header)
        binding.headerArea.show()
      }
    }

  }

  fun goBack() {
    BackAction().perform()
  }

  /**
   * Posted so that it runs once the page view has been laid out and has a width. The height is
   * measured without a limit and applied only when it differs, which avoids a needless relayout.
   * The cast assumes the pager's parent is a LinearLayout.
   */
  fun remeasureCurrentPage() {
    stepAdapter?.getFragment(currentStepPosition)?.view?.let { view ->
      view.post {
        // Match the pager's height to the measured height of the current page
        view.measure(
          View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        binding.formStepPager.run {
          if (this.layoutParams.height != view.measuredHeight) {
            this.layoutParams =
                (this.layoutParams as LinearLayout.LayoutParams).apply {
                  height = view.measuredHeight
                }
          }
        }
      }
    }
  }

  /**
   * While loading, the progress bar takes the place of the form.
   */
  fun setLoading(loading: Boolean) {
    if (loading) {
      binding.progressBar.show()
      binding.formLinearLayout.hide()
    } else {
      binding.progressBar.hide()
      binding.formLinearLayout.show()
    }
  }

  abstract inner class StepAction {

  }

  /**
   * Moves forward only before the last step: with 3 steps it goes from 1 to 2 and stops there. The
   * pager callback then runs onPageSelected.
   */
  inner class NextAction : StepAction() {
    fun perform() {
      val count = stepAdapter!!.itemCount
      if (currentStepPosition < count - 1) {
        currentStepPosition += 1
        binding.formStepPager.setCurrentItem(currentStepPosition, true)
      }
    }
  }

  inner class ConfirmAction : StepAction() {
    fun perform() {
      listener.onConfirm()
    }
  }

  /**
   * Stops at 0, so back does nothing on the first step.
   */
  inner class BackAction : StepAction() {
    fun perform() {
      if (currentStepPosition > 0) {
        currentStepPosition -= 1
        binding.formStepPager.setCurrentItem(currentStepPosition, true)
      }
    }
  }

  /**
   * The title comes from dynamicTitle first, then summaryText, then messageText, and falls back to
   * titleRes. The two text sources are observed with the step as lifecycle owner, so the step must
   * be a Fragment for those branches.
   */
  fun updateTitle() {
    currentStep?.let { step ->
      step.dynamicTitle()?.let {
        binding.title.text = it.invoke(context)
        // Returns from updateTitle itself, skipping the other title sources.
        return
      }
      if(step.summaryText() != null){
        val summaryText = step.summaryText()
        summaryText?.observe(step as Fragment) {
          binding.title.text = it?.format(context)
        }
      }else if(step.messageText() != null){
        val messageText = step.messageText()
        messageText?.observe(step as Fragment){
          binding.title.text = it
        }
      }else
        binding.title.text = context.getString(step.titleRes())
    }
  }

  /**
   * Expects the Bundle written by onSaveInstanceState. The restored position goes to the pager
   * without animation.
   */
  override fun onRestoreInstanceState(state: Parcelable?) {
    val bundle = state as Bundle
    super.onRestoreInstanceState(bundle.getParcelable("superState"))
    currentStepPosition = bundle.getInt("selectedPage", 0)
    binding.formStepPager.setCurrentItem(currentStepPosition, false)
  }

  /**
   * Wraps the superclass state and the step index under the keys that onRestoreInstanceState reads
   * back.
   */
  override fun onSaveInstanceState(): Parcelable {
    val bundle = Bundle()
    val superState = super.onSaveInstanceState()
    bundle.putParcelable("superState", superState)
    bundle.putInt("selectedPage", currentStepPosition)
    return bundle
  }

  interface StepListener {
    fun onStepChanged(newStepPosition: Int)

    fun onConfirm()

    companion object DEFAULTS {
      val NO_OP_LISTENER: StepListener = object : StepListener {
        override fun onStepChanged(newStepPosition: Int) {}
        override fun onConfirm() {}
      }
    }
  }

  /**
   * Goes through confirmButtonText's setter, so the button text updates too.
   */
  fun setConfirmButtonText(id: Int) {
    confirmButtonText = context.getString(id)
  }
}

// StepperPagerBinding names its views by their ids; these are the names the layout goes by here.
// The next button is legacy_text_arrow (the one kept off the last step), the confirm button is
// button.
private val StepperPagerBinding.formStepPager get() = includedRow
private val StepperPagerBinding.stepIndicator get() = includedHeader
private val StepperPagerBinding.backButton get() = positiveAction
private val StepperPagerBinding.nextButton get() = includedContentAttachmentName
private val StepperPagerBinding.confirmButton get() = includedRowButton
private val StepperPagerBinding.progressBar get() = contentContactsNoResultsProgressTitle
private val StepperPagerBinding.formLinearLayout get() = modalMessageLayouts
private val StepperPagerBinding.headerArea get() = previousTinyProgressPositiveButtonPadded
private val StepperPagerBinding.scrollView get() = includedNavigationScreens
private val StepperPagerBinding.title get() = includedRowTitle
