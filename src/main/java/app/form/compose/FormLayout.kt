/*
 * Builds a paged form in Jetpack Compose. A convenience overload creates a PagerState from a page
 * count and forwards everything to the main overload, which owns the layout. The main overload
 * stacks an optional step progress bar, a header, a non-swipeable HorizontalPager and the
 * navigation controls in one vertically scrolling column, all sharing the same pager state and
 * scroll state. Pages change only through animateScrollToPage calls from the buttons and the
 * system back handler, and moving forward or submitting first asks isPageValid about the current
 * page. Step gives a page a title above its content, and two PagerState extensions decide the
 * first and last page.
 */
package app.form.compose

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.AppButton
import app.compose.OutlinedAppButton
import app.compose.AppTextButton
import com.ixretec.ixretec.R
import com.ixretec.ixretec.util.HtmlUtils
import kotlinx.coroutines.launch

/**
 * Convenience entry point for callers that know only the page count. It builds the pager state
 * itself and does not pass submitTrailingContent, so the submit button always gets the full row
 * weight here.
 */
@Composable
fun MultiStepFormLayout(
    pageCount: Int,
    modifier: Modifier = Modifier,
    isPageValid: ((Int) -> Boolean)?,
    onSubmit: () -> Unit,
    initialPage: Int = 0,
    submitButtonText: String,
    submitIcon: Painter? = null,
    backButtonText: String? = null,
    scrollState: ScrollState = rememberScrollState(),
    pageContent: @Composable (Int) -> Unit,
    header: @Composable (() -> Unit)? = null,
    footer: @Composable (() -> Unit)? = null,
    showProgress: Boolean = false,
    isLinearProgress: Boolean = false,
    stepName: ((Int) -> String)? = null,
) {
    // initialPage is only used when the remembered state is first created, so later changes to it
    // do not move an existing pager.
    val pagerState = rememberPagerState(initialPage = initialPage, pageCount = { pageCount })

    MultiStepFormLayout(
        modifier = modifier,
        isPageValid = isPageValid,
        onSubmit = onSubmit,
        submitButtonText = submitButtonText,
        submitIcon = submitIcon,
        backButtonText = backButtonText,
        pagerState = pagerState,
        scrollState = scrollState,
        pageContent = pageContent,
        header = header,
        footer = footer,
        isLinearProgress = isLinearProgress,
        showProgress = showProgress,
        stepName = stepName
    )
}

@Composable
fun MultiStepFormLayout(
    modifier: Modifier = Modifier,
    isPageValid: ((Int) -> Boolean)?,
    onSubmit: () -> Unit,
    submitButtonText: String,
    submitIcon: Painter? = null,
    backButtonText: String? = null,
    pagerState: PagerState,
    scrollState: ScrollState = rememberScrollState(),
    pageContent: @Composable (Int) -> Unit,
    header: @Composable (() -> Unit)? = null,
    footer: @Composable (() -> Unit)? = null,
    showProgress: Boolean = false,
    isLinearProgress: Boolean = false,
    stepName: ((Int) -> String)? = null,
    submitTrailingContent: @Composable ((Modifier) -> Unit)? = null,
) {
    // Click callbacks are not suspending, so animated page moves are launched in this
    // composition-bound scope.
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current

    // currentPage is snapshot state, so this value and the back handler's enabled flag update
    // whenever the page changes.
    val isFirstPage = pagerState.isFirstPage()

    // On any page after the first, system back steps one page back instead of leaving the screen.
    // On the first page the handler is disabled, so back falls through to outer handlers.
    BackHandler(enabled = !isFirstPage) {
        scope.launch {
            pagerState.animateScrollToPage(pagerState.currentPage - 1)
        }
    }

    // When this flag is set, only a centred spinner is shown and none of the form content is
    // composed.
    if (isLinearProgress) {
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator()
        }
    }
    else {
        // The whole form, including the pager and buttons, scrolls as one column using the shared
        // scrollState. The pager resets this same state when pages change.
        Column(
            modifier = modifier
                .fillMaxHeight()
                .verticalScroll(scrollState)
                .padding(horizontal = dimensionResource(R.dimen.form_horizontal_padding))
        ) {
            if(showProgress) {
                ProgressStepBar(
                    currentPage = pagerState.currentPage,
                    pageCount = pagerState.pageCount,
                    modifier = Modifier.padding(top = 8.dp),
                    stepName = stepName
                )
            }
            // Header
            header?.let {
                Box(modifier = Modifier.padding(top = 8.dp)) {
                    it()
                }
            }

            // Pager content
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.padding(top = 8.dp),
                verticalAlignment = Alignment.Top,
                userScrollEnabled = false
            ) { page ->
                pageContent(page)
                // Keyed on the page index, so it runs when a page's content enters composition but
                // not on later recompositions. It returns the shared column to the top so a new
                // page does not open at the previous page's scroll offset.
                LaunchedEffect(page) {
                    scrollState.scrollTo(0)
                }
            }

            Box {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    // The submit row and the footer appear only on the last page, so a form with
                    // one page shows them right away.
                    if (pagerState.isLastPage()) {
                        // The submit button leaves room for the trailing content when there is one
                        val submitModifier = if (submitTrailingContent != null) Modifier.weight(0.82f) else Modifier.weight(1f)
                        Row {
                            AppButton(
                                onClick = {
                                    focusManager.clearFocus()
                                    if (isPageValid?.invoke(pagerState.currentPage) ?: true) {
                                        onSubmit()
                                    }
                                },
                                modifier = submitModifier
                            ) {
                                if (submitIcon != null) {
                                    Icon(
                                        painter = submitIcon,
                                        contentDescription = "custom submit button icon",
                                        modifier = Modifier.padding(end = 4.dp),
                                        tint = MaterialTheme.colors.onPrimary
                                    )
                                }
                                Text(text = submitButtonText)
                            }
                            // Called with a weighted, padded modifier so the caller's trailing
                            // content shares the row with the submit button.
                            submitTrailingContent?.invoke(
                                Modifier
                                    .weight(0.26f)
                                    .padding(start = 4.dp)
                            )
                        }

                        // Footer
                        footer?.invoke()
                    }

                    // Navigation buttons
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = dimensionResource(R.dimen.form_vertical_padding)),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // Shown on every page but the first. Focus is cleared before animating,
                        // and the target is currentPage minus one, which never goes below zero
                        // here.
                        if (!pagerState.isFirstPage()) {
                            AppTextButton(
                                onClick = {
                                    scope.launch {
                                        focusManager.clearFocus()
                                        pagerState.animateScrollToPage(pagerState.currentPage - 1)
                                    }
                                }
                            ) {
                                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                            }
                        }
                        // Shown on every page but the last, where the submit row takes its place.
                        // It advances one page only if the current page passes validation.
                        if (!pagerState.isLastPage()) {
                            OutlinedAppButton(
                                onClick = {
                                    focusManager.clearFocus()
                                    if (isPageValid?.invoke(pagerState.currentPage) ?: true) {
                                        scope.launch {
                                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                        }
                                    }
                                }
                            ) {
                                // backButtonText, when given, replaces the default string resource
                                // label.
                                Text(text = backButtonText ?: stringResource(R.string.label_back))
                            }
                        }
                    }
                }
            }
        }
    }
}
@Composable
fun ProgressStepBar(
    currentPage: Int,
    pageCount: Int,
    modifier: Modifier = Modifier,
    stepName: ((Int) -> String)? = null
) {
    // Turns the zero-based page into a one-based step. For example, page 1 of 4 gives step 2, a
    // progress target of 0.5 and the label "2/4".
    val currentStep = currentPage + 1

    // Animates the bar between steps instead of jumping, using the standard progress animation
    // spec.
    val progress by animateFloatAsState(
        targetValue = currentStep / pageCount.toFloat(),
        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec
    )

    Column(modifier = modifier
        .fillMaxWidth()
        ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // With no stepName, a weighted Spacer fills the left side so the counter stays
            // right-aligned under SpaceBetween.
            stepName?.let {
                Text(text = it(currentPage), style = MaterialTheme.typography.caption)
            } ?: Spacer(modifier = Modifier.weight(1f))
            Text(text = "$currentStep/$pageCount", style = MaterialTheme.typography.caption)
        }
        // Linear progress bar
        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth()
        )
    }
}

@Composable
fun Step(
    title: String,
    content: @Composable () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Text(
            text = HtmlUtils.fromHtml(title).toString(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            style = MaterialTheme.typography.h6,
        )
        content()
    }
}

fun PagerState.isFirstPage(): Boolean = currentPage == 0
/**
 * With pageCount 0 this compares against -1 and returns false, so isLastPage is never true for an
 * empty pager.
 */
fun PagerState.isLastPage(): Boolean = currentPage == pageCount - 1
