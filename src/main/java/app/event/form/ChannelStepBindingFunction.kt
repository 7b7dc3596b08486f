/*
 * Wraps the channel step binding's bind function as a plain View-to-binding function object.
 */
package app.event.form

import android.view.View
import databinding.CreateMessageStepChannelBinding

internal object ChannelStepBindingFunction : (View) -> CreateMessageStepChannelBinding by CreateMessageStepChannelBinding::bind
