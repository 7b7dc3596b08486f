package com.ixretec.ixretec.ui.messages

import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver

class DeleteObserver(private val fragment: MessageFragment) : ResourceObserver<Resource<Any>>() {
    override fun onLoading(resource: Resource<Any>) {
    }

    override fun onSuccess(resource: Resource<Any>) {
        // Flags the cached message as deleted in place; a missing resource or missing data leaves
        // it untouched.
        val messageResource = fragment.messageViewModel.messageResource.value
        val message = messageResource?.data as Message?

        message?.setIsDeleted(true)

        // The refresh runs before the navigation call that follows.
        MessageFragment.getFragmentWriteViewModel(fragment).refresh()

        fragment.findNavController().g0()
    }

    override fun onError(resource: Resource<Any>) {
        fragment.showErrorSnackbar(resource)
    }
}
