/*
 * Guards a service screen behind biometric or password authentication while showing the service's
 * name and cover. On first creation a biometric prompt opens; its success leads straight to
 * completeAuthorization, while any prompt error falls back to a username and password dialog
 * checked locally and then through authViewModel.verifyCredentials. Both success paths mark the
 * shared authentication view model as authenticated and, once that finishes, pop back to
 * routeFragment. Cancelling the password dialog logs an error event and finishes the whole
 * activity. Meanwhile the view observes turnoverViewModel.service to fill the toolbar title and
 * header image.
 */
package com.ixretec.ixretec.ui.turnover

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.afollestad.vvalidator.form
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.VerifyResult
import com.ixretec.ixretec.databinding.ActivityServiceFragmentBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.common.ServiceAuthenticationViewModel
import com.ixretec.ixretec.util.HtmlUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import app.di.AppExecutors
import javax.inject.Inject
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class BioAuthorizeFragment: Hilt_BioAuthorizeFragment(R.layout.fragment_bio_authorize) {
    //ViewModels
    private val turnoverViewModel: TurnoverListViewmodel by hiltNavGraphViewModels(R.id.turnover_nav_entry)
    /**
     * Activity-scoped, so the authenticated state set in completeAuthorization outlives this
     * fragment and is visible to the destination it pops back to.
     */
    private val authViewModel: ServiceAuthenticationViewModel by activityViewModels()
    //Views
    private val binding by viewBinding(ActivityServiceFragmentBinding::bind)

    @Inject
    lateinit var appExecutors: AppExecutors
    @Inject
    lateinit var analytics: FirebaseAnalytics
    /**
     * Set in onCreate before startBiometricPrompt reads it; true means the fragment is being
     * recreated from saved state.
     */
    private var restored = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The prompt is built on every creation so its callback is registered again, but it is
        // only shown on first creation; a recreated fragment (e.g. after rotation) would otherwise
        // start a second prompt on top of the first.
        restored = savedInstanceState != null
        // Hilt injects appExecutors during onAttach, which runs before onCreate, so the prompt can
        // use its executor here.
        startBiometricPrompt()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Setup toolbar
        with(binding) {
            companyCollapseToolbar.setupWithNavController(
                    companyToolbar,
                    findNavController()
            )
        }
        //Load turnover elements
        turnoverViewModel.requestReload(null)
        //Load elements
        turnoverViewModel.service.observe(viewLifecycleOwner) { resource ->
            resource?.data?.let { service ->
                val name = service.name
                //Set title
                (activity as AppCompatActivity).supportActionBar?.title = HtmlUtils.fromHtml(name)
                binding.companyCollapseToolbar.title = HtmlUtils.fromHtml(name)
                //Load image
                Glide.with(requireContext())
                        .load(service.cover?.resizedUrlLargeOrOriginal)
                        .centerCrop()
                        .placeholder(R.drawable.cover_placeholder)
                        .listener(object : RequestListener<Drawable> {
                            override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                            ): Boolean {
                                // The postponed enter transition is resumed whether the cover
                                // loads or fails, so a missing image never leaves the screen stuck
                                // before its transition.
                                activity?.supportStartPostponedEnterTransition()
                                // Returning false lets Glide still place the drawable into the
                                // header itself.
                                return false
                            }

                            override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>,
                                    isFirstResource: Boolean
                            ): Boolean {
                                activity?.supportStartPostponedEnterTransition()
                                return false
                            }
                        })
                        //Set into cover
                        .into(binding.header)
            }
        }
    }

    /**
     * Start biometric authentication prompt system
     */
    private fun startBiometricPrompt() {
        BiometricPrompt(
                this,
                appExecutors.mainThread(),
                object : BiometricPrompt.AuthenticationCallback() {
                    // BiometricPrompt also reports the negative Cancel button as an error, so
                    // pressing Cancel here opens the password dialog as well.
                    override fun onAuthenticationError(
                            errorCode: Int,
                            errString: CharSequence
                    ) {
                        super.onAuthenticationError(errorCode, errString)
                        showAuthDialog()
                    }

                    // Called when a biometric is read but not recognised; the prompt stays open
                    // for another try.
                    override fun onAuthenticationFailed() {
                        super.onAuthenticationFailed()
                        //Nothing to do
                    }

                    override fun onAuthenticationSucceeded(
                            result: BiometricPrompt.AuthenticationResult) {
                        super.onAuthenticationSucceeded(result)
                        completeAuthorization()
                    }
                }
        ).takeUnless { restored }?.authenticate(
                BiometricPrompt.PromptInfo.Builder()
                        .setTitle(getString(R.string.service_dialog_title))
                        .setSubtitle(getString(R.string.service_dialog_subtitle))
                        .setConfirmationRequired(true)
                        .setNegativeButtonText(getString(R.string.cancel))
                        .build()
        )
    }

    /**
     * Shows a dialog for user to enter his password
     */
    private fun showAuthDialog() {
        val dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.service_dialog_title)
                .setMessage(R.string.service_dialog_subtitle)
                .setView(R.layout.dialog_service_authorize)
                .setOnCancelListener {
                    //Authorize with error
                    completeWithError()
                }
                //Click handler is set once the dialog is shown
                .setPositiveButton(R.string.authorize, null)
                .create()
        dialog.show()
        // Setting the listener on the button itself keeps the dialog open after a click, which
        // lets validation and server errors appear in it; a listener passed to setPositiveButton
        // would dismiss it on every click.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { _ ->
            //Get dialog elements
            val layoutUsername = dialog
                    .findViewById<TextInputLayout>(R.id.username_layout)!!
            // The fields are read at click time, so every attempt sends the latest text.
            val username = layoutUsername.editText!!.text.toString()
            val layoutPassword = dialog
                    .findViewById<TextInputLayout>(R.id.password_layout)!!
            val password = layoutPassword.editText!!.text.toString()
            //Validation
            val validation = form {
                //Validate if filled
                inputLayout(layoutUsername) {
                    isNotEmpty().description(R.string.service_dialog_error_empty)
                    isEmail().description(R.string.service_dialog_error_format)
                }
                inputLayout(layoutPassword) {
                    isNotEmpty().description(R.string.service_dialog_error_empty)
                }
            }.validate()
            if (validation.success()) {
                //Check credentials through server
                authViewModel.verifyCredentials(
                        username,
                        password
                ).observe(this, object : ResourceObserver<Resource<VerifyResult>>() {
                    override fun onLoading(resource: Resource<VerifyResult>?) {}
                    // A successful response may still reject the credentials: result false keeps
                    // the dialog open with an error on the password field.
                    override fun onSuccess(resource: Resource<VerifyResult>?) {
                        if (resource!!.data!!.result) {
                            completeAuthorization()
                            dialog.dismiss()
                        } else {
                            layoutPassword.error = getString(R.string.service_dialog_error_invalid)
                        }
                    }

                    override fun onError(resource: Resource<VerifyResult>?) {
                        val error = resource!!.error!!
                        val errorBody = error.errorBody
                        // A null errorBody, or any code not matched here, falls through to the
                        // generic connection-problem snackbar.
                        when (errorBody?.error) {
                            "emptyF" -> layoutPassword.error = getString(R.string.service_dialog_error_invalid)
                            "rate_limit" -> {
                                // The message is read as a wait time in milliseconds: with a
                                // message of 300000 the end time is now plus five minutes, which
                                // DateUtils renders as a relative span such as "In 5 minutes".
                                val now = System.currentTimeMillis()
                                Snackbar.make(
                                    layoutUsername,
                                    getString(
                                        R.string.service_dialog_max_attempts,
                                        DateUtils.getRelativeTimeSpanString(
                                            now + errorBody.message.toLong(),
                                            now,
                                            0L
                                        )
                                    ),
                                    Snackbar.LENGTH_LONG
                                ).show()
                            }
                            else -> Snackbar.make(layoutUsername, R.string.common_connection_problems, Snackbar.LENGTH_SHORT).show()
                        }
                    }
                })
            } else validation.errors()
        }
    }

    /**
     * Finishing the activity, rather than navigating, takes the user out of the protected flow
     * entirely.
     */
    private fun completeWithError() {
        //Log analytics
        analytics.logEvent("biometric_authorize_error", null)
        //Finish activity for returning to intent launch
        requireActivity().finish()
    }

    /**
     * Shared by the biometric success callback and the password dialog's successful check.
     */
    private fun completeAuthorization() {
        //Log analytics
        analytics.logEvent("biometric_authorize_success", null)
        //Set authentication completed
        val stored = authViewModel.authenticate()
         //Pop to source once the time is stored: the overview reads the state again on its return
        lifecycleScope.launch {
            // Because the coroutine belongs to lifecycleScope, it is cancelled if the fragment is
            // destroyed before the store finishes, and then no navigation happens.
            stored.join()
            // Pops every destination above routeFragment and leaves routeFragment on top; if it is
            // not on the back stack, nothing is popped.
            findNavController().popBackStack(
                    R.id.routeFragment, //If its route fragment
                    false //It its not inclusive
            )
        }
    }
}
