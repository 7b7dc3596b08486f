/*
 * Shows where a user's signup request stands and lets them act on it. onViewCreated observes the
 * request state from a view model shared with the activity, and each update that has both a status
 * and an account is drawn by renderRequest, which sets the texts, colours and buttons for that
 * status. While the request awaits email confirmation, the token from the navigation arguments is
 * handed to confirmEmail, which submits it at most once. The resend button and the cancel dialog
 * log analytics events before calling the view models, and a cancel only reaches
 * AccountViewModel.cancelSignup after the user confirms it in a dialog.
 */
package com.ixretec.ixretec.ui.login.confirmation

import com.ixretec.ixretec.util.fromHtml

import account.viewmodel.AccountViewModel
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.SignupRequest
import com.ixretec.ixretec.api.model.SignupRequestStatus
import com.ixretec.ixretec.api.model.Status
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.util.resolveColorAttr
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import databinding.FragmentSignUpConfirmationBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import signup.BaseFragment
import confirmation.ConfirmationFragmentArgs
import confirmation.SignUpConfirmationViewModel
import app.ui.hide
import app.ui.setupActionBar
import app.ui.show
import app.ui.viewBinding

@AndroidEntryPoint(BaseFragment::class)
class ConfirmationFragment: Hilt_ConfirmationFragment() {

    /**
     * Both view models are scoped to the activity, so their state outlives this fragment's view
     * and is shared with other fragments of the same activity.
     */
    private val signupViewModel: SignUpConfirmationViewModel by activityViewModels()
    private val requestViewModel: AccountViewModel by activityViewModels()
    /**
     * The binding follows the view's lifetime, which is why every observer below is registered
     * with viewLifecycleOwner rather than the fragment itself.
     */
    private val binding by viewBinding(FragmentSignUpConfirmationBinding::bind)
    @Inject lateinit var analytics: FirebaseAnalytics

    /**
     * Holds the navigation arguments; only its token is read, in onViewCreated.
     */
    private val sharedViewModel by navArgs<ConfirmationFragmentArgs>()

    /**
     * Skips a null token and any token the view model already records as submitted, so repeated
     * AWAITING_EMAIL_CONFIRM emissions do not confirm the same token twice. On success the account
     * is refreshed, which may emit a new state and trigger another render.
     */
    private fun confirmEmail(token: String?) {
        if (null != token && !signupViewModel.isTokenSubmitted(token)) {
            signupViewModel.confirmEmail(token).observe(viewLifecycleOwner, object: ResourceObserver<Resource<*>>() {

                override fun onError(resource: Resource<*>) {
                    Bundle().putBoolean("success", true)
                    // The failure message is anchored to the toolbar as a long snackbar.
                    Snackbar.make(binding.toolbar.toolbar, R.string.confirmation_email_confirm_fail, Snackbar.LENGTH_LONG)
                        .show()
                }

                override fun onLoading(resource: Resource<*>) {
                }

                override fun onSuccess(resource: Resource<*>) {
                    Bundle().putBoolean("success", true)
                    signupViewModel.updateAccountAfterConfirm()
                }
            })
        }
    }

    /**
     * The positive button starts the cancel, while the negative button closes the dialog through
     * an empty handler.
     */
    private fun showCancelDialog(){
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.onboarding_LoginFragment_cancelBtn))
            .setPositiveButton(getString(R.string.onboarding_PasswordFragment_recoverBtn)) {
                    dialog, which -> onCancelConfirmed(dialog, which)
            }
            .setNegativeButton(getString(R.string.action_cancel)) {
                    dialog, which -> onCancelDismissed(dialog, which)
            }.create().show()
    }

    private fun onCancelConfirmed(dialog: DialogInterface, which: Int){
        // The loading state is shown before the cancel request starts, so the layout reflects the
        // pending call.
        setLoading(binding.parentLayout, binding.progressBar, true)
        analytics.logEvent( "signup_cancel", null)
        requestViewModel.cancelSignup()
    }

    private fun onCancelDismissed(dialog: DialogInterface, which: Int){}

    private fun resendConfirmationMail() {
        analytics.logEvent( "signup_resend_confirm_mail", null)
        // The observer drives the progress bar, showing it while loading and hiding it on either
        // outcome, with a snackbar only on success.
        signupViewModel.resendConfirmation().observe(viewLifecycleOwner,
            object: ResourceObserver<Resource<*>>() {
                override fun onError(resource: Resource<*>) {
                    binding.progressBar.hide()
                }

                override fun onLoading(resource: Resource<*>) {
                    binding.progressBar.show()
                }

                override fun onSuccess(resource: Resource<*>) {
                    binding.progressBar.hide()
                    Snackbar.make(binding.parentLayout, R.string.confirmation_email_resent,
                        Snackbar.LENGTH_LONG)
                        .show()
                }
            })
    }
    /**
     * Inflates the layout by hand; the viewBinding delegate binds to this view once it exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sign_up_confirmation, container, false)
    }

    /**
     * The caller has already checked that account is non-null. Company and community names are
     * only dereferenced with !! in the AWAITING_REQUEST_ACCEPT branch. Resend is hidden first and
     * re-shown only for AWAITING_EMAIL_CONFIRM, so it does not linger from an earlier status.
     */
    private fun renderRequest(sr: SignupRequest){
        val status = sr.status
        val email = sr.account!!.email
        val companyName = sr.toCompany.name
        val communityName = sr.toCommunity.name
        binding.resendMail.hide()
        when(status){
            SignupRequestStatus.AWAITING_EMAIL_CONFIRM -> {
                binding.subtitleText.text = getString(R.string.confirmation_awaiting_email_confirm_title)
                binding.subtitleText.setTextColor(getStatusColor(Status.StatusEnum.PENDING))
                binding.detailText.text = getString(R.string.confirmation_awaiting_email_confirm_detail)
                binding.detailText.setTextColor(getStatusColor(Status.StatusEnum.OPEN))
                // The email is inserted into the format string, so the user sees which address
                // must be confirmed.
                binding.titleText.text = getString(R.string.confirmation_awaiting_email_confirm_btn_title, email)
                binding.resendMail.show()
                binding.resendMail.setOnClickListener { onResendClicked(it) }
            }
            SignupRequestStatus.AWAITING_REQUEST_ACCEPT -> {
                binding.subtitleText.text = getString(R.string.confirmation_awaiting_request_accept_title)
                binding.subtitleText.setTextColor(getStatusColor(Status.StatusEnum.CLOSED))
                binding.detailText.text = getString(R.string.confirmation_awaiting_email_confirm_title)
                binding.detailText.setTextColor(getStatusColor(Status.StatusEnum.PENDING))
                // Names may carry HTML, and fromHtml(...).toString() strips the markup so plain
                // text goes into the format string.
                binding.titleText.text = getString(R.string.check_request_awaiting_request_accept_detail,
                    companyName!!.fromHtml().toString(),
                    communityName!!.fromHtml().toString()
                )

            }
            // Completed and canceled statuses are passed to their own handlers; statuses not
            // listed leave the texts as they were.
            SignupRequestStatus.SIGNUP_COMPLETED -> onSignupCompleted()
            SignupRequestStatus.SIGNUP_REJECTED -> {
                binding.subtitleText.text = getString(R.string.confirmation_awaiting_request_accept_title)
                binding.subtitleText.setTextColor(getStatusColor(Status.StatusEnum.CLOSED))
                binding.detailText.text = getString(R.string.confirmation_signup_rejected_title)
                binding.detailText.setTextColor(getStatusColor(Status.StatusEnum.OPEN))
            }
            SignupRequestStatus.SIGNUP_CANCELED -> onSignupCanceled()
            else -> {}
        }
        // Runs after the when for every status, so the cancel button is shown and rewired on each
        // render.
        binding.cancelRequestButton.show()
        binding.cancelRequestButton.setOnClickListener { onCancelClicked(it) }

    }

    private fun onResendClicked(view: View){
        resendConfirmationMail()
    }

    private fun onCancelClicked(view: View){
        showCancelDialog()
    }

    private fun onSignupCompleted(){
    }

    private fun onSignupCanceled(){
    }


    /**
     * Maps a status to a theme colour attribute; for example PENDING resolves
     * R.attr.statusPending. The when has no else, so a new enum value will not compile until it is
     * mapped here.
     */
    private fun getStatusColor(status: Status.StatusEnum) =
        when(status){
            Status.StatusEnum.CLOSED -> requireContext().resolveColorAttr (R.attr.statusClosed)
            Status.StatusEnum.PENDING -> requireContext().resolveColorAttr (R.attr.statusPending)
            Status.StatusEnum.OPEN -> requireContext().resolveColorAttr (R.attr.statusOpen)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActionBar(binding.toolbar.toolbar)

        // A null state, status or account is skipped without rendering.
        signupViewModel.getSignupRequestState().observe(viewLifecycleOwner) {
            if (it?.status != null && it.account != null) {
                renderRequest(it)
                val status = it.status
                // Only this status triggers email confirmation; other statuses just render.
                if (status == SignupRequestStatus.AWAITING_EMAIL_CONFIRM) {
                    confirmEmail(sharedViewModel.token)
                }
            }
        }
    }
}
