// Stand-in for com.afollestad.vvalidator.field.FieldError (vvalidator, not served here).
package com.afollestad.vvalidator.field

/** The field [id] failed; [description] tells why. */
data class FieldError(val id: Int, val name: String, val description: String) {
    override fun toString() = description
}
