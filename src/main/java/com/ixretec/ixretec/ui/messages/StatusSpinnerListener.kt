/*
 * Reports a status spinner selection as an issue status change to the adapter's listener, skipping
 * it when it equals the issue's current status.
 */
package com.ixretec.ixretec.ui.messages

import android.view.View
import android.widget.AdapterView
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.api.model.Status

class StatusSpinnerListener(
    private val issue: Issue,
    private val adapter: MessageAdapter3
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, view: View?, spinnerPosition: Int, id: Long) {
        // Positions 0, 1 and 2 map to OPEN, PENDING and CLOSED; any other position keeps the
        // current status, so nothing is reported.
        val selectedStatus = when (spinnerPosition) {
            0 -> Status.StatusEnum.OPEN
            1 -> Status.StatusEnum.PENDING
            2 -> Status.StatusEnum.CLOSED
            else -> issue.status
        }
        if (selectedStatus != issue.status) {
            adapter.messageActionListener.onIssueStatusChanged(issue, selectedStatus!!)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
        // No-op
    }
}
