/*
 * Lets the user pick a message channel from a two-column grid and keeps the step invalid until one
 * is chosen. onViewCreated builds the adapter, registers a validation rule on the list, and then
 * observes the channel list and the selected channel. Both observers use the adapter, so it must
 * be created before they are registered. A tap sends the channel to the shared view model, and the
 * highlighted channel is taken from channelFlow rather than from the tap itself.
 */
package app.event.form

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.message_write.MessageWriteViewModel2
import com.ixretec.ixretec.ui.messages.ChannelAdapter
import com.mobsandgeeks.saripaar.QuickRule
import databinding.CreateMessageStepChannelBinding
import app.ui.viewBinding

class ChannelStepFragment : BaseBindingStepFragment<MessageWriteViewModel2>() {

    companion object {
        fun newInstance(arguments: Bundle?) = ChannelStepFragment().apply {
            this.arguments = arguments
        }
    }

    override val viewModelClass: Class<MessageWriteViewModel2>
        get() = MessageWriteViewModel2::class.java

    override val titleResId: Int = R.string.channel_step_title

    private val binding: CreateMessageStepChannelBinding by viewBinding(ChannelStepBindingFunction)

    private lateinit var adapter: ChannelAdapter

    override val subtitleProvider: ((Context) -> CharSequence) = ChannelStepTitleProvider

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_channel, container, false)
    }

    override fun clearState() {
        // Not needed for this fragment
    }

    override fun onValidationSucceeded() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // The callback ignores its second argument. It stores the channel in the view model and
        // rechecks validity, so the step's state follows the pick at once.
        adapter = ChannelAdapter(context, { channel, _ ->
            viewModel.selectChannel(channel)
            updateValidity()
        }, true)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(this.context, 2)

        // The rule reads the view model, not the list view: the step counts as valid only while
        // channelIdFlow holds a non-null id.
        validator.put(binding.recyclerView, object : QuickRule<RecyclerView>() {
            override fun isValid(view: RecyclerView): Boolean {
                return viewModel.channelIdFlow.value != null
            }

            override fun getMessage(context: Context): String {
                return getString(R.string.form_field_required)
            }
        })

        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and never update an adapter for a dead view.
        viewModel.channelsResource.observe(viewLifecycleOwner, Observer(this::updateChannelList))
        viewModel.channelFlow.asLiveData().observe(viewLifecycleOwner, Observer(this::updateSelectedChannel))
    }

    private fun updateChannelList(resource: Resource<List<Channel>>?) {
        // A null resource, or one without data, leaves the current items in place.
        resource?.data?.let {
            adapter.replaceItems(it)
        }
    }

    private fun updateSelectedChannel(channel: Channel?) {
        adapter.setSelectedChannel(channel)
    }
}
