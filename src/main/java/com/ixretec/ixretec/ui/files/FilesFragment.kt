/*
 * Shows one directory's contents in a swipe-to-refresh list backed by FilesViewModel.
 * onViewCreated calls loadContent and then observes three view model streams: the directory's
 * status drives the refresh spinner and error snackbar, items replace the adapter's rows, and
 * account changes redraw every row. Clicking a file logs an analytics event, enqueues a download
 * and opens the file when it completes. Clicking a directory navigates to a subdirectory screen,
 * passing the loaded directory's id as the parent. The class is open so that a subclass can
 * override loadContent and onDirectoryClicked.
 */
package com.ixretec.ixretec.ui.files

import app.adapter.FileAdapter
import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.mvp.Resource
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.binding.RefreshListBinding2
import app.download.DownloadCompletionReceiver
import app.download.FileDownloadListener
import app.ui.setupActionBar
import javax.inject.Inject

open class FilesFragment : RecyclerHiltFragment<FileAdapter, RefreshListBinding2, List<ContentComparable>>(
    R.layout.refresh_list2), FileListener {

    /**
     * viewModels() scopes the view model to this fragment, so it outlives view recreation such as
     * rotation.
     */
    protected val viewModel: FilesViewModel by viewModels()

    override val recyclerView: RecyclerView
        get() = binding.recyclerView

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    @Inject
    lateinit var analytics: FirebaseAnalytics

    /**
     * The download callbacks may run after the view is destroyed, so they reach the list through
     * bindingOrNull and skip the snackbar when the binding is gone.
     */
    override fun onFileClicked(file: File) {
        analytics.logEvent("files_open_file", null)
        fileDownloader.enqueueDownload(file, object : FileDownloadListener {
            override fun onDownloaded(filePath: String) {
                try {
                    fileDownloader.openDownloadedFile(filePath, file)
                } catch (e: ActivityNotFoundException) {
                    // Raised when no installed app can open the downloaded file's type.
                    bindingOrNull?.recyclerView?.let { Snackbar.make(it, R.string.file_no_usable_app, Snackbar.LENGTH_LONG).show() }
                } catch (e: IllegalArgumentException) {
                    e.message
                    bindingOrNull?.recyclerView?.run { Snackbar.make(recyclerView, R.string.file_download_failed, Snackbar.LENGTH_SHORT).show() }
                }
            }

            // Any download failure shows the same short failure snackbar as an invalid path.
            override fun onError(e: Exception) {
                e.message
                bindingOrNull?.recyclerView?.run { Snackbar.make(recyclerView, R.string.file_download_failed, Snackbar.LENGTH_SHORT).show() }
            }

        })
    }

    /**
     * Injected before use; onFileClicked reaches it, and a lateinit access before injection would
     * throw.
     */
    @Inject
    lateinit var fileDownloader: DownloadCompletionReceiver

    override fun createAdapter(): FileAdapter =
        FileAdapter(context, this).apply {
            // State restoration starts out blocked; onObjectsChanged relaxes it once enough items
            // have arrived.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT
        }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RefreshListBinding2 =
        RefreshListBinding2.inflate(inflater, container, false)

    override fun showData(data: List<ContentComparable>?) {
        // A null list leaves the current rows on screen.
        data?.let { adapter.replaceItems(data) }
    }

    open fun loadContent(savedInstanceState: Bundle?) {
        // Loads the "group" directory with no parent. The last flag is true only on first
        // creation, because a recreated fragment has a saved state bundle.
        viewModel.loadDirectory("group", null, savedInstanceState == null)
    }

    override fun onDirectoryClicked(dir: Directory) {
        // The parent argument is the currently loaded directory's id, or null if it has not loaded
        // yet.
        findNavController().navigate(FilesFragmentDirections.toSubDirectory(dir.id, viewModel.directory.value?.data?.id))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActionBar(binding.toolbar.toolbar)
        // With no item animator, the notifyDataSetChanged in onAccountChanged redraws rows without
        // change animations.
        recyclerView.itemAnimator = null
        // Loading starts before the observers attach; LiveData still delivers the latest value
        // once they observe.
        loadContent(savedInstanceState)
        viewModel.directory.observe(viewLifecycleOwner, Observer<Resource<Directory>?> { onResourceChanged(it) })
        viewModel.items.observe(viewLifecycleOwner) { onObjectsChanged(it) }
        viewModel.account.observe(viewLifecycleOwner, this::onAccountChanged)
    }

    override fun onRefresh() {
        // The spinner is not reset here; it follows the directory status in onResourceChanged.
        viewModel.reload()
    }

    private fun onResourceChanged(resource: Resource<Directory>?) {
        resource?.data
        // The spinner stays on only while LOADING; success, error or a null resource hides it.
        swipeRefreshLayout.isRefreshing = resource?.status == Resource.Status.LOADING
        if (resource?.status == Resource.Status.ERROR) {
            showErrorSnackbar(resource)
        }
    }

    private fun onObjectsChanged(objects: List<ContentComparable>) {
        // For example, 3 items allow restoration unless the adapter is empty, while 0 to 2 items
        // keep it blocked.
        if (objects.size > 2) {
            adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        } else {
            adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT
        }
        showData(objects)
    }

    private fun onAccountChanged(account: Account?) {
        adapter.setAccount(account)
        // A new account can change how every row renders, so the whole list is rebound.
        adapter.notifyDataSetChanged()
    }

    companion object
}
