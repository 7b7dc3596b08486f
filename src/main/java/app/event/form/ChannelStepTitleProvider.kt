/*
 * Supplies the channel step subtitle, read from string resources through the given context.
 */
package app.event.form

import android.content.Context
import com.ixretec.ixretec.R

internal object ChannelStepTitleProvider : (Context) -> CharSequence by ({ it.getString(R.string.title_site) })
