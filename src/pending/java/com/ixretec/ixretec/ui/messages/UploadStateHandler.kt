/*
 * Applies an upload's resource states to its dialog: the progress bar shows only while loading and
 * is hidden otherwise, and success dismisses the dialog and then refreshes the fragment.
 */
package com.ixretec.ixretec.ui.messages

import android.view.View
import android.widget.ProgressBar
import com.ixretec.ixretec.mvp.Resource

internal class UploadStateHandler(
    private val progressBar: ProgressBar,
    private val dialog: androidx.appcompat.app.AlertDialog,
    private val fragment: MessageFragment
) : (Resource<Unit>) -> Unit {
    override fun invoke(resource: Resource<Unit>) {
        handleUploadResult(resource)
    }

    private fun handleUploadResult(resource: Resource<Unit>) {
        if (resource.status == Resource.Status.LOADING) {
            progressBar.visibility = View.VISIBLE
        } else {
            progressBar.visibility = View.GONE
        }

        // An error hides the progress bar but leaves the dialog open.
        if (resource.status == Resource.Status.SUCCESS) {
            dialog.dismiss()
            fragment.refresh()
        }
    }
}
