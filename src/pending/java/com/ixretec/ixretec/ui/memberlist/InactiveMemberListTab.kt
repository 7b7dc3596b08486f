package com.ixretec.ixretec.ui.memberlist

class InactiveMemberListTab : HiltMemberDetailBase() {
    /**
     * This tab lists the result of getCompanies from the shared MemberListViewModel.
     */
    override val recentProfileSelector
        get() = { viewModel: MemberListViewModel -> viewModel.getCompanies() }
}
