/*
 * Maps a SelectedTarget to its name as a CharSequence, in the form a joinToString transform takes.
 */
package com.ixretec.ixretec.ui.targeting

import com.ixretec.ixretec.api.model.SelectedTarget

internal object SelectedTargetNameFunction : Function1<SelectedTarget, CharSequence> {
    override fun invoke(target: SelectedTarget): CharSequence = target.name
}
