/*
 * Shows a dialog with a list of profile items tied to a message, a reply or a survey. Each factory
 * packs its subject and a ListType into the fragment arguments, and onCreateDialog reads them back
 * into fields before building the dialog. The title comes from the list type. The list is filled
 * either at once from a list supplied with a survey, or by observing data that the activity-scoped
 * CompanyListViewModel loads for the message or reply. The title lambda reads listType, count and
 * message, so it only works after onCreateDialog has set them.
 */
package com.ixretec.ixretec.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.ui.binding.LinearListBinding
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileItemListener
import com.ixretec.ixretec.adapter.ProfileListAdapter
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.model.Survey
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.util.HtmlUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.hide
import app.ui.show

class CompanyListDialogFragment : InjectableDialogFragment() {

    private lateinit var adapter: ProfileListAdapter
    private lateinit var listType: ListType
    private val viewModel by activityViewModels<CompanyListViewModel>()
    /**
     * This runs only when invoked. Calling it before onCreateDialog sets the lateinit listType
     * throws. QUICKLIST assumes message is non-null. A private target gets the generic title;
     * otherwise the title is the target's name, or an empty string when the name is null.
     * SURVEY_SUBMISSIONS has no branch of its own, so it falls to else.
     */
    private val titleProvider =
            {
                when (listType) {
                    ListType.VOTES, ListType.SURVEY_SUBMISSIONS_USERS, ListType.LIKES, ListType.REPLIES -> getString(R.string.title_people)
                    ListType.SURVEY_ANSWERS_USERS, ListType.SURVEY_ANSWERS_COMPANIES -> getString(R.string.title_respondents, count)
                    ListType.ATTENDS -> getString(R.string.title_attendees)
                    ListType.QUICKLIST -> {
                        if (message!!.targets.isPrivate) {
                            getString(R.string.title_other)
                        } else {
                            message!!.targets.name ?: ""
                        }
                    }
                    else -> {
                        getString(R.string.title_other)
                    }
                }
            }
    var message: Message? = null
        private set
    private var reply: Reply? = null
    private var survey: Survey? = null
    private var companies: ArrayList<ProfileListItem>? = null
    /**
     * This is read back with getInt, so after onCreateDialog it holds 0 rather than null when no
     * count was passed.
     */
    var count: Int? = null
        private set
    private var description: String? = null

    companion object {
        fun newMessageInstance(message: Message, listType: ListType): CompanyListDialogFragment {
            val fragment = CompanyListDialogFragment()
            val bundle = Bundle()
            // Each factory stores "type", which onCreateDialog reads without a null check.
            bundle.putSerializable("message", message)
            bundle.putSerializable("type", listType)
            fragment.arguments = bundle
            return fragment
        }

        fun newReplyInstance(reply: Reply, listType: ListType): CompanyListDialogFragment {
            val fragment = CompanyListDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("reply", reply)
            bundle.putSerializable("type", listType)
            fragment.arguments = bundle
            return fragment
        }

        fun newSurveyInstance(
            survey: Survey,
            listType: ListType,
            companies: ArrayList<ProfileListItem>?,
            description: String?,
            count: Int?
        ): CompanyListDialogFragment {
            val fragment = CompanyListDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("survey", survey)
            // The companies list is stored even when null. onCreateDialog only checks whether the
            // key exists.
            bundle.putSerializable("companies", companies)
            bundle.putSerializable("type", listType)
            bundle.putSerializable("description", description)
            // The count is stored only when present. A null count makes the respondents title show
            // 0, because getInt falls back to 0.
            if (count != null) bundle.putInt("count", count)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The arguments must come from one of the companion factories, because "type" is read
        // unconditionally.
        listType = arguments!!.getSerializable("type") as ListType
        message = if (arguments!!.containsKey("message")) {
            arguments!!.getSerializable("message") as Message
        } else {
            null
        }
        survey = if (arguments!!.containsKey("survey")) arguments!!.getSerializable("survey") as Survey else null
        companies = if (arguments!!.containsKey("companies")) arguments!!.getSerializable("companies") as ArrayList<ProfileListItem> else null
        reply = if (arguments!!.containsKey("reply")) arguments!!.getSerializable("reply") as Reply else null
        description = arguments!!.getString("description")
        // With no "count" key this yields 0, not null.
        count = arguments!!.getInt("count")

        // Both the builder and the inflated list view use this wrapper, so they share the Light
        // Dialog theme.
        val dialogThemedContext = ContextThemeWrapper(context, R.style.Theme_MaterialComponents_Light_Dialog)
        val builder = MaterialAlertDialogBuilder(dialogThemedContext)
        // Item clicks go through a listener built on this fragment's NavController.
        adapter = ProfileListAdapter(requireContext(), ProfileItemListener.create(findNavController()))
        val view = LayoutInflater.from(dialogThemedContext)
                .inflate(R.layout.linear_list, null)

        val binding = LinearListBinding.bind(view)
        binding.recyclerView.adapter = adapter
        builder.setView(view)
        // The title string is passed through HtmlUtils.fromHtml before being set.
        val dialogTitle = HtmlUtils.fromHtml(titleProvider.invoke())
        // A quicklist with no description supplied borrows the description of its public target;
        // private targets keep none.
        if (description == null && listType == ListType.QUICKLIST && !message!!.targets.isPrivate) {
            description = message!!.targets.description
        }

        // A null or blank description hides the header text instead of showing an empty line.
        if (description != null && description!!.isNotBlank()) {
            binding.titleText.text = description
        } else {
            binding.titleText.hide()
        }
        builder.setTitle(dialogTitle)
        builder.setPositiveButton(R.string.button_close) { dialogInterface, _ -> dialogInterface.dismiss() }

        when {
            // The branches are checked in order: a supplied companies list wins over message and
            // reply and triggers no loading. A survey without companies matches no branch, so
            // nothing is loaded.
            companies != null -> {
                adapter.replaceItems(companies!!)
                binding.progressBar.hide()
            }
            message != null -> {
                // The third argument is true only on first creation, and false when the dialog is
                // rebuilt from saved state. The observer is bound to this fragment's lifecycle.
                viewModel.getListForMessage(listType, message!!, savedInstanceState == null)
                        .observe(this, object : ResourceObserver<Resource<*>>() {
                            override fun onLoading(resource: Resource<*>?) {
                                binding.progressBar.show()
                            }

                            override fun onSuccess(resource: Resource<*>?) {
                                binding.progressBar.hide()
                            }

                            // After the base handling runs, any non-null data is submitted
                            // regardless of the resource state. For example, data attached to a
                            // loading resource is shown right away.
                            override fun onChanged(resource: Resource<*>?) {
                                super.onChanged(resource)
                                resource?.let {
                                    if (it.data != null) {
                                        adapter.submitList(it.data as List<ProfileListItem>)
                                    }
                                }
                            }

                            override fun onError(resource: Resource<*>?) {
                                binding.progressBar.hide()
                            }
                        })
            }
            reply != null -> {
               // This mirrors the message branch but loads through getListForReply.
               viewModel.getListForReply(listType, reply!!, savedInstanceState == null)
                       .observe(this, object : ResourceObserver<Resource<*>>() {
                           override fun onLoading(resource: Resource<*>?) {
                               binding.progressBar.show()
                           }

                           override fun onSuccess(resource: Resource<*>?) {
                               binding.progressBar.hide()
                           }

                           override fun onChanged(resource: Resource<*>?) {
                               super.onChanged(resource)
                               resource?.let {
                                   if (it.data != null) {
                                       adapter.submitList(it.data as List<ProfileListItem>)
                                   }
                               }
                           }

                           override fun onError(resource: Resource<*>?) {
                               binding.progressBar.hide()
                           }
                       })
            }
        }

        return builder.create()
    }

    /**
     * The list type picks the dialog title in titleProvider and is passed to the view model to
     * choose which list to load.
     */
    enum class ListType {
        SURVEY_SUBMISSIONS,
        SURVEY_SUBMISSIONS_USERS,
        LIKES,
        VOTES,
        ATTENDS,
        REPLIES,
        QUICKLIST,
        SURVEY_ANSWERS_COMPANIES,
        SURVEY_ANSWERS_USERS
    }
}
