/*
 * Reports the outcome of a content report: success shows the content_reported snackbar and asks
 * the attached activity, if any, to rebuild its options menu; an error shows the error snackbar,
 * and loading is ignored.
 */
package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.R
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver

class ResourceErrorObserver(private val fragment: MessageFragment) : ResourceObserver<Resource<Any>>() {
    override fun onLoading(resource: Resource<Any>?) {
    }

    override fun onSuccess(resource: Resource<Any>) {
        fragment.showSnackbarText(fragment.getString(R.string.content_reported))
        fragment.activity?.invalidateOptionsMenu()
    }

    override fun onError(resource: Resource<Any>) {
        fragment.showErrorSnackbar(resource)
    }
}
