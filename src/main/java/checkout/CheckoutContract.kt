package checkout

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.ixretec.ixretec.payments.CheckoutResult
import com.ixretec.ixretec.payments.StripeCheckoutActivity

/**
 * Starts [StripeCheckoutActivity] on a checkout URL and reads back the [CheckoutResult] it sets
 * (its name in the "checkout_result" extra); leaving without a result counts as [CheckoutResult.Returned].
 */
class CheckoutContract : ActivityResultContract<String, CheckoutResult>() {
    override fun createIntent(context: Context, input: String): Intent =
        Intent(context, StripeCheckoutActivity::class.java)
            .putExtra(StripeCheckoutActivity.INTENT_EXTRA_CHECKOUT_URL, input)

    override fun parseResult(resultCode: Int, intent: Intent?): CheckoutResult =
        intent?.getStringExtra("checkout_result")?.takeIf { resultCode == Activity.RESULT_OK }
            ?.let { CheckoutResult.valueOf(it) } ?: CheckoutResult.Returned
}
