package com.ixretec.ixretec.ui.message_write

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.ui.ItemSource
import app.event.form.ChannelStepFragment
import app.event.form.MessageTypeStepFragment
import survey.adapter.FormPagerAdapter
import survey.adapter.ValidatedPage

class MessageTypePagerAdapter(
    fragmentManager: FragmentManager,
    context: Context,
    private val arguments: Bundle?
) :
    FormPagerAdapter(fragmentManager, context), ItemSource {
    override fun getItem(index: Int): Any? {
        return findPage(index)
    }

    override fun getCount(): Int {
        // Must match the positions handled by createPage. No group step exists in the app
        // (recipients are picked from the form's summary line), so the pages are channel and type.
        return 2
    }

    override fun createPage(position: Int): ValidatedPage {
        // Page order is channel at 0, type at 1. Every page gets the same arguments bundle.
        return when (position) {
            1 -> {
                MessageTypeStepFragment.newInstance(arguments)
            }
            else -> {
                ChannelStepFragment.newInstance(arguments)
            }
        }
    }
}
