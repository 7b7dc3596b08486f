/*
 * Shows a bottom sheet holding the inflated replies-tab description layout; inflating with attach
 * set to false leaves attaching the view to the dialog framework.
 */
package com.ixretec.ixretec.ui.issuereporting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixretec.ixretec.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class IssueRepliesTabDescriptionFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_issue_replies_tab_description, container, false)
    }
}
