/*
 * Shows one pending signup request in a bottom sheet and lets the user accept it with a chosen
 * right and roles, or reject it. The request id arrives in the fragment arguments. Once the view
 * exists, a coroutine fetches the request and its roles from the activity-shared
 * NotificationsViewModel, fills the account and company sections, and then hides the loading view.
 * The accept and reject buttons are wired only after that load. Each button starts a LiveData call
 * whose observer shows the loading view, dismisses the sheet on success and hides the loading view
 * on error.
 */
package com.ixretec.ixretec.ui.notifications

import com.ixretec.ixretec.util.fromHtml

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.SignupRequestBottomSheetBinding
import app.ui.hide
import app.ui.show
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.AssignRole
import com.ixretec.ixretec.api.model.SignupRequest
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.util.Profile

class SignupRequestBottomSheet : NotificationsBottomSheetBase() {

    companion object {
        fun newInstance(
            requestId: String
        ): SignupRequestBottomSheet {
            val fragment = SignupRequestBottomSheet()
            // The id is stored under the "id" key, which onViewCreated reads back with a non-null
            // assertion, so the sheet must be built through this factory or carry that argument.
            fragment.arguments = bundleOf("id" to requestId)
            return fragment
        }
    }

    private var binding: SignupRequestBottomSheetBinding? = null;
    /**
     * Throws a NullPointerException if called before onCreateView has set the binding.
     */
    private fun requireBinding() = binding!!;

    /**
     * Scoped to the host activity, so this sheet shares the view model instance with the
     * activity's other fragments.
     */
    private val viewModel: NotificationsViewModel by activityViewModels()

    private lateinit var roleAdapter: RolesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once per fragment instance in onCreate, so the same adapter is reattached if the
        // view is recreated.
        roleAdapter = RolesAdapter(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SignupRequestBottomSheetBinding.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stays visible through both suspending fetches and is hidden only after the roles have
        // loaded.
        requireBinding().loadingView.show()

        // Binding the recycler view with the adapter
        requireBinding().roleList.setAdapter(roleAdapter)
        requireBinding().roleList.setLayoutManager(LinearLayoutManager(requireContext()))

        // Runs in the view lifecycle scope, so the coroutine is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            val signupRequest = viewModel.fetchSignupRequest(requireArguments().getString("id")!!)
            // A missing request closes the sheet before any field is filled or any button is
            // wired.
            if (signupRequest == null) {
                dismiss()
                return@launchWhenCreated
            }

            val fromAccount = signupRequest.account
            if (fromAccount != null) {
                Profile.loadAccountImage(
                    requireContext(),
                    fromAccount,
                    requireBinding().userLogo,
                    Profile.Size.SMALL
                )
                requireBinding().userName.setText(fromAccount.name.fromHtml())

                // The row is shown only for a non-blank phone, which also guarantees contact is
                // non-null for the assertion below.
                if (fromAccount.contact?.phone.isNullOrBlank().not()) {
                    // THERE IS A PHONE NUMBER
                    requireBinding().userPhone.show()
                    val phoneTitle = getString(R.string.phone_);
                    requireBinding().userPhone.setText(
                        "<b>$phoneTitle | </b> ${fromAccount.contact!!.phone}".fromHtml()
                    )
                } else {
                    // NO PHONE NUMBER
                    requireBinding().userPhone.hide()
                }

                // The contact email wins and the account email is used only when the contact or
                // its email is null. A blank but non-null contact email therefore hides the row.
                val email = fromAccount.contact?.email ?: fromAccount.email

                if (email.isNullOrBlank().not()) {
                    // THERE'S AN EMAIL
                    requireBinding().userEmail.show()
                    val emailTitle = getString(R.string.email_)
                    requireBinding().userEmail.setText(
                        "<b>$emailTitle | </b> $email".fromHtml()
                    )
                } else {
                    // NO EMAIL
                    requireBinding().userEmail.hide()
                }

                // The function is looked up for the company the request targets, not for the
                // account in general.
                val function =
                    fromAccount.getFunction(signupRequest.toCompany.id)

                if (!function.isNullOrBlank()) {
                    val functionTitle = getString(R.string.function_)
                    requireBinding().userFunction.show()
                    requireBinding().userFunction.setText(
                        "<b>$functionTitle | </b> $function".fromHtml()
                    )
                } else {
                    requireBinding().userFunction.hide()
                }
            }

            val toCompany = signupRequest.toCompany
            Profile.loadCompanyImage(
                requireContext(),
                toCompany,
                requireBinding().companyLogo,
                Profile.Size.SMALL
            )
            val companyName = toCompany.name.fromHtml()

            requireBinding().companyName.setText(
                companyName
            )
            requireBinding().companyAddress.setText(
                toCompany.addressLine
            )
            // Defaults to USER until a chip is checked; the listener below overwrites it, and the
            // accept click reads whatever value it holds at click time.
            var selectedRight = Account.RightsEnum.USER

            requireBinding().acceptDescription.setText(getString(
                R.string.accept_account,
                fromAccount?.name?.fromHtml() ?: "",
                companyName
            ))

            // Any checked id not matched below, including no selection, falls back to USER.
            requireBinding().rightsGroup.setOnCheckedChangeListener { _, checkedID ->
                selectedRight = when (checkedID) {
                    R.id.chips_right_manager -> Account.RightsEnum.MANAGER
                    R.id.chips_right_read_only -> Account.RightsEnum.SPECTATOR
                    R.id.chips_right_admin -> Account.RightsEnum.USER
                    else -> Account.RightsEnum.USER
                }
            }

            // The role fetch waits until the account and company sections are filled, so those
            // show while the loading view is still up.
            val roles = viewModel.fetchRoles(signupRequest)

            requireBinding().loadingView.hide()

            val selectRoleGroup = requireBinding().selectRoleGroup
            // An empty role list hides the whole role selection section, and accept then sends
            // whatever assignedRoles the adapter holds.
            if (roles.isNotEmpty()) {
                selectRoleGroup.show()
                requireBinding().roleDescription.setText(
                    getString(
                        R.string.role_of_account,
                        fromAccount?.name?.fromHtml() ?: "",
                        companyName
                    )
                )
                roleAdapter.submitList(roles)
            } else {
                selectRoleGroup.hide()
            }

            requireBinding().acceptButton.setOnClickListener {
                // assignedRoles is read when the button is clicked, so it reflects the user's role
                // picks up to that moment.
                observeAssignment(signupRequest, roleAdapter.assignedRoles, selectedRight)
            }

            requireBinding().rejectButton.setOnClickListener {
                observeSignup(signupRequest)
            }
        }
    }

    private fun observeSignup(signupRequest: SignupRequest) {
        // The fragment itself is the lifecycle owner here, so the observer follows the fragment
        // lifecycle rather than the view's.
        viewModel.rejectSignup(signupRequest).observe(this,
            object : ResourceObserver<Resource<Void>>() {
                override fun onLoading(resource: Resource<Void>) {
                    requireBinding().loadingView.show()
                }

                override fun onSuccess(resource: Resource<Void>) {
                    dismiss()
                }

                override fun onError(resource: Resource<Void>) {
                    // On error only the loading view is hidden, so the sheet stays open and the
                    // user can press a button again.
                    requireBinding().loadingView.hide()
                }
            }
        )
    }

    private fun observeAssignment(
        signupRequest: SignupRequest,
        roles: List<AssignRole>,
        right: Account.RightsEnum
    ) {
        // Mirrors the reject flow but sends the selected roles and right through completeSignup.
        viewModel.completeSignup(signupRequest, roles, right).observe(this,
            object : ResourceObserver<Resource<Void>>() {
                override fun onLoading(resource: Resource<Void>) {
                    requireBinding().loadingView.show()
                }

                override fun onSuccess(resource: Resource<Void>) {
                    dismiss()
                }

                override fun onError(resource: Resource<Void>) {
                    requireBinding().loadingView.hide()
                }
            }
        )
    }
}
