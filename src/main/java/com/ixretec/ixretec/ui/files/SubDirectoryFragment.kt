/*
 * Shows one subdirectory, loading it from the navigation arguments (its id and its parent's id)
 * and setting the toolbar title from the loaded directory's HTML-formatted name. Clicking a nested
 * directory navigates to this same screen again, so each level adds one entry to the back stack.
 */
package com.ixretec.ixretec.ui.files

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.util.HtmlUtils

class SubDirectoryFragment : HiltFilesFragment() {

    val args: SubDirectoryFragmentArgs by navArgs()

    private fun updateTitle(resource: Resource<Directory>?) {
        // Only a resource whose data has a name retitles the toolbar; states without data leave
        // the title as it was.
        resource?.data?.name?.let {
            binding.toolbar.toolbar.title = HtmlUtils.fromHtml(it)
        }
    }

    override fun loadContent(savedInstanceState: Bundle?) {
        viewModel.loadDirectory(args.directory, args.parentDirectory, savedInstanceState == null)
    }

    override fun onDirectoryClicked(dir: Directory) {
        // The currently loaded directory becomes the parent of the next screen.
        findNavController().navigate(SubDirectoryFragmentDirections.self(dir.id, viewModel.directory.value?.data?.id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.directory.observe(viewLifecycleOwner, Observer<Resource<Directory>?> {
            updateTitle(it)
        })
    }

}
