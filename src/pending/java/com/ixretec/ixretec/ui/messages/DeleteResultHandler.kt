/*
 * Maps a deletion resource to user feedback: success shows the reply_delete_success snackbar, an
 * error shows the error snackbar, and loading or any other status shows nothing.
 */
package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.R
import com.ixretec.ixretec.mvp.Resource

internal class DeleteResultHandler(private val fragment: MessageFragment) : (Resource<Void>) -> Unit {
    override fun invoke(resource: Resource<Void>) {
        handleDeleteResult(resource)
    }

    private fun handleDeleteResult(resource: Resource<Void>) {
        if (resource.status == Resource.Status.SUCCESS) {
            fragment.showSnackbar(R.string.reply_delete_success)
        }

        if (resource.status == Resource.Status.ERROR) {
            fragment.showErrorSnackbar(resource)
        }
    }
}
