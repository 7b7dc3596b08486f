/*
 * Lays out a paged form: a scrolling area with the step bar, the title and the current page, an
 * optional progress line, and a bottom row. That row holds either the caller's button or, on the
 * last page, a send button. The caller owns pagerState and must scroll it, since swiping is turned
 * off.
 */
package stepform

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.AppButton
import app.form.compose.ProgressStepBar
import com.ixretec.ixretec.R

/**
 * A form of pages shown one at a time under its step bar and title. The pages move only as the
 * caller scrolls [pagerState]; below them [submitButton] leads on, and on the last page a send
 * button sends once the page validates.
 */
@Composable
fun StepFormScaffold(
    modifier: Modifier = Modifier,
    onValidatePage: (Int) -> Boolean,
    onSubmit: () -> Unit,
    title: String,
    pagerState: PagerState,
    scrollState: ScrollState,
    pageContent: @Composable (Int) -> Unit,
    isLoading: Boolean,
    submitButton: @Composable (Modifier) -> Unit,
) {
    val padding = dimensionResource(R.dimen.form_horizontal_padding)
    Column(modifier.fillMaxSize()) {
        // The weight takes all the height the button row leaves, which keeps the row at the bottom
        // while the pages scroll.
        Column(
            Modifier
                .weight(1f)
                .verticalScroll(scrollState)
                .padding(horizontal = padding)
        ) {
            ProgressStepBar(pagerState.currentPage, pagerState.pageCount, Modifier.padding(top = 8.dp))
            Text(title, Modifier.padding(vertical = 8.dp), style = MaterialTheme.typography.h6)
            // With user scrolling off, only the caller's calls on pagerState change the page.
            HorizontalPager(state = pagerState, verticalAlignment = Alignment.Top, userScrollEnabled = false) { page ->
                pageContent(page)
            }
        }
        if (isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
        Row(Modifier.fillMaxWidth().padding(padding)) {
            // The last page is pageCount - 1, so a one-page form shows the send button at once.
            if (pagerState.currentPage == pagerState.pageCount - 1) {
                // Taps are refused while loading, and a page that fails validation does not
                // submit; onValidatePage gets the current page index.
                AppButton(
                    onClick = { if (onValidatePage(pagerState.currentPage)) onSubmit() },
                    modifier = Modifier.weight(1f),
                    enabled = !isLoading,
                ) {
                    Text(stringResource(R.string.send))
                }
            } else {
                // The weight modifier makes the caller's button fill the row, as the send button
                // does.
                submitButton(Modifier.weight(1f))
            }
        }
    }
}
