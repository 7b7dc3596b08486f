/*
 * Callback through which the issue list reports a tapped issue.
 */
package com.ixretec.ixretec.ui.issues

import com.ixretec.ixretec.api.model.Issue

interface IssueActionListener {
    fun onIssueSelected(issue: Issue)
}
