/*
 * Shows an alarm's chat: message lists from AlarmChatViewModel's LiveData feed a
 * ChatMessageAdapter in a bottom-stacked list, and other LiveData values switch the reply field,
 * the on-my-way button and the close menu item. The adapter and a MediaPlayer are built in
 * onCreate, before any view exists. The view, observers and a scroll observer are wired in
 * onViewCreated, and the scroll observer is detached in onDestroyView. Open-alarm preferences are
 * saved on resume and cleared on pause. Marking as read and the optional on-my-way message run
 * only on first creation, not after state restore.
 */
package com.ixretec.ixretec.ui.alarm

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ChatChannel
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.databinding.AlarmFragmentChatBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.util.HtmlUtils
import app.ui.hide
import app.ui.setupActionBar
import app.ui.show
import app.ui.viewBinding

class AlarmChatFragment : AlarmChatFragmentBase(R.layout.alarm_fragment_chat) {
    private val viewModel by viewModels<AlarmChatViewModel>()
    private val args by navArgs<AlarmChatFragmentArgs>()
    private val binding by viewBinding(AlarmFragmentChatBinding::bind)

    /**
     * Created in setupPlayer from onCreate and released in onStop.
     */
    private lateinit var player: MediaPlayer
    /**
     * Created in onCreate, so every view this fragment creates shows the same adapter instance.
     */
    private lateinit var adapter: ChatMessageAdapter
    /**
     * Kept so onDestroyView can detach it from the adapter, which outlives the view; otherwise
     * each recreated view would add one more observer to the same adapter.
     */
    private var scrollObserver: RecyclerView.AdapterDataObserver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupPlayer()

        adapter = ChatMessageAdapter(requireContext())
    }

    /**
     * Preferences are saved in onResume and cleared here, so they are only set while this screen
     * is in the foreground.
     */
    override fun onPause() {
        super.onPause()

        viewModel.clearOpenAlarmPreferences()
    }

    override fun onResume() {
        super.onResume()

        viewModel.saveOpenAlarmPreferences()
    }

    override fun onStop() {
        super.onStop()

        player.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        scrollObserver?.let { adapter.unregisterAdapterDataObserver(it) }
        scrollObserver = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding.appBar.toolbar
        setupActionBar(toolbar)
        setupMenu()
        binding.appBar.toolbar.setOnClickListener(::onNavigateBack)

        // stackFromEnd pins a short list to the bottom of the screen, as chat views usually are.
        binding.itemList.layoutManager = LinearLayoutManager(context).apply {
            stackFromEnd = true
        }
        binding.itemList.adapter = adapter

        viewModel.channelResource.observe(viewLifecycleOwner, ::onChannelChanged)
        viewModel.chatMessagesWithDays.observe(viewLifecycleOwner, ::onMessagesChanged)
        // Follow messages inserted at the start of the list
        scrollObserver = object : RecyclerView.AdapterDataObserver() {
            // Only inserts at the top scroll the list; an insert with positionStart 5 leaves the
            // scroll position unchanged.
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) {
                    binding.itemList.scrollToPosition(0)
                }
            }
        }.also { adapter.registerAdapterDataObserver(it) }
        viewModel.shouldShowOnMyWayButton.observe(viewLifecycleOwner, ::onMyWayVisibilityChanged)
        viewModel.isClosed.observe(viewLifecycleOwner, ::onSendingStateChanged)
        // Rebuilding the menu makes onPrepareMenu read the new canCloseChannel value.
        viewModel.canCloseChannel.observe(viewLifecycleOwner) { activity?.invalidateOptionsMenu() }

        binding.editTextReply.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // With empty text, the on-my-way button comes back only if shouldShowOnMyWayButton is
            // currently true; a null value counts as false.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    binding.replyAlarmBtn.hide()
                    if (viewModel.shouldShowOnMyWayButton.value == true)
                        binding.onMyWayBtn.show()
                } else {
                    binding.replyAlarmBtn.show()
                    binding.onMyWayBtn.hide()
                }
            }

        })
        binding.replyAlarmBtn.setOnClickListener(::onSendClicked)
        binding.onMyWayBtn.setOnClickListener(::onMyWayClicked)

        // savedInstanceState is null only on first creation, so a rotation neither marks the chat
        // read again nor sends a second on-my-way message.
        if (savedInstanceState == null) {
            viewModel.markAsRead()

            if (args.sendOnMyWay) {
                viewModel.onMyWay()
            }
        }
    }

    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.chat_menu, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                // A null canCloseChannel value hides the item.
                menu.findItem(R.id.close_alarm)
                    .isVisible = viewModel.canCloseChannel.value ?: false
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return if (menuItem.itemId == R.id.close_alarm) {
                    viewModel.closeAlarm()
                    true
                } else if (menuItem.itemId == R.id.alarmParticipantsBottomSheetDialog) {
                    // The menu item id is used directly as the navigation destination or action
                    // id.
                    findNavController().navigate(menuItem.itemId)
                    true
                } else {
                    false
                }
            }
        }, viewLifecycleOwner)
    }

    private fun setupPlayer() {
        val manager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
        // MediaPlayer.create returns null when it fails, and the !! turns that into a
        // NullPointerException during onCreate; a fresh audio session id is generated for each
        // player.
        player = MediaPlayer.create(
            context, R.raw.alarm_start, audioAttributes, manager.generateAudioSessionId()
        )!!
    }

    private fun onChannelChanged(channelResource: Resource<ChatChannel>?) {
        channelResource?.data?.let {
            updateActionBar(it)
        }
    }

    /**
     * The participant count is passed twice: once to choose the plural form and once as the format
     * argument. For example, 3 participants picks the "other" form with 3 filled in.
     */
    private fun updateActionBar(channel: ChatChannel) {
        (requireActivity() as AppCompatActivity).supportActionBar?.title =
            HtmlUtils.stripHtml(channel.name)
        (requireActivity() as AppCompatActivity).supportActionBar?.subtitle =
            resources.getQuantityString(
                R.plurals.number_of_participants,
                channel.participants.size,
                channel.participants.size
            )
    }

    private fun onMessagesChanged(messagesResource: Resource<List<ContentComparable>>?) {
        // The log shows -1 for a null resource or null data. The !! below throws on a null
        // resource, while null data just skips the update.
        val size = messagesResource?.data?.size ?: -1
        Log.d("AlarmChatFragment", "Message count $size")
        messagesResource!!.data?.let {
            // submitList compares the new list with the current one, and the inserts it produces
            // reach the scroll observer.
            adapter.submitList(it)
        }
    }

    private fun onNavigateBack(view: View) {
        // Navigates to the alarm list destination instead of popping the back stack.
        findNavController().navigate(R.id.alarm_list_fragment)
    }

    /**
     * Fed by isClosed. True disables the reply field and the on-my-way button and hides the reply
     * row; false restores all three.
     */
    private fun onSendingStateChanged(sending: Boolean) {
        if (sending) {
            binding.editTextReply.setHint(R.string.sending_message)
            binding.editTextReply.isEnabled = false
            binding.onMyWayBtn.isEnabled = false
            binding.linearLayoutReply.hide()
        } else {
            binding.editTextReply.setHint(R.string.message_to_security_hint)
            binding.editTextReply.isEnabled = true
            binding.onMyWayBtn.isEnabled = true
            binding.linearLayoutReply.show()
        }
    }

    private fun onSendClicked(view: View) {
        viewModel.saveReply(binding.editTextReply.text.toString())
        // Clearing the text fires afterTextChanged, which hides the send button and may show the
        // on-my-way button again.
        binding.editTextReply.setText("")
    }

    private fun onMyWayClicked(view: View) {
        viewModel.onMyWay()
    }

    private fun onMyWayVisibilityChanged(onMyWay: Boolean) {
        if (onMyWay) {
            binding.onMyWayBtn.show()
        } else {
            binding.onMyWayBtn.hide()
        }
    }
}
