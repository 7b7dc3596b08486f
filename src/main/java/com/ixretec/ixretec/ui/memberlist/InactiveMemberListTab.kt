/*
 * Points the detail-style base tab at the view model's companies flow as its list source.
 */
package com.ixretec.ixretec.ui.memberlist

class InactiveMemberListTab : HiltMemberDetailBase() {
    override val listFlow
        get() = { viewModel: MemberListViewModel -> viewModel.companies }
}
