/*
 * Answers true to isManageSubmissions, the only member this subclass adds.
 */
package com.ixretec.ixretec.ui.forms

class AllManageSubmissionsFragment : AllManageSubmissionsHiltBase() {
    override fun isManageSubmissions() = true
}
