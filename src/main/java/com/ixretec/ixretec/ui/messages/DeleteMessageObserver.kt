/*
 * Reacts to the states of a delete request: loading does nothing, success shows the deleting
 * disclaimer formatted with the status given at construction, and an error goes to the fragment's
 * error snackbar.
 */
package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Status
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver

class DeleteMessageObserver(
    private val fragment: MessageFragment,
    private val status: Status
) : ResourceObserver<Resource<*>>() {
    override fun onLoading(resource: Resource<*>) {
    }

    override fun onSuccess(resource: Resource<*>) {
        fragment.showFormattedMessage(R.string.deleting_disclaimer, status)
    }

    override fun onError(resource: Resource<*>) {
        fragment.showErrorSnackbar(resource)
    }
}
