/*
 * Copies every SignupRequest field except createdAt into mutable properties when the item is
 * constructed.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable

class SignUpRequestListItem(signupRequest: SignupRequest) : ContentComparable {
    /**
     * Returns false for every argument, so no two items ever count as the same entry, even with
     * equal id.
     */
    override fun areIdsEqual(o: ContentComparable): Boolean = false

    /**
     * The class does not override equals, so == here is reference identity and only the same
     * instance matches.
     */
    override fun areContentsEqual(o: ContentComparable): Boolean = o == this

    var id: String = signupRequest.id
    var status: SignupRequestStatus = signupRequest.status
    var toCompany: Company = signupRequest.toCompany
    var toCommunity: Company = signupRequest.toCommunity
    var account: Account? = signupRequest.account
}
