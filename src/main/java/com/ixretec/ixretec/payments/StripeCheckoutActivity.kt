/*
 * Opens a checkout URL in a Custom Tab and turns the user's return into an activity result.
 * onCreate restores the URL and a started flag from saved state, else from the launching intent's
 * extras, else from an empty bundle, which throws; it then builds the tab intent. The first
 * onResume marks checkout as started and opens the tab, falling back to a WebView. A later
 * onResume reads the current intent's data, which onNewIntent replaces, sets a result and
 * finishes. Both the flag and the URL are saved, so a recreated activity does not reopen the tab.
 */
package com.ixretec.ixretec.payments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import com.ixretec.ixretec.R
import com.ixretec.ixretec.util.resolveColorAttr
import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.WebViewFallback
import errors.UnknownCheckoutResultException

class StripeCheckoutActivity: ComponentActivity() {

  private var checkoutUrl: String? = null
  /**
   * False until the tab is launched; it separates the first resume, which opens checkout, from a
   * resume after returning.
   */
  private var checkoutStarted = false
  private var customTabsSession: CustomTabsIntent? = null

  private fun restoreState(state: Bundle) {
    state.getString(INTENT_EXTRA_CHECKOUT_URL)?.run {
      checkoutUrl = this
    }
    // Reached with a null URL when neither the saved state nor the intent extras carried one.
    if (checkoutUrl == null) {
      throw IllegalStateException("Checkout URL is empty")
    }

    checkoutStarted = state.getBoolean(CHECKOUT_STARTED, false)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Saved state wins over intent extras, because restoreState returns Unit and stops the elvis
    // chain.
    savedInstanceState?.run {
      restoreState(this)
    } ?: intent.extras?.run {
      restoreState(this)
    } ?: restoreState(bundleOf())

    customTabsSession = buildCustomTabsIntent()
  }

  private fun buildCustomTabsIntent(): CustomTabsIntent {
    return CustomTabsIntent.Builder()
      .setDefaultColorSchemeParams(
        CustomTabColorSchemeParams.Builder()
          .setToolbarColor(resolveColorAttr(R.attr.colorSurfaceVariant))
          .build()
      )
      .setColorScheme(CustomTabsIntent.COLOR_SCHEME_LIGHT)
      .setShowTitle(true)
      .setUrlBarHidingEnabled(true)
      .setStartAnimations(
        this,
        0x7f010027,
        0x7f010029
      )
      .setExitAnimations(
        this,
        R.anim.no_animation,
        R.anim.slide_down,
      )
      .build()
  }

  override fun onNewIntent(newIntent: Intent) {
    super.onNewIntent(newIntent)
    // The redirect arrives as a new intent; without setIntent, onResume would still read the
    // original intent's data.
    setIntent(newIntent)
  }

  override fun onResume() {
    super.onResume()

    if (!checkoutStarted) {
      // The flag is set before opening, so the resume that follows the tab closing takes the
      // result branch.
      customTabsSession?.let { tabIntent ->
        checkoutStarted = true

        CustomTabsHelper.openCustomTab(
          this,
          tabIntent,
          Uri.parse(checkoutUrl),
          WebViewFallback()
        )
      }
      return
    }

    // Coming back without a redirect URI means the user left the checkout page
    intent.data?.let(::handleResultUri) ?: run {
      // Runs only when the intent has no data; a URI without a result parameter sets no result
      // here, since handleResultUri still returns Unit.
      returnCheckoutResult(RESULT_CANCELED, CheckoutResult.Returned)
    }

    // Finishes on every return path after launch, whether or not a result was set.
    finish()
  }

  private fun handleResultUri(responseUri: Uri) {
    // For example, ?result=success gives RESULT_OK with Success, and ?result=canceled also gives
    // RESULT_OK, with Canceled.
    val result = responseUri.getQueryParameter("result") ?: return

    when (result) {
    "success" -> returnCheckoutResult(RESULT_OK, CheckoutResult.Success)
    "canceled" -> returnCheckoutResult(RESULT_OK, CheckoutResult.Canceled)
    else -> throw UnknownCheckoutResultException()
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)

    outState.putBoolean(CHECKOUT_STARTED, checkoutStarted)
    // Lets restoreState find the URL after the activity is recreated, where the saved bundle is
    // read before the intent.
    outState.putString(INTENT_EXTRA_CHECKOUT_URL, checkoutUrl)
  }

  private fun returnCheckoutResult(resultCode: Int, result: CheckoutResult) {
    val intent = Intent()
    // The enum name, such as "Returned", is sent under the key checkout_result.
    intent.putExtra("checkout_result", result.name)
    setResult(resultCode, intent)
  }

  companion object {
    const val INTENT_EXTRA_CHECKOUT_URL = "checkout_url"
    private const val CHECKOUT_STARTED = "checkoutStarted"
  }
}
