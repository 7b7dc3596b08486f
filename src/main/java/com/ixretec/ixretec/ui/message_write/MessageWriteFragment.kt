package com.ixretec.ixretec.ui.message_write

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.IssueType
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.ui.uploader.FilePickerFragment
import com.ixretec.ixretec.view.channels.MessageWriteSummaryLine
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator.ValidationListener
import app.ui.hide
import app.ui.show
import app.ui.binding.SettingsFormBinding
import app.ui.binding.SummaryLineBinding
import app.event.form.EventFormFragment
import app.event.form.IssueFormFragment
import app.event.form.MessageDetailsStepFragment
import app.event.form.SupplyFormFragment
import app.event.form.SurveyStepFragment
import app.di.GlobalDirections

/**
 * Base for the message-writing steps. Subclasses supply the bindings and the validation hookup,
 * and create() picks which subclass to use.
 */
abstract class MessageWriteFragment<V : ViewBinding>(layoutRes: Int) : Fragment(layoutRes) {

    // shared with the fragment two levels up
    protected val viewModel: MessageWriteViewModel2 by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() },
        factoryProducer = { requireParentFragment().requireParentFragment().defaultViewModelProviderFactory }
    )

    /**
     * Assigned only when a non-null draft arrives. Calling updateMessage() or saving before that
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var message: Message

    private var activeCompany: String? = null
    lateinit var analytics: FirebaseAnalytics
    lateinit var filePicker: FilePickerFragment

    private fun openFiles(uris: List<Uri>) {
        // The picker added in onViewCreated is committed asynchronously, so here it is usually not
        // created yet. The observer defers the add until ON_CREATE, and a lifecycle already past
        // CREATED replays ON_CREATE to a new observer. Self-removal keeps the URIs from being
        // added twice.
        if (filePicker.lifecycle.currentState == Lifecycle.State.CREATED) {
            filePicker.addUris(uris)
        } else {
            filePicker.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
                fun onFragmentCreated() {
                    filePicker.addUris(uris)
                    filePicker.lifecycle.removeObserver(this)
                }
            })
        }
    }

    /**
     * The form is copied into the message before saving, so the saved draft holds the current
     * targets and replies setting.
     */
    private fun onValidationSucceeded() {
        updateMessage()
        viewModel.setMessageDraft(message)
        viewModel.setSendNotification(settingsBinding.settingSilent.isChecked)
    }

    /**
     * Subclasses extend this to copy their own fields and should call super to keep the shared
     * ones.
     */
    protected open fun updateMessage() {
        message.targets = viewModel.selectedQuickList.value
        message.repliesDisabled = settingsBinding.settingDisableReplies.isChecked
        viewModel.pendingItems = filePicker.getSelectedFiles()
    }

    private var _binding: V? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws.
     */
    protected val binding: V get() = _binding!!

    /**
     * Runs on every non-null draft emission, so it can run more than once per view.
     */
    protected open fun onMessageLoaded(msg: Message, savedInstanceState: Bundle?) {
        message = msg
    }

    /**
     * Read from the "MsgType" argument, which create() always writes.
     */
    lateinit var msgType: MsgTypeEnum

    /**
     * Wraps the listener so this class saves the draft before the caller's success callback runs.
     * Failures go straight to the caller.
     */
    fun setValidationListener(listener: ValidationListener) {
        addValidationListener(object : ValidationListener {
            override fun onValidationSucceeded() {
                this@MessageWriteFragment.onValidationSucceeded()
                listener.onValidationSucceeded()
            }

            override fun onValidationFailed(errors: List<ValidationError?>?) {
                listener.onValidationFailed(errors)
            }
        })
    }

    abstract val settingsBinding: SettingsFormBinding
    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): V?
    abstract val headerBinding: SummaryLineBinding
    protected abstract fun addValidationListener(listener: ValidationListener?)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the fragment was built without arguments, for example not through create().
        msgType = requireArguments().getSerializable("MsgType") as MsgTypeEnum
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // If inflateBinding returns null, the next line throws.
        _binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After recreation the fragment manager restores the picker. Reusing it avoids adding a
        // second one to the same container.
        if (childFragmentManager.findFragmentById(R.id.attachments_fragment) == null) {
            filePicker = FilePickerFragment.create(
                FilePickerFragment.LayoutManager.GRID,
                FilePickerFragment.PickerOrientation.VERTICAL,
                false,
                true
            )
            childFragmentManager.commit {
                add(R.id.attachments_fragment, filePicker, FilePickerFragment::class.java.simpleName)
            }
        } else {
            filePicker = childFragmentManager.findFragmentById(R.id.attachments_fragment) as FilePickerFragment
        }

        // analytics must be assigned before a group is tapped, or the lateinit read throws.
        headerBinding.summaryLine.onClickListener = object : MessageWriteSummaryLine.GroupClickListener {
            override fun onGroupClick(group: QuickList) {
                val b = bundleOf("origin" to "write_message_compose")
                analytics.logEvent("view_group", b)
                findNavController().navigate(GlobalDirections.group(group.communityId, group.id))
            }
        }

        settingsBinding.buttonSettings.setOnClickListener {
            if (settingsBinding.settingSilent.visibility == View.VISIBLE) {
                settingsBinding.settingSilent.hide()
            } else {
                settingsBinding.settingSilent.show()
            }
            if (settingsBinding.settingDisableReplies.visibility == View.VISIBLE) {
                settingsBinding.settingDisableReplies.hide()
            } else {
                settingsBinding.settingDisableReplies.show()
            }
            // Event rows open only for EventFormFragment and only when they are hidden. Any other
            // tap collapses all of them. Capacity and date fields appear only under a checked
            // sign-up switch.
            if (this is EventFormFragment && settingsBinding.settingsEvents.visibility == View.GONE) {
                settingsBinding.settingsEvents.show()
                if (settingsBinding.settingSignUp.isChecked()) {
                    settingsBinding.settingsSignUpEvents.show()
                    if (settingsBinding.settingCapacity.isChecked()) {
                        settingsBinding.textViewCapacity.show()
                    }
                    if (settingsBinding.settingEventDate.isChecked()) {
                        settingsBinding.textViewEventDate.show()
                        settingsBinding.textViewEventTime.show()
                    }
                } else {
                    settingsBinding.settingsSignUpEvents.hide()
                }
            } else {
                settingsBinding.settingsEvents.hide()
                settingsBinding.settingsSignUpEvents.hide()
                settingsBinding.textViewEventDate.hide()
                settingsBinding.textViewEventTime.hide()
                settingsBinding.textViewCapacity.hide()
            }
        }

        // if the app is launched using a share action, collect files to send
        findNavController().currentBackStackEntry?.arguments?.let { args ->
            val intent = args.get("android-support-nav:controller:deepLinkIntent") as Intent?
            if (intent != null) {
                val type = intent.type
                val extras = intent.extras
                // A single shared stream is accepted for any MIME type; shared text fills the
                // content field, which every type's form has.
                if (intent.action == Intent.ACTION_SEND && type != null) {
                    val uri = extras?.getParcelable<Uri>(Intent.EXTRA_STREAM)
                    if (uri != null) {
                        openFiles(listOf(uri))
                    }
                    extras?.getString(Intent.EXTRA_TEXT)?.let {
                        view.findViewById<TextInputLayout>(R.id.edit_text_messag_content)?.editText?.setText(it)
                    }
                } else if (intent.action == Intent.ACTION_SEND_MULTIPLE && type != null) {
                    // Multiple shares with a text type are ignored. Otherwise missing extras or
                    // stream list throw.
                    if (!type.startsWith("text/")) {
                        val uris = extras!!.getParcelableArrayList<Uri>(Intent.EXTRA_STREAM)
                        openFiles(uris!!)
                    }
                }
            }
        }

        // The draft is requested before observing it, so the first emission matches msgType.
        viewModel.prepareMessage(msgType)
        // The header is updated even for a null draft, with a null type.
        viewModel.messageDraft.observe(viewLifecycleOwner) { message ->
            message?.let {
                onMessageLoaded(it, savedInstanceState)
            }
            headerBinding.summaryLine.msgType = message?.msgType
        }

        // A null account is skipped, so the private notice keeps its previous visibility.
        viewModel.accountFlow.asLiveData().observe(viewLifecycleOwner) { account ->
            account?.let {
                activeCompany = account.activeCompany
                val target = settingsBinding.noticePrivate
                if (account.visibility === Account.Visibility.PRIVATE) {
                    target.show()
                } else {
                    target.hide()
                }
            }
        }

        viewModel.selectedQuickList.observe(viewLifecycleOwner) {
            headerBinding.summaryLine.group = it
        }

        // Each channel emission overwrites the replies switch, so a user change is lost when the
        // channel changes. No channel means unchecked.
        viewModel.channelFlow.asLiveData().observe(viewLifecycleOwner) { channel ->
            headerBinding.summaryLine.channel = channel
            // restore preference state
            settingsBinding.settingDisableReplies.isChecked = channel?.repliesDisabled ?: false
        }
    }

    companion object {
        /**
         * Types without their own form fall back to MessageDetailsStepFragment. shareData and
         * issueType may be null and are stored as null.
         */
        fun create(type: MsgTypeEnum, shareData: Bundle?, issueType: IssueType?): MessageWriteFragment<*> {
            val f: MessageWriteFragment<*> = when (type) {
                MsgTypeEnum.ISSUE -> IssueFormFragment()
                MsgTypeEnum.DYNAMICSUPPLY -> SupplyFormFragment()
                MsgTypeEnum.EVENT -> EventFormFragment()
                MsgTypeEnum.QUESTION -> SurveyStepFragment()
                else -> MessageDetailsStepFragment()
            }
            val arguments = Bundle()
            arguments.putSerializable("MsgType", type)
            arguments.putBundle("shareFile", shareData)
            arguments.putSerializable("issueType", issueType)
            f.arguments = arguments
            return f
        }
    }
}
