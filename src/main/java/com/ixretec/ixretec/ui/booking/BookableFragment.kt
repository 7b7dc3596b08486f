/*
 * Shows one bookable's details as Compose content inside a swipe-to-refresh layout. The view
 * model's LiveData for the bookable id from the navigation arguments drives the content and the
 * toolbar title, and a refresh asks the view model to reload that id. Attachment taps download the
 * file through the injected downloader and then open it. The book button navigates to booking
 * creation with the bookable id and the view model's time.
 */
package com.ixretec.ixretec.ui.booking

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.compose.AppButton
import app.compose.KeyValueRow
import app.compose.KeyValueTable
import app.compose.Theme
import app.compose.attachmentList
import app.download.DownloadCompletionReceiver
import app.download.FileDownloadListener
import app.ui.binding.ComposeRefreshBinding
import app.ui.setupActionBar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Bookable
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.util.HtmlUtils
import javax.inject.Inject

/**
 * One bookable: its category, description, location, capacity, pricing, note, policy and
 * attachments, with a button that starts a booking when the bookable allows it.
 */
class BookableFragment : BookableHiltFragment<ComposeRefreshBinding>(R.layout.compose_refresh) {
    /**
     * Field-injected downloader that openFile uses to fetch attachments and hand them to another
     * app.
     */
    @Inject lateinit var fileDownloader: DownloadCompletionReceiver

    private val viewModel: BookingViewModel by viewModels()
    private val navArgs by navArgs<BookableFragmentArgs>()

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefresh

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ComposeRefreshBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ScrollingViewBehavior places the refresh layout below the app bar and links their
        // scrolling.
        setupActionBar(binding.toolbar.toolbar)
        (binding.swipeRefresh.layoutParams as CoordinatorLayout.LayoutParams).behavior = AppBarLayout.ScrollingViewBehavior()

        // Null values are skipped, so the previous content stays on screen until a bookable
        // arrives. Each non-null bookable sets the title and replaces the whole Compose content.
        viewModel.getBookable(navArgs.bookableId).observe(viewLifecycleOwner) { bookable ->
            if (bookable == null) return@observe
            (activity as AppCompatActivity).supportActionBar?.title = bookable.name
            binding.composeView.setContent { Theme { BookableDetails(bookable) } }
        }
        // Starts a load as soon as the view exists; the observer above picks up the result.
        onRefresh()
    }

    override fun onRefresh() {
        viewModel.refreshBookable(navArgs.bookableId)
        // The spinner is hidden straight away, because this method does not wait for the reload to
        // finish.
        swipeRefreshLayout.isRefreshing = false
    }

    private fun openFile(file: File) {
        // The download reports back through callbacks. If no installed app can open the file,
        // opening it throws ActivityNotFoundException, and that is shown as a snackbar instead of
        // crashing. A failed download shows a different snackbar message.
        fileDownloader.enqueueDownload(file, object : FileDownloadListener {
            override fun onDownloaded(filePath: String) {
                try {
                    fileDownloader.openDownloadedFile(filePath, file)
                } catch (e: ActivityNotFoundException) {
                    Snackbar.make(binding.root, R.string.message_no_file_handler, Snackbar.LENGTH_SHORT).show()
                }
            }

            override fun onError(e: Exception) {
                Snackbar.make(binding.root, R.string.message_no_externalfile_handler, Snackbar.LENGTH_SHORT).show()
            }
        })
    }

    private fun book(bookable: Bookable) {
        // Passes the view model's current time along with the bookable id to the create-booking
        // screen.
        findNavController().navigate(
            BookableFragmentDirections.actionBookableToCreateBooking(bookable.id, viewModel.getTime())
        )
    }

    @androidx.compose.runtime.Composable
    private fun BookableDetails(bookable: Bookable) {
        // Modifier order matters here: the padding comes after verticalScroll, so the 16 dp sits
        // inside the scrolled content.
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
            // Server texts go through HtmlUtils.fromHtml and are shown as plain strings through
            // toString.
            Text(HtmlUtils.fromHtml(bookable.category.name).toString(), style = MaterialTheme.typography.overline)
            Text(HtmlUtils.fromHtml(bookable.name).toString(), style = MaterialTheme.typography.h6)
            Text(HtmlUtils.fromHtml(bookable.description).toString(), modifier = Modifier.padding(vertical = 8.dp))
            KeyValueTable {
                // A row is added only when its value is present. A bookable with no location,
                // capacity or pricing gets an empty table.
                bookable.location?.let { KeyValueRow(stringResource(R.string.bookable_location)) { Text(it) } }
                bookable.capacity?.let { KeyValueRow(stringResource(R.string.bookable_capacity)) { Text(it) } }
                bookable.pricing?.let { pricing ->
                    KeyValueRow(stringResource(R.string.bookable_pricing)) {
                        // Shows the rate when there is one, else the pricing information as plain
                        // text. When both are null, an empty string is shown.
                        Text(pricing.rate ?: HtmlUtils.fromHtml(pricing.information.orEmpty()).toString())
                    }
                }
            }
            // The note and policy paragraphs appear only when present.
            bookable.note?.let { Text(HtmlUtils.fromHtml(it).toString(), modifier = Modifier.padding(vertical = 8.dp)) }
            bookable.policy?.let { Text(HtmlUtils.fromHtml(it).toString(), modifier = Modifier.padding(vertical = 8.dp)) }
            // Each attachment tap goes to openFile with that file.
            attachmentList(bookable.attachments, ::openFile)
            // The book button shows only when the bookable's permissions contain PERMISSION_BOOK.
            // For example, permissions ["booking.booking.create"] show it, while an empty list
            // hides it.
            if (bookable.permissions.contains(PERMISSION_BOOK)) {
                AppButton(onClick = { book(bookable) }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.bookable_book))
                }
            }
        }
    }

    companion object {
        /**
         * Permission string that must appear in the bookable's permissions for the book button to
         * show.
         */
        const val PERMISSION_BOOK = "booking.booking.create"
    }
}
