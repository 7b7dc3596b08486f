/*
 * A bottom sheet that shows a turnover period, its scheme and, when there is one, the managing
 * contact's email, phone and remark, all read from the fragment's navigation arguments.
 * onCreateDialog makes the sheet open fully expanded. onCreateView and onDestroyView bound the
 * lifetime of the view binding. onViewCreated fills the views, and when there is no contact it
 * shows a not-assigned label and hides the table.
 */
package com.ixretec.ixretec.ui.turnover

import com.ixretec.ixretec.util.fromHtml

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.fragment.navArgs
import com.ixretec.ixretec.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.TableDetailBinding
import app.ui.hide

class ContactManagementBottomSheetDialog : BottomSheetDialogFragment() {

	/**
	 * navArgs reads the fragment's arguments lazily, on first access, which here is in
	 * onViewCreated.
	 */
	val viewModel by navArgs<TurnoverSheetArgs>()

	/**
	 * Kept nullable so the view tree can be released; the binding getter throws if used before
	 * onCreateView or after onDestroyView.
	 */
	private var _binding: TableDetailBinding? = null
	private val binding: TableDetailBinding
		get() = _binding!!

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState)
		// The bottom sheet container is looked up inside the show listener, once the dialog's
		// content is in place.
		dialog.setOnShowListener {
			// Open the sheet fully expanded as soon as it is shown
			val sheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
			val behavior = BottomSheetBehavior.from(sheet)
			behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
			// With collapsed skipped, dragging the sheet down hides it instead of stopping at the
			// peek height.
			behavior.setSkipCollapsed(true)
		}
		return dialog
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		_binding = TableDetailBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The fragment can outlive its view, so the binding is dropped here.
		_binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.labelView.text = viewModel.period.nameMedium.capitalize()
		binding.amountView.text = viewModel.period.nameShort.capitalize()
		binding.noteView.text = viewModel.scheme.name.fromHtml()

		// The let block ends in an assignment and so yields Unit, which is non-null; the run
		// branch therefore runs only when contact is null.
		viewModel.contact?.let { contact ->
			binding.nameView.text = getString(R.string.turnover_managing_agent)

			binding.totalView.text = getString(R.string.turnover_schemes_period_due_date).capitalize()
			binding.valueView.text = contact.email
			binding.dateView.text = contact.phone

			// A null remark sets the header text to null, which leaves it empty.
			binding.headerView.text = contact.remark?.fromHtml()
		}
				?: run {
					binding.nameView.text = getString(R.string.turnover_not_assigned_managing_agent)
					// Hiding the table keeps the email and phone rows out of view when there is no
					// contact.
					binding.tableLayout.hide()
				}
	}
}
