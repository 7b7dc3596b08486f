/*
 * Supplies the card-style base tab with the view model's members flow as its list source.
 */
package com.ixretec.ixretec.ui.memberlist

class ActiveMemberListTab : HiltMemberCardBase() {

    override val listFlow
        get() = { viewModel: MemberListViewModel -> viewModel.members }
}
