/*
 * Completes a message deletion: success flags the view model's current message as deleted,
 * refreshes the screen and navigates up, while an error shows the error snackbar.
 */
package com.ixretec.ixretec.ui.messages

import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver

class DeleteObserver(private val fragment: MessageFragment) : ResourceObserver<Resource<*>>() {
    override fun onLoading(resource: Resource<*>) {
    }

    override fun onSuccess(resource: Resource<*>) {
        val messageResource = fragment.messageViewModel.messageResource.value
        // With no resource or no data the deleted flag is skipped, yet the refresh and the
        // navigation still run.
        val message = messageResource?.data as Message?

        message?.setIsDeleted(true)

        fragment.refresh()

        fragment.findNavController().navigateUp()
    }

    override fun onError(resource: Resource<*>) {
        fragment.showErrorSnackbar(resource)
    }
}
