/*
 * Compares elements by SelectedTarget name, the same ordering as SelectedTargetNameComparator;
 * each element is cast first, so only SelectedTarget instances may be compared.
 */
package com.ixretec.ixretec.ui.targeting

import com.ixretec.ixretec.api.model.SelectedTarget

class SelectedTargetSortComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        compareValues((o1 as SelectedTarget).name, (o2 as SelectedTarget).name)
}
