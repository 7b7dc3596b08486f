/*
 * Receives the issue behind a clicked row together with that row's view.
 */
package com.ixretec.ixretec.ui.issuereporting

import android.view.View
import com.ixretec.ixretec.api.model.IssueV2

interface IssueClickListener {
    fun onIssueClick(issue: IssueV2, view: View)
}
