/*
 * Orders selected targets by the natural ordering of their names, so they can be sorted by name.
 */
package com.ixretec.ixretec.ui.targeting

import com.ixretec.ixretec.api.model.SelectedTarget

class SelectedNameComparator : Comparator<SelectedTarget> {
    override fun compare(a: SelectedTarget, b: SelectedTarget): Int {
        return compareValues(a.name, b.name)
    }
}
