/*
 * Answers false to isManageSubmissions, the only member this subclass adds.
 */
package com.ixretec.ixretec.ui.forms

class AllMySubmissionsFragment : AllMySubmissionsHiltBase() {
    override fun isManageSubmissions() = false
}
