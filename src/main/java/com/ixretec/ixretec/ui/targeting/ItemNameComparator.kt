/*
 * Orders list entries by TargetItem name; each element is cast first, so only TargetItem instances
 * may be compared.
 */
package com.ixretec.ixretec.ui.targeting

import com.ixretec.ixretec.ui.targeting.TargetingViewModel.ListItem.TargetItem

class ItemNameComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        compareValues((o1 as TargetItem).name, (o2 as TargetItem).name)
}
