package com.ixretec.ixretec.ui.message_write

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.ui.ItemSource
import app.event.form.ChannelStepFragment
import app.event.form.GroupSelectStep
import app.event.form.MessageTypeStepFragment
import survey.adapter.FormPagerAdapter
import survey.adapter.ValidatedPage

class MessageTypePagerAdapter(
    fragmentManager: FragmentManager,
    context: Context,
    private val arguments: Bundle?
) :
    FormPagerAdapter(fragmentManager, context), ItemSource {
    override fun getCount(): Int {
        // Must match the positions handled by createPage.
        return 3
    }

    override fun createPage(position: Int): ValidatedPage {
        // Page order is channel at 0, group at 1, type at 2. Every page gets the same arguments
        // bundle.
        return when (position) {
            1 -> {
                GroupSelectStep.create(arguments)
            }
            2 -> {
                MessageTypeStepFragment.newInstance(arguments)
            }
            else -> {
                ChannelStepFragment.newInstance(arguments)
            }
        }
    }
}
