/*
 * Supplies the pages of the turnover reporting wizard. There are two or three steps, depending on
 * whether the current scheme has turnover questions. Setting turnoverScheme calls
 * notifyDataSetChanged so the pager recounts its pages. getItem reuses a page that findPage
 * already holds and otherwise builds one with createPage.
 */
package com.ixretec.ixretec.ui.turnover.reporting

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.ItemSource
import com.ixretec.ixretec.api.model.TurnoverScheme
import survey.adapter.FormPagerAdapter
import survey.adapter.ValidatedPage

internal class TurnoverStepsPagerAdapter(fragmentManager: FragmentManager, context: Context)
    : FormPagerAdapter(fragmentManager, context),
    ItemSource {
    var turnoverScheme: TurnoverScheme? = null
        set(value) {
            field = value

            // Without this call the pager keeps the old count; for example, it would stay at 0
            // pages after the first scheme arrives.
            notifyDataSetChanged()
        }

    /**
     * A null question list counts the same as an empty one.
     */
    private val hasTurnoverQuestions: Boolean
        get() = turnoverScheme != null && turnoverScheme!!.turnoverQuestions
            ?.isNotEmpty() == true

    override fun getCount(): Int {
        if (turnoverScheme == null) return 0
        // A scheme with questions gives write, questions and confirm (3 pages); with no questions
        // it gives write and confirm (2 pages).
        return if (hasTurnoverQuestions) 3 else 2
    }

    /**
     * IDs follow the kind of page rather than its position. The confirm step keeps the same ID at
     * position 2 or 1, and position 0 (the write step) falls through to the final return.
     */
    override fun getItemId(position: Int): Long {
        if (hasTurnoverQuestions) {
            when (position) {
                1 -> return -97586616
                2 -> return 1006796283
            }
        } else {
            when (position) {
                1 -> return 1006796283
            }
        }

        return 1031353078
    }

    override fun createPage(position: Int): ValidatedPage {
        return when {
            hasTurnoverQuestions -> {
                when (position) {
                    1 -> TurnoverQuestionsStepFragment.newInstance()

                    // The !! relies on the scheme being set; while it is null, getCount reports 0
                    // pages.
                    2 -> TurnoverConfirmStep.newInstance(turnoverScheme!!)

                    else -> TurnoverWriteStepFragment.createInstance()
                }
            }

            position == 1 -> TurnoverConfirmStep.newInstance(turnoverScheme!!)

            else -> TurnoverWriteStepFragment.createInstance()
        }
    }

    override fun getItem(index: Int): Fragment {
        return (findPage(index) ?: createPage(index)) as Fragment
    }
}
